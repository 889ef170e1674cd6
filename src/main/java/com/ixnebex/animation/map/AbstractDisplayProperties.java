package com.ixnebex.animation.map;

import hec.lang.NamedType;

import javax.swing.Icon;

import org.jdom.Element;

/**
 * The properties to display on a map are expected to be classes which extend classes which extend this class.
 *
 */
public abstract class AbstractDisplayProperties extends NamedType {

    public void setIcon(Icon icon) {
        _icon = icon;
    }

    public Icon getIcon() {
        return _icon;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getType() {
        return _type;
    }

    /**
     * Appends this object's XML under the given node and returns whether it worked.
     */
    public abstract boolean saveData(Element node);

    /**
     * Reads this object's state from the given node; false means the node was not usable.
     */
    public abstract boolean loadData(Element node);

    public String getDisplayName() {
        return _displayName;
    }

    public void setDisplayName(String name) {
        _displayName = name;
    }

// attributes
    protected static final String NAME_ATTR = "Name";
    protected static final String INDEX_ATTR = "Index";
    protected static final String DISPLAY_NAME_ATTR = "DisplayName";

// member data
    protected String _type;
    /**
     * may be null.
     */
    protected Icon _icon = null;
    /**
     * Starts empty, not null, though setDisplayName may store null.
     */
    private String _displayName = "";
}
