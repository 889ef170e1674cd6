/*
 * Builds the right-click popup for a single GeoLabel on the map, offering rename, edit and remove.
 * The rename and remove items give their work to separate listener objects, which reach back into
 * this handler through its static accessors for the owning manager and the component to repaint.
 * When the component is a MapPanel the popup is placed on its viewport, otherwise on the component
 * itself.
 */
package com.ixnebex.examples.sampleApp.client;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapMouseHandler;
import com.ixnebex.examples.sampleApp.model.GeoLabel;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.ui.ManagerNode;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapPanel;

import java.awt.Component;
import java.awt.event.ActionListener;

import rma.swing.RmaJObjectMenuItem;
import rma.swing.RmaJPopupMenu;

public class GeoLabelMapMouseHandler implements MapMouseHandler{
	
	private Component component;
	private GeoLabelManager manager;
	
	public GeoLabelMapMouseHandler(Component comp, GeoLabelManager manager) {
		component = comp;
		this.manager = manager;
	}
		
	@Override
	public boolean objectDoubleClick(NamedType object, LocalPt location) {
		return false;
	}

	@Override
	public boolean objectPopupMenu(NamedType object, LocalPt location) {
		int x = location.x;
		int y = location.y;
		// The cast assumes the handler only receives GeoLabels; any other NamedType here would
		// throw ClassCastException.
		GeoLabel geoLabel = (GeoLabel)object;
		
		RmaJPopupMenu popup = new RmaJPopupMenu(geoLabel.getLabel());
		
		String renameString = SampleAppI18n.getI18n(SampleAppStrings.RENAME_GEO_LABEL).getText();
		String removeString = SampleAppI18n.getI18n(SampleAppStrings.REMOVE_GEO_LABEL).getText();
		String editString = SampleAppI18n.getI18n(SampleAppStrings.EDIT_GEO_LABEL).getText();
		
		// Items are added in the order rename, edit, remove, whatever order the strings were
		// fetched in above.
		RmaJObjectMenuItem menuItem = new RmaJObjectMenuItem(renameString, geoLabel);
		ActionListener listener = new RenameGeoLabelListener(this, geoLabel);
		menuItem.addActionListener(listener);
		popup.add(menuItem);
		
		menuItem = new RmaJObjectMenuItem(editString, geoLabel);
		// Edits the clicked label's own manager, through its node in the project tree.
		menuItem.addActionListener(e -> ((ManagerNode)Browser.getBrowserFrame().getProjectTree()
				.getNodeForManager(manager)).editManager());
		popup.add(menuItem);
		
		menuItem = new RmaJObjectMenuItem(removeString, geoLabel);
		listener = new RemoveGeoLabelListener(this, geoLabel);
		menuItem.addActionListener(listener);
		popup.add(menuItem);

		// For a MapPanel the location coordinates are applied to its viewport rather than to the
		// panel itself.
		if (component instanceof MapPanel) 
			popup.show(((MapPanel)component).viewport(), x, y);
		else popup.show(component, x, y);
		return true;
	}
	
	@Override
	public boolean objectPopupMenu(NamedType[] note, LocalPt location) {
		return false;
	}
	
	//Accessor methods for the listener classes.
	static Component getComponent(GeoLabelMapMouseHandler geoLabelMapMouseHandler) {
		return geoLabelMapMouseHandler.component;
	}

	static GeoLabelManager getManager(GeoLabelMapMouseHandler geoLabelMapMouseHandler) {
		return geoLabelMapMouseHandler.manager;
	}
}
