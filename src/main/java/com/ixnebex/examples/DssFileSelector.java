/*
 * Shows a dialog for picking HEC-DSS files and record pathnames, built around a ListSelection
 * panel with a preview area below it and a row of command buttons at the bottom. ListSelection's
 * plot and tabulate hooks are overridden, so its View actions draw into this dialog's card panel
 * instead of opening separate windows. Both constructors run buildControls, then addListeners,
 * then size the window. Callers preset the directory, file, filter or pathname with the setters,
 * show the dialog, then read isCanceled and getSelectedPaths.
 */
package com.ixnebex.examples;

import com.ixnebex.client.LookAndFeelHelper;

import hec.dataTable.HecDataTable;
import hec.dataTable.TimeSeriesDataModel;
import hec.dssgui.DataReference;
import hec.dssgui.ListSelection;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.TimeSeriesDataSet;
import hec.io.TimeSeriesContainer;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * JFileChooser alternative for HEC-DSS files.
 */
public class DssFileSelector extends RmaJDialog {
	private static final String PLOT_PANEL = "plot";
	private static final String TABULATE_PANEL = "tabulate";
	private ButtonCmdPanel _cmdPanel;
	/**
	 * Reported by isCanceled. It is never assigned in this class, so it stays false unless a
	 * subclass or another class in the package sets it.
	 */
	protected boolean _canceled;

	/**
	 * Uses a CardLayout holding the plot panel and the table, so only the output of the last View
	 * action is visible.
	 */
	private JPanel _outputPanel;
	private G2dPanel _plotPanel;
	private HecDataTable _tabulateTable;
	private ListSelection _ls;

	/**
	 * buildControls has to run before addListeners, because addListeners registers on _cmdPanel,
	 * which buildControls creates. setSize after pack overrides the packed size with a fixed 750
	 * by 900.
	 */
	public DssFileSelector(JFrame parent, String title, boolean modal) {
		super(parent, title, modal);
		buildControls();
		addListeners();
		pack();
		setSize(750, 900);
		setLocationRelativeTo(getParent());
	}

	public DssFileSelector(JDialog d, String title, boolean modal) {
		super(d, title, modal);
		buildControls();
		addListeners();
		pack();
		setSize(750, 900);
		setLocationRelativeTo(getParent());
	}

	protected void buildControls() {
		// Panel to hold all of our controls (other than menu bar)
		getContentPane().setLayout(new GridBagLayout());

		// Closing the window does nothing by default, so close handling is left to the window
		// listener added in addListeners.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		_ls = buildListSelection();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5505;
		// The list panel gets weighty 1.0 and the output panel below gets 0.5, so extra height is
		// split two to one between them.
		getContentPane().add(_ls.getContentPane(), gbc);

		// Panel that will show either a selected pathname's tabulated
		// output or a plot of the data.
		_outputPanel = new JPanel(new CardLayout());

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 0.5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5505;

		getContentPane().add(_outputPanel, gbc);

		// Overrides showPopupPlot with an empty body, so the embedded plot does not open a
		// separate popup.
		_plotPanel = new G2dPanel() {
			public void showPopupPlot() {
			}

		};
		_tabulateTable = new HecDataTable(this);
		_outputPanel.add(_plotPanel, PLOT_PANEL);
		_outputPanel.add(_tabulateTable.getScrollPane(), TABULATE_PANEL);

		// Build and add the bottom panel of command buttons
		_cmdPanel = new ButtonCmdPanel(12);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		getContentPane().add(_cmdPanel, gbc);

		// Last thing, we need to construct the menus for the dialog (so
		// that we get the functionality on the ListSelection panel)
		buildMenus();
	}

	protected ListSelection buildListSelection() {
		// plot and tabulate return null because the data is shown inside this dialog and no
		// separate window is created.
		ListSelection listSelection = new ListSelection("title", 1, false, false, false) {
			protected G2dDialog plot(List[] containers, boolean label) {
				plotData(containers, label);
				return null;
			}

			protected JFrame tabulate(boolean showComments, boolean showQuality) {
				tabulateData(showComments, showQuality);
				return null;
			}

			// No script buttons.
			protected void buildScriptButtons() {
			}
		};
		listSelection.setStatusLineVisible(false);
		listSelection.setPathSelectionMode(1);
		listSelection.getSelectionAndFilterPanel().setSelectionButtonsPanelVisible(false);

		return listSelection;
	}

	/**
	 * Build the menus for the dialog. This really only includes the View Menu
	 * from the {@link ListSelection} object.
	 */
	protected void buildMenus() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(_ls.getViewMenu());
		setJMenuBar(menuBar);
	}

	/**
	 * Add the button listeners (and the window listener) for the dialog.
	 */
	protected void addListeners() {
		_cmdPanel.addCmdPanelListener(new DssFileSelectorButtonListener(this));
		addWindowListener(new DssFileSelectorWindowListener(this));
	}

	/**
	 * Did the user hit Cancel when exiting the application.
	 */
	public boolean isCanceled() {
		return _canceled;
	}

	public void setDirectory(String dirName) {
		_ls.setDirectory(dirName);
	}

	public void setSelectedFile(String dssFileName) {
		_ls.open(dssFileName);
	}

	public void setSelectedDssPath(String dssPath) {
		// ListSelection takes a Vector of pathnames, so the single path is wrapped in a
		// one-element Vector.
		Vector<String> paths = new Vector<>(1);
		paths.add(dssPath);
		_ls.setSelectedPathnames(paths);
	}

	public void setDssPathFilter(String pathFilter) {
		_ls.setFilter(pathFilter);
	}

	protected void tabulateData(boolean showComments, boolean showQuality) {
		((CardLayout) _outputPanel.getLayout()).show(_outputPanel, TABULATE_PANEL);

		// Only containers[0] reaches the table. The loop below acts only when i is 0 and that
		// entry is non-null, and if the array is empty nothing is tabulated.
		Vector[] containers = _ls.readData(false, showQuality, true);
		int ndata = 0;
		for (int i = 0; i < containers.length; i++) {
			if (containers[i] != null) {
				ndata = 1;
			}
		}

		Preferences pref = _ls.getPreferences();
		for (int i = 0; i < 6; i++) {
			if ((i == 0) && (containers.length >= 1) && (containers[i] != null)) {
				boolean commas = pref.getBoolean("showTableCommas", true);
				// Reverse order is applied and the model refreshed before setData, and only when
				// the table's current model is a TimeSeriesDataModel.
				TableModel model = _tabulateTable.getModel();
				if (model instanceof TimeSeriesDataModel) {
					((TimeSeriesDataModel) model).setReverseOrder(pref.getBoolean("reverseOrderTable", false));
					((TimeSeriesDataModel) model).fireTableDataChanged();
				}
				// Maps the "showTableQuality" preference to a mode. For example "true" or "1"
				// gives 1, "2" gives 2, and any other value, or a missing key, gives 0.
				int quality = 0;
				String qstr = pref.get("showTableQuality", null);
				if (qstr != null) {
					if (qstr.equals("true") || qstr.equals("1")) {
						quality = 1;
					} else if (qstr.equals("2")) {
						quality = 2;
					} else {
						quality = 0;
					}
				}
				_tabulateTable.setData(containers[i], commas, quality);
			}
		}
		System.out.println("tabulateData:bob");
	}

	protected void plotData(List[] containers, boolean showQFlags) {
		((CardLayout) _outputPanel.getLayout()).show(_outputPanel, PLOT_PANEL);
		for (int i = 0; i < 6; i++) {
			// Only the first list is plotted, and only when it is non-null and not empty.
			// Otherwise the plot card is shown unchanged.
			if ((i == 0) && (containers.length >= 1) && (containers[i] != null) && (containers[i].size() > 0)) {
				List<TimeSeriesDataSet> tsList = new ArrayList<>();
				for (int j = 0; j < containers[i].size(); j++) {
					// Every entry is cast to TimeSeriesContainer, so any other type throws
					// ClassCastException. Three containers become three TimeSeriesDataSets plotted
					// together.
					TimeSeriesContainer tsc = (TimeSeriesContainer) containers[i].get(j);
					TimeSeriesDataSet tsds = new TimeSeriesDataSet(tsc);
					tsList.add(tsds);
				}
				_plotPanel.buildComponents(tsList, false, true);
			}
		}
	}

	/**
	 * Returns a new list on each call. It is empty when the selection is null or empty, and
	 * otherwise holds each selection entry cast to DataReference, in order.
	 */
	public List<DataReference> getSelectedPaths() {
		List<DataReference> refs = new ArrayList<>();
		Vector _selectionList = _ls.getSelectionList();
		if ((_selectionList != null) && (_selectionList.size() >= 1)) {
			for (int i = 0; i < _selectionList.size(); i++) {
				refs.add((DataReference) _selectionList.elementAt(i));
			}
			return refs;
		} else {
			return refs;
		}
	}

	public void setOkButtonText(String text) {
		// Relabels the button at index 8 of the command panel.
		JButton okBtn = _cmdPanel.getButton(8);
		okBtn.setText(text);
	}

	public static void main(String[] args) {
		LookAndFeelHelper.setLookAndFeel();
		JFrame f = new JFrame();

		// Opens a non-modal selector owned by a frame that is never shown, using the
		// ExitOnHideFileSelector subclass.
		DssFileSelector ls = new ExitOnHideFileSelector(f, "Select DSS File and Path", false);
		ls.setOkButtonText("Set");
		ls.setDirectory("J:\\hecjavadev\\dev\\apps");
		ls.setSelectedFile("J:/hecjavadev/dev/apps/forecast.dss");
		ls.setDssPathFilter("//BEECH CREEK HW/FLOW/01OCT2001/1HOUR/S0C0/");
		ls.setVisible(true);
	}

}
