package com.ixnebex.model;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;

import com.ixnebex.util.XmlUtil;

/**
 * Keeps the project working sets and the active one, and saves them to an XML file.
 */
public class ProjectWorkingSetManager extends AbstractXMLManager
{
  // list of project working sets
  private List<ProjectWorkingSet> _workingSets = new ArrayList<ProjectWorkingSet>();
  // active working set, saved to XML
  private ProjectWorkingSet _activePws;

  /**
   * Get the project working sets in a list.
   * @return List containing project working sets, may be empty.
   */
  public List<ProjectWorkingSet> getProjectWorkingSets()
  {
    // Returns a copy, so callers can change it without touching the manager's list.
    List<ProjectWorkingSet> idxList = new ArrayList<ProjectWorkingSet>();
    idxList.addAll(_workingSets);
    return idxList;
  }

  /**
   * Delete the named ProjectWorkingSet from this manager.
   * @param pwsName Name of working set to delete.
   * @return true if successfully removed, false otherwise.
   */
  public boolean deleteProjectWorkingSet(String pwsName)
  {
    ProjectWorkingSet d = getProjectWorkingSet(pwsName);
    if (d == null)
    {
      System.out.println("deleteProjectWorkingSet:failed to find ProjectWorkingSet " + pwsName);
      return false; // not found, cannot delete
    }
    // A name not found is logged and gives false; otherwise removal goes by the object.
    return deleteProjectWorkingSet(d);
  }

  /**
   * Get the existing ProjectWorkingSet by name.
   * @param pwsName Name of working set to find.
   * @return ProjectWorkingSet object or null if not found.
   */
  public ProjectWorkingSet getProjectWorkingSet(String pwsName)
  {
    if (pwsName == null) return null;
    for (int i = 0; i < _workingSets.size(); i++)
    {
      ProjectWorkingSet d = _workingSets.get(i);
      // The first set with a matching name wins when names are duplicated.
      if (pwsName.equals(d.getName()))
      {
        return d;
      }
    }
    return null;
  }

  /**
   * Delete the ProjectWorkingSet object.
   * @param pws ProjectWorkingSet to delete.
   * @return true if the object was successfully removed, false otherwise.
   */
  public boolean deleteProjectWorkingSet(ProjectWorkingSet pws)
  {
    if (pws == null) return false;
    if (_workingSets.remove(pws))
    {
      if (_activePws == pws) _activePws = null;
      setModified(true);
      return true;
    }
    return false;
  }

  /**
   * Load the project working sets from the document.
   * @param doc Document that contains the working sets.
   * @return true if successful.
   */
  @Override
  protected boolean loadDocument(Document doc)
  {
    if (doc == null) return false;
    // Modified events are off while loading so that adding items does not mark the manager dirty.
    // The finally block turns them back on even if loading throws.
    setIgnoreModifiedEvents(true);
    org.jdom.Element e = doc.getRootElement();

    try
    {
      // load common Manager data
      XmlUtil.loadNamedType(e, this);
      org.jdom.Element collection = e.getChild("ProjectWorkingSets");
      if (collection != null)
      {
        List<?> kids = collection.getChildren();
        for (int i = 0; i < kids.size(); i++)
        {
          org.jdom.Element pws = (org.jdom.Element) kids.get(i);
          ProjectWorkingSet item = new ProjectWorkingSet(this);
          // Every ProjectWorkingSet loadData call returns true, so each child is added.
          if (item.loadData(pws))
          {
            _workingSets.add(item);
          }
        }
      }
      String activeName = e.getAttributeValue("Active");
      if (activeName != null)
      {
        // Resolved by name after all sets load. An unknown name gives null with no message.
        _activePws = getProjectWorkingSet(activeName);
      }
      setModified(false);
    }
    finally
    {
      setIgnoreModifiedEvents(false);
    }
    return true;
  }

  @Override
  public boolean saveData()
  {
    org.jdom.Element element = new org.jdom.Element("ProjectWorkingSetManager");
    Document doc = new Document(element);

    XmlUtil.saveNamedType(element, this);
    if (_activePws != null)
    {
      element.setAttribute("Active", _activePws.getName());
    }
    org.jdom.Element wsCollectionElement = new org.jdom.Element("ProjectWorkingSets");
    element.addContent(wsCollectionElement);

    for (int i = 0; i < _workingSets.size(); i++)
    {
      org.jdom.Element pwsElement = new org.jdom.Element("ProjectWorkingSet");
      if (_workingSets.get(i).saveData(pwsElement))
      {
        wsCollectionElement.addContent(pwsElement);
      }
    }
    // The modified flag is cleared only when the file write succeeds.
    if (writeXMLFile(doc, getFile()))
    {
      managerSavedMessage(true);
      setModified(false);
      return true;
    }
    return false;
  }


  /**
   * The new set is not added to this manager; call addProjectWorkingSet to register it.
   */
  public ProjectWorkingSet createProjectWorkingSet(String wsName, String wsDescription)
  {
    ProjectWorkingSet pws = new ProjectWorkingSet(this);
    pws.setName(wsName);
    pws.setDescription(wsDescription);    
    return pws;
  }

  /**
   * Add the ProjectWorkingSet to this manager.
   * @param pws ProjectWorkingSet to add.
   */
  public void addProjectWorkingSet(ProjectWorkingSet pws)
  {
    if (pws == null) return;
    _workingSets.add(pws);
    setModified(true);
  }

  /**
   * Get the active project working set from this manager.
   * @return Active working set or null if there is no active working set.
   */
  public ProjectWorkingSet getActiveProjectWorkingSet()
  {
    return _activePws;
  }

  /**
   * Set the active working set.
   * @param pws Active working set.
   */
  public void setActiveProjectWorkingSet(ProjectWorkingSet pws)
  {
    // The set is not checked against the managed list or for null.
    _activePws = pws;
    setModified(true);
  }

}
