package com.ixnebex.client;

import com.ixnebex.editors.ProjectEditor;
import com.ixnebex.editors.TextEditor;
import com.ixnebex.event.ProjectManagerListener;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.NewStreamAlignmentFactory;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.Project;
import com.ixnebex.model.StreamAlignmentContainer;
import com.ixnebex.ui.DefaultContainerNode;
import com.ixnebex.ui.MapContainerNode;
import com.ixnebex.ui.ProjectTreeNode;
import com.ixnebex.ui.StreamAlignmentContainerNode;
import com.ixnebex.ui.StreamAlignmentNode;

import hec.map.MapIdentifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.MutableTreeNode;

import rma.util.RMAIO;

/**
 * A Class to represent a Browser project.
 */
public class BrowserProject extends Project {

    /**
     * Class name of the editor used when neither the current project nor the no-project fallback
     * maps a file type to an editor.
     */
    static final String defaultEditorClass;

    /**
     * Maps a file type to an editor class name; editorForFileType returns null for a type with no
     * entry.
     */
    private Map editorMap = new HashMap();

    /**
     * Most recent layout first; addLayout caps its length at getMaxLayoutListSize().
     */
    private List<String> layoutList = new ArrayList<String>();

    static {
        // The static block runs once per class load, so the stream alignment node mapping is
        // registered before any instance builds its tree.
        System.out.println("BrowserProject:adding mapping for Streamalignment");
        ProjectNodeFactory.addObjectToNodeMapping(
                StreamAlignmentContainer.class, StreamAlignmentNode.class);
        defaultEditorClass = TextEditor.class.getName();
    }

    public BrowserProject() {
    }

    /**
     * The default name of this project.
     *
     * @return the browser's default project name, or the superclass default
     *         if there is no browser
     */
    @Override
    protected String getDefaultName() {
        return Browser.getBrowser() != null ? Browser.getBrowser()
                .getDefaultProjectName() : super.getDefaultName();
    }

    /**
     * Creates a project for the given project file.
     */
    public BrowserProject(final RmaFile projectFile) {
        super(null, projectFile);
    }

    /**
     * Adds the map and stream alignment container nodes.
     */
    @Override
    protected void addContainerNodes() {
        setMapContainer(new MapContainerNode());
        addContainer(new StreamAlignmentContainerNode(this));
    }

    /**
     * Returns the project's manager list.
     */
    @Override
    public List getManagerMaps() {
        return getManagerList();
    }

    /**
     * Falls back to the no-project editor map when no project is open, then to defaultEditorClass.
     * May return null if the class cannot be loaded or instantiated.
     */
    public static ProjectEditor getEditorForFileType(final String type) {
        Project project = getCurrentProject();
        String className = null;
        if (project == null) {
            className = getNoProject().editorForFileType(type);
        } else {
            className = project.editorForFileType(type);
        }
        if (className == null) {
            className = defaultEditorClass;
        }
        return createEditorInstance(className);
    }

    /**
     * Return the class name of the editor for file types contained in this
     * project.
     */
    @Override
    public String editorForFileType(final String type) {
        return (String) editorMap.get(type);
    }

    /*
     * Create an instance of the specified class
     */
    private static ProjectEditor createEditorInstance(final String className) {
        // Reflectively get the class for the specified name
        Class editorClass = null;
        ProjectEditor editor = null;
        try {
            editorClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            System.out.println("createEditor:Failed to find class " + className
                    + e);
            return null;
        }

        // Create an new instance of the class
        try {
            // Needs a public no-argument constructor; a class that is not a ProjectEditor throws
            // ClassCastException here, which is not caught.
            editor = (ProjectEditor) editorClass.newInstance();
        } catch (IllegalAccessException e) {
            System.out.println("createEditor:Error creating editor class "
                    + className + " Error:" + e);
        } catch (InstantiationException e) {
            System.out.println("createEditor: Error creating editor class "
                    + className + " Error:" + e.getCause());
        } catch (ExceptionInInitializerError e) {
            System.out.println("createEditor:Error creating editor class "
                    + className + " Error:" + e);
        }
        return editor;
    }

    /**
     * Progress is pushed to the browser frame on the event dispatch thread, and without a frame it
     * goes to the superclass.
     */
    @Override
    protected void setProgress(final int value) {
        if (Browser.getBrowserFrame() != null) {
            Runnable runnable = new ProgressUpdateTask(this, value);

            // if current thread is EDT then run directly, otherwise
            // queue it in the EDT
            if (SwingUtilities.isEventDispatchThread()) {
                // Running directly avoids invokeAndWait, which throws an Error when called from
                // the event dispatch thread itself.
                runnable.run();
            } else {
                try {
                    // Blocks the caller until the display has been updated, so progress never runs
                    // ahead of the screen.
                    SwingUtilities.invokeAndWait(runnable);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            super.setProgress(value);
        }
    }

    /**
     * Ask the user for a file location.
     *
     * @param title
     *            The title of the dialog.
     * @return File The RmaFile, or null if there is no browser frame.
     */
    @Override
    protected RmaFile askUserForFile(final String title,
            final String projectDir) {
        if (Browser.getBrowserFrame() != null) {
            return Browser.getBrowserFrame().askUserForFile(title,
                    projectDir, getProjectDirectory());
        } else {
            return null;
        }
    }

    /**
     * Prompt the user with a message that the specified map is already loaded.
     * If the browser frame is visible a dialog is shown, otherwise the
     * superclass handles the message.
     */
    @Override
    protected void mapAlreadyLoadedMessage(final MapIdentifier mapId) {
        // Without a browser frame the superclass handles the message.
        if (Browser.getBrowserFrame() != null
                && Browser.getBrowserFrame().isVisible()) {
            JOptionPane.showMessageDialog(Browser.getBrowserFrame(), "Map "
                    + mapId.toString() + " is already loaded.");
        } else {
            super.mapAlreadyLoadedMessage(mapId);
        }
    }

    /**
     * Method to retrieve file changed event.
     */
    @Override
    public void fileChanged(final File file) {
        if (file == null) {
            return;
        }
        // Only the file for this project triggers a reload; any other changed file is ignored.
        if (!file.equals(this.getProjectFile())) {
            return;
        }
        // Reloading rebuilds the tree, so it is expanded again afterwards, on the event thread.
        SwingUtilities.invokeLater(() -> {
            super.fileChanged(file);
            Browser.getBrowserFrame().getProjectTree().expandAll();
        });
    }

    /**
     * A method to save the LayoutList to disk in a specified format. <hr>
     *
     * @param out
     *            The writer that will be used to save the configuration file's
     *            contents.
     */
    @Override
    protected void saveLayoutList(final BufferedWriter out) {
        for (int i = 0; i < layoutList.size(); i++) {
            String layout = layoutList.get(i);
            // Written relative to the project so the file still works after the project directory
            // moves; parseProjectFileLine makes it absolute again.
            layout = getRelativePath(layout);
            RMAIO.fout(out, "Layout="
                    + layout);
        }
    }

    /**
     * The layout list is read afresh from the file, like the managers and maps.
     */
    @Override
    public boolean loadProjectFile() {
        layoutList.clear();
        return super.loadProjectFile();
    }

    /**
     * A method to load the LayoutList from the project file. This
     * process should have a counterpart in the <code>saveLayoutList</code>
     * method. <hr>
     *
     * @param line
     * @param in
     * @see #saveLayoutList
     */
    @Override
    protected boolean parseProjectFileLine(final String line,
            final BufferedReader in) throws IOException {
        String type = RMAIO.getType(line, "=");
        String value = RMAIO.getParam(line, "=");

        // The key is matched case-insensitively. A "Layout" line with no value returns false and
        // is not passed on to the superclass.
        if ("Layout".equalsIgnoreCase(type)) {
            if (value != null) {
                layoutList.add(getAbsolutePath(value));
                return true;
            } else {
                return false;
            }
        } else {
            return super.parseProjectFileLine(line, in);
        }
    }

    /**
     * Puts the new layout at the front, once (a layout saved again moves up), and drops at most
     * one oldest entry. For example, with a limit of 5 and 5 entries, adding a sixth removes the
     * last one.
     */
    @Override
    public void addLayout(final String layoutName) {
        // insert new layoutName into layout list
        layoutDeleted(layoutName);
        layoutList.add(0, layoutName);

        // remove last entry, if necessary
        int numLayouts = getMaxLayoutListSize();
        if (layoutList.size() > numLayouts) {
            layoutList.remove(layoutList.size() - 1);
        }

        // let project know something has changed
        setModified(true);
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    @Override
    public List<String> getLayoutList() {
        return (List<String>) ((ArrayList<String>) layoutList).clone();
    }

    /**
     * Removes only the first entry whose path matches, and marks the project modified only when
     * one was found.
     */
    @Override
    public void layoutDeleted(final String layoutName) {
        if (layoutName == null) {
            return;
        }

        for (int i = 0; i < layoutList.size(); i++) {
            String nameMatch = layoutList.get(i);
            if (RMAIO.pathsEqual(nameMatch, layoutName)) {
                layoutList.remove(i);
                setModified(true);
                return;
            }
        }
    }

    /**
     * Replaces only the first path that matches oldName, keeping its place in the recency order.
     */
    @Override
    public void layoutRenamed(final String oldName, final String newName) {
        if (oldName == null || newName == null) {
            return;
        }

        for (int i = 0; i < layoutList.size(); i++) {
            String nameMatch = layoutList.get(i);
            if (RMAIO.pathsEqual(nameMatch, oldName)) {
                layoutList.set(i, newName);
                setModified(true);
                return;
            }
        }
    }

    /**
     * The default factories must be added first, so the stream alignment factory joins them rather
     * than being replaced.
     */
    @Override
    protected void addNewObjectFactories() {
        // create default new object factories
        super.addNewObjectFactories();
        // add any new object factories to join the default ones
        NewObjectFactoryList.addNewObjectFactory(new NewStreamAlignmentFactory());
    }

    public MutableTreeNode getTreeNode(final ProjectTreeNode parentNode) {
        return new ProjectTreeNode(this, parentNode);
    }

    /**
     * Is a project tree node registered as a project manager listener?
     */
    @Override
    protected boolean hasProjectTreeListener() {
        EventListener[] list = _listenerList
                .getListeners(ProjectManagerListener.class);
        for (int i = 0; i < list.length; i++) {
            if (list[i] instanceof ProjectTreeNode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add a container to this Project
     *
     * @param container
     *            ManagerContainer to add
     */
    @Override
    public void addContainer(final ManagerContainer container) {
        // The manager type decides the configuration key. Containers flagged "ignore" in the
        // configuration are silently left out.
        if (container == null) {
            return;
        }
        String type;
        if (container instanceof DefaultContainerNode) {
            type = container.getManagerType();
        } else {
            type = container.getClass().getName();
        }

        boolean ignore = ConfigurationProperties
                .getBoolean(ConfigurationProperties.getPropertyName(type,
                        "ManagerContainer", "ignore"));
        if (!ignore) {
            _containerList.add(container);
        }
    }
}
