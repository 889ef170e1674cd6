/*
 * Holds all working sets and a most-recent-first list of selected ones, and stores both in one XML
 * document through writeXMLFile. Selected sets are saved by name and, on load, resolved against
 * the sets already loaded, so WorkingSets must be read before LastWorkingSets. Adding, deleting
 * and selecting each call saveData() at once. Sets built during load get this manager as parent,
 * so their changes mark it modified.
 */
package com.ixnebex.model;

import com.ixnebex.io.RmaFile;
import com.ixnebex.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This is a class that manages WorkingSets
 */

public class WorkingSetManager
    extends AbstractXMLManager {

  private List<WorkingSet> _workingSets = new ArrayList<WorkingSet>();
  // Previously selected working sets
  private List<WorkingSet> _lastWorkingSets = new ArrayList<WorkingSet>();
  /**
   * Default 5, replaced by MaxSavedWorkingSets on load. The cap is applied only when a new set is
   * put at the front in addSelectedWorkingSet; loading does not trim.
   */
  private int _maxWorkingSets = 5;

  @Override
  public boolean saveData(RmaFile rmaFile) {
    Element ele = new Element("WorkingSetManager");
    Document doc = new Document(ele);

    XmlUtil.saveNamedType(ele, this);
    ele.setAttribute("MaxSavedWorkingSets", String.valueOf(_maxWorkingSets));
    Element sets = new Element("WorkingSets");
    ele.addContent(sets);

    // Each set appends its own element under sets and clears its own modified flag.
    for (int i = 0; i < _workingSets.size(); i++) {
      _workingSets.get(i).saveData(sets);
    }

    Element last = new Element("LastWorkingSets");
    ele.addContent(last);
    WorkingSet ds;
    for (int i = 0; i < _lastWorkingSets.size(); i++) {
      ds = _lastWorkingSets.get(i);
      // Reusing ele is harmless here because doc already holds the root.
      ele = new Element("LastWorkingSet");
      ele.setAttribute("Name", ds.getName());
      last.addContent(ele);
    }

    return writeXMLFile(doc, rmaFile);
  }

  /**
   * Load the XML document into this object.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected boolean loadDocument(Document doc) {
    // The existing lists are not cleared, so loaded sets are appended to any that are already
    // held.
    if (doc == null) {
      return false;
    }
    Element ele = doc.getRootElement();
    if (ele == null) {
      System.out.println("loadDocument:no root Element in Document");
      return false;
    }
    if (!"WorkingSetManager".equalsIgnoreCase(ele.getName())) {
      System.out.println(
          "loadDocument: XML document provided not for a WorkingSet Manager");
      return false;
    }
    //load our public fields
    XmlUtil.loadNamedType(ele, this);
    _maxWorkingSets = XmlUtil.getAttributeValueAsInt(ele,
        "MaxSavedWorkingSets", _maxWorkingSets);
    Element sets = ele.getChild("WorkingSets");
    // Without a WorkingSets element, the last-selected list is not read and the modified flag is
    // not cleared.
    if (sets == null) {
      return true;
    }
    List children = sets.getChildren();
    for (int i = 0; i < children.size(); i++) {
      Element child = (Element) children.get(i);
      // Children that are not named WorkingSet fail loadData and are skipped.
      WorkingSet ws = new WorkingSet(this);
      if (ws.loadData(child)) {
        _workingSets.add(ws);
      }
    }

    Element lastElement = ele.getChild("LastWorkingSets");
    if (lastElement == null) {
      return true;
    }
    children = lastElement.getChildren();
    for (int i = 0; i < children.size(); i++) {
      ele = (Element) children.get(i);
      if ("LastWorkingSet".equalsIgnoreCase(ele.getName())) {
        // Names that match no loaded set are dropped without a message.
        WorkingSet workingSet = getWorkingSet(ele.getAttributeValue("Name"));
        if (workingSet != null) {
          _lastWorkingSets.add(workingSet);
        }
      }
    }

    setModified(false);
    return true;
  }

  /**
   * returns null if not found
   */
  public WorkingSet getWorkingSet(String name) {
    // Runs a linear, case-sensitive search and returns the first set with that name.
    if (name == null) {
      return null;
    }
    WorkingSet ws;
    for (int i = 0; i < _workingSets.size(); i++) {
      ws = _workingSets.get(i);
      if (name.equals(ws.getName())) {
        return ws;
      }
    }
    return null;
  }

  public List<WorkingSet> getLastWorkingSets() {
    return _lastWorkingSets;
  }

  /**
   * @param ws WorkingSet
   */
  public void deleteWorkingSet(WorkingSet ws) {
    if (ws == null) {
      return;
    }
    // Removing the set from both lists keeps the recent list from holding a deleted set.
    _workingSets.remove(ws);
    _lastWorkingSets.remove(ws);
    setModified(true);
    saveData();
  }

  /**
   * @param ws WorkingSet
   */
  public void addWorkingSet(WorkingSet ws) {
    if (ws == null) {
      return;
    }
    // Duplicates are not checked, and getWorkingSet finds only the first of two sets that share a
    // name.
    _workingSets.add(ws);
    setModified(true);
    saveData();
  }

  public void addSelectedWorkingSet(WorkingSet ws) {
    if (ws == null) {
      return;
    }
    // An already listed set moves to the front with no trim, so [A,B,C] with C selected gives
    // [C,A,B]. A new D with a cap of 3 gives [D,A,B,C], which is then trimmed to [D,A,B].
    int index = _lastWorkingSets.indexOf(ws);
    if (index > -1) {
      _lastWorkingSets.remove(index);
      _lastWorkingSets.add(0, ws);
      saveData();
      return;
    }
    _lastWorkingSets.add(0, ws);
    while (_lastWorkingSets.size() > _maxWorkingSets) {
      _lastWorkingSets.remove(_lastWorkingSets.size() - 1);
    }
    saveData();
    return;
  }

  /**
   * Returns the live list.
   */
  public List getWorkingSets() {
    return _workingSets;
  }

}
