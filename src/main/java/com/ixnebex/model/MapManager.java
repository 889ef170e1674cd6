package com.ixnebex.model;

import com.ixnebex.map.MapContainerEvent;
import com.ixnebex.map.MapContainerListener;
import com.ixnebex.map.MapList;

import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectInterface2;
import hec.map.MapToolSet;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * MapManagers must contain maps along with the ability to manage
 * layers/themes (a.k.a. templates) in various maps.
 */
public abstract class MapManager extends AbstractManager implements com.ixnebex.map.MapContainer,
    MapObjectInterface2
{
    //Used to keep track of maps added to this Manager
    protected MapList _mapsList = new MapList();

    //Used to keep track of managers added to this Manager
    private List _managerList = new ArrayList();

    private transient MapIdentifier
        mapIdentifier = new MapIdentifier();

    private WorldRect _extents;

    protected boolean _hasMapsSet = false;

    /**
     * Event notification.
     */
    private transient EventListenerList listenerList = new EventListenerList();

    public MapManager() {
        super();
    }
    /**
     *     Get all the maps contained in this object.
     *     @return New List containing all <tt>MapObject</tt>s.
     */
    @Override
    public List getMapsList()
    {
        return _mapsList.getMapsList();
    }

    /**
     * Listeners receive a removal for every old map before the list is replaced, then an addition
     * for every new map. The manager is marked modified only when the lists differ, but the maps
     * count as set either way.
     */
    @Override
    public void setMapsList(List mapsList)
    {
        List priorMaps = _mapsList.getMapsList();
        // remove all "priorMaps" from mapComp
        for(int i = 0; i < priorMaps.size(); i++)
        {
            fireMapRemoved( ( (MapObject) priorMaps.get(i)).getMapIdentifier());
        }
        _mapsList.setMapsList(mapsList);
        // add all "mapsList" from mapComp
        for(int i = 0; i < mapsList.size(); i++)
        {
            fireMapAdded( (MapObject) mapsList.get(i));
        }
        _hasMapsSet = true;
        if(!priorMaps.equals(mapsList))
        {
            setModified(true);
        }
    }

    @Override
    public void setProject(Project project)
    {
        super.setProject(project);
        _mapsList.setProject(project);
    }


    /**
     * Get the managers contained within this manager
     */
    @Override
    public List getDependentManagers() {
        return _managerList;
    }

    /**
     * Add a dependent manager. Null managers are ignored.
     */
    public void addDependentManager(Manager mgn) {
        if(mgn == null)
            return;
        _managerList.add(mgn);
    }

    /**
     * Clear the list of dependent managers.
     */
    public void clearDependentManagers() {
        _managerList.clear();
    }

    /**
     * Get map origin
     * @return WorldPt for origin
     */
    @Override
    public WorldPt getOrigin() {
        return _mapsList.getOrigin();
    }

    /**
     * Set map origin
     * @param new_origin WorldPt of map origin
     */
    @Override
    public void setOrigin(WorldPt new_origin)
    {
        // A null origin is stored but never marks the manager modified.
        WorldPt old_origin = _mapsList.getOrigin();
        _mapsList.setOrigin(new_origin);
        if( (new_origin != null) && (!new_origin.equals(old_origin)))
        {
            this.setModified(true);
        }
    }

    /**
     * Get zoom level for the map in this MapContainer
     */
    @Override
    public double getZoom()
    {
        return _mapsList.getZoom();
    }

    /**
     * Set zoom level for the map in this MapContainer
     * @param new_zoom zoom level
     */
    @Override
    public void setZoom(double new_zoom)
    {
        double old_zoom = _mapsList.getZoom();
        _mapsList.setZoom(new_zoom);
        // Exact comparison; any change in zoom marks the manager modified.
        if(old_zoom!=new_zoom)
            setModified(true);
    }

    @Override
    public MapToolSet getMapTools()
    {
        return null;
    }

        public void setMapIdentifier(MapIdentifier mi)
        {
            mapIdentifier = mi;
        }

        @Override
        public MapIdentifier getMapIdentifier()
        {
            return mapIdentifier;
        }

        /**
         * Grows the current extent to include the given one rather than replacing it; if no
         * extent is set yet, a copy of the given one becomes the extent.
         */
        public void setExtent(WorldRect extent)
        {
            if(_extents == null)
                _extents = new WorldRect(extent);
            else
                _extents.grow(extent);
        }

        @Override
        public WorldRect getExtent()
        {
            return _extents;
        }

        public void load() throws IOException
        {
        }

        @Override
        public void unload()
        {
        }

    /**
     * Has the maps been loaded. In most cases this will be true.
     * @return boolean True if maps been loaded, else false
     */
    @Override
    public boolean hasMapsSet() {
        return _hasMapsSet;
    }

    /**
     * Set whether the maps have been set.
     * @param mapSet boolean to sync synchronize value
     */
    public void setMapsSet(boolean mapSet) {
        _hasMapsSet = mapSet;
    }

    /**
     * Set the window dimension in this MapContainer
     * @param value Window size
     */
    @Override
    public void setMapWindowSize(Dimension value) {
        _mapsList.setMapWindowSize(value);
    }

    /**
     * Set the window location in this MapContainer
     * @param value point
     */
    @Override
    public void setMapWindowLocation(Point value) {
        _mapsList.setMapWindowLocation(value);
    }
    /**
     * Get Window size in this MapContainer
     * @return Dimension
     */
    @Override
    public Dimension getMapWindowSize() {
        return _mapsList.getMapWindowSize();
    }
    /**
     * Get the window location in this MapContainer
     * @return Point
     */
    @Override
    public Point getMapWindowLocation() {
        return _mapsList.getMapWindowLocation();
    }

    /**
     * Set the viewing rectangle in this MapContainer
     * @param wr WorldRect view rectangle
     */
     @Override
     public void setViewRect(WorldRect wr) {
         _mapsList.setViewRect(wr);
     }

    /**
     * Get the viewing rectangle in this MapContainer
     * @return WorldRect view rectangle
     */
     @Override
     public WorldRect getViewRect() {
         return _mapsList.getViewRect();
     }

        /**
         * Add a listener.
         * @param listener The listener object.
         */
        @Override
        public void addMapContainerListener(MapContainerListener listener) {
            listenerList.add(MapContainerListener.class, listener);
        }


        /**
         * Remove a listener.
         * @param listener The listener object.
         */
        @Override
        public void removeMapContainerListener(MapContainerListener listener) {
            listenerList.remove(MapContainerListener.class, listener);
        }

        /**
         * Fire map added event.
         * @param map Map instance.
         */
        protected void fireMapAdded(MapObject map){
            // Listeners tell an added map from a removed one by the event type.
            MapContainerListener mcldata[] =
                listenerList.getListeners(
                MapContainerListener.class);
            MapContainerEvent mce =
                new MapContainerEvent(this, map.getMapIdentifier(),
                                      MapContainerEvent.MAP_ADDED);
            for(int i = 0; i < mcldata.length; i++)
                mcldata[i].mapListChanged(mce);
        }

        /**
         * Fire map removed event.
         * @param mapID MapIdentifier object.
         */
        protected void fireMapRemoved(MapIdentifier mapID){
            MapContainerListener mcldata[] =
                listenerList.getListeners(
                MapContainerListener.class);
              MapContainerEvent mce =
                new MapContainerEvent(this, mapID,
                                      MapContainerEvent.MAP_REMOVED);
            for(int i = 0; i < mcldata.length; i++)
                mcldata[i].mapListChanged(mce);
        }
}
