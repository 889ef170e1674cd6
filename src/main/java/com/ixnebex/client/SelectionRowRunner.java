/*
 * Runnable that updates the chooser's id table selection for the stored row, with column 0.
 */
package com.ixnebex.client;

class SelectionRowRunner implements Runnable {
    ObjectChooser chooser;
    int row;
    
    SelectionRowRunner( ObjectChooser chooser, int row ) {
	this.chooser = chooser;
	this.row = row;
    }
    
    @Override
	public void run() {
	chooser._idTable.updateSelection( row, 0, true, false );
    }
}
