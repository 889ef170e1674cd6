/*
 * Refills the window's form from the project working set combo each time a selection arrives.
 */
package com.ixnebex.editors;

import com.ixnebex.model.ProjectWorkingSet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WorkingSetSelectionListener
implements ItemListener
{
    final SelectWorkingSetsWindow window;

    WorkingSetSelectionListener(SelectWorkingSetsWindow window)
    {
        this.window = window;
    }

    public void itemStateChanged(ItemEvent event)
    {
        // A deselection is skipped, so the form fills once per selection.
        if (event.getStateChange() == ItemEvent.DESELECTED) return;

        // The item is read from the combo itself, not from the event, and anything that is not a
        // ProjectWorkingSet, null included, fills the form with null.
        Object o = SelectWorkingSetsWindow.getProjectWorkingSetsCombo(this.window).getSelectedItem();
        if ((o instanceof ProjectWorkingSet))
        {
            ProjectWorkingSet psw = (ProjectWorkingSet)o;
            this.window.fillForm(psw);
        }
        else
        {
            this.window.fillForm(null);
        }
    }
}
