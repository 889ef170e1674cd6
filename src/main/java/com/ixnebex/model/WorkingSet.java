/*
 * Keeps a named, duplicate-free list of names plus a regular-expression flag and pattern, and
 * reads and writes them as a "WorkingSet" XML element. Names come either from a ManagerProxy's
 * name or from a whole list. Setting the modified flag to true also marks the owning
 * WorkingSetManager as modified.
 */
package com.ixnebex.model;

import com.ixnebex.util.XmlUtil;

import hec.lang.NamedType;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class WorkingSet
    extends NamedType {

  private List<String> _names = new ArrayList<String>();
  private WorkingSetManager _parent;
  private String _regEx;
  private boolean _isRegEx;

  public WorkingSet(WorkingSetManager parent) {
    super();
    _parent = parent;
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * Only the proxy's name is stored. A null proxy is ignored, and a name already present is not
   * added again, so insertion order is kept without duplicates.
   */
  public void add(ManagerProxy mp) {
    if (mp == null) {
      return;
    }
    String name = mp.getName();
    if (!_names.contains(name)) {
      _names.add(name);
    }
  }

  /**
   * Returns the live list, so a caller's edits change this set directly.
   */
  public List<String> getNames() {
    return _names;
  }

  /**
   * Copies into the existing list instead of keeping the caller's list; null leaves the set empty.
   */
  public void setNames(List<String> names) {
    _names.clear();
    if (names == null) {
      return;
    }
    _names.addAll(names);
  }

  /**
   * Writes isRegEx every time but regEx only when it is non-null. Each name becomes a Value child
   * carrying a Name attribute, which is the layout loadData reads back.
   */
  public boolean saveData(Element parent) {
    Element ele = new Element("WorkingSet");

    //first write out Public Fields
    XmlUtil.saveNamedType(ele, this);
    parent.addContent(ele);
    ele.setAttribute("isRegEx", String.valueOf(_isRegEx));
    if (_regEx != null) {
      ele.setAttribute("regEx", _regEx);
    }
    Element names = new Element("Names");
    ele.addContent(names);
    for (int i = 0; i < _names.size(); i++) {
      Element valueEle = new Element("Value");
      valueEle.setAttribute("Name", _names.get(i));
      names.addContent(valueEle);
    }
    setModified(false);
    return true;
  }

  /**
   * An element not named WorkingSet (case-insensitive) is rejected before any state changes.
   * Otherwise names are cleared first, so a reload replaces the list instead of appending to it. A
   * missing isRegEx keeps the current flag, while a missing regEx sets the pattern to null.
   */
  public boolean loadData(Element ele) {
    if (!"WorkingSet".equalsIgnoreCase(ele.getName())) {
      return false;
    }
    _names.clear();
    XmlUtil.loadNamedType(ele, this);
    _isRegEx = XmlUtil.getAttributeValueAsBoolean(ele, "isRegEx", _isRegEx);
    _regEx = ele.getAttributeValue("regEx");
    Element names = ele.getChild("Names");
    // This early return skips the setModified(false) at the end.
    if (names == null) {
      return true;
    }
    String str;
    List children = names.getChildren();

    for (int i = 0; i < children.size(); i++) {
      ele = (Element) children.get(i);
      if ("Value".equalsIgnoreCase(ele.getName())) {
        str = ele.getAttributeValue("Name");
        if (str != null && str.length() > 0) {
          if (!_names.contains(str)) {
            _names.add(str);
          }
        }
      }
    }
    setModified(false);
    return true;
  }

  /**
   * also marks the parent manager as modified when set to true
   */
  @Override
  public void setModified(boolean mod) {
    // Only true is passed on to the parent; clearing this flag leaves the parent's flag as it is.
    super.setModified(mod);
    if (mod) {
      if (_parent != null) {
        _parent.setModified(true);
      }
    }
  }

  public WorkingSetManager getParent() {
    return _parent;
  }

  public boolean isRegularExpression() {
    return _isRegEx;
  }

  public void setIsRegularExpression(boolean regEx) {
    _isRegEx = regEx;
  }

  public String getRegEx() {
    return _regEx;
  }

  public void setRegEx(String regEx) {
    _regEx = regEx;
  }
}
