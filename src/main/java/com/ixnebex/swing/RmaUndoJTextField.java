/*
 * Provides an RmaJTextField whose document is replaced by an UndoableDocument at the end of every
 * constructor, so edits go through that document. The field exposes a CommandManager, set by
 * setCommandManager and read back through the UndoableTextField interface.
 */
package com.ixnebex.swing;

import com.ixnebex.command.CommandManager;
import com.ixnebex.swing.textfield.UndoableDocument;
import com.ixnebex.swing.textfield.UndoableTextField;

import javax.swing.text.Document;

import rma.swing.RmaJTextField;

public class RmaUndoJTextField extends RmaJTextField
    implements UndoableTextField
{
	/**
	 * Null until setCommandManager is called; nothing else in this class sets it.
	 */
	private CommandManager _cmdManager;

	public RmaUndoJTextField( String text, int columns )
	{
	    super( text, columns );
        registerListeners();
	}
	
	public RmaUndoJTextField( Document doc, String text, int columns )
	{
	    super( doc, text, columns);
        registerListeners();
	}
	
	public RmaUndoJTextField( int columns )
	{
	    super( columns );
        registerListeners();
	}
	
	public RmaUndoJTextField()
	{
	    super();
        registerListeners();
	}
	
	public RmaUndoJTextField( String text )
	{
	    super( text );
        registerListeners();
	}
    
    protected void registerListeners()
    {
        // Runs after the superclass constructor and wraps its document, the one passed in
        // included, so the initial text is kept.
        this.setDocument( new UndoableDocument( this ) );
    }
    
    /**
     * Can be called at any time; getCommandManager returns whatever was stored last, including
     * null.
     */
    public void setCommandManager( CommandManager cmdManager )
    {
        _cmdManager = cmdManager;
    }
    @Override
    public CommandManager getCommandManager()
    {
        return _cmdManager;
    }	
}
