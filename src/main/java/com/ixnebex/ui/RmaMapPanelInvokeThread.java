/*
 * Queues four repaint tasks for the map panel on the event thread, about 100 ms apart: a polygon
 * drag repaint, an XOR polygon repaint, a rubber band erase, and a rubber band redraw. Each task
 * receives this thread, which holds the panel, the x and y arrays, and the point. The pauses
 * happen on this thread, not the event thread, so the UI stays responsive.
 */
package com.ixnebex.ui;

import hec.map.LocalPt;

import java.awt.EventQueue;

class RmaMapPanelInvokeThread
extends Thread {
    final RmaMapPanel panel;
    final int[] xs;
    final int[] ys;
    final LocalPt point;
    
    RmaMapPanelInvokeThread(final RmaMapPanel panel, final int[] xs, final int[] ys, final LocalPt point) 
    {
        super();
        this.panel = panel;
        this.xs = xs;
        this.ys = ys;
        this.point = point;
    }


    @Override
    public void run( ) 
    {
        EventQueue.invokeLater(new PolygonDragRepaintRunnable( this ) );
        // An interrupt only cuts this pause short; the remaining tasks are still queued in the
        // same order.
        try {
            Thread.sleep( 100 );
        } catch ( InterruptedException e ) {
        }
        EventQueue.invokeLater( new XorPolygonRepaintRunnable( this ) );
        try {
            Thread.sleep( 100 );
        } catch ( InterruptedException e ) {
        }
        
        EventQueue.invokeLater( new RubberBandEraseTask( this ) );        
        try {
            Thread.sleep( 100 );
        } catch ( InterruptedException e ) {
        }        
        EventQueue.invokeLater( new RubberBandDrawTask( this ) );        
    }
}
