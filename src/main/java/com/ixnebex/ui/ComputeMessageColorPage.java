/*
 * Lets the user pick the colors for normal, warning and error compute messages and stores each one
 * as a color string under the "ComputeMessages" preferences node. The constructor builds three
 * label and color-combo rows. fillPanel parses each stored string into its combo, falling back to
 * black, orange and red. savePanel turns each combo's color back into a string under the same key.
 * ComputeProgressPanel.compute reads the same node and keys, written there as literals, so a saved
 * choice applies from the next compute.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import rma.swing.RmaColor;
import rma.swing.RmaInsets;
import rma.swing.RmaJColorComboBox;

public class ComputeMessageColorPage extends PropertiesPage {

    /**
     * Name of the child preferences node that holds all three colors; each message kind is stored
     * under its own key constant below.
     */
    public static final String COMPUTE_MESSAGE_COLOR_NODE_NAME = "ComputeMessages";
    public static final String NORMAL_MSG_PREF_NAME = "NormalMessage";
    public static final String WARNING_MSG_PREF_NAME = "WarningMessage";
    public static final String ERROR_MSG_PREF_NAME = "ErrorMessage";
    private RmaJColorComboBox _normalColorCombo;
    private RmaJColorComboBox _warningColorCombo;
    private RmaJColorComboBox _errorColorCombo;
    /**
     * Localized tab title, fetched once in buildControls and then returned unchanged by
     * getTabName.
     */
    private String _tabName;

    /**
     * The controls are built here, so the combos exist before any call to fillPanel or savePanel.
     */
    public ComputeMessageColorPage(CommandManager commandMgr) {

        super(new GridBagLayout());
        this.setCommandManager(commandMgr);
        buildControls();
    }
    /**
     * Lays out a three-row grid: column 0 holds a label with weightx 0, and column 1 holds a combo
     * with weightx 1 and horizontal fill, so the combos take all extra width.
     */
    protected void buildControls() {

        _tabName = BrowserI18n.getI18n("ComputeMsgColorPage.TabName").getText();

        JLabel lbl = BrowserI18n.getI18n("ComputeMsgColorPage.Label.Normal").createJLabel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(lbl, gbc);

        _normalColorCombo = new RmaJColorComboBox();
        // Links the label to its combo, so the label's mnemonic and accessible name apply to the
        // combo.
        lbl.setLabelFor(_normalColorCombo);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_normalColorCombo, gbc);

        lbl = BrowserI18n.getI18n("ComputeMsgColorPage.Label.Warning").createJLabel();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(lbl, gbc);

        _warningColorCombo = new RmaJColorComboBox();
        lbl.setLabelFor(_warningColorCombo);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_warningColorCombo, gbc);


        lbl = BrowserI18n.getI18n("ComputeMsgColorPage.Label.Error").createJLabel();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(lbl, gbc);

        _errorColorCombo = new RmaJColorComboBox();
        lbl.setLabelFor(_errorColorCombo);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        // The other rows have weighty 0, so even this tiny nonzero weight gives all extra height
        // to the last row; with NORTHWEST anchoring, the rows stay packed at the top.
        gbc.weighty = .00001;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_errorColorCombo, gbc);
    }

    @Override
    public void fillPanel(Project prj) {

        // The project argument is not used: the colors live in the browser's application
        // preferences, not in the project.
        Preferences compMsgPrefs = Browser.getBrowserFrame().getPreferences().getNode(COMPUTE_MESSAGE_COLOR_NODE_NAME);
        loadColor(compMsgPrefs, NORMAL_MSG_PREF_NAME, "black", _normalColorCombo);
        loadColor(compMsgPrefs, WARNING_MSG_PREF_NAME, "orange", _warningColorCombo);
        loadColor(compMsgPrefs, ERROR_MSG_PREF_NAME, "red", _errorColorCombo);
    }

    /**
     * A missing key yields the given default name; the string is parsed with RmaColor and selected
     * in the combo.
     */
    private void loadColor(Preferences prefsNode, String prefName, String defaultColor, RmaJColorComboBox combo) {

        String colorStr = prefsNode.get(prefName, defaultColor);
        combo.setSelectedColor(RmaColor.parseColorString(colorStr));
    }

    @Override
    public String getTabName() {
        return _tabName;
    }

    /**
     * Writes the current combo selections straight to preferences and always reports success.
     */
    @Override
    public boolean savePanel(Project prj) {
        Preferences compMsgPrefs = Browser.getBrowserFrame().getPreferences().getNode(COMPUTE_MESSAGE_COLOR_NODE_NAME);
        saveColor(compMsgPrefs, NORMAL_MSG_PREF_NAME, _normalColorCombo);
        saveColor(compMsgPrefs, WARNING_MSG_PREF_NAME, _warningColorCombo);
        saveColor(compMsgPrefs, ERROR_MSG_PREF_NAME, _errorColorCombo);
        return true;
    }

    /**
     * Uses RmaColor.color2String, which produces the form that loadColor later parses with
     * RmaColor.parseColorString.
     */
    private void saveColor(Preferences prefsNode, String prefName, RmaJColorComboBox combo) {

        Color color = combo.getSelectedColor();
        String colorStr = RmaColor.color2String(color);
        prefsNode.put(prefName, colorStr);
    }
}
