package com.ixnebex.io.adapter;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.io.File;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import rma.util.RMAIO;

/**
 JAXB XmlAdapter that can be put on a field of type RmaFile or on a field
 of type List&lt;RmaFile&gt;
 *
 */
public class RmaFileAdapter extends XmlAdapter<String,RmaFile>
{
	String	basePath;
	/**
	 Constructor for use with @XmlJavaTypeAdapter
	 */
	public RmaFileAdapter()
	{
	}
	/**
	 Constructor that sets the base path
	 @param basePath the path the string will be relative to.
	 */
	public RmaFileAdapter(String basePath)
	{
		this.basePath= basePath;
	}
	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
	 */
	public RmaFile unmarshal(String strval) throws Exception
	{
		// Without a base path no relative string can be resolved, so nothing is produced.
		if (basePath == null || strval == null)
			return null;
		if (strval.isEmpty())
			return null;
		String path= RMAIO.makeAbsolutePath(basePath, strval);
		// Canonicalizing also resolves "." and ".." parts, so equal paths map to the same managed
		// file.
		path= new File(path).getCanonicalPath();	// normalize the file separator characters
		return FileManagerImpl.getFileManager().getFile(path);
	}
	/* (non-Javadoc)
	 * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
	 */
	public String marshal(RmaFile file) throws Exception
	{
		String retval= "";
		// A null file or missing base path marshals as the empty string, which unmarshal turns
		// back into null.
		if (basePath != null && file != null)
			retval= RMAIO.getRelativePath(basePath, file.getAbsolutePath(), true, false);
		return retval;
	}

}
