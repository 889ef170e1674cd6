package com.ixnebex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class with tree type convenience methods that don't fit with the current
 * implementations so far. These methods shouldn't be used in methods that have
 * significant performance requirements. It will be better to implement in the
 * tree class.
 * 
 */
public class TreeUtil 
{
    private TreeUtil ()  {}
    
    /**
     * <p>
     * Create a Map for the specified tree that uses the data stored at each
     * node as the hashable key and entry contains the TreeNode object stored
     * at that node.
     * </p>
     * 
     * <p>
     * Note: If there is more than one node with the same data, it is impossible
     * to guarantee what will be stored in the map, the child or parent node. 
     * </p>
     * 
     * @param <T> dataType the nodes in the tree contain.
     * @param top node in the tree.
     * @return an empty map if the graph source is null. A Map of
     *         key->nodeData and value->treeNode where nodeData is unique for all
     *         nodes in the tree. 
     */
    public static<T> Map<T, TreeNode2<T>> createMap (TreeNode2<T> source)
    {
    	// Node data is the key, so data must give stable hashCode and equals values.
    	Map<T,TreeNode2<T>> returnMap = new HashMap<T,TreeNode2<T>>();
    	if (source == null)
    		return returnMap;
    	fillMap(source, returnMap);
    	
    	return returnMap;
    }
    
    /**
     * <p>
     * Adds the data from each node as the key into the map and the curent 
     * TreeNode as the value. The method operates recursively until all children 
     * nodes are traversed. The recursion always occurs depth first.
     * </p>
     * 
     * @param node The node to add. This node is added each time the method is called.
     * @param map the HashMap to add the node data and map data to. The map can
     *        not be null.
     */
    private static<T> void fillMap (TreeNode2<T> node, Map<T, TreeNode2<T>> map)
    {
    	// Later puts overwrite earlier ones for equal data, so with duplicate data the last node
    	// visited in depth-first order wins.
    	map.put(node.getData(), node);

    	List<TreeNode2<T>> children = node.getChildren();
    	// A null child list is treated as a leaf.
    	if (children == null)
    		return;

    	for (int i =0;i<children.size();i++)
    	{
    		TreeNode2<T> child = children.get(i);
    		// This put is repeated by the recursive call, so the entry is the same either way.
    		map.put(child.getData(), child);
    		fillMap(child, map);
    	}
    }

  /**
   * Collect all ancestors for the specified node.
   * 
   * @param <T> datatype inside the node.
   * @param node the node to a list of nonduplicate ancestors for.
   * @return the list of unique node ancestors. The list will be empty if the
   *         graph source is null.
   */
  public static<T> List<GraphNode<T>> getAncestorsFor (GraphNode<T> node)
  {
    List<GraphNode<T>> returnList = new ArrayList<GraphNode<T>>();
    if (node == null)
      return returnList;
    // The start node itself is never added, only its parents and their parents.
    collectAncestors (node, returnList);
    
    return returnList;
  }
  
  /**
   * Checks to see if the the ancestors in the list are present already before
   * adding new nodes. If a node is not present in the list, it is added. The
   * method is recursive.
   * 
   * @param node the graph node to collect ancestor nodes from.
   * @param nodes the list of node ancestors already found.
   */
  private static<T> void collectAncestors(GraphNode<T> node,
                                  List<GraphNode<T>> nodes)
  {
    List<GraphNode<T>> parents = node.getParents();
    for (int i=0; i<parents.size(); i++)
    {
      GraphNode<T> currentNode = parents.get(i);
      // The contains check skips ancestors already found, so a node reached by two paths appears
      // once and a cycle does not recurse forever; it is a linear search, so cost grows with the
      // square of the ancestor count.
      if (!nodes.contains (currentNode))
      {
        nodes.add(currentNode);
        collectAncestors(currentNode, nodes);
      }
    }
  }
}
