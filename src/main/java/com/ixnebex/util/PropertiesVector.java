/*
 * A Vector that reports its changes to PropertyChangeListeners. Each mutator performs the Vector
 * operation and then fires an event named "add", "addAll", "insert", "remove", "clear" or "set".
 * Single-element changes pass the element, while bulk and size-changing operations pass the old
 * and new sizes. The listener support is created lazily on first registration, and firing is a
 * no-op until then.
 */
package com.ixnebex.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Vector;

/**
 * Extension to Vector to have property change events
 */

public class PropertiesVector extends Vector implements PropertiesList 
{

    /**
     * Stays null until a listener is added; both fire methods check for that.
     */
    private PropertyChangeSupport _changeSupport;

    public PropertiesVector() {}
    public PropertiesVector(Collection c) {
        super(c);
    }
    public PropertiesVector(int i, int j) {
        super(i,j);
    }
    public PropertiesVector(int i) {
        super(i);
    }
    
    /**
     * Calls the inherited insertElementAt directly so that only one "add" event fires, not an
     * extra "insert" from the override.
     */
    public synchronized void add(int index, Object element) {
        super.insertElementAt(element, index);
        firePropertyChange("add",null,element);
    }
    
    public synchronized boolean add(Object element) {
        boolean rv = super.add(element);
        if (rv)
            firePropertyChange("add",null,element);
        return rv;
    }
    /**
     * Fires the sizes before and after, so appending 2 elements to 3 sends "addAll" 3 to 5.
     */
    public synchronized boolean addAll(Collection c) {
        int start = size();
        boolean rv = super.addAll(c);
        if (rv)
            firePropertyChange("addAll", start, size());
        return rv;
    }

    public synchronized boolean addAll(int index, Collection c) {
        int start = size();
        boolean rv = super.addAll(index, c);
        if (rv)
            firePropertyChange("addAll", start, size());
        return rv;        
    }
    
    public synchronized  void addElement(Object obj) {
        int index = size();
        super.addElement(obj);
        firePropertyChange("add",null,obj);

    }
    /**
     * Fires "clear" from the old size to 0. PropertyChangeSupport drops events whose old and new
     * int values are equal, so clearing an empty vector notifies nobody.
     */
    public void clear() {
        int start = size();
        super.removeAllElements();
        firePropertyChange("clear", start, size());

    }
    public synchronized void insertElementAt(Object obj, int index) {
        int start = size();
        super.insertElementAt(obj, index);
        firePropertyChange("insert", start, size());

    }
    /**
     * No event fires when the removed element was null, because the return value is tested rather
     * than the removal itself.
     */
    public synchronized Object remove(int index) {
        int start = size();
        Object obj = super.remove(index);
        if (obj != null)
            firePropertyChange("remove", start, size());
        return obj;
    }

    /**
     * Removes through the inherited removeElementAt so that the overridden one does not send a
     * second event.
     */
    public boolean remove(Object obj) {
        int start = size();
        int i = indexOf(obj);
        boolean value = i >= 0;
        if (value) {
            super.removeElementAt(i);
            firePropertyChange("remove", start, size());
        }
        return value;
    }
    
    public synchronized boolean removeAll(Collection c) {
        int start = size();
        boolean value = super.removeAll(c);
        if (value)
            firePropertyChange("remove",start,size());
        return value;
    }
    
    public synchronized void removeAllElements() {
        int start = size();
        super.removeAllElements();
        firePropertyChange("clear",start,size());
    }
    
    /**
     * Unlike remove(Object), this fires the removed element rather than the sizes.
     */
    public synchronized boolean removeElement(Object obj) {
        int index = size();
        int i = indexOf(obj);
        boolean value = i >= 0;
        if (value) {
            super.removeElementAt(i);
            firePropertyChange("remove", null, obj);
        }
        return value;
    }
    
    public synchronized void removeElementAt(int index) {
        int value = size();
        // Reading the element first means an invalid index throws before anything changes, and the
        // event can carry the removed object.
        Object obj = get(index);
        super.removeElementAt(index);
        firePropertyChange("remove", null, obj);

    }
    /**
     * Fires the sizes before and after, so removing range 1 to 3 from 5 elements sends "remove" 5
     * to 3.
     */
    protected void removeRange(int start, int end) {
        int beg = size();
        super.removeRange(start, end);
        firePropertyChange("remove", beg, size());
    }
    
    /**
     * Fires the old and new element. PropertyChangeSupport suppresses the event when they are
     * equal and non-null.
     */
    public synchronized Object set(int index, Object obj) {
        Object old = super.set(index, obj);
        firePropertyChange("set", old, obj);
        return old;
    }
    
    public synchronized void setElementAt(Object obj, int index) {
        Object old = get(index);
        super.setElementAt(obj, index);
        firePropertyChange("set", old, obj);

    }
    /**
     * Null listeners are ignored, and the support object is created on first use.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (pcl == null)
            return;
        if (_changeSupport == null)
            _changeSupport = new PropertyChangeSupport(this);
        _changeSupport.addPropertyChangeListener(pcl);
    }
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if ((pcl != null) && (_changeSupport != null))
            _changeSupport.removePropertyChangeListener(pcl);
    }
    /**
     * Registers for one event name only, for example "remove".
     */
    public synchronized void addPropertyChangeListener(String f , PropertyChangeListener pcl) {
        if (pcl == null)
            return;
        if (_changeSupport == null)
            _changeSupport = new PropertyChangeSupport(this);
        _changeSupport.addPropertyChangeListener(f,pcl);
    }
    /**
     * Returns an empty array while no listener has ever been registered.
     */
    public synchronized PropertyChangeListener[] getPropertyChangeListeners(String f) {
        if (_changeSupport == null)
            return new PropertyChangeListener[]{};
        return _changeSupport.getPropertyChangeListeners(f);
    }
    
    /**
     * Used for size changes. Equal old and new values produce no event.
     */
    protected void firePropertyChange(String f, int old, int val) {
        if (_changeSupport == null)
            return;
        _changeSupport.firePropertyChange(f, old, val);

    }
    
    protected void firePropertyChange(String f, Object old, Object obj) {
        if (_changeSupport == null)
            return;
        _changeSupport.firePropertyChange(f, old, obj);
    }

}
