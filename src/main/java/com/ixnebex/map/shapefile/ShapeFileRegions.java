package com.ixnebex.map.shapefile;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.map.MapIdentifier;
import hec.map.WorldRegion;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.Field;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains methods for reading in a shape file and converting it to
 * a map by region name.  Shapes that are not polygons are ignored.
 */
public class ShapeFileRegions {

	private String shapeFileName;
	private List shapes;
	private AiShapeMap shapeMap;
	private Map<String,WorldRegion> regionsByName;
	
	/**
	 * Read in shapes from the shape file whose name is provided.  
	 */
	public ShapeFileRegions(String shapeFileName){
		this.shapeFileName = shapeFileName;
		importFromShapeFile();
	}
	
	/**
	 * Does nothing for a null file name. On a load error shapes stays null, so every lookup later
	 * gives null or an empty list.
	 */
	protected void importFromShapeFile(){
		if (shapeFileName != null){
			
			MapIdentifier ident = new MapIdentifier(shapeFileName);

			RmaFile file = FileManagerImpl.getFileManager().getFile(shapeFileName);
			
			ident.setFile(file);
			shapeMap = new AiShapeMap(ident);
			try{
				shapeMap.load();
			}
			catch (IOException ex){
				System.out.println("importFromShapeFile:IOException loading shape file " + shapeFileName 
					+ " Error:" + ex);
				return;
			}
	
			shapes = shapeMap.getShapes();
			convertToMap();
		}
		return;
	}
	
	/**
	 * Get world region matching name provided in the argument.
	 * @param name - region name.
	 * @return Region
	 */
	public WorldRegion getRegionByName(String name){
		// A null shapes list means loading failed or no file name was given, so there is nothing
		// to build a map from.
		if (name == null || shapes == null)
			return null;
		if (regionsByName == null){
			convertToMap();
		}
		
		WorldRegion wr = regionsByName.get(name);
		return wr;

	}
	
	/**
	 * Call this to get all of the region names.
	 * @return List<String>
	 */
	public List<String> getRegionNames(){
		 // If shapes is null, convertToMap leaves regionsByName null and the keySet call below
		 // throws.
		 if (regionsByName == null){
		 	convertToMap();
		 }
		 if (regionsByName == null){
		 	return new ArrayList<String>();
		 }
		 Set<String> set = regionsByName.keySet();
		 Iterator iter = set.iterator();
		 List<String> regionNames = new ArrayList<String>(set.size());
		 
		 while(iter.hasNext()){
		 	regionNames.add((String)iter.next());
		 }
		 return regionNames;
	}
		
	
	protected void convertToMap(){
		if (shapes == null ){
			return;
		}
		// The map is created before the name field check, so a file without ID_NAME gives an empty
		// map rather than null.
		regionsByName = new HashMap<String,WorldRegion>(shapes.size());
		
		//Get the zero based index of the name field
		
		int nameIdx = getNameIndex();
		if (nameIdx < 0)
			return;

		int size = shapes.size();
		for(int i=0;i<size;i++){
			AiShapeObject shape = (AiShapeObject)shapes.get(i);
			if (!(shape instanceof AiShapePolygon)){
			 continue;//don't care about non-polygon
			}
			Field[]fields = shape.getAttribute().getFields();
			AiShapePolygon shapePolygon = (AiShapePolygon)shape;
			// Records with fewer fields than the name index are skipped. Only the first region of
			// a polygon is kept, and a later polygon with the same name replaces an earlier one.
			if (fields.length > nameIdx){
				List regions = shapePolygon.getRegions();
				WorldRegion wr = (WorldRegion)regions.get(0);
				String name = fields[nameIdx].toString();
				regionsByName.put(name,wr);
			}

		}

	}

	
	/**
	 * Get zero based index of the name field within the shapefile
	 * @return name field index or -1 if ID_NAME field is not found.
	 */
	protected int getNameIndex(){
		// Matches field names exactly, case included; the first ID_NAME field wins.
		List fieldDescriptors = shapeMap.getFieldDescriptors();
		int rtn = -1;
		for(int i=0;i<fieldDescriptors.size();i++){
			String fldName = ((AiShapeFieldDescriptor)fieldDescriptors.get(i)).toString();
			if ("ID_NAME".equals(fldName)){
				return i;
			}
		}
		return rtn;
	}
}
