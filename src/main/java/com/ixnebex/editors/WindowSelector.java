/*
 * Lists the visible internal frames of the browser desktop in a one-column table and lets the user
 * close, activate or move them. The constructor builds the whole dialog, fills the table and shows
 * it, so the rows are a snapshot until fillForm runs again. Each row holds a WindowEntry that
 * wraps one frame. Selection changes go through rowSelectionChangedAction, which enables the
 * buttons. Static accessors expose the table and the activate button to other classes in the
 * package.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.Localizer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

/**
 * Dialog listing the visible internal frames of the browser desktop,
 * allowing them to be closed, activated or moved to the corner.
 *
 * @see RmaJTable
 *
 */
public class WindowSelector extends RmaJDialog {

    private RmaJTable _windowTable;

    private JButton _closeWindowsBtn;
    private JButton _selectAllWindowsBtn;
    private JButton _activateWindowBtn;
    private ButtonCmdPanel _cmdPanel;
    /**
     * Source of the desktop whose frames are listed. It is set before buildControls runs, because
     * fillForm reads it.
     */
    private BrowserFrame _browserFrame;
    private JMenuItem _moveTomenuItem;

    public WindowSelector(BrowserFrame parent) {
        super(parent, false);
        _browserFrame = parent;
        // buildControls ends with setVisible(true), so the dialog is shown before the constructor
        // returns.
        buildControls();
    }

    protected void buildControls() {
        getContentPane().setLayout(new GridBagLayout());

        //
        // Set the title and table description
        //
        setTitle(Localizer.getI18n("WindowSelector.Title").getText());

        //
        // Create the table object whose only
        // column lists the open windows
        //
        String[] columnNames = {Localizer.getI18n("WindowSelector.TableColumn1").getText()};
        // Anonymous subclass that fixes the viewport height at 200 pixels whatever the row count,
        // and gives each row a tooltip describing its frame.
        _windowTable = new RmaJTable(this, columnNames) {
            public java.awt.Dimension getPreferredScrollableViewportSize() {
                java.awt.Dimension dim = super.getPreferredScrollableViewportSize();
                dim.height = 200;
                return dim;
            }

            public String getToolTipText(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                // -1 means the pointer is over no row, so the default tooltip is used.
                if (row == -1) {
                    return super.getToolTipText(e);
                }
                // Column 0 holds the WindowEntry, and its frame supplies the title, state, size,
                // location and layer as HTML lines.
                WindowEntry we = (WindowEntry) getValueAt(row, 0);
                JInternalFrame ji = we.window;
                StringBuffer sb = new StringBuffer();
                sb.append("<html>Title:");
                sb.append(ji.getTitle());
                sb.append("<br>");
                sb.append("State:");
                {
                    String state = "Normal";
                    // Maximized is checked before iconized, so a frame that reports both shows as
                    // Maximized.
                    if (ji.isMaximum()) {
                        state = "Maximized";
                    } else if (ji.isIcon()) {
                        state = "Iconized";
                    }
                    sb.append(state);
                }
                sb.append("<br>");
                sb.append("Size:");
                sb.append(ji.getWidth());
                sb.append("x");
                sb.append(ji.getHeight());
                sb.append("<br>");
                sb.append("Location:");
                sb.append(ji.getX());
                sb.append(",");
                sb.append(ji.getY());
                sb.append("<br>");
                sb.append("Layer:");
                sb.append(ji.getLayer());
                sb.append("<br>");
                sb.append("</html>");
                return sb.toString();
            }
        };

        _windowTable.getSelectionModel().addListSelectionListener(new WindowSelectorSelectionListener(this));

        _moveTomenuItem = Localizer.getI18n("WindowSelector.MoveToMenu").createMenuItem();
        _windowTable.addPopupItem(_moveTomenuItem, 0);

        //
        // Disable adding/removing lines
        // since the user is only selecting
        // from the open windows.
        //
        _windowTable.setAddRemoveEnabled(false);

        //
        // Disable editing
        //
        _windowTable.setEditable(false);

        //
        // Set the constraints for the
        // RmaJTable object
        //
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridheight = 1;
        gc.gridwidth = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0f;
        gc.weighty = 1.0f;
        gc.insets = RmaInsets.insets(5, 5, 0, 5);

        // The table is added through its scroll pane in row 0 and takes all extra width and
        // height.
        getContentPane().add(_windowTable.getScrollPane(), gc);

        //
        // Build the panel containing
        // the three buttons
        // Close Window(s)
        // Select All
        // Activate Window
        //
        JPanel tmpPanel = new JPanel(new GridBagLayout());

        // The same constraints object is reused, so gridx 0, the NORTHWEST anchor and the 5,5,0,5
        // insets carry over. Zero weights keep the button row at its preferred size.
        gc.gridy = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.NONE;

        getContentPane().add(tmpPanel, gc);

        //
        // Build the Remove (Close Window(s)) button
        // it is greyed out initially because there
        // initially is no selection
        //
        _closeWindowsBtn = Localizer.getI18n("WindowSelector.CloseWindowButton").createJButton();
        // Stays disabled until rowSelectionChangedAction sees a selection.
        _closeWindowsBtn.setEnabled(false);

        // Inside tmpPanel the buttons sit in row 0, columns 0 to 2, still with no weight, no fill
        // and the inherited insets.
        gc.gridy = 0;

        tmpPanel.add(_closeWindowsBtn, gc);

        //
        // Build the Select All button
        //
        _selectAllWindowsBtn = Localizer.getI18n("WindowSelector.SelectAllButton").createJButton();

        gc.gridx = 1;

        tmpPanel.add(_selectAllWindowsBtn, gc);

        //
        // Build the Activate button
        //
        _activateWindowBtn = Localizer.getI18n("WindowSelector.ActivateWindowButton").createJButton();
        // Activation needs exactly one selected row, so this button also starts disabled.
        _activateWindowBtn.setEnabled(false);

        gc.gridx = 2;

        tmpPanel.add(_activateWindowBtn, gc);

        //
        // Build the command button panel
        //

        _cmdPanel = new ButtonCmdPanel(256);
        // Row 2 of the content pane: the command panel stretches across the full width and is
        // anchored to the bottom.
        gc.gridy = 2;
        gc.gridx = 0;
        gc.weightx = 1.0f;
        gc.anchor = GridBagConstraints.SOUTH;
        gc.fill = GridBagConstraints.HORIZONTAL;

        getContentPane().add(_cmdPanel, gc);

        //
        // Add Listeners
        //
        _windowTable.addMouseListener(new WindowSelectorMouseListener(this));
        _cmdPanel.addCmdPanelListener(new WindowSelectorButtonListener(this));
        _closeWindowsBtn.addActionListener(new WindowCloseButtonListener(this));
        _selectAllWindowsBtn.addActionListener(new WindowSelectorSelectAllListener(this));
        _activateWindowBtn.addActionListener(new WindowSelectorActivateListener(this));
        _moveTomenuItem.addActionListener(new WindowCornerListener(this));

        // fillForm runs before pack and setVisible, so the dialog first appears already listing
        // the current frames.
        fillForm();

        //
        // Set size and location on screen
        //
        pack();
        setLocationRelativeTo(getParent());

        //
        // Make the dialog visible
        //
        setVisible(true);
    }

    protected void moveWindowToCorner() {
        int row = _windowTable.getSelectedRow();
        // With no selected row the index is negative and nothing is moved.
        if (row < 0) {
            return;
        }
        WindowEntry we = (WindowEntry) _windowTable.getValueAt(row, 0);
        if (we == null) {
            return;
        }
        // Places the frame at the top-left of its desktop and keeps its size.
        we.window.setLocation(0, 0);
    }

    protected void rowSelectionChangedAction() {
        // Close works on any non-empty selection, but activate needs exactly one row. For example,
        // 0 rows disable both buttons, 3 rows enable only close, and 1 row enables both.
        int[] selectedRows = _windowTable.getSelectedRows();
        if (selectedRows == null || selectedRows.length == 0) {
            _closeWindowsBtn.setEnabled(false);
            _activateWindowBtn.setEnabled(false);
        } else if (selectedRows.length > 1) {
            _closeWindowsBtn.setEnabled(true);
            _activateWindowBtn.setEnabled(false);
        } else {
            _closeWindowsBtn.setEnabled(true);
            _activateWindowBtn.setEnabled(true);
        }
    }

    public void fillForm() {
        JInternalFrame[] frames = _browserFrame.getDesktop().getAllFrames();
        // The table is cleared first, so calling fillForm again replaces the rows instead of
        // appending duplicates. Frames that are not visible are left out.
        _windowTable.deleteCells();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isVisible()) {
                // Each row is a one-element Vector that matches the single column.
                Vector row = new Vector(1);
                row.add(new WindowEntry(this, frames[i]));
                _windowTable.appendRow(row);
            }
        }
    }

    /**
     * Static accessor for classes in the package that need the private table.
     */
    static RmaJTable getWindowTable(WindowSelector selector) {
        return selector._windowTable;
    }

    static JButton getActivateWindowBtn(WindowSelector selector) {
        return selector._activateWindowBtn;
    }

}
