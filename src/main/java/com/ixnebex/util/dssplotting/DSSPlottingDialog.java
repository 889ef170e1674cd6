/*
 * The dialog works in three steps that share its fields. fillForm fills the tables and sets
 * _isBPart. getSelectedData turns the checked rows into DSS identifiers and legend texts for a
 * background DataRetriever. dataRetrieved stores the result in the index-aligned lists _data and
 * _dataLegends. The plot buttons then group those series into panels, and _legendOff hides their
 * legends. The package's listener classes call the package-private action methods, and the static
 * hooks give them the retriever and plot buttons. Insert Row and Delete Rows edit the station
 * model's m_stations alongside its rows, because getSelectedData reads stations from that list by
 * row index.
 */
package com.ixnebex.util.dssplotting;

import com.ixnebex.io.DssFileManager;
import com.ixnebex.io.IoServices;

import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.TimeSeriesDataSet;
import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecTime;
import hec.io.DSSIdentifier;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Plots time series of a DSS file by station, parameter and legend item. The stations come from a
 * stations file (one comma-separated line each, see StationRecord), the parameters (C parts) and
 * legend items (F parts) from the DSS file. The series of each checked station, parameter and
 * legend item (station in the B part, or the A part, of the pathname), and of each checked
 * station row with a pathname of its own, are read with Get Selected Data, written to the
 * output IC file as their first value, and plotted: all together, or one plot per station, per
 * parameter or per series, laid out in a grid chosen with PlotLayoutDialog.
 */
public class DSSPlottingDialog extends RmaJDialog
{
  /**
   * One titles array builds both the model and the RmaJTable of each table, so the two always
   * agree on the number of columns.
   */
  private static final String[] STATION_TITLES = {"Plot", "A Part", "B Part", "CDEC Name",
    "IEP Name", "Other Name", "Plot Header", "Pathname", "Min", "Max"};
  /**
   * The parameter table has one row per station and parameter; its Legend column turns that row's
   * legend on or off.
   */
  private static final String[] PARAMETER_TITLES = {"Plot", "Station", "Parameter", "Legend"};
  /**
   * The order here is the order fillForm gives each new legend row: check, F part, legend text,
   * color, style, weight.
   */
  private static final String[] LEGEND_TITLES = {"Plot", "F Part", "Legend Text", "Line Color",
    "Line Style", "Line Weight"};

  private JTextField _dssFileField = new JTextField(40);
  private JTextField _stationsFileField = new JTextField(40);
  private JTextField _icFileField = new JTextField(40);
  private JRadioButton _bPartRadio = new JRadioButton("B part", true);
  private JRadioButton _aPartRadio = new JRadioButton("A part");
  /**
   * Each model gets one boolean per column, all false.
   */
  private DSSPlottingStationsTableModel _stationsModel =
    new DSSPlottingStationsTableModel(STATION_TITLES, new boolean[STATION_TITLES.length]);
  private DSSPlottingParametersTableModel _parametersModel =
    new DSSPlottingParametersTableModel(PARAMETER_TITLES, new boolean[PARAMETER_TITLES.length]);
  private DSSPlottingLegendItemTableModel _legendModel =
    new DSSPlottingLegendItemTableModel(LEGEND_TITLES, new boolean[LEGEND_TITLES.length]);
  private RmaJTable _stationsTable = new RmaJTable(this, STATION_TITLES);
  private RmaJTable _parametersTable = new RmaJTable(this, PARAMETER_TITLES);
  private RmaJTable _legendTable = new RmaJTable(this, LEGEND_TITLES);
  private JButton _plotByStationButton = new JButton("Plot by Station");
  private JButton _plotAllTogetherButton = new JButton("Plot All Together");
  private JButton _plotEachButton = new JButton("Plot Each");
  private JButton _plotByParameterButton = new JButton("Plot by Parameter");
  private JLabel _statusLabel = new JLabel(" ");

  /**
   * The background read in progress, or null when none is running; dataRetrieved ignores results
   * from any retriever that is no longer this one.
   */
  private DataRetriever _dataRetriever;
  /** The series read by the last Get Selected Data, and their legend texts. */
  private List<TimeSeriesContainer> _data = new ArrayList<TimeSeriesContainer>();
  /**
   * Kept in step with _data: entry i is the legend text of series i, so both lists must always be
   * replaced or cleared together.
   */
  private List<String> _dataLegends = new ArrayList<String>();
  /** Legend texts of the series whose parameter row has its legend turned off. */
  private Set<String> _legendOff = new HashSet<String>();
  /** Whether the station is in the B part of the pathnames, as the tables were last filled. */
  private boolean _isBPart = true;

  public DSSPlottingDialog(Frame parent)
  {
    // The false makes the dialog modeless, so the owner frame and the plot windows stay usable
    // while it is open.
    super(parent, "DSS Plotting", false);
    // The layout must be built before pack, which sizes the dialog from the components initLayout
    // adds.
    initLayout();
    addWindowListener(new DialogCloseAdapter(this));
    // The window's close box does nothing by itself, which leaves closing to the window listener
    // added on the line above.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    pack();
    setLocationRelativeTo(parent);
  }

  //===============================================
  // Actions
  //===============================================

  void pickDSSFileAction()
  {
    // Open dialogs are used for the two inputs, because both must already exist before checkFile
    // lets them be read.
    pickFile(_dssFileField, false);
  }

  void pickStationsFileAction()
  {
    pickFile(_stationsFileField, false);
  }

  void pickOutputIcFileAction()
  {
    // A save dialog is used here, since the output IC file may not exist yet; writeIcFile creates
    // or overwrites it.
    pickFile(_icFileField, true);
  }

  /**
   * Fills the stations table from the stations file, and the parameter and legend item tables
   * from the C and F parts of the DSS file.
   */
  void fillForm()
  {
    String dssFile = _dssFileField.getText().trim();
    String stationsFile = _stationsFileField.getText().trim();
    // Both files must be named and exist before anything is read; checkFile has already posted the
    // reason when it returns false.
    if (!checkFile(dssFile, "DSS file") || !checkFile(stationsFile, "stations file"))
      return;
    List<StationItem> stations = readStations(stationsFile);
    // Null means the stations file could not be read, and readStations has already posted the
    // error.
    if (stations == null)
      return;
    if (stations.isEmpty())
    {
      RMAIO.postError(this, "No stations found in the stations file " + stationsFile);
      return;
    }
    DssFileManager dssManager = IoServices.getDssFileManager();
    // The DSS file's pathnames are listed with an empty pathname filter.
    Vector<String> paths = dssManager.searchDSSPaths(new DSSIdentifier(dssFile, ""), "");
    // Linked sets drop repeats and keep first-seen order: C parts FLOW, STAGE, FLOW give the two
    // parameters FLOW and STAGE, in that order.
    Set<String> params = new LinkedHashSet<String>();
    Set<String> fParts = new LinkedHashSet<String>();
    for (String path : paths)
    {
      DSSPathname p = new DSSPathname(path);
      params.add(p.cPart());
      fParts.add(p.fPart());
    }
    // The radio buttons are read only here, so getSelectedData and plot keep using the choice made
    // at the last Fill Tables.
    _isBPart = _bPartRadio.isSelected();
    _stationsModel.setStationsListStations(stations, _isBPart);
    // Each station is paired with every parameter found, so 3 stations and 2 parameters give 6
    // parameter rows.
    _parametersModel.setStationsListStations(stations, new ArrayList<String>(params));
    List<PlotSeriesSettings> legendItems = new ArrayList<PlotSeriesSettings>();
    for (String f : fParts)
    {
      Vector<String> row = new Vector<String>();
      // Each new legend row starts checked, with the F part also as its legend text, no color, a
      // solid line and weight 1.
      row.add("true");
      row.add(f);
      row.add(f);
      row.add("");
      row.add("Solid");
      row.add("1");
      legendItems.add(new PlotSeriesSettings(row));
    }
    // When the file has no F parts, the legend table is cleared rather than given an empty list.
    if (!legendItems.isEmpty())
      _legendModel.setStationsListStations(legendItems);
    else
      _legendModel.clearAll();
    // Series read for the old tables are dropped, so plot refuses to run until Get Selected Data
    // reads again.
    _data.clear();
    _dataLegends.clear();
    // For example: "12 stations, 3 parameters and 2 legend items in 40 records".
    setStatus(stations.size() + " stations, " + params.size() + " parameters and "
      + fParts.size() + " legend items in " + paths.size() + " records");
  }

  /** Checks (true) or unchecks every station. */
  void selectStations(boolean select)
  {
    // setColumn writes "true" or "false" as text, which is the form isChecked reads back.
    setColumn(_stationsTable, _stationsModel, DSSPlottingStationsTableModel.COL_CHECK_BOX, select);
  }

  /** Checks (true) or unchecks every station and parameter row. */
  void selectParameters(boolean select)
  {
    setColumn(_parametersTable, _parametersModel, DSSPlottingParametersTableModel.COL_CHECK_BOX, select);
  }

  /** Checks (true) or unchecks every legend item. */
  void selectLegendItems(boolean select)
  {
    setColumn(_legendTable, _legendModel, DSSPlottingLegendItemTableModel.COL_CHECK_BOX, select);
  }

  /** Turns the legend of every station and parameter row on (true) or off. */
  void selectActionLegend(boolean on)
  {
    setColumn(_parametersTable, _parametersModel, DSSPlottingParametersTableModel.COL_LEGEND_ON, on);
  }

  /**
   * Inserts an empty, checked station row above the selected row (or at the end), for a series
   * named by its pathname.
   */
  void insertRowsAction()
  {
    // The edit in progress is committed before the rows shift under it.
    _stationsTable.commitEdit(true);
    int row = _stationsTable.getSelectedRow();
    // With no row selected, the new row is added at the end.
    if (row < 0)
      row = _stationsModel.getRowCount();
    // Only the check cell is filled, so the new row is checked and its other cells stay empty for
    // the user to type a pathname.
    Vector<Object> cells = new Vector<Object>();
    cells.add("true");
    _stationsModel.insertRow(row, cells);
    // The model's station list lines up with its rows.
    _stationsModel.m_stations.add(Math.min(row, _stationsModel.m_stations.size()),
      new StationItem("", "", "", ""));
    _stationsModel.m_selected.add("false");
    // The new row becomes the selection, so the next Insert Row goes just above it.
    _stationsTable.setRowSelectionInterval(row, row);
  }

  /** Deletes the selected station rows. */
  void deleteRowsAction()
  {
    _stationsTable.commitEdit(false);
    int[] rows = _stationsTable.getSelectedRows();
    // Rows are deleted from last to first, so each deletion leaves the indexes still waiting
    // unchanged: for rows 2 and 5, row 5 goes first.
    for (int i = rows.length - 1; i >= 0; i--)
    {
      _stationsModel.deleteRow(rows[i]);
      // m_stations can be shorter than the table, so an entry is removed only when one exists at
      // that index.
      if (rows[i] < _stationsModel.m_stations.size())
        _stationsModel.m_stations.remove(rows[i]);
    }
  }

  /**
   * Reads the checked series from the DSS file in the background; see dataRetrieved.
   */
  void getSelectedData()
  {
    _stationsTable.commitEdit(true);
    _parametersTable.commitEdit(true);
    _legendTable.commitEdit(true);
    String dssFile = _dssFileField.getText().trim();
    if (!checkFile(dssFile, "DSS file"))
      return;
    DssFileManager dssManager = IoServices.getDssFileManager();
    List<DSSIdentifier> ids = new ArrayList<DSSIdentifier>();
    List<String> legends = new ArrayList<String>();
    // The legend-off set is rebuilt on each read, from the Legend cells as they are now.
    _legendOff.clear();
    // Holds the names of checked station rows that have no pathname; a parameter row is used only
    // when its Station cell equals one of these names.
    Set<String> checkedStations = new HashSet<String>();
    // Station rows with a pathname of their own are read by that pathname.
    for (int r = 0; r < _stationsModel.getRowCount(); r++)
    {
      if (!isChecked(_stationsModel.getValueAt(r, DSSPlottingStationsTableModel.COL_CHECK_BOX)))
        continue;
      // A typed pathname is read as it is, with the Plot Header cell as its legend, or the
      // pathname when the header is blank.
      String path = cell(_stationsModel, r, DSSPlottingStationsTableModel.COL_PATHNAME);
      if (path.length() > 0)
      {
        String header = cell(_stationsModel, r, DSSPlottingStationsTableModel.COL_PLOT_HEADER);
        ids.add(new DSSIdentifier(dssFile, path));
        legends.add(header.length() > 0 ? header : path);
      }
      else if (r < _stationsModel.m_stations.size())
      {
        // The station's text is taken from the model's station list, so rows beyond the end of
        // that list give no station.
        checkedStations.add(_stationsModel.m_stations.get(r).toString());
      }
    }
    List<PlotSeriesSettings> legendItems = _legendModel.getStationsList();
    for (int r = 0; r < _parametersModel.getRowCount(); r++)
    {
      String station = cell(_parametersModel, r, DSSPlottingParametersTableModel.COL_STATION_NAME);
      String param = cell(_parametersModel, r, DSSPlottingParametersTableModel.COL_CDEC_NAME);
      // A parameter row needs its own check and a checked station; rows of unchecked stations are
      // skipped even when they are checked themselves.
      if (!checkedStations.contains(station)
        || !isChecked(_parametersModel.getValueAt(r, DSSPlottingParametersTableModel.COL_CHECK_BOX)))
        continue;
      // The Legend cell is read once per row and applies to every series found for it.
      boolean legendOn = isChecked(_parametersModel.getValueAt(r, DSSPlottingParametersTableModel.COL_LEGEND_ON));
      for (PlotSeriesSettings item : legendItems)
      {
        // A legend item needs its check and an F part; without an F part it could not narrow the
        // search.
        if (!isChecked(item.getSelected()) || item.getFparts() == null)
          continue;
        // The filter names the station in the B or A part, as chosen at Fill Tables, the parameter
        // as C part and the item's F part; the search finds every record that matches.
        DSSPathname filter = new DSSPathname();
        if (_isBPart)
          filter.setBPart(station);
        else
          filter.setAPart(station);
        filter.setCPart(param);
        filter.setFPart(item.getFparts());
        for (String path : dssManager.searchDSSPaths(new DSSIdentifier(dssFile, ""), filter.getPathname()))
        {
          // The legend text is the item's Legend Text, or its F part when that is blank: station
          // SAC, parameter FLOW and F part RUN1 with no text give "SAC FLOW RUN1".
          String subs = item.getSubs() == null || item.getSubs().length() == 0 ? item.getFparts() : item.getSubs();
          String legend = station + " " + param + " " + subs;
          ids.add(new DSSIdentifier(dssFile, path));
          legends.add(legend);
          // Legends are kept off by their text, so any series that shares that text also plots
          // without a legend.
          if (!legendOn)
            _legendOff.add(legend);
        }
      }
    }
    if (ids.isEmpty())
    {
      // The error names the DSS file, because checked rows with no matching records also end here.
      RMAIO.postError(this, "No series are selected: check stations, parameters and legend items"
        + " that have data in " + dssFile);
      return;
    }
    // A read still running is told done before the new one starts; if it still reports,
    // dataRetrieved drops its result because it is no longer _dataRetriever.
    if (_dataRetriever != null)
      _dataRetriever.done();
    // Clearing now makes plot refuse to run while the new read is in progress.
    _data.clear();
    _dataLegends.clear();
    setStatus("Reading " + ids.size() + " series...");
    // The identifiers and legends go in the same order, one legend per identifier.
    _dataRetriever = new DataRetriever(this, dssManager, ids, legends);
    _dataRetriever.start();
  }

  /**
   * Takes the series the retriever read, and writes their first values to the output IC file
   * when one is named.
   */
  void dataRetrieved(DataRetriever retriever, List<TimeSeriesContainer> data, List<String> legends,
                     List<String> missing)
  {
    // A result from a replaced retriever is ignored, so a slow earlier read cannot overwrite newer
    // data.
    if (retriever != _dataRetriever)
      return;
    _dataRetriever = null;
    // The lists passed in become the dialog's lists.
    _data = data;
    _dataLegends = legends;
    String status = data.size() + " series read";
    if (!missing.isEmpty())
      status += ", " + missing.size() + " not found: " + missing;
    String icFile = _icFileField.getText().trim();
    // The IC file is written only when a name is given and something was read; on failure
    // writeIcFile posts the error and the status leaves out the note.
    if (icFile.length() > 0 && !data.isEmpty())
    {
      if (writeIcFile(icFile))
        status += "; first values written to " + icFile;
    }
    setStatus(status);
  }

  /**
   * Plots the series read: byStation and byParameter false plots all in one plot; byStation
   * gives a plot per station, byParameter a plot per parameter, and both a plot per series.
   */
  void plot(boolean byStation, boolean byParameter)
  {
    if (_data.isEmpty())
    {
      RMAIO.postError(this, "There is no data to plot; use Get Selected Data first");
      return;
    }
    // Groups keep the order in which their first series was read, and each group becomes one plot
    // panel titled with its key.
    Map<String, List<Integer>> groups = new LinkedHashMap<String, List<Integer>>();
    for (int i = 0; i < _data.size(); i++)
    {
      DSSPathname p = new DSSPathname(_data.get(i).fullName);
      // The station part is chosen by _isBPart, which was set at the last Fill Tables, as in
      // getSelectedData.
      String station = _isBPart ? p.bPart() : p.aPart();
      String key;
      if (byStation && byParameter)
        key = _dataLegends.get(i) + " (" + i + ")";
      else if (byStation)
        key = station;
      else if (byParameter)
        key = p.cPart();
      else
        key = "All";
      if (!groups.containsKey(key))
        groups.put(key, new ArrayList<Integer>());
      groups.get(key).add(i);
    }
    int across = 1, down = 1;
    // The owner frame is passed on when there is one, or null when the dialog's owner is not a
    // Frame.
    Frame owner = getOwner() instanceof Frame ? (Frame) getOwner() : null;
    G2dDialog plotDialog = new G2dDialog(owner, "DSS Plot", false);
    // A single group gets a single plot, so the layout is asked for only when there are two or
    // more.
    if (groups.size() > 1)
    {
      PlotLayoutDialog layout = new PlotLayoutDialog(plotDialog);
      // The suggested grid is close to square, with each side capped at 10: 7 groups give across =
      // ceil(sqrt 7) = 3 and down = ceil(7 / 3) = 3.
      across = Math.min(10, (int) Math.ceil(Math.sqrt(groups.size())));
      down = Math.min(10, (int) Math.ceil(groups.size() / (double) across));
      layout.setAcross(across);
      layout.setDown(down);
      // The choice is read back after setVisible returns.
      layout.setVisible(true);
      if (layout.isCanceled())
      {
        // A cancel disposes the plot dialog made to own the layout dialog, so no empty window is
        // left.
        plotDialog.dispose();
        return;
      }
      across = layout.getAcross();
      down = layout.getDown();
    }
    // A page of across x down plots per plot dialog.
    List<String> keys = new ArrayList<String>(groups.keySet());
    // Groups that do not fit on one page go to more dialogs: 7 groups on a 2 x 2 grid give pages
    // starting at 0 and 4, with 4 and 3 plots.
    int perPage = across * down;
    for (int first = 0; first < keys.size(); first += perPage)
    {
      // The first page uses the dialog made before the layout was asked, and each later page gets
      // a new one.
      if (first > 0)
        plotDialog = new G2dDialog(owner, "DSS Plot", false);
      // GridLayout takes rows first, so down is passed before across.
      JPanel grid = new JPanel(new GridLayout(down, across, 5, 5));
      for (int k = first; k < first + perPage && k < keys.size(); k++)
      {
        List<TimeSeriesDataSet> sets = new ArrayList<TimeSeriesDataSet>();
        boolean legend = false;
        for (int i : groups.get(keys.get(k)))
        {
          // The legend is set as the name of the clone rather than of the stored series, whose
          // fullName later plots parse for grouping.
          TimeSeriesContainer named = _data.get(i).clone();
          named.fullName = _dataLegends.get(i);
          sets.add(new TimeSeriesDataSet(named));
          // A panel shows a legend when any of its series has its legend on.
          legend |= !_legendOff.contains(_dataLegends.get(i));
        }
        G2dPanel panel = new G2dPanel();
        panel.setBorder(BorderFactory.createTitledBorder(keys.get(k)));
        panel.buildComponents(sets, false, legend);
        grid.add(panel);
      }
      plotDialog.getContentPane().removeAll();
      plotDialog.getContentPane().add(grid, BorderLayout.CENTER);
      // Each panel gets about 350 by 280 pixels, with at least 500 by 400: a 3 x 3 grid gives 1050
      // by 840.
      plotDialog.setSize(Math.max(500, 350 * across), Math.max(400, 280 * down));
      plotDialog.setLocationRelativeTo(this);
      plotDialog.setVisible(true);
    }
  }

  void helpAboutAction()
  {
    JOptionPane.showMessageDialog(this,
      "DSS Plotting\n\n"
      + "Pick the DSS file and the stations file, then Fill Tables.\n"
      + "Check the stations, parameters and legend items to plot (or type a pathname\n"
      + "in an inserted station row), then Get Selected Data and one of the Plot buttons.\n"
      + "The first value of each series read is written to the output IC file, if one is named.",
      "About DSS Plotting", JOptionPane.INFORMATION_MESSAGE);
  }

  void closeDialog()
  {
    setVisible(false);
    dispose();
  }

  //===============================================
  // Hooks for the listeners of this package
  //===============================================

  static DataRetriever getDataRetriever(DSSPlottingDialog dialog)
  {
    // These static hooks let the listener classes of this package reach the dialog's private
    // fields.
    return dialog._dataRetriever;
  }

  static JButton plotByStationButton(DSSPlottingDialog dialog)
  {
    return dialog._plotByStationButton;
  }

  static JButton plotAllTogetherButton(DSSPlottingDialog dialog)
  {
    return dialog._plotAllTogetherButton;
  }

  static JButton plotEachButton(DSSPlottingDialog dialog)
  {
    return dialog._plotEachButton;
  }

  static JButton plotByParameterButton(DSSPlottingDialog dialog)
  {
    return dialog._plotByParameterButton;
  }

  //===============================================
  // Private Methods
  //===============================================

  private void pickFile(JTextField field, boolean save)
  {
    String current = field.getText().trim();
    // The chooser opens in the folder of the current name, or in its default folder when the field
    // is empty.
    JFileChooser chooser = new JFileChooser(current.length() > 0 ? new File(current).getParentFile() : null);
    int rv = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
    if (rv == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null)
      field.setText(chooser.getSelectedFile().getAbsolutePath());
  }

  private boolean checkFile(String file, String what)
  {
    // An empty name and a name that is not an existing file, such as a folder, are told apart in
    // the error.
    if (file.length() == 0)
    {
      RMAIO.postError(this, "Please pick the " + what);
      return false;
    }
    if (!new File(file).isFile())
    {
      RMAIO.postError(this, "The " + what + " " + file + " does not exist");
      return false;
    }
    return true;
  }

  /** The stations of the file; lines that are blank, start with # or have no numeric id are skipped. */
  private List<StationItem> readStations(String file)
  {
    List<StationItem> stations = new ArrayList<StationItem>();
    try (BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        if (line.trim().length() == 0 || line.trim().startsWith("#"))
          continue;
        StationRecord record = new StationRecord(this, line);
        // StationRecord parses the line; a line that fails to parse or has no station number is
        // left out without an error.
        if (record.parsed && record.stationNumber != RMAConst.UNDEF_INT)
          stations.add(new StationItem(record));
      }
    }
    catch (IOException e)
    {
      // On a read error, the stations read so far are thrown away and null tells fillForm to stop.
      RMAIO.postError(this, "Error reading the stations file " + file + ": " + e);
      return null;
    }
    return stations;
  }

  private boolean writeIcFile(String file)
  {
    try (PrintWriter pw = new PrintWriter(new FileWriter(file)))
    {
      for (TimeSeriesContainer tsc : _data)
      {
        // The first time is added to a 31Dec1899 base to give the date written for the series.
        HecTime t = new HecTime("31Dec1899");
        t.add(tsc.times[0]);
        // One line per series, as pathname, date and first value, separated by commas and in read
        // order.
        pw.println(tsc.fullName + "," + t.toWindowString() + "," + tsc.values[0]);
      }
      return true;
    }
    catch (IOException e)
    {
      RMAIO.postError(this, "Error writing the output IC file " + file + ": " + e);
      return false;
    }
  }

  private void setColumn(RmaJTable table, rma.swing.table.RmaTableModel model, int column, boolean on)
  {
    // A cell left in edit is committed before the column is set.
    table.commitEdit(true);
    for (int r = 0; r < model.getRowCount(); r++)
      model.setValueAt(String.valueOf(on), r, column);
  }

  private static boolean isChecked(Object value)
  {
    // A cell counts as checked only when its text, trimmed, is "true" in any case; null and any
    // other text count as unchecked.
    return value != null && Boolean.valueOf(value.toString().trim());
  }

  private static String cell(rma.swing.table.RmaTableModel model, int row, int column)
  {
    Object o = model.getValueAt(row, column);
    // Null cells read as empty, so callers can test length without a null check.
    return o == null ? "" : o.toString().trim();
  }

  private void setStatus(String text)
  {
    _statusLabel.setText(text);
  }

  private void initLayout()
  {
    getContentPane().setLayout(new GridBagLayout());

    // The File menu's Close item and the Close button use the same listener.
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu = new JMenu("File");
    JMenuItem closeItem = new JMenuItem("Close");
    closeItem.addActionListener(new CloseDialogListener(this));
    fileMenu.add(closeItem);
    menuBar.add(fileMenu);
    JMenu helpMenu = new JMenu("Help");
    JMenuItem aboutItem = new JMenuItem("About");
    aboutItem.addActionListener(new HelpAboutListener(this));
    helpMenu.add(aboutItem);
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);

    // Files. Enter in a field does nothing of its own: the names are read when they are used.
    JPanel files = new JPanel(new GridBagLayout());
    addFileRow(files, 0, "DSS File:", _dssFileField, new PickDssFileListener(this));
    addFileRow(files, 1, "Stations File:", _stationsFileField, new PickStationsFileListener(this));
    addFileRow(files, 2, "Output IC File:", _icFileField, new PickOutputIcFileListener(this));
    _dssFileField.addActionListener(new DssFileFieldNoOpListener(this));
    _stationsFileField.addActionListener(new StationsFileFieldNoOpListener(this));
    _icFileField.addActionListener(new IcFileFieldNoOpListener(this));
    JPanel partPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    partPanel.add(new JLabel("Station in pathname:"));
    ButtonGroup group = new ButtonGroup();
    group.add(_bPartRadio);
    group.add(_aPartRadio);
    partPanel.add(_bPartRadio);
    partPanel.add(_aPartRadio);
    // The choice takes effect at the next Fill Tables.
    _aPartRadio.addActionListener(new APartRadioNoOpListener(this));
    JButton fillButton = new JButton("Fill Tables");
    fillButton.addActionListener(new FillFormActionListener(this));
    partPanel.add(fillButton);
    // The part choice and Fill Tables share the fourth row of the files panel, spanning all three
    // columns.
    files.add(partPanel, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
    // The files panel spans both columns but does not grow vertically; the tables take all the
    // extra height.
    getContentPane().add(files, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));

    // Stations
    _stationsTable.setModel(_stationsModel);
    // The check column gets a check box editor.
    _stationsTable.setCheckBoxCellEditor(DSSPlottingStationsTableModel.COL_CHECK_BOX);
    _stationsModel.addTableModelListener(new StationsTableChangeNoOpListener(this));
    JPanel stations = tablePanel("Stations", _stationsTable, 4);
    addButton(stations, "Select All", new SelectStationsTrueListener(this));
    addButton(stations, "Select None", new SelectStationsFalseListener(this));
    addButton(stations, "Insert Row", new InsertRowsListener(this));
    addButton(stations, "Delete Rows", new DeleteRowsListener(this));
    // The stations table spans the full width above the parameters and legend tables, which share
    // the next row at half width each.
    getContentPane().add(stations, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5505, 0, 0));

    // Parameters
    _parametersTable.setModel(_parametersModel);
    _parametersTable.setCheckBoxCellEditor(DSSPlottingParametersTableModel.COL_CHECK_BOX);
    // The parameter table has two check columns, the row check and its legend switch.
    _parametersTable.setCheckBoxCellEditor(DSSPlottingParametersTableModel.COL_LEGEND_ON);
    _parametersModel.addTableModelListener(new ParametersTableChangeNoOpListener(this));
    JPanel parameters = tablePanel("Parameters", _parametersTable, 4);
    addButton(parameters, "Select All", new SelectParametersTrueListener(this));
    addButton(parameters, "Select None", new SelectParametersFalseListener(this));
    addButton(parameters, "Legend On", new SelectLegendTrueListener(this));
    addButton(parameters, "Legend Off", new SelectLegendFalseListener(this));
    getContentPane().add(parameters, new GridBagConstraints(0, 2, 1, 1, 0.5, 1.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5505, 0, 0));

    // Legend items
    _legendTable.setModel(_legendModel);
    _legendTable.setCheckBoxCellEditor(DSSPlottingLegendItemTableModel.COL_CHECK_BOX);
    JPanel legend = tablePanel("Legend Items", _legendTable, 2);
    addButton(legend, "Select All", new SelectLegendItemsTrueListener(this));
    addButton(legend, "Select None", new SelectLegendItemsFalseListener(this));
    // The legend table sits at the right of the parameters table, with the same weights, so the
    // two split the width evenly.
    getContentPane().add(legend, new GridBagConstraints(1, 2, 1, 1, 0.5, 1.0,
      GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5505, 0, 0));

    // Get, plot and close
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    JButton getButton = new JButton("Get Selected Data");
    getButton.addActionListener(new GetSelectedDataListener(this));
    buttons.add(getButton);
    _plotByStationButton.addActionListener(new PlotByStationButtonListener(this));
    _plotAllTogetherButton.addActionListener(new PlotAllTogetherButtonListener(this));
    _plotEachButton.addActionListener(new PlotEachButtonListener(this));
    _plotByParameterButton.addActionListener(new PlotByParameterButtonListener(this));
    buttons.add(_plotAllTogetherButton);
    buttons.add(_plotByStationButton);
    buttons.add(_plotByParameterButton);
    buttons.add(_plotEachButton);
    JButton closeButton = new JButton("Close");
    closeButton.addActionListener(new CloseDialogListener(this));
    buttons.add(closeButton);
    getContentPane().add(buttons, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
    // The status label spans the bottom and shows the results of Fill Tables and of each read.
    getContentPane().add(_statusLabel, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));
  }

  private static void addFileRow(JPanel panel, int row, String label, JTextField field,
                                 java.awt.event.ActionListener pick)
  {
    panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
    panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
    JButton button = new JButton("...");
    button.addActionListener(pick);
    panel.add(button, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
  }

  private static JPanel tablePanel(String title, RmaJTable table, int buttonCount)
  {
    JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.setBorder(BorderFactory.createTitledBorder(title));
    table.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 120));
    panel.add(table.getScrollPane(), BorderLayout.CENTER);
    // The south panel is one row of buttonCount cells, which addButton fills; its callers use 4, 4
    // and 2, matching the buttons they add.
    panel.add(new JPanel(new GridLayout(1, buttonCount, 5, 0)), BorderLayout.SOUTH);
    return panel;
  }

  private static void addButton(JPanel tablePanel, String text, java.awt.event.ActionListener listener)
  {
    // addButton finds that button row through the BorderLayout.SOUTH slot of a panel made by
    // tablePanel, so it works only on such panels.
    JButton button = new JButton(text);
    button.addActionListener(listener);
    ((JPanel) ((BorderLayout) tablePanel.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).add(button);
  }
}
