package com.ixnebex.examples.sampleApp.geolabel;

import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.factories.AbstractImportManagerFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;

import javax.swing.filechooser.FileFilter;

import rma.util.RMAFilenameFilter;

public class GeoLabelImportManagerFactory extends AbstractImportManagerFactory {
/**
 *	Return a new instance of the desired type to instantiate
 *	from the provided file.
 *	This class factory performs some simple operations using
 *	the name of the file.
 */
public Manager createManager(RmaFile file) {
	// Keeps the name up to the first dot, so "roads.v2.xml" becomes "roads"; a name without a dot
	// is used whole.
	String name = file.getName();
	int sep = name.indexOf(".");
	String base = name;
	if (sep >= 0) base = name.substring(0, sep);
	GeoLabelManager manager = new GeoLabelManager();
	manager.setName(base);
	return manager;
}

	/**
	 *	Override to filter file selections.
	 */
	public FileFilter getObjectFileFilter() {
		String ext = SampleAppI18n.getI18n("SampleApp.GeoLabel.FileFilter.Extension").getText();
		// The key is spelled "Descritpion"; it must match the resource entry exactly.
		String fd = SampleAppI18n.getI18n("SampleApp.GeoLabel.FileFilter.Descritpion").getText();
		return new RMAFilenameFilter(ext, fd);
	}


}
