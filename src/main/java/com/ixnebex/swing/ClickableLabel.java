package com.ixnebex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.event.EventListenerList;

/**
 * A label that acts like a link: it turns blue under the mouse and a click tells its action
 * listeners.
 */
public class ClickableLabel extends JLabel
{
    private EventListenerList _actionListeners = new EventListenerList();

    public ClickableLabel( String text )
    {
        super( text );
        // The listener is given this label so that a click can reach fireActionPerformed.
        addMouseListener( new ClickableLabelMouseListener( this ) );
    }

    public void addActionListener( ActionListener l )
    {
        _actionListeners.add( ActionListener.class, l );
    }

    void fireActionPerformed()
    {
        // The command is the label's text, so one listener can tell its labels apart.
        ActionEvent e = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, getText() );
        for( ActionListener l : _actionListeners.getListeners( ActionListener.class ) )
        {
            l.actionPerformed( e );
        }
    }
}
