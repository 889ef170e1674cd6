/*
 * Presents the application's general preferences as one properties page: a column of checkboxes
 * plus an auto-save interval field, built once by the constructor. fillPanel copies the stored
 * values into the controls, and savePanel copies them back. Both methods open the same child node
 * of the browser frame's preferences and use the public key constants, so the keys must stay
 * identical on both sides. savePanel also applies three settings straight away: the auto-save
 * interval, tooltip display and window cascading.
 */
package com.ixnebex.ui;

import com.ixnebex.client.AutoSaveManager;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import rma.swing.RmaInsets;
import rma.swing.RmaJIntegerField;

public class GeneralOptionsPanel extends PropertiesPage
{

    /**
     * Child preferences node that fillPanel and savePanel both open; the constants below are keys
     * inside it and are public, so other code can read the same values.
     */
    public static final String GENERAL_OPTIONS_NODE_NAME = "GeneralOptions";
    public static final String LOAD_LAST_PROJECT_PROP = "LoadLastProjectOnStartup";
    public static final String AUTO_SAVE_INTERVAL_PROP = "AutoSaveInterval";
    public static final String SHOW_STARTUP_SCREEN_PROP = "ShowStartupScreen";
    public static final String ASK_TO_SAVE_PROJECT_PROP = "AskToSaveProject";
    public static final String RESTORE_LAYOUT_PROP = "RestoreLayout";
    public static final String SYNC_PROJECT_TREE_PROP = "SyncProjectTree";
    public static final String SHOW_TOOLTIPS_PROP = "ShowToolTips";
    public static final String CASCADE_INTERNAL_WINDOWS = "CascadeInternalWindows";

    private JCheckBox _loadLastProjectCheck;
    private JCheckBox _showStartupScreenCheck;
    private JCheckBox _askToSaveProjectCheck;
    private RmaJIntegerField _autoSaveIntervalFld;
    private JCheckBox _restoreLayoutCheck;
    private JCheckBox _syncProjectTreeCheck;
    private JCheckBox _showToolTipsCheck;
    private JCheckBox _cascadeInternalWindowsCheck;

    /**
     * The controls exist once construction ends, but they hold no stored values until fillPanel
     * runs.
     */
    public GeneralOptionsPanel(CommandManager manager)
    {
        super(new GridBagLayout());
        setCommandManager(manager);
        buildControls();
    }

	protected void buildControls()
    {
		// The project label is a message argument for the load-last-project checkbox and the
		// auto-save label, so their localized texts can include it.
		Object[] messageArguments = new Object[] { Browser.getBrowser().getProjectLabel() };

		_loadLastProjectCheck = BrowserI18n.getI18n("GeneralOptionsPage.LoadLastProject").createJCheckBox(messageArguments);
		
        // One constraints object is reused for every row. Each block resets the fields it needs
        // and increments gridy, so each control gets its own row spanning both columns, with rows
        // starting at 0.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_loadLastProjectCheck, gbc);

        _showStartupScreenCheck = BrowserI18n.getI18n("GeneralOptionsPage.ShowStartupScreenLabel").createJCheckBox();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_showStartupScreenCheck, gbc);

        _askToSaveProjectCheck = BrowserI18n.getI18n("GeneralOptionsPage.AskToSaveProject").createJCheckBox();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_askToSaveProjectCheck, gbc);
        
		_restoreLayoutCheck = BrowserI18n.getI18n("GeneralOptionsPage.RestoreLayout").createJCheckBox();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_restoreLayoutCheck, gbc);

        _syncProjectTreeCheck = BrowserI18n.getI18n("GeneralOptionsPage.SyncProjecTree").createJCheckBox();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_syncProjectTreeCheck, gbc);        
        
		// The auto-save row is the only two-cell row. The label takes column 0 with width 1 and no
		// fill, and it keeps the anchor and insets left over from the previous block.
		JLabel label = BrowserI18n.getI18n("GeneralOptionsPage.AutoSaveLabel").createJLabel(messageArguments);
		
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        add(label, gbc);

		_autoSaveIntervalFld = new RmaJIntegerField(0, 5);
		
		// setLabelFor links the label to the field, so the label's mnemonic and accessibility
		// information point at it.
		label.setLabelFor(_autoSaveIntervalFld);

		// Only gridx advances and gridy stays the same, so the field sits beside its label and
		// stretches horizontally.
		gbc.gridx++;
		gbc.weighty = 0.;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(_autoSaveIntervalFld, gbc);

        _showToolTipsCheck = BrowserI18n.getI18n("GeneralOptionsPage.ShowToolTips").createJCheckBox();
        // After the two-cell row, gridx and gridwidth are reset to restore full-width rows;
        // weightx drops to 0 from here on.
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 0.;
        gbc.weighty = 0.;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_showToolTipsCheck, gbc);

        _cascadeInternalWindowsCheck = BrowserI18n.getI18n("GeneralOptionsPage.CascadeInternalWindows").createJCheckBox();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 0.;
        // This is the only row with nonzero weighty, so it takes any extra height; its NORTHWEST
        // anchor keeps all rows packed at the top of the page.
        gbc.weighty = .0001;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_cascadeInternalWindowsCheck, gbc);
        
    }

    /**
     * The project argument is not used here. A default applies when a key is absent:
     * load-last-project, startup screen and tree sync start off; ask-to-save, restore layout,
     * tooltips and cascading start on; the interval starts at 0.
     */
    @Override
	public void fillPanel(Project project)
	{
        Preferences generalOptions = Browser.getBrowserFrame().getPreferences().getNode(GENERAL_OPTIONS_NODE_NAME);
        boolean loadLastProject  = generalOptions.getBoolean(LOAD_LAST_PROJECT_PROP, false);
        _loadLastProjectCheck.setSelected(loadLastProject);
        boolean showStartupScreen = generalOptions.getBoolean(SHOW_STARTUP_SCREEN_PROP, false);
        _showStartupScreenCheck.setSelected(showStartupScreen);
        boolean askToSaveProject = generalOptions.getBoolean(ASK_TO_SAVE_PROJECT_PROP, true);
        _askToSaveProjectCheck.setSelected(askToSaveProject);
        boolean restoreLayout = generalOptions.getBoolean(RESTORE_LAYOUT_PROP, true);
        _restoreLayoutCheck.setSelected(restoreLayout);        
        int autoSaveInterval = generalOptions.getInt(AUTO_SAVE_INTERVAL_PROP, 0);
        _autoSaveIntervalFld.setValue(autoSaveInterval);
        boolean syncProejctTree = generalOptions.getBoolean(SYNC_PROJECT_TREE_PROP, false);
        _syncProjectTreeCheck.setSelected(syncProejctTree);
        boolean showToolTips = generalOptions.getBoolean(SHOW_TOOLTIPS_PROP, true);
        _showToolTipsCheck.setSelected(showToolTips);
        boolean cascadeInternalWindows = generalOptions.getBoolean(CASCADE_INTERNAL_WINDOWS, true);
        _cascadeInternalWindowsCheck.setSelected(cascadeInternalWindows);
        
	}

    /**
     * Writes each control's state under the same keys fillPanel reads and returns true without any
     * validation. For example, clearing the tooltip box stores false and also disables tooltips at
     * once.
     */
    @Override
	public boolean savePanel(Project project)
    {
        Preferences generalOptions = Browser.getBrowserFrame().getPreferences().getNode(GENERAL_OPTIONS_NODE_NAME);
        generalOptions.putBoolean(LOAD_LAST_PROJECT_PROP, _loadLastProjectCheck.isSelected());
        generalOptions.putBoolean(SHOW_STARTUP_SCREEN_PROP, _showStartupScreenCheck.isSelected());
        generalOptions.putBoolean(ASK_TO_SAVE_PROJECT_PROP, _askToSaveProjectCheck.isSelected());
        generalOptions.putBoolean(RESTORE_LAYOUT_PROP, _restoreLayoutCheck.isSelected());
        generalOptions.putBoolean(SYNC_PROJECT_TREE_PROP, _syncProjectTreeCheck.isSelected());
        generalOptions.putBoolean(SHOW_TOOLTIPS_PROP, _showToolTipsCheck.isSelected());
        generalOptions.putBoolean(CASCADE_INTERNAL_WINDOWS, _cascadeInternalWindowsCheck.isSelected());
        // The same interval value is both stored and passed to AutoSaveManager, so the running
        // auto-save matches the saved preference.
        int interval = _autoSaveIntervalFld.getValueUndefined(0);
        generalOptions.putInt(AUTO_SAVE_INTERVAL_PROP, interval);
        AutoSaveManager.getInstance().setSaveInterval(interval);
        // ToolTipManager's shared instance controls tooltips for every Swing component in the
        // application, not only this page.
        ToolTipManager.sharedInstance().setEnabled(_showToolTipsCheck.isSelected());
        Browser.getBrowserFrame().getDesktop().setCascadeFrameOnAdd(_cascadeInternalWindowsCheck.isSelected());
        return true;
    }

    /**
     * The tab title is looked up as localized text on each call.
     */
    @Override
    public String getTabName()
    {
        return BrowserI18n.getI18n("GeneralOptionsPage.Pagename").getText();
    }
    
}
