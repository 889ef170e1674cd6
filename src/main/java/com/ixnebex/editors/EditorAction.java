package com.ixnebex.editors;

import com.ixnebex.util.I18n;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import rma.swing.event.ReflectMultiListener;

/**
 * Action that forwards its events to a named method of a target object.
 *
 */
public class EditorAction extends AbstractAction
{
	private ReflectMultiListener _listener;

	public EditorAction( I18n i18n, String actionName, Object target)
	{
		if( i18n == null) return;
		putValue( NAME, i18n.getText());
		putValue( SMALL_ICON, i18n.getIcon());
		putValue( SHORT_DESCRIPTION, i18n.getToolTipText());
		putValue( MNEMONIC_KEY, new Integer( i18n.getMnemonic()));
		putValue( ACCELERATOR_KEY, i18n.getKeyStroke());

		if( actionName != null && target != null)
		{
			_listener = new ReflectMultiListener();
			_listener.add(target, this, actionName);
		}
	}

	public void actionPerformed( ActionEvent evt)
	{
		// Re-fire the event with this action as its source.
		ActionEvent e = new ActionEvent( this, evt.getID(), evt.getActionCommand(),
			evt.getWhen(), evt.getModifiers());
		if( _listener != null) _listener.actionPerformed( e);
	}
}
