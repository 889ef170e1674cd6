/*
 * Creates a GeoLabelManager in a project, giving the base command its type label, the manager
 * class name and the xml file extension, and keeping the creating factory.
 */
package com.ixnebex.examples.sampleApp.geolabel;

import com.ixnebex.command.CreateManagerCommand;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

class GeoLabelCreateCommand extends CreateManagerCommand {
final GeoLabelNewManagerFactory factory;
GeoLabelCreateCommand(GeoLabelNewManagerFactory f, Project proj, final String name,
		final String desc, final RmaFile file) {
	super(proj, name, desc, file);
	factory = f;
}
public String getManagerType() {
	return "GeoLabelManager";
}
public String getManagerClass() {
	return GeoLabelManager.class.getName();
}
public String getExtension() {
	return "xml";
}}
