/*
 * Main window of the sample app, built on BrowserFrame by overriding its hooks: menus come from an
 * XML resource, three standard toolbars plus one application toolbar are added, the help menu gets
 * an about entry, and no analysis tab is supplied. The constructor posts two startup messages, one
 * to the default view and one to a view named "New View". sampleAction is created in
 * buildApplicationActions and then placed on the application toolbar.
 */
package com.ixnebex.examples.sampleApp.client;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.ActionGroup;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.examples.sampleApp.action.EditGeoLabelManagerAction;
import com.ixnebex.examples.sampleApp.action.ImportGeoLabelManagerAction;
import com.ixnebex.message.Message;
import com.ixnebex.ui.ToolbarTypes;
import com.ixnebex.ui.AbstractTabPanel;
import com.ixnebex.util.I18n;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JMenuBar;

/**
 * This class is the main application class for the sample prototype app.  
 */
public final class SampleAppFrame extends BrowserFrame
{
	private static final long serialVersionUID = 4241634393457177503L;
	private BrowserAction sampleAction;

	/**
	 * Default constructor
	 */
	public SampleAppFrame()
	{
		super();

		addMessages();
		
		getProjectTab();
	}
	
	@Override
	protected String getMenuBarConfigFilename() {
		return "com/ixnebex/examples/sampleApp/menusConfig.xml";
	}


	/**
	 * Add initial text to the UI.
	 */
	private void addMessages()
	{
		addMessage("Adding a message to the default view.");
		addMessage("New View", new Message("Sample message showing color and a new view.", 
						java.awt.Color.pink, Color.blue));
	}

	@Override
	protected ToolbarTypes[] getToolbarsToAdd() {
		return new ToolbarTypes[]{ToolbarTypes.STANDARD, ToolbarTypes.CLIPBOARD, ToolbarTypes.MAPS};
	}

	@Override
	protected void buildApplicationToolbar() {

		// Add application clipboard items
		ActionGroup actionGroup = new ActionGroup
				(BrowserI18n.getI18n("BrowserFrame.ClipboardToolBar").getText());
		
		// Relies on buildApplicationActions having already set sampleAction; otherwise this adds
		// null.
		actionGroup.add(sampleAction);
		
		String toolGroupHelp = ConfigurationProperties.getString("clipboardToolgroupHelp");

		// Without a clipboardToolgroupHelp configuration property the group gets no help string.
		if (toolGroupHelp != null) {
			actionGroup.setHelpString(toolGroupHelp);
		}

		// add the application provided tools as a toolbar
		addToolBarGroup(actionGroup);
	}
	
	@Override
	protected void buildApplicationActions() {
		I18n i18n = SampleAppI18n.getI18n(SampleAppStrings.SAMPLE_ACTION);
		
		// Name and icon both come from the same SAMPLE_ACTION resource entry.
		String name = i18n.getText();
		Icon icon = i18n.getIcon();
		sampleAction = new EditGeoLabelManagerAction(name, icon);				
		new ImportGeoLabelManagerAction().setNeedsProject(true);
	}

	@Override
	protected void buildHelpMenu(JMenuBar menuBar) {
		super.buildHelpMenu(menuBar);

		// Looked up with an empty group name and appended after the base class has built the rest
		// of the help menu.
		BrowserAction aboutAction = BrowserAction.findAction("", "aboutAction");
		getHelpMenu().add(aboutAction);
	}

	@Override
	protected AbstractTabPanel createAnalysisTab() {
		return null;
	}

	public BrowserAction getSampleAction() {
		return sampleAction;
	}	
}
