package com.ixnebex.examples.sampleApp.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.examples.sampleApp.ui.GeoLabelEditor;
import com.ixnebex.model.Project;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Action that opens the GeoLabel editor for the selected GeoLabel Manager.
 */
public class EditGeoLabelManagerAction extends BrowserAction implements ProjectListener {
	/**
	 * Opens a GeoLabel editor for the selected GeoLabelManager, enabled only while a project is
	 * open.
	 */
	private static final long serialVersionUID = 8981426649808295453L;

	public EditGeoLabelManagerAction(String s, Icon icon) {
		super(s, null, "editGeoLabelAction");
		//	Set the small icon at the same time as the name.
		putValue(Action.SMALL_ICON, icon);

		//	Controls the Browser "update" of enabled items.
		setNeedsProject(true);
	}
	public void actionPerformed(ActionEvent ae){
		editGeoLabelAction();
	}
	public void editGeoLabelAction() {
		BrowserFrame f = Browser.getBrowserFrame();
		List list = f.getProjectTree().getActiveManagers();
		GeoLabelManager manager = null;
		// With several GeoLabel managers selected the last one wins; with none, manager stays null
		// and fillForm gets null.
		for (int i = 0; i < list.size(); i++) {
			Object object = list.get(i);
			if(object instanceof GeoLabelManager){
				manager = (GeoLabelManager)object;
			}
		}
		GeoLabelEditor editor = new GeoLabelEditor();
		// Gets every GeoLabelManager in the current project; needs an open project, which
		// setNeedsProject and projectOpened enforce.
		editor.setSelectionList(Project.getCurrentProject().getManagerListForType(GeoLabelManager.class.getName()));
		editor.fillForm(manager);
		// The editor is added on desktop layer 2 and must be packed before being shown.
		f.getDesktop().add(editor, 2);
		editor.pack();
		editor.setVisible(true);
		try {
			// Selection can be vetoed; the editor then stays open but unselected.
			editor.setSelected(true);
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}
	/**
	 *	Implement ProjectListener
	 */
	public void projectOpened(ProjectEvent e) {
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
