package com.ixnebex.examples.sampleApp.model;

import hec.lang.NamedType;
import hec.map.WorldPt;

/**
 * The label text doubles as the name, so getName and setName read and write the same field as
 * getLabel and setLabel.
 */
public class GeoLabel extends NamedType implements Cloneable
{
	private static final long	serialVersionUID	= 1504871397758362560L;
	private WorldPt		_worldPt;
	private String		_label;
	
	/**
	 * Create a label without a world point.
	 */
	public GeoLabel()
	{
		super();
		_label = "label";
	}
	
	/**
	 * Create a label at the given position.
	 * 
	 * @param n first coordinate of the world point
	 * @param e second coordinate of the world point
	 */
	public GeoLabel(double n, double e)
	{
		// The text defaults to "label" here, then the point is set, so both constructors give
		// non-null text.
		this();
		_worldPt = new WorldPt(n, e);
	}	
	
	/**
	 * Set the world point which contains this label.
	 * 
	 * @param pt
	 */
	public void setWorldPt(WorldPt pt)
	{
		_worldPt = pt;
	}
	
	/**
	 * Return the world point which contains this label.
	 * 
	 * @return world point
	 */
	public WorldPt getWorldPt()
	{
		return _worldPt;
	}
	
	/**
	 * Set the label text
	 * @param label
	 */	
	public void setLabel(String label)
	{
		_label = label;
	}
	
	/**
	 * Return the label text 
	 * @return label text
	 */
	public String getLabel()
	{
		return _label;
	}
	
	/**
	 * Return the label text
	 * @return label text
	 */
	public String getName()
	{
		return getLabel();
	}

	/**
	 * Set the label text
	 * @param name
	 */
	public void setName(String name)
	{
		setLabel(name);
	}

    public String toString()
    {
        return getLabel();
    }
	    
	public GeoLabel clone()
	{
		try 
        {
			GeoLabel newLabel = (GeoLabel)super.clone();
			// The point is copied so that moving the clone's point leaves the original's point
			// alone, which lets an editor work on clones. This line needs a point, so clone a
			// label that has one.
			newLabel._worldPt = new WorldPt(_worldPt);
			return newLabel;
		}
		catch (CloneNotSupportedException e) 
        {
			// implements Cloneable, so this is not expected
			e.printStackTrace();
		}
		return null;
	}
}
