package com.ixnebex.script;

import com.ixnebex.ui.ToolTipNode;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node for one script folder. It owns a WatchService and a thread that reload the panel node
 * when .py files appear or vanish there.
 */
class ScriptTreePanel$FolderNode extends DefaultMutableTreeNode
  implements ToolTipNode
{
  final ScriptTreePanel panel;
  private String _folder;
  private boolean _requiresProject;
  private WatchService _watcher;
  private Path _folderDir;
  private ScriptTreePanel$FolderNode$WatcherThread _watcherThread;

  public ScriptTreePanel$FolderNode(ScriptTreePanel scriptTreePanel, String userObject)
  {
    super(userObject);
    panel = scriptTreePanel;
  }

  /**
   * Changing the folder stops the watcher for the old path and starts one for the new path; a null
   * folder leaves it stopped.
   */
  public void setFolder(String folder)
  {
    if (_folder != null) stopWatcher();
    _folder = folder;
    if (_folder != null) startWatcher();
  }

  private void stopWatcher() {
    if ((_watcherThread != null) && (!_watcherThread.isAlive())){
    _watcherThread.stopWatching();
    }
  }

  private void startWatcher() {
    if (_folder == null){
    	return;
    }
    // One live thread per node; starting again while it runs does nothing.
    if ((_watcherThread != null) && (_watcherThread.isAlive())) {
      return;
    }
    try {
      _watcher = FileSystems.getDefault().newWatchService();
      File file = new File(_folder);
      // A missing folder is created; if creation fails, no watcher starts.
      if ((!file.exists()) && (!file.mkdirs())) {
        return;
      }
      _folderDir = Paths.get(file.toURI());
      // Only create and delete are watched, so edits to an existing script trigger no reload.
      WatchKey watchKey = _folderDir.register(_watcher, new WatchEvent.Kind[] { StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE });

      _watcherThread = new ScriptTreePanel$FolderNode$WatcherThread(this, watchKey);
      _watcherThread.start();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public String getFolder() {
    return _folder;
  }

  /**
   * Always non-leaf, so an empty folder still draws as a folder.
   */
  public boolean isLeaf()
  {
    return false;
  }

  public boolean requiresProject() {
    return _requiresProject;
  }

  public void setRequiresProject(boolean flag) {
    _requiresProject = flag;
  }

  public String getToolTipText(MouseEvent event) {
    return _folder;
  }
  
  static WatchService getWatcher(ScriptTreePanel$FolderNode folderNode) 
  {
	  return folderNode._watcher;
  }
  
  static String getFolderPath(ScriptTreePanel$FolderNode folderNode)
  {
	  return folderNode._folder; 
  }
  
  static boolean requiresProjectOf(ScriptTreePanel$FolderNode folderNode) 
  {
	  return folderNode._requiresProject;
  }
  
  static ScriptTreePanel$FolderNode$WatcherThread setWatcherThread(ScriptTreePanel$FolderNode folderNode, ScriptTreePanel$FolderNode$WatcherThread watcherThread)
  {
	  return folderNode._watcherThread = watcherThread;
  }
  
  static void stopWatcher(ScriptTreePanel$FolderNode folderNode)
  {
	  folderNode.stopWatcher();
  }
  
  static void startWatcher(ScriptTreePanel$FolderNode folderNode)
  {
	  folderNode.startWatcher();
  }
  
}
