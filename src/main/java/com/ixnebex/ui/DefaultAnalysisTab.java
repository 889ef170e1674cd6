/*
 * Builds the analysis tab: a combo box of analysis groups with new, delete and edit buttons, above
 * a vertical split. The upper part of the split holds the group's item tree and its up/down
 * buttons, and the lower part holds a detail tree. analysisComboStateChange rebuilds the item tree
 * from the chosen AnalysisGroup and hands that group to the active map window. The tab listens for
 * property changes on the single group it shows, so reorders made through the group rebuild the
 * tree. Activating a map window selects that window's group in the combo and marks the item that
 * matches the window's analysis glyph.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.MapWindow;
import com.ixnebex.factories.AnalysisNodeFactory;
import com.ixnebex.factories.DeleteManagerFactory;
import com.ixnebex.factories.NewAnalysisGroupFactory;
import com.ixnebex.map.MapWindowActivatedListener;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.AnalysisItem;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.swing.tree.CheckNode;
import com.ixnebex.swing.tree.CheckNodeMouseListener;

import hec.gui.MoverDialog;
import hec.map.MapGlyph;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;

public class DefaultAnalysisTab extends AbstractTabPanel implements MapWindowActivatedListener, PropertyChangeListener
{
	/**
	 * The combo box built in buildControls wraps this model, so it must exist before buildControls
	 * runs.
	 */
	protected AnalysisGroupComboModel _comboboxModel;

	protected RmaJComboBox _runFilterCombo;
	private JButton _runFilterEditorButton;
	protected AnalysisTree _runTree;
	private ContentTree _runDetailTree;
	protected DefaultMutableTreeNode _runTreeRoot;

	protected JSplitPane _splitter;

	private DefaultMutableTreeNode _runDetailTreeRoot;
	/**
	 * Only indices 0 to 2 (new, delete, edit) are filled in this class, although five slots are
	 * allocated.
	 */
	protected JButton[] _analysisButtons;
	/**
	 * This is the group whose items the tree shows and whose property changes this tab listens
	 * for. It is null when the combo has no selection.
	 */
	protected AnalysisGroup _selectedGroup;
	private JButton _upBtn;
	private JButton _downBtn;

	protected AnalysisTreeCellRenderer _treeRenderer;

	public DefaultAnalysisTab()
	{
		// Order matters here: the model is handed to the combo in buildControls, and addListeners
		// needs the tree and up/down buttons that buildControls creates.
		_comboboxModel = new AnalysisGroupComboModel(this);
		buildControls();
		addListeners();
	}

	protected void buildControls()
	{
		setLayout(new GridBagLayout());
		_analysisButtons = new JButton[5];

		_runFilterCombo = new RmaJComboBox(_comboboxModel);
		_runFilterCombo.addItemListener(new DefaultAnalysisComboListener(this));
		// The combo takes cell 0,0 and is the only top-row item that stretches horizontally; the
		// three group buttons sit in columns 1 to 3 at their natural size.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = RmaInsets.insets(2, 2, 0, 2);

		add(_runFilterCombo, gbc);

		JButton b = BrowserI18n.getI18n("AnalysisTab.NewAnalysisGroup").createJButton();
		_analysisButtons[0] = b;
		b.setMargin(RmaInsets.INSETS0000);
		b.setEnabled(false);
		b.addActionListener(new DefaultAnalysisNewGroupListener(this));
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 1;
		gbc1.gridy = 0;
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.weightx = 0.0;
		gbc1.weighty = 0.0;
		gbc1.anchor = GridBagConstraints.NORTHEAST;
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.insets = new Insets(2, 2, 0, 0);
		add(b, gbc1);

		JButton delButton = BrowserI18n.getI18n("AnalysisTab.DeleteAnalysisGroup").createJButton();
		delButton.setMargin(RmaInsets.INSETS0000);
		_analysisButtons[1] = delButton;
		delButton.setEnabled(false);
		delButton.addActionListener(new DefaultAnalysisDeleteGroupListener(this));
		gbc1.gridx = 2;
		gbc1.gridy = 0;
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.weightx = 0.0;
		gbc1.weighty = 0.0;
		gbc1.anchor = GridBagConstraints.NORTHEAST;
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.insets = new Insets(2, 0, 0, 0);
		add(delButton, gbc1);

		JButton editButton = BrowserI18n.getI18n("AnalysisTab.EditAnalysisGroup").createJButton();
		_analysisButtons[2] = editButton;
		editButton.setMargin(RmaInsets.INSETS0000);
		editButton.setEnabled(false);
		editButton.addActionListener(new DefaultAnalysisEditGroupListener(this));
		gbc1.gridx = 3;
		gbc1.gridy = 0;
		gbc1.gridwidth = 1;
		gbc1.gridheight = 1;
		gbc1.weightx = 0.0;
		gbc1.weighty = 0.0;
		gbc1.anchor = GridBagConstraints.NORTHEAST;
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.insets = new Insets(2, 0, 0, 2);
		add(editButton, gbc1);

		_runTreeRoot = new DefaultMutableTreeNode();
		// The detail tree is created first because AnalysisTree takes it as a constructor
		// argument.
		_runDetailTree = new ContentTree(null);
		_runDetailTree.setCellRenderer(new IconTreeCellRenderer());
		_runDetailTreeRoot = (DefaultMutableTreeNode) _runDetailTree.getModel().getRoot();

		JPanel treePane = new JPanel(new GridBagLayout());
		// create tree
		_runTree = new AnalysisTree(_runTreeRoot, _runDetailTree);
		_runTree.setRootVisible(false);
		_treeRenderer = new AnalysisTreeCellRenderer(_runTree);
		_runTree.setCellRenderer(_treeRenderer);
		_runTree.addMouseListener(new CheckNodeMouseListener(_runTree));
		_runTree.setShowsRootHandles(true);

		// gbc is reused for the tree pane's own layout: the scroll pane fills row 0 and takes all
		// spare space, and the button panel sits in row 1.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS0000;
		JScrollPane sp = new JScrollPane(_runTree);
		treePane.add(sp, gbc);

		// panel for up/down buttons
		JPanel _analysisButtonPanel = new JPanel(new GridBagLayout());

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS0000;

		treePane.add(_analysisButtonPanel, gbc);

		// create up/down buttons & add the buttons
		_upBtn = BrowserI18n.getI18n("AnalysisTab.MoveAnalysisGroupUp").createJButton();
		_upBtn.setMargin(RmaInsets.INSETS0000);
		_upBtn.setEnabled(false); // disabled by default
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		_analysisButtonPanel.add(_upBtn, gbc);

		_downBtn = BrowserI18n.getI18n("AnalysisTab.MoveAnalysisGroupDown").createJButton();
		_downBtn.setMargin(RmaInsets.INSETS0000);
		_downBtn.setEnabled(false); // disabled by default

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = RmaInsets.INSETS5505;
		_analysisButtonPanel.add(_downBtn, gbc);

		// The item tree and its buttons go on top and the detail tree below; the splitter fills
		// row 1 of the tab, spanning five columns under the combo row.
		_splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, treePane, new JScrollPane(_runDetailTree));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 5;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		add(_splitter, gbc);
	}

	protected void addListeners()
	{
		// This is a second static project listener, separate from the combo model's, so the tab
		// reacts to projects opening and closing as well.
		Project.addStaticProjectListener(new DefaultAnalysisTabProjectListener(this));

		addComponentListener(new TabComponentListener(this));

		Browser.getBrowserFrame().addMapWindowActivatedListener(this);

		_runTree.getSelectionModel().addTreeSelectionListener(new AnalysisTreeSelectionListener(this));

		// The up/down actions are attached here rather than in buildControls, together with the
		// other listeners.
		_upBtn.addActionListener(new DefaultAnalysisTabMoveUpListener(this));

		_downBtn.addActionListener(new DefaultAnalysisTabMoveDownListener(this));
	}

	/**
	 * Marks the selected tree item as the base of the current group. With nothing selected it only
	 * refreshes the up/down buttons. The hasbase flag is set only when setItemAsBase reports
	 * success.
	 */
	public void setAsBase()
	{
		if (_selectedGroup == null) return;

		TreePath path = _runTree.getSelectionPath();
		if (path == null)
		{
			rowSelectionChangedAction();
			return;
		}

		Object node = path.getLastPathComponent();
		if (node instanceof DefaultAnalysisNode)
		{
			node = ((DefaultAnalysisNode) node).getAnalysisItem();
			// The node's item is the candidate passed to setItemAsBase below.
		}

		if (node instanceof AnalysisItem)
		{
			if (_selectedGroup.setItemAsBase((AnalysisItem) node)) _selectedGroup.setHasbase(true);
		}
	}

	public boolean hasBase()
	{
		return _selectedGroup.hasbase();
	}

	/**
	 * This and its neighbours use _selectedGroup directly, so callers need a group selected first.
	 */
	public List<String> getSelectedVariables()
	{
		return _selectedGroup.getSelectedVariables();
	}

	public void setSelectedVariables(List<String> sv)
	{
		_selectedGroup.setSelectedVariables(sv);
	}

	/**
	 * Unwraps the selected DefaultAnalysisNode to its AnalysisItem before asking the group to
	 * reorder it. Any other node type does nothing.
	 */
	protected void moveUp()
	{
		if (_selectedGroup == null) return;

		TreePath path = _runTree.getSelectionPath();
		if (path == null)
		{
			rowSelectionChangedAction();
			return;
		}
		Object nodeobj = path.getLastPathComponent();
		if (nodeobj instanceof DefaultAnalysisNode) nodeobj = ((DefaultAnalysisNode) nodeobj).getAnalysisItem();
		if (nodeobj instanceof AnalysisItem)
		{
			if (_selectedGroup.moveItemUp((AnalysisItem) nodeobj))
			{
				// the tree is rebuilt from the group's property change events
			}
		}
	}

	/**
	 * Follows the same steps as moveUp, toward the end of the list. The result of moveItemDown is
	 * not checked.
	 */
	protected void moveDown()
	{
		if (_selectedGroup == null) return;

		TreePath path = _runTree.getSelectionPath();
		if (path == null)
		{
			rowSelectionChangedAction();
			return;
		}
		Object nodeobj = path.getLastPathComponent();
		if (nodeobj instanceof DefaultAnalysisNode) nodeobj = ((DefaultAnalysisNode) nodeobj).getAnalysisItem();
		if (nodeobj instanceof AnalysisItem)
		{
			_selectedGroup.moveItemDown((AnalysisItem) nodeobj);
		}
	}

	/**
	 * Enables the buttons according to the first selected row. Both are off when nothing is
	 * selected or there are fewer than two rows; row 0 enables only down, and the last row enables
	 * only up. With 4 rows, selecting row 3 enables up only, while row 1 enables both.
	 */
	protected void rowSelectionChangedAction()
	{
		int[] rows = _runTree.getSelectionRows();
		int ct = _runTree.getRowCount();
		if (rows == null || rows.length == 0 || ct < 2)
		{
			_upBtn.setEnabled(false);
			_downBtn.setEnabled(false);
		}
		else if (rows[0] == 0)
		{
			_upBtn.setEnabled(false);
			_downBtn.setEnabled(true);
		}
		else if (rows[0] == ct - 1)
		{
			_downBtn.setEnabled(false);
			_upBtn.setEnabled(true);
		}
		else
		{
			_downBtn.setEnabled(true);
			_upBtn.setEnabled(true);
		}
	}

	/**
	 * Returns whatever the selected proxy's loadManager gives, cast to AnalysisGroup, or null when
	 * the combo has no selection.
	 */
	public AnalysisGroup getSelectedAnalysisGroup()
	{
		ManagerProxy proxy = (ManagerProxy) _runFilterCombo.getSelectedItem();
		if (proxy == null) return null;
		AnalysisGroup ag = (AnalysisGroup) proxy.getManager();
		return (AnalysisGroup) proxy.loadManager();
	}

	protected void analysisComboStateChange()
	{
		// The tree is rebuilt first so that _selectedGroup is current before it is sent to the map
		// window.
		updateAnalysisTree();
		// activate the selected analysis group
		activateAnalysisGroupAction();
	}

	/**
	 * Switches the tab to the combo's current group. The old group's listener is removed first so
	 * that it no longer triggers rebuilds. Each early return leaves the tree empty.
	 */
	protected void updateAnalysisTree()
	{
		// remove listeners....
		if (_selectedGroup != null) _selectedGroup.removePropertyChangeListener(this);

		if (Project.getCurrentProject() == null)
		{
			_runTreeRoot.removeAllChildren();
			((DefaultTreeModel) _runTree.getModel()).nodeStructureChanged(_runTreeRoot);
			return;
		}
		Object selectedItem = _runFilterCombo.getSelectedItem();
		if (selectedItem == null)
		{
			_selectedGroup = null;
			clearTreeNodes();
			_runTreeRoot.removeAllChildren();
			((DefaultTreeModel) _runTree.getModel()).nodeStructureChanged(_runTreeRoot);
			return;
		}
		ManagerProxy proxy = (ManagerProxy) selectedItem;
		AnalysisGroup ag = null;
		// The proxy's existing manager is tried first, and loadManager is called only when it is
		// null. A result that is not an AnalysisGroup is treated as no group.
		ag = (AnalysisGroup) proxy.getManager();
		if (ag == null)
		{
			Manager mgr = proxy.loadManager();
			if (mgr instanceof AnalysisGroup) ag = (AnalysisGroup) mgr;
		}
		if (ag == null)
		{
			_runTreeRoot.removeAllChildren();
			((DefaultTreeModel) _runTree.getModel()).nodeStructureChanged(_runTreeRoot);
			return;
		}
		_selectedGroup = ag;

		// add listeners...
		_selectedGroup.addPropertyChangeListener(this);
		updateAnalysisTreeNodes();
	}

	/**
	 * Rebuilds the tree's children from the group's items, matching each item to an analysis proxy
	 * by name and ignoring case, then restores the previous selection by item.
	 */
	protected void updateAnalysisTreeNodes()
	{
		// The selection is read before clearTreeNodes removes the nodes it points to.
		TreePath selPath = _runTree.getSelectionPath();
		AnalysisItem selectedItem = null;
		if (selPath != null)
		{
			Object selectedObj = selPath.getLastPathComponent();
			if (selectedObj instanceof DefaultAnalysisNode)
			{
				DefaultAnalysisNode node = (DefaultAnalysisNode) selectedObj;
				selectedItem = node.getAnalysisItem();
			}
		}

		clearTreeNodes();
		if (_selectedGroup == null) return;

		List<AnalysisItem> items = _selectedGroup.getAnalysisItems();
		Class analysisClass = Browser.getBrowserFrame().getAnalysisClass();

		List<ManagerProxy> proxies = Project.getCurrentProject().getManagerProxyListForType(analysisClass);
		MutableTreeNode adjustedSelectionNode = null;
		// An item with no proxy of the same name gets no node, and the inner break means only the
		// first matching proxy is used. For example, item "Base" matches a proxy named "BASE".
		for (int i = 0; items != null && i < items.size(); i++)
		{
			AnalysisItem item = items.get(i);
			for (int j = 0; proxies != null && j < proxies.size(); j++)
			{
				ManagerProxy proxy = proxies.get(j);
				if (proxy.getName().equalsIgnoreCase(item.getAnalysisObjectName()))
				{
					MutableTreeNode node = null;
					// The factory may supply its own node type; when it returns null, a
					// DefaultAnalysisNode is used instead.
					node = AnalysisNodeFactory.getAnalysisNode(proxy, null);
					if (node == null) node = new DefaultAnalysisNode(proxy);

					if (node instanceof DefaultAnalysisNode) ((DefaultAnalysisNode) node).setAnalysisItem(item);

					// Every node, the reselected one included, has its check state copied from the
					// item.
					if (item.equals(selectedItem)) adjustedSelectionNode = node;
					if (node instanceof CheckNode) ((CheckNode) node).setSelected(item.isSelected());
					_runTreeRoot.add(node);
					break;
				}
			}
		}
		DefaultTreeModel model = (DefaultTreeModel) _runTree.getModel();
		// A single structure-changed notice is sent after all nodes are added, instead of one per
		// node.
		model.nodeStructureChanged(_runTreeRoot);

		if (adjustedSelectionNode != null)
		{
			// fix reselect...
			TreeNode[] nodes = model.getPathToRoot(adjustedSelectionNode);
			if (nodes != null)
			{
				TreePath nPath = new TreePath(nodes);
				_runTree.setSelectionPath(nPath);
			}
		}
		_runTree.repaint();
		expandAll(_runTree);
	}

	/**
	 * The model is notified only when there were children to remove.
	 */
	protected void clearTreeNodes()
	{
		if (_runTreeRoot.getChildCount() > 0)
		{
			_runTreeRoot.removeAllChildren();
			((DefaultTreeModel) _runTree.getModel()).nodeStructureChanged(_runTreeRoot);
		}
	}

	protected void newAnalysisGroupAction()
	{
		Browser.getBrowserFrame().createNewManager(new NewAnalysisGroupFactory());
	}

	/**
	 * Edits which analyses belong to the selected group. A mover dialog offers, on one side, each
	 * analysis proxy whose name matches no current item, and on the other side starts with the
	 * group's items.
	 */
	protected void editAnalysisGroupAction()
	{
		ManagerProxy proxy = (ManagerProxy) _comboboxModel.getSelectedItem();
		if (proxy == null) return;
		Manager mgr = proxy.getManager();
		if (mgr == null) mgr = proxy.loadManager();
		if (mgr == null) return;
		AnalysisGroup ag = (AnalysisGroup) mgr;

		List<AnalysisItem> providers = ag.getAnalysisItems();
		List<ManagerProxy> choices = new ArrayList<ManagerProxy>();
		Class analysisClass = Browser.getBrowserFrame().getAnalysisClass();
		List<ManagerProxy> items = Project.getCurrentProject().getManagerProxyListForType(analysisClass);

		// Names are compared ignoring case, the same rule that updateAnalysisTreeNodes uses.
		for (int i = 0; items != null && i < items.size(); i++)
		{
			boolean found = false;
			ManagerProxy item = items.get(i);
			for (int j = 0; providers != null && j < providers.size(); j++)
			{
				AnalysisItem mp = providers.get(j);
				if (item.getName().equalsIgnoreCase(mp.getAnalysisObjectName()))
				{
					found = true;
					break;
				}
			}
			if (!found) choices.add(item);
		}

		MoverDialog dlg = new MoverDialog(Browser.getBrowserFrame(), true);
		dlg.setMoveUpDownVisible(true);
		dlg.setData(choices, providers);
		dlg.setVisible(true);
		if (dlg.isCanceled()) return;

		// The chosen list can mix existing AnalysisItems, which are kept as they are, with proxies
		// moved over, which become new items named after the proxy. The order of this list becomes
		// the group's item order.
		Object[] list = dlg.getSelectedObjects();
		List<AnalysisItem> added = new ArrayList<AnalysisItem>();
		for (int i = 0; list != null && i < list.length; i++)
		{
			if (list[i] instanceof AnalysisItem) added.add((AnalysisItem) list[i]);
			else
			{
				AnalysisItem ai = new AnalysisItem();
				ai.setAnalysisObjectName(((ManagerProxy) list[i]).getName());
				added.add(ai);
			}
		}
		// The whole item list is replaced, so items moved back off the chosen side are dropped
		// from the group.
		ag.setAnalysisItems(added);
		// The tree is rebuilt here directly rather than relying on a property change from the
		// group.
		updateAnalysisTree();
	}

	/**
	 * Nothing happens without both a selected group and an active map window.
	 */
	protected void activateAnalysisGroupAction()
	{
		if (_selectedGroup == null) return;
		MapSchematic map = Browser.getBrowserFrame().getActiveMapWindow();
		if (map == null) return;

		map.setAnalysisGroup(_selectedGroup);
	}

	/**
	 * Asks for confirmation, then deletes the selected group's manager. On success, the combo
	 * model drops the proxy and selects its first remaining entry, or nothing.
	 */
	protected void deleteAnalysisGroupAction()
	{
		Object selectedItem = _runFilterCombo.getSelectedItem();
		if (selectedItem == null) return;

		String mssg = BrowserI18n.getI18n("Manager.ConfirmDeleteMessage")
				.format(new String[] { selectedItem.toString(), "Analysis Group" });
		String title = BrowserI18n.getI18n("Manager.ConfirmDeleteMessageTitle").getText();

		if (JOptionPane.showConfirmDialog(Browser.getBrowserFrame(), mssg, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;

		ManagerProxy proxy = (ManagerProxy) selectedItem;
		Manager mgr = proxy.getManager();
		if (mgr == null)
		{
			mgr = proxy.loadManager();
		}

		if (DeleteManagerFactory.deleteManager(mgr))
		{
			_comboboxModel.managerDeleted(proxy);
			// When no group remains, the tree is emptied here directly.
			if (_comboboxModel.size() == 0)
			{
				_runTreeRoot.removeAllChildren();
				((DefaultTreeModel) _runTree.getModel()).nodeStructureChanged(_runTreeRoot);
				_runTree.repaint();
				expandAll(_runTree);
			}
		}

	}

	protected void fillPanel(Project project)
	{
		updateAnalysisTree();
	}

	protected void expandAll(JTree tree)
	{
		// The row count is read again on each pass, because expanding a row can add rows below it.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	public AnalysisTree getAnalysisTree()
	{
		return _runTree;
	}

	/**
	 * Syncs the tab to a newly active map window. A null window clears the combo selection. A
	 * window's group is selected only if the combo lists its proxy; a window without a group
	 * leaves the combo as it is.
	 */
	public void mapWindowActivated(MapWindow win)
	{
		if (win == null)
		{
			_runFilterCombo.setSelectedIndex(-1);
			return;
		}
		AnalysisGroup group = win.getAnalysisGroup();
		if (group != null)
		{
			ManagerProxy proxy = Browser.getBrowserFrame().getCurrentProject().getManagerProxy(group);
			if (_comboboxModel.contains(proxy)) _runFilterCombo.setSelectedItem(proxy);
			else _runFilterCombo.setSelectedIndex(-1);
		}

		// The active item is the one whose name equals the map name of the window's analysis
		// glyph. This comparison is case-sensitive, unlike the tree matching. With no glyph, no
		// group or no match, the renderer's active item is cleared.
		MapGlyph glyph = win.getMapPanel().findGlyphForMapObjectClass(Browser.getBrowserFrame().getAnalysisClass().getName());
		if (glyph != null && _selectedGroup != null)
		{
			String name = glyph.getMap().getName();
			// find name in group and activate icon...
			List<AnalysisItem> ais = _selectedGroup.getAnalysisItems();
			for (int i = 0; i < ais.size(); i++)
			{
				AnalysisItem item = ais.get(i);
				if (item.getAnalysisObjectName().equals(name))
				{
					_treeRenderer.setActiveItem(item);
					TreeNode node = getNodeForItem(item);
					// Only this one node is refreshed, so the renderer redraws its active state.
					if (node != null) nodeChanged(node);
					this.repaint();
					return;
				}
			}
		}
		_treeRenderer.setActiveItem(null);
		this.repaint();
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Events from any other source, such as a group the tab has switched away from, are
		// ignored.
		if (event.getSource() == _selectedGroup) updateAnalysisTreeNodes();
	}

	public TreeNode getNodeForItem(AnalysisItem item)
	{
		return findNodeForUserObject(_runTreeRoot, item);
	}

	/**
	 * Searches depth-first, comparing user objects by identity rather than equals, and returns the
	 * first match or null.
	 */
	private MutableTreeNode findNodeForUserObject(MutableTreeNode root, Object userObject)
	{
		int ct = root.getChildCount();
		for (int i = 0; i < ct; i++)
		{
			// Every child is expected to be a DefaultMutableTreeNode; any other type fails this
			// cast.
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
			if (child.getUserObject() == userObject)
			{
				return child;
			}
			if (child.getChildCount() > 0)
			{
				MutableTreeNode node = findNodeForUserObject(child, userObject);
				if (node != null) return node;
			}
		}
		return null;
	}

	public void nodeChanged(TreeNode node)
	{
		if (node == null) return;
		((DefaultTreeModel) _runTree.getModel()).nodeChanged(node);
	}
}
