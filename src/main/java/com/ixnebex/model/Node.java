package com.ixnebex.model;

import hec.lang.NamedType;
import hec.map.WorldPt;
import hec.model.StreamElement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;

import rma.util.RMAIO;

/**
 * Named node that ties a map location to a stream element, station and stream coordinate, and
 * reads and writes itself as "Node <key>=<value>" text lines ending with "Node End=".
 */
public class Node extends NamedType {

  /** Direction types. */
  public final static int OUTFLOW = 0;
  public final static int INFLOW  = 1;

  private Manager _manager = null;

  /** Location of the node. */
  protected WorldPt _location = new WorldPt();

  /** Index of the stream element to which this node refers. */
  protected int _streamIndex = -1;
  protected transient StreamElement _stream = null;

  /** Station within the stream. */
  protected double _station = Double.NEGATIVE_INFINITY;
  /**
   * Negative infinity marks station and stream coordinate as not yet set.
   */
  protected double _streamCoord = Double.NEGATIVE_INFINITY;

  /**
   Empty, default constructor.
  */
  public Node() {
    super();
  }

  /**
   Constructor with inputs.

   @param manager Parent manager.
   @param index Internal index.
  */
  public Node(Manager manager, int index) {
    super();
    _manager = manager;
    _index = index;
  }
  
  /**
   Set the stream.

   @param stream Stream.
  */
  public void setStream(StreamElement stream) {
    try {
      _stream = stream;
      // A null stream clears the reference and sets the index to Integer.MIN_VALUE, which differs
      // from the initial -1.
      if (stream != null) {
        _streamIndex = stream.getIndex();
        return;
      }
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    _streamIndex = Integer.MIN_VALUE;
  }

  /**
   Set the index to the stream element that this node refers to.

   @param index Index.
  */
  public void setStreamIndex(int index) {
    _streamIndex = index;
  }

  /**
   Set the stream coordinate.

   @param coord Stream coordinate.
  */
  public void setStreamCoord(double coord) {
    _streamCoord = coord;
  }

  /**
   Set the stream station.

   @param station Stream station.
  */
  public void setStreamStation(double station) {
    _station = station;
  }

  /**
   Set the location.

   @param location Location.
  */
  public void setLocation(WorldPt location) {
    try {
      // A null location is ignored, so the node always keeps a non-null location.
      if (location == null) return;
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
    _location = location;
  }

  /**
   Set the name.

   @param name Name.
  */
  public void setName(String name) {
    _name = name;
  }

  /**
   Set an object in a field.

   @param field Field.
   @param obj Object to set.

   @return true if successful, false if not.
  */
  public boolean setFieldObject(Field field, Object obj) {
    try {
      // Reflection is tried on this class first; an access or type failure falls back to the
      // parent class instead of throwing.
      field.set(this,obj);
      return true;
    }
    catch (IllegalAccessException e) {    }
    catch (IllegalArgumentException e) {    }
    return super.setFieldObject(field,obj);
  }

  /**
   Get the stream index.

   @return Stream index.
  */
  public int getStreamIndex() {
    return _streamIndex;
  }

  /**
   Get the stream coordinate.

   @return Stream coordinate.
  */
  public double getStreamCoord() {
    return _streamCoord;
  }

  /**
   Get the stream station.

   @return Stream station.
  */
  public double getStreamStation() {
    return _station;
  }

  /**
   Get the location.

   @return location.
  */
  public WorldPt getLocation() {
    return _location;
  }

  /**
   Get an object from a field.

   @param field Field to read.

   @return Object from field.
  */
  public Object getFieldObject(Field field) {
    try {
      return field.get(this);
    }
    catch (IllegalAccessException e) {
      return super.getFieldObject(field);
    }
  }  
  
  /**
   * Reads lines until end of input, a non-empty line without "Node", or the "Node End" line. Blank
   * lines are skipped. The line that stops the loop is consumed and lost to the caller. Only IO
   * failures return false.
   */
  public boolean readData(BufferedReader reader) {
    try {
      String sline = reader.readLine();

      while (sline != null) {
		  if (sline.length() != 0) {
        // A line from another section ends this node's block even if "Node End" was never reached.
        if(sline.indexOf("Node") < 0)
          break;

        String type = RMAIO.getType(sline, "=");
        String svalue = RMAIO.getParam(sline, "=").trim();

        if (type.compareTo("Node End") == 0)
          break;

        assignParameter(type, svalue);
		  }
        sline = reader.readLine();
      }
    } catch (IOException e)
    {
      return false;
    }

    return true;
  }

  /**
   * Keys written here must match those checked in assignParameter, or values will not reload.
   */
  public boolean writeData(BufferedWriter writer) {
    try {
      writer.write("Node Name=" + getName());
      writer.newLine();
      writer.write("Node Description=" + getDescription());
      writer.newLine();
      // Written with toString and read back with parseString, so both formats must match.
      writer.write("Node Location=" + _location.toString());
      writer.newLine();
      writer.write("Node _streamIndex=" + _streamIndex);
      writer.newLine();
      writer.write("Node Station=" + RMAIO.toString(_station));
      writer.newLine();
      writer.write("Node StreamCoord=" + RMAIO.toString(_streamCoord));
      writer.newLine();
      writer.write("Node End=");
      writer.newLine();

    } catch(Exception e)
    {
      System.out.println("Error writing node data");
      return false;
    }

    return true;
  }

  /**
   * Each key is compared separately and unknown keys are ignored. A repeated key overwrites the
   * earlier value.
   */
  protected void assignParameter(String type, String svalue) {
    try {
      if (type.compareTo("Node Name") == 0)
        setName(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try {
      if (type.compareTo("Node Description") == 0)
        setDescription(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try
    {
      // Parsed into the existing location object, so any other holder of that object sees the
      // change.
      if (type.compareTo("Node Location") == 0)
        _location.parseString(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try
    {
      if(type.equals("Node _streamIndex"))
        _streamIndex = RMAIO.parseInt(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try
    {
      if(type.equals("Node Station"))
        _station = RMAIO.parseDouble(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }

    try
    {
      if(type.equals("Node StreamCoord"))
        _streamCoord = RMAIO.parseDouble(svalue);
    }
    catch (IllegalArgumentException e) {
      throw e;
    }
  }
}
