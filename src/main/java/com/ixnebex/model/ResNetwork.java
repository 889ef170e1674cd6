package com.ixnebex.model;

import hec.map.streamAlignment.StreamAlignmentIfc;

import java.util.Vector;

/**
 * A reservoir network: its elements and their nodes, laid on a stream alignment.
 */
public class ResNetwork {

  private StreamAlignmentIfc _alignment;

  /** Elements made for this network, in the order they were made. */
  Vector _elementVector = new Vector();

  /** Nodes that the elements of this network hold. */
  Vector _nodeVector = new Vector();

  public ResNetwork(StreamAlignmentIfc alignment) {
    _alignment = alignment;
  }

  /** The stream alignment the network's nodes lie on, or null. */
  public StreamAlignmentIfc getAlignment() {
    return _alignment;
  }

  /**
   * Drops the disposed elements, and the nodes that no remaining element holds.
   */
  public void cleanVectors() {
    // Walks backwards so removing an entry never shifts one not yet visited.
    for (int i = _elementVector.size() - 1; i >= 0; i--) {
      if (((Element)_elementVector.elementAt(i)).isDisposed())
        _elementVector.removeElementAt(i);
    }
    // Runs after the element pass, so nodes held only by disposed elements are dropped too.
    for (int i = _nodeVector.size() - 1; i >= 0; i--) {
      Object node = _nodeVector.elementAt(i);
      boolean used = false;
      for (int j = 0; j < _elementVector.size() && !used; j++) {
        // Vector.contains compares with equals; the loop stops at the first holder.
        used = ((Element)_elementVector.elementAt(j))._nodeVector.contains(node);
      }
      if (!used)
        _nodeVector.removeElementAt(i);
    }
  }
}
