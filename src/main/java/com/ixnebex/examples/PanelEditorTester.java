/*
 * Command-line launcher that builds editor panels from class names and adds them to a
 * SelectorPanelEditor window. main creates the static _tester first, then treats each argument
 * either as a class name or, when it starts with "@", as a file listing one class name per line.
 * Both routes go through addPanelClass. addPanelClass instantiates the class by reflection and
 * adds it only if it is an AbstractEditorPanel. Each failure is printed and skipped, so one bad
 * name does not stop the rest.
 */
package com.ixnebex.examples;

import hec.gui.AbstractEditorPanel;
import hec.gui.SelectorPanelEditor;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class PanelEditorTester extends SelectorPanelEditor
{
	//==================================
	// Member Variables;
	//==================================
	private static PanelEditorTester _tester;
	
	//==================================
	// Construction
	//==================================
	public PanelEditorTester(Frame owner)
	{
		super(owner, false);
	}
	
	//==================================
	// Main
	//==================================
	public static void main(String[] args)
	{
		if (args.length==0)
		{
			System.out.println("main:USAGE " + PanelEditorTester.class.getName() + " PanelClassName [PanelClassName][...] or [@filename]");
			System.out.println("main:where PanelClassName is the name of a class that");
			System.out.println("main:extends AbstractEditorPanel.");
			System.out.println("main:@filename is the name of a file that contains");
			System.out.println("main:a list of PanelClassNames, one per line");
			// Exits with status 1 when no arguments are given.
			System.exit(1);
		}

		_tester = new ExitOnHidePanelEditorTester(new Frame());
		
		for (int i=0; i<args.length; ++i)
		{
			String argVal = args[i];
			
			// we either have a panel class name or a file with panel
			// class names, one per line
			
			if (argVal.startsWith("@"))
			{
				// The leading "@" is stripped, so "@panels.txt" reads the file panels.txt.
				addPanelsFromFile(argVal.substring(1));
			}
			else
				
			{
				addPanelClass(argVal);
			}
		}
		_tester.pack();
		_tester.setLocationRelativeTo(null);
		_tester.setVisible(true);
	}
	//=========================
	// Private methods
	//=========================
	private static void addPanelsFromFile(String fName)
	{
		BufferedReader brValue;
		try
		{
			// If the file cannot be opened, the error is printed and nothing from it is added.
			brValue = new BufferedReader(new FileReader(fName));
		}
		catch (FileNotFoundException e)
		{
			System.out.println("FileNotFoundException " + e);
			e.printStackTrace();
			return;
		}
		try
		{
			try
			{
				String stValue;
				// Each line is trimmed before lookup. A blank line becomes "", which fails in
				// Class.forName and is reported and skipped.
				while ((stValue = brValue.readLine())!=null)
					addPanelClass(stValue.trim());
			}
			catch (IOException e)
			{
				System.out.println("IOException reading " + fName + " Error:" + e);
				e.printStackTrace();
			}
		}
		finally
		{
			try
			{
				// The close runs in finally, so the reader is closed even after a read error.
				// Errors on close are ignored.
				brValue.close();
			}
			catch (IOException e)
			{
				/* Nothing to do */
			}
		}
	}
	private static void addPanelClass(String className)
	{
		Class cls;
		try
		{
			cls = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			System.out.println("ClassNotFoundException " + e);
			e.printStackTrace();
			return;
		}
		Object obj;
		try
		{
			// newInstance needs an accessible no-argument constructor; otherwise the exception is
			// printed and the class is skipped.
			obj = cls.newInstance();
		}
		catch (InstantiationException e)
		{
			System.out.println("InstantiationException " + e);
			e.printStackTrace();
			return;
		}
		catch (IllegalAccessException e)
		{
			System.out.println("IllegalAccessException " + e);
			e.printStackTrace();
			return;
		}
		// Objects that are not AbstractEditorPanel instances are dropped without a message.
		if (obj instanceof AbstractEditorPanel)
		{
			AbstractEditorPanel aep = (AbstractEditorPanel) obj;
			_tester.addPanel(aep);
		}
	}
}
