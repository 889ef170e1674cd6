/*
 * Lets the user choose a DSS file and pathname for one DataContainer, then writes the container
 * through the DSS file manager. The constructor parses the container's full name into a
 * DSSPathname and fills the dialog. openDssDialog adds a browsed file to the file combo box.
 * saveData copies the chosen file and pathname back into the container before writing it.
 */
package com.ixnebex.client;

import hec.dssgui.AbstractSaveAsDialog;
import hec.heclib.dss.DSSPathname;
import hec.io.DataContainer;
import hec.io.PairedDataContainer;
import hec.io.TimeSeriesContainer;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import rma.util.RMAFilenameFilter;

import com.ixnebex.io.IoServices;

/**
 * Save-as dialog that writes a <code>DataContainer</code> to a DSS file.
 */
public class DssSaveAsDialog extends AbstractSaveAsDialog
{
	/**
	 * Creates a modal <code>DssSaveAsDialog</code> for the specified data container.
	 *
	 * @param parent the parent <code>Frame</code>
	 * @param data the <code>DataContainer</code> to save
	 */
	public DssSaveAsDialog( Frame parent, DataContainer data )
	{
		super(parent, true);
		_parent = parent;
		_dataContainer = data;
		// _data must be non-null here because fullName is read at once; _path is read back later
		// by saveData.
		_path = new DSSPathname( _dataContainer.fullName );
		setup();
		setText();
		
		if( _dataContainer instanceof PairedDataContainer )
		{
			storeAsDoubles.setSelected( ((PairedDataContainer)_dataContainer).storedAsdoubles );
			storeAsDoubles.setVisible( true );
		}
		else if( _dataContainer instanceof TimeSeriesContainer )
		{
			// For time series whose full name starts with "/", the D and E part text fields are
			// disabled.
			if( _dataContainer.fullName.startsWith("/") )
			{
				DPartTextField.setEnabled( false);
				EPartTextField.setEnabled( false );
			}
				
			storeAsDoubles.setSelected( ((TimeSeriesContainer) _dataContainer).storedAsdoubles );
			storeAsDoubles.setVisible( true );
		}

	}
	
	protected Vector getFileList()
	{
		Vector files = new Vector();
		if( _dataContainer != null )
			files.add( _dataContainer.fileName );
		return files;
	}
	protected String getFileName()
	{
		String name = null;
		if( _dataContainer != null )
			name = _dataContainer.fileName;
		return name;
	}
	protected void openDssDialog()
	{
		String dir = null;

		if (_dataContainer != null)
			dir = _dataContainer.fileName;
		JFileChooser chooser = new JFileChooser(dir);

		String fileFilterName = BrowserI18n.getI18n("DSS.FileFilter").getText();
		String fileFilterDesc = BrowserI18n.getI18n("DSS.FileFilter.Desc").getText();
		chooser.addChoosableFileFilter(new RMAFilenameFilter(fileFilterName,
				fileFilterDesc));

		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}

		File file = chooser.getSelectedFile();
		if (file == null)
		{
			return;
		}

		String thisFile = file.getAbsolutePath();

		int num = _fileComboBox.getModel().getSize();

            // Add all the current items to a vector...
		Vector v = new Vector(num);
		for (int i = 0; i < num; i++)
		{
			v.add(_fileComboBox.getModel().getElementAt(i));
		}

		// The existing entries are copied, the new path is appended, and the combo box is rebuilt;
		// a path already listed is added again as a duplicate entry.
		v.add(thisFile);

		_fileComboBox.removeAllItems();
		for (int i=0; i<v.size(); i++)
		{
			_fileComboBox.addItem(v.elementAt(i).toString());
			_fileComboBox.setSelectedItem(thisFile);
		}
	}
	
	public boolean saveData()
	{
		String fileName = _path.getPathname();
		String dbase = (String) _fileComboBox.getSelectedItem();
		_dataContainer.fileName=dbase;
		_dataContainer.fullName = fileName;

		// The write counts as successful only when the file manager returns 0; the container's
		// fileName and fullName stay changed either way.
		int retval = IoServices.getDssFileManager().write(_dataContainer);
		return ( retval == 0 );	
	}
}
