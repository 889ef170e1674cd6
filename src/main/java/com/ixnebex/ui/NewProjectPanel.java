package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ProjectConfig;
import com.ixnebex.model.ProjectLocation;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.ui.DialogDisplayer;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileSystemView;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

/**
 * The NewProjectPanel is a GenericNewObjectPanel with the added criteria that 
 * a map projection can be specified.
 */
public class NewProjectPanel extends GenericNewObjectPanel
{
	/**
	 * When this is false the units combo is still created but never shown, so
	 * getSelectedUnitSystem keeps returning the default English value.
	 */
	public static boolean SHOW_UNITS_SELECTION = true;
	
	
	/** the combo box list of units names */
	protected RmaJComboBox _unitsCombo;
	
	private JButton _mapPropertiesButton;
	
	// map projection info fields
	private RmaJTextField _CoordSystemFld;
	private JButton _coordSystemBtn;

	CoordinateReferenceSystem _coordSys = null;
	
	private RmaJComboBox _shortCutsCombo;

	/**
	 * Constructor.
	 */
	public NewProjectPanel()
	{
		// The button and the field are created by createControls, which runs before this point, so
		// they are already non-null here.
		addListeners();
		// _coordSys is null at this point, so this clears the field to an empty string and puts
		// the caret at the start.
		setCoordinateReferenceSystem( _coordSys );
	}

	/**
	 * Create the controls for the panel.
	 */
	protected void createControls()
	{
		// create file controls
		super.createControls();
		setAppendNameToStartDirectory(true);
		setSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		String dir = getStartDirectory();
		String projectSubDir = Browser.getBrowser().getDefaultProjectSubDirectory();
		// With no typed path and no saved LastDirectory, the default is built from the platform's
		// default directory plus the project subdirectory.
		if(dir == null) {

			File file = FileSystemView.getFileSystemView().getDefaultDirectory();

			String path;
			if( file != null )
				path = file.getAbsolutePath();
			else{
				// else guess at the path for XP
				if( System.getProperty("os.name").startsWith("Windows") ) 
					path = System.getProperty("user.home") + "\\My Documents\\";
				else
					path = System.getProperty("user.home") + RmaFile.separator; 
			}

			// A trailing separator is required here because setDirectory joins the directory and
			// the name with no separator between them.
			if( !path.endsWith("\\") && !path.endsWith("/") )
				path = path.concat(File.separator);
			if( projectSubDir != null ){
				path = path.concat(projectSubDir);
			}
			// setDirectory also saves this directory as LastDirectory, so the next new project
			// starts from it.
			setDirectory(path);
		}
		else
			setDirectory(dir);


		// add the units combo box to the name panel
		_namePanel.setNameLabel( BrowserI18n.getI18n("ProjectDialog.NameLabel").format( Browser.getBrowser().getProjectLabel() ) );
		_namePanel.setDescriptionLabel( BrowserI18n.getI18n("ProjectDialog.DescriptionLabel").getText() );
		String [] units = {
				BrowserI18n.getI18n("BrowserFrame.EnglishUnitSystemMenu").getText(),
				BrowserI18n.getI18n("BrowserFrame.SIUnitSystemMenu").getText()
		};
		_unitsCombo = new RmaJComboBox(units);	
		// English is selected by default; setUnitsComboSelection can change it later.
		_unitsCombo.setSelectedItem( BrowserI18n.getI18n("BrowserFrame.EnglishUnitSystemMenu").getText() );
		
		if( SHOW_UNITS_SELECTION )
		{
			JLabel unitsLabel = BrowserI18n.getI18n("ProjectDialog.UnitsLabel").createJLabel();
			GridBagConstraints gbc = new GridBagConstraints();
	        gbc.gridx = 0;
	        // Row 4 of the name panel, placed below the rows that the base panel lays out.
	        gbc.gridy = 4;
	        gbc.weightx = 0;
	        gbc.weighty = 0;
	        gbc.anchor = GridBagConstraints.NORTHWEST;
	        gbc.fill = GridBagConstraints.NONE;
	        gbc.insets = RmaInsets.INSETS5505;
			_namePanel.add( unitsLabel, gbc);
			unitsLabel.setLabelFor(_unitsCombo);
			
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
	        gbc.insets = RmaInsets.INSETS5500;
			_namePanel.add( _unitsCombo, gbc);
		}
		
		//
		// Make a panel for the coordinate system stuff...
		//
		JLabel csLabel = new JLabel("Coordinate System:");
		csLabel.setDisplayedMnemonic('C');
		GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			// Row 7 leaves a gap after the units row, so the coordinate system row stays in place
			// whether or not the units row is shown.
			gbc.gridy = 7;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(5, 5, 0, 5);
		_namePanel.add(csLabel, gbc);

		// Create a gridbag panel to stuff the horizontal bits in.
		JPanel oGridbagPanel = new JPanel( new GridBagLayout() );
			gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = 7;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 0, 0);
		_namePanel.add(oGridbagPanel, gbc);

		_CoordSystemFld = new RmaJTextField(" ");
		_CoordSystemFld.setEditable(false);
		csLabel.setLabelFor(_CoordSystemFld);
		gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(5, 5, 0, 5);
			// The extra padding gives the read-only field room to show a typical coordinate system
			// name.
			gbc.ipadx = 120;
		oGridbagPanel.add(_CoordSystemFld, gbc);
	
		_coordSystemBtn = new JButton("Edit...");	
		_coordSystemBtn.setMnemonic('E');
		gbc = new GridBagConstraints();
			gbc.gridx = 2;
			gbc.gridy = 0;
			gbc.weightx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(7, 0, 0, 2);
		oGridbagPanel.add(_coordSystemBtn, gbc);
		
		if(Browser.getBrowserFrame().usesShortcuts()) {
			_shortCutsCombo = new RmaJComboBox();
			_shortCutsCombo.setRenderer(new ProjectLocationRenderer());
			gbc = new GridBagConstraints();
				gbc.gridx = 2;
				gbc.gridy = 3;
				gbc.weightx = 0;
				gbc.fill = GridBagConstraints.NONE;
				gbc.insets = RmaInsets.INSETS0505;
			_filePanel.add(_shortCutsCombo, gbc);
			
			populateShortCuts();
		
			// This runs after the current event has been handled, once the combo is in the panel.
			EventQueue.invokeLater(new NewProjectPanelShortcutRunnable(this));
		}

	}
	
	private void populateShortCuts() {
		List projectLocations = ProjectConfig.getProjectLocations(true);
		RmaListModel m = new RmaListModel(true, projectLocations);
		// The empty first entry means "no shortcut"; selecting it only resets the tooltip and
		// leaves the path as it is.
		m.add(0, "");
		_shortCutsCombo.setModel(m);
	}

	private void addListeners() {

		// add listener to launch map projection dialog
		_coordSystemBtn.addActionListener(new CoordInfoActionListener(this));
		
		// The shortcut combo exists only when the frame uses shortcuts.
		if(_shortCutsCombo != null) {
			_shortCutsCombo.addActionListener(new ShortCutActionListener(this));
		}
	}
	
	protected void shortCutSelected() {
		Object o = _shortCutsCombo.getSelectedItem();
		if(o instanceof ProjectLocation) {
			String shortcutDir = ((ProjectLocation)o).getDirectory();
			if(shortcutDir != null) {
				// add separator, if it's missing
				if(!shortcutDir.endsWith("/") && !shortcutDir.endsWith("\\")) {
					// The separator keeps the project name from being joined straight onto the
					// last folder name when the file is updated.
					shortcutDir = shortcutDir.concat("/");
				}
				_shortCutsCombo.setToolTipText(shortcutDir);
				_fileTxt.setText(shortcutDir);
				// The document listener is called by hand here because text set from code still
				// has to refresh the file derived from it.
				_nameDocListener.updateFile();
			}
		}
		else {
			_shortCutsCombo.setToolTipText(" ");
		}
	}
	
	protected void editCoordInfoAction()
	{
		// The wait cursor covers the time the dialog takes to open; because the call is modal, the
		// default cursor returns only after the dialog closes.
		setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		DialogDisplayer.displayDialog( SwingUtilities.windowForComponent(this), null, true, _coordSys, new NewProjectDialogListener(this) );
		setCursor( Cursor.getDefaultCursor());
	}
	
    // Special put for java interface to update the fields in the UI
    public void setCoordinateReferenceSystem( CoordinateReferenceSystem coordSys )
    {
        _coordSys = coordSys;
        _CoordSystemFld.setText( _coordSys != null ? _coordSys.getName() : ""  );
        _CoordSystemFld.setCaretPosition(0);
    }
	
	/**
	 * Set the name field to the supplied <i>name</i>
	 * @param name
	 */
	public void setSelectedName(String name)
	{
		if(name != null)
			_namePanel.setName(name);
		else
			_namePanel.setName("");
	}

	/**
	 * Set the description field to the supplied <i>description</i>
	 * @see com.ixnebex.ui.GenericNewObjectPanel#setSelectedDescription(java.lang.String)
	 */
	public void setSelectedDescription(String description)
	{
		if(description != null)
			_namePanel.setDescription(description);
		else
			_namePanel.setDescription("");
	}

	/**
	 * This sets the starting directory by looking at just the path,
	 * not the combination of path+fileName.
	 * @param file
	 */
    public void setSelectedFile( File file )
    {
    	if( file == null )
    		return;
    	// Only the parent folder is used; the project name is added on again by setDirectory.
    	String parent = file.getParent();
    	if( parent != null && !parent.endsWith("\\") && !parent.endsWith("/") )
    		parent = parent.concat(File.separator);
    	setDirectory(parent);	
    }
    

	/**
	 * Get the selected unit system index.
	 * @return the unit System index.
	 */
	public int getSelectedUnitSystem()
	{
		// 0 means the selected text matched neither localized label; otherwise English is 1 and SI
		// is 2.
		int index = 0;
		String unitStr = _unitsCombo.getSelectedItem().toString();
		if( BrowserI18n.getI18n("BrowserFrame.SIUnitSystemMenu").getText().equals(unitStr) )
			index = 2;
		else if( BrowserI18n.getI18n("BrowserFrame.EnglishUnitSystemMenu").getText().equals(unitStr) )
			index = 1;
		return index;
	}
	
    /**
	 * Get the directory indicated by the location field.
	 * @return the full path of the directory
	 */
    protected String getStartDirectory()
    {
        String dir = _fileTxt.getText();
        if(dir.length() == 0) {
            // An empty location falls back to the saved preference, and the result is null if no
            // preference was ever saved.
            dir = Browser.getBrowserFrame().getPreferences().getNode("NewProject").get("LastDirectory", null);
        }
        return dir;
    }

    /**
     * Get the coordinate reference system specified in the file chooser.
     * @return the coordinate reference system specified in the file chooser.
     */
	public CoordinateReferenceSystem getCoordinateReferenceSystem()
	{
		return _coordSys;
	}

	/**
	 * Override the set directory to append the project name to the directory, similar to the windows behavior.
	 */
	public void setDirectory(String dir)
	{
		if(dir != null) {
			String name = RMAIO.userNameToFileName(_namePanel.getName());
			// The directory is assumed to end with a separator, e.g. "C:\Projects\" plus "MyProj"
			// gives "C:\Projects\MyProj".
			String path = dir + name;
			_fileTxt.setText(path);
			Browser.getBrowserFrame().getPreferences().getNode("NewProject").put("LastDirectory", dir);
		}
		else
			_fileTxt.setText("");
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.ui.GenericNewObjectPanel#allowsSpacesInNames()
	 */
	protected boolean allowsSpacesInNames()
	{
		return false;
	}

	/**
	 * Set the units combo enabled or disabled.  When disabled, the combo still shows the units, 
	 * just isn't editable or clickable.
	 * @param enabled
	 */
	public void setUnitsComboEnabled(boolean enabled)
	{
		 _unitsCombo.setEnabled(enabled);
	}

	/**
	 * Sets the units combo box to some value.  Done here so that the strings used come from a single location.  
	 * @param index - if 1, set the english form.  Otherwise, set the metric form.
	 */
	protected void setUnitsComboSelection(int index)
	{
		// Any value other than 1 selects SI, including 0 and 2.
		if( index == 1 )
			_unitsCombo.setSelectedIndex(0);
		else 
			_unitsCombo.setSelectedIndex(1);
	}

	/**
	 * Display the panel.
	 */
	public void setVisible( boolean isVis )
	{
		super.setVisible(isVis);
		// Deferred work runs after the visibility change has taken effect.
		SwingUtilities.invokeLater( new NewProjectFocusRunnable(this));
	}
	
	
	public String getSelectedPath()
	{
		return _fileTxt.getPath();
	}

	
	
	private class ProjectLocationRenderer extends JLabel implements ListCellRenderer {
		
		public ProjectLocationRenderer() {
			super();
			setBorder(new EmptyBorder(0, 3, 0, 3));
			// The label must be opaque, or the selection background set below would not be
			// painted.
			setOpaque(true);
		}
		
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			
			if(value instanceof ProjectLocation) {
				setText(((ProjectLocation)value).getName());
				Icon icon = UIManager.getIcon("FileView.directoryIcon");
				setIcon(icon);
			}
			else {
				setText(" ");
				setIcon(null);
			}
			if (!isSelected) {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			} else {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			return this;
		}
	}
}
