package com.ixnebex.ui;

import com.ixnebex.swing.RmaFileChooserField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * Class OptionsDialog handles asking the users for preference settings.
 *
 */
class RmaStack$OptionsDialog
    extends    RmaJDialog
{
    /// GUI Components in the dialog.
    private RmaFileChooserField _jdkDirFld;
    private ButtonCmdPanel      _cmdPanel;

    /// Whether the dialog was canceled
    protected boolean          _canceled;
    final RmaStack stack;

    public RmaStack$OptionsDialog(RmaStack frame, String jdkDir)
    {
        // Modal, so setVisible in the caller blocks until the user closes the dialog.
        super(frame, true);
        this.stack = frame;
        buildControls();
        addListeners();

        // The text is set after the controls exist and before pack, so the field is sized for the
        // stored path.
        _jdkDirFld.setText(jdkDir);
        pack();
        setLocationRelativeTo(getParent());
    }


    protected void buildControls()
    {
        GridBagConstraints      constraints;
        JLabel                  jdkDirLbl;


        setTitle("Options");

        getContentPane().setLayout(new GridBagLayout());

        /// Add all the layout components to the panel...
        jdkDirLbl = new JLabel("JDK Directory:");
        jdkDirLbl.setDisplayedMnemonic('J');
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.weightx    = 0.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(jdkDirLbl, constraints);

        this._jdkDirFld = new RmaFileChooserField();
        // The chooser picks directories, because a JDK home is expected, not a file.
        this._jdkDirFld.setOpenDirectory();
        jdkDirLbl.setLabelFor(this._jdkDirFld);
        constraints = new GridBagConstraints();
        constraints.gridx      = 1;
        constraints.gridy      = 0;
        constraints.weightx    = 1.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(this._jdkDirFld, constraints);

        _cmdPanel = new ButtonCmdPanel(12);
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        // A high row index keeps the button panel below any rows added later.
        constraints.gridy      = 10;
        constraints.weightx    = 1.0;
        // A tiny weight gives the button row the leftover height so it stays at the bottom.
        constraints.weighty    = 0.00001;
        constraints.gridwidth  = 2;
        constraints.anchor     = GridBagConstraints.SOUTHWEST;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, constraints);

    }


    protected void addListeners()
    {
        // The button listener sets _canceled and closes the dialog.
        _cmdPanel.addCmdPanelListener( new RmaStackOptionsButtonListener(this) );
    }


    /**
     * getJdkDir returns the jdk directory the user entered.
     *
     * @return the jdk directory entered in the dialog.
     */
    public String getJdkDir()
    {
        return this._jdkDirFld.getPath();
    }


    /**
     * isCanceled reports whether or not the dialog was canceled or OK'd.
     *
     * @return true if user selected cancel.  false if OK was selected.
     */
    public boolean isCanceled()
    {
        return this._canceled;
    }

}
