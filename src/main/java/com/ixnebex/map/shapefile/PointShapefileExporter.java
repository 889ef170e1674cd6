/*
 * Writes each point of a point holder as one shapefile record, plain or with z depending on the
 * constructor flag, and uses the holder's own field descriptors for the attribute columns. The
 * writer is set up with the current project, a file-manager file and the shape type. Then init is
 * called before any point is appended, and closeFiles after the last one. An optional progress
 * monitor is advanced about every tenth of the points, and an IOException is logged and reported
 * as false.
 */
package com.ixnebex.map.shapefile;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.io.Identifier;
import hec.map.WorldPointHolder;
import hec.map.aishape.AiShapePoint;
import hec.map.aishape.AiShapePointZ;
import hec.map.aishape.AiShapeWriter;
import hec.map.aishape.Attribute;
import hec.map.aishape.Field;
import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Component;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ProgressMonitor;

/**
 * This class writes a world point holder to a shapefile
 *
 */
public class PointShapefileExporter {
	
	/**
	 * This is optional; when it is null, all progress updates are skipped.
	 */
	ProgressMonitor progressMonitor = null;
	
	//whether this shapefile should contain z attribute
	private boolean hasZ;
	
	public PointShapefileExporter(){
	}
	
	/**
	 * The no-arg constructor leaves hasZ false, so only this constructor can produce z points.
	 */
	public PointShapefileExporter(boolean hasZ){
		this();
		this.hasZ = hasZ;
	}
	
	public void setProgressMonitor(ProgressMonitor pm){
		progressMonitor = pm;
	}

	public boolean exportToShapefile(Component parent, WorldPointHolder pointHolder
		, Identifier fileID){
		return exportToShapefile( parent, pointHolder
					, fileID,null);
	}
	/**
	 * Write the world point holder to the shapefile specified by
	 * fileID. 
	 */
	public boolean exportToShapefile(Component parent, WorldPointHolder pointHolder
		, Identifier fileID
		, CoordinateReferenceSystem crs){
		
		int ptCount = pointHolder.getPointCount();
		
		List fieldDescriptors = pointHolder.getFieldDescriptors();
		
		// The step between progress updates is a tenth of the points: 250 points gives 25, so
		// updates happen at 0, 25, 50 and so on. Fewer than 10 points round to 0, which is raised
		// to 1 so the update happens on every point.
		int progressIncr = (int)(ptCount * 0.1);
		if (progressIncr == 0){
		 progressIncr = 1;
		}
		if (progressMonitor != null){
			// Adds the step to the monitor's existing maximum and makes the dialog pop up at once.
			progressMonitor.setMaximum(progressMonitor.getMaximum()+progressIncr);
			progressMonitor.setMillisToDecideToPopup(0);
			progressMonitor.setMillisToPopup(0);
			progressMonitor.setProgress(1);
		}

		AiShapeWriter writer = new AiShapeWriter();
		
		writer.setFileOpener(Project.getCurrentProject());
		String path = fileID.getPath();
		RmaFile file = FileManagerImpl.getFileManager().getFile(path);
		Identifier ident = new Identifier(path);
		ident.setFile(file);
		
		writer.setIdentifier(ident);
		// 1 = point, 11 = point with z
		int shpeType = 1;
		if(hasZ){
			shpeType = 11;
		}
		writer.setShapeType(shpeType);
		
		try{
			writer.init(fieldDescriptors);

			for(int i=0;i<ptCount;i++){
				if (i % progressIncr == 0){
					if (progressMonitor != null){
						progressMonitor.setNote("Computing " + i + " of " + ptCount + " points.");
						progressMonitor.setProgress(i);
					}
				}
					
				List fields = pointHolder.getFields(i);
				
				Field [] fieldsArray = new Field[fieldDescriptors.size()];
				// The holder's fields for point i become the attribute row, and record numbers
				// start at 1.
				fieldsArray = (Field[])fields.toArray(fieldsArray);
				Attribute attr = new Attribute(i+1,fieldsArray);

				AiShapePoint shape = null;
				if(hasZ){
					shape = new AiShapePointZ(i + 1,pointHolder.getPointAt(i));
				}
				else{
					shape = new AiShapePoint(i + 1,pointHolder.getPointAt(i));
				}
				shape.setAttribute(attr);
				if (crs != null){
					writer.setCoordinateReferenceSystem(crs);
				}
				writer.appendShape(shape,attr);

			}
			if (progressMonitor != null){
				progressMonitor.setNote("Writing Shapefile Data");
			}

			writer.closeFiles();
			return true;
		}
		catch(IOException e){
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE,e.getMessage(),e);
		}
		return false;

	}

}
