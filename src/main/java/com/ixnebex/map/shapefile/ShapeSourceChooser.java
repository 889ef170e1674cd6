/*
 * Lets the user pick a shapefile in a file dialog that starts in the current project directory,
 * loads it, and returns it only if its shape type is in the allowed list. A wrong type shows a
 * message and reopens the dialog. Cancelling, a file that does not open as a shape map, or a load
 * failure returns null.
 */
package com.ixnebex.map.shapefile;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.io.Identifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.aishape.AiShapeMap;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import rma.util.RMAFilenameFilter;

public class ShapeSourceChooser implements ShapeFileSelector {

	/**
	 * These are the allowed shape type codes; null accepts every type, otherwise a type must equal
	 * one of these entries.
	 */
	private int[] shapeTypes;

	public ShapeSourceChooser(int... types) {
		this.shapeTypes = types;
	}

	public ShapeSource selectShapeSource() {
		JFileChooser chooser = Browser.getBrowserFrame().getFileChooser(Project.getCurrentProject().getProjectDirectory());

		chooser.addChoosableFileFilter(new RMAFilenameFilter("shp", BrowserI18n.getI18n("MapFilter.ArcSHP").getText()));
		chooser.setDialogTitle("Choose Shapefile");
		
		File file = null;
		AiShapeMap source = null;
		boolean validShapeType;

		// Loops until a file of an allowed type is loaded; each pass resets validShapeType to true
		// before the type check.
		do {
			if (chooser.showOpenDialog(Browser.getBrowserFrame()) == JFileChooser.APPROVE_OPTION) {
				file = chooser.getSelectedFile();
			} else {
				return null;
			}
	
			if (file != null){
		
				Identifier identifier = new Identifier(file.getAbsolutePath());
				RmaFile rmaFile = FileManagerImpl.getFileManager().getFile(file.getAbsolutePath());
				
				MapObject mapObject = MapObjectFactory.newMapObject(Project.getCurrentProject(),identifier);
				
				// A file the factory does not turn into a shape map ends the selection with null,
				// without reopening the dialog.
				if (!(mapObject instanceof AiShapeMap)){
					return null;
				}
			
				validShapeType = true;
				source = (AiShapeMap)mapObject;
				// A load failure is printed and ends the selection with null.
				try {
					source.load();
				} catch (IOException e) {
					System.out.println("selectShapeSource:error loading shape map " + rmaFile.getAbsolutePath() 
						+ " Error:" + e);
					e.printStackTrace();
					return null;
				}
				// The type is read from the loaded map, so this check must follow load.
				if(!isAllowedType(source.getType())){
					String msg = BrowserI18n.getI18n("InvalidShapeTypeSelected.Msg").getText();
					String msgTitle = BrowserI18n.getI18n("InvalidShapeTypeSelected.Msg.Title").getText();
					javax.swing.JOptionPane.showMessageDialog(Browser.getBrowserFrame(), msg, msgTitle
						, javax.swing.JOptionPane.INFORMATION_MESSAGE);
					validShapeType = false;
				}
			}
			else {
				return null;
			}
		}  while(!validShapeType);
		return source;
	}
	

	private boolean isAllowedType(int i) {
		if(shapeTypes == null){
			return true;
		}
		for(int j=0;j<shapeTypes.length;j++){
			if(i == shapeTypes[j]){
				return true;
			}
		}
		return false;
	}
		

}
