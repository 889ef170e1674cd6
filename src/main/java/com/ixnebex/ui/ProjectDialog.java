/*
 * Modal name dialog extended with a file-path row: a text field plus a browse button that opens a
 * file chooser in open or save mode. The constructor sets the title, using the localized resource
 * when none is given, and then configurePanel records the mode, the filters and whether the
 * all-files filter is offered. browseAction reads those settings each time it runs and copies an
 * approved selection into the text field. getSelectedFile turns that text back into a File, and
 * the OK handler keeps the dialog open while the field is empty.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;

import hec.gui.NameDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import rma.swing.RmaJTextField;
import rma.util.RMAFilenameFilter;

public class ProjectDialog extends NameDialog
{
  /**
   * browseAction compares _mode against these two values; with any other mode no chooser is shown.
   */
  public static final int SAVE = 1;
  public static final int OPEN = 0;

  private JLabel         _fileLabel;
  private RmaJTextField  _fileTxt;
  private JButton  _browseButton;
  private JFileChooser _chooser;

  private int _mode;
  /**
   * May hold FileFilter objects and String patterns; browseAction skips entries of any other type.
   */
  private List _filters = new ArrayList();
  private boolean _allowAllFileFilter;
  
  /**
   * @param filters should the a list of FileFilters and or String
   * filters.  If filters is null then no filters will be added to the
   * JFileChooser.
   */
  public ProjectDialog(Frame frame, String title, int mode, List filters, boolean allowAllFileFilter)
  {
    super(frame, true);
    if(title == null)
      setTitle(BrowserI18n.getI18n("ProjectDialog.Title").getText());
    else
      setTitle(title);
    configurePanel(mode, filters, allowAllFileFilter);

  }

  /**
   * Creates the JDialog's controls.
   */
  protected void createControls()
  {
    super.createControls();

    _fileLabel   = BrowserI18n.getI18n("FileSelectorPanel.FileLabel").createJLabel();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy= 5;
    gbc.fill=GridBagConstraints.NONE;
    gbc.insets = new Insets(11,12,0,0);
    getContentPane().add(_fileLabel, gbc);

    JPanel tmp = new JPanel(new GridBagLayout());

    // The same gbc object is reused, so gridy 5 and the NORTHWEST anchor carry over and the inner
    // panel sits beside the label in column 1.
    gbc.gridx = 1;
    gbc.weightx=1;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(11,0,0,0);
    getContentPane().add(tmp, gbc);

    _fileTxt = new RmaJTextField(30);
    _fileLabel.setLabelFor(_fileTxt);

    gbc.gridx = 1;
    gbc.weightx=1;
    gbc.fill=GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0,0,0,0);
    // Inside the inner panel the carried-over gridy and gridx 1 and 2 only order the two cells;
    // the empty rows and columns take no space.
    tmp.add(_fileTxt, gbc);

    _browseButton = BrowserI18n.getI18n("FileSelectorPanel.Elipses").createJButton();
    gbc.gridx = 2;
    gbc.fill=GridBagConstraints.NONE;
    gbc.weightx=0;
    gbc.insets = new Insets(0,2,0,2);
    tmp.add(_browseButton, gbc);

    _browseButton.addActionListener(new ProjectDialogBrowseListener(this));

  }

  protected void browseAction()
  {
    String path = _fileTxt.getText();

    // The chooser is created once, starting at the typed path when the field is non-empty. Later
    // calls reuse it and do not look at the typed path again.
    if(_chooser == null)
    {
      _chooser = Browser.getBrowserFrame().getFileChooser(
        (path.length() > 0 ? path : null));
    }

    _chooser.setAcceptAllFileFilterUsed(_allowAllFileFilter);

    // Each browse call adds the filters to the stored chooser. Strings become RMAFilenameFilter
    // instances with an empty second argument.
    for(int i=0; i < _filters.size(); ++i)
    {
      Object filter = _filters.get(i);
      if(filter instanceof FileFilter)
      {
        _chooser.addChoosableFileFilter((FileFilter)filter);
        continue;
      }

      if(filter instanceof String)
      {
        RMAFilenameFilter tmpFilter = new RMAFilenameFilter((String)filter, "");
        _chooser.addChoosableFileFilter(tmpFilter);
        continue;
      }
    }

    // Starts at 1, which is JFileChooser.CANCEL_OPTION, so when the mode is neither SAVE nor OPEN
    // the field is left unchanged.
    int ret=1;
    if(_mode == SAVE)
      ret = _chooser.showSaveDialog(this);
    else if(_mode == OPEN)
      ret = _chooser.showOpenDialog(this);

    File selectedFile;
    // Only an approved, non-null selection replaces the text, and it is stored as an absolute
    // path.
    if(ret == JFileChooser.APPROVE_OPTION)
    {
      selectedFile = _chooser.getSelectedFile();
      if(selectedFile != null)
        _fileTxt.setText(selectedFile.getAbsolutePath());
    }
  }

  /**
   * @param filters should the a list of FileFilters and or String
   * filters.  If filters is null then no filters will be added to the
   * JFileChooser.
   */
  public void configurePanel(int mode, List filters, boolean allowAllFileFilter)
  {
    _mode = mode;
    if(filters != null)
    {
      // Filters are appended, not replaced, so repeated calls add to the list; a null list adds
      // nothing.
      _filters.addAll(filters);
    }

    _allowAllFileFilter = allowAllFileFilter;
  }

  /**
   * Is invoked when the user clicks the ok button.  If no path is
   * specified it will not allow you to leave the dialog.
   */
  protected void cmdOk_Action(ActionEvent evt)
  {
    // An empty field shows a warning and returns without calling the superclass, so the dialog
    // stays open.
    if(getSelectedFile() == null)
    {
      JOptionPane.showMessageDialog(this, 
        BrowserI18n.getI18n("ProjectDialog.NoFileSelectedMessage").getText(), 
        BrowserI18n.getI18n("ProjectDialog.NoFileSelectedMessage.Title").getText(), 
        JOptionPane.WARNING_MESSAGE);

      return;
    }

    super.cmdOk_Action(evt);
  }

  /**
   * @return null if does not have a file selected.
   */
  public File getSelectedFile()
  {
    // Any non-empty text, even spaces, produces a File; the file's existence is not checked.
    if(_fileTxt.getText().length() > 0)
      return new File(_fileTxt.getText());

    return null;
  }
}
