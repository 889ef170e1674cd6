/*
 * Decides whether a drag over a map window may be dropped, then performs the drop. Three kinds of
 * data are handled, tested in the same order in dragEnter and drop: manager data, map data, and
 * any flavor that a drag-drop glyph already on the map panel accepts. dragEnter does not read the
 * transfer data; it checks the object selected in the browser frame's trees instead. Drags are
 * accepted only as links, and failed drops are rejected and reported incomplete.
 */
package com.ixnebex.client;

import com.ixnebex.map.DragDropGlyph;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.ui.AnalysisNode;
import com.ixnebex.ui.ContentTree;
import com.ixnebex.ui.EditorNode;
import com.ixnebex.ui.MapNode;
import com.ixnebex.ui.ProjectTab;
import com.ixnebex.ui.ProjectTree;

import hec.map.MapGlyph;
import hec.map.MapObjectInterface;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class MapDropTargetListener implements DropTargetListener {
    /**
     * Window that receives the drop; its map panel and compatibility checks decide what is
     * accepted.
     */
    private MapWindow	mapWindow;


    public MapDropTargetListener( MapWindow window ) {
	this.mapWindow = window;
    }
    
    
    @Override
	public void dragEnter( DropTargetDragEvent dtde ) {
	    
	// Manager data: the candidate comes from the selection of whichever tree the active tab shows.
	if ( dtde.isDataFlavorSupported(ManagerInfo.INFO_FLAVOR) ) {
		/*
		 * Determine if the item is compatible with the map
		 */
		JComponent activeTab = Browser.getBrowserFrame().getActiveTab();
		Object flavorObject = null;
		if ( activeTab == Browser.getBrowserFrame().getProjectTree() ) {
			ProjectTree projectTree = Browser.getBrowserFrame().getProjectTree();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)projectTree.getSelectedNode();
			flavorObject = node.getUserObject();
		} else if (activeTab == Browser.getBrowserFrame().getAnalysisTab() ) {
			// Analysis nodes carry a manager rather than a user object.
			AnalysisNode node = (AnalysisNode)Browser.getBrowserFrame().getAnalysisTree().getSelectedNode();
			flavorObject = node.getManager();
		} else if ( activeTab instanceof ProjectTab ) {
			ProjectTab projectTab = (ProjectTab)activeTab;
			// A project tab holds several trees, so the focused component picks whose selection
			// counts; any other focus owner leaves the candidate null and the drag is refused.
			Component owner = FocusManager.getCurrentManager().getFocusOwner();
			if ( owner instanceof ProjectTree ) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)((ProjectTree)owner).getSelectedNode();
				flavorObject = node.getUserObject();
			}
			else if (owner instanceof ContentTree ) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)((ContentTree)owner).getSelectedNode();
				// Editor nodes expose their manager directly, and other non-null nodes give their
				// user object.
				if ( node instanceof EditorNode) {
					EditorNode editorNode = (EditorNode)node;
					flavorObject = editorNode.getManager();
				} else if ( node != null ) {
					flavorObject = node.getUserObject();
				}
					
			}
		} else if (activeTab == Browser.getBrowserFrame().getContentTree() ) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)Browser.getBrowserFrame().getContentTree().getSelectedNode();
			flavorObject = node.getUserObject();
		}
		// No selection, or a tab matching none of the branches above, leaves nothing to judge.
		if ( flavorObject == null ) {
			dtde.rejectDrag();
			return;
		}
		// A proxy is resolved by loading its manager, so the type tests below see the real object.
		if ( flavorObject instanceof ManagerProxy ) {
			flavorObject = ((ManagerProxy)flavorObject).loadManager();
		}
		if ( !(flavorObject instanceof MapObjectInterface ) ) {
			dtde.rejectDrag();
			return;
		}
		MapObjectInterface mapInterface = (MapObjectInterface)flavorObject;
		// Managers are checked together with their dependent managers, other map objects alone; an
		// incompatible object falls through to the final rejectDrag.
		if ( mapInterface instanceof Manager ) {
			Manager manager = (Manager)mapInterface;
			if ( mapWindow.isManagerCompatible( manager, manager.getDependentManagers() ) ) {
				dtde.acceptDrag(DnDConstants.ACTION_LINK);
				return;
			}
		} else if ( mapWindow.isManagerCompatible(mapInterface) ) {
			dtde.acceptDrag(DnDConstants.ACTION_LINK);
			return;
		}
	}
	else if ( dtde.isDataFlavorSupported(MapInfo.INFO_FLAVOR) ) {
		/*
		 * If the originating map does not already exist in this
		 * window then let them drop the map.
		 */
		ProjectTree projectTree = Browser.getBrowserFrame().getProjectTree();
		// Map data: the project tree selection is used whatever tab is active, and a map already
		// on the panel is refused so it is not added twice.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)projectTree.getSelectedNode();
		Object flavorObject = node.getUserObject();
		if ( flavorObject instanceof ManagerProxy ) {
			flavorObject = ((ManagerProxy)flavorObject).loadManager();
		}
		if ( !(flavorObject instanceof MapObjectInterface ) ) {
			dtde.rejectDrag();
			return;
		}
		MapObjectInterface mapInterface = (MapObjectInterface)flavorObject;
		if ( mapWindow.getMapPanel().hasMap(mapInterface) ) {
			dtde.rejectDrag();
			return;
		}
		dtde.acceptDrag(DnDConstants.ACTION_LINK);
		return;
	} else {
		// Other flavors: the drag is accepted as soon as any drag-drop glyph on the panel lists a
		// flavor the drag supports.
		List<MapGlyph> glyphs = mapWindow.getMapPanel().managerGlyphList();
		int size = glyphs.size();
		MapGlyph glyph;
		for (int i = 0; i < size; i++) {
			glyph = glyphs.get(i);
			if ( glyph instanceof DragDropGlyph) {
				DragDropGlyph dropGlyph = (DragDropGlyph)glyph;
				DataFlavor[] flavors = dropGlyph.getSupportedFlavors();
				if ( flavors != null ) {
					for (int j = 0; j < flavors.length; j++) {
						if ( dtde.isDataFlavorSupported(flavors[j])) {
							dtde.acceptDrag(DnDConstants.ACTION_LINK);
							return;
						}
					}
				}
			}
		}
	}
	dtde.rejectDrag();
    }


    @Override
	public void dragExit( DropTargetEvent dte ) {
    }


    @Override
	public void dragOver( DropTargetDragEvent dtde ) {
    }


    @Override
	public void drop( DropTargetDropEvent dtde ) {
	try {
	    Transferable tr = dtde.getTransferable();
	    // Same flavor order as dragEnter, tested here on the transferable itself.
	    if ( tr.isDataFlavorSupported(ManagerInfo.INFO_FLAVOR) ) {
		this.dropManager(dtde);
	    }
	    else if ( tr.isDataFlavorSupported(MapInfo.INFO_FLAVOR) ) {
		this.dropMap(dtde);
	    } else {

		// The first glyph with a matching flavor takes the drop, and later glyphs are not tried
		// even if it fails.
		List<MapGlyph> glyphs = mapWindow.getMapPanel().managerGlyphList();
		int size = glyphs.size();
		MapGlyph glyph;
		for (int i = 0; i < size; i++) {
		    glyph = glyphs.get(i);
		    if ( glyph instanceof DragDropGlyph) {
			DragDropGlyph dropGlyph = (DragDropGlyph) glyph;
			DataFlavor[] flavors = dropGlyph.getSupportedFlavors();
			if ( flavors == null ) {
			    continue;
			}
			for (int j = 0; j < flavors.length; j++) {
			    if ( dtde.isDataFlavorSupported(flavors[j])) {
				if ( !dropOnGlyph( dtde, dropGlyph, flavors[j] ) ) {
				    dtde.rejectDrop();
				    dtde.dropComplete(false);
				}
				return;
			    }
			}
		    }
		}
		// No glyph accepts any of the offered flavors.
		dtde.rejectDrop();
		dtde.dropComplete(false);
	    }
	} catch ( Exception e ) {
	    System.out.println( "drop:exception:" + dtde );
	    e.printStackTrace();
	    dtde.dropComplete(false);
	}
    }
    
    /**
     * Passes the transfer data for one flavor to the glyph and returns whether the glyph took it;
     * on an exception it reports the drop incomplete itself and returns false.
     */
    protected boolean dropOnGlyph( DropTargetDropEvent dtde, DragDropGlyph dropGlyph, DataFlavor flavor ) {
	try {
	    Transferable tr = dtde.getTransferable();
	    Object transObject = tr.getTransferData(flavor);
	    boolean didDrop = dropGlyph.dropObject(transObject);
	    return didDrop;
	} catch ( Exception e ) {
	    System.out.println( "dropOnGlyph:exception:" + dtde );
	    e.printStackTrace();
	    dtde.dropComplete(false);
	}
	return false;
    }
    
    protected void dropManager( DropTargetDropEvent dtde ) {
	try {
	    Transferable tr = dtde.getTransferable();
	    ManagerInfo info = (ManagerInfo)tr.getTransferData(ManagerInfo.INFO_FLAVOR);
	    Manager totalManager = info.getManager();

	    // The transferred manager is not added itself; the current project is searched for a
	    // manager with the same name and class, and that instance is used.
	    Manager manager = 
		Browser.getBrowserFrame().getCurrentProject().getManager(totalManager.getName(), totalManager.getClass() );    
	    if ( manager == null ) {
		System.out.println("drop:failed to find original manager for " + totalManager );
		dtde.rejectDrop();
		dtde.dropComplete(false);
	    } else {
		// Only managers that can appear on a map qualify, and the result of addManagerMap decides
		// success.
		if ( manager instanceof MapObjectInterface ) {    
		    if ( !mapWindow.addManagerMap((MapObjectInterface)manager)) {
			dtde.rejectDrop();
			dtde.dropComplete(false);
		    } else {
			dtde.dropComplete(true);
		    }
		} else {
		    dtde.rejectDrop();
		    dtde.dropComplete(false);
		}
	    }
	} catch ( Exception e ) {
	    System.out.println( "dropManager:exception:" + dtde );
	    e.printStackTrace();
	    dtde.dropComplete(false);
	}
    }
    
    protected void dropMap( DropTargetDropEvent dtde ) {
	try {
	    Transferable tr = dtde.getTransferable();
	    MapInfo info = (MapInfo)tr.getTransferData(MapInfo.INFO_FLAVOR);
	    MapObjectInterface totalMap = info.getMap();

	    // The transferred map appears only in the log message; the map that gets added comes from
	    // the project tree's selected MapNode, so the drop needs that selection.
	    MutableTreeNode selectedNode = Browser.getBrowserFrame().getProjectTree().getSelectedNode();
	    if (!(selectedNode instanceof MapNode)) {
		dtde.rejectDrop();
		dtde.dropComplete(false);
		return;
	    }
	    MapNode mapNode = (MapNode)selectedNode;
	    MapObjectInterface manager = mapNode.getMap();
	    if ( manager == null ) {
		System.out.println("dropMap:failed to find original Map for " + totalMap );
		dtde.rejectDrop();
		dtde.dropComplete(false);
	    } else {
		// A map already on the panel is refused, as in dragEnter.
		if ( mapWindow.getMapPanel().hasMap(manager) ) {
		    System.out.println( "dropMap:MapSchematic " + this + " already has Map " + manager.getMapIdentifier().getPath() );
		    dtde.rejectDrop();
		    dtde.dropComplete(false);
		} else {
		    // The map is added and the panel repainted before the drop is reported complete.
		    mapWindow.addMap( manager );
		    mapWindow.paintMap();
		    dtde.dropComplete(true);
		}
	    }
	} catch ( Exception e ) {
	    System.out.println( "dropMap:exception:" + dtde );
	    e.printStackTrace();
	    dtde.dropComplete(false);
	}
    }
    
    @Override
	public void dropActionChanged( DropTargetDragEvent dtde ) {
    }

}
