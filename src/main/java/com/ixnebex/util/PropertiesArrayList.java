package com.ixnebex.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;

/**
 * ArrayList that informs PropertyChangeListeners.
 * <BR>
 * This implementation adds the ability notify registered PropertyChangeListeners.
 * This class delegates PropertyChangeListener management to {@link java.beans.PropertyChangeSupport}
 * @see java.beans.PropertyChangeEvent
 * @see java.beans.PropertyChangeListener
 */
public class PropertiesArrayList extends ArrayList implements
	PropertiesList
{
	/**
	 * Created on first listener registration. While it is null, every firePropertyChange returns
	 * without doing anything.
	 */
	private PropertyChangeSupport _changeSupport;

	/**
	 * Constructs an empty list.
	 */
    public PropertiesArrayList()
    {
        super();
    }

	/**
     * Constructs a list containing the elements in the given collection.
	 */
	public PropertiesArrayList(Collection c)
	{
		super(c);
	}

	/**
     * Constructs an empty list with an initial capacity.
	 * @param initialCapacity initial capacity of elements.
	 */
	public PropertiesArrayList(int initialCapacity)
	{
		super(initialCapacity);
	}

	/**
	 * Inserts the specified element at the specified position in this list.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see #add(Object)
	 * @see java.util.List#add(int, Object)
	 */
	@Override
	public void add(int index, Object element)
	{
		int oldSize = size();
		super.add(index, element);
		// Old and new sizes are the event values. PropertyChangeSupport drops events whose old and
		// new values are equal, so an unchanged size fires nothing.
		firePropertyChange("add", oldSize, size());
	}

	/**
	 * Appends the specified element to the end of this list.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see #add(int, Object)
	 * @see java.util.List#add(Object)
	 */
	@Override
	public boolean add(Object o)
	{
		int oldSize = size();
		boolean b = super.add(o);
		// ArrayList.add returns true, so this event always fires when a listener is registered.
		if (b) {
			firePropertyChange("add", oldSize, size());
		}
		return b;
	}

	/**
	 * Appends all of the elements in the specified collection to the end of this list.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see #addAll(int, Collection)
	 * @see java.util.List#addAll(Collection)
	 */
	@Override
	public boolean addAll(Collection c)
	{
		int oldSize = size();
		boolean b = super.addAll(c);
		// An empty collection returns false, and no event is fired.
		if (b) {
			firePropertyChange("add", oldSize, size());
		}
		return b;
	}

	/**
	 * Inserts all of the elements in the specified 
	 * collection into this list, starting at the specified position.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see #addAll(Collection)
	 * @see java.util.List#addAll(int, Collection)
	 */
	@Override
	public boolean addAll(int index, Collection c)
	{
		int oldSize = size();
		boolean b = super.addAll(index, c);
		if (b) {
			firePropertyChange("add", oldSize, size());
		}
		return b;
	}

	/**
	 * Removes all of the elements from this list.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see java.util.List#clear()
	 */
	@Override
	public void clear()
	{
		int oldSize = size();
		super.clear();
		// Clearing an already empty list fires nothing, because both sizes are 0.
		firePropertyChange("clear", oldSize, size());
	}

	/**
	 * Removes the element at the specified position in this list.
	 * @return removed object.
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see java.util.List#remove(int)
	 */
	@Override
	public Object remove(int index)
	{
		int oldSize = size();
		Object retObj = super.remove(index);
		// Removing a null element still shrinks the list but fires no event.
		if (retObj != null) {
			firePropertyChange("remove", oldSize, size());
		}
		return retObj;
	}

	/**
	 * Removes the elements between the specified indexes in this list.
	 * @param fromIndex from index (inclusive).
	 * @param toIndex to index (exclusive).
	 * Writes <code>PropertyChangeListener</code>s with new size.
	 * @see java.util.ArrayList#removeRange(int, int)
	 */
	@Override
	protected void removeRange(int fromIndex, int toIndex)
	{
		int oldSize = size();
		super.removeRange(fromIndex, toIndex);
		// An empty range (fromIndex == toIndex) leaves the size unchanged, so no event reaches
		// listeners.
		firePropertyChange("remove", oldSize, size());
	}

	/**
	 * Replaces the element at the specified position in this list with the specified element.
	 * @return old object.
	 * Writes <code>PropertyChangeListener</code>s with old and new values.
	 * @see java.util.List#set(int, Object)
	 */
	@Override
	public Object set(int index, Object element)
	{
		Object oldValue = super.set(index, element);
		// Values are the replaced and new elements. Replacing an element with an equal one fires
		// nothing.
		firePropertyChange("set", oldValue, element);
		return oldValue;
	}

	/**
	 * Adds the specified PropertyChangeListener to the collection of listeners
	 * that need notification upon collection changes.
	 * @param listener PropertyChangeListener to register.
	 * @see java.beans.PropertyChangeListener
	 * @see #removePropertyChangeListener(PropertyChangeListener)
	 */
	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener)
	{
		// Null listeners are ignored rather than registered.
		if (listener == null) {
			return;
		}
		if (_changeSupport == null) {
			_changeSupport = new PropertyChangeSupport(this);
		}
		_changeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * Removes the specified PropertyChangeListener from the collection
	 * of listeners that need notification upon list changes.
	 * @param listener PropertyChangeListener to unregister.
	 * @see java.beans.PropertyChangeListener
	 * @see #addPropertyChangeListener(PropertyChangeListener)
	 */
	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener)
	{
		// Nothing to remove if no listener was ever added.
		if (listener == null || _changeSupport == null) {
			return;
		}
		_changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Adds the PropertyChangeListener for a specific property. 
	 * @param propertyName property name.
	 * @param listener PropertyChangeListener to register.
	 */
	@Override
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		if (listener == null) {
			return;
		}
		if (_changeSupport == null) {
			_changeSupport = new PropertyChangeSupport(this);
		}
		_changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 Gets all the property listeners registered with the specified property name.
	 * @param propertyName property name.
	 @return event listeners or a zero length array.
	 */
	@Override
	public synchronized PropertyChangeListener[] getPropertyChangeListeners(String propertyName)
	{
		// Returns an empty array, never null, when no listener has been registered yet.
		if (_changeSupport == null) {
			return new PropertyChangeListener[0];
		}
		return _changeSupport.getPropertyChangeListeners(propertyName);
	}

	/**
	 * Fires a PropertyChangeEvent to registered PropertyChangeListeners.
	 * @param propertyName property name.
	 * @param oldValue old value.
	 * @param newValue new value.
	 * @see java.beans.PropertyChangeEvent
	 * @see java.beans.PropertyChangeListener
	 */
	protected void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		if (_changeSupport == null) {
			return;
		}
		_changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Reports a change to the list to registered PropertyChangeListeners.
	 * @param propertyName property name.
	 * @param oldValue old value.
	 * @param newValue new value.
	 * @see #addPropertyChangeListener(PropertyChangeListener)
	 * @see #firePropertyChange(String, int, int)
	 * @see java.beans.PropertyChangeEvent
	 * @see java.beans.PropertyChangeListener
	 * @see java.beans.PropertyChangeSupport#firePropertyChange(String, Object, Object)
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		if (_changeSupport == null) {
			return;
		}
		_changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

}
