package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.BrowserProject;
import com.ixnebex.editors.FilePropertiesEditor;
import com.ixnebex.editors.ProjectEditor;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.map.MapObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import rma.swing.RmaJObjectMenuItem;
import rma.util.RMAIO;

/**
 * Tab showing the project folder as a tree of folders and files. A double click edits a file;
 * the right-click menu edits it or shows its properties. F5 refreshes the tree, as does showing
 * the tab.
 */
public class FilesTab extends JPanel implements ActionListener
{
	private DefaultTreeModel _model;
	private FilesTree _tree;
	/**
	 * Absolute paths of the project's map files; the renderer draws these bold.
	 */
	private Set<String> _mapFilePaths = new HashSet<String>();

	public FilesTab()
	{
		super(new BorderLayout());
		// The tree holds an empty root until fillPanel shows a project.
		_model = new DefaultTreeModel(new DefaultMutableTreeNode());
		_tree = new FilesTree(this, _model);
		_tree.setRootVisible(false);
		_tree.setShowsRootHandles(true);
		// The renderer is given the tab so it can read the map file paths.
		_tree.setCellRenderer(new FilesTreeCellRenderer(this));
		// A JTree shows tooltips only once it is registered with the ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(_tree);
		add(new JScrollPane(_tree), BorderLayout.CENTER);

		_tree.addMouseListener(new FilesTabMouseHandler(this));
		addComponentListener(new FilesTabShownAdapter(this));
		// The F5 binding works whenever the focus is anywhere inside this tab, the tree included.
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
		getActionMap().put("refresh", new RefreshAction(this));
	}

	/**
	 * Shows the folder of the project; no project, or the no-project, leaves the tree empty.
	 */
	public void fillPanel(Project project)
	{
		// Cleared first so the map files of a previous project are no longer drawn bold.
		_mapFilePaths.clear();
		if (project == null || project.isNoProject() || project.getProjectDirectory() == null)
		{
			_model.setRoot(new DefaultMutableTreeNode());
			_tree.setRootVisible(false);
			return;
		}
		List maps = project.getMaps();
		for (int i = 0; i < maps.size(); i++)
		{
			// Each map may name several files; all of them are added to the set.
			_mapFilePaths.addAll(((MapObject)maps.get(i)).getFilenames());
		}
		RmaFile dir = FileManagerImpl.getFileManager().getFile(project.getProjectDirectory(), false);
		FolderNode root = new FolderNode(this, dir);
		// The whole folder tree is read at once, recursively, before the root is shown.
		fillFolder(root, dir);
		_model.setRoot(root);
		_tree.setRootVisible(true);
	}

	/**
	 * Adds the folder's subfolders, then its files, each sorted by name.
	 */
	private void fillFolder(FolderNode node, File dir)
	{
		File[] files = dir.listFiles();
		// listFiles gives null for a folder that can't be read; such a folder shows as empty.
		if (files == null)
			return;
		// Every file here has the same parent, so sorting by path sorts by name. The order, and
		// whether case counts, follow the platform.
		Arrays.sort(files);
		// Pass 0 adds the subfolders and pass 1 adds the files, so folders always come first.
		for (int pass = 0; pass < 2; pass++)
		{
			for (File f : files)
			{
				RmaFile file = FileManagerImpl.getFileManager().getFile(f.getPath(), false);
				if (pass == 0 && f.isDirectory())
				{
					FolderNode folder = new FolderNode(this, file);
					node.add(folder);
					fillFolder(folder, f);
				}
				else if (pass == 1 && !f.isDirectory())
				{
					node.add(new FileNode(this, node, file));
				}
			}
		}
	}

	/**
	 * Opens the file in the editor for its type on the desktop. Folders are left to the tree.
	 */
	public void fileEditAction(RmaFile file)
	{
		// A folder is opened and closed by the tree itself, not here.
		if (file.isDirectory() || !checkExists(file))
			return;
		ProjectEditor editor = BrowserProject.getEditorForFileType(RMAIO.getFileExtension(file.getPath()));
		// A file type with no editor does nothing.
		if (editor == null)
			return;
		editor.setFile(file);
		editor.load();
		// A file that can't be written opens read-only.
		editor.setEditable(file.canWrite());
		// Sized to its text, but no bigger than the desktop.
		editor.pack();
		Dimension desktop = Browser.getBrowserFrame().getDesktop().getSize();
		editor.setSize(Math.min(editor.getWidth(), desktop.width), Math.min(editor.getHeight(), desktop.height));
		// The editor is added on the desktop's default layer.
		Browser.getBrowserFrame().addEditorToDesktop(editor, JLayeredPane.DEFAULT_LAYER.intValue());
	}

	/**
	 * The popup's Edit and Properties items.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The source is always a popup item that carries the file, so the casts hold.
		RmaFile file = (RmaFile)((RmaJObjectMenuItem)e.getSource()).getObject();
		if ("fileEditAction".equals(e.getActionCommand()))
			fileEditAction(file);
		else if ("filePropertiesAction".equals(e.getActionCommand()) && checkExists(file))
			new FilePropertiesEditor(Browser.getBrowserFrame(), file);
	}

	/**
	 * Tells the user when the file is gone (deleted since the tree was filled).
	 */
	private boolean checkExists(RmaFile file)
	{
		if (file.exists())
			return true;
		JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("MissingFile.Text").format(file.getAbsolutePath()),
				BrowserI18n.getI18n("MissingFile.TextTitle").getText(), JOptionPane.WARNING_MESSAGE);
		// The tree is refilled so that the missing file drops out of it.
		fillPanel(Browser.getBrowserFrame().getCurrentProject());
		return false;
	}

	static FilesTree getFilesTree(FilesTab tab)
	{
		return tab._tree;
	}

	static FilesTree getTree(FilesTab tab)
	{
		return tab._tree;
	}

	/**
	 * This is the set itself, which fillPanel clears and refills, so callers see the current
	 * project's maps.
	 */
	static Set<String> getMapFilePaths(FilesTab tab)
	{
		return tab._mapFilePaths;
	}

static class FileNode extends DefaultMutableTreeNode
{
    private RmaFile _file;

    public FileNode(FilesTab tab, FolderNode parent, RmaFile file) 
    {
    	super();
    	filesTab=tab;
        _file = file;
        // The tree shows only the file name; the full path is kept in the RmaFile for tooltips and
        // map matching.
        setUserObject(file.getName());
    }
    
    final FilesTab filesTab;
    
    public String getFilePath()
    {
        return _file.getAbsolutePath();
    }
    
    public RmaFile getFile()
    {
        return _file;
    }
}

/**
 * File System Folder node for the files tree
 * 
 */
static class FolderNode extends DefaultMutableTreeNode
{
    private RmaFile _directory;

    public FolderNode(FilesTab tab, RmaFile file) 
    {
    	super(file.getName());
    	filesTab=tab;
        _directory = file;
        setAllowsChildren(true);
    }
    
    final FilesTab filesTab;

    public String getFolderPath()
    {
        return _directory.getAbsolutePath();
    }
    
    public RmaFile getFile()
    {
        return _directory;
    }

    /**
     * @return False
     * @see javax.swing.tree.TreeNode#isLeaf() 
     */
    public boolean isLeaf()
    {
        // Always false, so a folder shows an expand handle even when it is empty.
        return false;
    }
}
}
