// Stand-in for the outside library class rma.swing.list.RmaListModel: the list model behind lists
// and combo boxes; holds its elements in order and the combo box selection, and tells its views of
// changes like DefaultListModel does (unless made with fireEvents false).
package rma.swing.list;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class RmaListModel extends AbstractListModel<Object> implements MutableComboBoxModel<Object>
{
	/** The elements, in order. */
	protected Vector<Object> delegate = new Vector<Object>();
	private final boolean _fireEvents;
	private Object _selectedItem;

	/**
	 * @param fireEvents whether changes to the elements are reported to listeners; a model made
	 *        with false must be filled before a view is given it (a change of the selected item is
	 *        reported either way)
	 */
	public RmaListModel(boolean fireEvents)
	{
		_fireEvents = fireEvents;
	}

	/**
	 * @param elements the first elements (copied)
	 */
	public RmaListModel(boolean fireEvents, List elements)
	{
		this(fireEvents);
		if (elements != null)
		{
			delegate.addAll(elements);
		}
	}

	/**
	 * @param elements the first elements (copied)
	 */
	public RmaListModel(boolean fireEvents, Object[] elements)
	{
		this(fireEvents);
		if (elements != null)
		{
			for (int i = 0; i < elements.length; i++)
			{
				delegate.add(elements[i]);
			}
		}
	}

	@Override
	public int getSize()
	{
		return delegate.size();
	}

	@Override
	public Object getElementAt(int index)
	{
		return delegate.get(index);
	}

	public int size()
	{
		return delegate.size();
	}

	public Object get(int index)
	{
		return delegate.get(index);
	}

	public boolean contains(Object o)
	{
		return delegate.contains(o);
	}

	/**
	 * @return the model's own list of elements (changes to it are not reported to views)
	 */
	public List getList()
	{
		return delegate;
	}

	@Override
	public void addElement(Object o)
	{
		int index = delegate.size();
		delegate.add(o);
		if (_fireEvents)
		{
			fireIntervalAdded(this, index, index);
		}
	}

	public void add(int index, Object o)
	{
		insertElementAt(o, index);
	}

	@Override
	public void insertElementAt(Object o, int index)
	{
		delegate.add(index, o);
		if (_fireEvents)
		{
			fireIntervalAdded(this, index, index);
		}
	}

	/**
	 * Appends all elements of the collection.
	 */
	public void addAll(Collection elements)
	{
		if (elements == null || elements.isEmpty())
		{
			return;
		}
		int first = delegate.size();
		delegate.addAll(elements);
		if (_fireEvents)
		{
			fireIntervalAdded(this, first, delegate.size() - 1);
		}
	}

	/**
	 * Removes the first occurrence of the element, if there is one.
	 */
	@Override
	public void removeElement(Object o)
	{
		int index = delegate.indexOf(o);
		if (index >= 0)
		{
			removeElementAt(index);
		}
	}

	@Override
	public void removeElementAt(int index)
	{
		Object removed = delegate.remove(index);
		if (removed == _selectedItem && !delegate.contains(removed))
		{
			_selectedItem = null;
		}
		if (_fireEvents)
		{
			fireIntervalRemoved(this, index, index);
		}
	}

	public void removeAllElements()
	{
		int size = delegate.size();
		delegate.clear();
		_selectedItem = null;
		if (_fireEvents && size > 0)
		{
			fireIntervalRemoved(this, 0, size - 1);
		}
	}

	@Override
	public void setSelectedItem(Object item)
	{
		if (item == null ? _selectedItem == null : item.equals(_selectedItem))
		{
			return;
		}
		_selectedItem = item;
		// a change of selection is always reported: combo boxes learn of it only this way
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public Object getSelectedItem()
	{
		return _selectedItem;
	}
}
