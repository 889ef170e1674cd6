/*
 * Models a network junction as a group of ResNodes, each tagged with a direction integer held at
 * the same index of a parallel vector. Its stream and station are worked out lazily from the
 * direction-0 nodes and cached in transient fields. While a stream is cached, the junction is
 * registered as that stream's observer until resetStream or finalize removes it. setStreamStation
 * pushes a station to every node, or snaps each node onto its own stream through the network's
 * alignment when the nodes lie on different streams. Diversion and neighbor lookups pick each
 * node's upstream or downstream element by direction and climb to the root parent, and addJunction
 * merges another junction's nodes into this one.
 */
package com.ixnebex.model;

import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;

import java.lang.reflect.Field;
import java.util.Vector;

public class JunctionElement extends Element
{
    protected boolean _hasKnownOutflow = false;
    protected int _cpIndex = 0;
    Vector _localFlowVec = new Vector();
    int _labelPosition = 0;
    /**
     * Starts at Long.MIN_VALUE, and no method here assigns it, so getComputationPointId returns
     * that value unless the field is set elsewhere, for example through setFieldObject.
     */
    long _computationPointId = Long.MIN_VALUE;

    //Cached station and stream of this junction
    transient double cachedStreamStation = Double.NEGATIVE_INFINITY;
    /**
     * Null means not yet resolved, just as NEGATIVE_INFINITY does for the station. While this
     * field is non-null the junction observes that stream, so any code that replaces it must call
     * deleteObserver first, as resetStream does.
     */
    transient StreamElement cachedStream = null;

    public JunctionElement() {}

    public JunctionElement(ResNetwork network, int id) {
        super(network,id);
    }

    public void setLabelPosition(int labelPosition) {
        _labelPosition = labelPosition;
    }

    /**
     * Returns true only when sta was given to every node and cached. With a null stream all the
     * checks are skipped and sta goes straight to every node.
     */
    public boolean setStreamStation(StreamElement stream, double sta) {
        if(stream != null) {
            for(int ii = 0; ii < _nodeVector.size(); ii++) {
                ResNode node = (ResNode)_nodeVector.elementAt(ii);
                if(node.getStream() != null) {
                    // One node on a stream other than the junction's own switches to the snapping
                    // path below, instead of giving all nodes the same station.
                    if(node.getStream() != getStream()) {
                        //Get the alignment from the network
                        StreamAlignmentIfc alignment = _network.getAlignment();
                        if(alignment == null) {
                            return false;
                        }

                        //Move every node to the nearest node on its own stream
                        WorldPt pt = stream.getLocationByStation(sta);
                        for(int i2 = 0; i2 < _nodeVector.size(); i2++) {
                            ResNode node2 = (ResNode)_nodeVector.elementAt(i2);
                            node2.setStreamStation(alignment.findNearestStreamNode(node2.getStream(),pt).getStation());
                        }
                        return false;
                    }
                }
            }

            //Set the station for the junction
            if(getStream() != stream) {
                if(cachedStream != null) {
		        System.out.println("JunctionElement.setStreamStation: Warning - attempted to set station " +
								   "of junction " + getName()  + " currently on stream " +
								   cachedStream.getName() + " to a station on stream " + stream.getName());
                }

                return false;
            }
        }
        for(int ii = 0; ii < _nodeVector.size(); ii++) {
            ResNode node = (ResNode)_nodeVector.elementAt(ii);
            node.setStreamStation(sta);
        }
        cachedStreamStation = sta;
        return true;
    }

    public void setLocalFlowVector(Vector lf) {
    }

    public void setCPIndex(int i) {
        _cpIndex = i;
    }

    public void setHasKnownOutflow(boolean b) {
        _hasKnownOutflow = b;
    }

    /**
     * Sets the field on this object by reflection. Only when access is denied or the value does
     * not fit the field does it defer to the superclass, and it returns that result.
     */
    @Override
    public boolean setFieldObject(java.lang.reflect.Field f, Object v) {
        try
        {
            f.set(this,v);
        }
        catch (IllegalAccessException e) {
            return super.setFieldObject(f,v);
        }
        catch (IllegalArgumentException ex) {
            return super.setFieldObject(f,v);
        }
        return true;
    }

    public int getLabelPosition() {
        return _labelPosition;
    }

    /**
     * Appends to divvec, or to a new Vector when divvec is null, each root diversion reached
     * through the downstream element of a direction-1 node. A diversion whose upstream node is a
     * different node is skipped.
     */
    public Vector getDiversions(Vector divvec) {
        ResNode node = null;
        Element ele = null;
        if(divvec == null) {
            divvec = new Vector();
        }

        for(int ii = 0, size = _nodeVector.size(); ii < size; ii++) {
            node = (ResNode)_nodeVector.elementAt(ii);
            if(node == null) {
                continue;
            }
            // The direction is read at the same index as the node, so _nodeDirVector must stay
            // aligned with _nodeVector.
            int dir = ((Integer)_nodeDirVector.elementAt(ii)).intValue();
            ele = null;
            if(dir == 1) {
                ele = node.getDownstreamElement();
            }
            if(ele == null) {
                continue;
            }

            //Make sure this element is the root object
            while(ele.getParent() != null) {
                ele = ele.getParent();
            }

            if(!(ele instanceof DiversionElement)) {
                continue;
            }

            if(((DiversionElement)ele).getUpstreamNode() != node) {
                continue;
            }

            divvec.addElement(ele);
        }

        return divvec;
    }

    /**
     * Works like getDiversions, but follows the downstream element of direction-0 nodes instead.
     */
    public Vector getDownstreamDiversions(Vector divvec) {
        ResNode node = null;
        Element ele = null;
        if(divvec == null) {
            divvec = new Vector();
        }

        for(int ii = 0, size = _nodeVector.size(); ii < size; ii++) {
            node = (ResNode)_nodeVector.elementAt(ii);
            if(node == null) {
                continue;
            }
            int dir = ((Integer)_nodeDirVector.elementAt(ii)).intValue();
            ele = null;
            if(dir == 0) {
                ele = node.getDownstreamElement();
            }
            if(ele == null) {
                continue;
            }

            //Make sure this element is the root object
            while(ele.getParent() != null) {
                ele = ele.getParent();
            }

            if(!(ele instanceof DiversionElement)) {
                continue;
            }

            if(((DiversionElement)ele).getUpstreamNode() != node) {
                continue;
            }

            divvec.addElement(ele);
        }

        return divvec;
    }

    /**
     * Collects the root parent of the upstream element for direction-1 nodes and of the downstream
     * element for every other direction. Nothing checks for duplicates, so two nodes leading to
     * the same root add it twice.
     */
    public Vector getConnectedElements() {
        Vector elements = new Vector();
        Element element;
        ResNode node;
        int dir, size = _nodeVector.size();
        for(int i=0;i<size;++i) {
            element = null;
            node = (ResNode)_nodeVector.elementAt(i);
            dir = ((Integer)_nodeDirVector.elementAt(i)).intValue();
            if(dir == 1) {
                element = node.getUpstreamElement();
            } else {
                element = node.getDownstreamElement();
            }
            if(element==null) {
                continue;
            }
            //Make sure this element is the topmost parent
            while(element.getParent() != null) {
                element = element.getParent();
            }
            elements.addElement(element);
        }
        return elements;
    }

    public long getComputationPointId() {
        return _computationPointId;
    }

//Get the station
    public double getStreamStation() {
        // NEGATIVE_INFINITY marks an empty cache. When several direction-0 nodes exist, the last
        // one's station wins. When none exist, the sentinel is returned and the next call scans
        // again.
        if(cachedStreamStation == Double.NEGATIVE_INFINITY) {
            for(int ii = 0; ii < _nodeVector.size(); ii++) {
                ResNode node = (ResNode)_nodeVector.elementAt(ii);
                Integer in = (Integer)_nodeDirVector.elementAt(ii);
                if(in.intValue() == 0) {
                    cachedStreamStation = node.getStreamStation();
                }
            }
        }
        return cachedStreamStation;
    }

    /**
     * The last direction-0 node with a non-null entry decides the stream, and this junction is
     * added as an observer of each stream it picks up. If no stream is found, null is returned and
     * the next call scans again.
     */
    public StreamElement getStream() {
        if(cachedStream == null) {
            for(int ii = 0; ii < _nodeVector.size(); ii++) {
                ResNode node = (ResNode)_nodeVector.elementAt(ii);
                Integer in = (Integer)_nodeDirVector.elementAt(ii);
                if(node == null) {
                    continue;
                }
                if(in.intValue() == 0) {
                    cachedStream = node.getStream();
                    if(cachedStream != null) {
                        cachedStream.addObserver(this);
                    }
                    else {
                        System.out.println(getName()  + ".getStream: can't find stream for node " + node.getName());
                    }
                }
            }
        }

        return cachedStream;
    }

    /**
     * Lists the streams of nodes not on the junction's own stream, in first-seen order and without
     * repeated names. For nodes on Main, A, A and B with the junction on Main, the result is {A,
     * B}. Returns null, not an empty array, when there is no such stream or the junction's stream
     * is unknown.
     */
    public String[] getTribNameArray() {
        // Called only for its side effect of filling cachedStream.
        getStream();
        if(cachedStream == null) {
            return null;
        }
        ResNode node = null;
        String stream_id = null;
        Vector tributaryvec = new Vector();
        boolean isTributary = false;
        for(int ii = 0; ii < _nodeVector.size(); ii++) {
            node = (ResNode)_nodeVector.elementAt(ii);
            if(node.getStream() == null ||
               node.getStream() == cachedStream) {
                continue;
            }

            stream_id = node.getStream().getName();

            isTributary = false;

            for(int i2 = 0; i2 < tributaryvec.size(); i2++) {
                if(stream_id.equals((String)tributaryvec.elementAt(i2))) {
                    isTributary = true;
                }
            }
            if(!isTributary) {
                tributaryvec.addElement(stream_id);
            }
        }

        if(tributaryvec.size() > 0) {
            String[] tribs = new String[tributaryvec.size()];
            for(int i3 = 0; i3 < tributaryvec.size(); i3++) {
                tribs[i3] = (String)tributaryvec.elementAt(i3);
            }
            return tribs;
        }
        return null;
    }

    public Vector getLocalFlowVector() {
        return new Vector();
    }

    public int getCPIndex() {
        return _cpIndex;
    }

    public boolean getHasKnownOutflow() {
        return _hasKnownOutflow;
    }

    /**
     * Only IllegalAccessException falls back to the superclass here; any other exception from
     * Field.get reaches the caller.
     */
    @Override
    public Object getFieldObject(java.lang.reflect.Field f) {
        try
        {
            return f.get(this);
        }
        catch (IllegalAccessException e) {
            return super.getFieldObject(f);
        }
    }



    @Override
    public String toString() {
        return getName();
    }

    @Override
    public void finalize() throws Throwable {
        if(cachedStream != null) {
            cachedStream.deleteObserver(this);
        }
        super.finalize();
    }

    /**
     * Unregisters from the old stream before clearing the cache, then resolves the stream again
     * and registers with it. The cached station is left as it was.
     */
    public void resetStream() {
        if(cachedStream != null) {
            cachedStream.deleteObserver(this);
        }
        cachedStream = null;
        getStream();
    }

    /**
     * Moves nodes from vle into this junction and then disposes of vle, so vle must not be used
     * afterwards. Nodes that are not moved are discarded along with it.
     */
    public void addJunction(JunctionElement vle) {
        ResNode thisDownstr = getDownstreamNode();
        vle.getDownstreamNode();

        // True when this junction's downstream node has no downstream element of its own. Only
        // then is that node dropped once an incoming non-direction-1 node is moved in.
        boolean blnNoExternalDwnElem = true;
        if(thisDownstr.getDownstreamElement() != null) {
            blnNoExternalDwnElem = false;
        }
        //Move each node of the other junction to this one, last node first
        ResNode vleNode = null;
        Integer vleDirection = null;
        // Walks vle's nodes from the last index to the first, so removing one from vle does not
        // shift the entries still to be visited.
        for(int ii = 1, size = vle._nodeVector.size(); ii <= size; ii++) {
            vleNode = (ResNode)vle._nodeVector.elementAt(size-ii);
            if(vleNode == null) {
                continue;
            }
            vleDirection = (Integer)vle._nodeDirVector.elementAt(size-ii);
            if(vleDirection.intValue() == 1) {
                addNode(vleNode,vleDirection.intValue());
                vle.removeNode(vleNode);
            }
            else if(vleNode.getDownstreamElement() != null) {
                addNode(vleNode,vleDirection.intValue());
                vle.removeNode(vleNode);
                if(blnNoExternalDwnElem == true) {
                    removeNode(thisDownstr);
                }
            }
            else if(thisDownstr.getStreamCoord() < 0.01) {
                addNode(vleNode,vleDirection.intValue());
                vle.removeNode(vleNode);
                if(blnNoExternalDwnElem == true) {
                    removeNode(thisDownstr);
                }
            }
        }
        vle.dispose();

        _network.cleanVectors();
    }

    /**
     * Applies the same direction rule as getConnectedElements, but skips null nodes and returns as
     * soon as it finds one neighbor.
     */
    public boolean hasConnectedElements() {
        for(int ii = 0; ii < _nodeVector.size(); ii++) {
            ResNode node = (ResNode)_nodeVector.elementAt(ii);
            if(node == null) {
                continue;
            }
            Integer dir = (Integer)_nodeDirVector.elementAt(ii);
            if(dir.intValue() == 1) {
                if(node.getUpstreamElement() != null) {
                    return true;
                }
            }
            else if(node.getDownstreamElement() != null) {
                return true;
            }
        }
        return false;
    }
}
