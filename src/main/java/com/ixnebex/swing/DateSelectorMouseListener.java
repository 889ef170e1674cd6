/*
 * Opens the selector dialog of a DateSelectorTextField on a double-click, but only while the
 * field's _enableSelector flag is true. Single clicks and other mouse events do nothing.
 */
package com.ixnebex.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DateSelectorMouseListener extends MouseAdapter 
{
	final DateSelectorTextField textField;
	
	DateSelectorMouseListener( DateSelectorTextField textField )
	{
		super();
		this.textField = textField;
	}
    @Override
    public void mouseClicked( MouseEvent e )
    {
    	if( e.getClickCount() == 2 )
    	{
	        if( !textField._enableSelector )
	        {
	            return;
	        }
	        textField.displaySelectorDialog();
    	}
    }
	
}
