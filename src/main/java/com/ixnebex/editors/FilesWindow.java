/*
 * Shows a frame holding a FilesTab filled from the current project, with a command button panel
 * under it. The constructor builds the controls, attaches the button listener, fills the tab,
 * packs and centres. It then lets the saved preferences for the "FilesWindow" key override that
 * size and location, and hiding the window stores them again under the same key.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;
import com.ixnebex.model.Project;
import com.ixnebex.ui.FilesTab;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;

public class FilesWindow extends RmaJFrame {

    private FilesTab _filesTab;
    private ButtonCmdPanel _cmdPanel;

    public FilesWindow() {

        buildControls();
        addListeners();
        fillPanel();
        pack();
        setLocationRelativeTo(null);
        setSizeAndLocation();
    }

    protected void buildControls() {

        getContentPane().setLayout(new GridBagLayout());

        setTitle(BrowserI18n.getI18n("FilesWindow.Title").getText());

        _filesTab = new FilesTab();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = GridBagConstraints.RELATIVE;
        // REMAINDER ends the row, so the tab and the button panel each get their own row, in the
        // order they are added.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        // Only the tab has vertical weight, so resizing grows it while the button panel keeps its
        // height.
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_filesTab, c);

        _cmdPanel = new ButtonCmdPanel(256);
        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, c);
    }

    protected void addListeners() {

        _cmdPanel.addCmdPanelListener(new FilesWindowButtonListener(this));
    }

    protected void fillPanel() {

        // Needs a current project. The tab is filled once, at construction, and this class does
        // not refill it later.
        _filesTab.fillPanel(Project.getCurrentProject());
    }

    protected void setSizeAndLocation() {

        Browser.getBrowserFrame().getPreferences().
                setWindowSizeLocation(this, "FilesWindow");
    }

    @Override
    public void setVisible(boolean visible) {

        // Saving happens after hiding, on every setVisible(false), so setSizeAndLocation restores
        // the last size and position next time.
        super.setVisible(visible);
        if (!visible) {
            Browser.getBrowserFrame().getPreferences().
                    saveWindowSizeLocation(this, "FilesWindow");
        }
    }
}
