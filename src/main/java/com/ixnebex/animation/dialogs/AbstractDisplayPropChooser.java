/*
 * Lets the user pick which display properties a map glyph uses. A list shows the glyph's property
 * sets after a leading "Default" entry, and selecting one switches a card panel to a value legend,
 * an item legend or an empty card. The constructor takes the properties from the glyph, builds the
 * controls, then fills the list and selects the glyph's current set. The edit buttons open an
 * editor or the value scale editor, and saveForm writes the selection back to the glyph, with
 * "Default" passed as null. Subclasses supply the map panel and may persist the window size and
 * location.
 */
package com.ixnebex.animation.dialogs;

import com.ixnebex.animation.map.AbstractDisplayProperties;
import com.ixnebex.animation.map.DisplayPropertiesGlyph;
import com.ixnebex.animation.map.DisplayPropertiesList;
import com.ixnebex.animation.map.ItemDisplayProperties;
import com.ixnebex.animation.map.ValueDisplayProperties;
import com.ixnebex.animation.ui.ItemDisplayPropLegendPanel;
import com.ixnebex.animation.ui.ValueDisplayPropLegendPanel;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.editors.DisplayPropEditor;

import hec.map.MapGlyph;
import hec.map.MapPanel;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.InternalFrameAdapter;

import rma.swing.ButtonCmdPanel;
import rma.swing.EnabledJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;

public abstract class AbstractDisplayPropChooser extends RmaJDialog
{

	private JList _displayPropList;

	private RmaJComboBox _displayPropCombo;

	private EnabledJPanel _cardPanel;

	private ItemDisplayPropLegendPanel _itemPanel;

	private ValueDisplayPropLegendPanel _valuePanel;

	private JPanel _emptyPanel;

	private JButton _editButton;

	private JButton _editMinMaxButton;

	private ButtonCmdPanel _cmdPanel;

	private DisplayPropertiesList _displayProperties;

	/**
	 * May be null; most methods then skip glyph work, and windowActivated may replace it with the
	 * matching glyph found on the map panel.
	 */
	private DisplayPropertiesGlyph _glyph;

	private ReflectMultiListener _listener;
	
	/**
	 * Created in addListeners and removed from MapSchematic when the dialog is hidden.
	 */
	protected InternalFrameAdapter _mapFrameAdapter;

	/**
	 *  Constructor for the AbstractDisplayPropChooser object
	 */
	public AbstractDisplayPropChooser( Frame frame, DisplayPropertiesGlyph p )
	{
		// The glyph and its properties are stored before buildControls, so an overridden
		// setDialogSizeAndLocation already sees them. Such overrides still run before any subclass
		// field initializers.
		super( frame, false );
		
		if ( p != null )
		{
			_displayProperties = p.getDisplayProperties();
			this._glyph = p;
		}

		// buildControls must come first because fillForm fills the list that it creates.
		buildControls();
		fillForm();
	}

	public DisplayPropertiesGlyph getDisplayPropertiesGlyph()
	{
		return _glyph;
	}
	
	public void setListCellRenderer( ListCellRenderer r )
	{
		// A null renderer is ignored and the current one is kept.
		if ( r == null )
		{
			return;
		}

		_displayPropList.setCellRenderer( r );
	}


	protected void buildControls()
	{
		getContentPane().setLayout( new GridBagLayout() );

		GridBagConstraints c = new GridBagConstraints();

		_displayPropList = new JList();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		// The list spans the three rows that hold the two buttons and the card panel in column 1;
		// the command panel sits below it in row 3, across both columns.
		c.gridheight = 3;
		c.weightx = 0;
		c.weighty = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.VERTICAL;
		c.insets = RmaInsets.INSETS5500;
		JScrollPane scrollPane = new JScrollPane( _displayPropList );
		Dimension scrollDim = new Dimension( 300, 150 );
		scrollPane.setPreferredSize( scrollDim );
		scrollPane.setMinimumSize( scrollDim );
		getContentPane().add( scrollPane, c );

		_editButton = BrowserI18n.getI18n( "DisplayPropChooser.EditButton" ).createJButton();
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1.5;
		c.weighty = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _editButton, c );

		_editMinMaxButton = BrowserI18n.getI18n( "DisplayPropChooser.EditScaleButton" ).createJButton();
		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 1.5;
		c.weighty = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5505;
		getContentPane().add( _editMinMaxButton, c );

		_cardPanel = new EnabledJPanel( new CardLayout() );
		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 1.5;
		c.weighty = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.BOTH;
		c.insets = RmaInsets.INSETS5505;

		_cardPanel.setPreferredSize( new Dimension( 150, 150 ) );
		_cardPanel.setMinimumSize( scrollDim );
		getContentPane().add( _cardPanel, c );

		_itemPanel = new ItemDisplayPropLegendPanel();
		_valuePanel = new ValueDisplayPropLegendPanel();
		_emptyPanel = new JPanel();

		// The card names are the literal "empty" and each panel's own name; selectPanelAction
		// shows cards by these same names.
		_cardPanel.add( "empty", _emptyPanel );
		_cardPanel.add( _itemPanel.getName(), _itemPanel );
		_cardPanel.add( _valuePanel.getName(), _valuePanel );

		_cmdPanel = new ButtonCmdPanel( GridBagConstraints.SOUTHEAST );
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		c.weightx = 1;
		c.weighty = 0;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = RmaInsets.INSETS5555;
		getContentPane().add( _cmdPanel, c );

		addListeners();
		this.pack();
		setLocationRelativeTo( this.getParent() );

		// Without a glyph, only the pack-and-center placement above applies.
		if ( _glyph != null )
			setDialogSizeAndLocation();
	}
	
	public DisplayPropertiesGlyph getGlyph()
	{
		return _glyph;
	}

	/**
	 * this method sets the size and location of the window.
	 * currently it centers the window on the parent window.
	 * Subclasses, however, may override this method and define their
	 * own mechanism.
	 */
	protected void setDialogSizeAndLocation()
	{
		setLocationRelativeTo( this.getParent() );
	}


	protected void addListeners()
	{
		_listener = new ReflectMultiListener();

		_displayPropList.addListSelectionListener( new ChooserSelectionListener( this ) );

		// These strings equal the names of this class's action methods, so they must change along
		// with any rename.
		_editButton.addActionListener(
			_listener.add( this, _editButton, "editDisplayPropAction" ) );
		_editMinMaxButton.addActionListener(
			_listener.add( this, _editMinMaxButton, "editMinMaxAction" ) );

		_cmdPanel.addCmdPanelListener( new ChooserButtonListener( this ) );
		addWindowListener( new ChooserWindowListener( this ) );

		_mapFrameAdapter = new ChooserInternalFrameListener( this );
	}


	protected void windowActivated()
	{
		MapGlyph g = null;

		if ( _glyph != null )
		{
			// Looks up the glyph of the same class that is currently on the map panel. If the
			// result is not a DisplayPropertiesGlyph, the old glyph is kept and nothing is
			// reselected. With no glyph, g stays null and selectDisplayProp returns at once.
			g = getMapPanel().findGlyphOfClass( _glyph.getClass().getName() );
			if ( !( g instanceof DisplayPropertiesGlyph ) )
				return;
		}

		_glyph = (DisplayPropertiesGlyph) g;
		selectDisplayProp();
	}


	protected abstract MapPanel getMapPanel();


	public RmaListModel createDefaultListModel()
	{
		return new RmaListModel( true );
	}


	protected void fillForm()
	{
		RmaListModel model = createDefaultListModel();

		if ( _displayProperties != null )
		{
			model.addAll( getDisplayProperties() );
			this.setTitle( _displayProperties.getChooserTitle() );
		}

		// Inserted after addAll, so index 0 is the "Default" entry that selectDisplayProp selects
		// for a glyph with no current properties.
		model.add( 0, "Default" );
		_displayPropList.setModel( model );

		selectDisplayProp();
	}
	
	/**
	 * Needs a glyph given at construction; fillForm guards its own call.
	 */
	public List getDisplayProperties()
	{
		return _displayProperties.getDisplayList();
	}


	protected void selectDisplayProp()
	{
		if ( _glyph == null )
			return;

		AbstractDisplayProperties p = _glyph.getCurrentDisplayProperties();
		if ( p == null )
		{
			_displayPropList.setSelectedIndex( 0 );
		}
		else
		{
			// The second argument scrolls the list so the selection is visible.
			_displayPropList.setSelectedValue( p, true );
		}
	}


	protected void selectPanelAction()
	{
		Object obj = _displayPropList.getSelectedValue();

		String cardName = "empty";

		// Value properties are tested first, so an object that is both kinds shows the value
		// legend.
		if ( obj instanceof ValueDisplayProperties )
		{
			cardName = _valuePanel.getName();
			_valuePanel.fillPanel( (ValueDisplayProperties) obj );
		}
		else if ( obj instanceof ItemDisplayProperties )
		{
			cardName = _itemPanel.getName();
			_itemPanel.fillPanel( (ItemDisplayProperties) obj );
		}

		
		CardLayout layout = (CardLayout) _cardPanel.getLayout();
		
		layout.show( _cardPanel, cardName );

		// The scale button stays enabled for value properties and for "Default"; only item
		// properties disable it.
		_editMinMaxButton.setEnabled( !( obj instanceof ItemDisplayProperties ) );
	}


	protected void editDisplayPropAction()
	{
		DisplayPropEditor dialog = new DisplayPropEditor( this, _glyph );
		dialog.setSelectedProperty( getSelectedProperties() );
		dialog.setVisible( true );
		// Refreshes the card from the current selection once the editor's setVisible call returns,
		// so the edits appear in the legend.
		this.selectPanelAction();

		_itemPanel.revalidate();
		_itemPanel.repaint();

		_valuePanel.revalidate();
		_valuePanel.repaint();
	}


	protected void editMinMaxAction()
	{
		_valuePanel.displayPropertiesAction();
	}


	public AbstractDisplayProperties getSelectedProperties()
	{
		Object obj = _displayPropList.getSelectedValue();
		AbstractDisplayProperties p = null;
		// The "Default" string fails this test, so it yields null.
		if ( obj instanceof AbstractDisplayProperties )
			p = (AbstractDisplayProperties) obj;

		return p;
	}


	protected void saveForm()
	{
		AbstractDisplayProperties p = getSelectedProperties();
		// Choosing "Default" passes null here.
		_glyph.setCurrentDisplayProperties( p );
	}

	
	public void setVisible( boolean b )
	{
		super.setVisible( b );
		if ( !b )
		{
			// Hiding the dialog removes the map-frame listener; the size and location are saved
			// only when a glyph exists.
			MapSchematic.removeStaticInternalFrameListener( _mapFrameAdapter );
			
			if ( _glyph != null )
				saveDialogSizeAndLocation();
		}
	}


	/**
	 * saves the location and size of the window.
	 * Subclasses may override this method for their
	 * own purposes.
	 */
	protected void saveDialogSizeAndLocation()
	{
		// does nothing by default.
	}

	
	public void paintColorContour()
	{
		// Asks the value legend's color contour panel to redraw its scale.
		_valuePanel.getColorContourPanel().paintScale();
	}
}
