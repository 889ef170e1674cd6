/*
 * Routes a menu action to the import step of the stream alignment selection it was built with; the
 * event itself is not read.
 */
package com.ixnebex.map;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportListener implements ActionListener 
{
	final StreamAlignmentSelection selection;
	ImportListener(StreamAlignmentSelection dl)
	{
		this.selection = dl;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		StreamAlignmentSelection.triggerImport(this.selection);
	}
}
