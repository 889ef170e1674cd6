/*
 * Converts between table rows and PlotSeriesSettings. getStationsList builds one
 * PlotSeriesSettings from each row. setStationsListStations replaces all rows from a list holding
 * either PlotSeriesSettings or plain values, then fires one change event.
 */
package com.ixnebex.util.dssplotting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rma.swing.table.RmaTableModel;
import rma.swing.table.RmaTableModelInterface;

public class DSSPlottingLegendItemTableModel extends RmaTableModel
  implements RmaTableModelInterface
{
  /**
   * Reassigned by getStationsList to the settings of the last row read; the plain-value branch of
   * setStationsListStations writes the first value's text into it as F parts.
   */
  PlotSeriesSettings data = new PlotSeriesSettings(new Vector<>());
  List<PlotSeriesSettings> datum = new ArrayList<PlotSeriesSettings>();
  public static final int COL_CHECK_BOX       = 0;
  public static final int COL_STATION_NAME    = 1;
  public static final int COL_CDEC_NAME       = 2;
  public static final int COL_IEP_NAME        = 3;
  public static final int COL_OTHER_NAME      = 4;
  public static final int COL_PATHNAME        = 5;
  public static final int COL_ON_BOX          = 6;

  public DSSPlottingLegendItemTableModel(String[] colTitles,
                                         boolean[] colIsEditable)
  {
    // The model starts with a single row of nulls, one per column title.
    super(colTitles, new Object[][]{ new Object [colTitles.length] }, colIsEditable);
  }

  /**
   * Every column except the station-name column is editable, in every row.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if(columnIndex != COL_STATION_NAME)
      return true;
    else
      return false;
  }

  public List<PlotSeriesSettings> getStationsList()
  {
    // The same datum list is cleared and refilled on each call, so a list returned earlier changes
    // too. Once setStationsListStations has stored a caller's list as datum, that caller's list is
    // cleared here as well.
    datum.clear();
    int size = getRowCount();
    for(int i = 0; i < size; i++)
    {
      data = new PlotSeriesSettings(getRow(i));
      datum.add(data);
    }
    return datum;
  }

  public boolean setStationsListStations(List newDatum)
  {
    if(newDatum == null)
      return false;
    clearAll();
    Vector<Object> row;
    // The type of the first element picks the format for the whole list; an empty list throws
    // IndexOutOfBoundsException from get(0).
    if(newDatum.get(0) instanceof PlotSeriesSettings)
    {
      datum = newDatum;
  	  int len = datum.size();

  	  for(int i = 0; i < len; i++)
  	  {
  	    // Six values go into each row in this order, filling the first six columns from the left.
  	    row = new Vector<Object>(getColumnCount());
        row.add((datum.get(i)).getSelected());
  	    row.add((datum.get(i)).getFparts());
  	    row.add(datum.get(i).getSubs());
        row.add((datum.get(i)).getLineColors());
        row.add((datum.get(i)).getLineStyles());
        row.add((datum.get(i)).getLineWeights());
  	    addRow(row);
  	  }
  	}
  	else
  	{
  	  // plain values: each one fills only the first column of a new row.
      data.setFparts(newDatum.get(0).toString());
      int len = newDatum.size();
      for(int i = 0; i < len; i++)
      {
        String part = newDatum.get(i).toString();
        row = new Vector<Object>(getColumnCount());
        row.add(part);
        addRow(row);
      }
    }
    // Fired once after all rows are added, so listeners reread the whole table rather than each
    // row.
    fireTableDataChanged();

    return true;
  }
}
