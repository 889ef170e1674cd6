/*
 * Tree node that holds one stream alignment and labels itself with the localized
 * "StreamAlignment.Information" text, a colon and the alignment's string form; getContent returns
 * that alignment, and selecting the node does nothing.
 */
package com.ixnebex.ui;

import hec.map.streamAlignment.StreamAlignmentIfc;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import com.ixnebex.model.ProjectI18n;

public class AlignmentContentNode extends DefaultMutableTreeNode implements ContentTreeNode, IconNode{

	public AlignmentContentNode(StreamAlignmentIfc alignment) {
		super(ProjectI18n.getI18n("StreamAlignment.Information").getText() + ":" + alignment);
		_alignment = alignment;
	}
	
	@Override
	public Object getContent() {
		return _alignment;
	}
	
	@Override
	public void nodeSelected(TreeSelectionEvent e) {
		//nothing there yet
	}
	
	@Override
	public Icon getIcon(){
		return _icon;
	}
	
	private static Icon _icon = ProjectI18n.getI18n("StreamAlignment.Information").getIcon();

	private StreamAlignmentIfc _alignment;

}
