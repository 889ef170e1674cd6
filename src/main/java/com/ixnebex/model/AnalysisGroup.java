package com.ixnebex.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * A manager holding an ordered list of analysis items, the variables selected for them, and
 * whether the group has a base item (the first item). It is saved as key=value text; property
 * change listeners hear of every change to the items.
 */
public class AnalysisGroup extends AsciiSerializedManager
{
	/**
	 * Property name of the events fired when the item list changes.
	 */
	public static final String ITEMS_PROPERTY = "AnalysisItems";

	private List<AnalysisItem> _analysisItems = new ArrayList<AnalysisItem>();
	private List<String> _selectedVariables = new ArrayList<String>();
	private boolean _hasbase;
	/**
	 * The events it fires carry this group as their source.
	 */
	private transient PropertyChangeSupport _changeSupport = new PropertyChangeSupport(this);

	public AnalysisGroup()
	{
		super();
	}

	public List<AnalysisItem> getAnalysisItems()
	{
		return _analysisItems;
	}

	public void setAnalysisItems(List<AnalysisItem> items)
	{
		// The group takes a new list, so later changes to the caller's list do not reach the
		// group. A null list gives an empty group.
		_analysisItems = new ArrayList<AnalysisItem>();
		if (items != null)
		{
			_analysisItems.addAll(items);
		}
		// Items are pointed at this group before the event fires, so listeners see them already
		// attached.
		attachItems();
		itemsChanged();
	}

	public List<String> getSelectedVariables()
	{
		return _selectedVariables;
	}

	public void setSelectedVariables(List<String> variables)
	{
		_selectedVariables = new ArrayList<String>();
		if (variables != null)
		{
			_selectedVariables.addAll(variables);
		}
		setModified(true);
	}

	public boolean hasbase()
	{
		return _hasbase;
	}

	public void setHasbase(boolean hasbase)
	{
		if (_hasbase == hasbase)
		{
			return;
		}
		_hasbase = hasbase;
		setModified(true);
	}

	/**
	 * Makes the item the base item by moving it to the top of the list.
	 *
	 * @return false if the item is not in the group
	 */
	public boolean setItemAsBase(AnalysisItem item)
	{
		int idx = _analysisItems.indexOf(item);
		if (idx < 0)
		{
			return false;
		}
		if (idx > 0)
		{
			// Moving the item to index 0 shifts the items before it down one place. For example,
			// [a, b, c] with c gives [c, a, b].
			_analysisItems.add(0, _analysisItems.remove(idx));
			itemsChanged();
		}
		return true;
	}

	/**
	 * @return false if the item is not in the group or is already first
	 */
	public boolean moveItemUp(AnalysisItem item)
	{
		int idx = _analysisItems.indexOf(item);
		// idx < 1 covers both a missing item (-1) and an item that is already first (0).
		if (idx < 1)
		{
			return false;
		}
		_analysisItems.add(idx - 1, _analysisItems.remove(idx));
		itemsChanged();
		return true;
	}

	/**
	 * @return false if the item is not in the group or is already last
	 */
	public boolean moveItemDown(AnalysisItem item)
	{
		int idx = _analysisItems.indexOf(item);
		// size() - 1 is the last index. On an empty list indexOf gives -1, so this returns false.
		if (idx < 0 || idx >= _analysisItems.size() - 1)
		{
			return false;
		}
		_analysisItems.add(idx + 1, _analysisItems.remove(idx));
		itemsChanged();
		return true;
	}

	/**
	 * Reads the group and gives the read items back their group.
	 */
	@Override
	public boolean readData()
	{
		boolean ok = super.readData();
		attachItems();
		// The event fires directly, not through itemsChanged, so reading does not mark the group
		// modified.
		_changeSupport.firePropertyChange(ITEMS_PROPERTY, null, _analysisItems);
		return ok;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Removing first keeps a listener from being registered twice.
		_changeSupport.removePropertyChangeListener(listener);
		_changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		_changeSupport.removePropertyChangeListener(listener);
	}

	private void attachItems()
	{
		for (int i = 0; i < _analysisItems.size(); i++)
		{
			_analysisItems.get(i).setAnalysisGroup(this);
		}
	}

	private void itemsChanged()
	{
		setModified(true);
		// The old value is null, so PropertyChangeSupport always fires, even though the list
		// object itself is the same.
		_changeSupport.firePropertyChange(ITEMS_PROPERTY, null, _analysisItems);
	}
}
