/*
 * Shows the colours of an ItemDisplayProperties in a two-column table of name and colour, where
 * only the colour can be changed, through a colour combo box, and is drawn by a ColorCellRenderer.
 * The table model is wrapped in an UndoableTableModel bound to the given CommandManager, and
 * fillPanel loads the model from the properties' colour list.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.map.ItemDisplayProperties;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.command.CommandManager;
import com.ixnebex.swing.ColorCellRenderer;
import com.ixnebex.swing.table.UndoableTableModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

public class ItemPropEditorPanel extends JPanel
{
    private RmaJTable _itemTable; // list of items
    private String[] _headers;
    private ItemPropTableModel _tableModel;
    private CommandManager _cmdManager;

    public ItemPropEditorPanel(CommandManager cmdManager)
    {
        super(new GridBagLayout());
        _cmdManager = cmdManager;
        buildControls();
    }

    protected void buildControls()
    {
        // The headers must exist before the model is created, because its constructor reads them
        // through getHeaders.
        _headers = new String[] {
                BrowserI18n.getI18n("ItemPropPanel.Header1").getText(),
                BrowserI18n.getI18n("ItemPropPanel.Header2").getText() };
        _itemTable = new RmaJTable(this, _headers);
        _tableModel = new ItemPropTableModel(this);
        _itemTable.setModel(new UndoableTableModel(_tableModel, _cmdManager));
        _itemTable.setAddRemoveEnabled(false);
        // The code column is disabled so names stay read-only and only colours change.
        _itemTable
                .setColumnEnabled(false, ItemPropTableModel.COL_STATE_ITEM_CODE);
        _itemTable
                .setColorComboBoxEditor(ItemPropTableModel.COL_STATE_ITEM_COLOR);
        _itemTable.setHorizontalAlignment(JLabel.CENTER,
                ItemPropTableModel.COL_STATE_ITEM_COLOR);
        _itemTable.getColumnModel().getColumn(
                ItemPropTableModel.COL_STATE_ITEM_COLOR).setCellRenderer(
                new ColorCellRenderer());

        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                RmaInsets.INSETS5505, 0, 0);
        add(_itemTable.getScrollPane(), gbc);
    }

    public void fillPanel(ItemDisplayProperties iddp)
    {
        // A null argument empties the table.
        if (iddp == null)
        {
            _tableModel.clearAll();
            return;
        }
        // The model copies the list's elements, which are the NamedColor objects themselves, so
        // colour edits in the table change them directly.
        _tableModel.setData(iddp.getColorList());
    }

    public boolean savePanel(ItemDisplayProperties iddp)
    {
        // TODO implement me
        System.out.println("ItemPropEditorPanel.savePanel TODO implement me");
        return true;
    }

    static String[] getHeaders(ItemPropEditorPanel panel)
    {
        return panel._headers;
    }
}
