/*
 * Hosts an editable NamedType in an internal frame with three parts: a name and description strip,
 * a central area for editor panels and a bottom strip of command buttons. fillForm loads the name
 * fields and every registered panel from one object, then watches that object for name and
 * description changes. saveForm writes the name and description back, using a RenameManagerCommand
 * when a Manager with a file is renamed, and then asks each panel to save. The modified flag
 * drives the Apply button, and closing or cancelling a modified form asks whether to save first.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.command.RenameManagerCommand;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;

import hec.gui.AbstractEditorPanel;
import hec.gui.NameDescriptionPanel;
import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.ButtonCmdPanel;
import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJTabbedPane;
import rma.util.RMAIO;
import rma.util.RMAUtil;

public abstract class InternalPanelEditor extends DataEditor implements
        Observer
{
    protected NameDescriptionPanel _nameDescPanel;

    protected JPanel _panelContainer;

    /**
     * Set to true when the frame is closed or cancelled without saving; this class only ever sets
     * it to true.
     */
    protected boolean _canceled = false;

    /**
     * Panels are filled and saved in the order they were added, which is also their tab order.
     */
    protected Vector _panelList = new Vector(); // of AbstractEditorPanel to fill

    private JPanel _bottomPanel;

    protected RmaJTabbedPane tabPane;

    protected ButtonCmdPanel cmdPanel;

    /**
     * The object last passed to fillForm; the no-argument saveForm writes into it, and update only
     * reacts to its notifications.
     */
    private NamedType _selectedObj;

    public InternalPanelEditor(int explorerMode)
    {
        super();
        initLayout(explorerMode);

    }

    public InternalPanelEditor()
    {
        super();
        initLayout(14);
    }

    /**
     * The content pane is a single GridBag column: the name strip on row 0 takes no extra height,
     * the panel container on row 1 has weight 2.0 both ways and absorbs resizing, and the button
     * strip sits below it at row 10.
     */
    private void initLayout(int mode)
    {
        getContentPane().setLayout(new GridBagLayout());
        setSize(200, 400);
        // getNameDescriptionFlags and createButtonCmdPanel are called while the constructor runs,
        // so overrides execute before the subclass's own fields are initialized and must not
        // depend on them.
        _nameDescPanel = new NameDescriptionPanel(getNameDescriptionFlags());
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.INSETS5505, 0, 0);
        getContentPane().add(_nameDescPanel, gbc);

        _panelContainer = new JPanel(new BorderLayout());
        gbc = new GridBagConstraints(0, 1, 1, 1, 2.0, 2.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                RmaInsets.insets(5, 5, 0, 5), 0, 0);
        getContentPane().add(_panelContainer, gbc);

        _bottomPanel = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints(0, 10, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(_bottomPanel, gbc);

        cmdPanel = createButtonCmdPanel(mode); // init cmd panel

        // add button panel to _bottomPanel
        gbc = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
                RmaInsets.insets(5, 5, 5, 5), 0, 0);
        _bottomPanel.add(cmdPanel, gbc);

        cmdPanel.addCmdPanelListener(new InternalPanelButtonListener(this));

        addInternalFrameListener(new InternalPanelFrameListener(this));
    }

    protected long getNameDescriptionFlags()
    {
        return 1L;
    }

    protected ButtonCmdPanel createButtonCmdPanel(int mode)
    {
        return new ButtonCmdPanel(mode);
    }

    /**
     * The frame is hidden only when the save succeeds, so a rejected name or a failed panel leaves
     * it open for correction.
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
        // May prompt to save; the frame stays open only when the save that was asked for fails.
        if (windowClosing()) setVisible(false);
    }

    public boolean isCanceled()
    {
        return _canceled;
    }

    /**
     * The first panel is placed directly in the container. Adding a second one creates the tab
     * pane and moves every earlier panel into it ahead of the new one, so adding A, B and C gives
     * tabs A, B, C. A null panel is ignored.
     */
    public void addPanel(AbstractEditorPanel panel)
    {
        if (panel == null) return;

        if (_panelContainer.getComponentCount() == 0)
        {
            _panelContainer.add(panel, BorderLayout.CENTER);
        }
        else
        {
            if (tabPane == null)
            {
                tabPane = createTabbedPane();
                // The tab pane goes into the container before the earlier panels are added to it;
                // adding a Swing component to the tab pane also removes it from its previous
                // parent.
                addTabbedPane(tabPane);
                for (int i = 0; i < _panelList.size(); i++)
                {
                    AbstractEditorPanel abs = (AbstractEditorPanel) _panelList
                            .elementAt(i);
                    tabPane.add(abs, abs.getTabname());
                }
            }

            tabPane.add(panel, panel.getTabname());
        }

        // Appended only after the tab handling, so the loop above re-adds just the panels
        // registered earlier.
        _panelList.add(panel);
    }

    protected void addTabbedPane(RmaJTabbedPane tabbedPane)
    {
        _panelContainer.add(tabbedPane, BorderLayout.CENTER);
    }

    protected RmaJTabbedPane createTabbedPane()
    {
        tabPane = new RmaJTabbedPane();
        return tabPane;
    }

    /**
     * load data into ui controls
     * 
     * @param obj
     */
    public void fillForm(NamedType obj)
    {
        // Clearing first resets every FormManagementListener in the frame, so values from the
        // previously shown object do not carry over to the new one.
        clearForm();
        int count = _panelList.size();
        _selectedObj = obj;
        if (obj != null)
        {
            _nameDescPanel.setName(obj.getName());
            _nameDescPanel.setDescription(obj.getDescription());
            if (obj instanceof NamedType)
            {
                // Registering as an observer lets update refresh the name and description fields
                // when the object reports changes to them.
                obj.addObserver(this);
            }
        }
        for (int i = 0; i < count; i++)
        {
            Object o = _panelList.elementAt(i);
            if (o instanceof AbstractEditorPanel)
            {
                // A panel that throws is reported and skipped, so the remaining panels are still
                // filled.
                try
                {
                    ((AbstractEditorPanel) o).fillPanel(obj);
                }
                catch (Exception e)
                {
                    System.out.println("fillForm:"
                            + "Exception filling panel "
                            + ((AbstractEditorPanel) o).getTabname()
                            + " Error:" + e);
                    e.printStackTrace();
                }
            }
        }
        // Reset last so that the filling itself does not leave the form marked as modified.
        setModified(false);
    }

    public boolean saveForm()
    {
        return saveForm(_selectedObj);
    }

    /**
     * The name and description are read from and written to _selectedObj, while the panels save
     * into obj.
     */
    public boolean saveForm(NamedType obj)
    {
        int count = _panelList.size();

        String name = _nameDescPanel.getName();
        // With a selected object and a non-empty name, changes are applied. An empty name is
        // rejected before any panel is saved. With no selected object and a non-empty name, only
        // the panels are saved.
        if (_selectedObj != null && name.length() != 0)
        {
            // check to see if the name changed
            if (!_selectedObj.getName().equals(name))
            {
                // if this a manager, we need to check if we need to rename the
                // file too!
                if (_selectedObj instanceof Manager)
                {
                    RmaFile f = ((Manager) _selectedObj)
                            .getFile();
                    if (f != null)
                    {
                        // The new path keeps the old directory and extension: the parent
                        // directory, the separator, the name converted by userNameToFileName, then
                        // the extension RMAIO returned for the old path.
                        String parent = f.getParent();
                        String ext = RMAIO.getFileExtension(f.getAbsolutePath());

                        String fileName = RMAIO.userNameToFileName(name);

                        String newFileName = parent + RmaFile.separator
                                + fileName + ext;

                        // For a Manager that has a file, the new name, description and path go to
                        // a RenameManagerCommand instead of calling setName here.
                        new RenameManagerCommand(
                                (Manager) _selectedObj, name, _nameDescPanel
                                        .getDescription(), newFileName);

                    }
                    else _selectedObj.setName(name);
                }
                else _selectedObj.setName(name);
            }
            // check to see if the description changed
            if (!_nameDescPanel.getDescription().equals(
                    _selectedObj.getDescription()))
            {
                _selectedObj.setDescription(_nameDescPanel.getDescription());
            }
        }
        else if (name.length() == 0)
        {
            // The message and its title come from BrowserI18n keys; returning false keeps the form
            // modified and lets okButtonAction leave the frame open.
            JOptionPane.showMessageDialog(this, BrowserI18n.getI18n(
                    "MissingName.Message").getText(), BrowserI18n.getI18n(
                    "MissingName.Message.Title").getText(),
                    JOptionPane.ERROR_MESSAGE); // error
            return false;
        }

        boolean isok = true;
        // Every panel is asked to save even after one fails; isok only records whether any of them
        // failed.
        for (int i = 0; i < count; i++)
        {
            Object o = _panelList.elementAt(i);
            if (o instanceof AbstractEditorPanel)
            {
                if (!((AbstractEditorPanel) o).savePanel(obj)) isok = false;
            }
        }

        // The modified flag is cleared only when all panels saved.
        if (isok)
        {
            setModified(false);
            return true;
        }
        return false;
    }

    public RmaJTabbedPane getTabbedPane()
    {
        return tabPane;
    }

    /**
     * One panel is returned directly. With more, tabPane exists because addPanel created it, and
     * the selected tab is returned. With none, the result is null.
     */
    public AbstractEditorPanel getCurrentPanel()
    {
        if (_panelList.size() < 1) return null;

        if (_panelList.size() == 1)
        {
            return (AbstractEditorPanel) _panelList.get(0);
        }
        else if (tabPane != null)
        {
            return (AbstractEditorPanel) tabPane.getSelectedComponent();
        }

        return null;
    }

    /**
     * Intercept the close button so we can ask the user what do do if the data
     * has been modified.
     * @return false when the user asked to save and the save failed, so the frame should stay open
     */
    protected boolean windowClosing()
    {
        // The prompt appears only for a visible, modified form; every other close counts as
        // cancelled and returns true.
        if (isModified() && this.isVisible())
        {
            // Before prompting, the desktop is scrolled so a 20 by 20 square at the frame's centre
            // is visible, keeping the internal dialog in view. A frame at (100, 50) sized 200 by
            // 400 centres at (200, 250), which gives the square (190, 240, 20, 20).
            JScrollPane scrollPane = Browser.getBrowserFrame()
                    .getDesktopScrollPane();
            Rectangle rect = getBounds();
            int hx = (int) rect.getCenterX();
            int hy = (int) rect.getCenterY();
            Rectangle r2 = new Rectangle(hx - 10, hy - 10, 20, 20);
            scrollPane.getViewport().scrollRectToVisible(r2);

            int rtn = JOptionPane.showInternalConfirmDialog(this,
                    "Data has changed. Save Changes?", "Confirm Changes",
                    JOptionPane.YES_NO_OPTION);
            // Answering yes does not set _canceled.
            if (rtn == JOptionPane.YES_OPTION) return saveForm();
            else _canceled = true;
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
     * Walks the component tree depth first, so a container's children receive clearPerformed
     * before the container itself does; a null container is ignored.
     */
    public void clearForm(Container iContainer)
    {
        if (iContainer == null) return;

        Component[] allComps = iContainer.getComponents();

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

    /**
     * @return the _nameDescPanel
     */
    protected NameDescriptionPanel getNameDescriptionPanel()
    {
        return _nameDescPanel;
    }

    /**
     * @return the _bottomPanel
     */
    protected JPanel getBottomPanel()
    {
        return _bottomPanel;
    }

    public String getSelectedName()
    {
        return getNameDescriptionPanel().getName();
    }

    public String getSelectedDescription()
    {
        return getNameDescriptionPanel().getDescription();
    }

    /**
     * tabPane exists only after a second panel has been added, so this requires at least two
     * panels.
     */
    public Component getSelectedTab()
    {
        return tabPane.getSelectedComponent();
    }

    /**
     * @see com.ixnebex.editors.DataEditor#setModified(boolean)
     */
    @Override
    public void setModified(boolean b)
    {
        // Clearing the flag also marks every child of the content pane unmodified through RMAUtil.
        super.setModified(b);
        // unmodify all children if parent unmodified.
        if (!b)
        {
            RMAUtil.setChildrenUnmodified(getContentPane());
        }
        // cmdPanel is assigned partway through initLayout, so this is guarded for calls made
        // before then. Apply follows the flag unless canApplyBeEnabled returns false, in which
        // case the button is left as it is.
        if (cmdPanel != null)
        {
            if (canApplyBeEnabled()) this.cmdPanel.setApplyEnabled(b);
        }

    }

    /**
     * @return true. Override if apply should not be enabled
     */
    protected boolean canApplyBeEnabled()
    {
        return true;
    }

    @Override
    public void update(Observable observable, Object obj)
    {
        // Only notifications from the shown object whose argument is NAME_CHANGED or
        // DESCRIPTION_CHANGED refresh a field; with the constant first, a null argument simply
        // matches neither.
        if (observable == _selectedObj)
        {
            if ("NAME_CHANGED".equals(obj))
            {
                _nameDescPanel.setName(_selectedObj.getName());
            }
            else if ("DESCRIPTION_CHANGED".equals(obj))
            {
                _nameDescPanel.setDescription(_selectedObj.getDescription());
            }
        }
    }

}
