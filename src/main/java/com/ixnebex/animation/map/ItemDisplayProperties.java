/*
 * Display properties for one object class that give each object name its own color, kept as
 * NamedColor pairs in _colorMap keyed by name. When built with a class name, it finds the current
 * project's first manager for that class and, if that manager is a NamedTypeListManager, listens
 * to it and syncs the map; each later modified notification repeats the sync. A sync drops names
 * the manager no longer lists and gives new names a palette color by their list position. saveData
 * and loadData write and read one element holding the class, index, display name and a ColorList
 * of name and color pairs.
 */
package com.ixnebex.animation.map;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.model.Manager;
import com.ixnebex.model.NamedTypeListManager;
import com.ixnebex.model.NamedColor;
import com.ixnebex.model.Project;
import com.ixnebex.util.XmlUtil;

import hec.lang.NamedType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;

import rma.lang.Modifiable;
import rma.swing.RmaColor;

/**
 * This is the properties of how to display a name color making pair on a map.
 *
 */
public class ItemDisplayProperties extends AbstractDisplayProperties implements ModifiableListener {

    /**
     * Leaves the class and the map empty; loadData fills them, as DisplayPropertiesList does when
     * it reads a file.
     */
    public ItemDisplayProperties() {
    }

// used when you want to create an object from scratch
    public ItemDisplayProperties(String objClass) {
        _objClass = objClass;
        fillList();
    }

    public List getColorList() {
        // Values come out in HashMap order, not sorted by name or kept in insertion order, and the
        // returned list is read-only.
        Set set = _colorMap.entrySet();
        List ar = new ArrayList();
        for (Object object : set) {
            Map.Entry entry = (Map.Entry) object;
            ar.add(entry.getValue());
        }
        return Collections.unmodifiableList(ar);
    }

    public String getObjectClass() {
        return _objClass;
    }

    protected void fillList() {
        Project project = Project.getCurrentProject();
        List mgrList = project.getManagerListForType(_objClass);
        // When the class has no manager, the map stays as it is.
        if (mgrList.size() == 0) {
            return;
        }
        Manager mgr = (Manager) mgrList.get(0);
        if (mgr instanceof NamedTypeListManager) {
            // Removing this object before adding it keeps a repeated call from leaving it
            // registered twice.
            mgr.removeModifiableListener(this);
            mgr.addModifiableListener(this);
            fillList((NamedTypeListManager) mgr);
        }
    }

    /**
     * Synchronized, so two calls of this method on the same object cannot interleave their edits
     * to _colorMap.
     */
    protected synchronized void fillList(NamedTypeListManager mgr) {
        List list = mgr.getObjectList();

        // drop entries whose names are no longer in the manager's list
        Iterator it = _colorMap.entrySet().iterator();
        int size = list.size();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            NamedColor nameColor = (NamedColor) entry.getValue();
            String name = nameColor.getName();
            boolean found = false;
            for (int i = 0; i < size; ++i) {
                NamedType namedType = (NamedType) list.get(i);
                if (name.equals(namedType.getName())) {
                    found = true;
                }
            }
            if (!found) {
                // Removing through the iterator lets the map shrink while it is being walked.
                it.remove();
            }
        }

        for (int i = 0; i < list.size(); ++i) {
            NamedType o = (NamedType) list.get(i);
            String name = o.getName();
            // Names already present keep their color. A new name gets the palette color at its own
            // list position, so a new name at position 3 gets palette color 3.
            if (_colorMap.get(name) == null) { // if not in list
                addNameColorPair(new NamedColor(name, getColor(i)));
            }
        }
    }

    public Color getColor(Object name) {
        NamedColor pair = (NamedColor) _colorMap.get(name);
        if (pair == null) {
            return null;
        }
        return pair.getColor();
    }

    private int indexOfName(List list, String name) {
        for (int i = 0; i < list.size(); ++i) {
            NamedColor pair = (NamedColor) list.get(i);
            if (pair != null && pair.getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    protected Color getColor(int i) {
        List ar = RmaColor.getColorList();
        int size = ar.size();
        if (i >= size) {
            // Positions past the end of the palette wrap around: with 10 palette colors, position
            // 12 gets color 2.
            i = i % size;
        }
        return (Color) ar.get(i);
    }

    public NamedColor[] getNameColorPairs() {
        List colorList = getColorList();
        NamedColor[] pairs = new NamedColor[colorList != null
                ? colorList.size() : 0];
        if (colorList == null) {
            return pairs;
        }
        colorList.toArray(pairs);
        return pairs;
    }

// com.ixnebex.event.ModifiableListener interface
    @Override
    public void modifiedStateChanged(Modifiable o, boolean modified) {
        // Only notifications that the object became modified, and only from a
        // NamedTypeListManager, trigger a resync.
        if (modified) {
            if (o instanceof NamedTypeListManager) {
                fillList((NamedTypeListManager) o);
            }
        }
    }

    @Override
    public String toString() {
        // Shows the display name, whereas the base class shows the plain name.
        return getDisplayName();
    }

    /**
     * loadData checks node names against this same value, so a subclass that overrides it still
     * saves and loads matching elements.
     */
    protected String getNodeName() {
        return ITEM_DISPLAY_PROP_NODE;
    }

    @Override
    public boolean saveData(Element displayList) {
        Element node = new Element(getNodeName());
        displayList.addContent(node);
        node.setAttribute(OBJ_CLASS_ATTR, _objClass);
        node.setAttribute(INDEX_ATTR, String.valueOf(getIndex()));
        String dispName = getDisplayName();
        // A null display name is not written, and loading then sets the display name to null.
        if (dispName != null) {
            node.setAttribute(DISPLAY_NAME_ATTR, dispName);
        }
// we need to save the name color map
        Element colorList = new Element(COLOR_LIST_NODE);
        node.addContent(colorList);
        Set set = _colorMap.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Element pairNode = new Element(NAME_COLOR_NODE);
            colorList.addContent(pairNode);
            Map.Entry entry = (Map.Entry) it.next();
            NamedColor pair = (NamedColor) entry.getValue();
            pairNode.setAttribute(NAME_ATTR, pair.getName());
            // The color is stored in RmaColor's text form, which loadData reads back with
            // parseColorString.
            pairNode.setAttribute(COLOR_ATTR, RmaColor.color2String(pair.getColor(), true));
        }
        return true;
    }

    @Override
    public boolean loadData(Element node) {
        if (node == null) {
            return false;
        }
        if (!getNodeName().equals(node.getName())) {
            return false;
        }
        _objClass = node.getAttributeValue(OBJ_CLASS_ATTR);
        // -1 is the fallback when the index attribute is absent.
        setIndex(XmlUtil.getAttributeValueAsInt(node, INDEX_ATTR, -1));
        setDisplayName(node.getAttributeValue(DISPLAY_NAME_ATTR));
        Element colorList = node.getChild(COLOR_LIST_NODE);
        // A missing ColorList still counts as success, with no pairs loaded.
        if (colorList == null) {
            return true;
        }
        List list = colorList.getChildren();
        for (int i = 0; i < list.size(); ++i) {
            Element pairNode = (Element) list.get(i);
            String name = pairNode.getAttributeValue(NAME_ATTR);
            String colorStr = pairNode.getAttributeValue(COLOR_ATTR);
            Color color = RmaColor.parseColorString(colorStr);
            // A repeated name replaces the earlier pair, because pairs are keyed by name.
            addNameColorPair(new NamedColor(name, color));
        }
        return true;
    }

    protected void addNameColorPair(NamedColor pair) {
        if (pair == null) {
            return;
        }
        _colorMap.put(pair.getName(), pair);
    }

    /**
     * DisplayPropertiesList matches this same text when it decides to build an
     * ItemDisplayProperties from a saved element.
     */
    public static final String ITEM_DISPLAY_PROP_NODE
            = "ItemDisplayNode";

// attributes
    private static final String OBJ_CLASS_ATTR = "ObjClass";
    private static final String COLOR_LIST_NODE = "ColorList";
    private static final String NAME_COLOR_NODE = "NameColorPair";
    private static final String COLOR_ATTR = "Color";

// member data
    protected Map _colorMap = new HashMap();

    /**
     * object class name.
     */
    protected String _objClass;

}
