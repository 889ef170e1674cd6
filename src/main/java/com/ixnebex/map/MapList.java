/*
 * Keeps a persistable description of a map window: an ordered list of map paths, plus the origin,
 * zoom, view rectangle, window location and size, and a flag telling whether the map list was ever
 * set explicitly. Paths are stored as strings and turned into map objects through a Project each
 * time getMapsList is called. That Project is the one given to setProject, or the current project
 * when none was given. State is saved and restored in two forms: attributes and MapNode children
 * on a JDOM element, or key=value lines ending with MapListEnd in a text stream. Adding or
 * removing maps notifies the registered MapContainerListeners.
 */
package com.ixnebex.map;

import com.ixnebex.model.Project;
import com.ixnebex.util.XmlUtils;

import hec.lang.NamedType;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

import org.jdom.Element;

import rma.util.RMAConst;
import rma.util.RMAIO;

public class MapList extends NamedType
    implements MapContainer
{
    public static final String MAP_LIST_BEGIN = "MapListBegin";
    public static final String MAP_LIST_END = "MapListEnd";
    public static final String MAP_PATH = "MapPath";
    public static final String MAP_ORIGIN = "MapOrigin";
    public static final String MAP_ZOOM = "MapZoom";
    public static final String WINDOW_X_LOCATION = "WindowXLoc";
    public static final String WINDOW_Y_LOCATION = "WindowYLoc";
    public static final String WINDOW_WIDTH = "WindowWidth";
    public static final String WINDOW_HEIGHT = "WindowHeight";
    public static final String VIEW_RECT = "ViewRect";
    public static final String HAS_MAPS_SET="HasMapsSet";

    /**
     * Map paths in insertion order. addMap and setMapsList do not check for duplicates, so the
     * same path can appear twice. Both readData methods append to this list.
     */
    private List _mapsPath=new ArrayList();
    /**
     * Changed in place by setOrigin and both readData methods, and getOrigin hands out this same
     * object, so a caller holding it sees later changes.
     */
    private WorldPt _origin =new WorldPt();
    private double _zoom;
    /**
     * When null, every method that needs a project falls back to Project.getCurrentProject().
     */
    private transient Project project;
    private Point _windowLocation;
    private Dimension _windowSize;
    private WorldRect _viewRect;
    /**
     * Becomes true once setMapsList runs, even with a null or empty list; addMap leaves it alone.
     * getMapsList reads it to decide whether to substitute the project's default maps.
     */
    private boolean _hasMapsSet;

    private transient EventListenerList mapListeners = new EventListenerList();

    /**
     * set the list of map images to use. Can be null map list.
     */
    public void setMapsList(List maps)
    {
        int i;

        // Set before the null check, so clearing the list with null still counts as an explicit
        // choice and stops getMapsList from falling back to the defaults.
        _hasMapsSet =true;
        // Old paths are dropped without firing any map-removed events.
        _mapsPath.clear();
        if (maps==null)
        {
            setModified(true);
            return;
        }

        for (i=0; i < maps.size(); i++)
        {
            MapObject m=(MapObject)maps.get(i);
            MapIdentifier mapId=m.getMapIdentifier();
            _mapsPath.add(mapId.getPath());
            // Listeners are told about each map right after its path is stored, one event per map.
            fireMapAdded(m);
        }
        setModified(true);
    }

    public void addMap(MapObject o)
    {
        if (o == null)
            return;
        // The path is appended even if it is already in the list.
        _mapsPath.add(o.getMapIdentifier().getPath());
        fireMapAdded(o);
        setModified(true);
    }

    /* return true if map was removed
    */
    public boolean removeMap(MapIdentifier mi)
    {
        if (mi==null)
            return false;
        String mapPath = mi.getPath();
        // The String paths are compared with equals, and only the first matching entry is removed;
        // no event fires when nothing matched.
        if (_mapsPath.remove(mapPath))
        {
            setModified(true);
            fireMapRemoved(mi);
            return true;
        }
        return false;
    }

    /**
     * Resolves each stored path through the project and silently skips paths it cannot resolve.
     * For example, paths [a, b] where only b resolves give [b]. If the list was never set
     * explicitly and nothing resolves, the project's default maps are returned instead.
     */
    public List getMapsList()
    {
        Project prj;
        if (project == null)
            prj = Project.getCurrentProject();
        else
            prj = project;

        List ret = new ArrayList(_mapsPath.size());
        int i;
        for (i=0; i<_mapsPath.size(); i++)
        {
            String p = (String)_mapsPath.get(i);
            MapObjectInterface m = prj.getMap(p);
            if (m!=null)
                ret.add(m);
        }

        if (!hasMapsSet()&&prj!=null)
        {
            if (ret.size() == 0)
                return prj.getDefaultMaps();
        }
        return ret;
    }

    /**
     * Returns a copy, so a caller can change the result without touching the stored paths.
     */
    public List getMapsPathList()
    {
        List ret=new ArrayList(_mapsPath.size());
        ret.addAll(_mapsPath);
        return ret;
    }

    /**
     * set the origin. Note the wp is copied into the existing origin, so the
     * same obj passed in can be used to refresh or edit again. A null wp marks
     * the origin invalid.
     */
    public void setOrigin(WorldPt wp)
    {
        // The object counts as modified even when wp is null.
        setModified(true);
        if(wp==null)
        {
            _origin.setInvalid();
            return;
        }
        _origin.init(wp);
    }

    public void setZoom(double z)
    {
        // Unlike setOrigin, this setter and the view, size and location setters do not mark the
        // object modified.
        _zoom=z;
    }

    public double getZoom()
    {
        return _zoom;
    }

    public WorldPt getOrigin()
    {
        return _origin;
    }

    public void setViewRect(WorldRect wr)
    {
        // The first call copies wr into a new rectangle; later calls copy into that same instance,
        // so a reference from getViewRect keeps tracking updates.
        if(_viewRect==null)
            _viewRect = new WorldRect(wr);
        else
            _viewRect.init(wr);
    }

    public WorldRect getViewRect()
    {
        return _viewRect;
    }

    /**
     * set size to save and restore. this sets the size of the map window, not the
     * visible window rect inside that window.
     */
    public void setMapWindowSize(Dimension d)
    {
        if(d==null)
        {
            _windowSize=null;
            return;
        }

        // Same copy-in-place pattern as setViewRect; a null argument discards the stored size
        // entirely.
        if (_windowSize==null)
            _windowSize=new Dimension(d);
        else
            _windowSize.setSize(d);
    }

    public Dimension getMapWindowSize()
    {
        return _windowSize;
    }

    public void setMapWindowLocation(Point pt)
    {
        if(pt==null)
        {
            _windowLocation=null;
            return;
        }

        if (_windowLocation==null)
            _windowLocation=new Point(pt);
        else
            _windowLocation.setLocation(pt);
    }

    public boolean hasMapsSet()
    {
        return _hasMapsSet;
    }

    public Point getMapWindowLocation()
    {
        return _windowLocation;
    }

    /**
     * Origin, zoom and the maps-set flag are always written. The view rect is written only when
     * present and valid, and window location and size only when set. Paths become MapNode children
     * holding the path relative to the project.
     */
    public boolean saveData(Element mapListElem)
    {
        mapListElem.setAttribute(MAP_ORIGIN, _origin.toString());
        mapListElem.setAttribute(MAP_ZOOM, String.valueOf(_zoom));

        if (_viewRect!=null&&_viewRect.isValid())
            XmlUtils.saveWorldRect(mapListElem,_viewRect);

        if (_windowLocation!=null)
        {
            mapListElem.setAttribute(WINDOW_X_LOCATION, String.valueOf(_windowLocation.x));
            mapListElem.setAttribute(WINDOW_Y_LOCATION, String.valueOf(_windowLocation.y));
        }

        if (_windowSize!=null)
        {
            mapListElem.setAttribute(WINDOW_WIDTH, String.valueOf(_windowSize.width));
            mapListElem.setAttribute(WINDOW_HEIGHT, String.valueOf(_windowSize.height));
        }
        mapListElem.setAttribute(HAS_MAPS_SET, String.valueOf(_hasMapsSet));

        int cnt = _mapsPath.size();
        Project prj;
        if (project == null)
            prj = Project.getCurrentProject();
        else
            prj = project;
        for (int i = 0; i < cnt; ++i)
        {
            String p = (String)_mapsPath.get(i);
            Element f = new Element("MapNode");
            mapListElem.addContent(f);
            f.setAttribute(MAP_PATH,prj.getRelativePath(p));
        }
        return false;
    }

    /**
     * A location or size replaces the stored one only when both of its parts pass
     * RMAConst.isValidValue. Integer.MIN_VALUE is the value used when an attribute is missing, so
     * otherwise the earlier value stays. The view rect is always replaced by what loadWorldRect
     * returns.
     */
    public boolean readData(Element mapListElem)
    {
        String st = mapListElem.getAttributeValue(MAP_ORIGIN);
        _origin.init(st);
        _zoom = XmlUtils.getAttributeValueAsDouble(mapListElem, MAP_ZOOM, 0.0d);
        _hasMapsSet = XmlUtils.getAttributeValueAsBoolean(mapListElem, HAS_MAPS_SET,false);

        int x = XmlUtils.getAttributeValueAsInt(mapListElem, WINDOW_X_LOCATION, Integer.MIN_VALUE);
        int y = XmlUtils.getAttributeValueAsInt(mapListElem, WINDOW_Y_LOCATION, Integer.MIN_VALUE);
        if (RMAConst.isValidValue(x)&&RMAConst.isValidValue(y))
        {
            _windowLocation=new Point(x, y);
        }

        x= XmlUtils.getAttributeValueAsInt(mapListElem, WINDOW_WIDTH, Integer.MIN_VALUE);
        y= XmlUtils.getAttributeValueAsInt(mapListElem, WINDOW_HEIGHT, Integer.MIN_VALUE);
        if (RMAConst.isValidValue(x)&&RMAConst.isValidValue(y))
        {
            _windowSize=new Dimension(x, y);
        }

        _viewRect = XmlUtils.loadWorldRect(mapListElem);


        // getChildren returns every child element, not only MapNode; the MAP_PATH null check skips
        // children that carry no path.
        List mapNodes = mapListElem.getChildren();

        int i, cnt;
        cnt = mapNodes.size();
        Project prj;
        if (project == null)
            prj = Project.getCurrentProject();
        else
            prj = project;
        for (i = 0; i < cnt; ++i)
        {
            Element f = (Element)mapNodes.get(i);
            String p = f.getAttributeValue(MAP_PATH);
            // Paths are stored as written, in the relative form saveData produced.
            if (p != null)
                _mapsPath.add(p);
        }
        return true;
    }

    public void setProject(Project prj)
    {
        project = prj;
    }

    /**
     * Writes MapListBegin, then key=value lines, then MapListEnd, and marks the object unmodified.
     * The view rect is not written in this form. A null writer returns false without writing
     * anything.
     */
    public boolean saveData(BufferedWriter fout) throws IOException
    {
        if (fout == null)
            return false;

        RMAIO.fout(fout, MAP_LIST_BEGIN);
        Project prj;
        if (project == null)
            prj = Project.getCurrentProject();
        else
            prj = project;


        RMAIO.fout(fout,MAP_ORIGIN + "=" + _origin.toString());
        RMAIO.fout(fout,MAP_ZOOM + "=" + _zoom);
        if (_windowLocation!=null)
        {
            RMAIO.fout(fout,WINDOW_X_LOCATION + "=" + String.valueOf(_windowLocation.x));
            RMAIO.fout(fout,WINDOW_Y_LOCATION + "=" + String.valueOf(_windowLocation.y));
        }

        if (_windowSize!=null)
        {
            RMAIO.fout(fout,WINDOW_WIDTH + "=" + String.valueOf(_windowSize.width));
            RMAIO.fout(fout,WINDOW_HEIGHT + "=" + String.valueOf(_windowSize.height));
        }

        RMAIO.fout(fout, HAS_MAPS_SET + "=" + String.valueOf(_hasMapsSet));

        int i, cnt;
        cnt = _mapsPath.size();
        for (i = 0; i < cnt; ++i)
        {
            String p = (String)_mapsPath.get(i);
            RMAIO.fout(fout, MAP_PATH + "=" + prj.getRelativePath(p));
        }

        RMAIO.fout(fout, MAP_LIST_END);
        setModified(false);
        return true;
    }

    public boolean readData(BufferedReader fin) throws IOException
    {
        if (fin == null)
            return false;
        String s;
        String type;
        String param;
        // All four start at Integer.MIN_VALUE, meaning not read yet.
        int x=Integer.MIN_VALUE, y=Integer.MIN_VALUE, width=x, height=x;

        // Reads until MapListEnd or end of stream. Keys are matched ignoring case, and lines with
        // any other key are ignored. Window values are only collected here, so their lines may
        // come in any order.
        do
        {
            s = fin.readLine();
            if (s == null)
                break;
            // startsWith means any line beginning with the end marker ends the read.
            if (s.startsWith(MAP_LIST_END))
                break;
            type = RMAIO.getType(s, "=");
            if(type.equalsIgnoreCase(MAP_ORIGIN))
            {
                param = RMAIO.getParam(s, "=", true);
                _origin.init(param);
            }
            else if(type.equalsIgnoreCase(MAP_ZOOM))
            {
                param = RMAIO.getParam(s, "=", true);
                _zoom = RMAIO.parseDouble(param, 0.0d);
            }
            else if(type.equalsIgnoreCase(MAP_PATH))
            {
                param = RMAIO.getParam(s, "=", true);
                if (param != null)
                    _mapsPath.add(param);
            }
            else if(type.equalsIgnoreCase(WINDOW_X_LOCATION))
            {
                x= RMAIO.parseInt(RMAIO.getParam(s, "=", true));
            }
            else if(type.equalsIgnoreCase(WINDOW_Y_LOCATION))
            {
                y= RMAIO.parseInt(RMAIO.getParam(s, "=", true));
            }
            else if(type.equalsIgnoreCase(WINDOW_WIDTH))
            {
                width= RMAIO.parseInt(RMAIO.getParam(s, "=", true));
            }
            else if(type.equalsIgnoreCase(WINDOW_HEIGHT))
            {
                height= RMAIO.parseInt(RMAIO.getParam(s, "=", true));
            }
            else if (type.equalsIgnoreCase(HAS_MAPS_SET))
            {
                // Any value other than "true", ignoring case, sets the flag to false.
                _hasMapsSet = "true".equalsIgnoreCase(RMAIO.getParam(s, "=", true));
            }
        }
        while (true);

        // Example: WindowXLoc=10 and WindowYLoc=20 give Point(10, 20). If the Y line is missing, y
        // keeps its Integer.MIN_VALUE start value, and the location is set only if that value
        // passes isValidValue.
        if (RMAConst.isValidValue(x)&&RMAConst.isValidValue(y))
        {
            _windowLocation=new Point(x, y);
        }
        if (RMAConst.isValidValue(width)&&RMAConst.isValidValue(height))
            _windowSize=new Dimension(width, height);
        setModified(false);
        return true;
    }

    /**
     * Listeners run in registration order on the caller's thread.
     */
    private void fireMapAdded(MapObject map)
    {
        // getListeners returns an array snapshot, so listeners added or removed while events are
        // being delivered do not change this round. The event carries the map's identifier, not
        // the map itself.
        MapContainerListener[] listeners = mapListeners.getListeners(MapContainerListener.class);
        MapContainerEvent mce = new MapContainerEvent(this, map.getMapIdentifier(),  MapContainerEvent.MAP_ADDED);

        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].mapListChanged(mce);
        }
    }

    private void fireMapRemoved(MapIdentifier mi)
    {
        MapContainerListener[] listeners = mapListeners.getListeners(MapContainerListener.class);

        MapContainerEvent mce = new MapContainerEvent(this, mi,  MapContainerEvent.MAP_REMOVED);

        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].mapListChanged(mce);
        }
    }

    /**
     * EventListenerList ignores a null listener but not a duplicate, so a listener added twice is
     * notified twice.
     */
    public void addMapContainerListener(MapContainerListener mapContainerListener)
    {
        mapListeners.add(MapContainerListener.class, mapContainerListener);
    }

    public void removeMapContainerListener(MapContainerListener mapContainerListener)
    {
        mapListeners.remove(MapContainerListener.class, mapContainerListener);
    }

}
