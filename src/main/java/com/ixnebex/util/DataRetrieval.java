/*
 * Queries a CSV data service for one station, sensor, duration code and date range, and shows the
 * result in a dialog. The Get Data button calls retrieve, which builds the URL through
 * getUrlString, getDurationCode and formatDate. When the first response line contains "Title:",
 * the remaining lines go to a DataTable dialog that splits them into Date, Time and Value columns.
 * Otherwise an ErrorDialog loads the same URL as HTML. The form is filled from user Preferences at
 * startup and saved back when the window closes, just before the JVM exits.
 */
package com.ixnebex.util;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJCalendarField;
import rma.swing.RmaJDialog;
import rma.swing.RmaJFrame;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
Retrieve data from the California Department of Water Resources (CDEC).
 */
public class DataRetrieval extends RmaJFrame
{
	/**
	 * The dataRetrieval.host system property overrides this default. getUrlString appends
	 * "/queryCSV" directly, so any value needs its scheme and path prefix and no trailing slash.
	 */
	private String _host = System.getProperty("dataRetrieval.host", "http://cdec.water.ca.gov/cgi-progs");
	private String _url = "/queryCSV?station_id=msd&sensor_num=5&dur_code=H&start_date=6%2F1%2F2004&end_date=6%2F8%2F2004";
	private JTextField _stationIdTxt;
	private RmaJIntegerField _sensorNumberFld;
	private RmaJRadioButton _monthlyRadio;
	private RmaJRadioButton _dailyRadio;
	private RmaJRadioButton _hourlyRadio;
	private RmaJRadioButton _eventRadio;
	private RmaJCalendarField _startDateFld;
	private RmaJCalendarField _endDateFld;

/**
Build the query form, load the saved settings and show the frame.
 */	
	public DataRetrieval()
	{
		buildControls();
		pack();
		// Must run after buildControls because it writes into the fields created there. Loaded
		// values replace the hourly default that buildControls selects.
		loadSettings();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	protected void buildControls()
	{
		// Closing is handled only by the window listener added below, which saves the settings and
		// then calls System.exit.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		getContentPane().setLayout(new GridBagLayout());

		JLabel ctlLbl = new JLabel("Station ID:");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 0; gbc.weightx = 0; gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST; gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		getContentPane().add(ctlLbl, gbc);

		_stationIdTxt = new RmaJTextField();
		gbc.gridx = 1; gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_stationIdTxt, gbc);

		ctlLbl = new JLabel("Sensor Number:");
		gbc.gridx = 0; gbc.gridy++; gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(ctlLbl, gbc);

		_sensorNumberFld = new RmaJIntegerField();
		gbc.gridx = 1; gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_sensorNumberFld, gbc);

		ctlLbl = new JLabel("Duration Code:");
		gbc.gridy++; gbc.gridx = 0; gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(ctlLbl, gbc);

		// The inner panel reuses gbc, so after this increment the panel sits at outer column 1.
		// The buttons land at inner columns 2 to 5, and the empty inner columns take no width.
		JPanel radioPnl = new JPanel(new GridBagLayout());
		gbc.gridx++;
		getContentPane().add(radioPnl, gbc);

		_monthlyRadio = new RmaJRadioButton("Monthly");
		// These one-letter action commands are what getDurationCode returns, what is sent as
		// dur_code and what is stored under the DurationCode preference.
		_monthlyRadio.setActionCommand("M");
		gbc.gridx++; radioPnl.add(_monthlyRadio, gbc);

		_dailyRadio = new RmaJRadioButton("Daily");
		_dailyRadio.setActionCommand("D");
		gbc.gridx++; radioPnl.add(_dailyRadio, gbc);

		_hourlyRadio = new RmaJRadioButton("Hourly");
		_hourlyRadio.setActionCommand("H");
		gbc.gridx++; radioPnl.add(_hourlyRadio, gbc);

		_eventRadio = new RmaJRadioButton("Event");
		_eventRadio.setActionCommand("E");
		gbc.gridx++; radioPnl.add(_eventRadio, gbc);

		ctlLbl = new JLabel("Start Date:");
		gbc.gridy++; gbc.gridx = 0;
		getContentPane().add(ctlLbl, gbc);

		_startDateFld = new RmaJCalendarField("DDMMMYYYY", "");
		gbc.gridx++; gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_startDateFld, gbc);

		ctlLbl = new JLabel("End Date:");
		gbc.gridy++; gbc.gridx = 0;
		getContentPane().add(ctlLbl, gbc);

		_endDateFld = new RmaJCalendarField("DDMMMYYYY", "");
		gbc.gridx++; gbc.fill = GridBagConstraints.HORIZONTAL;
		getContentPane().add(_endDateFld, gbc);

		JButton getDataButton = new JButton("Get Data");
		gbc.gridy++; gbc.gridx = 0; gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(getDataButton, gbc);

		getDataButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						retrieve();
					}
				});

		ButtonGroup group = new ButtonGroup();
		group.add(_monthlyRadio);
		group.add(_dailyRadio);
		group.add(_hourlyRadio);
		group.add(_eventRadio);
		// The ButtonGroup keeps one button selected. Clicking Hourly with no delay makes H the
		// default before any saved code is loaded.
		_hourlyRadio.doClick(0);

		addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						saveSettings();
						System.exit(0);
					}
				});
	}

	/**
	 * Example: station " msd ", sensor 5, Hourly and dates 1 and 8 June 2004 produce host +
	 * "/queryCSV?station_id=msd&sensor_num=5&dur_code=H&start_date=6%2F1%2F2004&end_date=6%2F8%2F2004".
	 * Only the station text is trimmed. A missing date leaves its parameter empty.
	 */
	protected String getUrlString()
	{
		StringBuffer strBuf = new StringBuffer(100);
		strBuf.append(_host);
		strBuf.append("/queryCSV?station_id=");
		strBuf.append(_stationIdTxt.getText().trim());
		strBuf.append("&sensor_num=");
		strBuf.append(_sensorNumberFld.getText());
		strBuf.append("&dur_code=");
		strBuf.append(getDurationCode());
		strBuf.append("&start_date=");
		strBuf.append(formatDate(_startDateFld.getDate()));
		strBuf.append("&end_date=");
		strBuf.append(formatDate(_endDateFld.getDate()));

		return strBuf.toString();

	}

	/**
	 * Uses M/d/yyyy without leading zeros and hands "/" and "%2F" to RMAIO.replace so the slashes
	 * are sent percent-encoded, e.g. 6/1/2004 becomes 6%2F1%2F2004 when every slash is replaced. A
	 * null date yields "".
	 */
	protected String formatDate(Date date)
	{
		if (date == null) return "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
		String text = dateFormat.format(date);
		text = RMAIO.replace(text, "/", "%2F");
		return text;
	}

	/** Get the duration code of the selected radio button. */  
	protected String getDurationCode()
	{
		RmaJRadioButton durationBtn;
		if (_monthlyRadio.isSelected()) {
			durationBtn = _monthlyRadio;
		} else if (_dailyRadio.isSelected()) {
			durationBtn = _dailyRadio;
		} else if (_eventRadio.isSelected()) {
			durationBtn = _eventRadio;
		} else {
			// Hourly is the fallback, so a state with no button selected still yields "H".
			durationBtn = _hourlyRadio;
		}
		return durationBtn.getActionCommand();
	}

	/**
	 * Matching ignores case, so "h" selects Hourly. A null or unknown code matches nothing and
	 * also selects Hourly, mirroring getDurationCode.
	 */
	protected void setDurationCode(String durationCode)
	{
		if (_monthlyRadio.getActionCommand().equalsIgnoreCase(durationCode)) {
			_monthlyRadio.setSelected(true);
		} else if (_dailyRadio.getActionCommand().equalsIgnoreCase(durationCode)) {
			_dailyRadio.setSelected(true);
		} else if (_eventRadio.getActionCommand().equalsIgnoreCase(durationCode)) {
			_eventRadio.setSelected(true);
		} else {
			_hourlyRadio.setSelected(true);
		}
	}

	/**
	 * Runs from the Get Data listener, so the connection and read happen on the event thread; the
	 * wait cursor is the only feedback shown meanwhile.
	 */
	protected void retrieve()
	{
		String urlStr = getUrlString();
		System.out.println("retrieve:urlStr=" + urlStr);
		URL url = null;
		try {
			url = new URL(urlStr);

		} catch (MalformedURLException e) {
			System.out.println("MalformedURLException " + e);
			e.printStackTrace();
		}

		URLConnection conn = null;
		try {
			conn = url.openConnection();
		} catch (IOException e) {
			System.out.println("IOException " + e);
			e.printStackTrace();
		}

		BufferedReader br = null;

		try {
			setCursor(Cursor.WAIT_CURSOR);

			InputStream is = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(is));
			// The first line serves only as the success test and is consumed. Only the following
			// lines, each ended with a newline, reach the table.
			String strLine = br.readLine();
			int index = strLine.indexOf("Title:");
			if (index > -1) {
				StringBuffer strBuf = new StringBuffer(1000);

				// Now read the data into the table
				while ((strLine = br.readLine()) != null) {
					strBuf.append(strLine);
					strBuf.append("\n");
				}

				// Building the dialog is enough to show it, because its constructor packs it,
				// places it and calls setVisible.
				DataTable dataTable = new DataTable(this, getTableTitle(), strBuf.toString());
			} else {
				//display error description
				ErrorDialog dialog = new ErrorDialog(this, "Error", url);
			}

		} catch (IOException e) {
			System.out.println("IOException " + e);
			e.printStackTrace();
		} finally {
			// Restores the cursor whether the read succeeded, chose the error dialog or threw.
			// Failures while closing the reader are ignored.
			setCursor(Cursor.getDefaultCursor());
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

	}
	
	/**
	 * Uses the date fields' text as typed in their DDMMMYYYY form rather than the encoded URL
	 * form, e.g. "Station=msd Sensor=5 Dur=H Start=01JUN2004 End=08JUN2004".
	 */
	public String getTableTitle()
	{
		StringBuffer strBuf = new StringBuffer(100);
		
		strBuf.append("Station=");
		strBuf.append(_stationIdTxt.getText().trim());
		strBuf.append(" Sensor=");
		strBuf.append(_sensorNumberFld.getText());
		strBuf.append(" Dur=");
		strBuf.append(getDurationCode());
		strBuf.append(" Start=");
		strBuf.append(_startDateFld.getText());
		strBuf.append(" End=");
		strBuf.append(_endDateFld.getText());
		
		return strBuf.toString();
	}

	protected void loadSettings()
	{
		// The node is chosen by the package of the runtime class. The keys and defaults here must
		// stay in step with saveSettings: empty station, sensor 0, code H and empty dates.
		Preferences prefs = Preferences.userNodeForPackage(getClass());
		_stationIdTxt.setText(prefs.get("StationId", ""));
		_sensorNumberFld.setValue(prefs.getInt("SensorNumber", 0));
		setDurationCode(prefs.get("DurationCode", "H"));
		_startDateFld.setText(prefs.get("StartDate", ""));
		_endDateFld.setText(prefs.get("EndDate", ""));
	}

	protected void saveSettings()
	{
		Preferences prefs = Preferences.userNodeForPackage(getClass());
		prefs.put("StationId", _stationIdTxt.getText());
		prefs.putInt("SensorNumber", _sensorNumberFld.getValue());
		prefs.put("DurationCode", getDurationCode());
		prefs.put("StartDate", _startDateFld.getText());
		prefs.put("EndDate", _endDateFld.getText());
		try {
			// flush writes the values out before the close handler calls System.exit. A
			// BackingStoreException is only printed, and the exit still happens.
			prefs.flush();
		} catch (BackingStoreException e) {
			System.out.println("BackingStoreException " + e);
		}
	}
	public static void main( String[] args )
	{
		DataRetrieval frame = new DataRetrieval();
	}

	/**
	 * Inner dialog that lists the CSV lines of one response as Date, Time and Value rows, with a
	 * command panel whose listener receives this dialog.
	 */
	class DataTable extends RmaJDialog
	{
		private RmaJTable _table;
		private ButtonCmdPanel _cmdPanel;

		public DataTable(DataRetrieval owner, String title, String data)
		{
			super(owner, title, false);

			buildControls();
			fillForm(data);
			pack();
			setLocationRelativeTo(getParent());
			setVisible(true);
		}

		protected void buildControls()
		{
			getContentPane().setLayout(new GridBagLayout());

			_table = new RmaJTable(this, new String[]{"Date", "Time", "Value"});

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = RmaInsets.INSETS5505;
			getContentPane().add(_table.getScrollPane(), gbc);

			_cmdPanel = new ButtonCmdPanel(256);
			gbc.gridy++;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			getContentPane().add(_cmdPanel, gbc);
			_cmdPanel.addCmdPanelListener(new DataTableCloseListener(this));
		}

		/**
		 * Each non-empty trimmed line is cut at its first two commas. The value keeps everything
		 * after the second comma, so "6/1/2004,0100,512,x" gives date "6/1/2004", time "0100" and
		 * value "512,x". deleteCells runs before any row is appended.
		 */
		public void fillForm(String data)
		{
			StringTokenizer st = new StringTokenizer(data, "\n");
			_table.deleteCells();
			while (st.hasMoreTokens()) {
				String strLine = st.nextToken().trim();
				if (strLine.length() == 0) continue;
				// Parse string as date,time,value; lines containing a P are skipped
				if (strLine.indexOf("P") > -1) continue;
				int index1 = strLine.indexOf(',');
				int index2 = strLine.indexOf(',', index1+1);
				int index3 = strLine.indexOf(',', index2+1);
				String date = strLine.substring(0, index1);
				String time = strLine.substring(index1 + 1, index2);
				String flow = strLine.substring(index2 + 1);
				Vector<String> row = new Vector<String>(3);
				row.add(date);
				row.add(time);
				row.add(flow);

				_table.appendRow(row);
			}
		}

	}

	/**
	 * Inner dialog that shows the page at the request URL in an HTML editor pane, for responses
	 * whose first line lacks "Title:".
	 */
	class ErrorDialog extends RmaJDialog
	{
		private JEditorPane _errorPane;
		private ButtonCmdPanel _cmdPanel;

		public ErrorDialog(DataRetrieval owner, String title, URL errorUrl)
		{
			super(owner, title, false);

			buildControls(errorUrl);
			pack();
			setSize(600, 400);
			setLocationRelativeTo(getParent());
			setVisible(true);
		}

		protected void buildControls(URL errorUrl)
		{
			getContentPane().setLayout(new GridBagLayout());

			try {
				// This constructor fetches the page from the URL a second time. The response read
				// in retrieve is not passed on.
				_errorPane = new JEditorPane(errorUrl);
			} catch (IOException e) {
				System.out.println("IOException " + e);
				e.printStackTrace();
			}
			_errorPane.setContentType("text/html");
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = RmaInsets.INSETS5505;
			getContentPane().add(new JScrollPane(_errorPane), gbc);

			_cmdPanel = new ButtonCmdPanel(256);
			gbc.gridy++;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			getContentPane().add(_cmdPanel, gbc);
			_cmdPanel.addCmdPanelListener(new ErrorDialogCloseListener(this));
		}

	}
}
