/*
 * Provides a dialog base for picking a position on a slider between a start label and an end
 * label. The chosen value is shown in a label beneath, with a button panel at the bottom. Both
 * constructors build the controls and then attach listeners, and slider changes and button presses
 * go to helper listener classes that receive this dialog. Subclasses turn slider positions into
 * labels through updateCurrentLabelAction and supply the play, pause and stop behavior. The
 * canceled flag is set from outside through the static setCanceled and read with isCanceled.
 */
package com.ixnebex.animation.dialogs;

import com.ixnebex.client.BrowserI18n;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public abstract class AbstractSliderSelector extends RmaJDialog
{
	protected JLabel _startLbl;

	protected JLabel _endLbl;

	protected JSlider _slider;

	protected JLabel _selectedLbl;

	protected ButtonCmdPanel _cmdPanel;

	protected ChangeListener _sliderListener;

	private boolean _canceled;

	private boolean _listenersAdded = false;


	public AbstractSliderSelector( Frame frame )
	{
		// buildControls and addListeners run from here, so subclass overrides of them execute
		// before subclass fields are initialized.
		super( frame, true );
		buildControls();
		addListeners();
	}


	public AbstractSliderSelector( Dialog dialog )
	{
		super( dialog, true );
		buildControls();
		addListeners();
	}


	protected void buildControls()
	{
		setTitle( BrowserI18n.getI18n( "DateSliderSelector.Title" ).getText() );

		getContentPane().setLayout( new GridBagLayout() );

		_startLbl = new JLabel();

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _startLbl, c );

		_endLbl = new JLabel();
		_endLbl.setHorizontalAlignment( SwingConstants.RIGHT );
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _endLbl, c );

		_slider = new JSlider( JSlider.HORIZONTAL )
		{ // Define the slider
			// The tooltip shows the slider's value at the moment of hovering.
			public String getToolTipText( MouseEvent evt )
			{ // Override the superclass method so that it
				// displays the slider value as the tip
				return String.valueOf( _slider.getValue() );
			}
		};

		_slider.setToolTipText( "" ); // Need this so tooltip will be displayed by dynamic text

		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1;
		c.weighty = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _slider, c );
		
		// Set before addListeners runs, so no change event reaches the selector listener.
		_slider.setValue( 0 );

		_selectedLbl = new JLabel();
		_selectedLbl.setHorizontalAlignment( SwingConstants.CENTER );
		c.gridx = 1;
		c.gridy = 3;
		c.weightx = 1;
		c.weighty = .01;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _selectedLbl, c );

		_cmdPanel = new ButtonCmdPanel( 12 );
		c.gridx = 0;
		c.gridy = 4;
		c.weightx = 1;
		c.weighty = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _cmdPanel, c );

		setSizeAndLocation();
	}


	/**
	 * By default the dialog gets a fixed size centered on its parent; subclasses override this
	 * method for other sizing.
	 */
	protected void setSizeAndLocation()
	{
		setSize( 200, 100 );
		setLocationRelativeTo( this.getParent() );
	}


	protected void addListeners()
	{
		// Prevents the change and button listeners from being registered twice if a subclass calls
		// this again.
		if ( _listenersAdded )
			return;
		
		_sliderListener = new SliderSelectorChangeListener( this );
		_slider.addChangeListener( _sliderListener );

		_cmdPanel.addCmdPanelListener( new SliderSelectorButtonListener( this ) );
		
		_listenersAdded = true;	
	}


	public boolean isCanceled()
	{
		return _canceled;
	}


	/**
	 * Static and package-private, so listeners in the same package can set the flag; it returns
	 * the value just set.
	 */
	static boolean setCanceled( AbstractSliderSelector sel, boolean canceled )
	{
		return sel._canceled = canceled;
	}


	public JSlider getSlider()
	{
		return _slider;
	}
	

	protected abstract void updateCurrentLabelAction();


	public abstract void play( int n );


	public abstract void setPaused( boolean value );


	public abstract void stopPlay();
}
