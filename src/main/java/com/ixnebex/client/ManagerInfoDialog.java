/*
 * Lists each manager proxy of a project in a sortable, filterable table. The columns are the
 * proxy, its project-tree node name, class name, manager, file and modified flag. The constructor
 * builds the controls, stores the project, fills the table, applies saved window size and
 * location, then shows the dialog. The optional refresh key refills the table from the stored
 * project. Hiding the dialog saves its geometry. showManagerXml loads the manager in a clicked
 * row, turns it into XML through an XStream instance found by reflection, and shows the text in an
 * editor dialog.
 */
package com.ixnebex.client;

import com.ixnebex.editors.TextEditorDialog;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.swing.table.HeaderFilterPanel;
import com.ixnebex.ui.ProjectTree;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.MutableTreeNode;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.table.RmaTableSorter;

public class ManagerInfoDialog extends RmaJDialog
{

    private RmaJTable  _managerTable;
    private ButtonCmdPanel _cmdPanel;

    private Project _project;

    public ManagerInfoDialog(Frame parent, Project project)
    {
        super(parent, false);
        // The table must be built before fillForm clears and fills it. _project is read again
        // later by refresh.
        buildControls();
        _project = project;
        fillForm(_project);
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "ManagerInfoDialog");
        setVisible(true);
    }

    protected void buildControls() {

        setTitle("Manager Information");
        getContentPane().setLayout(new GridBagLayout());
        String columns[] = {
                Localizer.getI18n("MgrInfoDlg.ProxyColumn").getText(),
                Localizer.getI18n("MgrInfoDlg.NodeColumn").getText(),
                Localizer.getI18n("MgrInfoDlg.ClassColumn").getText(),
                Localizer.getI18n("MgrInfoDlg.ManagerColumn").getText(),
                Localizer.getI18n("MgrInfoDlg.FileColumn").getText(),
                Localizer.getI18n("MgrInfoDlg.ModifiedColumn").getText()
        };

        _managerTable = new RmaJTable(this, columns);
        // Column 5 is the modified column, which fillForm fills with Boolean values.
        _managerTable.setCheckBoxCellEditor(5);
        _managerTable.setEditable(false); // this dialog isn't editable in the JTable
        _managerTable.setColumnWidths(new int[] {150, 120, 185, 155, 95});
        TableRowSorter otherSorter = new TableRowSorter<>(_managerTable.getModel());
        _managerTable.setRowSorter(otherSorter);


        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // The table sits in row 1 under the filter panel in row 0. With weighty 1.0 it takes all
        // extra height.
        c.gridy = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_managerTable.getScrollPane(), c);
        HeaderFilterPanel panel2 = new HeaderFilterPanel(_managerTable, "Filter:");
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHEAST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(panel2, c);

        _cmdPanel = new ButtonCmdPanel(256);
        c.gridx = 0;
        // GridBagLayout skips empty rows, so row 10 places the buttons directly under the table.
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel, c);

        addListeners();
        pack();
        setLocationRelativeTo(getParent());
    }

    protected void addListeners()
    {
        KeyStroke key = Localizer.getI18n("RefreshKey").getKeyStroke();
        // With no refresh keystroke configured, no refresh binding is installed.
        if(key != null) {
            AbstractAction action = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    refresh();
                }
            };
            getRootPane().getActionMap().put("refresh", action);
            // WHEN_IN_FOCUSED_WINDOW fires the binding whichever component in the dialog has
            // focus.
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, "refresh");
        }
        _managerTable.addMouseListener(new ManagerInfoMouseListener(this));

        _cmdPanel.addCmdPanelListener(new ManagerInfoCloseListener(this));
    }

    private void showManagerXml(MouseEvent evt)
    {
        int row = _managerTable.rowAtPoint(evt.getPoint());
        // rowAtPoint returns -1 when the click is below the last row.
        if(row == -1) {
            return;
        }
        // Column 0 holds the ManagerProxy itself, as added first by fillForm.
        ManagerProxy proxy = (ManagerProxy)_managerTable.getValueAt(row, 0);
        if(proxy == null) {
            return;
        }
        
        Object xstream = null;
        Class<?> xstreamClass = null;
        try {
            // XStream is looked up by name at runtime, so without it on the classpath the method
            // prints a message and shows nothing.
            xstreamClass = Class.forName("com.thoughtworks.xstream.XStream");
        }
        catch(ClassNotFoundException e) {
            System.out.println("ClassNotFoundException " + e);
            return;
        }
        
        // Loading happens only after XStream is found. A null manager ends the method without a
        // dialog.
        Manager man = proxy.loadManager();
        if(man == null)
            return;
        try {
            xstream = xstreamClass.newInstance();
        }
        catch(Exception e) {
            System.out.println("InstantiationException " + e);
            return;
        }
        Class<?>[] params = {Object.class};
        Method method = null;
        try {
            // toXML(Object) is resolved by reflection, so its parameter type must be Object.class
            // for the lookup to match.
            method = xstream.getClass().getMethod("toXML", params);
        }
        catch(Exception e) {
            System.out.println("getMethod exception " + e);
            return;
        }
        Object params2[] = {man};
        String xmlstring = null;
        try {
            xmlstring = (String)method.invoke(xstream, params2);
        }
        catch(InvocationTargetException e) {
            // InvocationTargetException wraps what toXML itself threw; getTargetException prints
            // that inner cause.
            System.out.println("invoke exception :" + e.getTargetException());
            return;
        }
        catch(Exception e) {
            System.out.println("invoke exception " + e);
            return;
        }
        TextEditorDialog editor = new TextEditorDialog(this, false, null, false);
        editor.setTitle(man.getName());
        editor.fillForm(xmlstring);
        editor.pack();
        editor.setLocationRelativeTo(this);
        editor.setVisible(true);
        
    }

    protected void fillForm(Project proj)
    {
        // Clearing first keeps refresh from appending duplicate rows. A null project leaves the
        // table empty.
        _managerTable.deleteCells();
        if(proj == null)
            return;
        List<ManagerProxy> managers = proj.getManagerProxyList();
        ProjectTree tree = Browser.getBrowserFrame().getProjectTree();
        for(int i=0; i<managers.size(); i++) {
            // Cells are added in column order, six per row. For example, a proxy with no tree node
            // and no file gets empty strings in the node and file columns.
            Vector<Object> v = new Vector<Object>(6);
            ManagerProxy proxy = managers.get(i);
            v.add(proxy);
            MutableTreeNode node = tree.getNodeForManager(proxy);
            if(node != null) {
                v.add(node.toString());
            }
            else {
                v.add("");
            }
            v.add(proxy.getClassName());
            // The manager cell stays null when the proxy has no manager.
            Manager man = proxy.getManager();
            if(man != null) {
                v.add(man);
            }
            else {
                v.add(null);
            }
            RmaFile file = proxy.getFile();
            if(file == null) {
                v.add("");
            }
            else {
                v.add(file);
            }
            if(proxy.isModified()) {
                v.add(Boolean.TRUE);
            }
            else {
                v.add(Boolean.FALSE);
            }
            
            _managerTable.appendRow(v);
        }
        // After filling, the table model is wrapped in an RmaTableSorter hooked to header clicks.
        RmaTableSorter sorter = new RmaTableSorter(_managerTable.getModel());
        sorter.addMouseListenerToHeaderInTable(_managerTable);
        _managerTable.setModel(sorter);

    }


    public void refresh()
    {
        fillForm(_project);
    }

    @Override
    public void setVisible(boolean visible)
    {
        // The window is first hidden, and only then are its size and location saved, on every hide
        // rather than only on the first close.
        super.setVisible(visible);
        if(!visible) {
            Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "ManagerInfoDialog");
        }
    }

    /**
     * This static entry lets other classes in the package reach the private showManagerXml for a
     * table mouse event.
     */
    static void onTableMouseEvent(ManagerInfoDialog p_this, MouseEvent parm1) {
        p_this.showManagerXml(parm1);
    }

}
