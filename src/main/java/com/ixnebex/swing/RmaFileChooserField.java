/*
 * Extends AbstractFileChooserField with a PathnameDocument and a reusable JFileChooser. configure
 * picks a default directory from the current project, and displayFileChooserDialog falls back to
 * the workspace path or user.dir when that is still null. The dialog opens at the directory of the
 * current text and applies the title, button text, filters and open or save mode. On approval it
 * writes the chosen path back through setText, marks the field modified and calls fireFileChosen.
 */
package com.ixnebex.swing;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.appInterface.AppDaddy;
import hec.gui.AbstractFileChooserField;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;

import rma.swing.text.PathnameDocument;
import rma.util.RMAIO;

/**
 * A composite control mixing a JTextField and a JButton for
 * selecting and editing a filename.
 */

public class RmaFileChooserField extends AbstractFileChooserField {
  /**
   * Created on first display and reused afterwards, so settings applied to it carry over between
   * displays.
   */
  private JFileChooser _fileChooserDialog;
  private JComponent _chooserAccessory;
  /**
   * Applied as the chooser's current filter when not null.
   */
  private FileFilter _selectedFilter;
  /**
   * Whether the accept-all filter is offered when filters are supplied; false until
   * setAcceptAllFileFilterUsed is called.
   */
  private boolean _allowAllFilter;

  /**
   * Constructs a default RmaFileChooserField.
   */
  public RmaFileChooserField() {
    super();
  }
   /**
    * Constructs a RmaFileChooserField with the specified text.
    * @param text the text to be displayed, or null
    */
   public RmaFileChooserField(String text) {
     super(text);
   }
	/**
	 * Constructs a new RmaFileChooserField with the specified text and number of columns.
	 * @param numColumn the number of columns to use to calculate
	 *   the preferred width >= 0; if columns is set to zero, the
	 *   width will be set to whatever width the displayed component
	 *   decides is appropriate.
	 */
	public RmaFileChooserField(String text, int numColumn) {
		super(text, numColumn);
	}
    /**
     * Uses the current project's directory as the default path, or null when there is no browser,
     * no project, or only the no-project placeholder.
     */
    protected void configure() {
        toolkit= Toolkit.getDefaultToolkit();
        setMouseListener();
        if (Browser.getBrowser() == null)
            setDefaultPath(null);
        else {
            Project currentProject = Browser.getBrowserFrame().getCurrentProject();
            if (currentProject == null || currentProject == Project.getNoProject())
                setDefaultPath(null);
            else
                setDefaultPath(currentProject.getProjectDirectory());
        }
    }
    @Override
    protected Document createDefaultModel() {
        // Configures the PathnameDocument to accept Windows paths and RmaFile.separatorChar.
        _document = new PathnameDocument();
        ((PathnameDocument)_document).setAllowWindowsPath(true);

        ((PathnameDocument)_document).addAllowableChar(RmaFile.separatorChar, -1);
        return _document;
     }
     public void setFileChooserAccessory(JComponent accessory) {
    	 _chooserAccessory = accessory;
     }
    public boolean displayFileChooserDialog() { 
    	
        // A read-only or disabled field never opens the chooser and returns false.
        if (!this.isEditable() || !this.isEnabled()) {
            return false;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            String filename;           
            String filepath = this.getPath();
            String directory;
            if (getDefaultPath() == null) {
                if (AppDaddy.getWorkspace() != null)
                    setDefaultPath(AppDaddy.getWorkspace().getWorkspacePath());
                else
                    setDefaultPath(System.getProperty("user.dir"));
            }
            // An empty or blank path opens at the default directory with no file preselected;
            // otherwise the text is split into file and directory.
            if (filepath == null || filepath.trim().length() < 1) {
                directory = getDefaultPath();
                filename = null;
            } else {
                 filename = RMAIO.getFileFromPath(filepath);
                 directory = RMAIO.getDirectoryFromPath(filepath);
                 if (filepath == directory) directory = getDefaultPath();
            }
            if (_fileChooserDialog == null )
            	_fileChooserDialog = new JFileChooser();
            _fileChooserDialog.setCurrentDirectory(new File(directory));
            if (_chooserAccessory != null) {
            	_fileChooserDialog.setAccessory(_chooserAccessory);
            	if (_chooserAccessory instanceof PropertyChangeListener)
            		_fileChooserDialog.addPropertyChangeListener((PropertyChangeListener)_chooserAccessory);
            }
            if (getChooserTitle() != null)
            	_fileChooserDialog.setDialogTitle(getChooserTitle());
            if (getChooserApproveButtonText() != null)
            	_fileChooserDialog.setApproveButtonText(getChooserApproveButtonText());
            int returnVal;
            // Preselects the current file, resolved through the file manager from the directory,
            // the separator and the name.
            if( filename != null) {
                RmaFile f = FileManagerImpl.getFileManager().getFile(directory+RmaFile.separator+filename);
                _fileChooserDialog.setSelectedFile(f);
            }
			// With filters, the accept-all filter follows _allowAllFilter; with none, accept-all
			// is always on so the chooser still lists files.
			if (getFilters() != null) {
				List filters = getFilters();
				for (int i=0; i<filters.size(); i++) {
					FileFilter filt = (FileFilter) filters.get(i);
					_fileChooserDialog.addChoosableFileFilter(filt);
				}
				_fileChooserDialog.setAcceptAllFileFilterUsed(_allowAllFilter);
			} else {
				_fileChooserDialog.setAcceptAllFileFilterUsed(true);
			}
			if( _selectedFilter != null) {
				_fileChooserDialog.setFileFilter(_selectedFilter);
			}
            // Open mode selects files when getOpenType() is 0 and directories for any other value;
            // save mode uses a save dialog.
            if (isOpening()) {
            	if (getOpenType() == 0)
            		_fileChooserDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
            	else
                    _fileChooserDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                returnVal= _fileChooserDialog.showOpenDialog(SwingUtilities.windowForComponent(this));
            } else {
            	_fileChooserDialog.setDialogType(JFileChooser.SAVE_DIALOG);
                returnVal = _fileChooserDialog.showSaveDialog(SwingUtilities.windowForComponent(this));
            }
            // Cancel or error returns false and leaves the text unchanged.
            if(returnVal !=JFileChooser.APPROVE_OPTION) 
                return  false;
            java.io.File selectedFile  = _fileChooserDialog.getSelectedFile();
            // Approval with no selected file clears the text without marking the field modified or
            // firing an event, yet still returns true.
            if (selectedFile != null) {
                this.setText(selectedFile.getPath());
                this.setModified(true);
                fireFileChosen();
            } else {
                this.setText("");
            }
        } finally {
            // The wait cursor set above is restored even when the chooser throws.
            setCursor(Cursor.getDefaultCursor());
        }
        return  true;
    }
    @Override
    public void setText(String path) {
    	try {
        	super.setText(path);
			this.setToolTipText(path);
        	// The tooltip shows the full path, and the caret goes to the last character so the end
        	// of a long path is in view; for "C:\a.dss" (8 characters) the caret goes to 7.
        	if (path != null && path.length() > 0) {
        		int len = path.length();
        		try{
        			this.setCaretPosition(len-1);
        		}
        		catch(Exception e){
        			// Setting the caret to a position outside the range
    				// of the text throws an exception.
        		}
        	}
    	} catch(Exception e) {
    		throw e;
    	}
    }
    
    public void setSelectedFilter(FileFilter selectedFilter) {
    	_selectedFilter = selectedFilter;
    }
    
    public void setAcceptAllFileFilterUsed(boolean allowAllFilter) {
    	_allowAllFilter = allowAllFilter;
    }
}
