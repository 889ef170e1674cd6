package com.ixnebex.model;

import hec.model.StreamElement;

/**
 * A node of a reservoir network: a Node that also knows the element above it and the element
 * below it. The elements set these links when they take the node into an up- or downstream slot.
 */
public class ResNode extends Node {

  /** Element that flows into this node. */
  private transient Element _upstreamElement = null;

  /** First element that flows out of this node. */
  private transient Element _downstreamElement = null;

  public ResNode() {
    super();
  }

  /** Get the stream the node lies on, or null when it is on none. */
  public StreamElement getStream() {
    return _stream;
  }

  public Element getUpstreamElement() {
    return _upstreamElement;
  }

  public Element getDownstreamElement() {
    return _downstreamElement;
  }

  /**
   * Package-private, so only classes of this package set the upstream link, as an element does
   * when it takes the node into a slot.
   */
  void setUpstreamElement(Element element) {
    _upstreamElement = element;
  }

  /**
   * Package-private, like setUpstreamElement.
   */
  void setDownstreamElement(Element element) {
    _downstreamElement = element;
  }
}
