/*
 * Models a reservoir in the network: a region whose second point becomes the reference point, plus
 * a list of stream segments. updateSegments fills that list by asking the network's stream
 * alignment to match the element's nodes. getNextChildName makes a child name unique among
 * elements of a given class by adding a number. clone and copyInto clone the reference point and
 * region instead of sharing them between objects.
 */
package com.ixnebex.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.lang.reflect.Field;
import java.util.Vector;

public class ReservoirElement extends Element implements Cloneable {
  /**
  Ids for the different reference points.
  */
  public final static int STORAGE_ID = 0, DNSTRM_ID = 1;

  /**
   IDs used by the generator reference points
   */
  public final static int DAM_ID = 0, OUTLET_ID = 1, SPILL_ID = 2, TAILWATER_ID = 3;

  /* special reference points */
  WorldPt _referencePt = new WorldPt();

  /* region */
  WorldRegion _region = new WorldRegion();

  /**
   * Stays null until setStreamSegmentVector or a successful updateSegments stores a vector.
   */
  private Vector _streamSegmentVector;

  /** default constructor */
  public ReservoirElement() {
  }

  public ReservoirElement(ResNetwork network, int index) {
    super(network,index);
  }

  public void setupForSerialization() {
    super.setupForSerialization();
  }
  
  public void setStreamSegmentVector(Vector streamSegmentVector) {
    _streamSegmentVector = streamSegmentVector;  
  }

  public void setName() {
  }

  public void setRegion(WorldRegion region) {
    try {
      if (region == null) {
        return;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try {
      _region = region;
      // The reference point changes only when the region has at least two points; otherwise the
      // previous reference point is kept.
      if (_region.pts.size() > 1)
        _referencePt = _region.pts.elementAt(1);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
  }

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

  public Vector getStreamSegmentVector(){
    return _streamSegmentVector;
  }

  /**
   * If the class name cannot be loaded, prints the exception and returns the base name unchanged.
   */
  public String getNextChildName(String klassName, String baseName) {
    String newName = null;

    Class klass;
    try {
      klass = Class.forName(klassName);
    } catch (java.lang.ClassNotFoundException e) {
      System.out.println(e);
      return baseName;
    }

    Vector v = getElementsByClass(klass, new Vector());

    int ii = 0;
    boolean uniqueName = false;
    int size = v.size();
    newName = baseName;

    // Compares names ignoring case and restarts the scan after each clash. With base "Dam" and
    // existing "Dam" and "dam 1", the first clash gives "Dam 1", the second gives "Dam 2", and the
    // third pass finds no match and returns it.
    while(!uniqueName) {
      uniqueName = true;
      for(int i=0; i<size; i++) {
        Element el = (Element)v.elementAt(i);
        if(el.getName().equalsIgnoreCase(newName)) {
          ii++;
          newName = baseName + " " + Integer.toString(ii);
          uniqueName = false;
          break;
        }
      }

      // Once the counter passes 10000, gives up and returns "Element " followed by the number of
      // matching elements.
      if(ii > 10000)
        return "Element " + Integer.toString(size);
    }

    return newName;
  }

  /** Get the region. */
  public WorldRegion getRegion() {
    return _region;
  }
  
  /** Get the reference point */
  public WorldPt getReferencePt() {
    return _referencePt;
  }

  public Object getFieldObject(Field field) {
    try {
      return field.get(this);
    }
    catch (IllegalAccessException e) {
      return super.getFieldObject(field);
    }
  }

  public void updateSegments() {
    StreamAlignmentIfc streamAlign = _network.getAlignment();
    if(streamAlign == null) return;

    String id = null;
    Vector vStrId = new Vector();
    Vector vStrSeg = new Vector();

    // The segment vector is passed in for the alignment to fill, and the method returns an id.
    id = streamAlign.getStreamSegmentsByNodes(_nodeVector, vStrId, vStrSeg);

    // The segments are stored only when the returned id is null; for any other id the current
    // vector is kept.
    if(id == null)
      setStreamSegmentVector(vStrSeg);
  }

  public synchronized Object clone() {
    ReservoirElement copy = (ReservoirElement)super.clone();
    // The reference point and region are cloned so the copy can change its geometry without
    // touching this element.
    copy._referencePt = (WorldPt)_referencePt.clone();
    copy._region = (WorldRegion)_region.clone();
    return copy;
  }

  /**
   * Copies from the argument into this element and clones the argument's reference point and
   * region, then marks this element as modified.
   */
  public void copyInto(ReservoirElement copy) {
    super.copyInto(copy);
    // need to make a copy of each line instead of sharing with the original
    _referencePt = (WorldPt)copy._referencePt.clone();
    _region = (WorldRegion)copy._region.clone();
    setModified(true);
  }

  /**
  Initialize the external references.
  */
  public boolean initialize() {
    try {
      if (!super.initialize()) {
        return false;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    return true;
  }


  /** Create default elements. */
  public void createDefaultElements() {
  }

  public void addNode(ResNode node, int streamStation) {
    try {
    // A node already in the vector is skipped, so the same node is never added twice.
    if (_nodeVector.contains(node)) {
      return;
    }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    super.addNode(node,streamStation);
  }

  public String toString() {
    try {
      // Uses the name when one is set and otherwise falls back to the superclass text.
      String retVal = getName();
      if (retVal != null) {
        return retVal;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    return super.toString();
  }

}
