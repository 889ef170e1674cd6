/*
 * Writes the lines of a list of line holders to a shapefile, one record per line, each with a
 * name, a description and a colour column. The three column descriptors are built first, and their
 * order fixes the index of each value in every record's field array. Records and attribute rows
 * are gathered in memory and written in one call at the end. If any record fails to build, an
 * error is posted to the parent component and nothing is written.
 */
package com.ixnebex.map.shapefile;

import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.WorldLineHolder;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeFieldDescriptor;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.Attribute;
import hec.map.aishape.Field;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rma.util.RMAIO;

public class ImpactAreaShapeExporter {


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
	 * Maps attribute names to the shapefile column names used for them, and is filled once in the
	 * static block below.
	 */
	private static final HashMap attrToFieldMap = new HashMap();
	
	static {
		attrToFieldMap.put(DESCRIPTION,DESC_FIELD);
		attrToFieldMap.put(COLOR,COLOR_FIELD);
	}
	
	public static final String	NAME_ID_FIELD											= "ID_NAME";

	/**
	 * Gives callers a read-only view, so the shared static map cannot be changed through it.
	 */
	public static Map getDefaultAttrToFieldMap(){
		return Collections.unmodifiableMap(attrToFieldMap);
	}
	
	/**
	 * Write list of world line holders to shapefile specified by
	 * fileID. 
	 */
	public static boolean exportToShapefile(Component parent, List<WorldLineHolder> impactAreaList
		, Identifier fileID){
		
		AiShapeMap shapeMap = new AiShapeMap(new MapIdentifier(fileID));
		List shapes = new ArrayList(impactAreaList.size());
		List shapeAttrs = new ArrayList(impactAreaList.size());
		
		AiShapeFieldDescriptor idField = null;
		AiShapeFieldDescriptor descField = null;
		
		AiShapeFieldDescriptor colorField = null;

		// The name column is a character column at most IMPACT_AREA_ID_FIELD_LENGTH (32)
		// characters wide.
		idField = new AiShapeFieldDescriptor(NAME_ID_FIELD, 
		'C'
			, IMPACT_AREA_ID_FIELD_LENGTH,0);
		
		// The description column is declared with type 'M' and zero length, unlike the fixed-width
		// character columns beside it.
		descField = new AiShapeFieldDescriptor(DESC_FIELD, 
		'M'
			, 0,0);
		
		colorField = new AiShapeFieldDescriptor(COLOR_FIELD, 
		'C'
			, COLOR_FIELD_LENGTH,0);

		
		List fieldDescriptors = new ArrayList();
		fieldDescriptors.add(idField);
		fieldDescriptors.add(descField);
		fieldDescriptors.add(colorField);
		for(int i=0;i<impactAreaList.size();i++){
			WorldLineHolder wrHolder = impactAreaList.get(i);
			int count = wrHolder.getLineCount();
			for(int j=0;j<count;j++){
				// Indexes 0, 1 and 2 below must follow the order in which the descriptors were
				// added to fieldDescriptors.
				Field [] fields = new Field[fieldDescriptors.size()];
				String name = wrHolder.getLineName(j);
				// Every line gets its own record number, counting up from 1 across all
				// holders in record order.
				int recNo = shapeAttrs.size()+1;
				fields[0] = new Field(name,idField,recNo);
				String description = wrHolder.getLineDescription(j);
				fields[1] = new Field(description,descField,recNo);
				String colorString = RMAIO.color2String(wrHolder.getLineColor(j));
				fields[2] = new Field(colorString,colorField,recNo);
				Attribute attr = new Attribute(recNo,fields);
				shapeAttrs.add(attr);
				
				// Each arc record holds exactly one line, wrapped in its own single-element
				// Vector.
				Vector vec = new Vector();
				vec.add(wrHolder.getLine(j));


				try{
					AiShapeArc shape = new AiShapeArc(recNo, vec);
					shape.setAttribute(attr);
					shapes.add(shape);
				}
				catch(Exception ex){
					// The attribute row has already been added, but returning here skips
					// writeData, so no file is written for a partial list.
					StringBuilder sb = new StringBuilder("Error exporting impact area: ")
						.append(wrHolder.getLineName(j))
						.append(".\nError is: ")
						.append(ex.getMessage());
					RMAIO.postError(parent,sb.toString());
					return false;
				}
			}
		}
	
		// With an empty list, or holders that have no lines, the lists are empty and writeData is
		// still called.
		return shapeMap.writeData(3, fieldDescriptors, shapes, shapeAttrs);
	}

}
