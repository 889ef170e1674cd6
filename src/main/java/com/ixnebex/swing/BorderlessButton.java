/*
 * A JButton that paints no border, focus ring or content background and carries a
 * HoverColorMouseListener built with this button. Both constructors pass their argument to JButton
 * and then call init, so each instance gets the same look.
 */
package com.ixnebex.swing;

import javax.swing.Action;
import javax.swing.JButton;

public class BorderlessButton extends JButton
{

 /*
 * ============================================================================
 * Constructors
 * ============================================================================
 */

    public BorderlessButton(String text)
    {
        super(text);
        // init runs inside the constructor, so a subclass override of init runs before that
        // subclass's own fields are assigned.
        init();
    }

    /**
     * Creates a button where properties are taken from the
     * <code>Action</code> supplied.
     */
    public BorderlessButton(Action a)
    {
        super(a);
        init();
    }

 /*
 * ============================================================================
 * Protected methods
 * ============================================================================
 */

    protected void init()
    {
        // make the button borderless
        setBorder( null );
        setFocusPainted( false );
        setBorderPainted( false );
        setContentAreaFilled( false );
        // Each call to init adds one more listener, so calling init again stacks duplicates.
        addMouseListener( new HoverColorMouseListener( this ) );
    }


}
