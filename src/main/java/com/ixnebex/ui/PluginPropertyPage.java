package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;
import com.ixnebex.util.PluginEntry;
import com.ixnebex.util.PluginRegistry;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Vector;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.util.RMAIO;

/**
 * A properties page for displaying and enabling plugins.
 */
public class PluginPropertyPage extends PropertiesPage {
	private RmaJTable _pluginTable;

	private String _tabName;

	/**
	 * Create the page.
	 */
	public PluginPropertyPage(CommandManager cmdMgr) {
		super(new GridBagLayout());
		initControls();
	}

	/**
	 * Create the components in the panel.
	 */
	private void initControls() {

		// set the tab name
		_tabName = BrowserI18n.getI18n("PluginPage.Name").getText();

		String[] columnNames = { BrowserI18n.getI18n("PluginPage.Header.Plugin").getText(),
				BrowserI18n.getI18n("PluginPage.Header.Enabled").getText(),
				BrowserI18n.getI18n("PluginPage.Header.Started").getText(),
				BrowserI18n.getI18n("PluginPage.Header.JarFile").getText() };
		_pluginTable = new RmaJTable(this, columnNames) {
			public String getToolTipText(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				if(row == -1) {
					return super.getToolTipText(e);
				} else {
					// Column 0 holds the PluginEntry itself, so its tooltip can show the class
					// name or the entry's stack trace.
					PluginEntry entry = (PluginEntry) getValueAt(row, 0);
					int col = columnAtPoint(e.getPoint());
					// first column gives class name
					if(col == 0) {
						return entry.getClassName();
					} else {
						// other columns give exception
						if(entry.getException() != null) {
							Throwable ex = entry.getException();
							StringWriter writer = new StringWriter();
							ex.printStackTrace(new PrintWriter(writer));

							// The stack trace is turned into HTML so its line breaks show in the
							// tooltip.
							return RMAIO.toHtmlString(writer.toString());
						} else {
							return super.getToolTipText(e);
						}
					}
				}
			}
		};

		_pluginTable.setColumnWidths(new int[] { 140, 140, 80, 80 });
		_pluginTable.setColumnEnabled(false, 0);
		// Column 2 gets a checkbox renderer below but stays read only, since it reports whether
		// the plugin started.
		_pluginTable.setColumnEnabled(false, 2);
		_pluginTable.setColumnEnabled(false, 3);
		_pluginTable.setCheckBoxCellEditor(1);
		_pluginTable.setCheckBoxCellEditor(2);

		// increase row height
		_pluginTable.setRowHeight(_pluginTable.getRowHeight() + 5);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5505;
		add(_pluginTable.getScrollPane(), gbc);

	}

	/**
	 * Fills the fields with the initial values.
	 * 
	 * @param project
	 *            (Project) the object whose properties are being edited.
	 */
	public void fillPanel(Project project) {
		// first delete all the items in the table
		_pluginTable.deleteCells();
		
		// nothing to show if the main class isn't set
		if(!PluginRegistry.isMainClassSet()) return;

		// loop through every plugin in the registry and create a table row for it
		List plugins = PluginRegistry.getPluginRefs();
		// Forwarding is off while rows are appended so that loading the table does not mark the
		// page as modified. The finally turns it back on even if a row fails.
		setFowardModifiedEvents(false);
		try {
			for(int i = 0;i<plugins.size();i++) {
				PluginEntry entry = (PluginEntry) plugins.get(i);
				// Four values are added per row; the Vector grows past its initial capacity of 3.
				Vector row = new Vector(3);
				row.add(entry);
				boolean enabled = PluginRegistry.isAllowedClass(entry.getClassName());
				row.add(Boolean.valueOf(enabled));
				row.add(Boolean.valueOf(entry.hasStartedSucessfully()));
				row.add(entry.getJarFile());

				_pluginTable.appendRow(row);

				// Red marks a plugin that is enabled but did not start.
				if(!entry.hasStartedSucessfully() && enabled) {
					_pluginTable.setRowForeground(_pluginTable.getRowCount() - 1, Color.RED);
				}

			}
		} finally {
			setFowardModifiedEvents(true);
		}
	}

	/**
	 * Get the plugin title as it should be dislayed in the output
	 */
	public String getTabName() {
		return _tabName;
	}

	/**
	 * @see com.ixnebex.client.PropertiesPage#savePanel(Project)
	 */
	public boolean savePanel(Project project) {
		// for each row in the table, update the checkbox value
		for(int i = 0, rowCount = _pluginTable.getRowCount();i<rowCount;i++) {
			Object oldObj = _pluginTable.getValueAt(i, 1);
			// Parsing toString reads the checkbox whether it holds a Boolean or a String. Any text
			// other than "true" counts as disabled.
			boolean newAllow = Boolean.parseBoolean(oldObj.toString());
			PluginRegistry.setClassAllowed(((PluginEntry) _pluginTable.getValueAt(i, 0)).getClassName(), newAllow);
		}
		return true;
	}
}
