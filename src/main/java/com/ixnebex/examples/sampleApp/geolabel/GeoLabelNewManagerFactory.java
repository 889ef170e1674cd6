/*
 * Builds new GeoLabel managers. The constructor hands an i18n label to the base factory,
 * createCommand wraps this factory with the project, name, description and file in a
 * GeoLabelCreateCommand, and getManagerClass reports GeoLabelManager.
 */
package com.ixnebex.examples.sampleApp.geolabel;

import com.ixnebex.command.CreateManagerCommand;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.factories.AbstractNewManagerFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

public class GeoLabelNewManagerFactory extends AbstractNewManagerFactory {
public GeoLabelNewManagerFactory() {
	super(SampleAppI18n.getI18n("SampleApp.GeoLabelManagerContainerNode"));
}
protected CreateManagerCommand createCommand(Project proj, String name, String desc, RmaFile file) {
	return new GeoLabelCreateCommand(this, proj, name, desc, file);
}
protected Class getManagerClass() {
	return GeoLabelManager.class;
}
}
