package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;

import java.util.ArrayList;
import java.util.List;

public class OptionsPageFactory {
  //make sure we don't try to create one of these.
  private OptionsPageFactory() {}

  //keep a list of the factories
  //this allows for easy add/remove ability.
  private static ArrayList pageFactories = new ArrayList();

  /**
   * gets a list of PropertiesPanels that have been created by factories
   * only those pages that exist will be in the list
   * @return List   // of PropertiesPanels
   */
  public static List getPages(CommandManager cm) {
    //get the factories list and iterate creating the pages.
    List returnList = new ArrayList(pageFactories.size());
    // Declared outside the loop, but every path that reaches the add has just assigned it.
    Object page = null;
    for (int i = 0; i < pageFactories.size(); i++) {
      PropertyPageFactory factory = (PropertyPageFactory) pageFactories.get(i);
      try {
        page = factory.createPropertyPage(cm);
      }
      catch (Throwable t) {
        // A failing factory is skipped so the remaining pages are still built.
        System.out.println("getPages:Exception creating options page");
        t.printStackTrace();
        continue;
      }

      try {
        //only add if not null
        if (page != null) {
          returnList.add(page);
        }
      }
      catch (Throwable ex) {
        throw ex;
      }
    }
    return returnList;
  }

  /**
   * Add a PropertyPageFactory to the list to be used at location
   * @param factory PropertyPageFactory
   * @param location beginning at index
   */
  public static void addPropertyPageFactory(PropertyPageFactory factory, int
                                            location) {

    if (factory == null) {
      return;
    }
    // Duplicates are found with equals and ignored, so a factory appears at most once.
    if (pageFactories.contains(factory)) {
      return;
    }
    // Location is an index into the current list; an index out of range throws
    // IndexOutOfBoundsException.
    pageFactories.add(location, factory);

  }

  /**
   * @param factory PropertyPageFactory to be added
   */
  public static void addPropertyPageFactory(PropertyPageFactory factory) {
    if (factory == null) {
      return;
    }
    if (pageFactories.contains(factory)) {
      return;
    }
    pageFactories.add(factory);

  }

  /**
   * @param pageFactory PropertyPageFactory which is to be removed
   */
  public static void removePropertyPageFactory(PropertyPageFactory
      pageFactory) {
    // Removes the first entry equal to the factory; nothing happens if it is absent.
    pageFactories.remove(pageFactory);
  }
}
