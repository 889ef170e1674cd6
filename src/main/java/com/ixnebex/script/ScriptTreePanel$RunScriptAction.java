package com.ixnebex.script;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Default open action; it looks up the script at the row carried by the event.
 */
class ScriptTreePanel$RunScriptAction extends AbstractAction
{
    final ScriptTreePanel panel;

    public ScriptTreePanel$RunScriptAction(ScriptTreePanel scriptTreePanel)
    {
        panel = scriptTreePanel;
    }

    public void actionPerformed(ActionEvent event)
    {
    	// the event id carries the tree row
    	panel.getScript(event.getID());
    }
}
