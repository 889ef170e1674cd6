/*
 * Represents one GeoLabelManager in the project tree. getEditor builds a GeoLabelEditor whose
 * selector lists every GeoLabelManager in the current project and whose form shows this node's
 * manager. getContentNodes makes one child node per label. The child's popup menu is handed to a
 * GeoLabelMapMouseHandler, and selecting the child marks that label as selected on every open map
 * whose GeoLabelManagerGlyph draws this same manager.
 */
package com.ixnebex.examples.sampleApp.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.editors.DataEditor;
import com.ixnebex.examples.sampleApp.client.GeoLabelMapMouseHandler;
import com.ixnebex.examples.sampleApp.map.GeoLabelManagerGlyph;
import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.model.Project;
import com.ixnebex.ui.DefaultContentNode;
import com.ixnebex.ui.ManagerNode;

import hec.map.LocalPt;
import hec.map.MapGlyph;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;

public class GeoLabelManagerNode extends ManagerNode 
{	
	private static final long serialVersionUID = 212182670537788758L;

	public GeoLabelManagerNode() 
	{
		super("");
	}

	public DataEditor getEditor() 
	{
		GeoLabelEditor editor = new GeoLabelEditor();

        Project proj = Project.getCurrentProject();
        // The selector holds all geo label managers in the project, while the form starts on the
        // one behind this node.
        List labels =  proj.getManagerListForType(GeoLabelManager.class.getName());
        editor.setSelectionList(labels);
        editor.fillForm((GeoLabelManager) getManager());

		editor.pack();
		return editor;
	}
	
	/**
	 * This is where the labels get added to the project tree.
	 */
	public List getContentNodes() 
    {
		
		GeoLabelManager manager = (GeoLabelManager) getManager();
		List labels = manager.getGeoLabelList();
		// A new node list is built on each call, and each node wraps the label object held in the
		// manager's list, not a copy.
		List nodes = new ArrayList();
		for (int i = 0; i < labels.size(); ++i) 
		{
			// The label and the manager are captured by the anonymous node class, so they must be
			// final or effectively final.
			final GeoLabel label = (GeoLabel) labels.get(i);
			nodes.add(new DefaultContentNode(label) 
			{
				public void displayPopupMenu(JTree tree, MouseEvent me) 
				{
					GeoLabelMapMouseHandler mh = new GeoLabelMapMouseHandler(tree, manager);
					// The popup is placed at the mouse position taken from the tree event.
					LocalPt lpt = new LocalPt(me.getX(), me.getY());
					mh.objectPopupMenu(label, lpt);
				}
				
				public void nodeSelected(TreeSelectionEvent tse) 
				{
					super.nodeSelected(tse);
					
					// Every open map schematic is checked, so the label is selected on all maps
					// that show this manager.
					List schematics = Browser.getBrowserFrame().getMapSchematicList();
					String mapObjectClassName = manager.getClass().getName();
					GeoLabel geoLabel = (GeoLabel)getUserObject();
					for (int i = 0; i < schematics.size(); i++) 
					{
						MapSchematic ms = (MapSchematic) schematics.get(i);
						MapGlyph mapGlyph = ms.getMapPanel().findGlyphForMapObjectClass(mapObjectClassName);
						// The glyph is looked up by class, so the identity check keeps another
						// GeoLabelManager's glyph from being changed.
						if ((mapGlyph != null) && 
							(mapGlyph.getMap() == manager)) 
						{
							((GeoLabelManagerGlyph)mapGlyph).setSelectedGeoLabel(geoLabel, false);
						}
					}
				}
			});	
		}
		return nodes;
	}
    
    /**
     * User can edit.
     */
    public boolean hasEditor()
    {
        return true;
    }	
	
	public Icon getIcon() 
	{
		return null;
	}
}
