package com.ixnebex.factories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewObjectFactoryList {
  //keep a map of the factories ....
  //allows for easy add, removal, and access
  private static Map factoryMap = new LinkedHashMap();

  /**
   * @return List  // all factories that are available for use
   */
  public static List getNewObjectFactoryList() {

    //the factoryMap is very dynamic
    //we'll check for an available factory as we create the list
    Collection values = factoryMap.values();
    List returnList = new ArrayList(values.size());
    // Availability is checked on every call, so the returned list can differ between calls as
    // projects open and close.
    for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
      NewObjectFactory factory = (NewObjectFactory) iterator.next();
      if (factory.isAvailable()) {
        returnList.add(factory);
      }
    }
    return returnList;
  }

  /**
   * @param factory  NewObjectFactory
   */
  public static void addNewObjectFactory(NewObjectFactory factory) {
    if (factory == null) {
      return;
    }
    // A later factory with the same toString replaces the earlier one but keeps the earlier one's
    // place in the order.
    factoryMap.put(factory.toString(), factory);
  }

  /**
   * @param factory  NewObjectFactory
   */
  public static void removeNewObjectFactory(NewObjectFactory factory) {
    if (factory == null) {
      return;
    }
    // Removal is by label, so this also removes a different factory that has the same toString.
    factoryMap.remove(factory.toString());
  }

  /**
   * @param label  String
   * @return NewObjectFactory
   */
  public static NewObjectFactory getFactoryFor(String label) {
    if (label == null) {
      return null;
    }
    return (NewObjectFactory) factoryMap.get(label);
  }
}
