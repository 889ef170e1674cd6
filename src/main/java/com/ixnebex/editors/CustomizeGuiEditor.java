/*
 * A modal-style editor for the parent frame's menus and toolbars. The constructor builds two tabs,
 * fills them from the live BrowserFrame, sizes the dialog and shows it. On the commands tab, the
 * top-level menus of the frame's menu bar are listed as categories, and the selected menu's
 * contents are listed as commands. Removing a command edits the real JMenu at once and marks the
 * editor modified; saveForm then writes the whole menu bar to menus.config as XML. The toolbars
 * tab reads each toolbar panel's visibility and name straight from the panels. The nested static
 * classes hold the editor and reach its private state through the static accessors.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.util.XmlUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.Element;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.RmaJTable;
import rma.swing.list.RmaListModel;
import rma.swing.table.RmaTableModel;

/**
 * Dialog to change application's GUI.
 **/
public class CustomizeGuiEditor extends RmaJDialog {
  
  
  private JTabbedPane _tabbedPane;
  private CommandsPanel _cmdsPanel;
  private ToolbarsPanel _toolbarsPanel;
  private ButtonCmdPanel _cmdPanel;
  
  /**
   * The frame whose menu bar and toolbar are shown and edited. It may be null, in which case
   * fillForm leaves both tabs empty.
   */
  private BrowserFrame _browserFrame;
  
  /**
   * buildControls must run before fillForm because fillForm uses the panels it creates. pack
   * follows fillForm so the size reflects the loaded content, and setVisible comes last so the
   * dialog appears fully built.
   */
  public CustomizeGuiEditor(BrowserFrame parent) {
    super(parent,true);
    _browserFrame = parent;
    buildControls();
    fillForm();
    pack();
    setLocationRelativeTo(parent);
    setVisible(true);
  }
  
  /**
   * Build the form.
   **/
  protected void buildControls() {
    setTitle(BrowserI18n.getI18n("GuiEditor.Title").getText());
    // The layout has two rows: row 0 holds the tabs and takes all spare space, and row 1 holds the
    // command buttons, which stretch only horizontally.
    getContentPane().setLayout(new GridBagLayout());
    
    _tabbedPane = new JTabbedPane();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = RmaInsets.INSETS5505;
    getContentPane().add(_tabbedPane,gbc);
    
    _cmdPanel = new ButtonCmdPanel(12);
    // The same constraints object is reused, so each field that differs from row 0 is reset here.
    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.insets = RmaInsets.INSETS5555;
    getContentPane().add(_cmdPanel,gbc);
    
    // add components
    _cmdsPanel = new CommandsPanel(this);
    _toolbarsPanel = new ToolbarsPanel(this);
    
    // Tab order follows the add order, so the commands tab is first and is selected when the
    // dialog opens.
    _tabbedPane.addTab(_cmdsPanel.getTabTitle(),_cmdsPanel);
    _tabbedPane.addTab(_toolbarsPanel.getTabTitle(),_toolbarsPanel);
    
    _cmdPanel.addCmdPanelListener(new CustomizeButtonListener(this));
    
  } // end-buildControls
  
  
  /**
   * Save the current changes.
   **/
  protected void saveForm() {
    // Only the commands tab is persisted here, and saveMenuConfiguration writes nothing unless the
    // editor is marked modified.
    _cmdsPanel.saveMenuConfiguration();
  }
  
  /**
   * Initialize form's controls.
   **/
  protected void fillForm() {
    if (_browserFrame==null) {
      return;
    }

    _cmdsPanel.loadCategories();

    _toolbarsPanel.loadToolbars();
    
  } 
  
  
  
  
  /**
   * Gives the type attribute written for each BrowserAction in menus.config. Any item that is
   * neither a check box item nor a radio item, including a plain JMenuItem, maps to "menuitem".
   */
  private String menuItemTypeName(JMenuItem menuItem) {
    if (menuItem instanceof JCheckBoxMenuItem)
      return "checkbox";
    if (menuItem instanceof JRadioButtonMenuItem) 
      return "radio";
    return "menuitem";
  }
  
  /**
   * Gives the editor's panels access to the browser frame.
   **/
  static BrowserFrame getBrowserFrame(CustomizeGuiEditor editor) {
    return editor._browserFrame;
  }
  
  /**
   * Gives the editor's panels access to the menu item type name.
   **/
  static String getMenuItemType(CustomizeGuiEditor editor, JMenuItem menuItem) {
    return editor.menuItemTypeName(menuItem);
  }
  
/**
   * Panel to configure GUI menus.
   **/
  static class CommandsPanel extends JPanel {
    
    private RmaJList _categoriesList;
    private RmaJList _cmdsList;
    private JButton _removeButton;
    
    /**
     * A shared empty model that is shown when the selected category is not a JMenu, so the
     * commands list is cleared rather than keeping stale rows.
     */
    private RmaListModel _emptyModel;
    
    final CustomizeGuiEditor editor;
    
    
    CommandsPanel(CustomizeGuiEditor editor) {
      super(new GridBagLayout());
      this.editor = editor;
      
      buildControls();
    }
    
    /**
     * Build the panel.
     **/
    protected void buildControls() {
      
      // The explanation spans both columns of row 0, above the categories and commands columns.
      JLabel explainationLabel = BrowserI18n.getI18n("GuiEditor.CommandsPanel.Explaination").createJLabel();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 2;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      add(explainationLabel,gbc);
      
      // add the categories label and list.
      JLabel categoriesLabel = BrowserI18n.getI18n("GuiEditor.CommandsPanel.CategoriesLabel").createJLabel();
      
      gbc.gridy++;
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      add(categoriesLabel,gbc);
      
      // The preferred viewport is fixed at 200x300 whatever the list holds, so the dialog's packed
      // size does not depend on the number of menus.
      _categoriesList = new RmaJList() {
        public java.awt.Dimension getPreferredScrollableViewportSize() {
          Dimension dim = super.getPreferredScrollableViewportSize();
          dim.width = 200;
          dim.height = 300;
          return dim;
        }
      };
      // Single selection is required because the removal and display code each read exactly one
      // selected category.
      _categoriesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = RmaInsets.INSETS5555;
      add(new JScrollPane(_categoriesList),gbc);
      
      /// add the command's label and list
      JLabel commandsLabel = BrowserI18n.getI18n("GuiEditor.CommandsPanel.CommandsLabel").createJLabel();
      // gridy is reset to 1 so the commands label sits beside the categories label in column 1,
      // with its list below it in row 2.
      gbc.gridy = 1;
      gbc.gridx = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      add(commandsLabel,gbc);
      
      _cmdsList = new RmaJList() {
        public String getToolTipText(MouseEvent e) {
          // locationToIndex returns -1 when there is no cell to map to, and that case gets no
          // tooltip. Only BrowserAction rows show their short description; separators and submenus
          // show none.
          int index = getCommandsList(CommandsPanel.this).locationToIndex(e.getPoint());
          if (index < 0) {
            return null;
          }
          Object value = getCommandsList(CommandsPanel.this).getModel().getElementAt(index);
          if (value instanceof BrowserAction) {
            BrowserAction action = (BrowserAction)value;
            return (String)action.getValue(Action.SHORT_DESCRIPTION);
          }
          return null;
        }
        public java.awt.Dimension getPreferredScrollableViewportSize() {
          Dimension dim = super.getPreferredScrollableViewportSize();
          dim.width = 200;
          dim.height = 300;
          return dim;
        }
      };
      // A non-null tooltip registers the list with Swing's ToolTipManager, and without that the
      // per-row getToolTipText(MouseEvent) override would never be consulted.
      _cmdsList.setToolTipText("");
      _cmdsList.setCellRenderer(new BrowserActionCellRenderer(editor));
      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = RmaInsets.INSETS5555;
      add(new JScrollPane(_cmdsList),gbc);
      
      _emptyModel = new RmaListModel(true);
      
      _categoriesList.addListSelectionListener(new CommandsSelectionListener(this));
      
      _cmdsList.addListSelectionListener(new CommandsEnablementListener(this));
      
      // create a panel for to include the button.
      JPanel buttonPanel = new JPanel(new GridBagLayout());
      // After the lists gridy is 2, so the incremented value puts the button panel in row 3,
      // spanning both columns.
      gbc.gridx = 0;
      gbc.gridy++;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 2;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.INSETS5505;
      add(buttonPanel,gbc);
      
      _removeButton = BrowserI18n.getI18n("GuiEditor.CommandsPanel.RemoveButton").createJButton();
      // The button starts disabled, since no command is selected when the panel is built.
      _removeButton.setEnabled(false);
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.INSETS5505;
      buttonPanel.add(_removeButton,gbc);
      
      
      _removeButton.addActionListener(new CommandsActionListener(this));
      
    }
    
    /**
     * Expects a category to be selected and the selected command row to be a BrowserAction; the
     * casts fail for a separator or submenu row. The matching menu item is found by searching the
     * live menu for its action rather than by list index, because the list omits items whose
     * action is not a BrowserAction, so list and menu indices can differ.
     */
    void removeSelectedCommand() {
      BrowserAction action = (BrowserAction)_cmdsList.getSelectedValue();
      CommandMenuItem cmdItem = (CommandMenuItem)_categoriesList.getSelectedValue();
      
      JMenu menu = (JMenu)cmdItem.menuItem;
      Component menuItems[] = menu.getMenuComponents();
      boolean found = false;
      for (int i=0; i<menuItems.length; i++) {
        if (menuItems[i] instanceof JMenuItem) {
          JMenuItem mi = (JMenuItem)menuItems[i];
          // The comparison is by identity and stops at the first match, so if the same action
          // appears twice only one item is removed.
          if (mi.getAction()==action) {
            menu.remove(mi);
            found = true;
            break;
          }
        }
      }
      
      // The list row is removed and the editor marked modified only when the menu really changed,
      // which keeps the list in step with the menu.
      if (found) {
        ((RmaListModel)_cmdsList.getModel()).removeElement(action);
        editor.setModified(true);
      }
      
    }
    
    /**
     * Returns the title of the commands tab.
     **/
    String getTabTitle() {
      return BrowserI18n.getI18n("GuiEditor.CommandsPanel.Name").getText();
    }
    
    /**
     * Show menu commands of the specified category.
     * @param item  the browser category.
     **/
    private void showCategoryCommands(CommandMenuItem item) {
      // A category that is not a JMenu has no contents to show.
      if (!(item.menuItem instanceof JMenu)) {
        _cmdsList.setModel(_emptyModel);
        return;
      }
      
      JMenu menu = (JMenu)item.menuItem;
      Component[] menuItems = menu.getMenuComponents();
      
      // A fresh model mirrors the menu in order. Separators and submenus are added as the
      // components themselves, plain items are added as their BrowserAction, and items with any
      // other action are skipped. The renderer draws each of these three kinds differently.
      RmaListModel model = new RmaListModel(false);
      for (int i=0; i<menuItems.length; i++) {
        if (menuItems[i] instanceof JSeparator) {
          model.addElement(menuItems[i]);
        } else if (menuItems[i] instanceof JMenu) {
          model.addElement(menuItems[i]);
        } else if (menuItems[i] instanceof JMenuItem) {
          JMenuItem menuItem = (JMenuItem)menuItems[i];
          Action action = menuItem.getAction();
          if (action instanceof BrowserAction) {
            model.addElement(action);
          }
        }
      }
      
      _cmdsList.setModel(model);
      
    }
    
    /**
     * load all categories (first-level menus).
     **/
    void loadCategories() {
      
      // Load the first-level menus
      JMenuBar menuBar = CustomizeGuiEditor.getBrowserFrame(editor).getJMenuBar();
      // Builds one category per top-level menu, in menu bar order.
      int n = menuBar.getMenuCount();
      RmaListModel model = new RmaListModel(false);
      for (int i=0; i<n; i++) {
        CommandMenuItem cmdItem = new CommandMenuItem(editor,menuBar.getMenu(i));
        model.addElement(cmdItem);
      }
      _categoriesList.setModel(model);
      
      // Selecting the first category fires the selection listeners on the categories list, as any
      // selection change does.
      _categoriesList.setSelectedIndex(0);
      
    }
    
    
    
    /**
     * Save menu configurations into menus.config file
     **/
    void saveMenuConfiguration() {
      // An unmodified editor writes nothing, so an untouched menus.config is left as it was.
      if (!editor.isModified()) {
        return;
      }
      
      RmaListModel categoriesModel = (RmaListModel)_categoriesList.getModel();
      
      // Produces a MenuConfiguration root with one Menu per category, whose children follow the
      // menu's own order. For example, a File menu holding an Open action, a separator and the
      // reopen submenu becomes Menu text="File" containing a BrowserAction, a Separator, and a
      // submenu with systemName="reopen".
      Document doc = new Document();
      Element menuConfig = new Element("MenuConfiguration");
      doc.setRootElement(menuConfig);
      
      // save the categories.
      for (int i=0; i<categoriesModel.getSize(); i++) {
        CommandMenuItem cmdItem = (CommandMenuItem)categoriesModel.get(i);
        // Every category is cast to JMenu here, unlike showCategoryCommands, which checks first.
        JMenu menu = (JMenu)cmdItem.menuItem;
        Element menuElem = new Element("Menu");
        menuElem.setAttribute("text",menu.getText());
        // The name lets the frame find its menus again (the Help menu by name), the mnemonic
        // keeps the menu's key.
        if (menu.getName()!=null) {
          menuElem.setAttribute("name",menu.getName());
        }
        // A top-level mnemonic is written as its character only when it is positive; for example,
        // key code 70 is written as "F".
        if (menu.getMnemonic()>0) {
          menuElem.setAttribute("mnemonic",String.valueOf((char)menu.getMnemonic()));
        }
        menuConfig.addContent(menuElem);
        
        Component menuItems[] = menu.getMenuComponents();
        for (int j=0; j<menuItems.length; j++) {
          if (menuItems[j] instanceof JSeparator) {
            Element separator = new Element("Separator");
            menuElem.addContent(separator);
          } else if (menuItems[j] instanceof JMenu) {
            JMenu m = (JMenu)menuItems[j];
            Element submenu = new Element("submenu");
            submenu.setAttribute("text",m.getText());
            // The frame's own submenus are written by their system name, so it fills them again.
            if (m==CustomizeGuiEditor.getBrowserFrame(editor).getReopenMenu()) {
              submenu.setAttribute("systemName","reopen");
            } else if (m==CustomizeGuiEditor.getBrowserFrame(editor).getViewTabsMenu()) {
              submenu.setAttribute("systemName","tabs");
            }
            // A submenu mnemonic of 0 or more is written as its decimal code; for example, key F
            // gives "70", unlike the character form used for top-level menus.
            if (m.getMnemonic()>-1) {
              submenu.setAttribute("mnemonic",String.valueOf(m.getMnemonic()));
            }
            menuElem.addContent(submenu);
          } else if (menuItems[j] instanceof JMenuItem) {
            JMenuItem mi = (JMenuItem)menuItems[j];
            Action action = mi.getAction();
            // Items whose action is not a BrowserAction are not written. The text comes from the
            // action's NAME, the method from its getName(), and the type from menuItemTypeName.
            if (action instanceof BrowserAction) {
              BrowserAction a = (BrowserAction)action;
              Element cmdElem = new Element("BrowserAction");
              cmdElem.setAttribute("text",(String)action.getValue(Action.NAME));
              cmdElem.setAttribute("method",(String)a.getName());
              cmdElem.setAttribute("type",CustomizeGuiEditor.getMenuItemType(editor,mi));
              menuElem.addContent(cmdElem);
            }
          }
        }
      }
      
      XmlUtil.saveDocument(doc,FileManagerImpl.getFileManager().getFile("menus.config"));
    }
    
    
    /**
     * These static accessors expose the panel's private controls and helpers to the listener
     * classes created in buildControls.
     */
    static RmaJList getCommandsList(CommandsPanel panel) {
      return panel._cmdsList;
    }
    
    static RmaJList getCategoriesList(CommandsPanel panel) {
      return panel._categoriesList;
    }
    
    static RmaListModel getEmptyModel(CommandsPanel panel) {
      return panel._emptyModel;
    }
    
    static void showCommandsFor(CommandsPanel panel, CommandMenuItem item) {
      panel.showCategoryCommands(item);
    }
    
    static JButton getRemoveButton(CommandsPanel panel) {
      return panel._removeButton;
    }
    
  }
  

/**
   * Panel to configure application's toolbars.
   **/
  static class ToolbarsPanel extends JPanel {
    
    /** Configuration of toolbars **/
    private ToolbarTableModel _tableModel;
    private RmaJTable _toolbarTable;
    
    private JButton _newButton,_removeButton;
    
    final CustomizeGuiEditor editor;
    
    ToolbarsPanel(CustomizeGuiEditor editor) {
      super(new GridBagLayout());
      this.editor = editor;
      
      buildControls();
    }
    
    /**
     * Build the panel.
     **/
    protected void buildControls() {
      
      // The same localized column names are given to both the model and the table.
      String[] columnNames = new String[] { 
        BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.TableColumn1").getText(),
        BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.TableColumn2").getText()
      };
      
      _tableModel = new ToolbarTableModel(editor, columnNames);
      
      // Only column 0, the visibility check box, can be edited; the name column is read-only.
      _toolbarTable = new RmaJTable(this, columnNames) {
        public boolean isCellEditable(int row, int col) {
          return col==0;
        }
        public java.awt.Dimension getPreferredScrollableViewportSize() {
          Dimension dim = super.getPreferredScrollableViewportSize();
          dim.height = 300;
          dim.width = 400;
          return dim;
        }
      };
      _toolbarTable.setModel(_tableModel);
      // The widths are 90 for the check box column and 300 for the name column, within the table's
      // 400-wide preferred viewport.
      _toolbarTable.setColumnWidths(new int[]{90,300});
      _toolbarTable.setAddRemoveEnabled(false);
      // Column 0 holds Boolean values from the model, so it is edited with a check box.
      _toolbarTable.setCheckBoxCellEditor(0);
      _toolbarTable.setShowGrid(false);
      _toolbarTable.setColumnBackground(1,UIManager.getColor("Table.background"));
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = RmaInsets.insets(5,5,5,0);
      // The table's scroll pane fills column 0 and takes all spare space, while the button panel
      // keeps its preferred size in column 1.
      add(_toolbarTable.getScrollPane(),gbc);
      
      // panel for buttons
      JPanel btnPanel = new JPanel(new GridBagLayout());
      gbc.gridx = 1;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5,5,5,5);
      add(btnPanel,gbc);
      
      // Both buttons share the constraints; only gridy changes, so New sits above Remove in one
      // column.
      _newButton = BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.NewButton").createJButton();
      gbc.gridx = 0;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5,5,5,5);
      btnPanel.add(_newButton,gbc);
      
      _removeButton = BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.RemoveButton").createJButton();
      gbc.gridy = 1;
      btnPanel.add(_removeButton,gbc);
      
    }
    
    /**
     * Returns the title of the toolbars tab.
     **/
    String getTabTitle() {
      return BrowserI18n.getI18n("GuiEditor.ToolbarsPanel.Name").getText();
    }
    
    /**
     * Load all available toolbars.
     **/
    void loadToolbars() {
      // Each toolbar panel reported by the frame's toolbar becomes one row, in the order the list
      // gives.
      _toolbarTable.deleteCells();

      List toolbars = CustomizeGuiEditor.getBrowserFrame(editor).getToolBar().getToolBarPanels();
      for (int i=0; i<toolbars.size(); i++) {
        _tableModel.addToolbar((JPanel)toolbars.get(i));
      }
    }
    
    
    
  }
  

/**
   * Table model class for toolbars table.
   **/
  static class ToolbarTableModel extends RmaTableModel {
    
    /**
     * Holds one JPanel per row. Cells are read from the panels themselves rather than from copied
     * data, so the table shows each panel's current state.
     */
    List _toolbars;
    
    final CustomizeGuiEditor editor;
    
    ToolbarTableModel(CustomizeGuiEditor editor, String colNames[]) {
      // The superclass starts with no rows and flags column 0 as editable and column 1 as not. The
      // row count comes from _toolbars instead.
      super(colNames,new Object[0][2],new boolean[]{true,false});
      this.editor = editor;
      _toolbars = new ArrayList();
    }
    
    public void addToolbar(JPanel toolbarGroup) {
      _toolbars.add(toolbarGroup);
      fireTableRowsInserted(_toolbars.size(),_toolbars.size());
    }
    
    /**
     * Column 0 gives the panel's visibility as a Boolean, and column 1 gives the panel's component
     * name. Negative indices and any other column give null.
     */
    public Object getValueAt(int row,int col) {
      if ((row < 0) || (col<0)) return null;
      JPanel toolbar = (JPanel)_toolbars.get(row);
      switch (col) {
        case 0: return toolbar.isVisible()?Boolean.TRUE:Boolean.FALSE;
        case 1: return toolbar.getName();
      }
      return null;
    }
    
    public void setValueAt(Object object, int r, int column) {
    }
    
    /**
     * Drops every row and tells listeners the whole table changed.
     */
    public void clearAll() {
      _toolbars.clear();
      fireTableDataChanged();
    }
    
    public int getRowCount() {
      return _toolbars.size();
    }
    
    
    
  } // end-ToolbarTableModel
  

/**
 * Renders the three kinds of rows that showCategoryCommands puts in the commands list:
 * BrowserActions, separators and submenus.
 */
static class BrowserActionCellRenderer extends DefaultListCellRenderer {
    
    private Icon _menuIcon;
    
    final CustomizeGuiEditor editor;
    
    BrowserActionCellRenderer(CustomizeGuiEditor editor) {
      super();
      this.editor = editor;
      // The icon is loaded once per renderer and reused for every submenu row.
      _menuIcon = RmaImage.getImageIcon("Images/forwardbutton.gif");
    }
    
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) {
      
      // The superclass supplies the selection colors and focus border, and returns the same reused
      // JLabel for every row. That is why the BrowserAction and submenu branches each set their
      // own text position.
      JLabel component = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      if (value instanceof BrowserAction) {
        BrowserAction action = (BrowserAction)value;
        component.setHorizontalTextPosition(JLabel.RIGHT);
        component.setText((String)action.getValue(Action.NAME));
        // The action's NAME and SMALL_ICON are used instead of the superclass's toString text.
        component.setIcon((Icon)action.getValue(Action.SMALL_ICON));
      } else if (value instanceof JSeparator) {
        component.setText("---------------------");
        component.setIcon(null);
      } else if (value instanceof JMenu) {
        JMenu menu = (JMenu)value;
        // A submenu is shown as indented text with the arrow icon placed to the right of the text,
        // which sets it apart from commands.
        component.setText("      "+menu.getText());
        component.setIcon(_menuIcon);
        component.setHorizontalTextPosition(JLabel.LEFT);
      }
      
      return component;
    }

  }
  

}
