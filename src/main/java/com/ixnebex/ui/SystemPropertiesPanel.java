/*
 * Shows the JVM's live system properties as "key=value" lines in a filterable list, and lets the
 * user add, edit and delete them through modal dialogs that call System.setProperty or remove keys
 * directly. The constructor builds the layout and wires buttons, selection, mouse and document
 * listeners. fillPanel calls reloadProperties, which rebuilds the list from
 * System.getProperties(), and each add, edit or delete calls it again afterwards. FilteringModel
 * keeps every element plus a filtered copy that follows a search field's text. PropDialog collects
 * a name and value, PropListDialog shows a value split on the path separator, and static accessors
 * hand private widgets to outside listener classes.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

/**
 * The panel keeps no copy of its own of the property data: the list content is whatever
 * System.getProperties() held the last time reloadProperties ran.
 */
public class SystemPropertiesPanel extends PropertiesPage {
    /**
     * Holds "key=value" strings in a FilteringModel; listener classes reach it through
     * getPropertiesList.
     */
    private RmaJList _propertiesList;

    /**
     * Delete and Edit are kept as fields, unlike the New button, so the static accessors at the
     * end can give them to listener classes.
     */
    private JButton _delButton;

    private JButton _editButton;

    /**
     * Its document feeds the list model as a DocumentListener, so each keystroke refilters the
     * properties list.
     */
    private RmaJTextField _filterTxt;

    /**
     * Shows Runtime.availableProcessors() as read once while the panel is built; it is never
     * refreshed.
     */
    private JLabel _cpuCntLbl;

    //==========================================================
    public SystemPropertiesPanel(CommandManager commandMgr) {
        // Grid rows: filter field in row 0, scrolled list in row 1, then the button panel and CPU
        // count below.
        super(new GridBagLayout());
        setCommandManager(commandMgr);

        GridBagConstraints tmpC;

        // add filter text field
        _filterTxt = new RmaJTextField();
        tmpC = new GridBagConstraints();
        tmpC.gridx = 0;
        tmpC.gridy = 0;
        tmpC.weightx = 1;
        tmpC.weighty = 0;
        tmpC.anchor = GridBagConstraints.NORTHWEST;
        tmpC.fill = GridBagConstraints.HORIZONTAL;
        tmpC.insets = RmaInsets.INSETS5050;
        add(_filterTxt, tmpC);

        _propertiesList = new RmaJList(new FilteringModel()) {
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                // Fixing the viewport at 100 by 100 keeps the scroll pane's preferred size from
                // growing with the number of properties; the list takes its real height from
                // weighty 5.0 in the grid instead.
                Dimension DEFAULT_SIZE = super
                        .getPreferredScrollableViewportSize();
                DEFAULT_SIZE.width = 100;
                DEFAULT_SIZE.height = 100;
                return DEFAULT_SIZE;
            }
        };
        // Single selection, because edit, delete and double click each act on getSelectedValue
        // alone.
        _propertiesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _propertiesList
                .addListSelectionListener(new SystemPropertiesSelectionListener(
                        this));
        _propertiesList.addMouseListener(new SystemPropertiesMouseListener(this));

        // tmpC is reused from the filter field, so each setting that must differ for the list is
        // reset here, including insets back to zero.
        tmpC.gridx = 0;
        tmpC.gridy = 1;
        tmpC.anchor = GridBagConstraints.NORTHWEST;
        tmpC.fill = GridBagConstraints.BOTH;
        tmpC.weightx = 1;
        tmpC.weighty = 5.0;
        tmpC.insets = new Insets(0, 0, 0, 0);
        add(new JScrollPane(_propertiesList), tmpC);
        // The cast works because the list was built with a FilteringModel, which implements
        // DocumentListener; a model of another type here would throw ClassCastException.
        _filterTxt.getDocument().addDocumentListener(
                (DocumentListener) _propertiesList.getModel());

        // layout on button panel
        JPanel buttonPnl = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(buttonPnl, gridBagConstraints);

        JButton tmpBtn;

        tmpBtn = BrowserI18n.getI18n("SysPropDlg.NewButton").createJButton();
        tmpC = new GridBagConstraints();
        tmpC.gridx = 0;
        tmpC.gridy = 1;
        tmpC.anchor = GridBagConstraints.SOUTH;
        tmpC.fill = GridBagConstraints.NONE;
        tmpC.weightx = 0;
        tmpC.weighty = 0;
        tmpC.insets = new Insets(5, 5, 5, 0);
        buttonPnl.add(tmpBtn, tmpC);

        _editButton = BrowserI18n.getI18n("SysPropDlg.EditButton").createJButton();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        buttonPnl.add(_editButton, gridBagConstraints);

        _delButton = BrowserI18n.getI18n("SysPropDlg.DeleteButton").createJButton();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        buttonPnl.add(_delButton, gridBagConstraints);

        // gridBagConstraints still holds the Delete button's settings; each field the CPU row
        // needs is overwritten before use.
        JPanel cpuCountPnl = new JPanel(new GridBagLayout());
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        add(cpuCountPnl, gridBagConstraints);

        JLabel tmpLbl;

        tmpLbl = BrowserI18n.getI18n("SysPropDlg.CpuCountLabel").createJLabel();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        cpuCountPnl.add(tmpLbl, gridBagConstraints);

        _cpuCntLbl = new JLabel();
        _cpuCntLbl
                .setText(String.valueOf(Runtime.getRuntime().availableProcessors()));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        cpuCountPnl.add(_cpuCntLbl, gridBagConstraints);

        // add listeners
        ReflectMultiListener lastActionListener = new ReflectMultiListener();
        tmpBtn.addActionListener(lastActionListener.add(this, tmpBtn,
                "addProperty"));
        _editButton.addActionListener(lastActionListener.add(this, _editButton,
                "editProperty"));

        _delButton.addActionListener(lastActionListener.add(this, _delButton,
                "deleteProperty"));
    }

    //==========================================================
    protected void propertiesListDoubleClick() {
        // The entry text has the "key=value" form built by reloadProperties, so type and param are
        // taken from around the "=" separator.
        String curSelect = (String) _propertiesList.getSelectedValue();
        if (curSelect == null)
            return;

        String type = RMAIO.getType(curSelect, "=");
        String param = RMAIO.getParam(curSelect, "=");
        boolean canProtect = isProtectedProperty(type);

        // Only a separator count above one opens the list dialog; for any other value a double
        // click does nothing, and editing stays with the Edit button.
        int cnt = RMAIO.countCharacters(param, File.pathSeparatorChar);
        if (cnt > 1)
            showValuesDialog(type, param, canProtect);
    }

    //==========================================================
    private void showValuesDialog(String type, String param, boolean canProtect) {
        // The cast assumes this panel sits inside a Dialog; in a Frame, windowForComponent returns
        // the Frame and the cast throws ClassCastException.
        Dialog parDlg = (Dialog) SwingUtilities.windowForComponent(this);
        PropListDialog pd = new PropListDialog(parDlg);
        pd.fillForm(type, param, canProtect);
        pd.setVisible(true);
    }

    //==========================================================
    void addProperty() {
        // Same Dialog parent assumption as showValuesDialog; the warning comes before the dialog
        // so it is seen on each add until switched off.
        Dialog parDlg = (Dialog) SwingUtilities.windowForComponent(this);
        showPersistWarning();
        PropDialog pd = new PropDialog(parDlg);
        pd.setVisible(true);
        // The result is read right after setVisible returns, which relies on PropDialog blocking
        // until it is closed.
        if (pd.isCanceled())
            return;

        String newName = pd.getPropertyName();
        String newValue = pd.getPropertyValue();
        // System.setProperty throws NullPointerException for a null name or value and
        // IllegalArgumentException for an empty name.
        System.setProperty(newName, newValue);
        reloadProperties();
        // Rebuilds the same "name=value" string that reloadProperties produces so the new entry
        // can be found; the true argument scrolls it into view, and if the filter text hides it
        // nothing gets selected.
        _propertiesList.setSelectedValue(newName + "=" + newValue, true);
    }

    //==========================================================
    void editProperty() {
        String curSelect = (String) _propertiesList.getSelectedValue();
        if (curSelect == null)
            return;

        Dialog parDlg = (Dialog) SwingUtilities.windowForComponent(this);
        PropDialog pd = new PropDialog(parDlg);

        String type = RMAIO.getType(curSelect, "=");
        String param = RMAIO.getParam(curSelect, "=");
        // Protected keys return before any warning or dialog, so Edit does nothing visible for
        // them.
        if (isProtectedProperty(type)) {
            return;
        }

        showPersistWarning();
        pd.fillForm(type, param);
        pd.setVisible(true);
        if (pd.isCanceled())
            return;

        String newName = pd.getPropertyName();
        String newValue = pd.getPropertyValue();

        System.setProperty(newName, newValue);
        // The index is captured before the reload and restored after, which keeps the same row
        // position rather than tracking the edited entry itself.
        int idx = _propertiesList.getSelectedIndex();
        reloadProperties();
        _propertiesList.setSelectedIndex(idx);
    }

    //==========================================================
    private void showPersistWarning() {
        // The "NoWarnUser" key under the "SystemProperties" node is the only persistent state
        // here; a missing key reads as false, so the warning shows until the box is ticked once.
        Preferences psPrefs = Browser.getBrowserFrame().getPreferences()
                .getNode("SystemProperties");

        boolean show = !psPrefs.getBoolean("NoWarnUser", false);
        if (!show)
            return;

        String msg = BrowserI18n.getI18n("SysPropDlg.Msg.WarnUserPropsNotPersistent")
                .getText();

        String title = BrowserI18n.getI18n(
                "SysPropDlg.Msg.WarnUserPropsNotPersistent.Title").getText();

        JPanel msgPnl = new JPanel(new GridBagLayout());
        JLabel message = new JLabel(msg);
        // OptionPane.font is applied only when the look and feel defines it, so this custom panel
        // matches ordinary message dialogs.
        Font msgFont = javax.swing.UIManager.getFont("OptionPane.font");
        if (msgFont != null)
            message.setFont(msgFont);

        GridBagConstraints tmpC = new GridBagConstraints();

        // RELATIVE with REMAINDER puts the message and the check box each on its own row.
        tmpC.gridx = tmpC.gridy = GridBagConstraints.RELATIVE;
        tmpC.gridwidth = GridBagConstraints.REMAINDER;
        tmpC.weightx = 0;
        tmpC.weighty = 0;
        tmpC.anchor = GridBagConstraints.NORTHWEST;
        tmpC.fill = GridBagConstraints.NONE;
        tmpC.insets = RmaInsets.INSETS5505;
        msgPnl.add(message, tmpC);

        JCheckBox cb = BrowserI18n.getI18n("SysPropDlg.CheckBox.DontShowWarning")
                .createJCheckBox();
        if (msgFont != null)
            cb.setFont(msgFont);

        tmpC.gridx = tmpC.gridy = GridBagConstraints.RELATIVE;
        tmpC.gridwidth = GridBagConstraints.REMAINDER;
        tmpC.weightx = 0.01;
        tmpC.weighty = 0.01;
        tmpC.anchor = GridBagConstraints.NORTH;
        tmpC.fill = GridBagConstraints.HORIZONTAL;
        tmpC.insets = RmaInsets.INSETS5505;
        msgPnl.add(cb, tmpC);

        // showMessageDialog blocks, so the check box is read only after the user closes the
        // warning.
        JOptionPane.showMessageDialog(this, msgPnl, title,
                JOptionPane.WARNING_MESSAGE);

        if (cb.isSelected())
            psPrefs.putBoolean("NoWarnUser", true);
    }

    //==========================================================
    void deleteProperty() {
        String curSelect = (String) _propertiesList.getSelectedValue();
        if (curSelect == null)
            return;

        String type = RMAIO.getType(curSelect, "=");

        // The confirm text is formatted with the key only, not with its value.
        String msg = BrowserI18n.getI18n("SysPropDlg.DeleteConfirmMsg").format(type);
        String title = BrowserI18n.getI18n("SysPropDlg.DeleteConfirmMsg.Title")
                .getText();

        int res = JOptionPane.showConfirmDialog(this, msg, title,
                JOptionPane.YES_NO_OPTION);

        if (res == JOptionPane.YES_OPTION) {
            int idx = _propertiesList.getSelectedIndex();
            // Removing from the object System.getProperties() returns changes the live properties
            // for the whole JVM, not a copy.
            Properties pp = System.getProperties();
            pp.remove(type);
            reloadProperties();
            _propertiesList.setSelectedIndex(idx);
        }
    }

    //==========================================================
    boolean isProtectedProperty(String s) {
        // Boolean.getBoolean is true only when the system property "expertUser" equals "true"
        // ignoring case, and then no key counts as protected.
        if (Boolean.getBoolean("expertUser"))
            return false;

        if (s == null)
            return false;

        // The prefix test is case-sensitive: "java.version" and "os.name" are protected, while
        // "Java.version" or "myapp.path" are not.
        if (s.startsWith("user.") || s.startsWith("java.") || s.startsWith("sun.")
                || s.startsWith("os.") || s.startsWith("file.")
                || s.startsWith("line.") || s.startsWith("awt.")
                || s.startsWith("path."))
            return true;

        return false;
    }

    //==========================================================
    void reloadProperties() {
        Properties pp = System.getProperties();
        // propertyNames also returns keys from the Properties defaults chain, and getProperty
        // finds their values there; entries come in enumeration order, unsorted.
        Enumeration pnames = pp.propertyNames();
        FilteringModel model = (FilteringModel) _propertiesList.getModel();

        // Clearing first stops entries doubling on each reload; each addElement then refilters the
        // whole list, so loading n properties runs the filter n times.
        model.removeAllElements();
        while (pnames.hasMoreElements()) {
            String key = (String) pnames.nextElement();
            String value = pp.getProperty(key);

            model.addElement(key + "=" + value);
        }
    }

    //==========================================================
    @Override
    public void fillPanel(Project proj) {
        // The project is ignored, since the content comes from the JVM and not from project data.
        reloadProperties();
    }

    //==========================================================
    @Override
    public boolean savePanel(Project proj) {
        // nothing to do, as System properties are managed dynamically
        return true;
    }

    //==========================================================
    @Override
    public String getTabName() {
        // The tab label comes from the i18n bundle under "SystemPropertiesPanel.Name".
        return BrowserI18n.getI18n("SystemPropertiesPanel.Name").getText();
    }

    //==========================================================
    class FilteringModel extends RmaListModel implements DocumentListener {
        List<Object> filteredList; // filtered list

        /**
         * Starts empty so every element passes until the user types; kept so addElement can
         * reapply the current filter.
         */
        String lastFilter = "";

        //==========================================================
        public FilteringModel(boolean fireEvents) {
            super(fireEvents);
            filteredList = new ArrayList<Object>();
        }

        //==========================================================
        public FilteringModel() {
            this(true);
        }

        //==========================================================
        @Override
        public void addElement(Object anObject) {
            // Refiltering after each add means a new element shows only if it matches the current
            // filter.
            super.addElement(anObject);
            applyFilter(lastFilter);
        }

        //==========================================================
        @Override
        public int getSize() {
            return filteredList.size();
        }

        //==========================================================
        @Override
        public Object getElementAt(int index) {
            // An index at or past the end yields null instead of throwing; a negative index still
            // throws from ArrayList.get.
            Object obj = null;
            if (index < filteredList.size())
                obj = filteredList.get(index);
            return obj;
        }

        //==========================================================
        void applyFilter(String filter) {
            filteredList.clear();
            for (Object obj : delegate) {
                // Case-sensitive substring match on toString(); the empty filter keeps all, as
                // indexOf("") is 0. Filter "home" keeps "java.home=..." and "user.home=..." but
                // drops "HOME=...".
                if (obj.toString().indexOf(filter, 0) != -1) {
                    filteredList.add(obj);
                }
            }
            // One contents-changed event covers the whole range instead of one event per row.
            fireContentsChanged(this, 0, getSize());
        }

        //==========================================================
        @Override
        public void insertUpdate(DocumentEvent e) {
            Document tmpDoc = e.getDocument();
            try {
                // The filter is re-read from the whole document text on each change, not worked
                // out from the edit in the event.
                lastFilter = tmpDoc.getText(0, tmpDoc.getLength());
                applyFilter(lastFilter);
            } catch (BadLocationException ex) {
                System.err.println("Bad location: " + ex);
            }
        }

        //==========================================================
        @Override
        public void removeUpdate(DocumentEvent e) {
            Document tmpDoc = e.getDocument();
            try {
                // Deletions refilter the same way as insertions, so clearing the field brings
                // every element back.
                lastFilter = tmpDoc.getText(0, tmpDoc.getLength());
                applyFilter(lastFilter);
            } catch (BadLocationException ex) {
                System.err.println("Bad location: " + ex);
            }
        }

        //==========================================================
        @Override
        public void changedUpdate(DocumentEvent e) {
        }
    };

    //==========================================================
    public class PropDialog extends RmaJDialog {
        private RmaJTextField propertyName;

        private RmaJTextField propertyValue;

        /**
         * Starts false; only setCanceled changes it, called from the listener classes.
         */
        private boolean _canceled;

        //==========================================================
        public boolean isCanceled() {
            return _canceled;
        }

        //==========================================================
        public String getPropertyName() {
            return propertyName.getText();
        }

        //==========================================================
        public String getPropertyValue() {
            return propertyValue.getText();
        }

        //==========================================================
        public PropDialog(Dialog parDlg) {
            // Layout is the name row, the value row, then a button panel spanning both columns.
            super(parDlg, true);
            getContentPane().setLayout(new GridBagLayout());

            GridBagConstraints tmpC;

            JLabel tmpLbl;

            tmpLbl = BrowserI18n.getI18n("SysPropDlg.PropLabel").createJLabel();
            tmpC = new GridBagConstraints();
            tmpC.gridx = 0;
            tmpC.gridy = 0;
            tmpC.anchor = GridBagConstraints.NORTHWEST;
            tmpC.fill = GridBagConstraints.NONE;
            tmpC.insets = RmaInsets.INSETS5500;
            getContentPane().add(tmpLbl, tmpC);

            propertyName = new RmaJTextField(30);
            // With trimming on, leading and trailing spaces never reach System.setProperty from
            // these fields.
            propertyName.setTrimWhiteSpace(true);
            propertyName.setEmptyOk(false);
            tmpC = new GridBagConstraints();
            tmpC.gridx = 1;
            tmpC.gridy = 0;
            tmpC.anchor = GridBagConstraints.NORTHWEST;
            tmpC.fill = GridBagConstraints.HORIZONTAL;
            tmpC.weightx = 1;
            tmpC.weighty = 1;
            tmpC.insets = RmaInsets.INSETS5505;
            getContentPane().add(propertyName, tmpC);

            tmpLbl = BrowserI18n.getI18n("SysPropDlg.PropValueLabel").createJLabel();
            tmpC = new GridBagConstraints();
            tmpC.gridx = 0;
            tmpC.gridy = 1;
            tmpC.anchor = GridBagConstraints.NORTHWEST;
            tmpC.fill = GridBagConstraints.NONE;
            tmpC.insets = RmaInsets.INSETS5500;
            getContentPane().add(tmpLbl, tmpC);

            propertyValue = new RmaJTextField(30);
            propertyValue.setTrimWhiteSpace(true);
            propertyName.setEmptyOk(false);
            tmpC = new GridBagConstraints();
            tmpC.gridx = 1;
            tmpC.gridy = 1;
            tmpC.anchor = GridBagConstraints.NORTHWEST;
            tmpC.fill = GridBagConstraints.HORIZONTAL;
            tmpC.weightx = 1;
            tmpC.weighty = 1;
            tmpC.insets = RmaInsets.INSETS5505;
            getContentPane().add(propertyValue, tmpC);

            ButtonCmdPanel bp = new ButtonCmdPanel(12);
            tmpC = new GridBagConstraints();
            tmpC.gridx = 0;
            tmpC.gridy = 2;
            tmpC.anchor = GridBagConstraints.SOUTHWEST;
            tmpC.fill = GridBagConstraints.HORIZONTAL;
            tmpC.gridwidth = 2;
            tmpC.insets = RmaInsets.INSETS5555;
            getContentPane().add(bp, tmpC);
            // The button listener gets both this dialog and the outer panel, so it can act on
            // either when a command button is pressed.
            bp.addCmdPanelListener(new SystemPropertiesDialogButtonListener(this,
                    SystemPropertiesPanel.this));

            // The title starts as the new-property title; fillForm switches it to the edit title.
            setTitle(BrowserI18n.getI18n("SysPropDlg.NewPropTitle").getText());
            pack();
            setLocationRelativeTo(parDlg);
            setResizable(false);
            addWindowListener(new SystemPropertiesWindowListener(this,
                    SystemPropertiesPanel.this));
        }

        //==========================================================
        public void fillForm(String type, String param) {
            // Fills the fields with the selected entry's key and value before the dialog is shown.
            propertyName.setText(type);
            propertyValue.setText(param);
            setTitle(BrowserI18n.getI18n("SysPropDlg.EditPropTitle").getText());
        }

        //==========================================================
        static boolean setCanceled(PropDialog dialog, boolean canceled) {
            // Static so listener classes can set the flag on a dialog they hold; returns the value
            // it stored.
            dialog._canceled = canceled;
            return canceled;
        }
    }

    //==========================================================
    public class PropListDialog extends RmaJDialog {
        private RmaJTextField _propNameFld;

        private RmaJList _propValuesList;

        private ButtonCmdPanel _cmdPanel;

        private RmaJTextField _searchFld;

        //==========================================================
        public PropListDialog(Dialog parDlg) {
            // Controls must exist before pack, which sizes the dialog from them; content set later
            // by fillForm does not resize it.
            super(parDlg, true);
            buildControls();
            addListeners();
            pack();
            setLocationRelativeTo(parDlg);
        }

        //==========================================================
        protected void buildControls() {
            Container clp = getContentPane();
            clp.setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints;

            JLabel label;

            label = BrowserI18n.getI18n("SysPropDlg.PropLabel").createJLabel();
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = RmaInsets.INSETS5505;
            clp.add(label, gridBagConstraints);

            _propNameFld = new RmaJTextField();
            // The name field is read-only, since this dialog only displays a value.
            _propNameFld.setEditable(false);
            label.setLabelFor(_propNameFld);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = RmaInsets.INSETS5505;
            clp.add(_propNameFld, gridBagConstraints);

            label = BrowserI18n.getI18n("SysPropDlg.PropValueLabel").createJLabel();
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = RmaInsets.INSETS5505;
            clp.add(label, gridBagConstraints);

            // A placeholder model; fillForm replaces it with one holding the split value.
            _propValuesList = new RmaJList(new FilteringModel());
            label.setLabelFor(_propValuesList);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = RmaInsets.INSETS5505;
            clp.add(new JScrollPane(_propValuesList), gridBagConstraints);

            _searchFld = new RmaJTextField();
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = RmaInsets.INSETS5505;
            clp.add(_searchFld, gridBagConstraints);

            _cmdPanel = new ButtonCmdPanel(256);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            // Row 10 only places the buttons below row 3; the empty rows between take no space in
            // GridBagLayout.
            gridBagConstraints.gridy = 10;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = RmaInsets.INSETS5555;
            clp.add(_cmdPanel, gridBagConstraints);
        }

        //==========================================================
        protected void addListeners() {
            // The listener gets this dialog so its command buttons can act on it.
            _cmdPanel.addCmdPanelListener(new PropListDialogButtonListener(this));
        }

        //==========================================================
        public void fillForm(String type, String param, boolean canProtect) {
            // The property key is used both as the window title and as the name field's text.
            setTitle(type);
            _propNameFld.setText(type);

            // StringTokenizer skips empty tokens, so with ';' as separator "a;;b" yields only "a"
            // and "b".
            StringTokenizer itr = new StringTokenizer(param,
                    File.pathSeparator); // local separator
            FilteringModel model = new FilteringModel(false);
            while (itr.hasMoreTokens()) {
                model.addElement(itr.nextToken());
            }
            // The search field must be hooked up after setModel, so that it refilters the new
            // model rather than the placeholder.
            _propValuesList.setModel(model);

            _searchFld.getDocument()
                    .addDocumentListener(
                            (DocumentListener) _propValuesList.getModel());
        }
    }

    //==========================================================
    static RmaJList getPropertiesList(SystemPropertiesPanel pan) {
        // These static accessors let listener classes built with this panel reach its private list
        // and buttons.
        return pan._propertiesList;
    }

    //==========================================================
    static JButton getEditButton(SystemPropertiesPanel pan) {
        return pan._editButton;
    }

    //==========================================================
    static JButton getDelButton(SystemPropertiesPanel pan) {
        return pan._delButton;
    }

}
