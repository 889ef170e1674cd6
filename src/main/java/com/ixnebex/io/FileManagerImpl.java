/*
 * Process-wide file manager held as one eagerly created instance. getFile resolves each name to an
 * absolute path and keeps an RmaFile per path in a SoftHashMap, so repeated lookups share one
 * object. The FileOpener methods, lockFile and getUserPreferencesFile all resolve through getFile.
 * Directory copying walks the tree recursively, keeping running counts in one-element arrays and
 * reporting through an optional callback. File listeners go to a FileMonitor that is created on
 * the first addFileListener call.
 */
package com.ixnebex.io;

import hec.io.FileLock;
import hec.io.Identifier;
import hec.lang.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileSystemView;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;
import rma.util.SoftHashMap;

public class FileManagerImpl implements FileManager {

    /**
     * The constructor is private, so this instance, reached through getFileManager, is the only
     * one.
     */
    private static FileManager instance = new FileManagerImpl();
    private FileMonitor fileWatcher;
    /**
     * Keyed by the absolute path string produced in getFile.
     */
    private Map fileCache;

    private FileManagerImpl() {
        fileCache = new SoftHashMap();
    }

    public static FileManager getFileManager() {
        return instance;
    }

    public RmaFile getFile(String filename) {
        return getFile(filename, true);
    }

    /**
     * Synchronized so the cache lookup and put below happen as one step, and two threads asking
     * for the same path get the same RmaFile. A null or empty name returns null.
     */
    public synchronized RmaFile getFile(String filename, boolean create) {
        if (filename == null || filename.length() == 0) {
            return null;
        }

        if (Logger.canDebug("FileManager")) {
            System.out.println("getFile:" + filename);
        }

        //ensure unique absolute path
        filename = resolveAbsolutePath(filename);

        // getAbsolutePath does not collapse "." or ".." segments, so "/a/./b" and "/a/b" become
        // separate cache entries.
        RmaFile file = (RmaFile) fileCache.get(filename);
        if (file == null) {
            file = new RmaFile(filename);
            fileCache.put(filename, file);
        }
        // Creating only makes the parent directories; the file itself is left for the caller to
        // write.
        if (create && !file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        return file;
    }

    private String resolveAbsolutePath(String filename) {
        File f = new File(filename);
        filename = f.getAbsolutePath();
        return filename;
    }

    /**
     * Checks the disk directly without touching the cache, so no RmaFile is made or stored.
     */
    public boolean fileExists(String filename) {
        if (filename == null || filename.length() == 0) {
            return false;
        }
        File file = new File(filename);
        return file.exists();
    }

    public boolean copyFile(RmaFile src, RmaFile dest) {
        return copyFile((File) src, (File) dest);
    }

    protected boolean copyFile(File src, File dest) {
        return FileCopier.copy(src, dest);
    }

    /**
     * Returns true only when every counted entry was copied. Directories count as entries too. For
     * a tree with two files and a subdirectory holding one file, 4 entries are wanted; if one file
     * fails, 3 are copied and the result is false. copyFinished is called with the copied count
     * even after a cancel.
     */
    public boolean copyDirectory(String source, String dest, FilenameFilter filter, CopyDirProgressCallback callback) {

        //recursive method, so pass these around as arrays because they 
        //will be valid across each and every invocation of the method.
        int[] filesCopied = {0};
        int[] filesWantToCopy = {0};

        copyDirectoryRecursive(source, dest, callback, filesCopied, filesWantToCopy, filter);

        if (callback != null) {
            callback.copyFinished(filesCopied[0]);
        }

        System.out.println("copyDirectory:copied " + filesCopied[0] + " from " + source + " should have copied " + filesWantToCopy[0]);

        return (filesWantToCopy[0] == filesCopied[0]);
    }

    /**
     * Returns false when src and dest match, when src is not a directory, or when a cancel or a
     * failed subdirectory ends the walk. The false value travels up through each recursive level.
     */
    private boolean copyDirectoryRecursive(String src, String dest, CopyDirProgressCallback callback, int[] copiedCount, int[] wantToCopy, FilenameFilter filter) {

        if (src.equals(dest)) {
            return false;
        }

        File srcDir = new File(src);
        File destDir = new File(dest);

        if (srcDir.equals(destDir)) {
            System.out.println("copyDirectory:src and dest are the same");
            return false;
        }

        if (!srcDir.isDirectory()) {
            System.out.println("copyDirectory: " + src + " is not a directory");
            return false;
        }

        System.out.println("copyDirectory:src=" + srcDir.getPath() + " dest=" + destDir.getPath());

        File[] files = srcDir.listFiles();
        if (files == null) {
            System.out.println("copyDirectory: src dir " + srcDir.getAbsolutePath() + " is empty");
            return true;
        }

        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            String destFileName = (destDir + RmaFile.separator + fileName);

            // A filter here excludes: names it accepts are skipped. It is called with the
            // destination directory, not the source one.
            if (filter != null && filter.accept(destDir, fileName)) {
                continue;
            }
            RmaFile destFile = new RmaFile(destFileName);
            // Counted before the type check, so both directories and files add to the wanted
            // total.
            wantToCopy[0]++;
            if (files[i].isDirectory()) {
                //is a dir
                if (!destFile.exists()) {
                    // If mkdirs fails, the directory stays counted as wanted but not copied, and
                    // its contents are neither visited nor counted.
                    if (destFile.mkdirs()) {
                        copiedCount[0]++;
                        if (!copyDirectoryRecursive(files[i].getPath(), destFileName, callback, copiedCount, wantToCopy, filter)) {
                            return false;
                        }
                    }
                } else {
                    // An existing destination directory counts as copied, and its source contents
                    // are copied into it.
                    copiedCount[0]++;
                    if (!copyDirectoryRecursive(files[i].getPath(), destFileName, callback, copiedCount, wantToCopy, filter)) {
                        return false;
                    }
                }
            } else {
                //it is a file
                if (copyFile(files[i], destFile)) {
                    copiedCount[0]++;
                    if (callback != null) {
                        // Notifies on the first copied entry and on each multiple of
                        // getNotifyCount, which must not be zero because % would throw. The check
                        // runs only after a file copy, so a multiple reached by counting a
                        // directory is passed over.
                        if ((copiedCount[0] % callback.getNotifyCount() == 0) || copiedCount[0] == 1) {
                            callback.fileCopied(copiedCount[0]);
                            // Cancellation is polled only at notification points, so up to
                            // getNotifyCount further files may be copied after a cancel request.
                            if (callback.copyCanceled()) {
                                System.out.println("copyDirectory:copy canceled;");
                                return false;
                            }
                        }
                    }
                } else {
                    // A failed file is logged and the loop moves on; the shortfall appears only in
                    // copyDirectory's count comparison.
                    System.out.println("copyDirectory:failed to copy " + files[i] + " to " + destFile);
                }
            }
        }
        return true;
    }

    /**
     * Counts files and directories at every depth. A directory holding a.txt and sub/, with sub/
     * holding b.txt, gives 3. A missing path or a plain file gives 0.
     */
    public int getFileCount(String dirname) {
        File dir = new File(dirname);
        int count = 0;
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return count;
            }
            for (int i = 0; i < files.length; i++) {
                count++;
                if (files[i].isDirectory()) {
                    count += getFileCount(files[i].getPath());
                }
            }
        }
        return count;
    }

    public List<String> list(String directory, FilenameFilter filter) {
        return list(directory, filter, false);
    }

    /**
     * Returns absolute paths, and an empty list for a null or missing path. When recursing, every
     * subdirectory is descended and the filter applies only to files. Otherwise listFiles(filter)
     * applies the filter to both files and directories, and nothing below the top level is listed.
     */
    public List<String> list(String path, FilenameFilter filter, boolean recurse) {
        List<String> names = new ArrayList<String>();
        if (path == null) {
            return names;
        }
        File file = new File(path);

        if (file.exists()) {
            if (recurse) {
                String[] files = file.list();
                if (files == null) {
                    return names;
                }
                for (int i = 0; i < files.length; i++) {
                    File dirRoot = new File(path, files[i]);
                    //recurse
                    if (dirRoot.isDirectory()) {
                        names.addAll(list(dirRoot.getAbsolutePath(), filter, recurse));
                    } else {
                        //we found a file
                        if (filter == null || filter.accept(dirRoot.getParentFile(), dirRoot.getName())) {
                            names.add(dirRoot.getAbsolutePath());
                        }
                    }

                }
            } else {
                File[] files = file.listFiles(filter);

                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        names.add(files[i].getAbsolutePath());
                    }
                }
            }

        }
        return names;
    }

    /**
     * Returns true if the directory already exists. If the path names an existing plain file,
     * mkdirs fails and false is returned.
     */
    public boolean createDirectory(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        //already exists, so no need to create
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * Goes through getFile, so missing parent directories of the preferences file are created as a
     * side effect.
     */
    public RmaFile getUserPreferencesFile(String preferencesFile) {
        if (preferencesFile == null) {
            return null;
        }

        String fs;

        if (RMAIO.getOSType() == 0) {
            fs = System.getProperty("user.home") + APPLICATION_DATA;
        } else {
            fs = System.getProperty("user.home") + RmaFile.separator;
        }
        preferencesFile = fs + preferencesFile;


        return getFile(preferencesFile);
    }

    /**
     * The monitor is created under the lock so concurrent first calls share one FileMonitor. Null
     * arguments are ignored.
     */
    public void addFileListener(RmaFile file, FileListener listener) {
        if (file == null || listener == null) {
            return;
        }
        synchronized (this) {
            if (fileWatcher == null) {
                fileWatcher = new FileMonitor(5000L);
            }
            fileWatcher.addFile(file, listener);
        }
    }

    /**
     * Does nothing if no listener was ever added, because no monitor exists yet.
     */
    public void removeFileListener(RmaFile file, FileListener listener) {
        if (fileWatcher == null) {
            return;
        }
        fileWatcher.removeListener(file, listener);
    }

    public void updateFileTime(RmaFile fn, long lastedited) {
        if (fileWatcher == null) {
            return;
        }

        fileWatcher.updateLastModified(fn, lastedited);
    }

    /**
     * Deletes depth-first, ignoring failures on individual entries. The result reflects only the
     * final delete of dir, which fails if anything remains inside it. A plain file is simply
     * deleted.
     */
    public boolean deleteDirectory(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (dir.delete());
    }

    //file opener implementation
    public hec.io.Identifier openFile(Identifier identifier, boolean writable) {
        // getFile runs with create set to true, so missing parent directories are made even though
        // only existing files are returned. The writable flag is not consulted.
        RmaFile file = getFile(identifier.getPath());
        if (file != null && file.exists()) {
            identifier.setFile(file);
            return identifier;
        }

        return null;
    }

    /**
     * Returns null for a path that already exists. Otherwise it binds the RmaFile to the
     * identifier without creating the file, though parent directories are made.
     */
    public Identifier createFile(Identifier identifier) {
        RmaFile file = getFile(identifier.getPath());
        //if already exists return null;
        if (file.exists()) {
            return null;
        }
        identifier.setFile(file);
        return identifier;
    }

    /**
     * Locking goes through the cached RmaFile, so lockFile and unlockFile on the same path act on
     * one object.
     */
    public boolean lockFile(Identifier identifier, FileLock lock) {
        RmaFile file = getFile(identifier.getPath());
        return file.lockFile(lock);
    }

    public boolean unlockFile(Identifier identifier, FileLock lock) {
        RmaFile file = getFile(identifier.getPath());
        return file.unlockFile(lock);
    }

    /**
     * The single pattern is wrapped in a one-element array for RMAFilenameFilter, and listing is
     * not recursive.
     */
    public List<String> getFileList(String dir, String pattern) {
        return list(dir, new RMAFilenameFilter(new String[]{pattern}));
    }

    public List<Identifier> getFileList(String dir, String pattern, boolean recurse) {
        List<String> names = list(dir, new RMAFilenameFilter(new String[]{pattern}), recurse);
        return toIdentifiers(names);

    }

    /**
     * Each path becomes an Identifier initialised from its File and named after the last path
     * component.
     */
    private List<Identifier> toIdentifiers(List<String> paths) {
        List<Identifier> retval = new ArrayList<Identifier>();
        int cnt = paths.size();
        Identifier identifier;
        File file;
        String path;
        for (int i = 0; i < cnt; i++) {
            path = paths.get(i);
            identifier = new Identifier(path);
            file = new File(path);
            identifier.initToFile(file);
            identifier.setName(file.getName());
            retval.add(identifier);
        }
        return retval;
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove roots.
     */
    public List getDriveList() {
        File[] files = FileSystemView.getFileSystemView().getRoots();
        List retval = Arrays.asList(files);
        return retval;
    }
}
