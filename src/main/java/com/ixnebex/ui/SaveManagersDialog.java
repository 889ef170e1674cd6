/*
 * Lists a project's modified, non-transitory managers in a two-column table and lets the user
 * choose which ones to save. Column 0 holds the check box and column 1 holds the manager itself.
 * The constructor builds the controls, fills the table, and opens the dialog only when at least
 * one row exists. For a read-only project it clears every check box instead of opening the dialog.
 * The select-all and deselect-all buttons rewrite column 0, and saveSelectedManagers later saves
 * the manager in each row that is still checked.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

public class SaveManagersDialog extends RmaJDialog 
{
    private RmaJTable _modifiedManagersTable;
    private JButton _deselectAllButton;    
    private JButton _selectAllButton;
    private ButtonCmdPanel _cmdPanel;
    protected boolean _canceled;
    
    public SaveManagersDialog(Frame owner, Project project)
    {
        super(owner, true);
        
        buildControls();
        // fillForm must run after buildControls because it appends rows to the table created
        // there.
        fillForm(project);
        // With no qualifying managers the dialog is neither packed nor shown, so the caller is
        // left with an invisible dialog and an empty table.
        if(_modifiedManagersTable.getRowCount() > 0) {
            pack();
            setLocationRelativeTo(getParent());
            // Read-only projects never show the dialog; every row is unchecked instead, so a later
            // saveSelectedManagers call saves nothing.
            if (project.isReadOnly()) {
                deselectAllAction();
            } else {
                setVisible(true);
            }
        }
    }

    protected void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());
        setTitle(BrowserI18n.getI18n("SaveManagersDialog.Title").getText());
        
        JLabel tableLabel = BrowserI18n.getI18n("SaveManagersDialog.TableLabel").createJLabel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets = RmaInsets.insets(5, 5, 0, 5);        
        getContentPane().add(tableLabel, constraints);
        
        String[] columnNames = 
        {
            BrowserI18n.getI18n("SaveManagersDialog.TableHeader1").getText(),
            BrowserI18n.getI18n("SaveManagersDialog.TableHeader2").getText()
        };
        
        _modifiedManagersTable = new RmaJTable(this, columnNames)
        {
            public Dimension getPreferredScrollableViewportSize()
            {
                Dimension dim = super.getPreferredScrollableViewportSize();
                // Only the viewport height is fixed, at 200 pixels; the width still comes from the
                // table's columns.
                dim.height = 200;
                return dim;
            }
        };        
        _modifiedManagersTable.setAddRemoveEnabled(false);
        // Column 1 holds the Manager object that saveSelectedManagers casts back, so it is made
        // non-editable, while column 0 gets a check-box editor.
        _modifiedManagersTable.setColumnEnabled(false, 1);
        _modifiedManagersTable.setCheckBoxCellEditor(0);
        // Increase the height of each row to account for the check boxes.
        _modifiedManagersTable.setRowHeight(_modifiedManagersTable.getRowHeight() + 5);     
        
        constraints.gridy++;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        getContentPane().add(_modifiedManagersTable.getScrollPane(), constraints);
        
        JPanel panel = new JPanel(new GridBagLayout());
        constraints.gridy++;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weighty = 0.0;
        constraints.insets = RmaInsets.insets(5, 5, 10, 5);        
        getContentPane().add(panel, constraints);
        
        _selectAllButton = BrowserI18n.getI18n("SaveManagersDialog.SelectAllButton").createJButton();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.insets = RmaInsets.insets(5, 5, 0, 5);
        // The same constraints object is reused inside the inner panel, so both buttons sit in
        // that panel's row 2, at columns 0 and 1.
        panel.add(_selectAllButton, constraints);
        
        _deselectAllButton = BrowserI18n.getI18n("SaveManagersDialog.DeSelectAllButton").createJButton();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 1;
        panel.add(_deselectAllButton, constraints);
        
        _cmdPanel = new ButtonCmdPanel(12);
        constraints.gridy++;
        // gridx was set to 1 for the deselect button, so it must go back to 0 before the command
        // panel is placed in row 3 of the content pane.
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0.0;
        constraints.weightx = 1.0;
        getContentPane().add(_cmdPanel, constraints);
        
        _cmdPanel.addCmdPanelListener(new SaveManagersButtonListener(this));
        _selectAllButton.addActionListener(new SaveManagersSelectAllListener(this));
        _deselectAllButton.addActionListener(new SaveManagersDeselectAllListener(this));
    }
    
    public void selectAllAction()
    {
        selectAction(true);
    }

    public void deselectAllAction()
    {
        selectAction(false);
    }
    
    /**
     * Writes Boolean values into column 0 of every row; saveSelectedManagers reads them back
     * through toString as "true" or "false".
     */
    protected void selectAction(boolean selectAll)
    {
        for(int row = 0; row < _modifiedManagersTable.getRowCount(); row++)
        {
            _modifiedManagersTable.setValueAt(selectAll ? Boolean.TRUE :  Boolean.FALSE, row, 0);
        }
    }
    
    protected boolean saveSelectedManagers()
    {
        int numRows = _modifiedManagersTable.getRowCount();
        for(int row = 0; row < numRows; row++)
        {
            // Column 0 may hold the string "true" put there by fillForm, or a Boolean from the
            // check-box editor or selectAction; comparing toString case-insensitively with "true"
            // treats both forms alike.
            String cellVal = _modifiedManagersTable.getValueAt(row, 0).toString();
            if("true".equalsIgnoreCase(cellVal))
            {
                ((Manager) _modifiedManagersTable.getValueAt(row, 1)).saveData();
            }
        }
        // Returns true in every case; an exception thrown by saveData is not caught here.
        return true;
    }
    
    protected void fillForm(Project project) 
    {
        // Clears earlier rows so that refilling the table does not duplicate entries.
        _modifiedManagersTable.deleteCells();
        List managerProxyList = project.getManagerProxyList();
        for(int i = 0; i < managerProxyList.size(); i++)
        {
            ManagerProxy managerProxy = (ManagerProxy) managerProxyList.get(i);
            if(managerProxy != null)
            {
                // Null entries in the proxy list are skipped, and a row is added only for a proxy
                // that is modified and not transitory.
                if(managerProxy.isModified() && !managerProxy.isTransitory())
                {
                    Vector v = new Vector(2);
                    // Each row starts checked, so by default every listed manager will be saved.
                    v.add("true");
                    v.add( managerProxy.getManager());
                    _modifiedManagersTable.appendRow(v);
                }
            }
        }
    }
    
    public boolean isCanceled()
    {
        return _canceled;       
    }
}
