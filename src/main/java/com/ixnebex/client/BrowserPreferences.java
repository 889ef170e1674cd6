package com.ixnebex.client;

import com.ixnebex.model.Project;
import com.ixnebex.ui.ProjectMenuItem;

import hec.lang.annotation.Scriptable;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;

/**
 * Saves and restores preferences for the Browser such as Window size,
 * location, and other items.
 */
public class BrowserPreferences {
  Preferences prefs; // maintains the preferences for the Browser
  Browser browser; //This Browser
  /**
   * This field is for situations when Browser does not exist. Such as in tests. When possible
   * BrowserFrame should be included. Use getFrame().
   */
  private BrowserFrame frame;

  public BrowserPreferences(final Browser browser) {
    this.browser = browser;
    // The node is chosen from the package of the class of Browser.getBrowser(), so a Browser must
    // already exist when this is constructed.
    prefs = Preferences.userNodeForPackage(Browser.getBrowser().getClass());
  }

  /**
   * Restores the saved entries of the reopen project menu.
   */
  void restoreLastProjects() {
    if (prefs == null) {
      return;
    }

    // get the frames max reopen project count in case this hasn't been set to the saved value.
    final int maxCnt = getFrame().getMaxRepopenProjectCnt();

    Preferences node = prefs.node("lastProjects");  // node from which we'll get prefs
    int numSaved = node.getInt("lastProjectCnt", 0); // number of projects saved.
    final int numPresently = node.getInt("maxProjectCnt", maxCnt); // current project option

    for (int i = numSaved - 1; i >= 0; i--) { // traverse in reverse to restore the entries in the same order
      final String name = node.get("lastProjectName" + i, null);
      final String file = node.get("lastProjectPath" + i, null);

      // Entries missing either the name or the path are skipped rather than restored half-filled.
      if (name != null && file != null) {
        getFrame().addReloadProjectMenu(name, file);
      }
    }
  }

  /**
   * Stores the entries of the reopen project menu.
   */
  void saveLastProjects() {
    if (prefs == null) {
      return;
    }

    // get the frames max reopen project count in case this hasn't been set to the saved value.
    final int maxCnt = getFrame().getMaxRepopenProjectCnt();

    Preferences node = prefs.node("lastProjects");

    ProjectMenuItem pmi;

    JMenu reopenMenu = getFrame().getReopenMenu();
    if (reopenMenu == null) {
      return;
    }
    final int numPresently = reopenMenu.getMenuComponentCount(); //number currently in the menu
    // The count is written first; restore reads only indices 0 to count-1, so keys left over from
    // an earlier, longer list are ignored.
    node.putInt("lastProjectCnt", numPresently); //save the number we're going to be saving.
    node.putInt("maxProjectCnt", maxCnt); // project reopen option.
    for (int i = 0; i < numPresently; i++) {
      // Every component of the reopen menu must be a ProjectMenuItem; any other kind of item here
      // would throw ClassCastException.
      pmi = (ProjectMenuItem) reopenMenu.getMenuComponent(i);
      // The menu text is stored as the project name and the component name as its path; restore
      // reads them back in the same pairing.
      node.put("lastProjectName" + i, pmi.getText());
      node.put("lastProjectPath" + i, pmi.getName());
    }
  }

  void restoreMainWindow() {
    Preferences node = prefs.node("BrowserInfo");

    BrowserFrame frame = getFrame();

    // Each default is the frame's current value, so a missing key leaves that property unchanged.
    int x = node.getInt("mainWindowX", frame.getX());
    int y = node.getInt("mainWindowY", frame.getY());
    int width = node.getInt("mainWindowWidth", frame.getWidth());
    int height = node.getInt("mainWindowHeight", frame.getHeight());
    boolean maximized = node.getBoolean("mainWindowMaximized", false);

    // Need to get the environment in order to see if
    // one of the devices contains the upper left coordinates.
    // That is, does the window intersect the screen space?
    // If no, then just do not fool with the x and y
    GraphicsDevice[] gd;
    GraphicsEnvironment ge;
    ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    gd = ge.getScreenDevices();

    // The location is applied only when the saved top-left corner lies on some screen. For
    // example, x=3000 on a single 1920-wide screen keeps the current position, but the saved size
    // is still applied.
    for (int j = 0; j < gd.length; j++) {
      GraphicsConfiguration gc = gd[j].getDefaultConfiguration();
      Rectangle gcb = gc.getBounds();
      if (gcb.contains(x, y)) {
        frame.setLocation(x, y);
        break;
      }
    }

    frame.setSize(width, height);
    if (maximized == true) {
      frame.setExtendedState(BrowserFrame.MAXIMIZED_BOTH);
    }

    frame.setStatusVisible(node.getBoolean("statusLineShown", true));
    frame.setTreesVisible(node.getBoolean("tabbedPaneShown", true));
    frame.setMessagesVisible(node.getBoolean("messageAreaShown", true));
    // Null when no image was saved; saveMainWindow removes the key for a null filename, so "no
    // background" round-trips.
    frame.getDesktop().setBackgroundImageFilename(node.get("backgroundImage", null));
  }

  /**
   * Reads the divider keys written by saveMainWindow; with no saved value each divider stays where
   * it is.
   */
  public void setDividerLocations() {
    Preferences node = prefs.node("BrowserInfo");

    BrowserFrame frame = getFrame();

    int verticalDividerLocation = node.getInt("verticalDividerLoc", frame.getVerticalSplitPane()
        .getDividerLocation());
    frame.getVerticalSplitPane().setDividerLocation(verticalDividerLocation);

    int horizontalDividerLocation = node.getInt("horizontalDividerLoc", frame.getHorizontalSplitPane()
        .getDividerLocation());
    frame.getHorizontalSplitPane().setDividerLocation(horizontalDividerLocation);
  }

  void saveMainWindow() {
    if (prefs == null) {
      return;
    }
    Preferences node = prefs.node("BrowserInfo");

    BrowserFrame frame = getFrame();

    node.putInt("mainWindowX", frame.getX());
    node.putInt("mainWindowY", frame.getY());
    node.putInt("mainWindowWidth", frame.getWidth());
    node.putInt("mainWindowHeight", frame.getHeight());
    // True only when both the horizontal and the vertical maximized bits are set; a frame
    // maximized in one direction is stored as not maximized.
    node.putBoolean("mainWindowMaximized",
        (frame.getExtendedState() & BrowserFrame.MAXIMIZED_BOTH) == BrowserFrame.MAXIMIZED_BOTH);

    node.putInt("verticalDividerLoc", frame.getVerticalSplitPane().getDividerLocation());
    node.putInt("horizontalDividerLoc", frame.getHorizontalSplitPane().getDividerLocation());

    node.putBoolean("statusLineShown", frame.getStatusLine().isVisible());
    node.putBoolean("tabbedPaneShown", frame.getTabbedPane().isVisible());
    node.putBoolean("messageAreaShown", frame.getMessagesView().isVisible());
    String filename = frame.getDesktop().getBackgroundImageFilename();
    if (filename != null) {
      node.put("backgroundImage", filename);
    } else {
      node.remove("backgroundImage");
    }
  }

  /**
   * Gets the project specific preference node for current project. Null if not applicable.
   */
  public Preferences getProjectPreferenceNode() {
    final Project curProject = Project.getCurrentProject();
    // Returns null both when there is no current project and when the current one reports
    // isNoProject().
    if (curProject == null || Project.getCurrentProject().isNoProject()) {
      return null;
    }

    final String projList = Browser.getBrowser().getProjectsLabel();
    // The node path is the projects label, then the project name; node() creates missing nodes on
    // demand.
    final Preferences prefsNode = prefs.node(projList);
    return prefsNode.node(curProject.getName());  //(OK if does not exist)
  }

  void reserved() {
  }

  /**
   * Writes any buffered preferences to the persistent store.
   */
  public void flush() {
    try {
      prefs.flush();
    }
    catch (final BackingStoreException ex) {
      // A failed flush is only printed, and the caller is not told that the preferences may not
      // have been persisted.
      System.out.println("flush: BackingStoreException occurred " + ex);
    }
  }

  /**
   *
   * @param name
   * @return - Preferences node.
   */
  @Scriptable
  public Preferences getNode(final String name) {
    // The name is resolved relative to the Browser package node, and the node is created if it is
    // absent.
    return prefs.node(name);
  }

  /**
   * Sets Window location and size into Preferences node.	You may use getNode function prior
   * to capture the object, or pass in a name for a new node, as well as the <code>Window</code>
   * whose data needs to be saved to the new node	The function returns a reference to that
   * Preferences object.
   *
   * @param win_to_save     Window from which to retrieve size and location.
   * @param node_name       which node to save in the preferences.
   * @return reference to the created or retrieved node.
   */
  @Scriptable
  public Preferences saveWindowSizeLocation(final Window win_to_save, final String node_name) {
    if (win_to_save == null || node_name == null) {
      return null;
    }
    final Preferences node = getNode(node_name);
    // Keys carry the node name as a prefix. For example, node "Plot" stores PlotX, PlotY,
    // PlotHeight and PlotWidth.
    node.putInt(node_name + "X", win_to_save.getX());
    node.putInt(node_name + "Y", win_to_save.getY());
    node.putInt(node_name + "Height", win_to_save.getHeight());
    node.putInt(node_name + "Width", win_to_save.getWidth());

    return node;
  }

  /**
   * Retrieve size and location of known node name and set window to that size.
   *
   * @param win_to_set      Window that has size and location information retrieved for it.
   * @param node_name       which node to read in the preferences for.
   * @return reference to the retrieved node.
   */
  @Scriptable
  public Preferences setWindowSizeLocation(final Window win_to_set, final String node_name) {
    if (win_to_set == null || node_name == null) {
      return null;
    }
    final Preferences node = getNode(node_name);
    // Each default is the window's current value, so missing keys leave it as it is.
    final int x = node.getInt(node_name + "X", win_to_set.getX());
    final int y = node.getInt(node_name + "Y", win_to_set.getY());
    final int h = node.getInt(node_name + "Height", win_to_set.getHeight());
    final int w = node.getInt(node_name + "Width", win_to_set.getWidth());

    // A window without a parent is checked against the Browser frame's screen instead.
    final Container parent = win_to_set.getParent();
    final GraphicsConfiguration gc;
    if (parent != null) {
      gc = parent.getGraphicsConfiguration();
    } else {
      gc = (Browser.getBrowserFrame()).getGraphicsConfiguration();
    }
    final Rectangle gcb = gc.getBounds();
    final Rectangle rn = new Rectangle(x, y, w, h);

    // The saved bounds are applied only if they overlap that screen at all. For example, with
    // screen 0,0,1920x1080, a saved x=1900 and w=400 still overlaps and is applied.
    if (rn.intersects(gcb)) {
      win_to_set.setSize(w, h);
      win_to_set.setLocation(x, y);
      win_to_set.invalidate();
      win_to_set.validate();
      win_to_set.repaint();
    }
    return node;
  }

  /**
   * Sets size and location of JInternalFrame into Preferences, under node name passed in.
   * You may use getNode function prior to capture the object, or pass in a name for a new node.
   *
   * @param win_to_save     Window from which to retrieve size and location.
   * @param node_name       which node to save in the preferences.
   * @return reference to the created or retrieved node.
   */
  @Scriptable
  public Preferences saveInternalFrameSizeLocation(final JInternalFrame win_to_save, final String node_name) {
    if (win_to_save == null || node_name == null) {
      return null;
    }
    final Preferences node = getNode(node_name);
    node.putInt(node_name + "X", win_to_save.getX());
    node.putInt(node_name + "Y", win_to_save.getY());
    node.putInt(node_name + "Height", win_to_save.getHeight());
    node.putInt(node_name + "Width", win_to_save.getWidth());

    return node;
  }

  /**
   * Retrieve size and location of known node name and set window to that size.
   *
   * @param win_to_set      JInternalFrame that has size and location information restored.
   * @param node_name       which node to read in the preferences for.
   * @return reference to the retrieved node.
   */
  @Scriptable
  public Preferences setInternalFrameSizeLocation(final JInternalFrame win_to_set, final String node_name) {
    if (win_to_set == null || node_name == null) {
      return null;
    }
    final Preferences node = getNode(node_name);
    final int x = node.getInt(node_name + "X", win_to_set.getX());
    final int y = node.getInt(node_name + "Y", win_to_set.getY());
    final int h = node.getInt(node_name + "Height", win_to_set.getHeight());
    final int w = node.getInt(node_name + "Width", win_to_set.getWidth());

    // Internal frames get no screen check; the saved values are applied as read.
    win_to_set.setSize(w, h);
    win_to_set.setLocation(x, y);
    win_to_set.invalidate();
    win_to_set.validate();
    win_to_set.repaint();

    return node;
  }

  /**
   * Sets a Browser frame to use if Browser is not available.
   * @param frame   <code>BrowserFrame</code>
   */
  public void setFrame(BrowserFrame frame) {
    this.frame = frame;
  }

  /**
   * Returns the Browser's frame, or the frame set on this BrowserPreferences if there is none.
   *
   * @return BrowserFrame
   */
  public BrowserFrame getFrame() {
    // The Browser's frame takes precedence; the frame given to setFrame is used only when there is
    // none.
    if (Browser.getBrowserFrame() == null) {
      return this.frame;
    } else {
      return Browser.getBrowserFrame();
    }
  }
}
