package com.ixnebex.factories;

import com.ixnebex.client.MapMouseHandler;
import com.ixnebex.client.DefaultStreamAlignmentMouseHandler;

import hec.map.MapPanel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * <p>Title: StreamAlignmentMouseHandlerFactory</p>
 * <p>Description: Provides the userdefined StreamAlignment mouse handler or the
 * default StreamAlignment mouse handler</p>
 *
 */
public class StreamAlignmentMouseHandlerFactory {
  private static String handlerClassName;

  private StreamAlignmentMouseHandlerFactory() {
  }

  /**
   * returns a mouse handler that should be used. The settings should be set
   * before this method is used.   This method will try to create a user
   * userdefined mouse handler. If this isn't possible it may return null
   * @param map MapPanel
   * @return MapMouseHandler
   * @see #setMouseHandler(String className)
   */
  public static MapMouseHandler getMouseHandler(MapPanel map) {

    // With no handler name set, the default handler is used.
    if (handlerClassName == null) {
      return new DefaultStreamAlignmentMouseHandler(map);
    }
    Class cls = null;
    try {
      cls = Class.forName(handlerClassName);
    }
    catch (ClassNotFoundException ex) {
      System.out.println("getMouseHandler:failed to find Class " +
                         handlerClassName +
                         " for the StreamAlignment mousehandler" + ex);
      return null;
    }

    Constructor con = null;

    try {
      // A custom handler needs a public constructor taking only a MapPanel.
      con = cls.getConstructor(new Class[] {MapPanel.class});
    }
    catch (Exception ex) {
      System.out.println(
          "getMouseHandler:failed to find correct constructor for StreamAlignment MouseHandler" +
          ex);
      return null;
    }
    MapMouseHandler handler = null;
    try {
      handler = (MapMouseHandler) con.newInstance(new Object[] {map});
    }
    catch (InvocationTargetException ex1) {
      System.out.println("getMouseHandler:failed to create mousehandler for StreamAlignment " +
                         ex1.getTargetException());
      return null;
    }
    catch (Exception ex2) {
      System.out.println("getMouseHandler:failed to create mousehandler for StreamAlignment "+ex2);
      return null;
    }
    return handler;
  }

  /**
   * Sets the name of the StreamAlignment mouse handler
   *
   * @param handler String
   */
  public static void setMouseHandler(String handler) {
    // Passing null brings back the default handler.
    handlerClassName = handler;
  }

}
