// Stand-in for the outside class hec.dssgui.ListSelection (not served); holds only what the code calls.
package hec.dssgui;

import hec.dataTable.HecDataTable;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.TimeSeriesDataSet;
import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssStore;
import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The catalog window of a store file: it lists the file's records (filtered by pathname parts),
 * and the records chosen with Add Pathnames or Replace Pathnames (or, with none chosen, those
 * selected in the list) are handed back by getSelectionList as DataReference objects. Plot and
 * Tabulate show the chosen time series. Button actions go through update(Observable, Object) as
 * ActionEvents.
 */
public class ListSelection extends JFrame implements Observer {

	private static final long serialVersionUID = 1L;

	protected JToolBar jToolBar1;
	protected JTextField fileName;

	private final Observable _actions = new Observable() {
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};
	private final SelectionAndFilterPanel _selectionPanel;
	private final DefaultTableModel _catalogModel = new DefaultTableModel(new Object[] { "A", "B", "C", "D", "E", "F" }, 0) {
		private static final long serialVersionUID = 1L;

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JTable _catalogTable = new JTable(_catalogModel);
	private final DefaultListModel<String> _chosenModel = new DefaultListModel<>();
	private final JTextField _filterField = new JTextField(30);
	private final JLabel _statusLine = new JLabel(" ");
	private final JMenu _viewMenu = new JMenu("View");
	private final List<String> _catalogPaths = new ArrayList<>();
	/** the pathname of each row of the catalog table */
	private final List<String> _rowPaths = new ArrayList<>();
	private String _directory;

	public ListSelection(String title, int selectionMode, boolean showPartParams, boolean showSingleFilename) {
		this(title, selectionMode, showPartParams, showSingleFilename, false);
	}

	public ListSelection(String title, int selectionMode, boolean showPartParams, boolean showSingleFilename, boolean modal) {
		super(title);
		_actions.addObserver(this);
		setPathSelectionMode(selectionMode);

		jToolBar1 = new JToolBar();
		jToolBar1.setFloatable(false);
		jToolBar1.add(button("Open", e -> openAction()));
		jToolBar1.add(button("Select", e -> selectTool_actionPerformed()));
		jToolBar1.add(button("Plot", e -> plotAction()));
		jToolBar1.add(button("Tabulate", e -> tabulateAction()));

		fileName = new JTextField(40);
		fileName.addActionListener(e -> open(fileName.getText().trim()));
		JPanel filePanel = new JPanel(new BorderLayout(5, 5));
		filePanel.add(new JLabel("File:"), BorderLayout.WEST);
		filePanel.add(fileName, BorderLayout.CENTER);
		filePanel.add(button("...", e -> openAction()), BorderLayout.EAST);

		_selectionPanel = new SelectionAndFilterPanel();

		JPanel north = new JPanel(new BorderLayout());
		north.add(jToolBar1, BorderLayout.NORTH);
		north.add(filePanel, BorderLayout.SOUTH);

		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.add(north, BorderLayout.NORTH);
		content.add(_selectionPanel, BorderLayout.CENTER);
		content.add(_statusLine, BorderLayout.SOUTH);
		setContentPane(content);

		JMenu fileMenu = new JMenu("File");
		fileMenu.add(menuItem("Open...", e -> openAction()));
		fileMenu.add(menuItem("Close", e -> miCancel_actionPerformed()));
		_viewMenu.add(menuItem("Refresh Catalog", e -> refreshCatalog()));
		_viewMenu.add(menuItem("Plot", e -> plotAction()));
		_viewMenu.add(menuItem("Tabulate", e -> tabulateAction()));
		JMenuBar bar = new JMenuBar();
		bar.add(fileMenu);
		bar.add(_viewMenu);
		setJMenuBar(bar);
		buildScriptButtons();

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(700, 600);
	}

	/** The filter, the catalog list, the chosen list and the selection buttons. */
	public class SelectionAndFilterPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JPanel _buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		SelectionAndFilterPanel() {
			super(new BorderLayout(5, 5));
			JPanel filter = new JPanel(new BorderLayout(5, 5));
			filter.add(new JLabel("Filter (/A/B/C/D/E/F/, * for any):"), BorderLayout.WEST);
			filter.add(_filterField, BorderLayout.CENTER);
			_filterField.addActionListener(e -> setFilter(_filterField.getText()));
			add(filter, BorderLayout.NORTH);

			_catalogTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) {
						_actions.notifyObservers(new ActionEvent(_catalogTable, ActionEvent.ACTION_PERFORMED, "addPathnames"));
					}
				}
			});
			JList<String> chosen = new JList<>(_chosenModel);
			JPanel chosenPanel = new JPanel(new BorderLayout());
			chosenPanel.add(_buttonsPanel, BorderLayout.NORTH);
			chosenPanel.add(new JScrollPane(chosen), BorderLayout.CENTER);
			_buttonsPanel.add(actionButton("Add Pathnames", "addPathnames"));
			_buttonsPanel.add(actionButton("Replace Pathnames", "replacePathnames"));
			_buttonsPanel.add(actionButton("Clear Selections", "clearSelections"));
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(_catalogTable), chosenPanel);
			split.setResizeWeight(0.7);
			add(split, BorderLayout.CENTER);
		}

		public void setSelectionButtonsPanelVisible(boolean visible) {
			_buttonsPanel.setVisible(visible);
		}

		private JButton actionButton(String text, String command) {
			JButton b = new JButton(text);
			b.setActionCommand(command);
			b.addActionListener(e -> _actions.notifyObservers(e));
			return b;
		}
	}

	// ---------------- actions

	/**
	 * Handles the selection buttons: addPathnames adds the records selected in the list to the
	 * chosen ones, replacePathnames makes them the chosen ones, clearSelections empties them.
	 */
	public void update(Observable observed, Object arg) {
		if (!(arg instanceof ActionEvent)) {
			return;
		}
		String cmd = ((ActionEvent) arg).getActionCommand();
		if ("addPathnames".equalsIgnoreCase(cmd)) {
			for (String p : selectedCatalogPaths()) {
				if (!_chosenModel.contains(p)) {
					_chosenModel.addElement(p);
				}
			}
		} else if ("replacePathnames".equalsIgnoreCase(cmd)) {
			_chosenModel.clear();
			for (String p : selectedCatalogPaths()) {
				_chosenModel.addElement(p);
			}
		} else if ("clearSelections".equalsIgnoreCase(cmd)) {
			_chosenModel.clear();
		}
		setStatus(_chosenModel.size() + " pathname(s) selected");
	}

	/** The Select tool; the chosen records are those of getSelectionList. */
	protected void selectTool_actionPerformed() {
		setStatus(getSelectionList().size() + " pathname(s) selected");
	}

	protected void miCancel_actionPerformed() {
		exitProgram();
	}

	/** Closes the window. */
	public void exitProgram() {
		setVisible(false);
		dispose();
	}

	/** Adds no script buttons; subclasses may add theirs to the toolbar. */
	protected void buildScriptButtons() {
	}

	private void openAction() {
		JFileChooser chooser = new JFileChooser(_directory);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
			open(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	private void plotAction() {
		Vector[] data = readData(false, false, true);
		List[] lists = new List[data.length];
		for (int i = 0; i < data.length; i++) {
			lists[i] = data[i];
		}
		plot(lists, false);
	}

	private void tabulateAction() {
		tabulate(false, false);
	}

	/** Shows the time series of containers[0] in a plot dialog, which is returned. */
	protected G2dDialog plot(List[] containers, boolean label) {
		if (containers.length < 1 || containers[0] == null || containers[0].isEmpty()) {
			JOptionPane.showMessageDialog(this, "No time series selected.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		List<TimeSeriesDataSet> sets = new ArrayList<>();
		for (Object o : containers[0]) {
			sets.add(new TimeSeriesDataSet((TimeSeriesContainer) o));
		}
		G2dDialog d = new G2dDialog(null, "Plot", false, sets);
		d.setVisible(true);
		return d;
	}

	/** Shows the chosen time series in a table window, which is returned. */
	protected JFrame tabulate(boolean showComments, boolean showQuality) {
		Vector[] data = readData(showComments, showQuality, true);
		if (data[0] == null) {
			JOptionPane.showMessageDialog(this, "No time series selected.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		JFrame f = new JFrame("Tabulate");
		HecDataTable table = new HecDataTable(f);
		table.setData(data[0], getPreferences().getBoolean("showTableCommas", true), 0);
		f.getContentPane().add(table.getScrollPane());
		f.setSize(600, 400);
		f.setLocationRelativeTo(this);
		f.setVisible(true);
		return f;
	}

	// ---------------- data

	/**
	 * Reads the chosen records from the store: index 0 holds the time series, 1 the paired data,
	 * 2 other records; a group with none is null. The flags are not used by the store.
	 */
	public Vector[] readData(boolean showComments, boolean showQuality, boolean readValues) {
		Vector[] groups = new Vector[6];
		for (Object o : getSelectionList()) {
			DataReference ref = (DataReference) o;
			DataContainer dc = DssStore.read(ref.getFilename(), ref.pathname());
			if (dc == null) {
				setStatus("Cannot read " + ref.pathname());
				continue;
			}
			int g = dc instanceof TimeSeriesContainer ? 0 : dc instanceof PairedDataContainer ? 1 : 2;
			if (groups[g] == null) {
				groups[g] = new Vector<>();
			}
			groups[g].add(dc);
		}
		return groups;
	}

	/**
	 * The chosen records as DataReference objects; when none is chosen, those selected in the
	 * list.
	 */
	public Vector getSelectionList() {
		Vector<DataReference> v = new Vector<>();
		List<String> paths = new ArrayList<>();
		for (int i = 0; i < _chosenModel.size(); i++) {
			paths.add(_chosenModel.get(i));
		}
		if (paths.isEmpty()) {
			paths = selectedCatalogPaths();
		}
		for (String p : paths) {
			v.add(new DataReference(fileName.getText().trim(), p));
		}
		return v;
	}

	public Preferences getPreferences() {
		return Preferences.userNodeForPackage(ListSelection.class).node("ListSelection");
	}

	public SelectionAndFilterPanel getSelectionAndFilterPanel() {
		return _selectionPanel;
	}

	public JMenu getViewMenu() {
		return _viewMenu;
	}

	public void setStatusLineVisible(boolean visible) {
		_statusLine.setVisible(visible);
	}

	/** 0 selects one pathname at a time, any other mode several. */
	public void setPathSelectionMode(int mode) {
		_catalogTable.setSelectionMode(mode == 0 ? ListSelectionModel.SINGLE_SELECTION
				: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void setDirectory(String directory) {
		_directory = directory;
	}

	public void setDSSFilename(String file) {
		open(file);
	}

	/** Opens the store file and lists its records; a missing file is reported in the status line. */
	public void open(String file) {
		fileName.setText(file == null ? "" : file);
		_chosenModel.clear();
		if (file != null && file.length() > 0 && !new File(file).exists()) {
			_catalogPaths.clear();
			fillCatalog();
			setStatus("File not found: " + file);
			return;
		}
		if (file != null && new File(file).getParent() != null) {
			_directory = new File(file).getParent();
		}
		refreshCatalog();
	}

	/** Lists only the pathnames whose parts match the filter's parts (empty or * matches any). */
	public void setFilter(String filter) {
		_filterField.setText(filter == null ? "" : filter);
		fillCatalog();
	}

	public void setSelectedPathnames(Vector<String> pathnames) {
		_catalogTable.clearSelection();
		for (int row = 0; row < _catalogModel.getRowCount(); row++) {
			if (pathnames.contains(rowPath(row))) {
				_catalogTable.addRowSelectionInterval(row, row);
			}
		}
	}

	private void refreshCatalog() {
		_catalogPaths.clear();
		String file = fileName.getText().trim();
		if (file.length() > 0 && new File(file).exists()) {
			_catalogPaths.addAll(DssStore.getPathnames(file));
		}
		fillCatalog();
		setStatus(_catalogPaths.size() + " record(s) in " + file);
	}

	private void fillCatalog() {
		_catalogModel.setRowCount(0);
		_rowPaths.clear();
		DSSPathname filter = new DSSPathname(_filterField.getText());
		for (String p : _catalogPaths) {
			DSSPathname dp = new DSSPathname(p);
			if (matches(filter.aPart(), dp.aPart()) && matches(filter.bPart(), dp.bPart())
					&& matches(filter.cPart(), dp.cPart()) && matches(filter.dPart(), dp.dPart())
					&& matches(filter.ePart(), dp.ePart()) && matches(filter.fPart(), dp.fPart())) {
				_catalogModel.addRow(new Object[] { dp.aPart(), dp.bPart(), dp.cPart(), dp.dPart(), dp.ePart(), dp.fPart() });
				_rowPaths.add(p);
			}
		}
	}

	private static boolean matches(String filter, String part) {
		if (filter.length() == 0 || filter.equals("*")) {
			return true;
		}
		String regex = java.util.regex.Pattern.quote(filter.toUpperCase()).replace("*", "\\E.*\\Q");
		return part.toUpperCase().matches(regex);
	}

	private List<String> selectedCatalogPaths() {
		List<String> paths = new ArrayList<>();
		for (int row : _catalogTable.getSelectedRows()) {
			paths.add(rowPath(row));
		}
		return paths;
	}

	private String rowPath(int row) {
		return _rowPaths.get(row);
	}

	private void setStatus(String text) {
		_statusLine.setText(text);
	}

	private static JButton button(String text, java.awt.event.ActionListener l) {
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	private static JMenuItem menuItem(String text, java.awt.event.ActionListener l) {
		JMenuItem m = new JMenuItem(text);
		m.addActionListener(l);
		return m;
	}
}
