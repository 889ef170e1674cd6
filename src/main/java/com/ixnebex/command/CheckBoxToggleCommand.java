package com.ixnebex.command;

import com.ixnebex.swing.CheckBoxList;
import com.ixnebex.swing.CheckBoxListItem;

import java.awt.Rectangle;

/**
 * Command class used to manage the toggle or change in a
 * CheckBoxList object.<br>
 * @see com.ixnebex.swing.CheckBoxList
 */

public class CheckBoxToggleCommand extends Command
{
   /**
    * Read but never used; the constructor argument chooses the manager.
    */
   private CommandManager manager = cmdManager;

   // By storing the reference to the CheckBoxList then this allows
   // control of multiple CheckBoxList objects by just
   // having a command for each object
   private CheckBoxList checkBoxList;

   private CheckBoxListItem item;

   private int index; // index of CheckBoxList items affected

   /**
    * Command used to manage when the user toggles an object in the CheckBoxList
    * @param manager the command manager.  This value can be null
    * @param list the check box list
    * @param item the element in the check box list affected
    * @param index the index of the item
    * @see com.ixnebex.swing.CheckBoxList
    */
   public CheckBoxToggleCommand(CommandManager manager, CheckBoxList list, CheckBoxListItem item, int index)
   {
      this.checkBoxList = list;
      this.item = item;
      this.index = index;

      // A null manager falls back to the shared command manager, and the toggle runs immediately.
      if (manager != null)
      {
         manager.invokeCommand(this);
      }
      else
      {
         cmdManager.invokeCommand(this);
      }
   }

   /**
    * Toggle item in check box list
    */
   public boolean doCommand()
   {
      // The toggle is its own inverse, so do and undo perform the same flip.
      item.setSelected(!item.isSelected());
      checkBoxList.setModified(true);

      // Only the affected cell is repainted, so the index must match the item.
      Rectangle r = checkBoxList.getCellBounds(index, index);
      checkBoxList.repaint(r);

      return true;
   }

   /**
    * Toggle item in check box list
    */
   public boolean undoCommand()
   {
      // Undo leaves the list's modified flag set.
      item.setSelected(!item.isSelected());

      Rectangle r = checkBoxList.getCellBounds(index, index);
      checkBoxList.repaint(r);

      return true;
   }

   public String getCommandMessage()
   {
      return null;
   }

}
