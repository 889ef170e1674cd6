package com.ixnebex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides Graph functionality to TreeNode2 which supports 0-n parents
 */
public class GraphNode<T> extends TreeNode2<T>
{
    /**
     * Created on the first addParent; null until then.
     */
    private List<GraphNode<T>> parents; 
    
    public GraphNode()
    {
        super();
    }
    
    public GraphNode(T data)
    {
        super(data);
    }
    
    /**
     * Links both ways: the child list through TreeNode2, then the back-reference on the child.
     */
    public void addChild(GraphNode<T> child)
    {
        super.addChild(child);
        child.addParent(this);
    }
    
    public void removeChild(GraphNode<T> child)
    {
        super.removeChild(child);
        child.removeParent(this);
    }
    
    /**
     * Add a parent to the graph node based on the method
     * The proper method for linking parent to child is a method 
     * on the parent which does 
     *    parent.addChild(GraphNode child)
     *     which will then link the child to the parent.
     *     
     * @param parent GraphNode
     */
    protected void addParent(GraphNode<T> parent)
    {
        
        // A null parent is never stored, and a parent already present is not added twice.
        if (parents == null)
        {
            parents = new ArrayList<GraphNode<T>>();
        }
        if (parents.contains(parent))
            return;
        
        if (parent == null)
            return;
        
        parents.add(parent);
        
    }
    
    protected void removeParent(GraphNode<T> parent)
    {
        parents.remove(parent);
    }
    
    public void insertChildAt(int index, GraphNode<T> child)
        throws IndexOutOfBoundsException
    {

        // An index equal to the child count appends through addChild.
        if (index == getNumberOfChildren())
        {
            addChild(child); // at end, just use addChild method

        }
        else
        {
            children.get(index); // throws IndexOutOfBoundsException for an invalid index
            children.add(index,child);
            child.addParent(this);
        }           
        
    }
    
    public void removeChildAt( int index )
        throws IndexOutOfBoundsException
    {
        GraphNode<T> gn = (GraphNode<T>) children.remove(index);
        gn.removeParent(this);
    }
    
    /**
     * Returns the live list once a parent exists; before that a new empty list, so changes to it
     * do not reach the node.
     */
    public List<GraphNode<T>> getParents()
    {
        if (parents == null)
            return new ArrayList<GraphNode<T>>();
        else
            return parents;
    }
        
}
