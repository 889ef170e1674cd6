/*
 * Pairs a display name with an AWT color. toString gives the name, and equality matches another
 * NamedColor by name and color, or a String by name alone.
 */
package com.ixnebex.model;

import java.awt.Color;

public class NamedColor {
	private String name = "";
	private java.awt.Color color;
/**
 * NamedColor constructor comment.
 */
public NamedColor(String name, Color c) {
	super();
	this.name=name;
	this.color=c;
}
/**
 * Method getColor.
 * @return Color
 */
public java.awt.Color getColor() {
	return color;
}

/**
 * Method setColor.
 * @param color
 */
public void setColor(java.awt.Color color) {
	this.color = color;
}

/**
 * Returns the name.
 * @return String
 */
public String getName() {
	return name;
}

/**
 * Sets the name.
 * @param name The name to set
 */
public void setName(String name) {
	this.name = name;
}

public String toString() {
 return getName();	
}

/**
 * Dispatches to the typed overloads by runtime type; any other type, including null, gives false.
 */
public boolean equals(Object o) {
 if(o==this) {
   return true;	
 }
 
 if(o instanceof NamedColor) {
  return equals((NamedColor)o);	
 } 
 
 if(o instanceof String) {
  return equals((String)o); 	
 }
 return false;
}

public boolean equals(NamedColor nc) {
  if(nc==this)
    return true;
  if(nc==null)
    return false;
  
  if(nc.getName().equals(getName())) {
    Color nccolor = nc.getColor();
    Color thiscolor = getColor();
    // The same color instance, including two nulls, counts as equal; a single null counts as
    // unequal, and otherwise Color.equals decides.
    if(nccolor==thiscolor)
      return true;
    if(nccolor==null || thiscolor==null) 
      return false;
    return nccolor.equals(thiscolor);
  }
  return false;
}
public boolean equals(String name) {
  if(name==null)
    return false;
  if(name.equals(getName()))
    return true;
  return false;
}
}
