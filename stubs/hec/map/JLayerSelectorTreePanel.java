// Stand-in for the outside class hec.map.JLayerSelectorTreePanel: the layer tree of a map panel.
// Under the root there is one node per layer, the top drawn layer first; each node shows its
// layer row (JLayerSelection). Clicking a row's check box shows or hides the layer, a right click
// opens the row's popup menu, and the Edit menu moves layers up and down. apply() puts the shown
// flags and the order of the tree on the map panel.
package hec.map;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import rma.lang.Modifiable;

public class JLayerSelectorTreePanel extends JPanel implements PropertyChangeListener, JLayerSelectionParent
{
	private static final long serialVersionUID = 1L;

	/** A tree node holding one layer row. */
	public static class JLayerSelectionNode extends DefaultMutableTreeNode
	{
		private static final long serialVersionUID = 1L;

		public JLayerSelectionNode(Object userObject)
		{
			super(userObject);
		}

		/** The layer row; null for the root. */
		public JLayerSelection getLayerSelection()
		{
			Object o = getUserObject();
			return o instanceof JLayerSelection ? (JLayerSelection) o : null;
		}

		public String toString()
		{
			Object o = getUserObject();
			return o == null ? "" : o.toString();
		}
	}

	protected final JLayerSelectionNode ROOTNODE = new JLayerSelectionNode("Layers");
	protected final DefaultTreeModel _treeModel = new DefaultTreeModel(ROOTNODE);
	protected final JTree _tree = new JTree(_treeModel);
	/** The nodes: the root first, then one per layer in tree order. */
	protected List<JLayerSelectionNode> _nodesList = new ArrayList<JLayerSelectionNode>();
	protected MapPanel _mapPanel;
	protected Modifiable _modifiableParent;
	protected JMenu editMenu;
	protected JFrame _owner;
	protected Window _parentWindow;
	private final boolean _boldRoot;

	public JLayerSelectorTreePanel(JFrame owner, Modifiable modifiableParent, Window parent, boolean setMenu,
		MapPanel mapPanel, boolean boldRoot)
	{
		super(new BorderLayout());
		_owner = owner;
		_modifiableParent = modifiableParent;
		_parentWindow = parent;
		_boldRoot = boldRoot;
		_nodesList.add(ROOTNODE);
		_tree.setRootVisible(true);
		_tree.setShowsRootHandles(true);
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		_tree.setCellRenderer(new LayerRenderer());
		_tree.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				treeMousePressed(e);
			}
		});
		editMenu = buildEditMenu();
		if (setMenu)
		{
			JMenuBar bar = new JMenuBar();
			bar.add(editMenu);
			add(bar, BorderLayout.NORTH);
		}
		add(_tree, BorderLayout.CENTER);
		setMapPanel(mapPanel);
	}

	private JMenu buildEditMenu()
	{
		JMenu menu = new JMenu("Edit");
		menu.add(item("Move Layer to Top", this::moveCurrentLayerTop));
		menu.add(item("Move Layer Up", this::moveCurrentLayerUp));
		menu.add(item("Move Layer Down", this::moveCurrentLayerDown));
		menu.add(item("Move Layer to Bottom", this::moveCurrentLayerBottom));
		menu.addSeparator();
		menu.add(item("Layer Options...", () -> {
			JLayerSelectionNode n = getSelectedLayerSelectionNode();
			if (n != null && n.getLayerSelection() != null && n.getLayerSelection().hasOptionDialog())
				n.getLayerSelection().showOptionDialog();
		}));
		return menu;
	}

	private static JMenuItem item(String text, Runnable r)
	{
		JMenuItem mi = new JMenuItem(text);
		mi.addActionListener(e -> r.run());
		return mi;
	}

	public void setRootnodeText(String text)
	{
		ROOTNODE.setUserObject(text);
		_treeModel.nodeChanged(ROOTNODE);
	}

	public void setParentForDialogs(JFrame parent)
	{
		_owner = parent;
	}

	public MapPanel getMapPanel()
	{
		return _mapPanel;
	}

	/** Shows the layers of the map panel (none for null). */
	public void setMapPanel(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
		ROOTNODE.removeAllChildren();
		_nodesList = new ArrayList<JLayerSelectionNode>();
		_nodesList.add(ROOTNODE);
		if (mapPanel != null)
		{
			List<MapGlyph> order = new ArrayList<MapGlyph>();
			addReversed(order, mapPanel.managerGlyphList());
			addReversed(order, mapPanel.glyphList());
			addReversed(order, mapPanel.backGroundGlyphList());
			for (MapGlyph g : order)
			{
				JLayerSelection sel = LayerSelectionFactory.newLayerSelection(this, _owner, mapPanel, g);
				JLayerSelectionNode node = new JLayerSelectionNode(sel);
				ROOTNODE.add(node);
				_nodesList.add(node);
			}
		}
		_treeModel.reload();
		_tree.expandRow(0);
		revalidate();
		repaint();
	}

	private static void addReversed(List<MapGlyph> to, List<MapGlyph> from)
	{
		for (int i = from.size() - 1; i >= 0; i--)
			to.add(from.get(i));
	}

	/** The number of layers in the tree. */
	public int getNumberOfGlyphs()
	{
		return ROOTNODE.getChildCount();
	}

	/** The selected layer node; null when none (or the root) is selected. */
	public JLayerSelectionNode getSelectedLayerSelectionNode()
	{
		TreePath p = _tree.getSelectionPath();
		if (p == null || !(p.getLastPathComponent() instanceof JLayerSelectionNode))
			return null;
		JLayerSelectionNode n = (JLayerSelectionNode) p.getLastPathComponent();
		return n == ROOTNODE ? null : n;
	}

	/** Puts the shown flags and the tree order (top layer drawn last) on the map panel. */
	public void apply()
	{
		if (_mapPanel == null)
			return;
		List<MapGlyph> managers = new ArrayList<MapGlyph>();
		List<MapGlyph> glyphs = new ArrayList<MapGlyph>();
		List<MapGlyph> backgrounds = new ArrayList<MapGlyph>();
		Enumeration<?> children = ROOTNODE.children();
		while (children.hasMoreElements())
		{
			JLayerSelection sel = ((JLayerSelectionNode) children.nextElement()).getLayerSelection();
			MapGlyph g = sel == null ? null : sel.getGlyph();
			if (g == null)
				continue;
			sel.updateGlyph();
			MapIdentifier mi = g.getMap() == null ? null : g.getMap().getMapIdentifier();
			if (mi != null && mi.isManager())
				managers.add(0, g);
			else if (mi != null && mi.isBackground())
				backgrounds.add(0, g);
			else
				glyphs.add(0, g);
		}
		_mapPanel.setGlyphList(glyphs);
		_mapPanel.setManagerGlyphList(managers);
		_mapPanel.setBackgroundGlyphList(backgrounds);
		_mapPanel.paintMap();
		if (_modifiableParent != null)
			_modifiableParent.setModified(false);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if ("LayerShown".equals(e.getPropertyName()) && e.getSource() instanceof JLayerSelection)
		{
			JLayerSelection sel = (JLayerSelection) e.getSource();
			sel.updateGlyph();
			_tree.repaint();
			if (_mapPanel != null && sel.getGlyph() != null && _mapPanel.hasMap(sel.getGlyph().getMap()))
				_mapPanel.paintMap();
			if (_modifiableParent != null)
				_modifiableParent.setModified(true);
		}
	}

	public void moveSelectionUp()
	{
		moveSelected(-1);
	}

	public void moveSelectionDown()
	{
		moveSelected(1);
	}

	public void moveCurrentLayerUp()
	{
		moveSelected(-1);
	}

	public void moveCurrentLayerDown()
	{
		moveSelected(1);
	}

	public void moveCurrentLayerTop()
	{
		moveSelectedTo(0);
	}

	public void moveCurrentLayerBottom()
	{
		moveSelectedTo(ROOTNODE.getChildCount() - 1);
	}

	private void moveSelected(int step)
	{
		JLayerSelectionNode n = getSelectedLayerSelectionNode();
		if (n == null)
			return;
		moveSelectedTo(ROOTNODE.getIndex(n) + step);
	}

	private void moveSelectedTo(int index)
	{
		JLayerSelectionNode n = getSelectedLayerSelectionNode();
		if (n == null)
			return;
		int cnt = ROOTNODE.getChildCount();
		index = Math.max(0, Math.min(cnt - 1, index));
		if (ROOTNODE.getIndex(n) == index)
			return;
		_treeModel.removeNodeFromParent(n);
		_treeModel.insertNodeInto(n, ROOTNODE, index);
		_nodesList = new ArrayList<JLayerSelectionNode>();
		_nodesList.add(ROOTNODE);
		for (int i = 0; i < ROOTNODE.getChildCount(); i++)
			_nodesList.add((JLayerSelectionNode) ROOTNODE.getChildAt(i));
		_tree.setSelectionPath(new TreePath(n.getPath()));
		if (_modifiableParent != null)
			_modifiableParent.setModified(true);
	}

	private void treeMousePressed(MouseEvent e)
	{
		TreePath p = _tree.getPathForLocation(e.getX(), e.getY());
		if (p == null)
			return;
		_tree.setSelectionPath(p);
		if (!(p.getLastPathComponent() instanceof JLayerSelectionNode))
			return;
		JLayerSelection sel = ((JLayerSelectionNode) p.getLastPathComponent()).getLayerSelection();
		if (sel == null)
			return;
		if (SwingUtilities.isRightMouseButton(e))
		{
			if (sel._popupMenu.getComponentCount() > 0)
				sel._popupMenu.show(_tree, e.getX(), e.getY());
			return;
		}
		Rectangle r = _tree.getPathBounds(p);
		if (r == null)
			return;
		sel.doLayout();
		Rectangle box = sel._layerShown.getBounds();
		Point at = new Point(e.getX() - r.x, e.getY() - r.y);
		if (box.width == 0 ? at.x < 20 : (at.x >= box.x && at.x < box.x + box.width))
			sel._layerShown.doClick(0);
	}

	private class LayerRenderer implements TreeCellRenderer
	{
		private final JLabel _rootLabel = new JLabel();

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			JLayerSelection sel = value instanceof JLayerSelectionNode
				? ((JLayerSelectionNode) value).getLayerSelection() : null;
			if (sel == null)
			{
				_rootLabel.setText(String.valueOf(value));
				Font f = tree.getFont();
				if (f != null)
					_rootLabel.setFont(_boldRoot ? f.deriveFont(Font.BOLD) : f);
				return _rootLabel;
			}
			sel._nameLabel.setText(sel.getName());
			sel.setSize(sel.getPreferredSize());
			sel.doLayout();
			sel._nameLabel.setOpaque(selected);
			sel._nameLabel.setBackground(selected ? javax.swing.UIManager.getColor("Tree.selectionBackground")
				: tree.getBackground());
			return sel;
		}
	}
}
