/*
 * Adds a shortcuts panel to a JFileChooser as an accessory, listing saved project locations loaded
 * from ProjectConfig and keeping the list selection in step with the chooser's current directory.
 * Listener classes call back into it: directory changes reach selectShortCut, list selections
 * reach shortcutSelected, and buttons and the alias field reach shortcutButtonPressed or the
 * rename path. The _settingSelection flag stops these two sync directions from triggering each
 * other. Edits only touch the in-memory model and set _shortcutsChanged; nothing is written until
 * triggerSaveShortcuts copies the model back to ProjectConfig.
 */
package com.ixnebex.client;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

import com.ixnebex.model.ProjectConfig;
import com.ixnebex.model.ProjectLocation;
import rma.swing.RmaInsets;
import rma.util.RMAIO;

/**
 * Accessory panel that lists directory shortcuts for a file chooser.
 */
public class ProjectLocationAccessory extends JPanel
   {
   private JFileChooser _chooser;
   /**
    * Title the chooser UI reported the first time, cached so each refresh appends the directory to
    * the plain title instead of to an already-suffixed one.
    */
   private String _initialTitle;

   private JButton _addButton;
   private JButton _deleteButton;
   private JButton _aliasButton;   
   private JList _list;
   private JScrollPane _listScrollPane;   
   private JTextField _aliasField;
   
   /**
    * Backs the list; its element order is the order saveShortcuts writes back.
    */
   private DefaultListModel _model;

   /**
    * Set by any handled button press, including an Add that was rejected as a duplicate, so it
    * means "may have changed".
    */
   private boolean _shortcutsChanged;
   private boolean _fileShortcutAllowed = false;

   /**
    * True while one sync direction is running, so the other returns instead of echoing back.
    */
   private boolean _settingSelection;
   
   private final static int TOOLTIP_DISMISS_DELAY = 2000;
   private final static int TOOLTIP_INITIAL_DELAY = 300;   
   /**
    * Shared ToolTipManager delays as they were before this panel changed them, exposed by the
    * static getters below.
    */
   private int _originalInitialDelay, _originalDismissDelay;   

   public ProjectLocationAccessory(JFileChooser chooser)
      {
      _chooser = chooser;
      
      // Runs before the components exist because it only needs the chooser.
      updateDialogTitle();
      
      buildComponents();      
      addListeners();
      }

   private void buildComponents()
      {
      setBorder(new TitledBorder(" Shortcuts "));
      setLayout(new GridBagLayout());

      _model = loadShortcutModel();
      _list = new JList(_model)
         {
         // override to return correct tooltip text
         public String getToolTipText(MouseEvent e)
            {
            if (_model.size() == 0)
               return null;

            Point pt = e.getPoint();
            // JList.locationToIndex returns the nearest cell even for points below the last one,
            // so the pointer is first checked against the last cell's bottom edge.
            Rectangle bounds = _list.getCellBounds(_model.size() - 1, _model.size() - 1);

            // first check if tooltip is within bounds of last cell
            if ((bounds.y + bounds.height) < pt.y)
               return null;
            
            // see if we are over a cell
            int index = _list.locationToIndex(pt);
            if (index == -1)
               return null;

            // cell bounds must exceed scroll pane bounds
            String text = ((ProjectLocation)_model.get(index)).getDirectory();
            int width = SwingUtilities.computeStringWidth(_list.getFontMetrics(_list.getFont()), text);
            
            // Only paths too wide for the visible pane get a tooltip; shorter ones are already
            // readable from the list.
            if (width <= _listScrollPane.getSize().width)
               return null;
               
            return text;
            }
         
         public Dimension getPreferredScrollableViewportSize()
            {
            Dimension size = super.getPreferredScrollableViewportSize();
            // Pins the preferred width so long names don't widen the chooser's accessory area; the
            // tooltip covers what gets cut off.
            size.width = 100;
            
            return size;
            }
         };
      _list.setCellRenderer(new ProjectLocationCellRenderer(this));
      _listScrollPane = new JScrollPane(_list);
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 2;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = RmaInsets.insets(5, 5, 0, 5);
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      add(_listScrollPane, gbc);

      _originalInitialDelay = ToolTipManager.sharedInstance().getInitialDelay();
      _originalDismissDelay = ToolTipManager.sharedInstance().getDismissDelay();      
      // The ToolTipManager is shared by the whole application, so these delays apply everywhere
      // until reset.
      ToolTipManager.sharedInstance().setDismissDelay(TOOLTIP_DISMISS_DELAY);
      ToolTipManager.sharedInstance().setInitialDelay(TOOLTIP_INITIAL_DELAY);
      ToolTipManager.sharedInstance().registerComponent(_list);      
      
      _addButton = new JButton("Add");
      _addButton.setToolTipText("Add the current directory/file to Shortcuts");
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 1;      
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5, 5, 0, 5);
      add(_addButton, gbc);

      _deleteButton = new JButton("Delete");
      _deleteButton.setToolTipText("Delete a shortcut");
      // Starts disabled; shortcutSelected enables it whenever a shortcut is selected.
      _deleteButton.setEnabled(false);
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.gridwidth = 1;      
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = RmaInsets.insets(5, 5, 0, 5);
      add(_deleteButton, gbc);

      _aliasButton = new JButton("Set");
      _aliasButton.setToolTipText("Set an alias for a shortcut");      
      _aliasField = new JTextField(10);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.gridwidth = 1;      
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = RmaInsets.insets(5, 5, 5, 5);
      add(_aliasField, gbc);
      gbc.gridx = 1;
      gbc.fill = GridBagConstraints.NONE;
      add(_aliasButton, gbc);
      }

   private void addListeners()
      {
      // FileChooser listeners
      _chooser.addPropertyChangeListener(JFileChooser.DIRECTORY_CHANGED_PROPERTY, new ProjectLocationListener(this));      
      _chooser.addAncestorListener(new ProjectLocationAncestorListener(this));      

      _list.addListSelectionListener(new ShortcutSelectionListener(this));

      ShortcutButtonListener buttonListener = new ShortcutButtonListener(this);
      _addButton.addActionListener(buttonListener);
      _deleteButton.addActionListener(buttonListener);
      _aliasButton.addActionListener(buttonListener);
      
      _aliasField.addKeyListener(new AccessoryEnterKeyListener(this));
      }
      
   protected void selectShortCut()
      {
      // Don't let us create a feedback loop where we select a shortcut and
      // thereby cause the directory of the JFileChooser to change which then
      // selects it again
      //
      if (_settingSelection)
         return;
         
      // Get the current directory and make sure it is a directory, not file.
      //
      File cwd = _chooser.getCurrentDirectory();
      if (cwd == null)
         {
         _list.clearSelection();
         return;
         }

      // Falls back to the parent so a file path can still match a directory shortcut.
      if (! cwd.isDirectory())
         cwd = cwd.getParentFile();

      String cwdPath = cwd.getAbsolutePath();
      
      _settingSelection = true;
      try
         {
         // Compare the current directory in FileChooser with each item's
         // directory. Select if they match
         //
         for (int i = 0; i < _model.size(); ++i)
            {
            ProjectLocation shortcut = (ProjectLocation)_model.get(i);

            if (RMAIO.pathsEqual(cwdPath, shortcut.getDirectory()))
               {
               // Scrolls the match into view; the selection listener this fires sees
               // _settingSelection and does not move the chooser.
               _list.setSelectedValue(shortcut, true);
               return;  // selection made, leave method here
               }
            }

         // no match, clear the selection.
         //
         _list.clearSelection();
         }
      finally
         {
         _settingSelection = false;
         }   
      }

   public void setFileShortcutAllowed(boolean allowed)
      {
      _fileShortcutAllowed = allowed;
      }
      
   private void renameSelectedShortcut()
      {
      int selIndex = _list.getSelectedIndex();
      // With nothing selected, focus goes to the list so the user can pick a shortcut before
      // pressing Set again.
      if (selIndex == -1)
         {
         _list.requestFocus();
         return;
         }

      ProjectLocation oldShortcut = (ProjectLocation)_model.get(selIndex);
      String alias = _aliasField.getText().trim();
      if (alias.length() == 0)
         {
         // The old entry is removed first, otherwise addShortcut's duplicate-directory check would
         // reject the renamed copy.
         _model.remove(selIndex);
         // An empty alias re-adds the entry with an empty name, which sorts before any non-empty
         // name.
         addShortcut(new ProjectLocation("", oldShortcut.getDirectory()));
         }
      else
         {
         // look for tag
         String tag = "black";
         String label = alias;
         int tpos = alias.indexOf("#");
         if (tpos != -1)
            {
            // Only the text after the first '#' becomes the label, so "red#Home" is stored as
            // "Home".
            label = alias.substring(tpos + 1);
            tag = alias.substring(0, tpos);
            }
         
         _aliasField.setText("");
         _model.remove(selIndex);
         addShortcut(new ProjectLocation(label, oldShortcut.getDirectory()));
         }
      }
      
   private void addShortcut(ProjectLocation shortcut)
      {
      if (_model.getSize() == 0)
         {
         _model.addElement(shortcut);
         return;
         }
         
      for (int i = 0; i < _model.getSize(); ++i)
         {
         ProjectLocation compShortcut = (ProjectLocation)_model.get(i);
         // Duplicates are detected by directory, ignoring case, not by name; a duplicate leaves
         // the model unchanged apart from the warning.
         if (compShortcut.getDirectory().equalsIgnoreCase(shortcut.getDirectory()))
            {
            JOptionPane.showMessageDialog(this,
               "Shortcut already exists for " + shortcut.getDirectory(),
               "Duplicate Shortcut", JOptionPane.WARNING_MESSAGE);

            return;            
            }
         }
         
      // keep the list sorted by name
      int pos = 0;
      String alias = shortcut.getName();
      for (int i = 0; i < _model.getSize(); ++i)
         {
         // Finds the first name that sorts after the new one, ignoring case, and inserts there;
         // with names A, C, E and new name "c", pos becomes 2, after the existing C.
         if (((ProjectLocation)_model.get(i)).getName().compareToIgnoreCase(alias) <= 0)
            pos = i + 1;
         else
            break;
         }
      _model.insertElementAt(shortcut, pos);
      }
      
   private DefaultListModel<ProjectLocation> loadShortcutModel()
      {
      DefaultListModel lm = new DefaultListModel();      
      List<ProjectLocation> shortcuts;

      shortcuts = ProjectConfig.getProjectLocations(true);

      // A null result from ProjectConfig gives an empty list instead of an error.
      if (shortcuts == null)
         return lm;
      
      // Entries keep the order ProjectConfig returned; only later additions are placed by sorted
      // insert.
      for (int i = 0; i < shortcuts.size(); ++i)
         lm.addElement(shortcuts.get(i));
      
      return lm;
      }

   public static List<ProjectLocation> loadShortcuts(String configFile)
      {
      return ProjectConfig.getProjectLocations(true);
      }
      
   private void saveShortcuts()
      {
      List<ProjectLocation> shortcuts = new ArrayList<ProjectLocation>(_model.getSize());
      for (int i = 0; i < _model.size(); ++i)
         shortcuts.add((ProjectLocation)_model.get(i));
      
      ProjectConfig.setProjectLocations(shortcuts);
      }

   private void updateDialogTitle()
      {
      // insert the current directory into the chooser's dialog title so the
      // user can see which directory the chooser is pointing to

      if (_initialTitle == null)
         _initialTitle = _chooser.getUI().getDialogTitle(_chooser);

      _chooser.setDialogTitle(_initialTitle + 
         " (" + _chooser.getCurrentDirectory().getPath() + ")");
      }

   /**
    * Moves the chooser to the selected shortcut; a file shortcut is selected in its folder.
    */
   void shortcutSelected()
      {
      ProjectLocation shortcut = (ProjectLocation)_list.getSelectedValue();
      // Updated before the guard so the Delete button tracks the selection even during
      // programmatic selection.
      _deleteButton.setEnabled(shortcut != null);
      if (shortcut == null || _settingSelection)
         return;

      _settingSelection = true;
      try
         {
         // The stored path may point to a file when file shortcuts were allowed, so the type is
         // checked on disk each time.
         File file = new File(shortcut.getDirectory());
         if (file.isFile())
            _chooser.setSelectedFile(file);
         else
            _chooser.setCurrentDirectory(file);
         }
      finally
         {
         _settingSelection = false;
         }
      }

   /**
    * Add stores the chooser's folder (or its selected file, where file shortcuts are allowed),
    * Delete removes the selected shortcut and Set renames it from the alias field.
    */
   void shortcutButtonPressed(Object source)
      {
      if (source == _addButton)
         {
         File file = _chooser.getCurrentDirectory();
         // The selected file wins over the current directory only when file shortcuts are enabled.
         if (_fileShortcutAllowed && _chooser.getSelectedFile() != null)
            file = _chooser.getSelectedFile();
         if (file == null)
            return;
         // The file or folder's own name becomes the initial alias; selectShortCut then highlights
         // the new entry if it matches the current directory.
         addShortcut(new ProjectLocation(file.getName(), file.getAbsolutePath()));
         selectShortCut();
         }
      else if (source == _deleteButton)
         {
         int selIndex = _list.getSelectedIndex();
         if (selIndex == -1)
            return;
         _model.remove(selIndex);
         }
      else if (source == _aliasButton)
         renameSelectedShortcut();
      else
         return;
      _shortcutsChanged = true;
      }

   void triggerRenameSelectedShortcut()
      {
      renameSelectedShortcut();
      }

   void setShortcutsChanged(boolean changed)
      {
      _shortcutsChanged = changed;
      }

   /**
    * Static accessors let the listener classes read state and trigger save, title refresh or
    * tooltip-delay lookup on a given accessory.
    */
   static boolean isShortcutsChanged(ProjectLocationAccessory accessory)
      {
      return accessory._shortcutsChanged;
      }

   static void triggerSaveShortcuts(ProjectLocationAccessory accessory)
      {
      accessory.saveShortcuts();
      }

   static void refreshDialogTitle(ProjectLocationAccessory accessory)
      {
      accessory.updateDialogTitle();
      }

   static int getOriginalInitialDelay(ProjectLocationAccessory accessory)
      {
      return accessory._originalInitialDelay;
      }

   static int getOriginalDismissDelay(ProjectLocationAccessory accessory)
      {
      return accessory._originalDismissDelay;
      }


   }
