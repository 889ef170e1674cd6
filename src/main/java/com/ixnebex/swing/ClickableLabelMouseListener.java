/*
 * Makes a ClickableLabel act like a link: a click fires the label's action event, and entering
 * turns its text blue. Leaving restores the look-and-feel's TextField.foreground color, not the
 * label's previous color.
 */
package com.ixnebex.swing;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

class ClickableLabelMouseListener extends MouseAdapter 
{
    final ClickableLabel label;
	
	ClickableLabelMouseListener( ClickableLabel label )
	{
		super();
		this.label = label;
	}
    @Override
    public void mouseClicked( MouseEvent e )
    {
        label.fireActionPerformed();
    }
    @Override
    public void mouseEntered( MouseEvent e )
    {
        label.setForeground( Color.blue );
    }
    @Override
    public void mouseExited( MouseEvent e )
    {
        label.setForeground(
            UIManager.getColor("TextField.foreground") );
    }
	
}
