/*
 * JPanel whose constructors each set an empty tooltip, which registers the panel with Swing's
 * tooltip manager. getToolTipText then turns that empty text into null, so no tip shows until real
 * text is set. Holding Alt, Ctrl and Shift together shows the class name instead.
 */
package com.ixnebex.swing;

import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A JPanel that also shows a tooltip
 *
 */
public class ToolTipPanel extends JPanel
{

 /*
 * ============================================================================
 * Constructors
 * ============================================================================
 */

    public ToolTipPanel()
    {
        super();
        setToolTipText( "" );
    }

    public ToolTipPanel( boolean isDoubleBuffered )
    {
        super( isDoubleBuffered );
        setToolTipText( "" );
    }

    public ToolTipPanel( LayoutManager layoutManager, boolean isDoubleBuffered )
    {
        super( layoutManager, isDoubleBuffered );
        setToolTipText( "" );
    }

    public ToolTipPanel( LayoutManager layoutManager )
    {
        super( layoutManager );
        setToolTipText( "" );
    }

 /*
 * ============================================================================
 * Public methods
 * ============================================================================
 */

    @Override
    public String getToolTipText( MouseEvent event )
    {
        if ( event.isAltDown() && event.isControlDown() && event.isShiftDown() )
        {
            // getClass gives the runtime class, so a subclass reports its own name.
            return getClass().getName();
        }
        // The no-argument form is used, so the tip does not depend on where the mouse is.
        String tip = super.getToolTipText();
        if ( tip != null && tip.length() > 0 )
        {
            return tip;
        }
        else
        {
            // Returning null suppresses the tooltip for the empty text set by the constructors.
            return null;
        }
    }
}
