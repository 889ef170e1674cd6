/*
 * Shows a stream alignment as a node in the browser tree, using the manager held by ManagerNode as
 * its StreamAlignmentContainer. Its stream elements become child content nodes. Its popup menu
 * items report back to actionPerformed, which picks the action by the item's command string.
 * Reversing all streams and loading another alignment file both change the container, mark it
 * modified and repaint the map schematics that contain it. The node icon is loaded on first
 * request and cached in a field.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.editors.DataEditor;
import com.ixnebex.event.ModifiableListener;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.StreamAlignmentContainer;
import com.ixnebex.ui.action.StreamsReportAction;

import hec.model.StreamElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import rma.swing.RmaImage;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * Represents a Stream Alignment in the Browser's tree.
 */
public class StreamAlignmentNode extends ManagerNode
	implements EditorNode, PopupMenuTreeNode, HasContentNode,
			   IconNode, ModifiableListener, ActionListener {
	
	/** The icon for this node. */
	private Icon _reachIcon;

	
	/**
	 * Creates a new StreamAlignmentNode with no StreamAlignmentContainer and
	 * the default label.
	 */
	public StreamAlignmentNode() {
		// Only the label is set here; getContentNodes and reverseAllStreamsAction handle a null
		// manager by returning early.
		super(ProjectI18n.getI18n("StreamAlignment.Information").getText());
	}
	
	
	/**
	 * Gets the nodes's stream alignment.
	 *
	 * @return the nodes's stream alignment.
	 */
	public StreamAlignmentContainer getStreamAlignment() {
		// The cast throws ClassCastException if the manager is some other type, and returns null
		// when no manager is set.
		return (StreamAlignmentContainer) getManager();
	}
	
	
	public DataEditor getEditor() {
		// TODO Implement this method
		System.out.println("getEditor: TODO Implement me");
		return null;
	}
	
	
	/**
	 * Builds a new list on every call, with one StreamElementContentNode per element in container
	 * order; for example, three elements give three nodes, and no manager gives an empty list.
	 */
	public List getContentNodes() {
		StreamAlignmentContainer sa = (StreamAlignmentContainer) getManager();
		
		if (sa == null)
			return new ArrayList();

		List elements = sa.getElementVector();
		List nodes = new ArrayList();
		
		for (int i = 0; i < elements.size(); i++)
			nodes.add(new StreamElementContentNode((StreamElement) elements.get(i)));

		return nodes;
	}
	
	
	/**
	 * The items are added after the inherited ones in this order: reverse, separator, load,
	 * import, export, report.
	 */
	protected JPopupMenu buildPopupMenu() {
		JPopupMenu popupMenu = super.buildPopupMenu();
		JMenuItem menuItem;

		menuItem = BrowserI18n.getI18n("StreamAlignment.ReverseAllStreams").
						createMenuItem();
		// These command strings must match the ones compared in actionPerformed, or the click
		// falls through to the superclass.
		menuItem.setActionCommand("reverseAllStreams");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		
		popupMenu.addSeparator();
		
		menuItem = BrowserI18n.getI18n("StreamAlign.LoadFile").createMenuItem();
		menuItem.setActionCommand("loadFile");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		
		menuItem = BrowserI18n.getI18n("StreamAlign.ImportFile").createMenuItem();
		menuItem.setActionCommand("importFile");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		
		menuItem = BrowserI18n.getI18n("StreamAlign.ExportFile").createMenuItem();
		menuItem.setActionCommand("exportFile");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		
		// The report action is bound to the manager proxy and handles its own clicks, so it never
		// reaches actionPerformed here.
		popupMenu.add(new StreamsReportAction(getManagerProxy()));
		
		return popupMenu;

	}
	
	
	/**
	 * Menu items whose command is not recognised, and sources that are not menu items, go to the
	 * superclass so the inherited menu entries keep working.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		Object src = actionEvent.getSource();

		if (src instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem)src;

			if ("reverseAllStreams".equals(
				menuItem.getActionCommand()))
				reverseAllStreamsAction();
					
			else if ("loadFile".equals(
				menuItem.getActionCommand()))
				loadStreamAlignmentFile();
					
			else if ("exportFile".equals(
				menuItem.getActionCommand()))
				exportStreamAlignment();
					
			else if ("importFile".equals(
				menuItem.getActionCommand()))
				importFile();
					
			else
				super.actionPerformed(actionEvent);
		}
		else
			super.actionPerformed(actionEvent);
	}
	
	
	protected void importFile() {
		Browser.getBrowserFrame().importStreamAlignmentAction();
	}
	
	
	private void exportStreamAlignment() {
		Browser.getBrowserFrame().exportStreamAlignmentAction();
	}

	
	private void loadStreamAlignmentFile() {
		StreamAlignmentContainer alignment = getStreamAlignment();

		// The user is asked to confirm only when the alignment already has nodes; any answer but
		// Yes leaves it untouched.
		if (alignment.getNodeVector().size() > 0) {
			String messageTitle = BrowserI18n.getI18n("StreamAlign.LoadFile.Msg.Title").getText();
			String message = BrowserI18n.getI18n("StreamAlign.LoadFile.Msg").getText();
			int reallyLoad = JOptionPane.showConfirmDialog(
				Browser.getBrowserFrame(),
				message,
				messageTitle,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

			if (reallyLoad != JOptionPane.YES_OPTION)
				return;
		}

		JFileChooser chooser = Browser.getBrowserFrame().getFileChooser(
			Browser.getBrowserFrame().getCurrentProject().
				getProjectDirectory());
		chooser.addChoosableFileFilter(new RMAFilenameFilter("align",
			"Stream Alignment Files"));

		if (chooser.showOpenDialog(Browser.getBrowserFrame()) !=
			JFileChooser.APPROVE_OPTION)
			return;

		File file = chooser.getSelectedFile();

		// A null selection ends the load with nothing changed.
		if (file == null)
			return;

		String selectedFile = file.getAbsolutePath();

		// If the user picks the alignment's own file, the load stops, since it would only read and
		// rewrite that same file.
		if (RMAIO.pathsEqual(selectedFile,
			alignment.getFile().getAbsolutePath()))
			return;

		// read the selected file's data, then save it into the alignment's own file
		RmaFile originalFile = alignment.getFile();

		// The file is swapped temporarily so readData pulls from the chosen file, then restored so
		// saveData writes into the alignment's own file. Keep this order: saving before restoring
		// would overwrite the source file instead.
		// The file brings its streams; the alignment keeps its own name and description.
		String name = alignment.getName();
		String description = alignment.getDescription();
		alignment.setFile(FileManagerImpl.getFileManager().getFile(selectedFile));
		alignment.readData();
		alignment.setName(name);
		alignment.setDescription(description);
		alignment.setModified(true);
		alignment.setFile(originalFile);
		alignment.saveData();

		// The maps are repainted after the save so that they draw the newly loaded streams.
		List mapContainers = Browser.getBrowserFrame().getMapSchematicsContainingManager(alignment);

		for (int i = 0; i < mapContainers.size(); i++) {
			MapSchematic map = (MapSchematic) mapContainers.get(i);

			map.paintMap();
		}
	}
	
	
	/**
	 * The action performed when the 'This action reverses all streams in this 
	 * StreamAlignment' option is selected.
	 */
	public void reverseAllStreamsAction() {
		// With no container there is nothing to reverse, so the user is not asked.
		StreamAlignmentContainer sa = (StreamAlignmentContainer) getManager();
		if (sa == null) return; 

		// ask the user for confirmation
		String messageStr = 
			BrowserI18n.getI18n("StreamAlignment.ReverseAllStreams.Msg").getText();
		String messageTitle = 
			BrowserI18n.getI18n("StreamAlignment.ReverseAllStreams.Msg.Title").getText();
		int selected = JOptionPane.showConfirmDialog(
			Browser.getBrowserFrame(),
			messageStr,
			messageTitle,
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		// Closing the dialog returns CLOSED_OPTION, which is not YES_OPTION, so it cancels the
		// reversal just as No does.
		if (selected != JOptionPane.YES_OPTION ) return;

		List elements = sa.getElementVector();
		int size = elements.size();
		// Each element reverses itself in place; the list size is read once before the loop.
		for (int i=0; i<size; i++) 
			((StreamElement)elements.get(i)).reverseDirection();

		// The change is only flagged as modified and is not saved here, unlike the load path,
		// which calls saveData.
		sa.setModified(true);

		// paint all StreamAlignmentGlyphs
		List schems = 
			Browser.getBrowserFrame().getMapSchematicsContainingManager(sa);
		// Each schematic is repainted through its map panel so that its glyphs show the new
		// directions.
		for (int i=0; i<schems.size(); i++)	{
			((MapSchematic)schems.get(i)).getMapPanel().paintMap();
		}
	}
	

	/**
	 * Icon implementation
	 */
	public Icon getIcon() {
		// The image is loaded on the first call and cached in the field; later calls reuse it.
		if (_reachIcon == null)
			_reachIcon = RmaImage.getImageIcon("Images/streamAlignment.gif");

		return _reachIcon;
	}
	
	
	/**
	 * Returns false. StreamAlignments do not report.
	 */
	public boolean canDisplayReport() {
		// Always false, whatever the container holds.
		return false;
	}
}
