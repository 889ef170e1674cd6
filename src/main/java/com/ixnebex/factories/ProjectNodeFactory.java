package com.ixnebex.factories;

import com.ixnebex.model.ManagerProxy;
import com.ixnebex.ui.EditorNode;
import com.ixnebex.ui.FileAnalysisNode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * This is a factory built to create tree nodes for project objects.
 * The getProjectNode method takes in an object and a TreeNode parent (if any).
 * It searches a known mapping of objects and their respective nodes, and if it
 * finds a mapping, creates the node and returns it to the calling method.
 *
 */
public class ProjectNodeFactory {

  /**
   * This is stored as a Map. it's key is a Class object ( .class) and it's
   * value is the class of the node within the tree. These nodes can either be
   * manually mapped, or can be provided by the ProjectNodeMappingProvider
   * service loader.
   */
  private static final Map nodeClassMap = new HashMap();
  static {
    nodeClassMap.put(File.class, FileAnalysisNode.class);
    // Service-loaded mappings are added after File, so a provider that maps File replaces the
    // built-in node.
    for(ProjectNodeMappingProvider mapping : ServiceLoader.load(ProjectNodeMappingProvider.class)) {
      nodeClassMap.put(mapping.getObjectClass(), mapping.getProjectNodeClass());
    }
  }

  /**
   * This is the method that generates tree nodes. It takes in an object and a
   * parent tree node, cycles through its object -> node mapping, and if it can
   * find a node for the object, it creates it and returns it.
   *
   * @param userObject Object
   * @param parent TreeNode
   *
   * @return MutableTreeNode
   */
  @SuppressWarnings("unchecked")
  public static MutableTreeNode getProjectNode(Object userObject, TreeNode parent) {
    if (userObject == null) {
      return null;
    }

    //check to see which class is being used as a userObject.
    //each node has a POJO (user Object) instance and that is stored in the
    //Node. This is how the mapping is made.
    Class objectClass = null;
    // A ManagerProxy is looked up by the class name it holds, not by the proxy's own class.
    if (userObject instanceof ManagerProxy) {
      ManagerProxy manager = (ManagerProxy) userObject;
      String className = manager.getClassName();
      if(className == null) {
        return null;
      }
      //find the class
      try {
        objectClass = Class.forName(className);
      }
      catch (ClassNotFoundException ex2) {
        System.out.println("getProjectNode: ClassNotFoundException " + ex2);
        return null;
      }
    }
    else {
      objectClass = userObject.getClass();
    }

    //used the class variable to search for base class if base class not found.
    Class lookupClass = objectClass;

    Object nodeClass = null;

    // see if there is a mapping for this class
    // if not, go up the super class hierarchy
    // look for a node mapping.
    // it is possible that no mapping is found, leaving lookupClass and
    // nodeClass as null values.
    while (lookupClass != null) {
      nodeClass = nodeClassMap.get(lookupClass);
      if (nodeClass != null) {
        break;
      }
      lookupClass = lookupClass.getSuperclass();
    }

    // lookupClass becomes null only when no ancestor has a mapping.
    if (lookupClass == null || !(nodeClass instanceof Class)) {
      return null;
    }

    Class theNodeClass = (Class) nodeClass;

    Object node = null;
    //after loading the node class, make an instance.
    try {
      // The node class needs a public no-argument constructor.
      node = theNodeClass.newInstance();
    } catch (InstantiationException ex1) {
      System.out.println("getProjectNode: Exception creating node " + ex1.getMessage());
      return null;
    }
    catch (Exception ex) {
      System.out.println("getProjectNode:Exception creating node " + ex);
      return null;
    }

    //if this node is an editor node for a manager proxy, set the proxy.
    //if not, just set the object as the userObject
    if (node instanceof EditorNode && userObject instanceof ManagerProxy) {
      ( (EditorNode) node).setManagerProxy( (ManagerProxy) userObject);
    }
    else if (node instanceof MutableTreeNode) {
      ( (MutableTreeNode) node).setUserObject(userObject);
    }

    // Map entries from service providers skip the check in addObjectToNodeMapping, so the node
    // type is checked again here.
    if (!(node instanceof MutableTreeNode)) {
      System.out.println("getProjectNode:Node created for " + lookupClass +
                         " isn't a MutableTreeNode");
      return null;
    }
    MutableTreeNode returnNode = (MutableTreeNode) node;

    return returnNode;
  }

  /**
   * Adds a class to nodeClass mapping for use in getProjectNode
   *
   * @param objectClass Class
   * @param nodeClass Class
   *
   */
  public static void addObjectToNodeMapping(Class objectClass, Class nodeClass) {
    if (objectClass == null || nodeClass == null) {
      return;
    }

    //o.k.  Make sure we do the check here for a valid nodeClass
    //we only add it if it is a MutableTreeNode

    if (!MutableTreeNode.class.isAssignableFrom(nodeClass)) {
      System.out.println("addObjectToNodeMapping:invalid node class " +
                         nodeClass);
      return;
    }

    // Replaces any existing mapping for the same object class.
    nodeClassMap.put(objectClass, nodeClass);
  }

  /**
   * removes a mapping for that object class.
   *
   * @param objectClass Class
   */
  public static void removeObjectToNodeMapping(Class objectClass) {
    nodeClassMap.remove(objectClass);
  }

  /**
   * Interface for a class that automatically provides a project node mapping. Any class registered
   * as a service provider of this interface is automatically added to the ProjectNodeFactory mapping.
   *
   */
  public interface ProjectNodeMappingProvider {
      /**
       * @return the Class of the object to map
       */
      Class getObjectClass();
      /**
       * @return the Class of the node within the project browser that represents getObjectClass
       */
      Class getProjectNodeClass();
  }

}
