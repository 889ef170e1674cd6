package com.ixnebex.message;

import java.util.HashMap;
import java.util.Map;

/**
 * registry used for managing different message tabs in messages area
 **/
public class MessageTabRegistry
{
   private static Map registry = new HashMap();

   /**
    * The standard messages tab is registered when the class loads, so MESSAGES_VIEW always maps to
    * one shared instance.
    */
   static
   {
       // standard tab for communication
       MessageTabRegistry.addMessageTab(MessagesArea.MESSAGES_VIEW, 
          new SimpleMessagesTab());
   }

   /**
    * factory method for creating tab once register
    **/
   public static MessageTab createMessageTab(String name, boolean includeProgress)
   {
       if(name == null)
           return null;

       // check if registry returns one of these to avoid duplication
       MessageTab mt = (MessageTab)registry.get(name);
       if(mt == null)
       {
           // create default messages tab
           if(includeProgress)
               mt = new ProgressMessageTab();
           else
               mt = new SimpleMessagesTab();
       }

       return mt;
   }

   public static void addMessageTab(String name, MessageTab tab)
   {
       // Null names or tabs are ignored, and registering a name again replaces its earlier tab.
       if(name == null || tab == null)
           return;

       registry.put(name, tab);
   }
}
