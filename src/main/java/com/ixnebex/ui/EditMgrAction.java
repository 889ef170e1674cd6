/*
 * A menu action that opens the editor of whichever target was last stored through the static
 * setters, with a ManagerNode taking precedence over a JLayerSelectionNode. If neither target is
 * set, invoking the action restores its default name and disables it. setParent moves a single
 * EditMenuListener from the previous menu to the new one.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;

import hec.map.JLayerSelectorTreePanel.JLayerSelectionNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.event.MenuListener;

public class EditMgrAction extends BrowserAction
{
	/**
	 * The localized text is kept so the name can be restored in editNodeAction and read through
	 * getMenuText.
	 */
	private String _text = BrowserI18n.getI18n("BrowserFrame.EditMenu").getText();
	private ManagerNode _mnode;
	private JLayerSelectionNode _lsNode;
	private JMenu _oldParent;
	private MenuListener _menuListener;

	
	public EditMgrAction()
	{
		super(BrowserI18n.getI18n("BrowserFrame.EditMenu").getText(), null, "editNodeAction");
		putValue(AbstractAction.NAME, _text);
		createMenuListener();
	}

	private void createMenuListener(){
        _menuListener = new EditMenuListener(this);
    }
	

	public void actionPerformed(ActionEvent e) 
	{
		editNodeAction();
	}

	protected void editNodeAction()
	{
		// With no target set, the action resets its label and disables itself instead of opening
		// anything.
		if ( _mnode == null && _lsNode == null )
		{
			putValue(AbstractAction.NAME, _text);
			setEnabled(false);
			return;
		}
		if ( _mnode != null )
			_mnode.editManager();
		else if ( _lsNode != null )
			_lsNode.getLayerSelection().showOptionDialog();
	}
	
	public void setParent(JMenu menu)
	{
		// Removing the listener from the old menu means only the most recent menu holds it; the
		// new menu must be non-null.
		if(_oldParent!=null)
        {
            _oldParent.removeMenuListener(_menuListener);
        }
        menu.addMenuListener(_menuListener);
        _oldParent=menu;
	}

	static void setManagerNode(EditMgrAction action, ManagerNode node)
	{
		action._mnode = node;
	}

	static ManagerNode getManagerNode(EditMgrAction action)
	{
		return action._mnode;
	}

	static void setLayerSelectionNode(EditMgrAction action, JLayerSelectionNode node)
	{
		action._lsNode = node;
	}

	static JLayerSelectionNode getLayerSelectionNode(EditMgrAction action)
	{
		return action._lsNode;
	}

	static String getMenuText(EditMgrAction action)
	{
		return action._text;
	}
}
