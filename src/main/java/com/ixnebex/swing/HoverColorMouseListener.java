/*
 * Gives a BorderlessButton a hover effect: its text turns blue while the mouse is over it and goes
 * back to the look-and-feel's TextField.foreground color on exit. mouseClicked is empty, so clicks
 * do nothing here.
 */
package com.ixnebex.swing;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

class HoverColorMouseListener extends MouseAdapter 
{
    final BorderlessButton component;
	
	HoverColorMouseListener( BorderlessButton component )
	{
		super();
		this.component = component;
	}
    @Override
    public void mouseClicked( MouseEvent e )
    {
    }
    @Override
    public void mouseEntered( MouseEvent e )
    {
        component.setForeground( Color.blue );
    }
    @Override
    public void mouseExited( MouseEvent e )
    {
        component.setForeground(
            UIManager.getColor("TextField.foreground") );
    }
	
}
