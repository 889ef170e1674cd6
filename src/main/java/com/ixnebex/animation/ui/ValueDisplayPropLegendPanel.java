/*
 * Shows the color ramp of a ValueDisplayProperties and lets the user edit it. fillPanel stores the
 * properties and draws the scale. A right-click on the ramp's value area opens a popup whose
 * Properties item calls displayPropertiesAction, which opens a MinMaxDialog on the same stored
 * object and then repaints the ramp. fillPanel must run before that action, or the dialog receives
 * null.
 */
package com.ixnebex.animation.ui;

import com.ixnebex.animation.map.ValueDisplayProperties;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.MinMaxDialog;

import hec.map.ColorContourJPanel;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import rma.swing.RmaInsets;
import rma.swing.event.ReflectMultiListener;

public class ValueDisplayPropLegendPanel extends JPanel
{
    private ColorContourJPanel      _colorRamp;
	private ReflectMultiListener _listener;
	private ValueDisplayProperties _properties;
	private MinMaxDialog _dialog;

    public ValueDisplayPropLegendPanel( )
    {
        super( new GridBagLayout() );
        buildControls();
    }


    protected void buildControls()
    {
        GridBagConstraints  gridBagConstraints;
        
        _colorRamp = new ColorContourJPanel();
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = .5;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        add( _colorRamp, gridBagConstraints );
		addListeners();
	}

	protected void addListeners()
	{
        // The listener is attached to the values subpanel only, so right-clicks elsewhere on the
        // ramp show no popup.
        _colorRamp.getPanelValues().addMouseListener(new PopupTriggerListener(this));
    }

	protected void displayPopupMenu(Point point)
	{
		// A fresh listener and menu are built on each popup.
		_listener = new ReflectMultiListener();
		JPopupMenu popup = new JPopupMenu();
		JMenuItem item = BrowserI18n.getI18n("Properties.MenuItem").createMenuItem();
		item.setActionCommand("properties");
		// The handler is named by a string, so renaming displayPropertiesAction requires changing
		// this string too.
		item.addActionListener(
			_listener.add(this, item, "displayPropertiesAction") );
		popup.add(item);
		// The point comes from a mouse event on the values panel, so the popup is placed relative
		// to that same component.
		popup.show( _colorRamp.getPanelValues(),
			(int)point.getX(), (int)point.getY() );
	}

    public void fillPanel( ValueDisplayProperties props )
    {
		// Kept so that the dialog opened later edits this same object.
		_properties = props;
        // The properties object serves as the ramp's ColorContourRecord, so the ramp reads its
        // contour and clipping values from it.
        _colorRamp.setDataRecord( props );
        _colorRamp.paintScale();
	}
    
    @Override
    public String getName()
    {
        return( "valuePropPanel" );
    }

    public ColorContourJPanel getColorContourPanel()
    {
        return( _colorRamp );
    }

	public void displayPropertiesAction()
	{
 		// The dialog is built once and reused. Later calls refill its form from the current
 		// _properties instead of creating a new dialog.
 		if( _dialog == null )
		{
	        Window window;

			window = SwingUtilities.windowForComponent(this);
			if( window instanceof Dialog )
			{
				_dialog = new MinMaxDialog( (Dialog)window, _properties );
			}
		}
		else
		{
			_dialog.fillForm( _properties );
		}
		// the dialog can only be created when this panel sits inside a Dialog
		if( _dialog == null )
		{
			return;
		}
		_dialog.setVisible( true );

		if( !_dialog.isCanceled() )
		{
		}

		// The ramp is repainted whether or not the dialog was canceled, so any changes made to the
		// shared properties object appear.
		_colorRamp.paintScale();
		_colorRamp.repaint();
	}
}
