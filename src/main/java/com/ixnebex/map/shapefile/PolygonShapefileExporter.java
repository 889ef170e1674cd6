/*
 * Writes the regions of a list of region holders to a shapefile as polygon records, one per
 * non-null region, each with a name, a description and a colour column. The column descriptors are
 * built first and fix the index of each value in every record's field array. Records and attribute
 * rows are gathered in Vectors and written in one call at the end. A self-intersecting region
 * posts an error to the parent component and ends the export with false before anything is
 * written.
 */
package com.ixnebex.map.shapefile;

import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.Attribute;
import hec.map.aishape.Field;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rma.util.RMAIO;

/**
 * This class writes world region holders to a shapefile
 *
 */
public class PolygonShapefileExporter {
	
	
	public static final int	IMPACT_AREA_ID_FIELD_LENGTH	= 32;
	public static final String	BEGINNING_STREAM_STATION_FIELD	= "BEG_STAT";
	public static final String	ENDING_STREAM_STATION_FIELD		= "END_STAT";
	public static final String	INDEX_STREAM_STATION_FIELD		= "IDX_STAT";
	public static final String	DESC_FIELD										= "DESC";
	public static final String	COLOR_FIELD										= "COLOR";
	public static final int	COLOR_FIELD_LENGTH						= 32;
	public final static String DESCRIPTION = "Description";
	public final static String COLOR = "Color";
	public final static String STREAM_BANK = "Stream bank";
	
	/**
	 * Maps attribute names to their shapefile column names, and is filled once in the static
	 * block.
	 */
	private static final HashMap attrToFieldMap = new HashMap();
	
	static {
		attrToFieldMap.put(DESCRIPTION,DESC_FIELD);
		attrToFieldMap.put(COLOR,COLOR_FIELD);
	}
	
	public static final String	NAME_ID_FIELD											= "ID_NAME";

	/**
	 * Returns a read-only view, so callers cannot change the shared static map.
	 */
	public static Map getDefaultAttrToFieldMap(){
		return Collections.unmodifiableMap(attrToFieldMap);
	}
	
	
	/**
	 * Write list of world region holders to shapefile specified by
	 * fileID. 
	 */
	public static boolean exportToShapefile(Component parent, List polygonList
		, Identifier fileID){
		
		AiShapeMap shapeMap = new AiShapeMap(new MapIdentifier(fileID));
		Vector shapes = new Vector(polygonList.size());
		Vector shapeAttrs = new Vector(polygonList.size());
		
		AiShapeFieldDescriptor idField = null;
		AiShapeFieldDescriptor descField = null;
		
		AiShapeFieldDescriptor colorField = null;

		idField = new AiShapeFieldDescriptor(NAME_ID_FIELD, 
		'C'
			, IMPACT_AREA_ID_FIELD_LENGTH,0);
		
		// The description is a character column up to 254 characters wide.
		descField = new AiShapeFieldDescriptor(DESC_FIELD, 
		'C'
			,254,0);
		
		colorField = new AiShapeFieldDescriptor(COLOR_FIELD, 
		'C'
			, COLOR_FIELD_LENGTH,0);

		
		Vector fieldDescriptors = new Vector();
		fieldDescriptors.add(idField);
		fieldDescriptors.add(descField);
		fieldDescriptors.add(colorField);
		for(int i=0;i<polygonList.size();i++){
			// Each element must be a WorldRegionHolder; any other type fails the cast with a
			// ClassCastException.
			WorldRegionHolder wrHolder = (WorldRegionHolder)polygonList.get(i);
			int count = wrHolder.getRegionCount();
			for(int j=0;j<count;j++){
				Field [] fields = new Field[fieldDescriptors.size()];
				String name = wrHolder.getRegionName(j);
				// Every written region gets its own record number, counting up from 1 across all
				// holders in record order.
				int recNo = shapeAttrs.size()+1;
				fields[0] = new Field(name,idField,recNo);
				String description = wrHolder.getRegionDescription(j);
				fields[1] = new Field(description,descField,recNo);
				String colorString = RMAIO.color2String(wrHolder.getRegionColor(j));
				fields[2] = new Field(colorString,colorField,recNo);
				Attribute attr = new Attribute(recNo,fields);
				
				// A null region is skipped and its attribute is dropped, so numbering does not
				// advance: for regions A, null, C, region A gets 1 and region C gets 2.
				WorldRegion wr = wrHolder.getRegion(j);

				try{
					if(wr != null){
						// only a region that is written gets its attribute row
						shapeAttrs.add(attr);
						Vector vec = new Vector();
						vec.add(wr);
				
						AiShapePolygon shape = new AiShapePolygon(recNo,vec);
						shape.setAttribute(attr);
						shapes.add(shape);
					}
				}
				catch(hec.map.aishape.SelfIntersectingPolygonException ex){
					// Only self-intersection is handled here; any other exception from building
					// the polygon leaves the method uncaught.
					StringBuffer sb = new StringBuffer("Error exporting impact area: ")
						.append(wrHolder.getRegionName(j))
						.append(".\nError is: ")
						.append(ex.getMessage());
					RMAIO.postError(parent,sb.toString());
					return false;
				}
			}
		}
	
		// Empty input still reaches writeData, with empty Vectors.
		return shapeMap.writeData(5, fieldDescriptors, shapes, shapeAttrs);
	}

}
