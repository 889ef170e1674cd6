package com.ixnebex.message;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * This class renders a TabbedPane TabComponent.
 */
public class ButtonTabComponent
    extends JPanel
{
    private final JTabbedPane _pane;

    private final JLabel _label;

    private final JButton _button;

    /**
     * A single static listener is shared by every close button of every tab component.
     */
    private static final MouseListener buttonMouseListener = new ButtonMouseAdapter();

    /**
     * Label and cross button side by side, used as the custom tab component of one tab in the
     * given pane.
     */
    public ButtonTabComponent( String labelText, JTabbedPane tabbedPane )
    {
        // unset default FlowLayout' gaps
        super( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );

        // Fails fast, since removeTab needs the pane to find its own tab.
        if ( tabbedPane == null )
        {
            throw new NullPointerException( "TabbedPane is null" );
        }

        _pane = tabbedPane;

        setOpaque( false );

        _label = new JLabel( labelText );

        _button = new TabButton( );

        add( _label );

        // add more space between the label and the button
        _label.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 5 ) );

        // tab button
        add( _button );

        // add more space to the top of the component
        setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0 ) );
    }

    /**
     * Set the tool tip text of the JButton in the Tab Component.
     * 
     * @param toolTipText
     */
    public void setCloseButtonToolTipText( final String toolTipText )
    {
        _button.setToolTipText( toolTipText );
    }

    /**
     * Set the label text of the JLabel in the Tab Component.
     * 
     * @param tabText
     */
    public void setTabText( final String tabText )
    {
        _label.setText( tabText );
    }

    /**
     * Remove the tab of this tab component from the tab pane. This Method is
     * invoked by the action listener of TabButton.
     */
    public void removeTab( )
    {
        // Index is -1 when this component is no longer a tab component of the pane, and then
        // nothing is removed.
        int i = _pane.indexOfTabComponent( this );
        try
        {
            if ( i != -1 )
            {
                _pane.remove( i );
            }
        }
        catch ( NullPointerException e )
        {
            throw e;
        }
    }

    /**
     * @return the buttonMouseListener
     */
    static MouseListener getButtonMouseListener( )
    {
        return buttonMouseListener;
    }

    // the close button drawn as a cross on the tab
    class TabButton
        extends JButton
        implements ActionListener
    {
        public TabButton( )
        {
            super( );
            // 17 by 17 pixels, which with delta 6 in paintComponent gives a cross of about 4 by 4
            // pixels.
            int size = 17;
            setPreferredSize( new Dimension( size, size ) );
            setToolTipText( "close this tab" );
            // Make the button look the same for all Laf's
            setUI( new BasicButtonUI( ) );
            // Make it transparent
            setContentAreaFilled( false );
            // No need to be focusable
            setFocusable( false );
            setBorder( BorderFactory.createEtchedBorder( ) );
            // The etched border is kept but hidden; the shared mouse listener may show it on
            // rollover.
            setBorderPainted( false );
            // Making nice rollover effect
            // we use the same listener for all buttons
            addMouseListener( ButtonTabComponent.getButtonMouseListener( ) );
            setRolloverEnabled( true );
            // Close the proper tab by clicking the button
            addActionListener( this );
        }

        @Override
        public void actionPerformed( ActionEvent e )
        {
            ButtonTabComponent.this.removeTab( );
        }

        // we don't want to update UI for this button
        @Override
        public void updateUI( )
        {
            //
        }

        // paint the cross
        @Override
        protected void paintComponent( Graphics g )
        {
            // The stroke and the translation are changed below and must both be restored before
            // returning, as the Graphics is shared.
            super.paintComponent( g );
            Graphics2D g2 = (Graphics2D)g;
            Stroke orgStroke = g2.getStroke( );
            // shift the image for pressed buttons
            if ( !getModel( ).isPressed( ) )
            {
                g2.translate( -1, -1 );
            }

            g2.setStroke( new BasicStroke( 2 ) );
            g.setColor( Color.BLACK );
            if ( getModel( ).isRollover( ) )
            {
                g.setColor( Color.MAGENTA );
            }

            // Inset of the cross from each edge; the 1 subtracted keeps the end point inside the
            // last pixel.
            int delta = 6;
            g.drawLine( delta, delta, getWidth( ) - delta - 1, getHeight( )
                    - delta - 1 );
            g.drawLine( getWidth( ) - delta - 1, delta, delta, getHeight( )
                    - delta - 1 );

            // Undoes the earlier -1, -1 shift.
            if ( !getModel( ).isPressed( ) )
            {
                g.translate( 1, 1 );
            }
            g2.setStroke( orgStroke );
        }
    }
}
