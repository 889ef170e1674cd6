/*
 * On each action, reflectively looks up a declared method inspect(Object) on the stored class and
 * invokes it statically with the Browser instance. A missing method throws NoSuchMethodException
 * rather than returning null. Every lookup or invocation failure ends in the outer catch and is
 * printed to standard output.
 */
package com.ixnebex.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * An ActionListener that calls the static inspect method of a class with the Browser.
 *
 */

class InspectActionListener
    implements ActionListener {

  final Class inspectorClass;

  final BrowserFrame browserFrame;

  InspectActionListener(BrowserFrame  browserFrame, Class  inspectorClass){
    this.browserFrame = browserFrame;
    this.inspectorClass = inspectorClass;
  }

  public void actionPerformed(ActionEvent evt){
    try {
      Method inspect = inspectorClass.getDeclaredMethod("inspect",
           new Class[]{
           Object.class}
           );
      try {
        if (inspect != null) {
          inspect.invoke(null, Browser.getBrowser());
        }
      }
      catch (Exception e) {
        throw e;
      }
    }
    catch (Exception e) {
      System.out.println("actionPerformed:Exception " + e);
    }
  }



}
