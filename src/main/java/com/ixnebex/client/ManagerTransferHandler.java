/*
 * Supplies drag and clipboard data for one BrowserTree. createTransferable wraps the selected node
 * in a MapInfo for map nodes. For editor nodes it builds a ManagerInfo when the manager is a map
 * object or the node has an editor. Only COPY is offered, and the other overrides defer to
 * TransferHandler.
 */
package com.ixnebex.client;

import com.ixnebex.model.Manager;
import com.ixnebex.ui.BrowserTree;
import com.ixnebex.ui.EditorNode;
import com.ixnebex.ui.MapNode;

import hec.map.MapObjectInterface;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.MutableTreeNode;

public class ManagerTransferHandler extends TransferHandler {

	private BrowserTree _tree;
	
	public ManagerTransferHandler(BrowserTree tree) {
		_tree = tree;
	}
	@Override
	protected Transferable createTransferable(JComponent comp)
	{
		// Identity check: only the tree passed to the constructor exports data. For any other
		// component, null means nothing is transferred.
		if(comp != _tree)
			return null;
		
		MutableTreeNode node = _tree.getSelectedNode();
		if(node instanceof MapNode)
			return createMapTransferable((MapNode)node);
		else if(node instanceof EditorNode) 
			return createEditorTransferable((EditorNode)node);
		return null;
	}

	private Transferable createEditorTransferable(EditorNode node)
	{
		ManagerInfo info = null;
		Manager man = node.getManager();
		// An editor node that neither holds a map object nor has an editor yields null, so it
		// cannot be dragged or copied.
		if( man instanceof MapObjectInterface || node.hasEditor()) {
			info = new ManagerInfo(man);
		}
		return info;
	}
	private Transferable createMapTransferable(MapNode node)
	{
		MapInfo info = null;
		MapObjectInterface mapObject = node.getMap();
		info = new MapInfo(mapObject);
		return info;
	}
	

	@Override
	public void exportAsDrag(JComponent arg0, InputEvent arg1, int arg2)
	{
		super.exportAsDrag(arg0, arg1, arg2);
	}

	@Override
	protected void exportDone(JComponent arg0, Transferable arg1, int arg2)
	{
		super.exportDone(arg0, arg1, arg2);
	}

	@Override
	public void exportToClipboard(JComponent arg0, Clipboard arg1, int arg2)
	{
		super.exportToClipboard(arg0, arg1, arg2);
	}

	@Override
	public int getSourceActions(JComponent arg0)
	{
		// Offering only COPY means the source node is never treated as moved away after a drop.
		return TransferHandler.COPY;
	}

	@Override
	public Icon getVisualRepresentation(Transferable arg0)
	{
		return super.getVisualRepresentation(arg0);
	}

	@Override
	public boolean importData(JComponent arg0, Transferable arg1)
	{
		return super.importData(arg0, arg1);
	}
	
}
