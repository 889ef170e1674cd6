/*
 * Properties page that lets the user view and edit the DSS message level. fillPanel loads the
 * "DssDebug" value from the "Debug" preferences node into an integer field. savePanel writes it
 * back and passes it to Heclib.zset under "MLEVEL". The static setDssDebug applies the stored
 * level without building the panel. All three read or write that same preference key.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import hec.heclib.util.Heclib;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import rma.swing.RmaInsets;
import rma.swing.RmaJIntegerField;
import rma.util.RMAConst;

/**
 * Properties page for the debug settings, such as the DSS message level.
 */
public class DebugPanel extends PropertiesPage
{

    private RmaJIntegerField _dssDebugFld;
    private String _tabName;

    public DebugPanel(CommandManager manager)
    {
        super(new GridBagLayout());

        setCommandManager(manager);
        // The field is built here, so it exists before fillPanel or savePanel use it.
        buildControls();
        initListeners();
    }

    protected void buildControls()
    {
        _tabName = BrowserI18n.getI18n("DebugPanel.Title").getText();

        JLabel lab = BrowserI18n.getI18n("DebugPanel.Label.Dss").createJLabel();

        GridBagConstraints gbc = new GridBagConstraints();

        // Dss Level
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.00;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        add(lab, gbc);


        _dssDebugFld = new RmaJIntegerField();
        lab.setLabelFor(_dssDebugFld);
        gbc.gridx = 1;
        gbc.gridy = 0;
        // Only this column has horizontal weight, so with HORIZONTAL fill the field takes all
        // extra width while the label keeps its natural size.
        gbc.weightx = 1.0;
        // The small vertical weight gives row 0 the spare height, and NORTHWEST anchoring keeps
        // both controls at the top.
        gbc.weighty = 0.01;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_dssDebugFld, gbc);
    }

    private void initListeners()
    {
        System.out.println("addListeners TODO implement me");
    }

    @Override
    public void fillPanel(Project project)
    {
        Preferences debugPrefs = Browser.getBrowserFrame().getPreferences().getNode("Debug");

        int x;

        // dss debug level
        x = debugPrefs.getInt("DssDebug", 3);
        _dssDebugFld.setValue(x);
    }

    /**
     *  Returning true means the save was successfull;
     */
    @Override
    public boolean savePanel(Project project)
    {
        Preferences debugPrefs = Browser.getBrowserFrame().getPreferences().getNode("Debug");

        int x;

        // dss debug level
        x = _dssDebugFld.getValueUndefined();
        // An invalid value leaves both the preference and the level unchanged, but the method
        // still returns true.
        if (RMAConst.isValidValue(x))
        {
            debugPrefs.putInt("DssDebug", x);
            Heclib.zset("MLEVEL", "", x);
        }

        return true;
    }

    /**
     *  Set the DSS message level from the saved debug preference.
     */
    public static void setDssDebug()
    {
        Preferences debugPrefs = Browser.getBrowserFrame().getPreferences().getNode("Debug");
        Heclib.zset("MLEVEL", "", debugPrefs.getInt("DssDebug", 3));
    }

    @Override
    public String getTabName()
    {
        return _tabName;
    }
}
