package com.ixnebex.swing;

import com.ixnebex.command.CommandManager;
import com.ixnebex.swing.textfield.UndoableDocument;
import com.ixnebex.swing.textfield.UndoableTextField;

import rma.swing.RmaJDescriptionField;

/**
 * Description field whose document records edits as undoable; the command manager it uses may be
 * null until set.
 */
public class RmaUndoDescriptionField extends RmaJDescriptionField
    implements UndoableTextField
{
    private CommandManager _cmdManager;

	public RmaUndoDescriptionField() 
    {
        super();
        registerListeners();
    }
	public RmaUndoDescriptionField(String text) 
    {
		super(text);
        registerListeners();
	}
	public RmaUndoDescriptionField(String text, int col) 
    {
		super(text, col);
        registerListeners();
	}
    protected void registerListeners()
    {
    	// Wraps the document set by the superclass constructor, so text passed to it is kept and
    	// later edits go through commands.
    	this.setDocument( new UndoableDocument( this ) );
    }
    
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
