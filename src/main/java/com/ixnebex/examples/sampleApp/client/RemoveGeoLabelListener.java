/*
 * Menu action that deletes one GeoLabel from the handler's manager and then repaints, using the
 * handler's component when it is a MapPanel and the browser's active map window otherwise.
 */
package com.ixnebex.examples.sampleApp.client;

import com.ixnebex.client.Browser;
import com.ixnebex.examples.sampleApp.model.GeoLabel;

import hec.map.MapPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveGeoLabelListener implements ActionListener{
	
	final GeoLabel label;
	final GeoLabelMapMouseHandler mouseHandler;
	
	RemoveGeoLabelListener(GeoLabelMapMouseHandler geoLabelMapMouseHandler, GeoLabel geoLabel){
		this.mouseHandler = geoLabelMapMouseHandler;
		this.label = geoLabel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Removal comes before the repaint so the redrawn map no longer includes the label.
		GeoLabelMapMouseHandler.getManager(mouseHandler).removeGeoLabel(label);
		if( GeoLabelMapMouseHandler.getComponent(mouseHandler) instanceof MapPanel) 
			((MapPanel)GeoLabelMapMouseHandler.getComponent(mouseHandler)).paintMap();
		else Browser.getBrowserFrame().getActiveMapWindow().paintMap();
	}


}
