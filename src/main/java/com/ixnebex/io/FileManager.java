/*
 * Declares file services, extending FileOpener. They cover cached file lookup with optional
 * creation of parent directories, existence checks, copying files and directory trees, listing,
 * and creating and deleting directories. They also cover a per-user preferences file and file
 * change listeners. FileManagerImpl implements it and is reached through its static
 * getFileManager.
 */
package com.ixnebex.io;

import hec.appInterface.FileOpener;
import hec.io.Identifier;
import hec.lang.annotation.Scriptable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public interface FileManager extends FileOpener {

    /**
     * Appended to user.home by FileManagerImpl.getUserPreferencesFile only when RMAIO.getOSType()
     * returns 0; other OS types use the plain separator.
     */
    public static final String APPLICATION_DATA = "/Application Data/";

    @Scriptable
    public RmaFile getFile(String file);

    @Scriptable
    public RmaFile getFile(String filename, boolean create);

    @Scriptable
    public boolean fileExists(String filename);

    @Scriptable
    public boolean copyFile(RmaFile src, RmaFile dest);

    @Scriptable
    public boolean copyDirectory(String source, String dest, FilenameFilter filter, CopyDirProgressCallback callback);

    @Scriptable
    public List<String> list(String directory, FilenameFilter filter);

    /**
     * @param recurse if true recursively works its way down.
     */
    @Scriptable
    public List<String> list(String directory, FilenameFilter filter, boolean recurse);

    @Scriptable
    public boolean createDirectory(String path);

    @Scriptable
    public RmaFile getUserPreferencesFile(String preferencesFile);

    @Scriptable
    public void addFileListener(RmaFile file, FileListener listener);

    @Scriptable
    public void removeFileListener(RmaFile file, FileListener listener);

    @Scriptable
    public void updateFileTime(RmaFile fn, long lastedited);

    @Scriptable
    public boolean deleteDirectory(File dir);

    @Scriptable
    public int getFileCount(String dirname);

    /**
     * FileManagerImpl passes extensions as one pattern to RMAFilenameFilter and wraps each
     * matching path in an Identifier.
     */
    public List<Identifier> getFileList(String dir, String extensions, boolean recurseFlag);
}
