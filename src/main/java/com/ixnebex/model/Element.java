package com.ixnebex.model;

import hec.lang.NamedType;
import hec.map.WorldPt;
import hec.model.StreamElement;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Base of the elements of a reservoir network (junctions, reservoirs, reaches, diversions).
 * _nodeVector holds the element's ResNodes and _nodeDirVector, index for index, their direction
 * (Node.OUTFLOW or Node.INFLOW); _elemVector holds the element's child elements. An element
 * observes the streams its nodes lie on.
 */
public abstract class Element extends NamedType implements Observer, Cloneable {

  /**
   * Transient, so the network is not serialized with the element. It is set by the constructor.
   */
  protected transient ResNetwork _network = null;
  /**
   * Holds the element's ResNodes. It is parallel to _nodeDirVector: the same size, and index i of
   * one belongs with index i of the other.
   */
  protected Vector _nodeVector = new Vector();
  protected Vector _nodeDirVector = new Vector();
  protected Vector _elemVector = new Vector();

  private Element _parent = null;
  private boolean _active = true;
  private transient boolean _disposed = false;

  public Element() {
    super();
  }

  /**
   * An element of the network, with its index there.
   */
  public Element(ResNetwork network, int index) {
    super();
    _network = network;
    _index = index;
    // Registers the element in the network's element list.
    if (network != null)
      network._elementVector.addElement(this);
  }

  /** The element this one is a child of, or null for a top element. */
  public Element getParent() {
    return _parent;
  }

  public Vector getNodeVector() {
    return _nodeVector;
  }

  public Vector getNodeDirVector() {
    return _nodeDirVector;
  }

  public void setActive(boolean active) {
    _active = active;
  }

  /**
   * Appends a node with its direction (Node.OUTFLOW or Node.INFLOW).
   */
  public void addNode(ResNode node, int direction) {
    _nodeVector.addElement(node);
    // The direction is stored as an Integer at the same index as the node, keeping the two vectors
    // parallel.
    _nodeDirVector.addElement(Integer.valueOf(direction));
    addToNetwork(node);
    setModified(true);
  }

  /**
   * Puts a node into slot 0 (upstream, Node.INFLOW) or slot 1 (downstream, Node.OUTFLOW); the
   * element becomes the node's downstream or upstream element. With replaceLink false, a link the
   * node already has to another element is kept.
   */
  public void addNode(ResNode node, int slot, boolean replaceLink) {
    // Pads with null nodes until the slot exists. The first pad gets Node.INFLOW and later pads
    // Node.OUTFLOW. For example, slot 1 on an empty element adds [null/INFLOW, null/OUTFLOW].
    while (_nodeVector.size() <= slot) {
      _nodeVector.addElement(null);
      _nodeDirVector.addElement(Integer.valueOf(_nodeDirVector.size() == 0 ? Node.INFLOW : Node.OUTFLOW));
    }
    _nodeVector.setElementAt(node, slot);
    // The slot decides the direction, whatever the padding gave it.
    _nodeDirVector.setElementAt(Integer.valueOf(slot == 0 ? Node.INFLOW : Node.OUTFLOW), slot);
    if (slot == 0) {
      // A node at slot 0 lies upstream of this element, so the element becomes the node's
      // downstream element.
      if (replaceLink || node.getDownstreamElement() == null)
        node.setDownstreamElement(this);
    }
    else if (replaceLink || node.getUpstreamElement() == null) {
      node.setUpstreamElement(this);
    }
    addToNetwork(node);
    setModified(true);
  }

  private void addToNetwork(ResNode node) {
    // A node enters the network's node list only once. Null padding never enters it.
    if (_network != null && node != null && !_network._nodeVector.contains(node))
      _network._nodeVector.addElement(node);
  }

  /**
   * Takes the node out of this element, with its direction, and drops the node's links to it.
   */
  public void removeNode(ResNode node) {
    // indexOf uses equals and removes only the first occurrence. A null node matches the first
    // null padding slot.
    int index = _nodeVector.indexOf(node);
    if (index < 0)
      return;
    _nodeVector.removeElementAt(index);
    // The direction at the same index is removed too, keeping the vectors parallel.
    _nodeDirVector.removeElementAt(index);
    if (node != null) {
      if (node.getUpstreamElement() == this)
        node.setUpstreamElement(null);
      if (node.getDownstreamElement() == this)
        node.setDownstreamElement(null);
    }
    setModified(true);
  }

  /** The first node with direction Node.OUTFLOW, or null. */
  public ResNode getDownstreamNode() {
    for (int i = 0; i < _nodeVector.size(); i++) {
      // Null padding slots are skipped.
      if (((Integer)_nodeDirVector.elementAt(i)).intValue() == Node.OUTFLOW && _nodeVector.elementAt(i) != null)
        return (ResNode)_nodeVector.elementAt(i);
    }
    return null;
  }

  /**
   * Adds the nodes with direction Node.OUTFLOW to the vector (a new one when null).
   */
  public Vector getDownstreamNodes(Vector nodes) {
    if (nodes == null)
      nodes = new Vector();
    for (int i = 0; i < _nodeVector.size(); i++) {
      if (((Integer)_nodeDirVector.elementAt(i)).intValue() == Node.OUTFLOW && _nodeVector.elementAt(i) != null)
        nodes.addElement(_nodeVector.elementAt(i));
    }
    return nodes;
  }

  /** The location of the downstream node, or null without one. */
  public WorldPt getReferencePt() {
    ResNode node = getDownstreamNode();
    return node == null ? null : node.getLocation();
  }

  /**
   * Adds the child elements (at any depth) that are instances of klass to the vector.
   */
  public Vector getElementsByClass(Class klass, Vector elements) {
    // elements must not be null. Each child is searched in turn, whether it matched or not.
    for (int i = 0; i < _elemVector.size(); i++) {
      Element el = (Element)_elemVector.elementAt(i);
      if (klass.isInstance(el))
        elements.addElement(el);
      el.getElementsByClass(klass, elements);
    }
    return elements;
  }

  /** Disposes of the child elements and empties the child list. */
  public void removeAllChildElements() {
    for (int i = 0; i < _elemVector.size(); i++) {
      Element el = (Element)_elemVector.elementAt(i);
      // Skips an element listed as its own child, which would otherwise dispose itself while
      // iterating.
      if (el != this)
        el.dispose();
    }
    _elemVector.removeAllElements();
  }

  /**
   * Takes out every node and child element; the network drops the element on its next
   * cleanVectors.
   */
  public void dispose() {
    // Iterates over a copy, because removeNode shrinks _nodeVector during the loop.
    Vector nodes = new Vector(_nodeVector);
    for (int i = 0; i < nodes.size(); i++)
      removeNode((ResNode)nodes.elementAt(i));
    removeAllChildElements();
    _disposed = true;
  }

  boolean isDisposed() {
    return _disposed;
  }

  /** Keeps the stream index of each node, so the stream can be found again after reading. */
  public void setupForSerialization() {
    for (int i = 0; i < _nodeVector.size(); i++) {
      ResNode node = (ResNode)_nodeVector.elementAt(i);
      if (node != null && node.getStream() != null)
        node.setStreamIndex(node.getStream().getIndex());
    }
  }

  /**
   * Finds each node's stream again from its stream index in the network's alignment.
   */
  public boolean initialize() {
    // Without a network or an alignment there is nothing to look up, and that counts as success.
    if (_network == null || _network.getAlignment() == null)
      return true;
    for (int i = 0; i < _nodeVector.size(); i++) {
      ResNode node = (ResNode)_nodeVector.elementAt(i);
      // Only nodes without a stream and with a stream index of 0 or more are looked up; a negative
      // index means none.
      if (node != null && node.getStream() == null && node.getStreamIndex() >= 0) {
        StreamElement stream = _network.getAlignment().findReach(node.getStreamIndex());
        // Stops at the first index not found. Nodes handled before it keep the streams they were
        // given.
        if (stream == null)
          return false;
        node.setStream(stream);
      }
    }
    return true;
  }

  /** Copies name, description, nodes and their directions from the other element. */
  public void copyInto(Element from) {
    _name = from.getName();
    _description = from.getDescription();
    // New vectors, but the nodes themselves are shared with from. Child elements are not copied.
    _nodeVector = new Vector(from._nodeVector);
    _nodeDirVector = new Vector(from._nodeDirVector);
  }

  /** A copy with its own node, direction and child lists. */
  public synchronized Object clone() {
    try {
      Element copy = (Element)super.clone();
      // The vectors are new but their nodes and children are shared. _network and _parent are also
      // shared.
      copy._nodeVector = new Vector(_nodeVector);
      copy._nodeDirVector = new Vector(_nodeDirVector);
      copy._elemVector = new Vector(_elemVector);
      return copy;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }

  /** A stream this element observes changed: the element is modified. */
  public void update(Observable o, Object arg) {
    // Any notification, whatever its argument, marks the element modified.
    setModified(true);
  }
}
