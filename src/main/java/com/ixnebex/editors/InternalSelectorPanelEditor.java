/*
 * Hosts an internal-frame editor with a SelectorPanel at the top that chooses one NamedType from a
 * list and edits its description. Below it sit a central area of editor panels and a bottom strip
 * of buttons. fillForm(NamedType) shows an object in the selector and in every registered panel,
 * while the String overload and findObject look items up by name in the selector's list. saveForm
 * writes a changed description, then asks each panel to save and clears the modified flag only
 * when all succeed. Closing or cancelling a modified form asks whether to save first.
 */
package com.ixnebex.editors;

import hec.gui.AbstractEditorPanel;
import hec.gui.SelectorPanel;
import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJTabbedPane;

/**
 * An internal frame editor with a selector of {@link NamedType} objects above
 * its panels.
 */
public abstract class InternalSelectorPanelEditor extends DataEditor
{
    protected SelectorPanel _selectorPanel;

    protected JPanel _panelContainer;

    protected JPanel _bottomPanel;

    protected ButtonCmdPanel cmdPanel;

    protected Vector _panelList = new Vector(); // of AbstractEditorPanel to fill

    private RmaJTabbedPane tabPane;

    protected boolean _canceled = false;

    /**
     * The object currently shown; fillForm compares against it by identity, and the no-argument
     * saveForm writes into it.
     */
    private hec.lang.NamedType _selectedItem;

    /**
     * Kept in a field so setSelectionList can detach and reattach the same listener.
     */
    private ItemListener _selectorListener;

    public InternalSelectorPanelEditor()
    {
        super();
        initLayout();
    }

    private void initLayout()
    {
        getContentPane().setLayout(new GridBagLayout());
        setSize(200, 400);
        _selectorPanel = new SelectorPanel(2);

        // The selector row's weighty of .001 against 2.0 for the panel container gives almost all
        // extra height to the panels.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 2.0, .001,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                RmaInsets.insets(5, 5, 0, 5), 0, 0);
        getContentPane().add(_selectorPanel, gbc);

        _panelContainer = new JPanel(new BorderLayout());
        // This name is also the prefix of the tab pane name built in addPanel.
        _panelContainer.setName("InternalSelectorPanelEditor.PanelContainer");
        gbc = new GridBagConstraints(0, 3, 1, 1, 2.0, 2.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                RmaInsets.insets(5, 5, 0, 5), 0, 0);
        getContentPane().add(_panelContainer, gbc);

        _bottomPanel = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints(0, 10, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(_bottomPanel, gbc);
        cmdPanel = createButtonCmdPanel();

        // add button panel to _bottomPanel
        gbc = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
                RmaInsets.insets(5, 5, 5, 5), 0, 0);
        _bottomPanel.add(cmdPanel, gbc);
        cmdPanel.addCmdPanelListener(new EditorButtonListener(this));

        addInternalFrameListener(new InternalSelectorFrameListener(this));

        _selectorListener = new SelectorItemListener(this);

        _selectorPanel.addItemListener(_selectorListener);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected ButtonCmdPanel createButtonCmdPanel()
    {
        return new ButtonCmdPanel(14);
    }

    /**
     * Hidden only after a successful save, so a failed panel keeps the frame open.
     */
    public void okButtonAction()
    {
        if (!applyButtonAction()) return;
        setVisible(false);
    }

    public boolean applyButtonAction()
    {
        return saveForm();
    }

    public void cancelButtonAction()
    {
        if (windowClosing()) setVisible(false);
    }

    public boolean isCanceled()
    {
        return _canceled;
    }

    /**
     * One panel sits directly in the container. The second creates a tab pane, named after the
     * container with .TabPane appended, and moves the earlier panels into it in order.
     */
    public void addPanel(AbstractEditorPanel abs)
    {
        if (abs == null) return;

        if (_panelContainer.getComponentCount() == 0)
        {
            _panelContainer.add(abs, BorderLayout.CENTER);
        }
        else
        {
            if (tabPane == null)
            {
                tabPane = new RmaJTabbedPane();
                tabPane.setName(_panelContainer.getName() + ".TabPane");
                _panelContainer.add(tabPane, BorderLayout.CENTER);
                for (int i = 0; i < _panelList.size(); i++)
                {
                    AbstractEditorPanel panel = (AbstractEditorPanel) _panelList
                            .elementAt(i);
                    tabPane.add(panel, panel.getTabname());
                }
            }

            tabPane.add(abs, abs.getTabname());
        }

        _panelList.add(abs);
    }

    /**
     * load data into ui controls. Does not prompt to save changes
     * 
     * @param obj
     */
    public void fillForm(NamedType obj)
    {
        // The comparison is by identity: the same object, including null twice in a row, skips
        // clearing and refilling, so any edits in the form are kept.
        if (_selectedItem == obj) return; // do nothing, assume the same object
                                          // was just saved
        clearForm();
        int count = _panelList.size();
        _selectedItem = obj;
        // _selectedItem is already set at this point, so any call back into fillForm with the same
        // object returns at the check above.
        _selectorPanel.setSelectedItem(obj);

        // The description is set only for a non-null object; for null it stays as clearForm left
        // it.
        if (obj != null)
        {
            _selectorPanel.setDescription(obj.getDescription());
        }
        // An exception from a panel is not caught here, so it propagates and setModified(false) is
        // skipped.
        for (int i = 0; i < count; i++)
        {
            Object o = _panelList.elementAt(i);
            if (o instanceof AbstractEditorPanel)
            {
                ((AbstractEditorPanel) o).fillPanel(obj);
            }
        }
        setModified(false);
    }

    /**
     * Display the object with the given name.
     * 
     * @param name
     */
    public void fillForm(String name)
    {
        // Linear search by exact name: the first match is shown, and an unknown name changes
        // nothing. With items alpha and beta, fillForm("beta") shows beta.
        List l = getSelectorPanel().getSelectorItems();
        int cnt = l.size();
        for (int i = 0; i < cnt; i++)
        {
            NamedType type = (NamedType) l.get(i);
            if (type.getName().equals(name))
            {
                fillForm(type);
                break;
            }
        }
    }

    public boolean saveForm()
    {
        // Saves into the object currently shown in the form.
        return saveForm(_selectedItem);
    }

    /**
     * The description is copied only when there is an object and the selector's description field
     * reports a change. There is no name check, and each panel receives the argument even when it
     * is null.
     */
    public boolean saveForm(NamedType subscriptable)
    {
        if (subscriptable != null
                && _selectorPanel.getDescriptionField().isModified())
        {
            subscriptable.setDescription(_selectorPanel.getDescription());
        }
        int count = _panelList.size();

        boolean isok = true;
        // Every panel is asked to save even after an earlier failure, and the result is false if
        // any panel returned false.
        for (int i = 0; i < count; i++)
        {
            Object o = _panelList.elementAt(i);
            if (o instanceof AbstractEditorPanel)
            {
                if (!((AbstractEditorPanel) o).savePanel(subscriptable))
                {
                    isok = false;
                }
            }
        }

        if (isok)
        {
            setModified(false);
        }
        return isok;
    }

    public RmaJTabbedPane getTabbedPane()
    {
        return tabPane;
    }

    public SelectorPanel getSelectorPanel()
    {
        return _selectorPanel;
    }

    public AbstractEditorPanel getCurrentPanel()
    {
        // One panel is returned directly, several return the selected tab, and none returns null.
        if (_panelList.size() < 1) return null;

        if (_panelList.size() == 1)
        {
            return (AbstractEditorPanel) _panelList.get(0);
        }
        else if (tabPane != null)
        {
            return (AbstractEditorPanel) tabPane.getSelectedComponent();
        }
        else
        {
            return null;
        }
    }

    /**
     * @return false when the user asked to save and the save failed, so the frame should stay open
     */
    protected boolean windowClosing()
    {
        // Prompts only for a visible, modified form; every other close sets _canceled and returns
        // true, while answering yes returns the save result.
        if (isModified() && isVisible())
        {
            int rtn = JOptionPane.showInternalConfirmDialog(this,
                    "Data has changed. Save Changes?", "Confirm Changes",
                    JOptionPane.YES_NO_OPTION);
            if (rtn == JOptionPane.YES_OPTION)
            {
                return saveForm();
            }
            else
            {
                _canceled = true;
            }
        }
        else
        {
            _canceled = true;
        }
        return true;
    }

    public boolean closeDialog()
    {
        if (!windowClosing()) return false;// a failed save keeps the form open
        setVisible(false);
        return true;
    }

    public void clearForm()
    {
        clearForm(this);
    }

    /**
     * Depth first over the component tree: each container's children receive clearPerformed before
     * the container itself.
     */
    public void clearForm(Container iContainer)
    {
        if (iContainer == null) return;

        Component[] allComps = iContainer.getComponents();

        // Notify all of the container members
        for (int j = 0; j < allComps.length; j++)
        {
            // Notify container for Containers.
            if (allComps[j] instanceof Container)
            {
                clearForm((Container) allComps[j]);
            }

            // Notify all who are watching for form management.
            if (allComps[j] instanceof FormManagementListener)
            {
                FormManagementListener fmo = (FormManagementListener) allComps[j];
                fmo.clearPerformed();
            }
        }
    }

    public void setNavPanelVisible(boolean v)
    {
        _selectorPanel.setNavPanelVisible(v);
    }

    public boolean isNavPanelVisible()
    {
        return _selectorPanel.isNavPanelVisible();
    }

    public void setSelectionList(Collection selectionItems)
    {
        // With the listener detached, replacing the list raises no item events into this editor;
        // the selection is cleared only after the listener is back, so any event from that step
        // does reach it.
        _selectorPanel.removeItemListener(_selectorListener);
        _selectorPanel.setSelectionList(selectionItems);
        _selectorPanel.addItemListener(_selectorListener);
        _selectorPanel.setSelectedIndex(-1);
    }

    public void setSelectionList(Object[] selectionItems)
    {
        _selectorPanel.removeItemListener(_selectorListener);
        _selectorPanel.setSelectionList(selectionItems);
        _selectorPanel.addItemListener(_selectorListener);
        _selectorPanel.setSelectedIndex(-1);
    }

    /**
     * Returns the named object from the selector list.
     * 
     * @param name
     * @return null if name is null or not in selector list
     */
    public NamedType findObject(String name)
    {
        // Items are compared with name.equals, so an item whose getName returns null simply fails
        // to match.
        if (name == null)
        {
            return null;
        }

        SelectorPanel panel = getSelectorPanel();
        List items = panel.getSelectorItems();
        int count = items.size();
        NamedType squant = null;
        // Linear scan, so if names repeat, the first item with that name wins.
        for (int i = 0; i < count; i++)
        {
            squant = (NamedType) items.get(i);
            if (name.equals(squant.getName()))
            {
                return squant;
            }
        }
        return null;
    }
}
