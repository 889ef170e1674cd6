package com.ixnebex.editors;

import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.util.XmlUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;

import org.jdom.Document;
import org.jdom.Element;

import rma.swing.RmaInsets;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

/**
   * Panel to configure GUI menus.
   **/
  class CustomizeGuiEditor$CommandsPanel extends JPanel {
    
    private RmaJList _categoriesList;
    private RmaJList _cmdsList;
    private JButton _removeButton;
    
    private RmaListModel _emptyModel;
    
    final CustomizeGuiEditor editor;
    
    
    CustomizeGuiEditor$CommandsPanel(CustomizeGuiEditor editor) {
      super(new GridBagLayout());
      this.editor = editor;
      
      buildControls();
    }
    
    /**
     * Build the panel.
     **/
    protected void buildControls() {
      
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
      
      // Fixed 200 by 300 viewport so the lists do not size to their content.
      _categoriesList = new RmaJList() {
        public java.awt.Dimension getPreferredScrollableViewportSize() {
          Dimension dim = super.getPreferredScrollableViewportSize();
          dim.width = 200;
          dim.height = 300;
          return dim;
        }
      };
      _categoriesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = RmaInsets.INSETS5555;
      add(new JScrollPane(_categoriesList),gbc);
      
      /// add the command's label and list
      JLabel commandsLabel = BrowserI18n.getI18n("GuiEditor.CommandsPanel.CommandsLabel").createJLabel();
      // The commands column starts back at row 1, beside the categories label, not below the
      // categories list.
      gbc.gridy = 1;
      gbc.gridx = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.insets = RmaInsets.insets(5,5,0,5);
      add(commandsLabel,gbc);
      
      _cmdsList = new RmaJList() {
        public String getToolTipText(MouseEvent e) {
          // Negative index means the pointer is over no row; separators and submenus show no
          // tooltip.
          int index = getCommandsList(CustomizeGuiEditor$CommandsPanel.this).locationToIndex(e.getPoint());
          if (index < 0) {
            return null;
          }
          Object value = getCommandsList(CustomizeGuiEditor$CommandsPanel.this).getModel().getElementAt(index);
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
      // An empty tooltip registers the list with the tooltip manager so getToolTipText(MouseEvent)
      // is asked per row.
      _cmdsList.setToolTipText("");
      _cmdsList.setCellRenderer(new CustomizeGuiEditor$BrowserActionCellRenderer(editor));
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
     * Assumes a command and a category are both selected; the remove button is expected to be
     * enabled only then. Only the first menu item bound to the same action instance is removed.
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
          if (mi.getAction()==action) {
            menu.remove(mi);
            found = true;
            break;
          }
        }
      }
      
      // The list row and the modified flag change only when the menu actually lost the item.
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
      // Top-level entries that are not menus show the shared empty model.
      if (!(item.menuItem instanceof JMenu)) {
        _cmdsList.setModel(_emptyModel);
        return;
      }
      
      JMenu menu = (JMenu)item.menuItem;
      Component[] menuItems = menu.getMenuComponents();
      
      // Separators and submenus are listed as components, plain items by their action; items
      // without a BrowserAction are left out, so list indexes need not match menu positions.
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
      int n = menuBar.getMenuCount();
      RmaListModel model = new RmaListModel(false);
      for (int i=0; i<n; i++) {
        CommandMenuItem cmdItem = new CommandMenuItem(editor,menuBar.getMenu(i));
        model.addElement(cmdItem);
      }
      _categoriesList.setModel(model);
      
      // Selecting index 0 fires the selection listener and fills the commands list; on a menu bar
      // with no menus nothing is selected.
      _categoriesList.setSelectedIndex(0);
      
    }
    
    
    
    /**
     * Save menu configurations into menus.config file
     **/
    void saveMenuConfiguration() {
      // Nothing is written unless a change was made in this session.
      if (!editor.isModified()) {
        return;
      }
      
      RmaListModel categoriesModel = (RmaListModel)_categoriesList.getModel();
      
      Document doc = new Document();
      Element menuConfig = new Element("MenuConfiguration");
      doc.setRootElement(menuConfig);
      
      // save the categories.
      for (int i=0; i<categoriesModel.getSize(); i++) {
        // Every category is cast to JMenu here, unlike showCategoryCommands, which tolerates
        // non-menu entries.
        CommandMenuItem cmdItem = (CommandMenuItem)categoriesModel.get(i);
        JMenu menu = (JMenu)cmdItem.menuItem;
        Element menuElem = new Element("Menu");
        menuElem.setAttribute("text",menu.getText());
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
            // getMnemonic returns 0 when none is set, so this attribute is written even for
            // submenus without a mnemonic.
            if (m.getMnemonic()>-1) {
              submenu.setAttribute("mnemonic",String.valueOf(m.getMnemonic()));
            }
            menuElem.addContent(submenu);
          } else if (menuItems[j] instanceof JMenuItem) {
            JMenuItem mi = (JMenuItem)menuItems[j];
            Action action = mi.getAction();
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
      
      // The whole file is rewritten from the current menu bar, not merged with earlier contents.
      XmlUtil.saveDocument(doc,FileManagerImpl.getFileManager().getFile("menus.config"));
    }
    
    
    static RmaJList getCommandsList(CustomizeGuiEditor$CommandsPanel panel) {
      return panel._cmdsList;
    }
    
    static RmaJList getCategoriesList(CustomizeGuiEditor$CommandsPanel panel) {
      return panel._categoriesList;
    }
    
    static RmaListModel getEmptyModel(CustomizeGuiEditor$CommandsPanel panel) {
      return panel._emptyModel;
    }
    
    static void showCommandsFor(CustomizeGuiEditor$CommandsPanel panel, CommandMenuItem item) {
      panel.showCategoryCommands(item);
    }
    
    static JButton getRemoveButton(CustomizeGuiEditor$CommandsPanel panel) {
      return panel._removeButton;
    }
    
  }
