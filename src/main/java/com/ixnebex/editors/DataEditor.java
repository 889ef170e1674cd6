package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapMouseHandler;

import hec.appInterface.ToolBarButtonManager;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.appInterface.MapApplicationModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

import rma.lang.Modifiable;
import rma.services.tz.TimeZoneComponent;
import rma.services.units.UnitsComponent;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;

/**
 * The DataEditor is the parent class for all other editors. It provides some
 * methods that are in common for all such dialogs, such as a method specifying
 * whether a map glyph has a write lock, and methods for dealing with menu
 * commands such as cutting, copying and pasting.
 */

public abstract class DataEditor extends JInternalFrame implements Modifiable,
	MapApplicationModule
{
    /**
     * Held statically, so every editor shares one value; nothing here reads or writes it.
     */
    private static int _unitSystem;

    private boolean _modified;

    private String _theTitle;

    /**
     * Keyed by Class; getMapMouseHandler walks up the superclass chain, so a handler registered
     * for a base class also serves its subclasses unless a subclass has its own entry.
     */
    private Map _popupMenuMap = new HashMap();

    protected Action _defaultCutAction;

    protected Action _defaultCopyAction;

    protected Action _defaultPasteAction;

    /**
     * Defaults to true, so an editor's layout is saved unless a subclass or caller turns it off.
     */
    private boolean _saveLayout = true;

    private AbstractAction _whatIsAction;

    public DataEditor()
    {
	super("", true, // resizable
		true, // closable
		true, // maximizable
		false); // iconifiable
	initActions();
	// Setting any tooltip text registers the root pane with the tooltip manager; without it the
	// overridden getToolTipText below would never be asked.
	getRootPane().setToolTipText("");
    }

    /**
     * This causes the root pane to provide tooltips describing the debugging
     * info (if registered as a tooltip with the editor).
     */
    public JRootPane createRootPane()
    {
	return new JRootPane()
	{
	    public String getToolTipText(MouseEvent inEvent)
	    {
		// Only a Shift+Ctrl+Alt hover shows the class and size tip; otherwise null keeps the root
		// pane from showing any tooltip of its own.
		if (inEvent.isShiftDown() && inEvent.isControlDown()
			&& inEvent.isAltDown())
		{
		    Dimension size = getSize();
		    String name = DataEditor.this.getClass().getName();
		    return "<html>Class=" + name + 
		    		"<br>Size=" + size.getWidth() + 
		    		"," + size.getHeight();
		}
		else
		    return null;
	    }
	};
    }

    /**
     * Establishes actions associated with this frame.
     */
    private void initActions()
    {
	_defaultCutAction =
		new EditorAction(BrowserI18n.getI18n("BrowserFrame.CutMenu"),
			"cut", this);
	_defaultCopyAction =
		new EditorAction(BrowserI18n.getI18n("BrowserFrame.CopyMenu"),
			"copy", this);
	_defaultPasteAction =
		new EditorAction(
			BrowserI18n.getI18n("BrowserFrame.PasteMenu"),
			"paste", this);

	_whatIsAction = new AbstractAction()
	{
	    public void actionPerformed(ActionEvent arg0)
	    {
		runDebugProbe(DataEditor.this);
	    }
	};
	// The key stroke and the action are tied through the shared "debug" key; renaming one side
	// without the other silently unbinds F12.
	getRootPane().getActionMap().put("debug", _whatIsAction);
	// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes F12 work while any child of this frame has focus,
	// not only the root pane itself.
	getRootPane().getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
		KeyStroke.getKeyStroke("F12"), "debug");
    }

    /**
     * Finds the deepest component that is currently under the mouse. This is
     * used in the debug probe that is activated with the F12 key.
     */
    private void printComponentUnderMouse()
    {
	PointerInfo pinfo = MouseInfo.getPointerInfo();
	// getPointerInfo may return null, for example when no mouse is present, so the probe quietly
	// does nothing.
	if (pinfo == null)
	    return;
	Point p = pinfo.getLocation();
	// The screen point is turned into frame coordinates in place, because getDeepestComponentAt
	// expects coordinates relative to this frame.
	SwingUtilities.convertPointFromScreen(p, this);
	Component comp = SwingUtilities.getDeepestComponentAt(this, p.x, p.y);
	if (comp == null)
	    return;
	System.out.println("findComp:" + 
		"comp is a " + comp.getClass().getName());
    }

    /**
     * This method gives classes that extend this class the
     * opportunity to override this method with another 
     * behavior, for example to determine whether the glyph
     * can be modified.
     * 
     * This base method always allows the editing operation. This
     * means that classes that don't need to do locking operations need
     * not override this method.
     * 
     * @param inObj
     *            the glyph to test for a write lock
     * @return true, if the glyph can be modified.
     */
    public boolean hasWriteLock(MapGlyph inObj)
    {
	return true;
    }

    /**
     * Differentiate between a popup on a ArrayObject with multiple objects
     * intersecting and a popup on a single object. This is implemented by
     * delegating the responsibility of presenting the menu to the object's
     * mouse handler, which is specific to the object's class.
     * 
     * @param inObjs
     * @param inLocation
     * @return true if the popup was shown
     */
    public boolean objectPopupMenu(NamedType[] inObjs, LocalPt inLocation)
    {
	// An empty or null array, or a null location, gives false rather than an index error on
	// inObjs[0].
	if (inObjs != null && inLocation != null && inObjs.length != 0)
	{
	    // Only the first object's class picks the handler; the whole array is passed to that one
	    // handler even if the other objects are of other types.
	    Class objClass = inObjs[0].getClass();
	    Object obj = getMapMouseHandler(objClass);
	    if (!(obj instanceof MapMouseHandler))
		return false;
	    MapMouseHandler handler = (MapMouseHandler) obj;
	    return handler.objectPopupMenu(inObjs, inLocation);
	}
	else
	    return false;
    }

    /**
     * Delegate a popup menu request to the mouse handler associated with this
     * class.
     * 
     * @param inObj
     * @param inLocation
     * @return true - if a handled and a popupMenu was displayed, ie. some
     *         interactions could be found
     */
    public boolean objectPopupMenu(NamedType inObj, LocalPt inLocation)
    {
	if (inObj == null || inLocation == null)
	    return false;
	Class objClass = inObj.getClass();
	MapMouseHandler handler = getMapMouseHandler(objClass);
	if (handler == null)
	    return false;
	return handler.objectPopupMenu(inObj, inLocation);
    }

    /**
     * Differentiate between a double right click on a ArrayObject with multiple
     * objects intersecting and a double right click on a single object. This is
     * implemented by delegating the responsibility of presenting the menu to
     * the object's mouse handler, which is specific to the object's class.
     * 
     * @param inObj
     * @param inLocation
     * @return the result of forwarding the doubleClick operation to an
     *         appropriate mouse handler.
     */
    public boolean objectDoubleClick(NamedType inObj, LocalPt inLocation)
    {
	if (inObj == null || inLocation == null)
	    return false;
	Class objClass = inObj.getClass();
	MapMouseHandler handler = getMapMouseHandler(objClass);
	if (handler == null)
	    return false;
	return handler.objectDoubleClick(inObj, inLocation);
    }

    public void actionPerformed(ActionEvent inEvent)
    {
	System.out.println("actionPerformed: TODO Implement me");
    }

    /**
     * @return if edited content has been modified
     */
    public boolean isModified()
    {
	return _modified;
    }

    /**
     * Set the modified flag for the frame and indicate modified title.
     * 
     * @param inIsModified
     */
    public void setModified(boolean inIsModified)
    {
	_modified = inIsModified;
	if (inIsModified)
	{
	    // The asterisk is added to the stored base title, not the shown one, so repeated calls
	    // with true never build up "**".
	    super.setTitle(_theTitle + "*");
	}
	else
	{
	    super.setTitle(_theTitle);
	}
    }

    /**
     * Set the title and hold onto it for use when the setModified method
     * adds or removes the asterisk.
     */
    public void setTitle(String inTitle)
    {
	// Keeps the unmarked title so setModified can add or drop the asterisk; calling this while
	// modified shows the new title without the asterisk until setModified is called again.
	_theTitle = inTitle;
	super.setTitle(inTitle);
    }

    /**
     * Returns no toolbar button manager by default.
     */
    public ToolBarButtonManager getToolBarButtonManager()
    {
	return null;
    }

    public void addMapMouseHandler(Class inClass, MapMouseHandler inHandler)
    {
	_popupMenuMap.put(inClass, inHandler);
    }

    public MapMouseHandler getMapMouseHandler(Class inClass)
    {
	// Reaching null means the top of the class hierarchy was passed with no registered handler.
	if (inClass == null)
	    return null;
	Object obj = _popupMenuMap.get(inClass);
	// A missing entry or a value of another type both fall back to the superclass, so a closer
	// registration always wins over one on an ancestor.
	if (!(obj instanceof MapMouseHandler))
	    return getMapMouseHandler(inClass.getSuperclass());
	return (MapMouseHandler) obj;
    }

    public boolean addMapMouseHandler(String inClassName,
	    MapMouseHandler inHandler)
    {
	Class cls = null;
	try
	{
	    // A name that cannot be loaded leaves the map unchanged and gives false.
	    cls = Class.forName(inClassName);
	}
	catch (ClassNotFoundException e)
	{
	    System.out.println("addMapMouseHandler:failed to find class " + 
		    inClassName + " Error:" + e);
	    return false;
	}
	addMapMouseHandler(cls, inHandler);
	return true;
    }

    public void removeMapMouseHandler(Class inClass)
    {
	_popupMenuMap.remove(inClass);
    }

    public boolean removeMapMouseHandler(String inClassName)
    {
	Class cls = null;
	try
	{
	    cls = Class.forName(inClassName);
	}
	catch (ClassNotFoundException e)
	{
	    // An unknown class name means nothing could have been registered under it, so false is
	    // returned without logging.
	    return false;
	}
	removeMapMouseHandler(cls);
	return true;
    }

    public abstract boolean load();

    public void pageSetup()
    {
    }

    public void print()
    {
    }

    public void cut()
    {
	Component comp =
		FocusManager.getCurrentManager().getFocusOwner();

	if (comp == null)
	{
	    System.out.println("cut:no focus component");
	    return;
	}
	// When the menu bar holds focus the root pane is the owner, so the real cut is deferred to
	// after the current event; the checks below then find neither a text field nor a table and
	// only log.
	if (comp instanceof JRootPane)
	{
	    // The root pane handles menu events. Appartenly, the
	    // root pane handles the menu bar last. Thus, if this object
	    // is handling the menu item event, the cut operation has
	    // already been sent to other components. So, we schedule
	    // an action and flag it as should run somehow.
	    SwingUtilities.invokeLater(new CutAction(this));
	}

	// Only text components and RmaJTable are supported; any other focus owner is logged and left
	// alone.
	if (comp instanceof JTextComponent)
	{
	    ((JTextComponent) comp).cut();
	}
	else if (comp instanceof RmaJTable)
	{
	    ((RmaJTable) comp).cut();
	}
	else
	{
	    System.out.println("cut:unknown component type " + 
		    comp.getClass());
	}
    }

    public void copy()
    {
	Component comp =
		FocusManager.getCurrentManager().getFocusOwner();

	if (comp == null)
	{
	    return;
	}
	// Deferred for the same reason as in cut(); other component types are ignored without a
	// message.
	if (comp instanceof JRootPane)
	{
	    // The root pane handles menu events. Appartenly, the
	    // root pane handles the menu bar last. Thus, if this object
	    // is handling the menu item event, the copy operation has
	    // already been sent to other components. So, we schedule
	    // an action and flag it as should run somehow.
	    SwingUtilities.invokeLater(new CopyAction(this));
	}

	if (comp instanceof JTextComponent)
	{
	    ((JTextComponent) comp).copy();
	}
	else if (comp instanceof RmaJTable)
	{
	    ((RmaJTable) comp).copy();
	}
    }

    public void paste()
    {
	Component comp =
		FocusManager.getCurrentManager().getFocusOwner();
	if (comp == null)
	{
	    return;
	}
	// Deferred for the same reason as in cut(); other component types are ignored without a
	// message.
	if (comp instanceof JRootPane)
	{
	    // The root pane handles menu events. Appartenly, the
	    // root pane handles the menu bar last. Thus, if this object
	    // is handling the menu item event, the paste operation has
	    // already been sent to other components. So, we schedule
	    // an action and flag it as should run somehow.
	    SwingUtilities.invokeLater(new PasteAction(this));
	}

	if (comp instanceof JTextComponent)
	{
	    ((JTextComponent) comp).paste();
	}
	else if (comp instanceof RmaJTable)
	{
	    ((RmaJTable) comp).paste();
	}
    }

    public abstract void undo();

    public abstract void redo();

    /**
     * Brings internal frame to the front
     */
    public void activate()
    {
	// The frame is restored first, because toFront and setSelected have no visible effect on an
	// iconified frame.
	if (isIcon())
	{
	    // A vetoed change is ignored so that the frame is still shown and brought forward.
	    try
	    {
		setIcon(false);
	    }
	    catch (PropertyVetoException ex)
	    {
	    }
	}
	setVisible(true);
	toFront();
	// A veto on selection is ignored; the frame stays in front but without focus.
	try
	{
	    setSelected(true);
	}
	catch (PropertyVetoException ex)
	{
	}
    }

    public void setEditable(boolean inEditable)
    {
    }

    /**
     * Returns the state of the internal frame so that it can be
     * saved in a preference database. Note that the internal
     * frame state must specify the class to be used to recreate
     * the internal frame.
     * 
     * For example, a "class" attribute would be used to store
     * the result of the getClass().getName() call.
     * 
     * @param inState the element to store the state in. Note
     * that this element has a name which describes
     * the internal frame being saved. For example, there
     * may be elements with the following names:
     * ProjectEditor, ScriptEditor, GroupEditor.
     */
    public void saveState(Element inState)
    {
	// The class name is stored so that the frame can be rebuilt from the saved state.
	inState.setAttribute("class", this.getClass().getName());
	String str = getTitle();

	if (str != null)
	{
	    // Remove all characters at the end that are asterisks ('*').
	    while (str.endsWith("*"))
	    {
		str = str.substring(0, str.length() - 1);
	    }

	    inState.setAttribute("title", str);
	}
	inState.setAttribute("width", String.valueOf(getWidth()));
	inState.setAttribute("height", String.valueOf(getHeight()));
	inState.setAttribute("positionX", String.valueOf(getX()));
	inState.setAttribute("positionY", String.valueOf(getY()));
	// Read from the isMaximum field rather than a getter; saved as "true" or "false" like the
	// other boolean attributes.
	inState.setAttribute("maximized", String.valueOf(isMaximum));
	inState.setAttribute("iconized", String.valueOf(isIcon()));
	inState.setAttribute("selected", String.valueOf(isSelected()));
	inState.setAttribute("layer", String.valueOf(getLayer()));
    }

    /**
     * This sets the state of the internal frame using a jdom state
     * specificiation.
     * 
     * @param inState the internal frame state to restore to the internal frame
     */
    public void loadState(Element inState)
    {
	if (inState == null)
	{
	    return;
	}
	// Every attribute is optional; a missing one leaves that property as it is, and a badly
	// formatted number is logged and skipped.
	Attribute attr = inState.getAttribute("title");

	if (attr != null)
	{
	    setTitle(attr.getValue());
	}
	// The layer is set before size and position, so the frame is placed within its proper layer on
	// the desktop.
	attr = inState.getAttribute("layer");
	if (attr != null)
	{
	    try
	    {
		setLayer(attr.getIntValue());
	    }
	    catch (DataConversionException e)
	    {
		System.out.println("DataConversionException occurred " + e);
	    }
	}

	Attribute width = inState.getAttribute("width");
	Attribute height = inState.getAttribute("height");

	// Width and height are only applied together; a single one is ignored.
	if ((width != null) && (height != null))
	{
	    try
	    {
		setSize(width.getIntValue(), height.getIntValue());
	    }
	    catch (DataConversionException e)
	    {
		System.out.println("DataConversionException occurred " + e);
	    }
	}
	else
	{
	    System.out.println("loadState:no width(" + width + ")/height(" + 
		    height + ") found ");
	}
	Attribute positionX = inState.getAttribute("positionX");
	Attribute positionY = inState.getAttribute("positionY");

	if ((positionX != null) && (positionY != null))
	{
	    // A saved corner outside the current desktop, for example after a screen change, falls
	    // back to 0,0 so the frame stays reachable.
	    Rectangle area =
		    Browser.getBrowserFrame().getDesktop().getBounds();
	    int x = 0;
	    int y = 0;

	    // Make sure that the internal frame is within this area.
	    try
	    {
		// Only the top-left corner is checked; a frame starting inside may still stretch past the
		// desktop edge.
		if (area.contains(positionX.getIntValue(), positionY
			.getIntValue()))
		{
		    x = positionX.getIntValue();
		    y = positionY.getIntValue();
		}
		setLocation(x, y);
	    }
	    catch (DataConversionException e)
	    {
		System.out.println("DataConversionException occurred " + e);
	    }
	}
	else
	{
	    System.out.println("loadState:no X(" + positionX + ")/Y(" + 
		    positionY + ") found ");
	}
	attr = inState.getAttribute("maximized");
	if (attr != null)
	{
	    // Maximizing is deferred until after the current event, when the frame may have been added
	    // to the desktop and can size itself to it.
	    EventQueue.invokeLater(new MaximizedStateRestorer(
		    this,
		    attr));
	}
	attr = inState.getAttribute("iconized");
	if (attr != null)
	{
	    try
	    {
		// Iconifying happens at once, unlike the maximized and selected states, which are restored
		// later.
		setIcon(attr.getBooleanValue());
	    }
	    catch (DataConversionException e)
	    {
		System.out.println("DataConversionException occurred " + e);
	    }
	    catch (PropertyVetoException e)
	    {
		System.out.println("PropertyVetoException occurred " + e);
	    }
	}
	attr = inState.getAttribute("selected");
	if (attr != null)
	{
	    // Deferred so that selection takes place after the frame is shown and attached, and a
	    // later load cannot override it.
	    EventQueue.invokeLater(new SelectedStateRestorer(this, attr));
	}
    }

    /**
     * Override the setVisible method to reopen the object when the
     * visible flag is set to true, since it may have been closed
     * using the setClosed() method.
     *
     * @param inIsVis whether to set the object visible
     */
    public void setVisible(boolean inIsVis)
    {
	super.setVisible(inIsVis);
	if(inIsVis)
	    try
	    {
	        // Setting the closed flag back to false lets a frame closed with setClosed(true) be
	        // shown again; a veto is ignored.
	        setClosed(false);
            }
	    catch (PropertyVetoException ex)
	    {
	    }
    }	

    /**
     * indicate whether the layout should be saved when the editor is closed.
     */
    public boolean shouldSaveLayout()
    {
	return _saveLayout;
    }

    /**
     * specify whether the layout for the editor should be saved after the
     * editor is closed.
     * 
     * @param inShouldSave
     *            whether the layout should be saved after editor is closed.
     */
    public void setShouldSaveLayout(boolean inShouldSave)
    {
	_saveLayout = inShouldSave;
    }

    /**
     * This method recursively updates the unit system for all children of a 
     * container.
     * @param container
     * @return true if all components in the container where processed
     */
    public boolean updateUnitSystem(Container container) {
    	Component m=null;
		// A null container gives false, and any nested call that gives false stops the walk at
		// once.
		if (container==null) return false;
		// Depth-first walk; a UnitsComponent is updated but its own children are not visited.
		Component[] c = container.getComponents();
		for (int i=0;i<c.length;i++) {
		    if (c[i] instanceof UnitsComponent) {
		    	// Note: This sets all components in this DataEditor to the static UnitSystem in RmaJDialog,
		    	// which is reachable through getUnitSystem().
		        ((UnitsComponent)c[i]).setDisplayUnitsSystem(rma.swing.RmaJDialog.getUnitSystem());

		    } else if(c[i] instanceof Container) {
		    	// With the null check as the only failure case, a non-null child never makes this
		    	// false.
		    	if (!updateUnitSystem((Container)c[i]))
		    		return false;
		    }
		}   	
    	return true;
	}

    /**
     * This method recursively updates the timezone information for all children of a 
     * container.
     * @param container
     * @return true if all components in the container where processed
     */
    public boolean updateTimeZone(Container container) {
    	Component m=null;
		if (container==null) return false;
		// Same walk as updateUnitSystem: a TimeZoneComponent's own children are not visited, and
		// null gives false.
		Component[] c = container.getComponents();
		for (int i=0;i<c.length;i++) {
		    if (c[i] instanceof TimeZoneComponent) {
		    	// Note: This sets all components in this DataEditor to the static TimeZone in RmaJDialog,
		    	// which is reachable through getTimeZone().
		        ((TimeZoneComponent)c[i]).setTimeZone(rma.swing.RmaJDialog.getTimeZone());

		    } else if(c[i] instanceof Container) {
		    	if (!updateTimeZone((Container)c[i]))
		    		return false;
		    }
		}   	
    	return true;
	}

    /**
     * Runs the debug probe; bound to the F12 key within this editor.
     * @param dataEditor
     */
	static void runDebugProbe(DataEditor dataEditor)
	{
	    dataEditor.printComponentUnderMouse();
	}
}
