package com.ixnebex.ui;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.model.Project;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * this listens and updates itself as events come in.
 */
public class ProjectTreeModel
extends DefaultTreeModel
implements ProjectListener {

	private DefaultMutableTreeNode _root = null;

	/**
	 * create a new ProjectTreeModel which has projectTreeNode as the
	 * first child of the root
	 */
	public ProjectTreeModel(ProjectTreeNode projectTreeNode) {
		// The root is a plain placeholder; the project node is always expected at child index 0.
		super(new DefaultMutableTreeNode("root"));
		_root = (DefaultMutableTreeNode)this.getRoot();
		_root.add(projectTreeNode);
		// Registers statically, so this model receives events for every project and stays
		// registered for the life of the class.
		Project.addStaticProjectListener(this);
	}
	/**
	 * project was opened
	 * add it to the tree
	 */
	public void projectOpened(ProjectEvent event) {
		ProjectTreeNode projectNode = createProjectTreeNode(event.getProject(), null);
		// Assumes the root already has a child; an empty root would make getChildAt throw.
		TreeNode node = _root.getChildAt(0);
		boolean structureChanged=false;
		if (node instanceof ProjectTreeNode){
			ProjectTreeNode ptn = (ProjectTreeNode)node;
			// The "no project" placeholder is replaced; otherwise the new project is appended
			// beside the existing one.
			if(ptn.getProject()==Project.getNoProject()) {
				_root.removeAllChildren();
				structureChanged = true;
			}
		}
		_root.add(projectNode);
		// A removal plus an add cannot be reported as a single insert, so the whole root is
		// refreshed instead.
		if(structureChanged) {
			this.nodeStructureChanged(_root);
		} else {
			int[] childIdx = {_root.getIndex(projectNode)};
			this.nodesWereInserted(_root,childIdx);
		}
	}

	/**
	 * project was closed
	 * remove it from the tree
	 */
	public void projectClosed(ProjectEvent event) {
		
		// After a close the "no project" placeholder is appended only if no project remains.
		ProjectTreeNode projectNode = createProjectTreeNode(Project.getNoProject(), null);
		for(int i=_root.getChildCount()-1;i>=0;i--) {
			TreeNode node = _root.getChildAt(i);
			if (node instanceof ProjectTreeNode){
				ProjectTreeNode ptn = (ProjectTreeNode)node;
				if(ptn.getProject()==event.getProject()) {
					try {
						_root.remove(i);
					} catch (Exception e) {
					}
				}
			}
		}
		if(_root.getChildCount()==0) {
			_root.add(projectNode);
		}
		this.nodeStructureChanged(_root);
	}

	/**
	 * add new child Project
	 */
	public void childProjectOpened(ProjectEvent event) {
		Project parentProject = event.getProject().getParent();
		int nodeCount = _root.getChildCount();
		for(int i=0;i<nodeCount; i++) {
			Object rootChild = _root.getChildAt(i);
			if(rootChild instanceof ProjectTreeNode) {
				ProjectTreeNode projectNode = (ProjectTreeNode)rootChild;
				if(projectNode.getProject()==parentProject) {
					// Rebuilds the whole parent node rather than inserting just the child, then
					// reports a structure change for that subtree.
					projectNode.buildTree();
					this.nodeStructureChanged(projectNode);
				}
			}
		}
	}

	/**
	 * childProjectClosed
	 * nothing is done here
	 */
	public void childProjectClosed(ProjectEvent event) {
	}

	/**
	 * ignore this.
	 * We dont do anything with save
	 */
	public void projectSaved(ProjectEvent event) {
	}

	/**
	 * ignore this
	 * we dont do anything with project loaded
	 */
	public void projectLoaded(ProjectEvent event) {
	}

	/**
	 * creates a new projectTreeNode with which to add to the project.
	 * this method can be overridden to create a different subclass of ProjectTreeNode
	 */
	protected ProjectTreeNode createProjectTreeNode(Project project, MutableTreeNode node) {
		// The null parent is passed straight to the node constructor.
		return new ProjectTreeNode(project, node);

	}
}
