/*
 * Groups GeoLabelManagers in the project tree: getManagerType reports the GeoLabelManager class
 * name, and the popup menu adds an import action after the base entries. addManager and
 * removeManager only pass the call to the superclass.
 */
package com.ixnebex.examples.sampleApp.ui;

import com.ixnebex.examples.sampleApp.action.ImportGeoLabelManagerAction;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.ui.AbstractSortableContainerNode;

import javax.swing.JPopupMenu;

public class GeoLabelManagerContainerNode extends AbstractSortableContainerNode
{
    private static final long serialVersionUID = -5727784470391772004L;

    public GeoLabelManagerContainerNode()
    {
        super(SampleAppI18n.getI18n("SampleApp.GeoLabelManagerContainerNode").getText());
    }
    
    public String getManagerType() 
    {
        return GeoLabelManager.class.getName();
    }

    public void addManager(ManagerProxy proxy)
    {
        super.addManager(proxy);
    }

    public void removeManager(ManagerProxy proxy)
    {
        super.removeManager(proxy);
    }
    
    protected void createMenus(JPopupMenu popup)
    {
        super.createMenus(popup);
        // The import action is added after the superclass has filled the menu, so it appears below
        // the base items.
        popup.add(new ImportGeoLabelManagerAction());
    }    

}
