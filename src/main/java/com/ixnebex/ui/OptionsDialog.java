package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.factories.OptionsPageFactory;
import com.ixnebex.model.Project;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JTabbedPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * Displays the property editor for the entire project
 */
public class OptionsDialog extends RmaJDialog {
	// instance vars
	private CommandManager _cmdManager;

	private JTabbedPane _tabbedPane;
	private ButtonCmdPanel _cmdPanel;

	private Project _project;

	/**
	 * Create a new properties editor for the project
	 * 
	 * @param browserFrame
	 *            the parent browser frame
	 */
	public OptionsDialog(BrowserFrame browserFrame) {
		this(browserFrame, null);
	}

	/**
	 * Create a new properties editor for the project with the given page initially selected
	 * 
	 * @param browserFrame
	 *            the parent browser frame
	 * @param selectedPageClass
	 *            the class of the page to select (null if none)
	 */
	public OptionsDialog(BrowserFrame browserFrame, Class selectedPageClass) {
		super(browserFrame, true);

		// ignore modified events while the dialog is being built
		setIgnoreModifiedEvents(true);

		// intialize the instance vars
		_project = browserFrame.getCurrentProject();

		// build the controls and fill in the form
		buildControls();
		fillForm();

		// pack, center and show
		pack();
		setLocationRelativeTo(getParent());
		// Restores any saved size and location for this dialog over the packed, centered bounds.
		browserFrame.getPreferences().setWindowSizeLocation(this, "OptionsDialog");

		// handle the selected page class
		if(selectedPageClass != null) {
			int pageCount = _tabbedPane.getTabCount();
			for(int i = 0;i<pageCount;i++) {
				Component page = _tabbedPane.getComponentAt(i);
				// Selects the first tab that is an instance of the class; if none matches, the
				// first tab stays selected.
				if(selectedPageClass.isInstance(page)) {
					_tabbedPane.setSelectedComponent(page);
					break;
				}
			}
		}

		// return the modified value back to false
		setIgnoreModifiedEvents(false);

		// show the dialog
		setVisible(true);

	}

	/**
	 * Creates the controls of the dialog.
	 * 
	 */
	protected void buildControls() {

		// get the command manager
		_cmdManager = CommandManager.getInstance(this);

		// Add the main panel
		getContentPane().setLayout(new GridBagLayout());

		// set the title
		String projectLabel = Browser.getBrowser().getProjectLabel();
		setTitle(BrowserI18n.getI18n("OptionsEditor.Title").format(projectLabel));

		// Add the tabbed pane
		_tabbedPane = new JTabbedPane();
		GridBagConstraints gbc = new GridBagConstraints();
		// The default gridy is RELATIVE, which is -1, so the increment places the tabs in row 0
		// and the button panel in row 1.
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.weighty = 1;
		getContentPane().add(_tabbedPane, gbc);

		List propertiesPageList = OptionsPageFactory.getPages(_cmdManager);
		for(int i = 0;i<propertiesPageList.size();i++) {
			PropertiesPage page = (PropertiesPage) propertiesPageList.get(i);
			page.setCommandManager(_cmdManager);
			_tabbedPane.addTab(page.getTabName(), page);
		}

		// Add the cmd panel and response to events
		_cmdPanel = new ButtonCmdPanel(14);
		gbc.gridy++;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.weighty = 0;
		gbc.insets = RmaInsets.INSETS5555;
		getContentPane().add(_cmdPanel, gbc);

		// Add the listener for the command panel
		_cmdPanel.addCmdPanelListener(new OptionsDialogButtonListener(this));
	}

	/**
	 * Fill the dialog
	 */
	protected void fillForm() {
		for(int i = 0;i<_tabbedPane.getTabCount();i++) {
			// Every tab is assumed to be a PropertiesPage, since buildControls only adds those.
			PropertiesPage page = (PropertiesPage) _tabbedPane.getComponent(i);
			try {
				page.fillPanel(_project);
			} catch(Exception ex) {
				System.out.println("saveFormAction:error filling page " + page.getTabName() + " Exception:" + ex);
			} catch(NoClassDefFoundError noClassEx) {
				System.out.println("saveFormAction:error filling page " + page.getTabName() + " Exception:" + noClassEx);
			}
		}
	}

	/**
	 * Save the form to the object
	 */
	public boolean saveFormAction() {
		if(_project == null) return true;

		boolean canChange = true;
		// tell all of the properties pages to save
		for(int i = 0;i<_tabbedPane.getTabCount();i++) {
			PropertiesPage page = (PropertiesPage) _tabbedPane.getComponent(i);
			// Every page is saved even after one fails. A failure only keeps the dialog marked as
			// modified.
			if(!page.savePanel(_project)) {
				canChange = false;
			}
		}

		// if success, set the modified to false
		if(canChange) {
			setModified(false);
		}

		// Always returns true, so a page that fails to save does not stop the dialog from closing.
		return true;
	}
	
	@Override
   public void setVisible(boolean b) {
		super.setVisible(b);
		// on hide we need to save the window settings
		if(!b) {
			// Saving on every hide keeps the stored size and location current however the dialog
			// is closed.
			Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "OptionsDialog");
		}
	}
}
