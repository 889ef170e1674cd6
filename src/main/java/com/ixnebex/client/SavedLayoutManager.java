/*
 * Manages named window layouts stored as XML files in a layouts folder under the current project's
 * directory. loadLayoutList must run first, since it sets the project every path is built from and
 * fills the in-memory list of bare file names; create, delete and rename then keep that list in
 * step with the disk and notify the registered listeners.
 */
package com.ixnebex.client;

import com.ixnebex.event.LayoutManagerListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;
import rma.util.WildCardFileFilter;

// Referenced classes of package com.ixnebex.client:
//            BrowserFrame, Layout, Localizer

public class SavedLayoutManager
{

    public SavedLayoutManager(BrowserFrame frame)
    {
        layoutNames = new ArrayList<>();
        listeners = new ArrayList<>();
        this.frame = frame;
    }

    /**
     * A null frame or project, or a project without a directory, leaves the list empty; otherwise
     * the list is rebuilt from the xml files in the layouts folder, and a null listing also leaves
     * it empty.
     */
    public void loadLayoutList(Project proj)
    {
        project = proj;
        if(frame == null || project == null)
        {
            layoutNames.clear();
            return;
        }
        if(project.getProjectDirectory() == null)
        {
            layoutNames.clear();
            return;
        }
        String layoutDir = getLayoutDirectory();
        System.out.println("loadLayoutList:reading layout list=" + layoutDir);
        RmaFile layoutsDirFile = FileManagerImpl.getFileManager().getFile(layoutDir);
        String layoutFiles[] = layoutsDirFile.list(new WildCardFileFilter("*.xml"));
        if(layoutNames != null)
        {
            layoutNames.clear();
            if(layoutFiles != null)
            {
                for(int i = 0; i < layoutFiles.length; i++)
                {
                    layoutNames.add(layoutFiles[i]);
                }

            }
        }
    }

    /**
     * For example a project directory of /p gives /p/layouts on a system whose separator is a
     * slash; without a project the result is null.
     */
    protected String getLayoutDirectory()
    {
        if(project == null)
            return null;
        return (new StringBuilder(String.valueOf(project.getProjectDirectory()))).append(RmaFile.separator).append("layouts").toString();
    }

    /**
     * Returns a new array, so changes to it do not affect the manager's list.
     */
    public String[] getLayoutFilesList()
    {
        String retval[] = new String[layoutNames.size()];
        return layoutNames.toArray(retval);
    }

    /**
     * The file name is built from the converted user name, and that converted name is what goes
     * into the list, so the list matches the file on disk. Listeners are
     * told only after a successful save.
     */
    public boolean createLayout(String name)
    {
        String filename = (new StringBuilder(String.valueOf(getLayoutDirectory()))).append("/").append(RMAIO.userNameToFileName(name)).toString();
        // The Layout constructor captures the frame's current state, so the saved file holds the
        // layout as it is now.
        boolean ok = (new Layout(frame, filename)).saveLayout();
        if(ok)
        {
            frame.addMessage(Localizer.getI18n("LayoutManager.SavedLayoutMsg").format(filename));
            // Adds the name only when it is not already listed, so saving over an existing layout
            // keeps one entry.
            if(layoutNames.indexOf(RMAIO.userNameToFileName(name)) == -1)
                layoutNames.add(RMAIO.userNameToFileName(name));
            fireLayoutCreated(filename);
        }
        return ok;
    }

    /**
     * A bare name is resolved inside the layouts folder first; null is returned when the file is
     * missing or fails to parse.
     */
    public Layout getLayout(String layout)
    {
        if(!RMAIO.isFullPath(layout))
            layout = getLayoutFilenameFor(layout);
        Layout tmpLayout = new Layout(frame, layout);
        if(tmpLayout.loadLayout())
            return tmpLayout;
        else
            return null;
    }

    public String getLayoutFilenameFor(String name)
    {
        if(name == null)
            return name;
        else
            return (new StringBuilder(String.valueOf(getLayoutDirectory()))).append("/").append(name).toString();
    }

    /**
     * The directory part is dropped first, so a full path or a bare name matches the same entry;
     * only the first matching entry is deleted, and false means no match or a failed delete.
     */
    public boolean deleteLayout(String name)
    {
        if(name == null)
            return false;
        name = RMAIO.getFileFromPath(name);
        for(int i = 0; i < layoutNames.size(); i++)
            if(RMAIO.pathsEqual(layoutNames.get(i), name))
                return deleteLayoutAt(i);

        return false;
    }

    /**
     * The entry leaves the list only after the file is actually deleted, and listeners receive the
     * absolute path.
     */
    private boolean deleteLayoutAt(int index)
    {
        RmaFile layoutFilename = FileManagerImpl.getFileManager().getFile(getLayoutDirectory().concat(RmaFile.separator).concat(layoutNames.get(index)));
        if(layoutFilename.delete())
        {
            String name = layoutNames.remove(index);
            fireLayoutDeleted(layoutFilename.getAbsolutePath());
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Listeners are called from the last added to the first, which also lets a listener remove
     * itself during the call without others being skipped.
     */
    private void fireLayoutDeleted(String name)
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
            listeners.get(i).layoutDeleted(name);

    }

    private void fireLayoutCreated(String name)
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
            listeners.get(i).layoutCreated(name);

    }

    private void fireLayoutRenamed(String oldname, String newname)
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
            listeners.get(i).layoutRenamed(oldname, newname);

    }

    /**
     * Returns the new absolute path, or null when either name is null, no entry matches or the
     * rename fails.
     */
    public String renameLayout(String oldname, String newname)
    {
        if(oldname == null || newname == null)
            return null;
        for(int i = 0; i < layoutNames.size(); i++)
            if(RMAIO.pathsEqual(layoutNames.get(i), oldname))
                return renameLayoutAt(i, newname);

        return null;
    }

    private String renameLayoutAt(int index, String newname)
    {
        String oldFile = getLayoutDirectory().concat(RmaFile.separator).concat(layoutNames.get(index));
        String directory = RMAIO.getDirectoryFromPath(oldFile);
        String extension = RMAIO.getFileExtension(oldFile);
        // The new name is converted the same way as in createLayout and keeps the old file's
        // directory and extension.
        String newFilename = directory.concat(RmaFile.separator).concat(RMAIO.userNameToFileName(newname)).concat(extension);
        RmaFile newFile = FileManagerImpl.getFileManager().getFile(oldFile);
        RmaFile fileNew = FileManagerImpl.getFileManager().getFile(newFilename);
        if(newFile.renameTo(fileNew))
        {
            String filename = fileNew.getAbsolutePath();
            // Replaces the entry at the same index so the list order is kept; listeners get the
            // old full path and the new absolute path.
            layoutNames.set(index, fileNew.getName());
            fireLayoutRenamed(oldFile, filename);
            return filename;
        } else
        {
            return null;
        }
    }

    public void addLayoutManagerListener(LayoutManagerListener listener)
    {
        // A null listener is ignored, but the same listener can be added twice and is then called
        // twice.
        if(listener != null)
            listeners.add(listener);
    }

    public void removeLayoutManagerListener(LayoutManagerListener listener)
    {
        listeners.remove(listener);
    }

    public static final String LAYOUT_EXT = ".xml";
    private BrowserFrame frame;
    private List<String> layoutNames;
    private Project project;
    private List<LayoutManagerListener> listeners;

}
