/*
 * A project manager for a stream network made of reaches, nodes and junctions. It owns one
 * BaseStreamAlignment and passes nearly every alignment operation straight to it. It adds
 * project-file handling, a map identifier and a map tool set. Loading is lazy: load() reads from
 * the current identifier only while _loaded is false, and setFile, unload and reload clear that
 * flag so the next readData reads again. The coordinate system comes from the alignment, or from
 * the project when the alignment has none.
 */
package com.ixnebex.model;

import com.ixnebex.io.RmaFile;
import com.ixnebex.ui.StreamAlignmentButtonGif;
import com.ixnebex.ui.StreamNodeButtonGif;

import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface2;
import hec.map.MapToolSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.streamAlignment.BaseStreamAlignment;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.map.streamAlignment.StreamAlignmentProps;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Vector;

/**
 * A manager class for containing stream alignments.
 * Implements the MapObject interface and delegates the alignment work to a BaseStreamAlignment.
 */
public class StreamAlignmentContainer extends AbstractManager implements StreamAlignmentIfc, MapObjectInterface2 {

    /**
     * Static, so every container returns this same MapToolSet instance from getMapTools; the
     * static block below fills it once, when the class is initialized.
     */
    private static final MapToolSet _mapTools = new MapToolSet();

    static {
        _mapTools.addMapTool(new StreamAlignmentButtonGif());
        _mapTools.addMapTool(new StreamNodeButtonGif());
    }

    /**
     * Holds all reach, node and junction data. It is created in the constructor and never
     * replaced, so the delegating methods below always reach the same object.
     */
    private final BaseStreamAlignment _alignment;
    /**
     * Final, so it is never reassigned; setMapIdentifier and setName change its contents instead.
     * Because it is transient, default Java deserialization leaves it null, and the null checks in
     * setName tolerate that.
     */
    private final transient MapIdentifier mapIdentifier;
    int _nextLineIndex = 0;
    int _nextNodeIndex = 0;
    int _nextJuncIndex = 0;

    /**
     * True only after a readFile call on the alignment has returned true. setFile, unload and
     * reload set it back to false so the data is read again.
     */
    private boolean _loaded;

    /**
     * Constructor.
     * Assigns a default name.
     */
    public StreamAlignmentContainer() {
        _alignment = new BaseStreamAlignment();
        mapIdentifier = new MapIdentifier();
        // The default name comes from a localized resource; a later setName or a successful read
        // can replace it.
        _alignment.setName(ProjectI18n.getI18n("StreamAlignment.Information").getText());
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        _alignment.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _alignment.removePropertyChangeListener(l);
    }

    public void connectAlignment(double toleranceFeet) {
        _alignment.connectAlignment(toleranceFeet);
    }

    @Override
    public Vector getElementVector() {
        return _alignment.getElementVector();
    }

    public Vector getNodeVector() {
        return _alignment.getNodeVector();
    }

    public StreamAlignmentProps getDrawProp() {
        return _alignment.getDrawProp();
    }

    public Vector getJunctionVector() {
        return _alignment.getJunctionVector();
    }

    public StreamElement newStreamElement() {
        return _alignment.newStreamElement();
    }

    @Override
    public StreamNode newStreamNode(StreamElement parent) {
        return _alignment.newStreamNode(parent);
    }

    public void deleteStreamNode(StreamNode node) {
        _alignment.deleteStreamNode(node);
    }

    public StreamJunction newStreamJunction() {
        return _alignment.newStreamJunction();
    }

    public StreamElement findNearestReach(WorldPt lastLocation, WorldPt worldPt) {
        return _alignment.findNearestReach(lastLocation, worldPt);
    }

    public StreamElement findNearestReach(WorldPt lastLocation, WorldPt worldPt, double[] result) {
        return _alignment.findNearestReach(lastLocation, worldPt, result);
    }

    public StreamElement findReach(WorldPt worldPt, double mouseNear) {
        return _alignment.findReach(worldPt, mouseNear);
    }

    public StreamElement findReach(WorldPt worldPt, double mouseNear, StreamElement currentReach) {
        return _alignment.findReach(worldPt, mouseNear, currentReach);
    }

    @Override
    public StreamElement findReach(String elemName) {
        return _alignment.findReach(elemName);
    }

    @Override
    public StreamElement findReach(int elemId) {
        return _alignment.findReach(elemId);
    }

    @Override
    public boolean deleteReach(String reachName) {
        return _alignment.deleteReach(reachName);
    }

    public boolean deleteAll() {
        return _alignment.deleteAll();
    }

    public StreamElement getReach(int index) {
        return _alignment.getReach(index);
    }

    public StreamJunction getJunction(int index) {
        return _alignment.getJunction(index);
    }

    public StreamElement createReach(StreamPolyLine poly, double node_match_distance) {
        return _alignment.createReach(poly, node_match_distance);
    }

    public void connectReach(StreamElement reach, double toleranceFeet) {
        _alignment.connectReach(reach, toleranceFeet);
    }

    public boolean connectNode(StreamElement reach, StreamNode node, double toleranceFeet) {
        return _alignment.connectNode(reach, node, toleranceFeet);
    }

    public void updateJunctionLocations() {
        _alignment.updateJunctionLocations();
    }

    public StreamNode findStreamNode(StreamElement currentReach, WorldPt worldPt, double mouseNear) {
        return _alignment.findStreamNode(currentReach, worldPt, mouseNear);
    }

    @Override
    public StreamNode findNearestStreamNode(StreamElement reach, WorldPt worldPt) {
        return _alignment.findNearestStreamNode(reach, worldPt);
    }

    public StreamNode findDownstreamNode(StreamElement reach, double toleranceFeet) {
        return _alignment.findDownstreamNode(reach, toleranceFeet);
    }

    public StreamNode findUpstreamNode(StreamElement reach, double toleranceFeet) {
        return _alignment.findUpstreamNode(reach, toleranceFeet);
    }

    @Override
    public boolean removeReachFromJunction(String junctionName, boolean isUpstream) {
        return _alignment.removeReachFromJunction(junctionName, isUpstream);
    }

    public boolean setLocked(int lockLevel) {
        return true;
    }

    @Override
    public String getStreamSegmentsByNodes(Vector upstreamNodes, Vector downStreamNodes, Vector junctions) {
        return _alignment.getStreamSegmentsByNodes(upstreamNodes, downStreamNodes, junctions);
    }

    public StreamJunction findStreamJunction(StreamElement currentReach, WorldPt worldPt, double mouseNear) {
        return _alignment.findStreamJunction(currentReach, worldPt, mouseNear);
    }

    public int getNextLineIndex() {
        return _alignment.getNextLineIndex();
    }

    public String getNextDefaultElementName() {
        return _alignment.getNextDefaultElementName();
    }

    /**
     * Returns the Alignment node based on the index
     *
     * @param idx the index in the vector of the node.
     * @return StreamNode the resulting Stream node
     */
    public StreamNode getNode(int idx) {
        return _alignment.getNode(idx);
    }

    public void setMapIdentifier(MapIdentifier ident) {
        // Copies the given identifier into the existing MapIdentifier rather than swapping the
        // reference. Callers that already hold the result of getMapIdentifier therefore see the
        // new values.
        mapIdentifier.setIdentifier(ident);
    }

    @Override
    public MapIdentifier getMapIdentifier() {
        return mapIdentifier;
    }

    @Override
    public String getName() {
        return _alignment.getName();
    }

    @Override
    public void setName(String name) {
        if (_alignment != null) {
            _alignment.setName(name);
        }
        if (mapIdentifier != null) {
            mapIdentifier.setName(name);
        }
    }

    @Override
    public void setFile(RmaFile file) {
        super.setFile(file);
        // A null file is passed to the superclass but leaves the map identifier's path unchanged.
        if (file != null) {
            mapIdentifier.setPath(file.getAbsolutePath());
        }
        // Clearing the identifier and the loaded flag means the next load() reads again and does
        // not keep data from the previous file.
        setIdentifier(null);
        _loaded = false;
    }

    @Override
    public String getDescription() {
        return _alignment.getDescription();
    }

    @Override
    public void setDescription(String desc) {
        if (_alignment != null) {
            _alignment.setDescription(desc);
        }
    }

    public void setExtent(WorldRect extent) {
        // The extent comes from the contained alignment; nothing to set here.
    }

    @Override
    public WorldRect getExtent() {
        return _alignment.getExtent();
    }

    public void load() throws IOException {
        try{
            // Reads only once per load cycle. If readFile returns false, _loaded stays false and a
            // later call tries again. An IOException reaches the caller unchanged.
            if (!_loaded) {
                try{
                    if (_alignment.readFile(getIdentifier())) {
                        _loaded = true;
                    }
                }catch(IOException err){
                    throw err;
                }
            }
        }catch(IOException err){
            throw err;
        }
    }

    @Override
    public boolean readData() {
        try {
            // Any IOException is only printed here. The return value is _loaded, so it is true
            // after a successful read or when the data was already loaded, and false after a
            // failed first read.
            load();
        } catch (IOException ex) {
            System.out.println("readData:Error reading stream alignment file " + getFile() + " Error:" + ex);
        }
        return _loaded;
    }

    @Override
    public boolean saveData() {
        // Writes to the current identifier. Only on success does it send a saved message and clear
        // the modified flag; on failure the container stays marked modified.
        boolean rv = _alignment.writeFile(getIdentifier());
        if (rv) {
            managerSavedMessage(true);
            this.setModified(false);
        }
        return rv;
    }

    @Override
    public boolean saveData(RmaFile file) {
        // Builds a one-off identifier from the target file. Unlike saveData(), this path does not
        // clear the modified flag, and it reports the target path in its saved message.
        Identifier id = new Identifier(file.getPath());
        id.setFile(file);

        boolean rcode = _alignment.writeFile(id);

        if (rcode) {
            managerSavedMessage(true, file.getPath());
        }

        return rcode;

    }

    @Override
    public void unload() {
        _alignment.unload();
        // Resets the flag so that a later readData reads the file again instead of returning at
        // once.
        _loaded = false;
    }

    @Override
    public MapToolSet getMapTools() {
        return _mapTools;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Reloads the alignment.
     */
    public void reload() {
        // Clearing the flag first forces readData to call readFile even when the data was already
        // loaded.
        _loaded = false;
        readData();
    }

    @Override
    public String getManagerType() {
        return ProjectI18n.getI18n("ManagerType.StreamAlignment").getText();
    }

    /**
     * Returns the alignment being contained by this manager.
     *
     * @return the BaseStreamAlignment being used
     */
    public StreamAlignmentIfc getAlignment() {
        return _alignment;
    }

    /**
     * Gets the CoordinateReferenceSystem of this base stream alignment.
     *
     * @return the CoordinateReferenceSystem of this base stream alignment
     */
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        // Prefers the alignment's own coordinate system, then falls back to the project's. It
        // returns null when the alignment has none and there is no project.
        if (_alignment != null) {
            if (_alignment.getCoordinateReferenceSystem() != null) {
                return _alignment.getCoordinateReferenceSystem();
            }
        }
        if (this.getProject() != null) {
            return this.getProject().getCoordinateReferenceSystem();
        }
        return null;
    }

    /**
     * Sets the StreamAlignment with the corresponding CoordinateReferenceSystem .
     *
     * @param crs the CoordinateReferenceSystem to set on the alignment
     */
    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
        if (_alignment != null) {
            _alignment.setCoordinateReferenceSystem(crs);
        }
    }

}
