/*
 * Lets the user pick another project file, lists the managers that project holds, and imports the
 * chosen ones into the current project. Choosing a file in the top field is routed to an
 * ImportManagerFileListener given this dialog. readProject loads the picked project, and
 * populateManagers fills the table, disabling rows whose manager the current project already has.
 * In the table the user ticks managers in column 0 and picks a destination folder in column 4. The
 * table overrides make the folder cell editable only for ticked rows and paint ticked rows without
 * a folder red. saveForm turns the complete rows from getImportManagerInfo into importers and runs
 * each one against the current project.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.factories.ImportManagerFactory;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.NewProjectFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.ManagerImportInfo;
import com.ixnebex.model.ManagerImporter;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.swing.RmaFileChooserField;
import com.ixnebex.swing.table.HeaderFilterPanel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.table.RmaCellEditor;
import rma.swing.table.RmaTableModel;
import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

public class ImportManagerDlg extends RmaJDialog {

    private RmaFileChooserField _prjFileFld;
    private RmaJTable _mgrTable;
    private ButtonCmdPanel _cmdPanel;
    /**
     * Read through isCanceled. This class never assigns it, so here it keeps its default of false.
     */
    protected boolean _canceled;

    public ImportManagerDlg(Frame frame) {
        super(frame, true);
        buildControls();
        addListeners();
        pack();
        setLocationRelativeTo(getParent());
        setSizeAndLocation();
    }

    private void buildControls() {
        setTitle("Import Manager");
        this.getContentPane().setLayout(new GridBagLayout());

        JLabel fileLbl = new JLabel("Import From:");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(fileLbl, c);

        _prjFileFld = new RmaFileChooserField();
        
        Project currentProject = Project.getCurrentProject(); 
        // The chooser filter uses the current project file's extension with its first character
        // dropped, so only files of the same project type are offered. A current project must
        // exist when the dialog is built.
        String ext = RMAIO.getFileExtension(
                currentProject.getProjectFile().getName()).substring(1);
        RMAFilenameFilter projectFilter = 
                new RMAFilenameFilter(ext, 
                        Browser.getBrowser().getProjectLabel() + " Files");
        Vector filters = new Vector(1);
        filters.add(projectFilter);
        _prjFileFld.setFilters(filters);
        fileLbl.setLabelFor(_prjFileFld);
        
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_prjFileFld, c);

        // The overrides and getImportManagerInfo address cells by these indexes: 0 import flag, 1
        // ManagerProxy, 2 description, 3 class name, 4 destination folder.
        String[] colNames = new String[5];
        int k = 0;
        colNames[k++] = "Import";
        colNames[k++] = "Manager";
        colNames[k++] = "Description";
        colNames[k++] = "Type";
        colNames[k++] = "File";
        _mgrTable = new RmaJTable(this, colNames) {

            @Override
            public boolean isCellEditable(int row, int column) {
                
                // A row sorter is installed, so view indexes are converted to model indexes before
                // the model is asked.
                RmaTableModel model = (RmaTableModel)getModel();
                int irow = convertRowIndexToModel(row);
                int icol = convertColumnIndexToModel(column);
                if (! model.isCellEditable(irow, column)) {
                    return false;
                }
                // Column 0 is editable whenever the model allows it. Column 4 also needs the row's
                // import flag to be set.
                if (column == 0) {
                    return true;
                }
                if (column == 4) {
                    Object value = getValueAt(row, 0);
                    if (value == null) {
                        return false;
                    }
                    // parseBoolean accepts only "true", ignoring case. A Boolean.TRUE flag
                    // therefore unlocks the cell, and any other value keeps it locked.
                    boolean enabled = Boolean.parseBoolean(value.toString());
                    // if the cell is an import selected then it is enabled
                    return enabled;
                }
                return false;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                super.setValueAt(value, row, column);

                // Columns 0 and 4 decide the editability and colour of the other cells in the row,
                // so the whole model row is repainted after either one changes.
                if (column == 0) {
                    RmaTableModel model = (RmaTableModel)getModel();
                    int irow = convertRowIndexToModel(row);
                    model.fireTableRowsUpdated(irow, irow);
                }
                else if (column == 4) {
                    RmaTableModel model = (RmaTableModel)getModel();
                    int irow = convertRowIndexToModel(row);
                    model.fireTableRowsUpdated(irow, irow);
                }
            }
            
            @Override
            public Color getCellForeground(int row, int column) {

                // The checkbox and folder cells keep their normal colour; only the descriptive
                // columns turn red.
                if (column == 0 || column == 4) {
                    return super.getCellForeground(row, column);
                }
                Object value = getValueAt(row, 0);
                if (value == null) {
                    return super.getCellForeground(row, column);
                }
                boolean selected = Boolean.parseBoolean(value.toString());
                // Example: a row ticked for import whose folder cell is null or empty paints
                // columns 1 to 3 red until a folder is chosen.
                if (selected) {
                    value = getValueAt(row, 4);
                    if (value == null || value.toString().length() == 0) {
                        return Color.RED;
                    }
                }
                return super.getCellForeground(row, column);
            }

            @Override
            public String getToolTipText(MouseEvent event) {
                int row = rowAtPoint(event.getPoint());
                // -1 means the pointer is below the last row, so the default tooltip is used.
                if (row == -1) {
                    return super.getToolTipText(event);
                }
                int col = columnAtPoint(event.getPoint());
                RmaTableModel model = (RmaTableModel) getModel();
                int irow = convertRowIndexToModel(row);
                int icol = convertColumnIndexToModel(col);
                // populateManagers disables rows whose manager the current project already has,
                // and this tooltip treats a checkbox the model will not let be edited as such a
                // row.
                if (col == 0 && 
                        ! model.isCellEditable(irow, icol)) {
                    return "Current Project already contains this manager";
                }
                Object value = getValueAt(row, 0);
                if (value == null) {
                    return super.getToolTipText(event);
                }
                boolean selected = Boolean.parseBoolean(value.toString());
                // Same test as the red foreground, so the tooltip explains why the row is
                // coloured.
                if (selected) {
                    value = getValueAt(row, 4);
                    if (value == null || value.toString().length() == 0) {
                        return "Please select a Folder to copy Manager file into";
                    }
                }
                return super.getToolTipText(event);
            }
        };
        final HeaderFilterPanel _headerPanel = new HeaderFilterPanel(_mgrTable,
            "Search");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_headerPanel, c);
        // Column 0 gets a checkbox editor and column 4 gets the folder chooser editor before
        // sorting is added.
        _mgrTable.setCheckBoxCellEditor(0);
        setFileChooserEditor(_mgrTable, 4);
        // With the sorter and the header filter, view rows can differ from model rows, which is
        // why the overrides convert indexes.
        _mgrTable.setRowSorter(new TableRowSorter(_mgrTable.getModel()));
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_mgrTable.getScrollPane(), c);

        _cmdPanel = new ButtonCmdPanel(12);
        c.gridx = 0;
        // gridy 10 only needs to be greater than the table's row; GridBagLayout gives the empty
        // rows in between no space.
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, c);

    }

    private void addListeners() {
        _cmdPanel.addCmdPanelListener(new ImportManagerButtonListener(this));
        _prjFileFld.addFileSelectedListener(new ImportManagerFileListener(this));
        addWindowListener(new ImportManagerCloseListener(this));
    }
    
    /**
     * Gets the factory that the factory list returns for the ProjectOpeningFactory name. It builds
     * a project from the chosen file with null for the other arguments, then loads it. The table
     * is refilled only when loading succeeds, so a failed load leaves the previous rows in place.
     */
    protected void readProject(String file) {
        NewProjectFactory factory = (NewProjectFactory)
                NewObjectFactoryList.getFactoryFor(new ProjectOpeningFactory().toString());
        if (factory instanceof ProjectOpeningFactory) {
            ProjectOpeningFactory fct = (ProjectOpeningFactory)factory;
            RmaFile prjFile = FileManagerImpl.getFileManager().getFile(file);
            Project project = fct.createProject(null, null, prjFile);
            if (project.loadProjectFile()) {
                populateManagers(project); 
            }
        }
    }

    private void populateManagers(Project project) {
        // Rows from any project read earlier are cleared first.
        _mgrTable.deleteCells();
        List mgrlst = project.getManagerProxyList();
        Project current = Project.getCurrentProject();
        for (int i = 0; i < mgrlst.size(); ++i) {
            ManagerProxy proxy = (ManagerProxy)mgrlst.get(i);
            Vector row = new Vector(5);
            // check box
            row.add(Boolean.FALSE);
            // manager proxy
            row.add(proxy);
            // description
            String desc = proxy.getDescription();
            row.add(desc);
            // class name
            String clname = proxy.getClassName();
            row.add(clname);
            _mgrTable.appendRow(row);
            String currentName = proxy.getName();
            // A manager counts as already present when the current project has a proxy with the
            // same name and class name. The row just appended is then disabled.
            ManagerProxy currentProxy = current.getManagerProxy(currentName, clname);
            if (currentProxy != null) {
                _mgrTable.setRowEnabled(false, _mgrTable.getRowCount() - 1);
            }
        }
    }

    protected void saveForm() {
        // Each chosen manager is copied into the current project by the importer for its type.
        Project current = Project.getCurrentProject();
        List<ManagerImportInfo> infos = getImportManagerInfo();
        for (int i = 0; i < infos.size(); ++i) {
            // An importer is looked up for each info. A null result skips that manager without
            // notice.
            ManagerImporter importer = ImportManagerFactory.getImporter(infos.get(i));
            if (importer != null) {
                importer.importManager(current);
            }
        }
    }

    private void setSizeAndLocation() {
        System.out.println("setSizeAndLocation TODO implement me");
    }

    public boolean isCanceled() {
        return _canceled;
    }

    /**
     * Establishes a cell editor for the specified table column that handles files
     *
     * @param table reference to the table that must be edited
     * @param column number of the column to be edited
     * @return reference to the file chooser field used by the cell editor if
     * column is within table or null otherwise
     */
    public FileChooserField setFileChooserEditor(RmaJTable table, int column) {
        // A column outside the table returns null instead of letting getColumn throw.
        if (column >= table.getColumnModel().getColumnCount() || column < 0) {
            return null;
        }
        TableColumn tc = table.getColumnModel().getColumn(column);
        if (tc == null) {
            return null;
        }

        FileChooserField fcf = new FileChooserField();
        // getImportManagerInfo treats the chosen path as a folder and appends the manager file
        // name to it.
        fcf.setOpenDirectory();
        // The table also listens to the field's mouse events, so clicks on the editor still reach
        // the table.
        fcf.addMouseListener(table);

        RmaCellEditor fce = new RmaCellEditor(fcf);
        // Editing starts after the same number of clicks as the table's other editors.
        fce.setClickCountToStart(table.getClickCountToStart());
        tc.setCellEditor(fce);

        // Left-align path fields
        table.setHorizontalAlignment(JLabel.LEFT, column);

        return fcf;
    }

    /**
     * Gets information on imported managers
     * @return list of import manager info objects. Only included in
     * the list are managers that have been selected for import and have 
     * a valid destination directory
     */
    public List<ManagerImportInfo> getImportManagerInfo() {
        
        // Commits any edit still open in the table, such as a folder path being typed, so it is
        // counted.
        _mgrTable.commitEdit(true);
        int k;
        RmaTableModel model = (RmaTableModel)_mgrTable.getModel();
        int rowCount = model.getRowCount();
        List impInfList = new ArrayList();
        // Loops over model rows, so rows hidden by the header filter or reordered by sorting are
        // still checked.
        for (k = 0; k < rowCount; ++k) {
            Object value = model.getValueAt(k, 0);
            if (value == null) {
                continue;
            }
            boolean selected = Boolean.parseBoolean(value.toString());
            if (!selected) {
                continue;
            }
            String dest = (String)model.getValueAt(k, 4);
            if (dest == null || dest.length() == 0) {
                continue;
            }
            ManagerProxy proxy = (ManagerProxy)model.getValueAt(k, 1); 
            // The destination keeps the manager file's name inside the chosen folder. For example,
            // folder "/data/mgrs" and manager file "flow.xml" give "/data/mgrs", then the
            // separator, then "flow.xml".
            String mgrFile = dest + RmaFile.separator + proxy.getFile().getName();
            RmaFile _mgrFile = FileManagerImpl.getFileManager().getFile(mgrFile);
            // Records the source file, destination file, name, description and class name for the
            // importer.
            ManagerImportInfo info = new ManagerImportInfo(proxy.getFile(),
                    _mgrFile, 
                    proxy.getName(),
                    proxy.getDescription(),
                    proxy.getClassName());
            impInfList.add(info);
        }
        return impInfList;
    }
    
    /**
     * Gives other classes in the package access to the private project file field.
     */
    static RmaFileChooserField getProjectFileField(ImportManagerDlg dlg) {
        return dlg._prjFileFld;
    }

    /**
     * The inner file chooser used for the folder column. Its default path is the current project's
     * directory, so browsing starts there.
     */
    public class FileChooserField extends RmaFileChooserField {

        protected FileChooserField() {
            super();
        }

        @Override
        public String getDefaultPath() {
            return Project.getCurrentProject().getProjectDirectory();
        }
    }
}
