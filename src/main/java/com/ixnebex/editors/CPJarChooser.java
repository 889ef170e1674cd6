package com.ixnebex.editors;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

/**
 * <p>
 * Title: CPJarChooser</p>
 * <p>
 * Description: JarChooser Dialog for ManifestEditor.</p>
 */
class CPJarChooser extends RmaJDialog {

    private RmaJList _jarList;
    private ButtonCmdPanel _cmdPanel;
    protected boolean _canceled;
    /**
     * reference to the editor who created this dialog
     */
    final ManifestEditor owner;

    /**
     * main ctor
     *
     * @param owner the ManifestEditor frame that owns this entity
     */
    public CPJarChooser(ManifestEditor owner) {
        super(owner, true);
        this.owner = owner;
        buildControls();
        addListeners();
        fillForm();
        this.pack();
        this.setLocationRelativeTo(owner);
    }

    /**
     * build all the gui widgets.
     */
    protected void buildControls() {
        getContentPane().setLayout(new GridBagLayout());
        setTitle("Select Jars");

        JLabel l1 = new JLabel("Jars in Classpath");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(l1, gbc);

        _jarList = new RmaJList();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        JScrollPane scrollPane = new JScrollPane(_jarList);
        getContentPane().add(scrollPane, gbc);

        // The value 36 is passed to ButtonCmdPanel exactly as given; the button listener sets
        // _canceled from the buttons it reports.
        _cmdPanel = new ButtonCmdPanel(36);
        gbc.gridx = 0;
        // A gridy of 10 just places the button row below the list at gridy 1; the empty rows
        // between have no height.
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, gbc);

    }

    /**
     * add gui listeners.
     */
    protected void addListeners() {
        _cmdPanel.addCmdPanelListener(new CPJarChooserButtonListener(this));
    }

    /**
     * populate the dialog with all the jars from the current System classpath.
     */
    protected void fillForm() {
        String cpath = System.getProperty("java.class.path");
        // The class path is split on the platform separator, for example "a.jar;lib\\b.jar" on
        // Windows, which gives two tokens.
        StringTokenizer stk = new StringTokenizer(cpath, File.pathSeparator);

        List<String> jars = new ArrayList<String>();
        while (stk.hasMoreTokens()) {
            String cp = stk.nextToken();
            String ext = RMAIO.getFileExtension(cp);
            // Only entries whose extension is exactly ".jar" are kept, in lowercase as the
            // comparison requires; directories and ".JAR" entries are dropped.
            if (".jar".equals(ext)) {
                jars.add(cp);
            }
        }

        // An empty class path gives an empty list rather than an error.
        RmaListModel model = new RmaListModel(true, jars);
        this._jarList.setModel(model);
    }

    /**
     * determine if user abandoned this dialog or not.
     *
     * @return true if user abandoned this dialog, false otherwise.
     */
    public boolean isCanceled() {
        return this._canceled;
    }

    /**
     * get all the selected jar file entries.
     *
     * @return an Array of File objects that represent the jar files that
     * where selected, or null if the list returned no selection.
     */
    public File[] getSelectedJars() {
        // With nothing selected this is usually an empty array, so callers can get a zero-length
        // result rather than null.
        Object[] objs = _jarList.getSelectedValues();
        if (objs == null) {
            return null;
        }

        File[] files = new File[objs.length];
        for (int i = 0; i < objs.length; i++) {
            // Each path is taken as written on the class path, so relative entries stay relative
            // to the working directory.
            files[i] = new File(objs[i].toString());
        }
        return files;
    }
}
