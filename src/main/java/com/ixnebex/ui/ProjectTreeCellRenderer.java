/*
 * Renders project tree cells by taking the default Swing label, swapping in a node's own icon,
 * recoloring project and manager nodes, and bolding managers and maps that the supplied
 * ProjectTree reports as active. The constructor resolves the read-only and displayed-in-map
 * colors once, so they stay fixed for the renderer's lifetime. getObjectForNode picks the object
 * that is checked against the active lists. Active cells return early in bold. Every other cell is
 * reset to a plain font and then passed to the additionalRenderering hook that subclasses may
 * override.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import hec.map.MapObjectInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows active managers and maps in bold and read only items in the read only color.
 */

public class ProjectTreeCellRenderer extends DefaultTreeCellRenderer {
	private ProjectTree _projectTree;
	private Color _readOnlyColor = Color.RED;
	private Color _displayedInMapColor = Color.BLACK;

	public ProjectTreeCellRenderer(ProjectTree projectTree) {
		_projectTree = projectTree;
		Color color = lookupColor("DisplayedInMapCellForeground", _displayedInMapColor);
		_displayedInMapColor = color;
		color = lookupColor("ReadOnlyCellForeground", _readOnlyColor);
		_readOnlyColor = color;
	}

	/**
	 * Tries the running browser's i18n entry for key first, then the static BrowserI18n entry, and
	 * uses defaultColor only when both foregrounds are null, so a configured resource color
	 * overrides the red or black default.
	 */
	private Color lookupColor(String key, Color defaultColor) {
		Color color = Browser.getBrowser().getI18n(key).getForeground();
		if (color == null) {
			color = BrowserI18n.getI18n(key).getForeground();
			if (color == null) {
				color = defaultColor;
			}
		}
		return color;
	}
	/**
	 * The label's text is bolded if its manager is active or its map is displayed.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
	
		Component component =  super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,row, hasFocus);
		// The default renderer has already set its own icon; a node-supplied icon replaces it, and
		// a null icon keeps the default.
		if(value instanceof IconNode)
		{
			Icon icon =((IconNode)value).getIcon();
			if(icon!=null)
			{
				JLabel label = (JLabel)component;
				label.setIcon(icon);
			}
		}
		// For a ProjectTreeNode, a read-only project wins over selection, so a selected read-only
		// project still shows in the read-only color.
		if(value instanceof ProjectTreeNode) {
			ProjectTreeNode ptn = (ProjectTreeNode)value;
			Project project = ptn.getProject();
			if(project.isReadOnly()) {
				component.setForeground(this.getReadOnlyColor());
			} else {
				if(selected) {
					component.setForeground(UIManager.getColor("Tree.selectionForeground"));
				} else {
					component.setForeground(UIManager.getColor("Tree.textForeground"));
				}
			}
		}
		Object obj = getObjectForNode(value);
		if(_projectTree!=null)
		{
			// A ManagerNode's own foreground is used only when the node is neither read-only nor
			// selected; a null node color falls back to the tree text color.
			if(obj instanceof Manager)
			{
				List activeManagers = _projectTree.getActiveManagers();
				Manager manager = (Manager)obj;
				if(manager.isReadOnly()) {
					component.setForeground(this.getReadOnlyColor());
					
				} else if(selected) {
					component.setForeground(UIManager.getColor("Tree.selectionForeground"));
				} else {
					if(value instanceof ManagerNode) {
						ManagerNode mn = (ManagerNode)value;
						Color color = mn.getNodeForeground();
						if(color!=null) {
							component.setForeground(color);
						} else {
							component.setForeground(UIManager.getColor("Tree.textForeground"));
						}
					} else {
						component.setForeground(UIManager.getColor("Tree.textForeground"));
					}
				}
				// An active manager returns here in bold, so the plain font reset and
				// additionalRenderering are never reached for it; a displayed map below behaves
				// the same way.
				if(activeManagers.contains(obj))
				{
					component.setFont(getActiveFont(component));
					return component;
				}
			}
			else if(obj instanceof MapObjectInterface)
			{
				if(_projectTree.getActiveMaps().contains(obj))
				{
					component.setFont(getActiveFont(component));
					if(selected) {
						component.setForeground(UIManager.getColor("Tree.selectionForeground"));
					} else {
						// A displayed but unselected map uses the displayed-in-map color, which
						// defaults to black unless a resource overrides it.
						component.setForeground(this.getDisplayedInMapColor());
					}
					return component;
				}
			}
		}
		// The font is reset explicitly because DefaultTreeCellRenderer hands back the same
		// component for every cell, so a bold font from an earlier active cell would otherwise
		// carry over.
		component.setFont(getNormalFont(component));
		additionalRenderering(tree, value, selected, expanded, leaf, row, hasFocus, component);
		return component;
	}
	/**
	 * Retrieves the object for which comparisons should be made.  By default
	 * this will retrieve the Manager for the managerNode and the map for
	 * a mapNode.  If you override this method you must handle null objects
	 */
	protected Object getObjectForNode(Object node) {
		// Returns null for any node that is neither a ManagerNode nor a MapNode, and for a
		// ManagerNode whose proxy is null; a null result matches neither instanceof branch in the
		// renderer.
		Object obj = null;
		if(node instanceof ManagerNode) {
			ManagerProxy app = ((ManagerNode)node).getManagerProxy();
			if(app!=null) {
				obj = app.getManager();
			}
		} else if(node instanceof MapNode) {
			obj = ((MapNode)node).getMap();
		}
		return obj;
		
	}

	protected void additionalRenderering(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus, Component component) {
	}

	protected Font getActiveFont(Component component)
	{
		Font font = component.getFont();
		// Keeps the component's font name and size and changes only the style; getNormalFont does
		// the same with PLAIN.
		Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
		return newFont;
	}

	protected Color getDisplayedInMapColor() {
		return _displayedInMapColor;
	}

	protected Color getReadOnlyColor() {
		return this._readOnlyColor;
	}

	protected Font getNormalFont(Component component)
	{
		Font font = component.getFont();
		Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
		return newFont;
	}
}
