/*
 * Menu action that opens a rename dialog for one GeoLabel, marks the owning manager modified
 * unless the dialog was canceled, and then repaints the same way the remove action does.
 */
package com.ixnebex.examples.sampleApp.client;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.editors.RenameDlg;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.examples.sampleApp.model.GeoLabel;

import hec.map.MapPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameGeoLabelListener  implements ActionListener{
	
	final GeoLabel geoLabel;
	final GeoLabelMapMouseHandler mouseHandler;
	
	RenameGeoLabelListener(GeoLabelMapMouseHandler geoLabelMapMouseHandler, GeoLabel geoLabel){
		this.mouseHandler = geoLabelMapMouseHandler;
		this.geoLabel = geoLabel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		BrowserFrame browserFrame = SampleAppBrowser.getBrowserFrame();
		RenameDlg renameDlg = new RenameDlg(browserFrame, geoLabel, "GeoLabel", null) {
			
			@Override
			protected int okToSave() {
				return 0;
			}
		};
		renameDlg.setVisible(true);
		// isCanceled is read once setVisible returns, so only a confirmed rename flags the manager
		// as modified; the repaint below runs in either case.
		if (!renameDlg.isCanceled())
			GeoLabelMapMouseHandler.getManager(mouseHandler).setModified(true);
		
		if( GeoLabelMapMouseHandler.getComponent(mouseHandler) instanceof MapPanel) 
			((MapPanel)GeoLabelMapMouseHandler.getComponent(mouseHandler)).paintMap();
		else Browser.getBrowserFrame().getActiveMapWindow().paintMap();
	}

	
}
