/*
 * A modal dialog that asks the user for a layout name while showing the layouts that already
 * exist. The constructor stores the frame and directory, builds the controls and then blocks in
 * setVisible(true) until the dialog closes. fillForm takes the existing file names from the
 * frame's layout manager, strips their extensions, and uses them both for the list model and for
 * an input verifier on the name field. Listener classes in the same package reach the private
 * fields through the static accessors. After the dialog closes, the caller reads getLayoutName.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

public class NameLayoutDialog extends RmaJDialog 
{
	private RmaJTextField _nameFld;
	private RmaJList _existingLayoutsList;
	private ButtonCmdPanel _cmdPanel;
	private String _layoutDir;
	private BrowserFrame _browserFrame;
	/** Only OK clears this, so closing the window counts as a cancel. */
	private boolean _canceled = true;
	
	/** Constructor */
    public NameLayoutDialog(BrowserFrame browserFrame, String layoutDir)
    {
        // Passing true makes the dialog modal, so the setVisible(true) call below does not return
        // until the dialog is hidden. By the time the constructor returns, the user's choice is
        // already recorded.
        super(browserFrame, true);
        _browserFrame = browserFrame;
	    _layoutDir = layoutDir;
	    // Both fields must be assigned before this call, because fillForm, which buildControls
	    // calls, reads _browserFrame.
	    buildControls();
		setVisible(true);
	}

	/** Method to build the dialog */
    protected void buildControls()
    {
		getContentPane().setLayout(new GridBagLayout());

        // set title 
        setTitle(BrowserI18n.getI18n("NameLayoutDialog.Title").getText());

        // build Layout Name field
        // create Layout Name label and field 
        JLabel nameLbl = BrowserI18n.getI18n("NameLayoutDialog.NameLabel").createJLabel();
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;	
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        getContentPane().add(nameLbl, gbc);

		_nameFld = new RmaJTextField();
        gbc.gridx++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        getContentPane().add(_nameFld, gbc);
        
        JLabel existingLabel = BrowserI18n.getI18n("NameLayoutDialog.ExisingLabel").createJLabel();
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        getContentPane().add(existingLabel, gbc);

        // create existing layouts list
        _existingLayoutsList = new RmaJList()
        {
            // override this method to give the list a preferred visible size of about four items...
            public Dimension getPreferredScrollableViewportSize()
            {
                // Only the viewport size is replaced. The preferred size is fixed at 150 by 100
                // pixels whatever the list holds.
                Dimension d = super.getPreferredScrollableViewportSize();
                // width = ~20 characters (assuming each char uses ~8 pixels)
                d.width = 150; 
                // height = 4 items in the list (approx)
                d.height = 100;
                return d;
            }
        };
	    _existingLayoutsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    gbc.gridx++;
	    gbc.weightx = 1.0;
	    // The list is the only component given a nonzero weighty, so it takes the extra vertical
	    // space when the dialog is resized.
	    gbc.weighty = 0.5;
	    gbc.fill = GridBagConstraints.BOTH;
	    getContentPane().add(new JScrollPane(_existingLayoutsList), gbc);
	
        _cmdPanel = new ButtonCmdPanel(12);
		gbc.gridx = 0;
	    gbc.gridy++;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weighty = 0;
	    // The button panel spans both grid columns, below the label and field pairs.
	    gbc.gridwidth = 2;
        getContentPane().add(_cmdPanel, gbc);
        _cmdPanel.addCmdPanelListener(new NameLayoutDialogButtonListener(this));
        
        _existingLayoutsList.addListSelectionListener(new NameLayoutDialogSelectionListener(this));
		
        // This must run after _nameFld and _existingLayoutsList exist, because it installs the
        // verifier and the model on them. pack() follows so the size reflects the filled list.
        fillForm();
        pack();
        setLocationRelativeTo(getParent());
    }
    
    protected void fillForm()
    {
        // Without a frame, the list stays empty and the name field gets no verifier.
        if(_browserFrame == null)
            return;
        
        // build list model for existing layouts
        RmaListModel model = new RmaListModel(true);
        String[] fileNameList = _browserFrame.getLayoutManager().getLayoutFilesList();
        List list = new ArrayList(fileNameList.length);
        for(int i = 0; i < fileNameList.length; ++i) {
        	// get rid of file extension
        	String fileName = RMAIO.getFileNameNoExtension(fileNameList[i]);
        	list.add(fileName);
        }
        model.addAll(list);
        
        // create input verifier to warn user about overwriting existing files.
        OverwriteInputVerifier ooverwriteInputVerifier = new OverwriteInputVerifier(list);
        _nameFld.setInputVerifier(ooverwriteInputVerifier);
        
        _existingLayoutsList.setModel(model);
    }

    public String getLayoutName()
    {
        // _canceled starts true, so a name comes back only after setCanceled(dialog, false) has
        // run. An empty field also yields null.
        if(_canceled || _nameFld.getText().length() == 0)
            return null;
        String name = _nameFld.getText();
        // For example, "plan" becomes "plan.xml", while "plan.xml" is returned unchanged.
        if(!name.endsWith(".xml"))
            name = name.concat(".xml");
        return name;
    }

    /**
     * These static accessors let the separate listener classes change the dialog's state and read
     * its fields.
     */
    static void setCanceled(NameLayoutDialog dialog, boolean canceled)
    {
        dialog._canceled = canceled;
    }

    static RmaJList getExistingLayoutsList(NameLayoutDialog dialog)
    {
        return dialog._existingLayoutsList;
    }

    static RmaJTextField getNameField(NameLayoutDialog dialog)
    {
        return dialog._nameFld;
    }
}
