/*
 * Check-box tree renderer that draws one chosen analysis item in bold: getFont resolves the
 * rendered value to an AnalysisItem, either directly or through a DefaultAnalysisNode, and returns
 * the bold font when it equals the active item, otherwise the inherited font.
 */
package com.ixnebex.ui;

import com.ixnebex.model.AnalysisItem;
import com.ixnebex.swing.tree.CheckRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class AnalysisTreeCellRenderer extends CheckRenderer implements TreeCellRenderer {
    private JTree _tree;
    private Font _activeFont;
    private AnalysisItem _activeItem;
    
    public AnalysisTreeCellRenderer(JTree tree) {
        super();
        _tree = tree;
        Font f = _tree.getFont();
        // Built once from the tree's font name and size, so a later font change on the tree is not
        // picked up.
        _activeFont = new Font(f.getName(),Font.BOLD,f.getSize());
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean isSelected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        return super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row,
                hasFocus);
       
    }
    
    @Override
    protected Font getFont(JTree tree, Object value){
        AnalysisItem activeItem = null;
        if (value instanceof DefaultAnalysisNode) {
            activeItem = ((DefaultAnalysisNode)value).getAnalysisItem();
        } else if (value instanceof AnalysisItem) {
            activeItem = (AnalysisItem)value;
        }
        if (_activeItem != null && _activeItem.equals(activeItem)) {
            return _activeFont;
        } else {
            return super.getFont(tree, value);
        }
        
    }

    /**
     * @param anItem item to render in bold
     */
    public void setActiveItem(AnalysisItem anItem) {
        // Only the field changes and nothing here repaints, so the bold face moves when the tree
        // next paints the affected rows.
        _activeItem = anItem;
        
    }

    public AnalysisItem getActiveItem(){
        return _activeItem;
    }
    


}
