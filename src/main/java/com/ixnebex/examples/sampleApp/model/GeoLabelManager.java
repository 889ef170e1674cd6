package com.ixnebex.examples.sampleApp.model;

import com.ixnebex.examples.sampleApp.map.GeoLabelToolButtonStrings;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.AbstractManager;
import com.ixnebex.model.NamedTypeListManager;
import com.ixnebex.model.Project;
import com.ixnebex.util.XmlUtil;

import hec.map.MapIdentifier;
import hec.map.MapObjectInterface2;
import hec.map.MapToolSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Manager used to store many GeoLabel objects for an 
 * individual project.
 */
public class GeoLabelManager extends AbstractManager implements MapObjectInterface2, NamedTypeListManager
{	
	private static final long	serialVersionUID	= -114257928596292208L;
	
	// xml element and attribute names
	private static final String EASTING = "easting";
	private static final String NORTHING = "northing";
	private static final String GEO_LABEL = "geo-label";
	private static final String ROOT_NODE_NAME = "geo-label-list";
    
	// map tools shared by all geo label managers
   	private static MapToolSet MAP_TOOLS;	
	
    /**
     * One tool set is built when the class loads and handed to every manager; the second
     * assignment replaces the first set before any tool is added.
     */
    static
    {
        MAP_TOOLS = new MapToolSet();
        MAP_TOOLS = new MapToolSet();
        MAP_TOOLS.addMapTool(new GeoLabelToolButtonStrings());
    }  

    public GeoLabelManager()
	{
		super();
	}
    
    /**
     * Return the map tools for this manager.
     * 
     * @return MapToolSet
     */
    public MapToolSet getMapTools()
    {
    	return MAP_TOOLS;
    }	
	
	/** 
	 * Return the extent of all the data in the GeoLabel list.
	 * 
	 * @return WorldRect
	 */
	public WorldRect getExtent()
	{
		// With no labels this returns a new WorldRect that no point has set. The first point sets
		// the rectangle and each later one grows it, so every label needs a point.
		WorldRect wr = new WorldRect();
		boolean firstRect = true;
		for (int i = 0; i < _geoLabelList.size(); i++) {
			WorldPt wp = _geoLabelList.get(i).getWorldPt();
			if (firstRect) {
				wr.init(wp);
				firstRect = false;
			} else {
				wr.grow(wp);
			}
		}
		return wr;
	}	
	
	/**
	 * Return the map identifier describing this manager.
	 */	
	public MapIdentifier getMapIdentifier()
	{
		MapIdentifier mi = new MapIdentifier();
		mi.setName(getName());
		mi.setIsManager(true);
		mi.setMapShown(true);
		return mi;
	}
	
	/**
	 * Does nothing; the map identifier is not changed.
	 */
	public void setMapIdentifier(MapIdentifier mi)
	{

	}
	
	/**
	 * Does nothing; the extent follows the labels.
	 */
	public void setExtent(WorldRect wr)
	{					
	}	
	
	public void unload()
	{
	}
	
	public void load() throws IOException
	{
		
	}
	
	/**
	 * Save the labels of this manager to the given file as xml.
	 */
	public boolean saveData(RmaFile parentFile)
	{	
		// Writes only when the file is missing or can be written; a null file or a read-only one
		// returns false with nothing written.
		if (parentFile != null && (!parentFile.exists() || parentFile.canWrite())) {
			Element rootElement = new Element(ROOT_NODE_NAME);
			for (int i = 0; i < _geoLabelList.size(); i++) {
				GeoLabel geoLabel = _geoLabelList.get(i);
				rootElement.addContent(toXmlElement(geoLabel));
			}
			Document doc = new Document(rootElement);
			boolean saved =  XmlUtil.saveDocument(doc, parentFile);
			// The modified flag is cleared only on a successful write, so a failed save still
			// shows unsaved changes.
			if (saved) {
				setModified(false);
			}
			return saved;
		} else {
			return false;
		}
	}
	
	private Element toXmlElement(GeoLabel item) {
		WorldPt wp = item.getWorldPt();
		Element sbNode = new Element(GEO_LABEL);
		XmlUtil.saveNamedType(sbNode, item);
		// A label with no point cannot be written here.
		XmlUtil.setAttributeValueAsDouble(sbNode, NORTHING, wp.n);
		XmlUtil.setAttributeValueAsDouble(sbNode, EASTING, wp.e);
		return sbNode;		
	}
	
	private GeoLabel fromXmlElement(Element element) {
		// A missing coordinate attribute is read as 0.
		double northing = XmlUtil.getAttributeValueAsDouble(element, NORTHING, 0d);
		double easting = XmlUtil.getAttributeValueAsDouble(element, EASTING, 0d);
		// The constructor's first argument is stored as the point's first coordinate, and here
		// that is the easting.
		GeoLabel toReturn = new GeoLabel(easting, northing);
		XmlUtil.loadNamedType(element, toReturn);		
		return toReturn;		
	}	
	
	/**
	 * Read the labels for the manager from its file.
	 */
	public boolean readData()
	{
		RmaFile dataFile = getFile();
		if (dataFile == null) {
			return false;
		}
		Document doc = XmlUtil.loadDocument(dataFile);
		if (doc == null) {
			return false;
		}
		Element root = doc.getRootElement();
		// Only direct children named geo-label are read; other child elements are skipped.
		List geoLabels = root.getChildren(GEO_LABEL);
		// The list is cleared only after the file has loaded as a document, so a file that fails
		// to load keeps the labels already held.
		_geoLabelList.clear();
		for (int i = 0; i < geoLabels.size(); i++) {
			Element geoLabel = (Element)geoLabels.get(i);
			GeoLabel lbl = fromXmlElement(geoLabel);
			_geoLabelList.add(lbl);
		}		
		return true;
	}
	
	/********************* custom methods ***************************/
	
	/**
	 * The geo labels held by this manager.
	 *  
	 * @return the geoLabelList
	 */
	public List getObjectList() {
		return getGeoLabelList();
	}

	public List<GeoLabel> getGeoLabelList() {
		// This returns the live list, so adds and removes through it do not set the modified flag.
		return _geoLabelList;
	}

	/**
	 * Add a geo label to the manager
	 * 
	 * @param geoLabel the geoLabel to add
	 */
	public void addGeoLabel(GeoLabel geoLabel) {
		_geoLabelList.add(geoLabel);
		setModified(true);
	}
	
	public void removeGeoLabel(GeoLabel geoLabel)
	{
		_geoLabelList.remove(geoLabel);
		setModified(true);
	}
	
	private List<GeoLabel> _geoLabelList = new ArrayList<GeoLabel>();

	/**
	 * Returns null when the manager has no project; otherwise uses the project's reference system.
	 */
	public CoordinateReferenceSystem getCoordinateReferenceSystem()
    {
        Project proj = getProject();
        if (proj != null ) return proj.getCoordinateReferenceSystem();
        return null;
    }   	
}
