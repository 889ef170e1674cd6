/*
 * Reads, merges and writes launcher configuration files made of "key value" lines. readAppConfig
 * fills scalar fields and lists from one file, resolving path values against that file's
 * directory. combineConfigFile treats this instance as a template and replaces its $ placeholders
 * with values from a second configuration that has already been read. writeConfigFile writes the
 * result in the same line format, and main chains the three steps. The merge rewrites the main
 * configuration's lists in place, so afterwards they hold resolved entries rather than the lines
 * as read.
 */
package com.ixnebex.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.StringTokenizer;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

public class LauncherConfig
{
	/**
	 * Keys are matched case-insensitively when read and written back in this exact spelling.
	 */
	private static final String KEY_VMPARAM="vmparam";
	private static final String KEY_JAVAPATH="javapath";
	private static final String KEY_ADDPATH="addpath";
	private static final String KEY_ADDJARS="addjars";
	private static final String KEY_ADDJAR="addjar";
	private static final String KEY_INCLUDE="include";
	private static final String KEY_MAINCLASS="mainclass";
	private static final String KEY_ARGUMENT="argument";
	private static final String KEY_JAVA_VERSION="javaVersion";
	private static final String KEY_APPNAME="appname";
	private static final String KEY_CONSOLE_TITLE="consoleTitle";
	private static final String KEY_WORKING_DIR="workingDir";
	private static final String KEY_SHOW_CONSOLE="showConsole";

	/**
	 * Placeholders a template may give instead of a value; combineConfigFile swaps each for the
	 * main configuration's value, and $INSTALL_DIR for that configuration's directory.
	 */
	public static final String VAR_ADDJAR="$ADDJAR";
	public static final String VAR_ADDJARS="$ADDJARS";
	public static final String VAR_ADDPATH="$ADDPATH";
	public static final String VAR_APPNAME="$APPNAME";
	public static final String VAR_ARGUMENT="$ARGUMENT";
	public static final String VAR_CONSOLE="$CONSOLETITLE";
	public static final String VAR_JAVA_EXE="$JAVA_EXE";
	public static final String VAR_MAINCLASS="$MAINCLASS";
	public static final String VAR_VMPARAMS="$VMPARAMS";
	public static final String VAR_INSTALL_DIR="$INSTALL_DIR";
	
	/**
	 * Must stay in ascending string order because resolvePath looks values up with
	 * Arrays.binarySearch; that lookup is also case-sensitive.
	 */
	public static final String[] VARS=new String[]
	{
		VAR_ADDJAR,
		VAR_ADDJARS,
		VAR_ADDPATH,
		VAR_APPNAME,
		VAR_ARGUMENT,
		VAR_CONSOLE,
		VAR_INSTALL_DIR,
		VAR_JAVA_EXE,
		VAR_MAINCLASS,
		VAR_VMPARAMS
	};

	private File configFile;
	/**
	 * Lists keep file order and allow repeats until combineConfigFile dedupes them; the addjars
	 * and addjar keys fill separate lists.
	 */
	private List<String> vmParams = new ArrayList<String>();;
	private String javaPath;
	private String mainClass;
	private String appName;
	private String consoleTitle;
	private String javaVersion;
	private boolean showConsole;
	private List<String> addJars = new ArrayList<String>();
	private List<String> addJar = new ArrayList<String>();
	private List<String> includes = new ArrayList<String>();
	private List<String> arguments = new ArrayList<String>();
	private List<String> addPaths = new ArrayList<String>();
	/**
	 * Set after a complete successful read; combineConfigFile reads the template only while this
	 * is false.
	 */
	private boolean loaded;
	private String workingDir;
	/**
	 * Relative paths in the file are resolved against this directory; it stays null if
	 * canonicalizing the config path fails.
	 */
	private String baseDir;
	
	public LauncherConfig(File aFile)
	{
		super();
		this.configFile=aFile;
		try
		{
			this.baseDir=RMAIO.getDirectoryFromPath(configFile.getCanonicalPath());
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}
	
	
	/**
	 * read config file.
	 */
	public boolean readAppConfig(File fileToRead)
	{
		// A null argument reads configFile. Each call appends to the lists, while scalar keys keep
		// the last value seen.
		BufferedReader bufRead = null;
		File fileToRet=null;
		if (fileToRead==null)
			fileToRet=configFile;
		else
			fileToRet=fileToRead;

		boolean success=true;
		try
		{
			FileReader fr = new FileReader(fileToRet);
			bufRead = new BufferedReader(fr);

			String inLine;

			while ((inLine = bufRead.readLine()) != null)
			{
				String type = RMAIO.getType(inLine, " ");// type
															// of
															// parameter
				String param = RMAIO.getParam(inLine, " ");
				
				// Lines starting with # are skipped, and lines whose key matches none below are
				// ignored.
				if (inLine.startsWith("#"))
					continue; // this is a comment line

				if (KEY_VMPARAM.equalsIgnoreCase(type))
				{
					// A vmparam that does not start with - but contains / or \ is treated as a
					// path and resolved with quoting. For example, lib/agent.jar becomes absolute
					// under baseDir, while -Xmx512m or -Dx=a/b stays as written.
					if (param.startsWith("-")==false && (param.indexOf("/")>-1||param.indexOf("\\")>-1))
					{
						// this is a path, convert to absolute
						param=resolvePath(param, true);
					}
					vmParams.add(param);
				}
				else if (KEY_JAVAPATH.equalsIgnoreCase(type))
					javaPath=resolvePath(param, true);
				else if (KEY_MAINCLASS.equalsIgnoreCase(type))
					mainClass = param;
				else if (KEY_APPNAME.equalsIgnoreCase(type))
					appName=param;
				else if (KEY_CONSOLE_TITLE.equalsIgnoreCase(type))
					consoleTitle=param;
				else if (KEY_ADDJARS.equalsIgnoreCase(type))
					addJars.add(resolvePath(param, false));
				else if (KEY_ADDJAR.equalsIgnoreCase(type))
					addJar.add(resolvePath(param, false));
				else if (KEY_INCLUDE.equalsIgnoreCase(type))
					includes.add(resolvePath(param, true));
				else if (KEY_ARGUMENT.equalsIgnoreCase(type))
					arguments.add(param);
				else if (KEY_JAVA_VERSION.equalsIgnoreCase(type))
					this.javaVersion = param;
				else if (KEY_ADDPATH.equalsIgnoreCase(type))
					addPaths.add(resolvePath(param, false));
				else if (KEY_WORKING_DIR.equalsIgnoreCase(type))
					workingDir=resolvePath(param, true);
				else if (KEY_SHOW_CONSOLE.equalsIgnoreCase(type))
					showConsole=Boolean.parseBoolean(param);
			}
			
			for ( String fromJars:addJars )
			{
			}
			
			// Reached only when the whole file was read without an IOException.
			loaded=true;
			
		}
		catch (FileNotFoundException e)
		{
			// A missing file is reported and returns false without a stack trace; other read
			// errors print one.
			System.out.println("readAppConfig: Cannot find configuration file "+fileToRet+".\n"+
					"To start properly there should be one in "+System.getProperty("user.dir")+".");
 			success=false;
		}
		catch (IOException e)
		{
			System.out.println("readAppConfig:error reading file "+fileToRet.getAbsolutePath()+" Error:"+e);
			e.printStackTrace();
			success=false;
		}
		finally
		{
			// close the file.
			try
			{
				if (bufRead!=null)
				bufRead.close();
			}
			catch (IOException e)
			{
			}
		}
		return success;
	}

	/**
	 * Makes a path absolute relative to the config file's directory.
	 * Variables are returned unchanged.
	 */
	private String resolvePath(String string, boolean doQuoteIfSpaces)
	{
		// Exact placeholder values such as $ADDJAR pass through untouched so combineConfigFile can
		// still find them.
		if (Arrays.binarySearch(VARS, string)>=0)
			return string; // just return if match found
		
		String aPath = RMAIO.parsePathName(string);
		// Backslashes become forward slashes before the full-path test; relative paths are then
		// joined to baseDir.
		aPath=aPath.replace('\\', '/');
		if (RMAIO.isFullPath(aPath)==false)
		{
			// make full path
			aPath=RMAIO.makeAbsolutePath(baseDir, aPath);
		}
		File aFile = new File(aPath);
		try
		{
			// If canonicalizing fails, the joined path is kept.
			aPath=aFile.getCanonicalPath();
		}
		catch (IOException e)
		{
			//swallow this error
		}
		// Only vmparam, javapath, include and workingDir request quoting; addjar, addjars and
		// addpath values are never quoted here.
		if (doQuoteIfSpaces&&aPath.indexOf(" ")>-1)// if option has a space, make a big deal about it and wrap it in quotes
			aPath="\""+aPath+"\"";
		return aPath;
	}
	
	
	
	/**
	 * Adds the files of the directory and its subdirectories that match the filter to the jar list.
	 */
	private void collectFiles(String dirString, String incFilter) {
		try {
			File dir = new File(dirString);
			if (dir.isDirectory()) {
				RMAFilenameFilter filenameFilter = new RMAFilenameFilter(incFilter, "");
				filenameFilter.setAcceptDirectories(false);
				File[] files = dir.listFiles(filenameFilter);
				if (files != null) {
					for (File file : files) {
						if (file.isDirectory()) {
							collectFiles(file.toString(), incFilter);
						} else {
							String filename = file.getName();
							addJar.add(dirString+"/"+filename);
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("getFiles:There was an error parsing the jar directory."+e.getMessage());
		}
	}


	/**
	 * @param launcherConfig_main the configuration whose values replace the variables of this one
	 */
	public boolean combineConfigFile(LauncherConfig launcherConfig_main)
	{
		boolean success=true;
		// Merging with itself returns false, and a template not yet loaded is read first.
		if (launcherConfig_main==this)
			return false;
		if (loaded==false)
			if (readAppConfig(this.configFile)==false)
				return false; // unsuccessful
		// The main configuration's directory, used to resolve its relative entries and as the
		// $INSTALL_DIR value.
		String fromDir = launcherConfig_main.configFile.getAbsoluteFile().getParent();
		
		
		
		// start the combining of variables
		// JAVA_EXE
		if (VAR_JAVA_EXE.equalsIgnoreCase(javaPath))
			javaPath=launcherConfig_main.javaPath;
		
		// VM PARAMS
		int ii=0;
		// Only the first $VMPARAMS entry is replaced: it is removed and the main list is spliced
		// in at the same index. For example, [-Xms1m, $VMPARAMS, -ea] with main [-Xmx2g] gives
		// [-Xms1m, -Xmx2g, -ea].
		while (ii<vmParams.size())
		{
			if (VAR_VMPARAMS.equalsIgnoreCase(vmParams.get(ii)))
			{
				vmParams.remove(ii);
				for ( int jj=0;jj<launcherConfig_main.vmParams.size();jj++)
				{
					String temp = launcherConfig_main.vmParams.get(jj);
					String newParam = resolveEntries(fromDir, temp, true);
					launcherConfig_main.vmParams.set(jj, newParam);
				}
				vmParams.addAll(ii, launcherConfig_main.vmParams);
				break;
			}
			ii++;
		}
		// Dedupe runs even when no placeholder was found.
		dedupe(vmParams);
		//ADDJAR
		ii=0;
		// The same splice is repeated for addJar, addJars, addPaths and arguments; only vmParams
		// and arguments request quotes for resolved values containing spaces.
		while (ii<addJar.size())
		{
			if (VAR_ADDJAR.equalsIgnoreCase(addJar.get(ii)))
			{
				addJar.remove(ii);
				for ( int jj=0;jj<launcherConfig_main.addJar.size();jj++)
				{
					String temp = launcherConfig_main.addJar.get(jj);
					String newParam = resolveEntries(fromDir, temp, false);
					launcherConfig_main.addJar.set(jj, newParam);
				}
				addJar.addAll(ii, launcherConfig_main.addJar);
				break;
			}
			ii++;
		}
		dedupe(addJar);
		// ADDJARS
		ii=0;
		while (ii<addJars.size())
		{
			if (VAR_ADDJARS.equalsIgnoreCase(addJars.get(ii)))
			{
				addJars.remove(ii);
				for ( int jj=0;jj<launcherConfig_main.addJars.size();jj++)
				{
					String temp = launcherConfig_main.addJars.get(jj);
					String newParam = resolveEntries(fromDir, temp, false);
					launcherConfig_main.addJars.set(jj, newParam);
				}
				addJars.addAll(ii, launcherConfig_main.addJars);
				break;
			}
			ii++;
		}
		dedupe(addJars);
		
		//ADDPATH
		ii=0;
		while (ii<addPaths.size())
		{
			if (VAR_ADDPATH.equalsIgnoreCase(addPaths.get(ii)))
			{
				addPaths.remove(ii);
				for ( int jj=0;jj<launcherConfig_main.addPaths.size();jj++)
				{
					String temp = launcherConfig_main.addPaths.get(jj);
					String newParam = resolveEntries(fromDir, temp, false);
					launcherConfig_main.addPaths.set(jj, newParam);
				}
				addPaths.addAll(ii, launcherConfig_main.addPaths);
				break;
			}
			ii++;
		}
		dedupe(addPaths);
		//ARGUMENTS
		ii=0;
		while (ii<arguments.size())
		{
			if (VAR_ARGUMENT.equalsIgnoreCase((arguments.get(ii))))
			{
				arguments.remove(ii);
				for ( int jj=0;jj<launcherConfig_main.arguments.size();jj++)
				{
					String temp = launcherConfig_main.arguments.get(jj);
					String newParam = resolveEntries(fromDir, temp, true );
					launcherConfig_main.arguments.set(jj, newParam);
				}
				arguments.addAll(ii, launcherConfig_main.arguments);
				break;
			}
			ii++;
		}
		dedupe(arguments);
		
		//APPNAME
		if (VAR_APPNAME.equalsIgnoreCase(appName))
		{
			appName=launcherConfig_main.appName;
		}
		//CONSOLE
		if (VAR_CONSOLE.equalsIgnoreCase(consoleTitle))
		{
			consoleTitle=launcherConfig_main.consoleTitle;
		}
		//MAINCLASS
		if (VAR_MAINCLASS.equals(mainClass))
		{
			mainClass=launcherConfig_main.mainClass;
		}
		
		//INSTALL_DIR
		if (VAR_INSTALL_DIR.equalsIgnoreCase(workingDir))
			workingDir=fromDir;
		// False is returned only through the early exits above.
		return success;
	}


	/**
	 * Makes the relative paths of an expression (optionally "option=path1;path2") absolute to fromDir.
	 */
	private String resolveEntries(String fromDir, String expression, boolean useQuotesIfHasSpaces)
	{
		// Null, empty, fully quoted and separator-free expressions come back unchanged.
		if (expression==null||expression.length()==0)
			return expression;
		if (expression.length()>1&&expression.startsWith("\"")&&expression.endsWith("\""))
			return expression; // already resolved and quoted as a whole
		
		String newExp=expression;
		if (expression.contains("/")||expression.contains("\\"))
		{
			// Only text after the first = is treated as a path list. For example, -Dp=lib/a keeps
			// -Dp= and resolves lib/a against fromDir.
			int idx=expression.indexOf("=");
			if (idx>-1)
			{
				newExp=expression.substring(idx+1);
			}
			
			// Entries are split on File.pathSeparator; full paths and $ variables are kept, others
			// are made absolute, and all are rejoined with the same separator.
			StringTokenizer st = new StringTokenizer(newExp, File.pathSeparator);
			StringBuffer newExpSB = new StringBuffer();
			while (st.hasMoreTokens())
			{
				String temp = st.nextToken();
				if (RMAIO.isFullPath(temp)||temp.startsWith("$"))
				{
					// already full or a variable, keep it as is
					if (newExpSB.length()>0)
						newExpSB.append(File.pathSeparator) ;
					newExpSB.append(temp);
				}
				else
				{
					// put full path in here
					if (newExpSB.length()>0)
						newExpSB.append(File.pathSeparator) ;
					newExpSB.append(RMAIO.makeAbsolutePath(fromDir, temp));
				}
			}
			// Only the path part is quoted, giving -Dp="..." rather than a quoted whole option.
			if (useQuotesIfHasSpaces&&newExpSB.indexOf(" ")>-1)
			{
				newExpSB.insert(0, "\"");
				newExpSB.append("\"");
			}
			if (idx>-1)
			{
				// bring back option
				String option = expression.substring(0, idx);
				newExp=option+"="+newExpSB.toString();
			}
			else
			{
				newExp=newExpSB.toString();
			}
			
		}
		
		return newExp;
	}


	/**
	 * LinkedHashSet keeps the first occurrence of each exact string in place, so [a, b, a] becomes
	 * [a, b]; entries differing only in case or quoting both stay.
	 */
	private void dedupe (List<String> combinedArrayList)
	{
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		set.addAll(combinedArrayList);
		combinedArrayList.clear();
		combinedArrayList.addAll(set);
	}
	

	/**
	 * write configuration to disk
	 */
	public boolean writeConfigFile()
	{
		return writeConfigFile(this.configFile);
	}
	
	public boolean writeConfigFile(File fileToWrite)
	{
		boolean success=true;
		File fileToRet=null;
		if (fileToWrite==null)
			fileToRet=this.configFile;
		else
			fileToRet=fileToWrite;
		
		BufferedWriter out=null;
		try
		{
			// FileWriter replaces any existing content; if opening fails, false is returned before
			// anything is written.
			out=new BufferedWriter(new FileWriter(fileToRet));
		}
		catch (IOException e1)
		{
			System.out.println("writeConfigFile:failed to open file "+fileToRet.getAbsolutePath()+" Error:"+e1);
			return false;
		}

		try
		{
			// Groups are written in a fixed order with blank lines between them; null scalars and
			// empty lists leave only the blank line.
			for ( int ii=0;ii<includes.size();ii++)
			{
				out.write(KEY_INCLUDE+" "+includes.get(ii));
				out.newLine();
			}
			
			out.newLine();
			if (this.mainClass!=null)
			{
				out.write(KEY_MAINCLASS+" "+this.mainClass);
				out.newLine();
			}
			out.newLine();
			if (this.appName!=null)
			{
				out.write(KEY_APPNAME+" "+this.appName);
				out.newLine();
			}
			out.newLine();
			if (this.consoleTitle != null)
			{
				out.write(KEY_CONSOLE_TITLE+" "+this.consoleTitle);
				out.newLine();
			}
			out.newLine();
			if (this.javaPath!=null)
			{
				out.write(KEY_JAVAPATH+" "+this.javaPath);
				out.newLine();
			}
			out.newLine();
			if (this.javaVersion!=null)
			{
				out.write(KEY_JAVA_VERSION+" "+this.javaVersion);
				out.newLine();
			}
			out.newLine();
			for (int ii=0;ii<vmParams.size();ii++)
			{
				
				out.write(KEY_VMPARAM+" "+vmParams.get(ii));
				out.newLine();
			}
			out.newLine();
			
			for (int ii=0;ii<addPaths.size();ii++)
			{
				
				out.write(KEY_ADDPATH+" "+addPaths.get(ii));
				out.newLine();
			}
			out.newLine();
			
			for (int ii=0;ii<addJars.size();ii++)
			{
				
				out.write(KEY_ADDJARS+" "+addJars.get(ii));
				out.newLine();
			}
			out.newLine();
			for (int ii=0;ii<addJar.size();ii++)
			{
				
				out.write(KEY_ADDJAR+" "+addJar.get(ii));
				out.newLine();
			}

			out.newLine();
			for (int ii=0;ii<arguments.size();ii++)
			{
				
				out.write(KEY_ARGUMENT+" "+arguments.get(ii));
				out.newLine();
			}
			
			if (workingDir!=null)
			{
				out.newLine();
				out.write(KEY_WORKING_DIR+" "+workingDir);
				out.newLine();
			}
			
			// Written only when true, since false is what readAppConfig leaves when the key is
			// absent.
			if (showConsole)
			{
				out.newLine();
				out.write(KEY_SHOW_CONSOLE+" true");
				out.newLine();
			}
			
		}
		catch (IOException e)
		{
			// On a write failure, finally still closes the writer and the partly written file
			// remains.
			System.out.println("writeConfigFile:Error writing "+fileToRet+"Error: "+e);
			return false;
		}
		finally
		{
			try
			{
				if (out!=null)
					out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	
		return success;
	}
	
	
	/**
	 * Reads args[0] as the main config and args[1] as the template, and writes the merged template
	 * to args[2]. Exits with 1 on a wrong argument count or a failed read, merge or write.
	 */
	public static void main(String[] args)
	{
		// Expects configFile, templateFile and outFile in that order; any other count prints usage
		// and exits with 1.
		if (args.length!=3)
		{
			System.out.println("\nmain:USAGE " + LauncherConfig.class.getName() + " configFile templateFile outFile");
			System.exit(1);
		}
		
		LauncherConfig aLauncher=new LauncherConfig(new File(args[0]));
		if (aLauncher.readAppConfig(null)==false)
			System.exit(1);
		// The template is read inside combineConfigFile, so a template read failure also exits
		// with 1.
		LauncherConfig tempLauncher=new LauncherConfig(new File(args[1]));
		if (tempLauncher.combineConfigFile(aLauncher)==false)
			System.exit(1);
		if (tempLauncher.writeConfigFile(new File(args[2]))==false)
			System.exit(1);
		
		System.exit(0);
		
	}

}
