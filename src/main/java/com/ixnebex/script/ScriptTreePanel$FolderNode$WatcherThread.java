package com.ixnebex.script;

import java.awt.EventQueue;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.util.List;

/**
 * Blocks on the folder's WatchService and, for each .py create or delete, queues a reload of the
 * owning panel node on the event thread.
 */
public class ScriptTreePanel$FolderNode$WatcherThread extends Thread
{
	  final ScriptTreePanel$FolderNode node;
	  private WatchKey watchKey;
	  private boolean stopped;

	  public ScriptTreePanel$FolderNode$WatcherThread(ScriptTreePanel$FolderNode folderNode, WatchKey key)
	  {
	    super("ForecastRun Reports Watcher Thread");
	    node = folderNode;
	    // Priority 3 is below normal (5).
	    setPriority(3);
	    watchKey = key;
	  }
	  public void stopWatching() {
	    try {
	      ScriptTreePanel$FolderNode.getWatcher(node).close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    // Closing the service makes a blocked take throw ClosedWatchServiceException, which is not
	    // caught and so ends the thread.
	    stopped = true;
	  }

	  public void run()
	  {
	    System.out.println("run:watching for new scripts in " + ScriptTreePanel$FolderNode.getFolderPath(node));
	    while (!stopped)
	    {
	      WatchKey key;
	      try {
	        key = ScriptTreePanel$FolderNode.getWatcher(node).take();
	      }
	      catch (InterruptedException e) {
	        // An interrupt only leads back to the stopped check.
	        continue;
	      }

	      List<WatchEvent<?>> watchEvents = key.pollEvents();
	      for (WatchEvent<?> watchEvent : watchEvents)
	      {
	        WatchEvent.Kind kind = watchEvent.kind();

	        // OVERFLOW means events were lost; they are skipped without a reload.
	        if (kind == StandardWatchEventKinds.OVERFLOW) {
	          continue;
	        }

	        Path path = (Path)watchEvent.context();
	        if (!path.toString().endsWith(".py")){
	          continue;
	        }

	        EventQueue.invokeLater(new Runnable()
	        {
	          public void run()
	          {
	            System.out.println("run:new script found");
	            if (ScriptTreePanel$FolderNode.requiresProjectOf(node)){
	            	 ScriptTreePanel$FolderNode$WatcherThread.this.node.panel.loadProjectNode();
	            } else {
	            	 ScriptTreePanel.reloadGeneralNode(ScriptTreePanel$FolderNode$WatcherThread.this.node.panel);
	            }
	          }
	        });
	      }

	      // reset is required to receive further events. False means the folder or service is
	      // gone, so the thread clears itself from the node and ends.
	      boolean valid = key.reset();
	      if (valid){
	    	  continue;
	      }
	      System.out.println("run:invalid key...exiting watcher");
	      ScriptTreePanel$FolderNode.setWatcherThread(node, null);
	      break;
	    }
	  }
	}
