/*
 * Lists the saved layout files that the browser frame's SavedLayoutManager reports, and lets the
 * user open, rename or delete them from File and Edit menus. The constructor builds the list and
 * four Actions, attaches the selection, double-click and window listeners (which reach back into
 * the dialog through the static accessors at the end), fills the list, then sizes and places the
 * dialog. Open, rename and delete each act on the single selected LayoutFileEntry and call the
 * layout manager. The list changes only when the manager reports success. While shown, the dialog
 * is registered as a LayoutManagerListener so newly created layouts are added to the list; hiding
 * it unregisters it and stores its size and location under "LayoutEditor".
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.SavedLayoutManager;
import com.ixnebex.event.LayoutManagerListener;

import hec.gui.NameDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

/**
 * <p>
 * Title: LayoutManagerEditor</p>
 * <p>
 * Description: Provides a graphical editor to manage layout files</p>
 */
public class LayoutManagerEditor extends RmaJDialog
        implements LayoutManagerListener {

    private RmaJList _layoutList;
    private Action _openAction;
    private Action _renameAction;
    private Action _deleteAction;
    private Action _closeAction;

    /**
     * main ctor
     *
     * @param owner the Frame to own this Dlg.
     */
    public LayoutManagerEditor(Frame owner) {
        super(owner);
        // The order matters: the listeners attach to the list that buildControls creates, fillForm
        // then replaces that list's model, and sizing comes last so pack measures the filled
        // content.
        buildControls();
        addListeners();
        fillForm();
        setSizeAndLocation();
    }

    /**
     * create the widgets and menus
     */
    protected void buildControls() {
        getContentPane().setLayout(new BorderLayout());
        // The window's close button does nothing by itself; closing is left to the
        // LayoutManagerEditorCloseListener that addListeners registers.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(BrowserI18n.getI18n("LayoutMgrEditor.Title").getText());

        JPanel mainpnl = new JPanel(new GridBagLayout());
        add(mainpnl, BorderLayout.CENTER);

        _layoutList = new RmaJList(new RmaListModel(true)) {
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                Dimension ps = super.getPreferredScrollableViewportSize();
                // Fixes the preferred visible area at 200 by 100 pixels regardless of how many
                // layouts are listed or how long their names are.
                ps.width = 200;
                ps.height = 100;
                return ps;
            }

            @Override
            public String getToolTipText(MouseEvent event) {
                String retval = null;
                // locationToIndex gives the nearest row, and -1 only when the list is empty, so
                // every entry, and any point inside a non-empty list, gets a tooltip.
                int index = _layoutList.locationToIndex(event.getPoint());
                if (index != -1) {
                    LayoutFileEntry lfe =
                            (LayoutFileEntry) _layoutList.getModel().getElementAt(index);
                    // The tooltip shows the entry's full file path, which the list row itself may
                    // not show.
                    retval = lfe.filePath;
                }
                return retval;
            }
        };

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        JScrollPane scrollList = new JScrollPane(this._layoutList);
        mainpnl.add(scrollList, gbc);

        // The actions must exist before buildMenuBar runs, because the menu items are built from
        // these fields.
        initActions();

        buildMenuBar();

    }

    private void initActions() {
        // create the menu actions
        _openAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openLayoutAction();
            }
        };
        BrowserI18n.getI18n("LayoutMgrEditor.Action.Open").configureAction(
                this._openAction);

        _renameAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                renameLayoutAction();
            }
        };
        BrowserI18n.getI18n("LayoutMgrEditor.Action.Rename").configureAction(
                this._renameAction);

        _deleteAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteLayoutAction();
            }
        };
        BrowserI18n.getI18n("LayoutMgrEditor.Action.Delete").configureAction(
                this._deleteAction);

        _closeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeEditorAction();
            }
        };
        BrowserI18n.getI18n("LayoutMgrEditor.Action.Close").configureAction(
                this._closeAction);

        // Open, Delete and Rename start disabled because nothing is selected yet; Close stays
        // enabled. The selection listener reaches these actions through the static accessors
        // below.
        _openAction.setEnabled(false);
        _deleteAction.setEnabled(false);
        _renameAction.setEnabled(false);

    }

    private void buildMenuBar() {
        JMenuBar mb = new JMenuBar();

        JMenu menu = BrowserI18n.getI18n("BrowserFrame.FileMenu").createMenu();
        mb.add(menu);
        // Menu items built from Actions follow the action's enabled state, so disabling an action
        // also greys out its item.
        menu.add(_openAction);
        menu.addSeparator();
        menu.add(_closeAction);

        menu = BrowserI18n.getI18n("BrowserFrame.EditMenu").createMenu();
        mb.add(menu);
        menu.add(_renameAction);
        menu.add(_deleteAction);

        this.setJMenuBar(mb);
    }

    /**
     * add GUI listeners
     */
    protected void addListeners() {

        this._layoutList.addListSelectionListener(new LayoutEditorSelectionListener(this));
        this._layoutList.addMouseListener(new LayoutDoubleClickListener(this));
        this.addWindowListener(new LayoutManagerEditorCloseListener(this));
    }

    /**
     * close action, but does not dispose of data!
     */
    protected void closeEditorAction() {
        // Hides instead of disposing, so the same dialog and its list can be shown again; the
        // setVisible override below does the unregistering.
        this.setVisible(false);
    }

    /**
     * Deletes the selected layout after a yes/no confirmation; any answer other than Yes,
     * including closing the prompt, leaves everything unchanged.
     */
    protected void deleteLayoutAction() {
        LayoutFileEntry entry = (LayoutFileEntry) _layoutList.getSelectedValue();
        if (entry == null) {
            System.out.println("deleteLayoutAction:no layout selected");
            return;
        }

        String msg = BrowserI18n.getI18n("LayoutMgrEditor.Msg.Delete").format(
                entry);
        String ttl = BrowserI18n.getI18n("LayoutMgrEditor.Msg.Delete.Title").getText();

        int selection = JOptionPane.showConfirmDialog(this, msg, ttl,
                JOptionPane.YES_NO_OPTION);
        if (selection != JOptionPane.YES_OPTION) {
            return;
        }

        String lpath = entry.filePath;
        SavedLayoutManager layoutMgr = Browser.getBrowserFrame().getLayoutManager();
        boolean deleted = layoutMgr.deleteLayout(lpath);
        // The row is removed only when the manager reports the file deleted; after a failed delete
        // the entry stays listed.
        if (deleted) {
            ((RmaListModel) this._layoutList.getModel()).removeElement(entry);
        }
    }

    /**
     * Asks for a new name in a NameDialog, then renames the file through the layout manager and
     * updates the entry in place.
     */
    protected void renameLayoutAction() {
        LayoutFileEntry entry = (LayoutFileEntry) this._layoutList.getSelectedValue();
        if (entry == null) {
            System.out.println("renameLayoutAction:no layout selected");
            return;
        }

        NameDialog dlg = new NameDialog(this, true);
        dlg.setTitle(BrowserI18n.getI18n("LayoutMgrEditor.RenameDlg.Title").getText());

        // Collects the name of every saved layout without its file extension and gives it to the
        // dialog as the set of names already in use.
        List<String> names = new ArrayList<String>();
        SavedLayoutManager layoutMgr = Browser.getBrowserFrame().getLayoutManager();
        String[] layouts = layoutMgr.getLayoutFilesList();
        for (int i = 0; i < layouts.length; i++) {
            names.add(RMAIO.getFileNameNoExtension(layouts[i]));
        }

        dlg.setExistingNames(names);
        dlg.setName(entry.fileName);
        dlg.setDescriptionVisible(false);
        dlg.setVisible(true);

        if (dlg.isCanceled()) {
            return;
        }

        String newname = dlg.getName();
        // An unchanged name makes no rename call at all.
        if (newname.equals(entry.fileName)) {
            return;     // names are identical... ignore
        }

        // renameLayout returns the new path, or null when the rename failed; on success the
        // existing entry is changed in place and repainted rather than rebuilding the model.
        String npath = layoutMgr.renameLayout(entry.filePath, newname);
        if (npath != null) {
            entry.filePath = npath;
            entry.fileName = newname;
            this._layoutList.repaint();
        }
    }

    protected void openLayoutAction() {
        // The plain Open action never closes the editor.
        openLayoutAction(false);
    }

    /**
     * Opens the selected layout in the browser frame; with closeOnOpen true the editor hides only
     * if restoreLayoutAction reports success.
     */
    protected void openLayoutAction(boolean closeOnOpen) {
        LayoutFileEntry entry = (LayoutFileEntry) this._layoutList.getSelectedValue();
        if (entry == null) {
            System.out.println("openLayoutAction:no layout selected");
            return;
        }

        boolean didOpen = Browser.getBrowserFrame().restoreLayoutAction(entry.filePath);

        // if the layout actually opened and we where told to
        // close it on open, then close this editor and not
        // the entire frame. this will keep the editor open
        // if the selected layout did not open!
        if (didOpen && closeOnOpen) {
            closeEditorAction();
        }
    }

    /**
     * populate the list with the layout files.
     */
    public void fillForm() {

        // A fresh model is built and swapped in, so calling fillForm again fully reloads the list
        // from the manager.
        RmaListModel model = new RmaListModel(true);
        SavedLayoutManager layoutMgr = Browser.getBrowserFrame().getLayoutManager();

        String[] layouts = layoutMgr.getLayoutFilesList();
        for (int i = 0; i < layouts.length; i++) {
            LayoutFileEntry lentry = new LayoutFileEntry(this, layouts[i]);
            // Entries whose displayed text starts with "._" are skipped and never listed.
            if (!lentry.toString().startsWith("._")) {
                model.addElement(lentry);
            }
        }

        _layoutList.setModel(model);
    }

    /**
     * center the dlg on its parent. Also retrieve the last size and
     * location from the preferences and set the dialog's size and
     * location (if we got coordinates).
     *
     */
    protected void setSizeAndLocation() {
        // pack comes first so centering uses the dialog's real size; saved preferences are applied
        // last and override the centered position when present.
        pack();

        // first just center on the parent
        this.setLocationRelativeTo(this.getParent());

        // next look at the prefs and, if available,
        // set our location to what is saved
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "LayoutEditor");
    }

    @Override
    public void setVisible(boolean visible) {
        // The parent call runs first; after that, both hiding and showing also change the dialog's
        // registration with the layout manager.
        super.setVisible(visible);

        SavedLayoutManager layoutMgr = Browser.getBrowserFrame().getLayoutManager();
        if (!visible) {
            // The size and location are saved every time the dialog is hidden, which
            // setSizeAndLocation restores on the next construction.
            Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "LayoutEditor");

            // remove ourselves as a listener
            layoutMgr.removeLayoutManagerListener(this);
        } else {
            layoutMgr.addLayoutManagerListener(this);
        }
    }

    @Override
    public void layoutCreated(String layoutPath) {
        // Null paths are ignored.
        if (layoutPath == null) {
            return;
        }

        LayoutFileEntry lentry = new LayoutFileEntry(this, layoutPath);
        RmaListModel model = (RmaListModel) this._layoutList.getModel();
        // A layout saved again is already listed.
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i).toString().equals(lentry.toString())) {
                return;
            }
        }
        model.addElement(lentry);
        this._layoutList.repaint();
    }

    @Override
    public void layoutDeleted(String layoutPath) {
    }

    @Override
    public void layoutRenamed(String oldPath, String newPath) {
    }

    // accessors used by the list and window listeners
    static RmaJList getLayoutList(LayoutManagerEditor editor) {
        return editor._layoutList;
    }

    static Action getDeleteAction(LayoutManagerEditor editor) {
        return editor._deleteAction;
    }

    static Action getOpenAction(LayoutManagerEditor editor) {
        return editor._openAction;
    }

    static Action getRenameAction(LayoutManagerEditor editor) {
        return editor._renameAction;
    }
}
