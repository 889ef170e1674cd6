package com.ixnebex.examples.sampleApp.geolabel;

import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.examples.sampleApp.model.GeoLabelPlugin;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

public class GeoLabelProjectFactory extends ProjectOpeningFactory {

	/**
	 *	Opens a project from a new or existing file.
	 *	@return a new project.
	 */
	public Project createProject(String name, String description, RmaFile file) {
		// size is computed from whether the file exists but never used; the plugin is built for
		// new and existing files alike.
		int size = 0;
		if (!file.exists()) size = 1;
		RmaFile df = file;
		GeoLabelPlugin proj = new GeoLabelPlugin(df);

		// Null name or description leaves the plugin's own values in place.
		if (name != null) proj.setName(name);
		if (description != null) proj.setDescription(description);

		return proj;
	}
}
