package com.ixnebex.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

import rma.swing.RmaImage;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;

/**
	AbstractSortableContainerNode is an abstract
	ContainerNode that can show sort menus and sort
	its children if the sort menu items are chosen.
	
	Protected methods:
		createSortMenus()
		    - Create the alphabetical and create time sort menu items.
		createTimeSort(boolean)
		    - Sort this container's children according to createTime,
		      toggling the sort direction on each call. Called by actionPerformed().
		actionPerformed(ActionEvent)
		    - Handles the sort menu items.
		      Once a sort has been chosen, children added later are
		      inserted in sort order.
*/
public abstract class AbstractSortableContainerNode extends AbstractContainerNode
	implements ReorderableTreeNode, SortableTreeNode {

	/**
	 * Shared by every instance, so reverse-sort state set by one node's time sort carries over to
	 * the next node that uses it.
	 */
	private static ManagerNodeDateComparator _createTimeComparator = new ManagerNodeDateComparator();
    /**
     * Shared across instances; compare() and alphaSort() reset its case flag before each use
     * because another node may have changed it.
     */
    private static NameComparator _alphaComparator = new NameComparator();
    /**
     * Index 0 holds the A-Z icon and index 1 the Z-A icon, filled once in the static block.
     */
    private static Icon[] ALPHA_ICONS = new Icon[2];
    private static Icon[] TIME_ICONS = new Icon[2];
    //true if sorting objects in alphabetical order should ignore case
    protected boolean _caseInsensitiveSort;

    

    private JMenuItem 		_alphaSortMenuItem;
    private JMenuItem 		_createTimeMenuItem;
    private Comparator    _lastSorter;
	private boolean 	  _alphaSort;
	private NameComparator _currentComparator;

	private boolean 	  _timeSort;

	private JMenu 		  _sortMenu;
	
	/**
	 * Stays true until the user picks a sort; alphaSort and createTimeSort clear it.
	 */
	private boolean 	  _defaultOrder = true;

	static {
		ImageIcon icon = RmaImage.getImageIcon(BrowserI18n.getI18n("Sort.Alpha.Icon.AZ").getText());
		ALPHA_ICONS[0] = icon;
		icon = RmaImage.getImageIcon(BrowserI18n.getI18n("Sort.Alpha.Icon.ZA").getText());
		ALPHA_ICONS[1] = icon;
		icon = RmaImage.getImageIcon(BrowserI18n.getI18n("Sort.Time.Icon.01").getText());
		TIME_ICONS[0] = icon;
		icon = RmaImage.getImageIcon(BrowserI18n.getI18n("Sort.Time.Icon.10").getText());
		TIME_ICONS[1] = icon;

	}
    public AbstractSortableContainerNode() {
	}


	public AbstractSortableContainerNode(Object userObject) {
		super(userObject);
	}
 
	/* 
	 * Override to sort children.
	 * @see javax.swing.tree.DefaultMutableTreeNode#add(javax.swing.tree.MutableTreeNode)
	 */
	@Override
	public void add(MutableTreeNode newChild) {
	    // Until a sort has been chosen, children keep insertion order.
	    if (shouldSort()) {
	        insertNode(newChild);
	    } else {
	        super.add(newChild);
	    }
	}
	
	/**
	 * Linear insertion before the first child that compares greater, so equal keys land after
	 * existing ones. For children [a, c] and new b, b goes at index 1.
	 */
	public void insertNode(MutableTreeNode newChild) {
		if (newChild == null) {
			return;
		}
		
		boolean inserted = false;
		
		int num = getChildCount();
		for (int i = 0; i < num; ++i) {
	        if (compare(newChild, getChildAt(i)) < 0) {
	        	insert(newChild, i);
	        	inserted = true;
	        	break;
	        }
		}
        
        // Nothing compared greater, or there were no children, so the new child goes at the end.
        if (!inserted) {
        	super.add(newChild);
        }
        
	}


	/**
		Add the sort menu items to the popup menu.
	*/
	protected void addSortMenus() {
		// Expects createSortMenus() to have run first; otherwise null items are added to the menu.
		_sortMenu = BrowserI18n.getI18n("Sort.Menu").createMenu();
		_sortMenu.add(_alphaSortMenuItem);
		_sortMenu.add(_createTimeMenuItem);
	    _popup.add(_sortMenu);
	}

	/**
		Overridden to create the sort menus.
		Called by super class.

		@param popup menu.
	*/
	@Override
	protected void createMenus(JPopupMenu popup) {
        super.createMenus(popup);
        if (getFactory() == null) {
        	return;
        }
        if (canSort()) {
        	// When the configured property is true, sort menus are suppressed for this class.
        	if (ConfigurationProperties.getBoolean(
        		ConfigurationProperties.getPropertyName(
        			this.getClass().getName(), "AbstractContainerNode", "canSort"))) {

				return;
			}
			createSortMenus();
			addSortMenus();
		}
	}

	/**
		Implemented to respond to sort menu commands.
		
		@param e event generated by the menu items.
	*/
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == _createTimeMenuItem) {
			// Holding Ctrl sets the oldestOnTop argument.
			createTimeSort( (e.getModifiers() & ActionEvent.CTRL_MASK )  == ActionEvent.CTRL_MASK);
		} else if (source == _alphaSortMenuItem) {
			boolean selected = _alphaSortMenuItem.isSelected();
			alphaSort();
		} else {
			super.actionPerformed(e);
		}
	}

	/**
		Create sort menu items if they don't exist yet.
		
		@See createMenus
		@See actionPerformed to respond to these buttons.
	*/
	protected void createSortMenus() {
        // A fresh group each call; items that already exist are not added to it.
        ButtonGroup sortGroup = new ButtonGroup();
        
        if (_alphaSortMenuItem == null) {
	        _alphaSortMenuItem = BrowserI18n.getI18n("Sort.Alpha.Menu").createCheckBoxMenuItem();
			_alphaSortMenuItem.setActionCommand("alphaSort");
			_alphaSortMenuItem.setIcon(ALPHA_ICONS[0]);
			_alphaSortMenuItem.addActionListener(this);
	        sortGroup.add(_alphaSortMenuItem);
        }
        
        if (_createTimeMenuItem == null) {
			_createTimeMenuItem = BrowserI18n.getI18n("Sort.Creation.Menu").createCheckBoxMenuItem();
			_createTimeMenuItem.setActionCommand("createTimeSort");
			_createTimeMenuItem.setIcon(TIME_ICONS[0]);
			_createTimeMenuItem.addActionListener(this);
			// Shows the time item checked when the last sort chosen was by create time.
			_createTimeMenuItem.setSelected(_lastSorter == _createTimeComparator);
	        sortGroup.add(_createTimeMenuItem);
        }
	}
	
	/**
	 * Compare two children of this node in the chosen sort order: an alphabetical
	 * sort compares everything alphabetically, otherwise manager nodes by create time
	 * and everything else alphabetically.
	 */
	protected int compare(Object o1, Object o2) {
	    if (_lastSorter != null && _lastSorter != _alphaComparator && _lastSorter != _createTimeComparator) {
	        return _lastSorter.compare(o1, o2);
	    }
	    // Mixed pairs fall through to the alphabetical comparator.
	    if ( o1 instanceof ManagerNode  && o2 instanceof ManagerNode && _lastSorter != _alphaComparator ) {
	        _createTimeComparator.setReverseSort(!_timeSort);
	        return _createTimeComparator.compare(o1, o2);
	    } else {
	        _alphaComparator.setCaseSensitive(!_caseInsensitiveSort);
	        if (_lastSorter == _alphaComparator) {
	            _alphaComparator.setReverseSort(!_alphaSort);
	        }
	        return _alphaComparator.compare(o1, o2);
	    }
	}

	/**
		Sort the children of this node alphabetically, toggling
		the sort direction on each call. The next time a child is
		added it'll be sorted.
	*/
	protected void alphaSort() {
		 _defaultOrder = false;
		
		// First call gives ascending order (A-Z icon, no reverse), the next call descending, and
		// so on.
		_alphaSort = ! _alphaSort; //toggle
		boolean b = ! _alphaSort;
		if (!b) {
			_alphaSortMenuItem.setIcon(ALPHA_ICONS[0]);
		} else {
			_alphaSortMenuItem.setIcon(ALPHA_ICONS[1]);
		}
		markSortMenuItem(_alphaSortMenuItem);
		_alphaComparator.setReverseSort(b);
		_alphaComparator.setCaseSensitive(!_caseInsensitiveSort);
		sort(_alphaComparator);
	}

	/**
		Sort the children of this node by create time, toggling
		the sort direction on each call. The next time a child is
		added it'll be sorted.
	*/
	protected void createTimeSort(boolean oldestOnTop) {
		 _defaultOrder = false;
		
		// First call sorts with no reverse and icon 0, the next call reversed with icon 1.
		_timeSort = ! _timeSort; //toggle
		boolean b = ! _timeSort;
		if (!b) {
			_createTimeMenuItem.setIcon(TIME_ICONS[0]);
		} else {
			_createTimeMenuItem.setIcon(TIME_ICONS[1]);
		}
		markSortMenuItem(_createTimeMenuItem);
		_createTimeComparator.setReverseSort(b);
		sort(_createTimeComparator);
	}
	
	// Appends "*" to the active sort menu item and strips it from the others.
	private void markSortMenuItem(JMenuItem activeMenuItem) {
		// Nothing to mark before the sort menu exists.
		if (activeMenuItem == null || _sortMenu == null) {
			return;
		}
		for (int idx = 0; idx < _sortMenu.getMenuComponentCount(); ++idx) {
			Component c = _sortMenu.getMenuComponent(idx);
			if (c instanceof JMenuItem) {
				JMenuItem mi = (JMenuItem) c;
				if (mi == activeMenuItem) {
					String title = activeMenuItem.getText();
					if (!title.endsWith("*")) {
						activeMenuItem.setText(title + "*");
					}
				} else {
					String title = mi.getText();
					if (title.endsWith("*")) {
						mi.setText(title.substring(0, title.length() - 1));
					}
				}
			}
		}
	}
	
	/**
	 * Sort the children of this node. Subclass can call this method
	 * but must provide the correct Comparator for objects contained
	 * by this node. createTimeSort and alphaSort do this.
	 * @param sorter
	 */
	protected void sort(Comparator sorter) {
		// Remembered so later add() calls go through insertNode.
		_lastSorter = sorter;
		//Sort tree node children.
		Collections.sort(children, sorter);
		//Notify tree that data changed.
		ProjectTree tree = getProjectTree();
		// The node may not be attached to a tree yet; then only the children list is reordered.
		if (tree != null) {
			tree.nodeStructureChanged(this);
		}
	}
	
	protected Comparator getLastSorter() {
		return _lastSorter;
	}

	@Override
	protected boolean canSort() {
		return true;
	}

	/**
	 * @return true once a sort has been chosen
	 */
	@Override
	protected boolean shouldSort() {
		return _lastSorter != null;
	}
	
	
	/**
	 * @see SortableTreeNode#isDefaultOrder()
	 */
	@Override
	public boolean isDefaultOrder() {
		return _defaultOrder;
	}
	
	
	/**
	 * @see SortableTreeNode#setDefaultOrder(boolean)
	 */
	@Override
	public void setDefaultOrder(boolean setting) {
		_defaultOrder = setting;
	}
}
