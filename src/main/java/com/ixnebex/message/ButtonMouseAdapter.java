package com.ixnebex.message;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Rollover of the tab close buttons: the button's border shows while the mouse is over it.
 */
class ButtonMouseAdapter extends MouseAdapter
{
	@Override
	public void mouseEntered(MouseEvent e)
	{
		Component component = e.getComponent();
		// Components other than buttons are ignored.
		if (component instanceof AbstractButton)
		{
			((AbstractButton) component).setBorderPainted(true);
		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// Hiding the border on exit means only the hovered button shows one.
		Component component = e.getComponent();
		if (component instanceof AbstractButton)
		{
			((AbstractButton) component).setBorderPainted(false);
		}
	}
}
