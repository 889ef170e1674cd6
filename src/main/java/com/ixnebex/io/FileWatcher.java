/*
 * A thread that watches the parent folders of given files with the JDK WatchService and tells
 * listeners when a watched file is modified. Files added before start are registered when run
 * opens the service, and files added while it runs are registered at once. run polls without
 * blocking and yields between empty polls. It maps each modify event's file name back to a watched
 * File by name or, with notifyAllChanges set, to a path under the watched folder. stopAllWatching
 * sets the flag the loop checks and cancels every registered key.
 */
package com.ixnebex.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rma.util.RMAIO;

public class FileWatcher extends Thread {
	/**
	 * Checked on each pass of the run loop and set by stopAllWatching from another thread.
	 */
	private AtomicBoolean stopped = new AtomicBoolean(false);

	private List<FileChangedListener> listeners = new ArrayList<FileChangedListener>();
	private List<File> files = new ArrayList<File>();
	/**
	 * Volatile because run sets it on the watcher thread while addFileToWatch reads it on callers'
	 * threads.
	 */
	private volatile WatchService watchService;
	/**
	 * Holds one key per watched folder, so files sharing a folder register it only once.
	 */
	private Map<Path, WatchKey> watchKeys = new HashMap<Path, WatchKey>();
	private boolean notifyAllChanges;

	public FileWatcher(final File... filesToWatch) {
		super();
		// A null array is allowed and watches nothing until files are added.
		if (filesToWatch != null) {
			for (int i = 0; i < filesToWatch.length; ++i) {
				addFileToWatch(filesToWatch[i]);
			}
		}
	}

	public FileWatcher(final List<File> filesToWatch) {
		super();
		if (filesToWatch != null) {
			for (int i = 0; i < filesToWatch.size(); ++i) {
				addFileToWatch(filesToWatch.get(i));
			}
		}
	}

	/**
	 * @param b -
	 *            when set to true changes to files other than the files
	 *            added are reported to listeners; the full path of the
	 *            changed file is given when only one folder is watched.
	 */
	public void setNotifyOfAllChanges(boolean b) {
		this.notifyAllChanges = b;
	}

	public boolean isStopped() {
		return stopped.get();
	}

	public void stopAllWatching() {
		stopped.set(true);
		Collection<WatchKey> keys = watchKeys.values();
		for (WatchKey key : keys) {
			key.cancel();
		}
	}

	public void addFileToWatch(final File fileToWatch) {
		if (fileToWatch != null) {
			files.add(fileToWatch);
			//---------------------------------------
			//If the file watcher is already running
			//then add the new file to the watcher.
			//-----------------------------------------
			if (this.isAlive() && watchService != null)
			registerParentFolder(fileToWatch);
		}
	}

	private void registerParentFolder(File fileToWatch) {
		if (fileToWatch == null)
			return;

		Path pathToWatch;
		// The parent folder is watched either way, since the service reports changes to entries of
		// a registered directory.
		if (fileToWatch.isDirectory())
			pathToWatch = fileToWatch.toPath().getParent();
		else
			pathToWatch = fileToWatch.toPath().getParent();
		// A folder already in watchKeys is not registered again.
		if (watchKeys.get(pathToWatch) == null) {
			// watch the containing folder so that we
			// can tell when the above files are modified
			System.out.println(
					"FileWatcher:watching folder " + pathToWatch.toString());
			try {
				// Only ENTRY_MODIFY is requested, so created or deleted files are never reported.
				WatchKey key = pathToWatch.register(watchService,
						StandardWatchEventKinds.ENTRY_MODIFY);
				watchKeys.put(pathToWatch, key);
			} catch (IOException e) {
				System.out.println(
						"addFileToWatchService:error registering Watcher for "
								+ pathToWatch + " Error:" + e);
			}
		}
	}

	/**
	 * This only drops the file from name matching; its folder stays registered.
	 */
	public void removeFileToWatch(File fileToWatch) {
		files.remove(fileToWatch);
	}

	public void addFileChangedListener(FileChangedListener l) {
		if (l != null)
			listeners.add(l);
	}

	public void removeFileChangedListener(FileChangedListener l) {
		listeners.remove(l);
	}

	protected void fireFireChanged(File file) {
		FileHolder holder = new FileHolder(file);
		// Listeners are called newest first, each with the same FileHolder.
		for (int i = listeners.size() - 1; i >= 0; --i) {
			listeners.get(i).fileChanged(holder);
		}
	}

	@Override
	public void run() {
		// try-with-resources closes the service whenever the loop ends, by stop or by error.
		try (WatchService service = FileSystems.getDefault()
				.newWatchService();) {
			watchService = service;
			for (int i = 0; i < files.size(); ++i) {
				File fileToWatch = files.get(i);
				registerParentFolder(fileToWatch);
			}

			System.out.println("FileWatcher: watching " + files.size() + " files");
			while (!isStopped()) {

				WatchKey key;
				try {
					// poll returns null at once when no key is signalled, so the loop yields
					// rather than blocks; a closed service throws here and ends the thread.
					key = watchService.poll();
				} catch (Exception ex) {
					System.out.println("FileWatcher:file Watch Service poll failed. Error:" + ex);
					System.out.println("FileWatcher:shutting down FileWatch Service");
					return;
				}
				if (key == null) {
					Thread.yield();
					continue;
				}

				for (WatchEvent<?> event : key.pollEvents()) {
					WatchEvent.Kind<?> kind = event.kind();
					@SuppressWarnings("unchecked")
					WatchEvent<Path> ev = (WatchEvent<Path>) event;
					Path filename = ev.context();
					// OVERFLOW means events may have been lost; it is passed over.
					if (kind == StandardWatchEventKinds.OVERFLOW) {
						Thread.yield();
					} else if (kind == StandardWatchEventKinds.ENTRY_MODIFY) {
						File watchedFile = findWatchedFile(filename.toString());
						if (watchedFile != null) {
							fireFireChanged(watchedFile);
						}
					}
					// reset re-arms the key for later events; false means the folder can no longer
					// be watched, for example after cancel, and this key's remaining events are
					// dropped.
					boolean valid = key.reset();
					if (!valid) {
						break;
					}

				}

				Thread.yield();
			}
			System.out.println("FileWatcher: done watching");
		} catch (Throwable e) {
			// Anything thrown by registration or by a listener ends the watcher and is only
			// printed.
			System.out.println("FileWatcher:Exception " + e);
		}  
	}

	/** Return the file added if the endName of the file is the same
	 * as the file that changed.
	 * 
	 */
	private File findWatchedFile(String fileNameThatChanged) {
		if (fileNameThatChanged == null)
			return null;

		// Every modified name is reported here: with the single folder D:/temp and the name
		// output.txt, the name is joined to the folder by RMAIO.concatPath; with several folders
		// only the bare name is returned.
		if (notifyAllChanges) {

			if (watchKeys.size() == 1) {
				Path path = watchKeys.keySet().iterator().next();
				return new File(RMAIO.concatPath(path.toString(), fileNameThatChanged));
			} else {  // the full path is only known with a single parent folder.
			return new File(fileNameThatChanged);
			}
		} else {
			// Otherwise the event's bare name is compared with each added file's name, and the
			// first added file with that name is returned.
			for (int i = 0; i < files.size(); ++i) {
				String filename = fileNameThatChanged.toString();
				if (filename.equals(files.get(i).getName())) {
					return files.get(i);
				}
			}
		}
		return null;

	}

	/**
	 * Demo that prints every modify in the folder of the two files.
	 */
	public static void main(String[] args) {
		FileWatcher watcher = new FileWatcher(new File("D:/temp/test.txt"),
				new File("D:/temp/output.txt"));
		watcher.setNotifyOfAllChanges(true);
		watcher.addFileChangedListener(new ConsoleChangeListener());
		watcher.start();
	}
}
