/*
 * Copies each file of the map behind the selected layer into a directory the user picks, keeping
 * each file's name, then posts a message saying how many copies succeeded. The layer selection
 * must be set before the action runs. Without it, or when the layer's map isn't a MapObject,
 * nothing happens.
 */
package com.ixnebex.map;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.map.JLayerSelection;
import hec.map.LayerSelectionAction;
import hec.map.MapGlyph;
import hec.map.MapObject;
import hec.map.MapObjectInterface;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import rma.util.RMAIO;

/** Action to copy map files to a new directory.
 */
public class CopyMapFilesAction extends AbstractAction implements LayerSelectionAction
{
  private JLayerSelection  _layerSelection;
  public CopyMapFilesAction()
  {
    BrowserI18n.getI18n("MapNode.CopyToAction").configureAction(this);
  }
  public void setJLayerSelection(JLayerSelection layerSelection)
  {
    _layerSelection= layerSelection;
  }
  public void actionPerformed(ActionEvent e)
  {
    MapObject map= getMapObject();
    if (map == null)
      return;
		JFileChooser chooser= Browser.getBrowserFrame().getFileChooser(null);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int ok= chooser.showSaveDialog(Browser.getBrowserFrame());
		if (ok != JFileChooser.APPROVE_OPTION)
			return;
    File destDir= chooser.getSelectedFile();
    if (destDir == null)
      return;
    // A selection that isn't an existing directory falls back to its parent.
    if (!destDir.isDirectory())
      destDir= destDir.getParentFile();
    List filenames= map.getFilenames();
    String path= destDir.getAbsolutePath();
    int filesCopied= 0;
    Browser.getBrowserFrame().setWaitCursor();
    try
    {
      for (int i= 0; i < filenames.size(); i++)
      {
        String filename= (String) filenames.get(i);
        // Only the last path element of the source is kept, so sources that share a file name get
        // the same destination path.
        RmaFile destFile= FileManagerImpl.getFileManager().getFile(path + RmaFile.separator +
            RMAIO.getFileFromPath(filename));
        RmaFile f= FileManagerImpl.getFileManager().getFile(filename);
        if (FileManagerImpl.getFileManager().copyFile(f, destFile))
          filesCopied++;
      }
    }
    finally
    {
      // Runs even if a copy throws, so the cursor is restored and the message reports the count
      // reached so far against the total.
      Browser.getBrowserFrame().setDefaultCursor();
      Object[] args={ new Integer(filesCopied), new Integer(filenames.size()), destDir.getAbsolutePath()};
      String messageFormat= BrowserI18n.getI18n("MapNode.Msg.FilesCopied").format(args);
      Browser.getBrowserFrame().addMessage(messageFormat);
    }
  }
  private MapObject getMapObject()
  {
    if (_layerSelection == null)
      return null;
    MapGlyph mapGlyph= _layerSelection.getGlyph();
    if (mapGlyph == null)
      return null;
    MapObjectInterface mapIf= mapGlyph.getMap();
    if (!(mapIf instanceof MapObject))
      return null;
    MapObject map= (MapObject) mapIf;
    return map;
  }
}
