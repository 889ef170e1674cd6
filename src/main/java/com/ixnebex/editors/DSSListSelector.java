package com.ixnebex.editors;

import hec.dssgui.ListSelection;

import java.awt.event.ActionEvent;
import java.util.Observable;

import javax.swing.JButton;

import rma.util.RMAUtil;

/**
 * Subclass of ListSelection that adds some functionality.
 * 
 * For Javadocs regarding specific methods please refer to the superClass
 * ListSelection.
 * 
 */
public class DSSListSelector extends ListSelection {

    private DSSListSelectorParent _parent = null;
    private boolean _addPressed = false, _replacePressed = false;
    /**
     * Path selection mode 1 is set after the superclass builds the dialog.
     */
    public DSSListSelector(DSSListSelectorParent parent,String filename,int selectionMode, boolean showPartParams,
            boolean showSingleFilename) {
        super(filename,selectionMode,showPartParams,showSingleFilename);
        _parent = parent;
        setPathSelectionMode(1);
        
        //hide the add button and relabel the replace button.
        JButton addButton = (JButton) RMAUtil.findButtonFromText(JButton.class,"Add Pathnames",getContentPane());
        if(addButton != null )
            addButton.setVisible(false);
        JButton replaceButton = (JButton) RMAUtil.findButtonFromText(JButton.class,"Replace Pathnames",getContentPane());
        if(replaceButton != null )
            replaceButton.setText("Set Pathname");
        
        //add a hidden button to the toolbar.
        JButton b = new JButton();
        b.setVisible(false);
        // An invisible button is appended to the inherited toolbar.
        jToolBar1.add(b);
        // Closing from the window frame does nothing; the dialog ends through cancel or a
        // selection so the parent is always told.
        setDefaultCloseOperation(ListSelection.DO_NOTHING_ON_CLOSE);
    }

    public void update(java.util.Observable observed, Object arg) {
        // Add and replace are handled here; every other event goes once to the superclass at the
        // end of this method.
       if(arg instanceof ActionEvent)
        {
            ActionEvent event = (ActionEvent)arg;
            
            // Add and replace both report a confirmed selection to the parent and return without
            // the superclass call.
            if("addPathnames".equalsIgnoreCase(event.getActionCommand()))
            {
                addPathnames_actionPerformed(event);
                return;
            }
            if("replacePathnames".equalsIgnoreCase(event.getActionCommand()))
            {
                replacePathnames_actionPerformed(event);
                return;
            }
        }
        
        super.update(observed, arg);
    }

    public String getFileName()
    {
        return fileName.getText();
    }

    protected void miCancel_actionPerformed()
    {
        // The parent is told of the cancel before the dialog exits.
        _parent.dssListSelectorClosed(false,this);
        exitProgram();
    }

    protected void selectTool_actionPerformed()
    {
        // Selecting reports success but leaves the dialog open.
        _parent.dssListSelectorClosed(true,this);
    }

    protected void addPathnames_actionPerformed(ActionEvent e)
    {
       _parent.dssListSelectorClosed(true,this); 
    }

    protected void replacePathnames_actionPerformed(ActionEvent e)
    {
        _parent.dssListSelectorClosed(true,this);
    }
}
