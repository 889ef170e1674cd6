/*
 * Builds and runs a dialog that edits one map window's view: grid drawing, background colour,
 * which project maps it shows, whether it syncs with other map windows, and optionally matching
 * another window's view extents. The constructor builds the widgets, loads them from the map in
 * fillForm, and only then attaches listeners, so loading the combo does not pass through its item
 * listener. The extents and zoom fields are read-only, and choosing another window in the combo
 * redisplays that window's extents through updateViewExtents. saveForm writes everything back into
 * the map and hides the dialog. Closing the window also goes through saveForm, so closing keeps
 * the edits.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;

import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameAdapter;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJColorButton;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.list.RmaListModel;

/**
 * Class MapSchematicDialog allows the user to turn on drawing grids on a map and to change
 * the background color.
 */
public class MapSchematicDialog extends RmaJDialog {
		/**
		 * The window this dialog edits; its map panel supplies the viewport, scale and glyph list
		 * that fillForm reads and saveForm writes.
		 */
		private MapSchematic _map;
		private JPanel _extentsPanel;
		private JCheckBox _drawGridsChk;
		private RmaJColorButton _colorBtn;
		private RmaJTable _mapsTable;
		private RmaJDecimalField _extWestTxt;
		private RmaJDecimalField _extNorthTxt;
		private RmaJDecimalField _extEastTxt;
		private RmaJDecimalField _extSouthTxt;
		private RmaJDecimalField _zoomLevel;
		private ButtonCmdPanel _cmdPanel;
		private boolean _canceled;
		/**
		 * Lists the other open map windows after a blank first entry; a selection only serves as a
		 * source of extents to display, and to zoom to on save.
		 */
		private RmaJComboBox _mapsCombo;
		/**
		 * Kept so setVisible(false) can remove the same listener instance that addListeners
		 * attached to the map window.
		 */
		private InternalFrameAdapter _frameListener;
		private RmaJCheckBox _syncWithOtherWindowsCheck;


	/**
	 * Create a new instance of this dialog for the given map.
	 * @param owner		the parent Frame for this dialog.
	 * @param modal		true if this should be a modal dialog.
	 * @param map		the map to get the View properties from.
	 * @param canEdit	currently unused.
	 */
	public MapSchematicDialog(Frame owner, boolean modal, MapSchematic map, boolean canEdit) {
		super(owner, modal);
		_map = map;
		// Order matters: fillForm writes into the widgets that buildControls creates, and
		// addListeners needs the combo to exist.
		buildControls();
		fillForm();
		addListeners();
	}

	/**
	 * Create the components for this form and layout on the panel.
	 */
	protected void buildControls() {
		Insets labelInsets = new Insets (4, 5, 0, 5);
		Insets textInsets = new Insets (4, 0, 0, 2);
		getContentPane().setLayout(new GridBagLayout());

		// title
		setTitle (BrowserI18n.getI18n ("GeoDialog.Title").format (_map.getTitle()));

		GridBagConstraints gbc;
		JPanel panel;

		// maps panel
		panel = new JPanel(new GridBagLayout());

		// Row 3 of the content pane; grid rows only order components, so with the extents panel at
		// row 1 and the buttons at row 10 this panel sits between them.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add (panel, gbc);

		// maps table
		String[] colNames = new String[2];
		colNames[0] = BrowserI18n.getI18n("GeoDialogMapTableHeader1").getText();
		colNames[1] = BrowserI18n.getI18n("GeoDialogMapTableHeader2").getText();
		// Column 0 holds the show check box and column 1 the map; the override keeps the default
		// width but fixes the viewport height at 100 pixels whatever the row count.
		_mapsTable = new RmaJTable(this, colNames) {
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				Dimension dim = super.getPreferredScrollableViewportSize();
				dim.height = 100;
				return dim;
			}
		};
		_mapsTable.setCheckBoxCellEditor(0);
		// Column 1 is display-only, so only the check boxes can be edited.
		_mapsTable.setColumnEnabled(false, 1);
		_mapsTable.setColumnWidths(new int[]{100, 350});
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		panel.add (_mapsTable.getScrollPane(), gbc);		
				


		// draw grids
		_drawGridsChk = BrowserI18n.getI18n ("GeoDialogDrawGridCheck").createJCheckBox();
		// Reuses the table's constraints, so gridy++ moves to row 1 of the maps panel, and fill
		// NONE leaves the check box at its natural size.
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		panel.add (_drawGridsChk, gbc);

		// background color
		JPanel colorPanel = new JPanel(new GridBagLayout());
		// Row 2 of the maps panel, still with fill NONE.
		gbc.gridy++;
		gbc.weightx = 0.0;
		panel.add (colorPanel, gbc);

		JLabel colorLabel = BrowserI18n.getI18n ("GeoDialogBackgroundLabel").createJLabel();
		// The same constraints object is reused inside colorPanel, so gridy resets to 0 and the
		// gridx++ below puts the colour button in the next column beside its label.
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		colorPanel.add(colorLabel, gbc);

		// Starts white; fillForm replaces this with the viewport's current background colour.
		_colorBtn = new RmaJColorButton(Color.white);
		String colorTitle = BrowserI18n.getI18n ("GeoDialogBackgroundChooserTitle").getText();
		_colorBtn.setChooserTitle (colorTitle);
		colorLabel.setLabelFor (_colorBtn);
		gbc.gridx++;
		colorPanel.add(_colorBtn, gbc);

		_extentsPanel =new JPanel(new GridBagLayout());
		TitledBorder _extentsBorder=BorderFactory.createTitledBorder("Current View Extents:");
		_extentsBorder.setTitleFont(new Font("Dialog",Font.PLAIN,12));
		_extentsPanel.setBorder(_extentsBorder);

		// Row 1 of the content pane, above the maps panel.
		gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.gridwidth=2;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(0,5,5,5);
		getContentPane().add(_extentsPanel,gbc);

		JPanel eastingPanel=new JPanel(new GridBagLayout());
		TitledBorder eastingBorder=BorderFactory.createTitledBorder("Easting:");
		eastingBorder.setTitleFont(new Font("Dialog",Font.PLAIN,12));
		eastingPanel.setBorder(eastingBorder);

		gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.gridwidth=1;
		gbc.weightx=1.0;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(0,5,5,5);
		_extentsPanel.add(eastingPanel,gbc);

		// Easting Min
		JLabel label;

		label = new JLabel("Minimum:");
		label.setDisplayedMnemonic('s');
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = labelInsets;
		eastingPanel.add(label, gbc);
		// The four extent fields are display-only; fillExtents fills them from a map's world
		// rectangle.
		_extWestTxt = new RmaJDecimalField();
		_extWestTxt.setEditable(false);
		label.setLabelFor(_extWestTxt);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;
		eastingPanel.add(_extWestTxt, gbc);

		// Easting Max
		label = new JLabel("Maximum:");
		label.setDisplayedMnemonic('M');
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = labelInsets;
		eastingPanel.add(label, gbc);
		_extEastTxt = new RmaJDecimalField();
		_extEastTxt.setEditable(false);
		label.setLabelFor(_extEastTxt);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;
		eastingPanel.add(_extEastTxt, gbc);

		JPanel northingPanel=new JPanel(new GridBagLayout());
		TitledBorder northingBorder=BorderFactory.createTitledBorder("Northing:");
		northingBorder.setTitleFont(new Font("Dialog",Font.PLAIN,12));
		northingPanel.setBorder(northingBorder);

		// Column 1 puts the Northing box beside the Easting box in the extents panel.
		gbc=new GridBagConstraints();
		gbc.gridx=1;
		gbc.gridy=0;
		gbc.gridwidth=1;
		gbc.weightx=1.0;
		gbc.anchor=GridBagConstraints.NORTHEAST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=new Insets(0,5,5,5);
		_extentsPanel.add(northingPanel,gbc);

		// Northing Min
		label = new JLabel("Minimum:");
		label.setDisplayedMnemonic('N');
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = labelInsets;
		northingPanel.add(label, gbc);
		_extSouthTxt = new RmaJDecimalField();
		_extSouthTxt.setEditable(false);
		label.setLabelFor(_extSouthTxt);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;
		northingPanel.add(_extSouthTxt, gbc);

		// Northing Max
		label = new JLabel("Maximum:");
		label.setDisplayedMnemonic('x');
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = labelInsets;
		northingPanel.add(label, gbc);
		_extNorthTxt = new RmaJDecimalField();
		_extNorthTxt.setEditable(false);
		label.setLabelFor(_extNorthTxt);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = textInsets;
		northingPanel.add(_extNorthTxt, gbc);

		JPanel panel4=new JPanel(new GridBagLayout());

		// The constraints left over from the last field are overwritten here: row 1 spanning both
		// columns places panel4 under the Easting and Northing boxes.
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.gridwidth=2;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS0000;

		_extentsPanel.add (panel4,gbc);

		JLabel zoomLevelLabel=new JLabel("Current Zoom:");
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=0.0;
		gbc.weighty=0.0;
		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.NONE;
		gbc.insets=RmaInsets.INSETS5505;
		panel4.add(zoomLevelLabel,gbc);

		_zoomLevel=new RmaJDecimalField();
		_zoomLevel.setEditable(false);
		// Shows the zoom factor with three decimal places.
		_zoomLevel.setPrecision(3);

		gbc.gridx=1;
		gbc.gridy=0;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS5505;
		panel4.add(_zoomLevel,gbc);

		JLabel matchExtentsLabel=new JLabel("Set View to:");
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.weightx=0.0;
		gbc.weighty=0.0;
		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.NONE;
		gbc.insets=RmaInsets.INSETS5505;
		panel4.add(matchExtentsLabel,gbc);

		// Placeholder model; fillForm installs the real one holding the other windows.
		_mapsCombo=new RmaJComboBox(new RmaListModel(true));
		matchExtentsLabel.setLabelFor(_mapsCombo);

		gbc.gridx=1;
		gbc.gridy=1;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS5505;
		panel4.add(_mapsCombo,gbc);

		_syncWithOtherWindowsCheck=new RmaJCheckBox("Sync with other Map Windows");

		gbc.gridx=0;
		gbc.gridy=2;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.gridwidth=2;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS5505;

		panel4.add(_syncWithOtherWindowsCheck,gbc);

		// Row 10 keeps the buttons at the bottom of the content pane.
		_cmdPanel=new ButtonCmdPanel(12);
		gbc.gridx=0;
		gbc.gridy=10;
		gbc.weightx=1.0;
		gbc.weighty=0.0;
		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets=RmaInsets.INSETS5505;
		getContentPane().add(_cmdPanel,gbc);

		_cmdPanel.addCmdPanelListener(new MapSchematicButtonListener(this));
		pack();

		// The packed size becomes the default. The preferences call below may then replace the
		// size and position with those saved under "mapWindowProperties" when the dialog was last
		// hidden.
		Dimension dlgSize=getPreferredSize();
		setDefaultSize(dlgSize.width,dlgSize.height);
		setLocationRelativeTo(getParent());

		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation (this,"mapWindowProperties");
	}

	/**
	 * Saves the form into the map and hides this dialog.
	 */
	protected void windowClosing() {
		// Closing the window applies the edits rather than discarding them.
		saveForm();
		setVisible(false);
	}

	/**
	 * Retrieve data from map and init the table etc.
	 */
	public void fillForm() {
		// With no map there is nothing to load, and the widgets keep the defaults from
		// buildControls.
		if (_map == null) {return;}
		_drawGridsChk.setSelected (_map.getMapPanel().viewport().getDrawGrids());
		_colorBtn.setColor (_map.getMapPanel().viewport().getBackgroundColor());
		// Clears old rows so that a repeated fill does not duplicate the project's maps.
		_mapsTable.deleteCells();




		// One row per project map, unchecked to start. The check value is a String here but may
		// become a Boolean below or through the editor, which is why saveForm compares it by
		// toString().
		List maps = Browser.getBrowserFrame().getCurrentProject().getMaps();
		for (int i = 0; i < maps.size(); i++) {
			Vector row = new Vector(2);
			MapObjectInterface map = (MapObjectInterface)maps.get(i);
			row.add ("false");
			row.add (new MapObjectItem (this, map));
			_mapsTable.appendRow (row);
		}

		// Checks the row of each map that already has a glyph in this window; a glyph whose map
		// matches no row changes nothing.
		List glyphs = _map.getMapPanel().glyphList();
		for (int i = 0; i < glyphs.size(); i++) {
			MapObjectInterface map = ((MapGlyph)glyphs.get(i)).getMap();
			for (int j = 0; j < _mapsTable.getRowCount(); j++) {
				if (_mapsTable.getValueAt(j, 1).equals(map)) {
					_mapsTable.setValueAt(Boolean.TRUE, j, 0);
				}
			}
		}

		// Collects every open map window except this one as candidates for matching extents.
		List mapSchematics=Browser.getBrowserFrame().getMapSchematicList();
		RmaListModel model=new RmaListModel(true);

		for(int i=0;i<mapSchematics.size();i++)
			{
			MapSchematic mapSchematic=(MapSchematic)mapSchematics.get(i);

			if(mapSchematic==_map)
				continue;

			model.addElement(mapSchematic);
			}

		boolean modelHasElements;
		// Three cases: with project sync off, the box is cleared and disabled; with project sync
		// on but this window opted out, it is cleared but enabled; with both on, it is checked and
		// enabled.
		boolean projectSync = Browser.getBrowserFrame().getCurrentProject().shouldSyncMapWindows();

		if((projectSync) &&
			(!_map.shouldSyncMapWindows()))
			{
			_syncWithOtherWindowsCheck.setSelected (false);
			_syncWithOtherWindowsCheck.setEnabled (true);
			}
		else if(!projectSync)
			{
			_syncWithOtherWindowsCheck.setSelected (false);
			_syncWithOtherWindowsCheck.setEnabled (false);
			}
		else
			{
			_syncWithOtherWindowsCheck.setSelected (true);
			_syncWithOtherWindowsCheck.setEnabled (true);
			}

		// The blank first entry stands for this window's own view; it is not a MapSchematic, so
		// saveForm and updateViewExtents pass over it.
		model.insertElementAt("",0);
		_mapsCombo.setModel(model);

		// Enabled only when at least one other window exists. With three windows open, the model
		// holds the blank plus two, size 3, and is enabled; with one window it holds only the
		// blank and is disabled.
		modelHasElements=(model.getSize()>1);
		_mapsCombo.setEnabled(modelHasElements);
		fillExtents(_map);

		// Resets the modified flag so the check marks set above are not taken as user edits;
		// saveForm only rewrites map membership when this flag is set.
		_mapsTable.setModified (false);
	}

	/**
	 * Shows the given window's current world extents and zoom in the read-only fields; the origin
	 * tooltip always comes from this dialog's own map, not from the map passed in.
	 */
	protected void fillExtents(MapSchematic map)
		{
		WorldRect rect=map.getMapPanel().scale().getWorldRect();

		_extEastTxt.setValue (rect.e);
		_extWestTxt.setValue (rect.w);
		_extNorthTxt.setValue (rect.n);
		_extSouthTxt.setValue (rect.s);
		_zoomLevel.setValue(map.getMapPanel().scale().getZoom());
		WorldPt origin=_map.getMapPanel().scale().getOrigin();

		if(origin!=null)
			_extentsPanel.setToolTipText("Origin:"+origin.toString());
		}

	/**
	 * Saves info currently on the form and save it into the map...
	 */
	protected void saveForm() {
		// Grid and colour settings are applied whether or not they changed.
		_map.getMapPanel().viewport().setDrawGrids (_drawGridsChk.isSelected());
		_map.getMapPanel().viewport().setBackgroundColor (_colorBtn.getColor());
		_canceled = false;

		// When any check box changed, every row is reapplied: checked maps are added to this
		// window and unchecked ones removed, including rows the user did not touch.
		if (_mapsTable.isModified()) {
			for (int i = 0; i < _mapsTable.getRowCount(); i++) {
				MapObjectInterface map = ((MapObjectItem)_mapsTable.getValueAt(i, 1)).mapObject;
				if ("true".equals(_mapsTable.getValueAt(i, 0).toString())) {
					_map.addMap(map);
				}
				else {
					_map.removeMap(map);
				}
			}
		}

		// Matching another window: its view rectangle goes from its local coordinates to world
		// coordinates, then into this window's local coordinates, and this window zooms to that
		// rectangle so both cover the same ground area.
		if(_mapsCombo.getSelectedItem() instanceof MapSchematic)
			{
			MapSchematic toBeRemoved=(MapSchematic)_mapsCombo.getSelectedItem();
			LocalRect viewPort=toBeRemoved.getMapPanel().scale().getViewRect();
			WorldRect wrptViewPort=toBeRemoved.getMapPanel().scale().lr2wr(viewPort);
			LocalRect localRect=_map.getMapPanel().scale().wr2lr(wrptViewPort);
			_map.getMapPanel().scale().zoomIn(localRect);
			_map.paintMap();
			}

		// The sync flag is stored before synchronizeMapWindows runs, so the synchronisation sees
		// the new setting.
		boolean isSync = _syncWithOtherWindowsCheck.isSelected();
		_map.setSyncMapWindows(isSync);
		_map.synchronizeMapWindows();

		Browser.getBrowserFrame().updateActiveNodes(_map);
		setVisible(false);
		_map.paintMap ();
	}

	/**
	 * Add the listener for the map selections.
	 */
	protected void addListeners() {
		// The observer, the frame listener and the combo listener each receive this dialog so they
		// can call back into it.
		_map.getMapPanel().addObserver (new MapSchematicObserver(this));

		_frameListener = new MapSchematicFrameListener(this);
		_map.addInternalFrameListener (_frameListener);
		_mapsCombo.addItemListener(new MapSchematicExtentsListener(this));
	}

	/**
	 * Shows the extents of the window chosen in the combo, or of this dialog's own window when the
	 * blank entry is selected.
	 */
	protected void updateViewExtents()
		{
		Object source=_mapsCombo.getSelectedItem();

		if(source instanceof MapSchematic)
			fillExtents((MapSchematic)source);
		else
			fillExtents(_map);
		}
	/**
	 * Override this setVisible() method so we can remove our listeners when we're hidden.
	 * @param visible	true to show this form, false to hide it.
	 */
	@Override
	public void setVisible (boolean visible) {
		// Hiding detaches the frame listener from the map window and saves the size and position
		// under the key that buildControls restores from.
		if (!visible) {
			_map.removeInternalFrameListener (_frameListener);
			
			//store the window size and position
			Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation (this,"mapWindowProperties");
		}
		super.setVisible(visible);
	}

	/**
	 * Package-level accessor through which helper listener classes, which are given only the
	 * dialog, reach its map.
	 */
	static MapSchematic getMapSchematic(MapSchematicDialog dialog)
	{
		return dialog._map;
	}
}
