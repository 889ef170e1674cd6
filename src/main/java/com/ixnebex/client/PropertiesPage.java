package com.ixnebex.client;

import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import rma.lang.Modifiable;
import rma.swing.EnabledJPanel;
import rma.util.RMAUtil;

/**
 * Base for a tab of a project properties dialog: subclasses fill from and save to a Project, and
 * modified state can propagate through the component tree.
 */
public abstract class PropertiesPage extends EnabledJPanel implements Modifiable
   {
   private CommandManager _cmdManager;
   private boolean _modified;
   private boolean _forwardModifiedEvents = true;

   public PropertiesPage()
      {
      super();
      // A non-null tooltip registers the panel with the tooltip manager, so the MouseEvent
      // override below is consulted.
      setToolTipText("");
      }
      
   public PropertiesPage(LayoutManager lm)
      {
      super(lm);
      setToolTipText("");
      }
      
   public abstract void fillPanel(Project project);
   public abstract boolean savePanel(Project project);
   public abstract String getTabName();
   
   public void tabOpened()
      {
      }
      
   public void setCommandManager(CommandManager cm)
      {
      _cmdManager = cm;
      }
      
   protected CommandManager getCommandManager()
      {
      return _cmdManager;
      }
      
   public String getToolTipText(MouseEvent ev)
      {
      // Only with Shift, Ctrl and Alt all held does the tooltip show the concrete page class name;
      // otherwise none is shown.
      if (ev.isShiftDown() && ev.isControlDown() && ev.isAltDown())
         return "<html>[" + getClass().getName() + "]</html>";
      else
         return null;
      }

   public boolean isModified()
      {
      return _modified;
      }

   /**
    * Setting true marks the parents modified; setting false clears the children. The local flag is
    * stored even when forwarding is off.
    */
   public void setModified(boolean b)
      {
      _modified = b;
      if (forwardModifiedEvents())
         {
         if (b)
            RMAUtil.setParentModified(this);
         else
            RMAUtil.setChildrenUnmodified(this);
         }
      }

   /**
    * Returns true if modified events are forwarding to parent, 
    * otherwise false.
    * 
    * @return true if events are forwarded
    */
   public boolean forwardModifiedEvents()
      {
      return _forwardModifiedEvents;
      }

   /**
    * Set to false to not send modified events to parent for this
    * instance.
    * 
    * @param forward false to not send events to parents.
    */
   public void setFowardModifiedEvents(boolean forward)
      {
      // When false, setModified changes only this page's flag and leaves parents and children
      // untouched.
      _forwardModifiedEvents = forward;
      }
   }
