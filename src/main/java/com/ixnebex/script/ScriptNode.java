package com.ixnebex.script;

import hec.script.Script;

import javax.swing.tree.DefaultMutableTreeNode;

import rma.lang.Modifiable;

/**
 * This class is the <tt>JythonScript</tt> wrapper class for a <tt>DefaultMutableTreeNode</tt>.
 * This <tt>ScriptNode</tt> Class is used as the default tree node for a Jython script.
 */
public class ScriptNode extends DefaultMutableTreeNode implements Modifiable
{
	// **********************************************************
	// Private Member Data
	// **********************************************************
	private String _fileName;
	/**
	 * Neither field is read here; the script text and file name come from the JythonScript user
	 * object.
	 */
	private String _script;

	// **********************************************************
	// Construction
	// **********************************************************

	/**
	 * Constructor for scriptNode.
	 * 
	 * @param jythonScript
	 *            : {@link JythonScript} object for this scriptNode.
	 */
	public ScriptNode(JythonScript jythonScript)
	{
		// The JythonScript becomes the user object, and every accessor below casts it back to
		// JythonScript.
		super(jythonScript);
	}

	/**
	 * Retrieves the default tooltip for this scriptNode.
	 * 
	 * @return String value representing the default tooltip for this script node.
	 */
	public String getToolTipText()
	{
		// The tooltip is the script's file name; a different kind of user object would cause a
		// ClassCastException here.
		return ((JythonScript)getUserObject()).getFileName();
	}

	/**
	 * Retrieves the script text contained by the backing JythonScript Object of this tree node.
	 * 
	 * @return String value representing all the script text contained by this ScriptNode's
	 *         JythonScript object
	 */
	public String getScriptText()
	{
		return ((JythonScript) getUserObject()).getScript();
	}

	/**
    *  sets the script text of this script node
    *  @param text the script text
    */
	public void setScriptText(String text)
	{
		((JythonScript) getUserObject()).setScript(text);
	}

	/**
	 * This method is specified by the {@link Modifiable} interface. It checks to see if the
	 * JythonScript object contained by this scriptNode has been modified.
	 * 
	 * @return boolean value indicating if the jythonScript data has been modified.
	 */
	public boolean isModified()
	{
		// The modified flag is kept on the JythonScript, so every node that wraps the same script
		// reports the same state.
		return ((JythonScript)getUserObject()).isModified();
	}

	/**
	 * This method is specified by the {@link Modifiable} interface. It sets the 'isModified' flag
	 * in the JythonScript object of this ScriptNode.
	 */
	@Override
	public void setModified(boolean modified)
	{
		((JythonScript)getUserObject()).setModified(modified);
	}
	
	/**
	 * This casts the user object to Script, so a JythonScript stored here must also be a Script.
	 */
	public Script getScript()
	{
		return (Script) getUserObject();
	}
}
