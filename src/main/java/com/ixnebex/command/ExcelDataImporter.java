/*
 * Reads a named range from a workbook file and turns its rows into a time series. importData must
 * succeed first: it validates the file and names, loads the workbook through an ExcelPanel and
 * keeps the range as a list of rows. getTimeSeriesContainer then reads row 0 and asks for data
 * columns when that row held no date. It then fills one time and one value per later row, each row
 * being a list of cells.
 */
package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.editors.AskForDataColumnsDialog;
import com.ixnebex.io.RmaFile;
import com.ixnebex.swing.excel.ExcelPanel;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.lang.Const;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rma.util.RMAIO;

public class ExcelDataImporter
{
	private RmaFile file;
	private String workbookName;
	private String rangeName;
	private List selectedData;
	
	public ExcelDataImporter(RmaFile file, String workbookName, String rangeName)
	{
		this.file         = file;
		this.workbookName = workbookName;
		this.rangeName    = rangeName;
	}

	/**
	 * A null name, a missing or unreadable file, a failed load or an unknown workbook returns
	 * false before data is read; true needs at least one row in the range.
	 */
	public boolean importData()
	{
		if (file == null)
			return false;
		if (!file.exists())
			return false;
		if (!file.canRead())
			return false;
		if (workbookName == null)
			return false;
		if (rangeName == null)
			return false;
		
		ExcelPanel ep = new ExcelPanel();
		if (!ep.loadFile(file.getAbsolutePath()))
			return false;
		if (!ep.setSelectedWorkbook(workbookName))
			return false;
		ep.setSelectedRange(rangeName);
		selectedData = ep.getSelectedData();
		ep.close();
		return selectedData.size() > 0;
	}
	
	public List getData()
	{
		return selectedData;
	}
	
	public TimeSeriesContainer getTimeSeriesContainer()
	{
		// The arrays are sized to the row count, including rows that are not lists, whose slots
		// stay 0. importData must have returned true, so that row 0 exists.
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		HecTime ht = new HecTime();
		Object ds = selectedData.get(0);
		if (!(ds instanceof List))
			return tsc;
		List dateRow = (List)ds;
		
		//--- check data, and time interval
		TimeZone tz = TimeZone.getDefault();
		long prevDate = 0;
		long intv = Long.MIN_VALUE;
		if (tsc == null)
			tsc = new TimeSeriesContainer();
		int nval = selectedData.size();
		tsc.times = new int[nval];
		tsc.values = new double[nval];
		boolean hasTime = false;
		boolean isCorrupted = false;
		// Row 0 fills slot 0: a Date or HecTime sets the time, text with a colon is parsed as a
		// time, and anything else that parses to a defined number becomes the value.
		for (int i=0; i<dateRow.size(); ++i)
		{
			Object cell = dateRow.get(i);
			if (cell instanceof Date)
			{
				Date date = (Date)cell;
				prevDate = date.getTime();
				long hecOffset = tz.getOffset(prevDate);
				ht.set(date, 0);
				tsc.times[0] = ht.value();
				hasTime = true;
			}
			else if (cell instanceof HecTime)
			{
				ht = (HecTime)cell;
				tsc.times[0] = ht.value();
				hasTime = true;
			}
			else if (cell instanceof Double)
			{
				// In a three-cell row the middle Double is taken as a time: 1230.0 becomes "1230"
				// before setTime.
				if (dateRow.size() == 3 && i == 1)
				{
					String s = String.valueOf(cell);
					int j0 = s.indexOf(".");
					if (j0>-1)
						s = s.substring(0, j0);
					ht.setTime(s);
					tsc.times[0] = ht.value();
				}
				else
				{
					double d = ((Double)cell).doubleValue();
					tsc.values[0] = d;
				}
			}
			else if (cell instanceof String)
			{
				String time = (String)cell;
				if (time.indexOf(":") > -1)
				{
					// this is a time
					ht.setTime(time);
					tsc.times[0] = ht.value();
					continue;
				}
				// anything else could be a number
				double d = RMAIO.parseDouble(cell);
				if (hec.lang.Const.isDefined(d))
				{
					tsc.values[0] = d;
				}
			}
			else
			{
				double d = RMAIO.parseDouble(cell);
				if (hec.lang.Const.isDefined(d))
				{
					tsc.values[0] = d;
				}
			}
				
		}

		// Only a Date or HecTime cell in row 0 sets hasTime. Without one the column dialog
		// decides, and a cancel returns the series with only slot 0 filled and numberValues unset.
		if (!hasTime)
		{
			if (!askForDataColumns())
				return tsc;
		}
		
		for (int j=1; j<selectedData.size(); ++j)
		{
			Object rowObj = selectedData.get(j);
			if (!(rowObj instanceof List))
				continue;
			List aRow = (List)rowObj;
			for (int i=0; i<aRow.size(); ++i)
			{
				Object obj = aRow.get(i);
				if (obj instanceof Date)
				{
					Date date = (Date)obj;
					long time = date.getTime();
					// The first step between dates sets intv while Const reports it undefined;
					// later steps that differ set isCorrupted. For example, rows an hour apart
					// give intv 3600000 ms.
					if (hec.lang.Const.isUndefined(intv))
						intv = time - prevDate;
					else if (((time - prevDate) != intv))
						isCorrupted = true;
					long hecOffset = tz.getOffset(time);
					ht.set(date, 0);
					tsc.times[j] = ht.value();
					prevDate = time;
				}
				else if (obj instanceof HecTime)
				{
					ht = (HecTime)obj;
					long time = ht.value();
					if (hec.lang.Const.isUndefined(intv))
						intv = time - prevDate;
					else if ((time - prevDate) != intv)
						isCorrupted = true;
					tsc.times[j] = ht.value();
					prevDate = time;
				}
				else if (obj instanceof Double)
				{
					if (aRow.size() == 3 && i == 1)
					{
						String s = String.valueOf(obj);
						int j0 = s.indexOf(".");
						if (j0>-1)
							s = s.substring(0, j0);
						ht.setTime(s);
						tsc.times[j] = ht.value();
					}
					else
					{
						double d = ((Double)obj).doubleValue();
						tsc.values[j] = d;
					}
				}
				else if (obj instanceof String)
				{
					String time = (String)obj;
					if (time.indexOf(":") > -1)
					{
						// this is a time
						int ind = time.indexOf("PM");
						if (ind > -1)
						{
							time = time.substring(0, ind);
							int colon = time.indexOf(":");
							int hr = colon > 0 ? RMAIO.parseInt(time.substring(0, colon).trim(), -1) : -1;
							if (hr >= 0 && hr < 12)
								time = (hr + 12) + time.substring(colon);
						}
						else
						{
							ind = time.indexOf("AM");
							if (ind > -1)
								time = time.substring(0, ind);
						}
						ht.setTime(time);
						tsc.times[j] = ht.value();
						continue;
					}
					// anything else could be a number
					double d = RMAIO.parseDouble(obj);
					// Text that does not parse to a defined number leaves the slot at 0.
					if (hec.lang.Const.isDefined(d))
					{
						tsc.values[j] = d;
					}
				}
				else
				{
					double d = RMAIO.parseDouble(obj);
					if (hec.lang.Const.isDefined(d))
					{
						tsc.values[j] = d;
					}
				}
			}
			
		}
		// numberValues counts every row, not just the rows that produced a time.
		tsc.numberValues = nval;
		return tsc;
	}
	
	/**
	 * Offers the columns of row 0, named "1" to n. Returns false when row 0 is missing or not a
	 * list, or when the dialog was canceled; the chosen columns are not read here.
	 */
	protected boolean askForDataColumns()
	{
		int cols = 0;
		if (selectedData.size() > 0)
		{
			Object ds = selectedData.get(0);
			if (!(ds instanceof List))
				return false;
			List dateRow = (List)ds;
			cols = dateRow.size();
		}
		if (cols == 0)
			return false;

		String[] colNames = new String[cols];
		for (int i=0; i<cols; ++i)
		{
			colNames[i] = String.valueOf(i + 1);
		}
		AskForDataColumnsDialog dcd = 
			new AskForDataColumnsDialog(Browser.getBrowserFrame(), colNames);
		if (dcd.isCanceled())
			return false;
		
		return true;
	}
	
}
