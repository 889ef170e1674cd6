package com.ixnebex.swing;

import javax.swing.Icon;

/**
 * An object that can be used in a CheckBoxList.
 */
public class CheckBoxListItem
{
	private Object object; 
	private boolean selected;
	private boolean enabled = true;
	/**
	 * An empty name means toString falls back to the wrapped object.
	 */
	private String name = "";
	
	/**
	 * @param o		object representing the item in the list
	 */
	public CheckBoxListItem(Object o) 
	{
		object = o; 
		selected = false; 
	}

	public Object getObject()
	{
		return object;
	}
	public void setSelected( boolean status)
	{ 
		selected = status; 
	}
	public boolean isSelected()
	{
		return selected;
	}
	public boolean isEnabled() 
	{
		return enabled;
	}
	public void setEnabled(boolean status) 
	{
		enabled = status;
	}

	@Override
	public String toString() 
	{
		// An empty name shows the object's own text; a null object then throws.
		if (name.length()==0)
			return object.toString();
		else
			return name;
	}
	
	public void setName(String newName)
	{
		name = newName;
	}
	
	/*Icon Allows Each CheckBoxListItem to Have Its
	Own Unique Icon Instead of Same Image for 
	All The Items*/
	private Icon icon;
	
	  public void setIcon(Icon icon)
	  {
	    this.icon = icon;
	  }
	  public Icon getIcon()
	  {
	    return icon;
	  }
	/*End Icon Stuff*/	
}
