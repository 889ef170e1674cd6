// Stand-in for the outside library class hec.lang.NamedType: an object with a name, a
// description and a modified flag. Observers hear of name and description changes
// ("NAME_CHANGED", "DESCRIPTION_CHANGED"); modifiable listeners hear of the modified flag.
package hec.lang;

import hec.event.ModifiableListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import rma.lang.Modifiable;

public class NamedType extends Observable implements Modifiable, Serializable
{
	private static final long serialVersionUID = 1L;

	protected String _name = "";
	protected String _description = "";
	protected int _index = -1;
	private boolean _modified;
	private transient List<ModifiableListener> _modifiableListeners;

	public NamedType()
	{
		super();
	}

	public NamedType(String name)
	{
		super();
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * A change of name marks the object modified and tells the observers "NAME_CHANGED".
	 */
	public void setName(String name)
	{
		if (name == null ? _name == null : name.equals(_name))
		{
			return;
		}
		_name = name;
		setModified(true);
		setChanged();
		notifyObservers("NAME_CHANGED");
	}

	public String getDescription()
	{
		return _description;
	}

	/**
	 * A change of description marks the object modified and tells the observers
	 * "DESCRIPTION_CHANGED".
	 */
	public void setDescription(String description)
	{
		if (description == null ? _description == null : description.equals(_description))
		{
			return;
		}
		_description = description;
		setModified(true);
		setChanged();
		notifyObservers("DESCRIPTION_CHANGED");
	}

	/**
	 * @return the object's index among its siblings (-1 when it has none)
	 */
	public int getIndex()
	{
		return _index;
	}

	public void setIndex(int index)
	{
		_index = index;
	}

	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * The listeners are told only when the flag really changes.
	 */
	public void setModified(boolean modified)
	{
		if (_modified == modified)
		{
			return;
		}
		_modified = modified;
		List<ModifiableListener> listeners;
		synchronized (this)
		{
			if (_modifiableListeners == null)
			{
				return;
			}
			listeners = new ArrayList<ModifiableListener>(_modifiableListeners);
		}
		for (int i = 0; i < listeners.size(); i++)
		{
			listeners.get(i).modifiedStateChanged(this, modified);
		}
	}

	public synchronized void addModifiableListener(ModifiableListener listener)
	{
		if (listener == null)
		{
			return;
		}
		if (_modifiableListeners == null)
		{
			_modifiableListeners = new ArrayList<ModifiableListener>();
		}
		if (!_modifiableListeners.contains(listener))
		{
			_modifiableListeners.add(listener);
		}
	}

	public synchronized void removeModifiableListener(ModifiableListener listener)
	{
		if (_modifiableListeners != null)
		{
			_modifiableListeners.remove(listener);
		}
	}

	/**
	 * Sets a field of this object by reflection.
	 * @return true if it was set
	 */
	public boolean setFieldObject(Field field, Object obj)
	{
		try
		{
			field.setAccessible(true);
			field.set(this, obj);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Reads a field of this object by reflection; null if it can't be read.
	 */
	public Object getFieldObject(Field field)
	{
		try
		{
			field.setAccessible(true);
			return field.get(this);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * A copy starts without modifiable listeners of its own (the original's stay with it).
	 */
	protected Object clone() throws CloneNotSupportedException
	{
		NamedType copy = (NamedType) super.clone();
		copy._modifiableListeners = null;
		return copy;
	}

	public String toString()
	{
		return getName();
	}
}
