/*
 * Menu item for opening a project file. Its action command is "projectOpen", and its component
 * name and tooltip hold the full path. When the file exists at construction, its info is read into
 * an identifier, which then supplies an HTML tooltip with name, path, description, creator class
 * and dates; otherwise the plain path tooltip stays. Ctrl+C while the item has focus copies the
 * path to the system clipboard, and two items are equal when RMAIO.pathsEqual accepts their paths.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.io.WatershedInfoReader;
import com.ixnebex.io.WorkspaceInfoReader;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rma.util.RMAIO;

public class ProjectMenuItem extends JMenuItem
{

  private WatershedInfoReader.Identifier2 _id;

  public ProjectMenuItem(String label, String fullPath)
  {
    super(label);


    setActionCommand("projectOpen");
    // The path is kept as the component name; copyPathToClipboardAction and equals read it back
    // through getName.
    setName(fullPath);
    setToolTipText(fullPath);

    InputMap imap = this.getInputMap();
    ActionMap amap = this.getActionMap();
    RmaFile file = FileManagerImpl.getFileManager().getFile(fullPath,false);
    // For a missing file _id stays null, and getToolTipText falls back to the plain path tooltip.
    if(file.exists()){ 
      _id = new WatershedInfoReader.Identifier2(fullPath);
      _id.setFile(file);
      WorkspaceInfoReader.readFileInfo(_id);
    }
    


    // getInputMap returns the WHEN_FOCUSED map, so this binding works only while the item has
    // focus.
    imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
              InputEvent.CTRL_MASK),"copyPath");

           // Now set up the action to take when the key combo is pressed
       amap.put("copyPath",
        new AbstractAction()
        {
          public void actionPerformed(ActionEvent evt)
          {

            copyPathToClipboardAction();
          }
        }
      );

  }

   public void copyPathToClipboardAction()
  {
    System.out.println("copyPathToClipboardAction:copy path");
    String path = getName();
    StringSelection transferable = new StringSelection(path);
    Clipboard clipboard =
      Toolkit.getDefaultToolkit().getSystemClipboard();
    clipboard.setContents(transferable, transferable);
  }

  
  public String getToolTipText(MouseEvent evt)
  {
    if(_id != null){
      String name = _id.getName();
      String filepath = _id.getPath();
      String workspaceThing = Browser.getBrowser().getProjectLabel();
      String description = _id.getDescription();
      String classname = _id.getClassName();
      // Both values are passed to Date as milliseconds since the epoch.
      String createdon = new Date(_id.getCreatedOn()).toString();
      String lastmodified = new Date(_id.lastModified()).toString();
	
      // Each label is prefixed with the browser's project label; for a label "Project" the first
      // line reads "Project Name:".
      String retStr = "<html><b>"+workspaceThing+" Name:</b> "+name
        +"<br><b>"+workspaceThing+" File:</b> "+filepath
        +"<br><b>Description:</b> "+description
        +"<br><b>Created By:</b> "+classname
        +"<br><b>Created On:</b> "+createdon
        +"<br><b>LastModified On:</b> "+lastmodified;
      
      return  retStr; 
    }else{
      return super.getToolTipText(evt);
    }
  }

  public boolean equals(Object o)
  {
    if(!(o instanceof ProjectMenuItem))
      return false;

    // Delegates to the typed overload, so only another ProjectMenuItem with an equal path matches.
    return equals((ProjectMenuItem)o);
  }

  /**
   * Does not compare the JMenuItem isSelected state.
   */
  public boolean equals(ProjectMenuItem mi)
  {
    if(mi == null)
      return false;

    if(mi == this)
      return true;

    // Paths are compared with RMAIO.pathsEqual instead of String.equals.
    return RMAIO.pathsEqual(getName(), mi.getName());

  }
}
