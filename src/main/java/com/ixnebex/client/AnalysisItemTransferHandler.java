/*
 * Lets the analysis tree export its selected node by drag or clipboard. createTransferable accepts
 * only the tree given to the constructor and takes its selected node. When that node is an
 * AnalysisNode whose manager is also a MapObjectInterface, it wraps the manager in a ManagerInfo.
 * Any other case yields null, so nothing is exported. The other overrides defer to
 * TransferHandler.
 */
package com.ixnebex.client;

import com.ixnebex.model.Manager;
import com.ixnebex.ui.AnalysisNode;
import com.ixnebex.ui.AnalysisTree;

import hec.map.MapObjectInterface;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.MutableTreeNode;

/**
 * The transfer handler used for the manager tree panel 
 * 
 */
public class AnalysisItemTransferHandler
	extends TransferHandler
{
	AnalysisTree _tree;
	
	public AnalysisItemTransferHandler(AnalysisTree tree)
	{
		this._tree = tree;
	}
	
	protected Transferable createTransferable(JComponent c)
	{
		// Components other than the tree this handler was built for export nothing.
		if (c != _tree)
			return null;
		
		MutableTreeNode node = _tree.getSelectedNode();
		if (node instanceof AnalysisNode)
		{
			return managerTransferable( (AnalysisNode)node);
		}
		return null;
	}

	private Transferable managerTransferable(AnalysisNode node)
	{
		Manager mgr = node.getManager();
		if (!(mgr instanceof MapObjectInterface))
			return null;
		
		ManagerInfo data = new ManagerInfo(mgr);
		if (data == null)
			return null;
		return data;
	}

	public void exportAsDrag(JComponent component, InputEvent event, int action)
	{
		super.exportAsDrag(component, event, action);
	}

	protected void exportDone(JComponent component, Transferable transferable, int action)
	{
		super.exportDone(component, transferable, action);
	}

	public void exportToClipboard(JComponent component, Clipboard clipboard, int action)
	{
		super.exportToClipboard(component, clipboard, action);
	}

	/**
	 * Copy is the only source action, so drags and clipboard exports never ask for a move.
	 */
	public int getSourceActions(JComponent component)
	{
		return COPY;
	}

	public Icon getVisualRepresentation(Transferable transferable)
	{
		return super.getVisualRepresentation(transferable);
	}

	public boolean importData(JComponent component, Transferable transferable)
	{
		return super.importData(component, transferable);
	}
	
}
