package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.client.PropertiesPage;

import java.util.ArrayList;
import java.util.List;

public class ProjectPropertiesPageFactory {
  //make sure we don't try to create one of these.
  private ProjectPropertiesPageFactory() {}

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
   for (int i = 0; i < pageFactories.size(); i++) {
     PropertyPageFactory factory = (PropertyPageFactory)pageFactories.get(i);
     // Unlike OptionsPageFactory, an exception from one factory stops the whole list.
     PropertiesPage page = factory.createPropertyPage(cm);
		 if(page != null) {
     	returnList.add(page);
	 }
   }
   return returnList;
 }

 /**
  * @param factory PropertyPageFactory to be added
  */
  public static void addPropertyPageFactory(PropertyPageFactory factory){
    if(factory == null){return;}
    // Duplicates are found with equals and ignored.
    if(pageFactories.contains(factory)){return;}
    pageFactories.add(factory);
  }

/**
 * @param pagefactory PropertyPageFactory which is to be removed
 */
  public static void removePropertyPageFactory(PropertyPageFactory
                                               pagefactory){
    pageFactories.remove(pagefactory);
  }
  }
