/*
 * Opens the chooser dialog of a DateSliderTextField on a double-click, if
 * DateSliderTextField.isSliderToolEnabled reports the slider tool on for that field. Single clicks
 * are ignored.
 */
package com.ixnebex.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DateSliderMouseListener
	extends MouseAdapter 
{
	final DateSliderTextField textField;
	
	DateSliderMouseListener( DateSliderTextField textField )
	{
		super();
		this.textField = textField;
	}
    @Override
    public void mouseClicked( MouseEvent e )
    {
    	if( e.getClickCount() == 2 )
    	{
	        if( !DateSliderTextField.isSliderToolEnabled(textField))
	        {
	            return;
	        }
	        textField.displayChooserDialog();
    	}
    }
	
}
