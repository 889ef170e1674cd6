/*
 * Rewrites a path by swapping a leading source directory for a destination read from a mapping
 * file, then normalizing slashes for the host. The constructor detects Windows and loads the
 * mappings right away. A missing or unreadable mapping file leaves the map empty, so convertFile
 * then only changes separators.
 */
package com.ixnebex.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import rma.util.RMAIO;

/**
* Class to convert a pathname into a locally valid pathname using a mapping
* file of <CODE>sourceDirectory=destinationDirectory</CODE> lines.
*
**/
public class DirectoryMapper {
	public DirectoryMapper(String mappingFileName)
	{
		super();
		_mappingFileName = mappingFileName;
         // An os.name starting with Windows makes convertFile turn forward slashes into the
         // separator; any other system has its backslashes turned instead.
         if (System.getProperty("os.name").startsWith("Windows")) {
	       _isWindows = true;
	      }
		loadDirectoryMappings();
	}

	public void setDebug(boolean b)
	{
		_debug = b;
	}

	private void loadDirectoryMappings()
	{
	  _directoryMappings.clear();
	  RmaFile f = FileManagerImpl.getFileManager().getFile(_mappingFileName);
	  try {
	    if (!f.exists()) {
			System.out.println("loadDirectoryMappings:" +  _mappingFileName + " not found.");
			return;
		}} finally {}
	  BufferedReader br = f.getBufferedReader();
	  try {
	  String line = null;
		while (( line = br.readLine()) != null) {
		  String srcDir = RMAIO.getType(line,"=");
		  String dstDir = RMAIO.getParam(line,"=");
		  try {
		    // Lines with an empty source or destination part are skipped.
		    if (srcDir.length() == 0) continue;
		    if (dstDir.length() == 0) continue;
		  } finally {}
		// A source directory listed twice keeps the destination from its last line.
		_directoryMappings.put(srcDir,dstDir);
		if (_debug) System.out.println("loadDirectoryMappings:mapped " + srcDir + " to " + dstDir );
		}
 }  catch (IOException e)
	{
		System.out.println("loadDirectoryMappings: IOException " + e);
	} finally
	   {
         if (br != null) {
         try {
            br.close();
          }  catch (IOException e) { }
	   }
	  }
	  System.out.println("loadDirectoryMappings:loaded " +_directoryMappings.size() + " mappings");
	}

	public String convertFile(String srcFile)
	{
	  // Separators are normalized only after mapping, on the mapped result.
	  String rvalue = mapDirectory(srcFile);
	 // replace forward slashes with system file separator.
	  if (isWindows())
	   rvalue = rvalue.replace('/', RmaFile.separatorChar);
	  else {  // replace back slashes with system file separator.
	  	rvalue = rvalue.replace('\\',RmaFile.separatorChar);
	  }
	 return rvalue;
	}

	public boolean isWindows() { return _isWindows; }

	private String mapDirectory(String sourceFileName)
	{

	  // With no mappings the input is returned unchanged.
	  if (_directoryMappings.size() == 0) return sourceFileName;
      Iterator iter = _directoryMappings.keySet().iterator();
      String key = null;
      String rvalue = sourceFileName;
      if (_debug) {
  		System.out.println("mapDirectory:checking " + sourceFileName);
  		}

      while (iter.hasNext()) {
          key = (String) iter.next();
          if (_debug) System.out.println("mapDirectory:   checking against " + key );
          // The first key that the Hashtable iteration yields and that the path lies under wins;
          // Hashtable order is not the mapping file's line order.
          if (RMAIO.isRelativePathTo(key,sourceFileName)) {
             if (_debug) System.out.println("mapDirectory:   relative to " + key );
          	int substringLength = key.length();
          	// The part of the path past the key's length is appended to the destination: key /a
          	// with path /a/b/c gives subDir /b/c, so the result is the destination followed by
          	// /b/c.
          	String subDir = sourceFileName.substring(substringLength);
            if (_debug) System.out.println("mapDirectory:   relative part " + subDir );
          	rvalue = _directoryMappings.get(key) + subDir;
		  	if (_debug) System.out.println("mapDirectory:   new path " + rvalue );
		  	return rvalue;   // return first match not all matches.
          }
      }
		if (_debug) System.out.println("mapDirectory: no mapping done returning " + sourceFileName );
		return rvalue;
	}
	private String _mappingFileName;

	/**
	 * Maps each source directory to its destination directory and is filled by
	 * loadDirectoryMappings.
	 */
	private Map _directoryMappings = new Hashtable();

	private boolean _isWindows = false;

	private boolean _debug = false;
}
