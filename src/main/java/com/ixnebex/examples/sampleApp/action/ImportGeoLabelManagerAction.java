package com.ixnebex.examples.sampleApp.action;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelImportManagerFactory;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Action for importing a new GeoLabel Manager.
 */
public class ImportGeoLabelManagerAction extends BrowserAction implements ProjectListener {
	
	public ImportGeoLabelManagerAction() {
		super("", null, "ImportGeoLabelManagerAction");
				
		// The name is set after super because the constructor passes an empty name and the label
		// comes from SampleAppI18n.
		this.putValue(Action.NAME, SampleAppI18n.getI18n("SampleApp.ImportGeoLabel.MenuItem").getText());
	}
	
	public void actionPerformed(ActionEvent ae){
		// A new factory per invocation; importObject does the file choosing and import.
		new GeoLabelImportManagerFactory().importObject();
	}
	
	/**
	 *	Implement ProjectListener
	 */
	public void projectOpened(ProjectEvent e) {
		// The import only makes sense with a project, so it follows the project's open and closed
		// state.
		setEnabled(true);
	}

	/**
	 *	Implement ProjectListener
	 */
	public void projectClosed(ProjectEvent e) {
		setEnabled(false);
	}

	/**
	 *	Implement ProjectListener - not needed.
	 */
	public void childProjectClosed(ProjectEvent e) {
	}

	/**
	 *	Implement ProjectListener - not needed.
	 */
	public void childProjectOpened(ProjectEvent e) {
	}

	/**
	 *	Implement ProjectListener - not needed.
	 */
	public void projectLoaded(ProjectEvent e) {
	}
	/**
	 *	Implement ProjectListener - not needed.
	 */
	public void projectSaved(ProjectEvent e) {
	}}
