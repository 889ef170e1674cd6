package com.ixnebex.factories;

import com.ixnebex.model.ManagerProxy;
import com.ixnebex.ui.AnalysisNode;
import com.ixnebex.ui.FileAnalysisNode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

//
// AnalysisNodeFactory
//
// creates an AnalysisNode based on the Object passed in
// could be a ManagerProxy or File
//

public class AnalysisNodeFactory {
    /**
     * Keys are object classes and values are MutableTreeNode classes. Lookup walks superclasses,
     * so a mapping for a base class also covers its subclasses.
     */
    private static Map objectToNodeClassMap = new HashMap();

    //
    // static initializer populate the map
    //

    static {
        objectToNodeClassMap.put(File.class, FileAnalysisNode.class);
    }

    //
    // getAnalysisNode
    //
    // from the object passed in it will determine the java class of the object
    // and create
    // a MutableTreeNode based on it
    //

    public static MutableTreeNode getAnalysisNode(Object obj, TreeNode parent) {
        if (obj == null) {
            return null;
        }

        Class objClass = null;

        // For a proxy, the node is chosen by the class name it records, not by the proxy's own
        // class. A missing or unloadable class gives null.
        if (obj instanceof ManagerProxy) {
            ManagerProxy proxy = (ManagerProxy) obj;
            String className = proxy.getClassName();

            if (className == null) {
                return null;
            }

            try {
                objClass = Class.forName(className);
            } catch (ClassNotFoundException x) {
                System.out
                        .println("getProjectNode: ClassNotFoundException " + x);
                return null;
            }
        } else {
            objClass = obj.getClass();
        }

        // We traverse the class hierarchy of the obj to find a node class

        Class cl = objClass;
        Object value = null;

        // The walk climbs superclasses only, not interfaces, so a mapping keyed on an interface is
        // never matched.
        while (cl != null) {
            value = objectToNodeClassMap.get(cl);

            if (value != null) {
                break;
            }

            cl = cl.getSuperclass();
        }

        // The loop ends with cl null only when no class in the chain was mapped.
        if (cl == null) {
            System.out.println("getProjectNode:no node found for " + objClass);
            return null;
        }

        if ((value instanceof Class) == false) {
            return null;
        }

        Class nodeClass = (Class) value;

        Object node = null;

        try {
            // Node classes need a public no-argument constructor; any creation failure is logged
            // and gives null.
            node = nodeClass.newInstance();
        } catch (InstantiationException e) {
            System.out.println("getProjectNode: Exception creating node " + e.getMessage());
            return null;
        } catch (Exception x) {
            System.out.println("getProjectNode:Exception creating node " + x);
            return null;
        }

        if (node instanceof AnalysisNode) {
            AnalysisNode analysisNode = (AnalysisNode) node;

            // Only proxy-based nodes are given their proxy; nodes made for other objects get no
            // source object.
            if (obj instanceof ManagerProxy) {
                analysisNode.setManagerProxy((ManagerProxy) obj);
            }
        }

        if ((node instanceof MutableTreeNode) == false) {
            System.out.println("getProjectNode:Node created for " + cl
                    + " isn't a MutableTreeNode");
            return null;
        }

        return (MutableTreeNode) node;
    }

    //
    // addObjectToNodeMapping
    //
    // allows derivatives of this to add their own mappings for
    // Class to MutableTreeNode implementations
    //

    public static void addObjectToNodeMapping(Class objClass, Class nodeClass) {
        if (objClass == null || nodeClass == null) {
            return;
        }

        // Node classes that do not implement MutableTreeNode are refused here, so lookups later
        // yield usable tree nodes.
        if (MutableTreeNode.class.isAssignableFrom(nodeClass) == false) {
            System.out.println("addObjectToNodeMapping:invalid node class "
                    + nodeClass);
            return;
        }

        objectToNodeClassMap.put(objClass, nodeClass);
    }

    //
    // removeObjectToNodeMapping
    //
    // allows to remove a mapping of a Class to MutableTreeNode implementation
    //

    public static void removeObjectToNodeMapping(Class objClass) {
        objectToNodeClassMap.remove(objClass);
    }

}
