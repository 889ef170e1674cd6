/*
 * Models a ResNetwork diversion element. Its upstream node sits at node index 0 and its downstream
 * node at index 1. Among its child elements, index 1, when present, is the reach. It also keeps a
 * drawing line, a reference point taken from the line's first point, and an inflow type code.
 * Activation is passed on to the child elements, and removing the downstream node also disposes of
 * the reach.
 */
package com.ixnebex.model;

import hec.map.WorldLine;
import hec.map.WorldPt;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.Enumeration;

/**
 * <p/>
 * class <code>DiversionElement</code> is an element connecting an upstream
 * and a downstream node, optionally with a reach.
 * <p/>
 *
 */
public class DiversionElement extends Element
{
   /**
    * Inflow type codes held in _inFlowType; NONE is the starting value.
    */
   public static final int NONE = 0;
   
	public static final int RESERVOIR = 1;
	
	public static final int JUNCTION = 2;

	
	ResNode _cntrlNode = null;
	
	int _inFlowType = NONE;
	
	/**
	 * reference point, or "arrow" location for diversions
	 */
    WorldPt _referencePt = new WorldPt();
    
    /**
     * geographic extents of diversion line
     */
	WorldLine _line = new WorldLine();

   /**
    * default constructor
    */
   public DiversionElement()
   {
      super();
   }

   /**
    * DiversionElement constructor for ResNetwork class
    *
    * @param rn    ResNetwork
    * @param index int
    */
   public DiversionElement( ResNetwork rn, int index )
   {
      super( rn, index );
   }

   // Methods

   public void setupForSerialization()
   {
      super.setupForSerialization();
   }

   /**
    * clone
    *
    * @return Object
    */

   public synchronized Object clone()
   {
      DiversionElement rE = (DiversionElement)super.clone();

      return ( rE );
   }

   public void setActive( boolean active )
   {
      // Each child element is set first, then this element through the superclass.
      for (Enumeration gel = _elemVector.elements(); gel.hasMoreElements();)
      {
         Element el = (Element)gel.nextElement();
         el.setActive( active );
      }

      super.setActive( active );
   }

    public void removeNode( ResNode node )
    {
        // Only removing the downstream node takes the reach with it: the child at index 1 is
        // disposed and removed before the superclass removes the node.
        if ( node == getDownstreamNode() && hasReach() )
        {
            // remove the route
            Element reach = (Element)_elemVector.elementAt( 1 );
            reach.dispose();
            _elemVector.removeElementAt( 1 );
        }

        super.removeNode( node );
    }


	public boolean hasReach()
	{
		// Any second child element counts as a reach.
		return _elemVector.size() > 1 ? true : false;
	}

   public Element getReachElement()
   {
      if ( !hasReach() )
         return null;
      
      return (Element)( _elemVector.elementAt( 1 ) );
   }

   /**
    * Returns the upstream node's downstream element, or null when no upstream node has been added.
    */
   public Element getSourceElement()
   {
      ResNode upNode = getUpstreamNode();
      
      if ( upNode == null )
         return null;
      // get the first downstream element of the upstream node
      return upNode.getDownstreamElement();
   }

   public WorldLine getLine()
   {
		return _line;
   }

   public WorldPt getReferencePt() { return _referencePt; }
   
   public void setReferencePt( WorldPt pt )
   {
      _referencePt = pt;
   }
   
   public void setLine( WorldLine line )
   {
      // A null line is ignored and leaves both the line and the reference point unchanged.
      if ( line == null )
         return;
      _line = line;
	  // The reference point becomes the line's first point, so the line must hold at least one
	  // point or elementAt throws.
	  _referencePt = _line.pts.elementAt( 0 );
   }

   public ResNode getUpstreamNode()
   {
      // Nodes are positional: index 0 is upstream and 1 is downstream; with too few nodes the
      // getter returns null.
      if ( _nodeVector.size() < 1 )
         return null;
      
      return (ResNode)_nodeVector.elementAt( 0 );
   }

   public ResNode getDownstreamNode()
   {
      if ( _nodeVector.size() < 2 )
         return null;
      
      return (ResNode)_nodeVector.elementAt( 1 );
   }

   void clearChildElements()
   {
      removeAllChildElements();
   }

   public void addNode( ResNode node, int index )
   {
   	// Any index other than 1 goes to the upstream slot, so index 5 is added at 0; the third
   	// argument passed is always false.
   	if ( index == 1 )
   		super.addNode( node, 1, false );
   	else
	   	super.addNode( node, 0, false );

}
   
   public Color getLineColor() { return Color.black; };
   
   public int getInflowType() { return _inFlowType; }
   
   public void setInflowType( int val ) { _inFlowType = val; };
   
	@Override
	public Object getFieldObject( Field value )
	{
		// When this class cannot access the field, the superclass's getFieldObject is tried
		// instead.
		try {
			return( value.get( this ) );
			}
		catch ( IllegalAccessException ex )
		{
		}
		return super.getFieldObject( value );
	}
	@Override
	public boolean setFieldObject( Field field, Object value )
	{
		// If the set fails on access or on type, the superclass's setFieldObject is tried and its
		// result is returned.
		try {
			field.set( this, value );
			return( true );
		}
		catch ( IllegalAccessException ex )
		{
		}
		catch ( IllegalArgumentException ex )
		{
		}

		return super.setFieldObject( field, value );
	}
}
