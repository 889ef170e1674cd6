package com.ixnebex.model;

import hec.lang.NamedType;

import java.util.ArrayList;
import java.util.List;

import com.ixnebex.util.XmlUtil;

/**
  Set of WorkingSets in a Project.
*/
public class ProjectWorkingSet extends NamedType
{
  // List of ProjectWorkingSetEntry objects that check for external manager
  // and internal WorkingSet references when the getWorkingSets() method is called.
  private List<ProjectWorkingSetEntry> _workingSetRefs = new ArrayList<ProjectWorkingSetEntry>();
  // List of WorkingSets that correspond to the ProjectWorkingSetEntry records.
  private List<WorkingSet> _wsList;
  private ProjectWorkingSetManager _parentMgr;


 /**
  * Default constructor.
  */
  public ProjectWorkingSet()
  {
  }

  public ProjectWorkingSet(ProjectWorkingSetManager parentMgr)
  {
    this();
    _parentMgr = parentMgr;
  }

  /**
   * Get the list of working sets active in this project working set.
   * @return List of working sets, may be empty.
   */
  public List<WorkingSet> getWorkingSets()
  {
    // The cached list is rebuilt whenever the set is marked modified. Only saveData and loadData
    // clear that flag.
    if (_wsList != null && !isModified()) return _wsList; // return cached version

    _wsList = new ArrayList<WorkingSet>();
    // update all working sets
    Project proj = _parentMgr.getProject();
    for (int i = 0; i < _workingSetRefs.size(); i++)
    {
      ProjectWorkingSetEntry m = _workingSetRefs.get(i);
      WorkingSetManager wsm = (WorkingSetManager) proj.getManager(m.first, WorkingSetManager.class);
      // References whose manager or working set cannot be found are logged and left out of the
      // list. They still stay in the reference list and are tried again on the next rebuild.
      if (wsm == null)
      {
        System.out.println("getWorkingSets:failed to find WorkingSet " + _workingSetRefs.get(i));
        continue;
      }
      WorkingSet ws = wsm.getWorkingSet(m.second);
      if (ws != null)
      {
        _wsList.add(ws);
      }
      else
      {
        System.out.println("getWorkingSets:failed to find WorkingSet " + m.second + " in " + m.first);
      }
    }
    return _wsList;
  }

  /**
   * Add the working set to the list of working sets.
   * @param ws Working set to add, ignored if null.
   */
  public void addWorkingSet(WorkingSet ws)
  {
    if (ws == null) return;
    // The entry stores only the parent manager name and working set name, so the working set must
    // have a parent.
    ProjectWorkingSetEntry e = new ProjectWorkingSetEntry(this, ws.getParent().getName(), ws.getName());
    _workingSetRefs.add(e);
    setModified(true);
  }

  /**
   * Remove the working set from this list of working sets.
   * @param ws Working set to remove.
   * @return true if the working set was removed from this list, false if not in the list.
   */
  public boolean removeWorkingSet(WorkingSet ws)
  {
    if (ws == null) return false;
    // Removal depends on the equality of a new entry with the stored one, matched by manager name
    // and set name.
    ProjectWorkingSetEntry e = new ProjectWorkingSetEntry(this, ws.getParent().getName(), ws.getName());
    if (_workingSetRefs.remove(e))
    {
      setModified(true);
      return true;
    }
    return false;
  }

  /**
   Save this project working set to an XML element.

   @param element XML element where data is saved.

   @return true if successful, false if not.
  */
  public boolean saveData(org.jdom.Element element)
  {
    XmlUtil.saveNamedType(element, this);
    // Only resolved working sets are saved, so references that cannot be found are dropped from
    // the file.
    List<WorkingSet> wsList = getWorkingSets();
    org.jdom.Element root, child, allWorkingSetsElement;
    root = new org.jdom.Element("WorkingSets");
    element.addContent(root);
    allWorkingSetsElement = new org.jdom.Element("WorkingSets");
    for (int k = 0; k < wsList.size(); k++)
    {
      // add working set (parent-name, name), not elements in the working set
      WorkingSet ws = wsList.get(k);
      child = new org.jdom.Element("WorkingSet");
      child.setAttribute("WorkingSetMgrName", ws.getParent().getName());
      child.setAttribute("WorkingSetName", ws.getName());
      root.addContent(child);
    }
    setModified(false);
    return true;
  }

  /**
   Load this project working set from an XML element.

   @param element XML element where data is loaded.

   @return true if successful, false if not.
  */
  public boolean loadData(org.jdom.Element element)
  {
    XmlUtil.loadNamedType(element, this);
    _workingSetRefs.clear();
    _wsList = null; // invalidate cache
    List<ProjectWorkingSetEntry> projectWSList = _workingSetRefs;
    // load working sets
    org.jdom.Element root = element.getChild("WorkingSets");
    if (root != null)
    {
      List itemList = root.getChildren();
      for (int i = 0; i < itemList.size(); i++)
      {
        org.jdom.Element child = (org.jdom.Element) itemList.get(i);
        String managerName = child.getAttributeValue("WorkingSetMgrName");
        String wsName = child.getAttributeValue("WorkingSetName");
        // A child missing either attribute is skipped and the rest still load.
        if (managerName == null || wsName == null)
        {
          continue; // strange error, ignore for now
        }
        ProjectWorkingSetEntry wsRef = new ProjectWorkingSetEntry(this, managerName, wsName);
        projectWSList.add(wsRef);
      }
    }
    setModified(false);
    return true;
  }

  /**
   * Update the existing list of working sets using the given collection.
   * The current list of working set references will be replaced using the
   * list passed in.  To add or remove individual WorkingSet object, use
   * the add or remove methods.
   * @param wsList Working set or null to clear.
   */
  public void setWorkingSets(List<WorkingSet> wsList)
  {
    // A null list clears all references but leaves the old cached list in place until it is
    // rebuilt.
    _workingSetRefs.clear();
    if (wsList == null) 
    {
      setModified(true);
      return;
    }

    for (int i = 0; i < wsList.size(); i++)
    {
      WorkingSet ws = wsList.get(i);
      ProjectWorkingSetEntry e = new ProjectWorkingSetEntry(this, ws.getParent().getName(), ws.getName());
      _workingSetRefs.add(e);
    }
    _wsList = null; // invalidate cached list
    _wsList = new ArrayList<WorkingSet>();
    _wsList.addAll(wsList);
    setModified(true);
  }
}
