/*
 * Declares the listener methods a list offers: listeners for all properties or for one named
 * property, their removal, and lookup of a property's listeners; implementations keep the
 * registrations.
 */
package com.ixnebex.util;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A List that tells registered PropertyChangeListeners of its changes.
 */
public interface PropertiesList extends List
{
	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

	public PropertyChangeListener[] getPropertyChangeListeners(String propertyName);
}
