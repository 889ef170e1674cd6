package com.ixnebex.model;

import hec.io.AsciiSerializable;

import java.lang.reflect.Field;

/**
 * {@link AnalysisItem} objects represent individual elements in analysis groups.
 * 
 * <p>
 * {@link AnalysisItem} has a name and can be selected for analysis.
 */
public class AnalysisItem implements AsciiSerializable
{
    /**
     * Name of the {@link AnalysisItem}.
     */
	
    private String _analysisObjectName = "";
    
    /**
     * Flag indicating whether or not the item should be used in analysis.
     */
    
	private boolean _selected = true;
	
	/**
	 * Group told of selection changes; it stays null until setAnalysisGroup is called.
	 */
	private transient AnalysisGroup _group;

	
   //Constructor
   
   public AnalysisItem(){ super(); }
   
   public AnalysisItem(String mpt) { super(); setAnalysisObjectName(mpt); }

   //Accessor Methods

   public String getAnalysisObjectName() { return _analysisObjectName; }
   public void setAnalysisObjectName(String aP) { _analysisObjectName = aP; }

   public boolean isSelected() { return _selected; }
   
   public void setAnalysisGroup( AnalysisGroup group ) {
	   _group=group;
   }
   
   /**
    * Marks the group modified only when the selection really changes and a group is set.
    */
   public void setSelected(boolean aS) throws IllegalArgumentException { 
	   boolean old = _selected;
	   _selected = aS;
	   if ( _group == null )
		   return;
	   if ( old != _selected )
		   _group.setModified ( true );
   }

    //Utility Methods
   public String toString() {
	   return getAnalysisObjectName();
   }

   /**
    * Two items are equal when their names are equal; the selected flag and group play no part, and
    * hashCode matches.
    */
   @Override
   public boolean equals( Object o ) throws IllegalArgumentException {
	   if ( !(o instanceof AnalysisItem) )
		   return false;
	   if ( o == this )
		   return true;
	   AnalysisItem ami = (AnalysisItem) o;
	   
	   return _analysisObjectName.equals(ami._analysisObjectName);
   }
   
   @Override
	public int hashCode( ) {
	   return _analysisObjectName.hashCode();
   }
   
   
	/**
	 * Reads or writes one field by reflection for ascii serialization; an access failure returns
	 * null or false instead of throwing.
	 */
	public Object getFieldObject( Field value )
	{
		try {
			return( value.get( this ) );
		}
		catch ( IllegalAccessException ex )
		{
			return null;
		}
	}
	
	public boolean setFieldObject( Field field, Object value )
	{
		try {
			field.set( this, value );
			return( true );
		}
		catch ( IllegalAccessException ex )
		{
			return false;
		}
		catch ( IllegalArgumentException ex )
		{
			return false;
		}
	}
}
