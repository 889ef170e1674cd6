/*
 * Edits a GeoLabelManager through a single GeoLabelPanel held in a selector editor, and remembers
 * which manager was selected. saveState writes a GeoLabelEditor child element, with the selected
 * item's name in a SelectedItem attribute when that item is a NamedType. loadState reads the
 * element back, fills the selector with every GeoLabelManager in the current project, and fills
 * the form with the manager of that name, or with the first manager if none has that name. load,
 * undo and redo do nothing, and load always returns false.
 */
package com.ixnebex.examples.sampleApp.ui;

import com.ixnebex.editors.InternalSelectorPanelEditor;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.model.GeoLabelManager;
import com.ixnebex.model.Project;

import hec.lang.NamedType;

import java.util.List;

import org.jdom.Element;

/**
 * Simple editor which allows definition of the label and description
 * 
 * GeoLabelEditor.java
 * 
 */
public class GeoLabelEditor extends InternalSelectorPanelEditor
{
    private static final long serialVersionUID = -8291073578813232683L;

    /**
     * The element name must stay the same in saveState and loadState, or saved selections are
     * never found again.
     */
    private static final String GEO_LABEL_EDITOR = "GeoLabelEditor";

    private GeoLabelPanel _labelPanel;

    public GeoLabelEditor()
    {
        initLayout();
    }

    private void initLayout()
    {
        setTitle(SampleAppI18n.getI18n("GeoLabelEditor.Title").getText());
        _labelPanel = new GeoLabelPanel();
        addPanel(_labelPanel);
    }

    public boolean load()
    {
        return false;
    }

    public void redo()
    {

    }

    public void undo()
    {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadState(Element stateElement)
    {
        // The base state is restored first, and this editor's own selection is applied after it.
        super.loadState(stateElement);

        Element editorElement = stateElement.getChild(GEO_LABEL_EDITOR);
        if (editorElement != null)
        {
            // The attribute is missing when the selected item was not a NamedType at save time,
            // and then no manager is looked up.
            String selectedObjectName = editorElement.getAttributeValue("SelectedItem");
            if (selectedObjectName != null)
            {
                 Project proj = Project.getCurrentProject();
                 List objects = proj.getManagerListForType(GeoLabelManager.class.getName());
                 if (objects != null)
                 {
                     setSelectionList(objects);
                 }
                 // The lookup is by name, so a manager renamed or removed since the state was
                 // saved gives null here. For example, with "Labels A" saved and only "Labels B"
                 // in the project, the form shows "Labels B".
                 GeoLabelManager mgr = (GeoLabelManager)proj.getManager(selectedObjectName,
                             GeoLabelManager.class.getName());
                 if (mgr == null && objects != null && objects.size() > 0)
                 {
                     mgr = (GeoLabelManager)objects.get(0);
                 }
                 if (mgr != null)
                 {
                     fillForm(mgr);
                 }
                 
                 
            }
            // Restoring the form is not treated as a user edit, so the modified flag is cleared
            // whenever the editor element exists.
            setModified(false);
        }
    }

    @Override
    public void saveState(Element stateElement)
    {
        super.saveState(stateElement);

        // The element is added even when nothing is selected, so loadState still finds it and
        // clears the modified flag.
        Element editorElement = new Element(GEO_LABEL_EDITOR);
        stateElement.addContent(editorElement);
        Object item = getSelectorPanel().getSelectedItem();
        if (item instanceof NamedType)
        {
            editorElement.setAttribute("SelectedItem", ((NamedType)item).getName());
        }
    }
}
