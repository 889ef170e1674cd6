package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import rma.swing.RmaJTextField;
import rma.util.RMAFilenameFilter;

/**
 * JPanel widget for opening or selecting to save a File. Gives the ability to display a 
 * dialog box to browse the system for files and display them in a text field.
 */
public class FileSelectorPanel extends JPanel
{
    /**  constant for constructor to indicate save dialog box */
    public final static int SAVE=1;
    /** constant for constructor to indicate open dialog box*/
    public final static int OPEN=0;

    private JLabel _fileLabel;
    private RmaJTextField _fileTxt;
    private JButton _browseButton;
    private JFileChooser _chooser;
    private int _mode;
    private List _filters = new ArrayList();
    private boolean _allowAllFileFilter;

    public FileSelectorPanel()
    {
        super(new GridBagLayout());
        buildControls();
    }

    /**
     * Creates the panel and configures it.
     * 
     * @param mode
     * @param filters
     * @param allowAllFilter
     */
    public FileSelectorPanel(int mode, List filters, boolean allowAllFilter)
    {
        // Controls are built before configuration, so configurePanel only stores settings and does
        // not touch widgets.
        this();
        configurePanel(mode, filters, allowAllFilter);
    }

    protected void buildControls()
    {
        _fileLabel = BrowserI18n.getI18n("FileSelectorPanel.FileLabel").createJLabel();
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.NONE;
        add(_fileLabel, gc);

        _fileTxt = new RmaJTextField(30);
        _fileLabel.setLabelFor(_fileTxt);
        gc.gridx = 1;
        gc.weightx = 1.0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        add(_fileTxt, gc);

        _browseButton = BrowserI18n.getI18n("FileSelectorPanel.Elipses").createJButton();
        gc.gridx = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0.0;
        add(_browseButton, gc);

        _browseButton.addActionListener(new FileSelectorBrowseListener(this));
    }

    /**
     * Configures the dialog mode and the file filters.
     * @param mode FileSelectorPanel.SAVE or FileSelectorPanel.OPEN
     * @param filters Strings or FileFilter objects.
     * @param allowAllFilter  boolean to allow all files
     */
    public void configurePanel(int mode, List filters, boolean allowAllFilter)
    {
        _mode = mode;
        if ( filters != null )
            _filters.addAll(filters);
        _allowAllFileFilter = allowAllFilter;
        
    }

    protected void browseAction()
    {
        String existing = _fileTxt.getText();
        // The chooser is created once and starts from the text field's path only on the first
        // browse; later browses reuse it.
        if ( _chooser == null )
            _chooser = Browser.getBrowserFrame().getFileChooser(existing.length() > 0? existing: null);
        _chooser.setAcceptAllFileFilterUsed(_allowAllFileFilter);
        
        // Filters are added again on every browse to the reused chooser; entries that are neither
        // FileFilter nor String are skipped.
        for ( int ifilter = 0; ifilter < _filters.size(); ++ifilter )
        {
            Object filter = _filters.get(ifilter);
            if ( filter instanceof FileFilter )
                _chooser.addChoosableFileFilter((FileFilter)filter);
            else if ( filter instanceof String )
            {
                // A String filter becomes an RMAFilenameFilter with an empty second argument.
                RMAFilenameFilter f = new RMAFilenameFilter((String)filter, "");
                _chooser.addChoosableFileFilter(f);
            }
        }
            
        // A mode other than SAVE or OPEN shows no dialog and leaves the text unchanged.
        int ret = JFileChooser.CANCEL_OPTION;
        if( _mode == SAVE )
            ret = _chooser.showSaveDialog(this);
        else if( _mode == OPEN )
            ret = _chooser.showOpenDialog(this);
        
        if(ret == JFileChooser.APPROVE_OPTION)
        {
            File file = _chooser.getSelectedFile();
            if(file != null)
                _fileTxt.setText(file.getAbsolutePath());
        }
    }
    
    /**
     * Only the width is overridden; the label's own minimum height is kept, which helps line up
     * labels across stacked panels.
     */
    public void setLabelMinSize(int minWidth)
    {
        Dimension d = _fileLabel.getMinimumSize();
        d.width = minWidth;
        _fileLabel.setMinimumSize(d);
    }
    
    /**
     * Empty text means no selection and gives null; any other text is returned as a File without
     * checking it exists.
     */
    public File getSelectedFile()
    {
        if ( _fileTxt.getText().length() > 0 )
            return new File(_fileTxt.getText());
        return null;
    }
}
