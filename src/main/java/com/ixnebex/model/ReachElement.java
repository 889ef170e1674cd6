/*
 * Models a reach of a reservoir network: a line geometry whose first point becomes the reference
 * point, a segment length, and the two end nodes from the inherited node vector. The upstream node
 * is read from slot 0 and the downstream node from slot 1. Reflective field access tries this
 * object first and falls back to the superclass.
 */
package com.ixnebex.model;

import hec.map.WorldLine;
import hec.map.WorldPt;

import java.lang.reflect.Field;

/**
  Reach element of a reservoir network.
*/

public class ReachElement extends Element {
  transient WorldPt referencePt = new WorldPt();
  transient WorldLine line = new WorldLine();
  /**
   * Starts at negative infinity and keeps that value until setSegmentLength is called.
   */
  protected double _segmentLength = Double.NEGATIVE_INFINITY;

  public ReachElement() { }

  public ReachElement(ResNetwork tree, int size) {
    super(tree,size);
  }

  public String toString() {
    return getName();
  }

  public synchronized Object clone() {
    ReachElement copy = (ReachElement)super.clone();
    return copy;
  }

  public WorldLine getLine() {
    return line;
  }

  /** Get the reference pt. */
  public WorldPt getReferencePt() {
    return referencePt;
  }

  public void setReferencePt(WorldPt pt) {
    referencePt = pt;
  }


  /**Set the line. */
  public void setLine(WorldLine line) {
    try {
      if (line == null) {
        return;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    this.line = line;
    // The line must hold at least one point, since its first point becomes the reference point; a
    // null line leaves both fields unchanged.
    this.referencePt = this.line.pts.elementAt(0);
  }

  /**Get the upstream node. */
  public ResNode getUpstreamNode() {
    try {
      if (_nodeVector.size() < 1) {
        return null;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    return (ResNode)_nodeVector.elementAt(0);
  }

  /**Get the downstream node. */
  public ResNode getDownstreamNode() {
    try {
      // Needs two nodes, so a reach with only its upstream node returns null here.
      if (_nodeVector.size() < 2) {
        return null;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    return (ResNode)_nodeVector.elementAt(1);
  }

  public double getSegmentLength() {
    return _segmentLength;
  }

  public void setSegmentLength(double segLength) {
    _segmentLength = segLength;
  }

  public Object getFieldObject(Field field) {
    try {
      return field.get(this);
    }
    catch (IllegalAccessException e) {
      return super.getFieldObject(field);
    }
  }

  /**
   * Sets the field reflectively on this object; if access is refused or the value's type does not
   * fit, the superclass handles it.
   */
  public boolean setFieldObject(Field field, Object obj) {
    try {
      field.set(this,obj);
      return true;
    }
    catch (IllegalAccessException e) {
  	return super.setFieldObject(field,obj);
    }
    catch (IllegalArgumentException e) {
      return super.setFieldObject(field,obj);
    }
  }

}
