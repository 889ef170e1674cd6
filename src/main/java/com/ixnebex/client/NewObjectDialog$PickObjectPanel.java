package com.ixnebex.client;

import com.ixnebex.factories.NewObjectFactory;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

/**
 * Represents the panel displayed allowing object selection.
 */
class NewObjectDialog$PickObjectPanel extends JPanel
{
    private RmaJList _newObjectTypeList;
    private String _title;
    final NewObjectDialog owner;

    NewObjectDialog$PickObjectPanel(NewObjectDialog dialog, final String title)
    {
        super(new GridBagLayout());
        owner = dialog;
        _title = title;
        buildControls();
    }

    /**
     * The label sits in column 0 and the list fills column 1, taking all the extra space.
     */
    protected void buildControls()
    {
        //add the list of new object panels
        JLabel label = Localizer.getI18n("NewObjectDIalog.ListLabel").createJLabel(); //NOI18N
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridheight = 1;
        cons.gridwidth = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.weightx = 0;
        cons.weighty = 0;
        cons.insets = RmaInsets.insets(5, 5, 0, 5);
        add(label, cons);
        _newObjectTypeList = new RmaJList()
        {
            // Fixes the visible list area at 100 by 150 whatever the items are.
            public Dimension getPreferredScrollableViewportSize() {
                Dimension d = super.getPreferredScrollableViewportSize();
                d.width = 100;
                d.height = 150;
                return d;
            }
        };
        _newObjectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cons.gridx = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.weightx = 1;
        cons.weighty = 1;
        add(new JScrollPane(_newObjectTypeList), cons);
        _newObjectTypeList.addListSelectionListener(new PickObjectSelectionListener(this));
        _newObjectTypeList.addMouseListener(new PickObjectPanelMouseListener(this));
    }
    
    /**
     * The first item is selected so there is a factory chosen whenever the list is not empty.
     */
    void setListItems(List l) {
        RmaListModel listModel = new RmaListModel(false, l);
        _newObjectTypeList.setModel(listModel);
        if (listModel.getSize() > 0) _newObjectTypeList.setSelectedIndex(0);
    }
    
    /**
     * Replaces the list with just this factory and adds its panel to the owner's card panel under
     * the factory's string name. Null leaves everything as it was and returns false.
     */
    public boolean setSelectedFactory(NewObjectFactory factory) {
        if (factory != null) {
            _newObjectTypeList.setModel(new RmaListModel(true));
            ((RmaListModel) _newObjectTypeList.getModel()).addElement(factory);
            NewObjectDialog.getCardPanel(owner).add(factory.toString(), factory.createNewObjectPanel());
            _newObjectTypeList.setSelectedValue(factory, true);
            return true;
        }
        return false;
    }
    
    /**
     * Null when nothing is selected.
     */
    NewObjectFactory getSelectedFactory() {
        return (NewObjectFactory) _newObjectTypeList.getSelectedValue();
    }

    String getTitle()
    {
        return _title;
    }
    
    static RmaJList getObjectTypeList(NewObjectDialog$PickObjectPanel p)
    {
        return p._newObjectTypeList;
    }
}
