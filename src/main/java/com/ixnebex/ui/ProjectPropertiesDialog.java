/*
 * Shows and edits one project's properties in a modal dialog. The constructor builds the form,
 * adds listeners and loads the project with fillForm. It then shows the dialog, but only for a
 * non-null project. Loading asks the browser frame for the project lock; without the lock the form
 * goes read-only and shows who holds the lock file and since when. Name and description fields
 * record their edits in a command manager that is shared with the factory-supplied property pages
 * and backs the undo and redo keys. saveForm writes the form back to the project and pushes map
 * grid, background and sync settings to every open map schematic.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.command.RedoMarkerCommand;
import com.ixnebex.command.UndoMarkerCommand;
import com.ixnebex.factories.ProjectPropertiesPageFactory;
import com.ixnebex.model.Project;
import com.ixnebex.swing.RmaUndoDescriptionField;
import com.ixnebex.swing.RmaUndoJTextField;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJColorButton;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
 * Holds one Project and one CommandManager for its whole life. Every tab in the tab pane is a
 * PropertiesPage, and fillForm, saveForm and getPage cast the tab components to that type without
 * checking.
 */
public class ProjectPropertiesDialog extends RmaJDialog
{

   /**
    * Editable only when the loaded project had no name; saveForm writes the name back only in that
    * case.
    */
   private RmaUndoJTextField _projectNameTxt;
   private RmaUndoDescriptionField _projectDescriptionTxt;
   /**
    * Read-only; fillForm puts the absolute path of the project file here.
    */
   private RmaJTextField _projectFileTxt;
   /**
    * Created only when the os.name property contains windows and stays null otherwise, so
    * addListeners checks it before adding a listener.
    */
   private JButton _exploreBtn;
   private RmaJTextField _projectUnitsTxt;
   private RmaJTextField _projectCreatedByTxt;
   private RmaJTextField _projectCreatedOnTxt;
   /**
    * The two lock labels and fields stay visible only when fillForm could not get the project
    * lock; otherwise all four are hidden.
    */
   private JLabel _lockedAtLabel;
   private JLabel _lockedByLabel;
   private RmaJTextField _lockedByTxt;
   private RmaJTextField _lockedAtTxt;
   private JTabbedPane _tabbedPane;
   private ButtonCmdPanel _cmdPanel;
   private SystemPropertiesPanel _sysPropsPanel;
   /**
    * May be null; the constructor then does not show the dialog, and fillForm and saveForm return
    * at once.
    */
   private Project _project;
   /**
    * One manager per dialog, set in buildControls; the undo fields, every factory page and the
    * undo and redo key actions all use it.
    */
   private CommandManager _cmdManager;
   private JCheckBox _syncMapWindowsCheck;
   private JCheckBox _drawMapGridCheck;
   private RmaJColorButton _mapColorBtn;
   private RmaJTextField _projectCrsTxt;

   /**
    * Order matters: controls must exist before listeners are added and before fillForm sets them.
    * pack follows fillForm so the size fits the filled text and whichever lock rows stayed
    * visible. The minimum size is pinned to that packed size, and the saved size and location
    * under the key ProjectPropertiesDialog are applied after centering.
    */
   public ProjectPropertiesDialog(Frame parent, Project project)
   {
      super(parent, true);
      _project = project;
      buildControls();
      addListeners();
      fillForm(project);
      pack();
      setMinimumSize(getPreferredSize());
      setLocationRelativeTo(getParent());
      Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, "ProjectPropertiesDialog");
      if (project != null)
      {
         // The dialog is modal, so this call blocks until it is hidden.
         setVisible(true);
      }
	  } // end method constructor

   /**
    * Lays out the content pane as a grid with labels in column 0 and fields in column 1, using
    * rows such as 0, 3, 6 and 12. One GridBagConstraints object is reused, so each section resets
    * every setting before adding; any setting left unset keeps the value from the section before.
    */
   protected void buildControls()
   {
      Object[] objs;
      GridBagConstraints constraints;
      JLabel lbl;
      JPanel pan;
      GridBagConstraints panelConstraints;
      PropertiesPage page;
      List pages;
      int i;

      // The manager is looked up for this dialog and then handed to both undo fields and to every
      // factory page below.
      _cmdManager = CommandManager.getInstance(this);

      getContentPane().setLayout(new GridBagLayout());
      Browser browser = Browser.getBrowser();
      String projectLabel = browser.getProjectLabel();
      // objs carries the project label as the argument for the label texts that take one.
      objs = new Object[1];
      objs[0] = projectLabel;
      // A configured title takes precedence; only when that property is absent is the localized
      // title built from the project label.
      String title = ConfigurationProperties.getString("ProjectPropertiesDialogTitle");
      if(title == null)
      {
         title = BrowserI18n.getI18n("ProjectPropDialog.Title").format(projectLabel);
      }
      this.setTitle(title);

      //--==Name
      lbl = BrowserI18n.getI18n("ProjectPropDialog.NameLabel").createJLabel(objs);
		constraints = new GridBagConstraints();
      constraints.gridx			= 0;
      constraints.gridy			= 0;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;

      getContentPane().add(lbl, constraints);
      _projectNameTxt = new RmaUndoJTextField();
      _projectNameTxt.setCommandManager(_cmdManager);
      constraints.gridx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
      getContentPane().add(_projectNameTxt, constraints);

      //--==Description
      lbl = BrowserI18n.getI18n("ProjectPropDialog.DescLabel").createJLabel(objs);
      constraints.gridx			= 0;
      constraints.gridy			= 3;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;

      getContentPane().add(lbl, constraints);
      _projectDescriptionTxt = new RmaUndoDescriptionField();
      _projectDescriptionTxt.setCommandManager(_cmdManager);
      constraints.gridx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
      getContentPane().add(_projectDescriptionTxt, constraints);

      //--==File
      lbl = BrowserI18n.getI18n("ProjectPropDialog.FileLabel").createJLabel(objs);
      constraints.gridx			= 0;
      constraints.gridy			= 6;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(lbl, constraints);

      // The file path and the optional explore button share one inner panel placed in row 6,
      // column 1.
      pan = new JPanel(new GridBagLayout());
      constraints.weightx		= 1;
      constraints.weighty		= 0;
      constraints.gridx			= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.HORIZONTAL;
      constraints.insets		= RmaInsets.INSETS0000;
      getContentPane().add(pan, constraints);

      _projectFileTxt = new RmaJTextField();
      _projectFileTxt.setEditable(false);
      _projectFileTxt.setModifiable(false);
      _projectFileTxt.setColumns(30);
      constraints.gridx			= 0;
      // Row 9 here is a row of the inner panel, not of the content pane, so the path field and the
      // button at gridx 2 sit side by side.
      constraints.gridy			= 9;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 1;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      pan.add(_projectFileTxt, constraints);

      // The button launches explorer.exe, so it is created only when the os.name property contains
      // windows.
      if(System.getProperty("os.name").toLowerCase().contains("windows"))
      {
         _exploreBtn = new JButton("...");
         constraints.gridx = 2;
         constraints.weightx		= 0;
         constraints.weighty		= 0;
         constraints.anchor		= GridBagConstraints.NORTHWEST;
         constraints.fill			= GridBagConstraints.NONE;
         constraints.insets		= RmaInsets.INSETS5505;
         pan.add(_exploreBtn, constraints);
      }

      //--==Units
      lbl = BrowserI18n.getI18n("ProjectDialog.UnitsLabel").createJLabel();
      constraints.gridx			= 0;
      constraints.gridy			= 12;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(lbl, constraints);
      _projectUnitsTxt = new RmaJTextField();
      _projectUnitsTxt.setEditable(false);
      _projectUnitsTxt.setModifiable(false);
      constraints.gridx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      getContentPane().add(_projectUnitsTxt, constraints);

      //--==CRS
      lbl = BrowserI18n.getI18n("ProjectDialog.CrsLabel").createJLabel();
      constraints.gridx			= 0;
      constraints.gridy			= 15;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(lbl, constraints);
      _projectCrsTxt = new RmaJTextField();
      _projectCrsTxt.setEditable(false);
      _projectCrsTxt.setModifiable(false);
      constraints.gridx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      getContentPane().add(_projectCrsTxt, constraints);
      
      //--==Created by
      objs = new Object[1];
      objs[0] = Browser.getBrowser().getProjectLabel();
      lbl = BrowserI18n.getI18n("ProjectDialog.CreatedByLabel").createJLabel(objs);
      constraints.gridx			= 0;
      constraints.gridy			= 18;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(lbl, constraints);
      _projectCreatedByTxt = new RmaJTextField();
      _projectCreatedByTxt.setEditable(false);
      _projectCreatedByTxt.setModifiable(false);
      constraints.gridx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      getContentPane().add(_projectCreatedByTxt, constraints);

      //--==Created on
      lbl = BrowserI18n.getI18n("ProjectDialog.CreatedAtLabel").createJLabel(objs);
      constraints.gridx			= 0;
      constraints.gridy			= 21;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(lbl, constraints);
      _projectCreatedOnTxt = new RmaJTextField();
      _projectCreatedOnTxt.setEditable(false);
      _projectCreatedOnTxt.setModifiable(false);
      constraints.gridx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      getContentPane().add(_projectCreatedOnTxt, constraints);

      //--==Map properties
      pan = new JPanel(new GridBagLayout());
      constraints.gridx			= 0;
      constraints.gridy			= 24;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;

      // The factory pages receive the shared command manager. Their count decides where the map
      // panel goes and whether the tab pane appears.
      pages = ProjectPropertiesPageFactory.getPages(_cmdManager);
      if(pages.size() == 0)
      {
         pan.setBorder(BorderFactory.createTitledBorder(BrowserI18n.getI18n("ProjectDialog.MapPropsPanel.Title").getText()));
         getContentPane().add(pan, constraints);
      }

		_syncMapWindowsCheck = BrowserI18n.getI18n("ProjectDialog.SyncMapsCheck").createJCheckBox();
      panelConstraints = new GridBagConstraints();
      panelConstraints.gridx			= GridBagConstraints.RELATIVE;
      panelConstraints.gridy			= GridBagConstraints.RELATIVE;
      // REMAINDER ends the row after each component, so each checkbox gets a row of its own. The
      // background label then drops to width 1, and the color button, back at REMAINDER, shares
      // the label's row.
      panelConstraints.gridwidth		= GridBagConstraints.REMAINDER;
      panelConstraints.weightx		= 0;
      panelConstraints.weighty		= 0;
      panelConstraints.anchor			= GridBagConstraints.NORTHWEST;
      panelConstraints.fill			= GridBagConstraints.NONE;
      panelConstraints.insets			= RmaInsets.INSETS5505;
      pan.add(_syncMapWindowsCheck, panelConstraints);

		_drawMapGridCheck = BrowserI18n.getI18n("GeoDialogDrawGridCheck").createJCheckBox();
      pan.add(_drawMapGridCheck, panelConstraints);

      
		lbl = BrowserI18n.getI18n("GeoDialogBackgroundLabel").createJLabel();
      panelConstraints.gridwidth = 1;
      pan.add(lbl, panelConstraints);

      // White is only the starting color; fillForm replaces it with the project's map background
      // color.
      _mapColorBtn = new RmaJColorButton(Color.WHITE);

      lbl.setLabelFor(_mapColorBtn);

      panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
      pan.add(_mapColorBtn, panelConstraints);

      //--== Locked properties
      _lockedByLabel = BrowserI18n.getI18n("ProjectDialog.LockedByLabel").createJLabel();
      constraints.gridx			= 0;
      constraints.gridy			= 24;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(_lockedByLabel, constraints);
      _lockedByTxt = new RmaJTextField();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      constraints.gridx = 1;
      getContentPane().add(_lockedByTxt, constraints);

      _lockedAtLabel = BrowserI18n.getI18n("ProjectDialog.LockedAtLabel").createJLabel();
      constraints.gridx			= 0;
      constraints.gridy			= 27;
      constraints.gridheight	= 1;
      constraints.gridwidth	= 1;
      constraints.anchor		= GridBagConstraints.NORTHWEST;
      constraints.fill			= GridBagConstraints.NONE;
      constraints.weightx		= 0;
      constraints.weighty		= 0;
      constraints.insets		= RmaInsets.INSETS5505;
      getContentPane().add(_lockedAtLabel, constraints);
      _lockedAtTxt = new RmaJTextField();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      constraints.gridx = 1;
      getContentPane().add(_lockedAtTxt, constraints);
      //Done filling out the static components of this panel.

      //--== custom tab panels
      _tabbedPane = new JTabbedPane();

      if(pages.size() > 0)
      {
         // Wraps the map panel as the first tab. Its fillPanel and savePanel do nothing: fillForm
         // and saveForm handle the map controls directly, even though their tab loops also call
         // these two methods.
         page = new PropertiesPage()
         {
            @Override
            public String getTabName()
            {
               return BrowserI18n.getI18n("ProjectDialog.MapPropsPanel.Title").getText();
            }
            @Override
            public void fillPanel(Project project)
            {
            }
            @Override
            public boolean savePanel(Project project)
            {
               return false;
            }
         };
         page.setLayout(new GridBagLayout());
         // A fresh constraints object, so the page's own layout does not inherit the content pane
         // settings; the tab pane block below sets what it needs.
         constraints = new GridBagConstraints();
         constraints.gridx = 0;
         constraints.gridy = 0;
         constraints.gridheight = 1;
         constraints.gridwidth =1;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.NONE;
         constraints.weightx = 1;
         constraints.weighty = 1;
         constraints.insets = RmaInsets.INSETS5505;
         page.add(pan, constraints);

         _tabbedPane.add(page.getTabName(), page);
      }


      // Factory pages follow the map tab in factory order, so their tab indices are shifted by
      // one.
      for(i = 0; i < pages.size(); i++)
      {
         page = (PropertiesPage)pages.get(i);
         page.setCommandManager(_cmdManager);
         _tabbedPane.addTab(page.getTabName(), page);
      }

      // The tab pane is added only when it has at least one tab. It goes in row 31 (30 plus one),
      // spans both columns and takes all extra space.
      if(_tabbedPane.getTabCount() > 0)
      {
         constraints.gridx = 0;
         constraints.gridy = 30;
         constraints.gridheight = 1;
         constraints.gridwidth =2;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         constraints.fill = GridBagConstraints.BOTH;
         constraints.weightx = 1;
         constraints.weighty = 1;
         constraints.insets = RmaInsets.INSETS5505;
         constraints.gridy++;
         getContentPane().add(_tabbedPane, constraints);
      }

      //--== CMDPanel
		_cmdPanel = new ButtonCmdPanel(14);
		// Without tabs the constraints still carry gridx 1 and width 1 from the locked-at row, so
		// the buttons sit in column 1. With tabs they carry gridx 0 and width 2. A weight of 0.1
		// without tabs gives the button row some extra height; with tabs the tab pane takes it
		// all.
		constraints.gridy			= 33;
		constraints.anchor		= GridBagConstraints.SOUTH;
		constraints.fill			= GridBagConstraints.HORIZONTAL;
		constraints.weightx		= 1;
                if(_tabbedPane.getTabCount() > 0)
                {
                  constraints.weighty		= 0;
                }
                else
                {
		constraints.weighty		= 0.1;
                }
		constraints.insets		= RmaInsets.INSETS5555;
		getContentPane().add(_cmdPanel, constraints);


   }

   /**
    * Needs buildControls first, since it uses _cmdPanel and _tabbedPane. Undo and redo come from
    * localized key strokes, and a missing key stroke leaves its action unbound. Both bindings go
    * in the content pane's WHEN_IN_FOCUSED_WINDOW map, so they fire while any component in the
    * dialog has focus.
    */
   protected void addListeners()
   {
      _cmdPanel.addCmdPanelListener(new ProjectPropertiesButtonListener(this));
      KeyStroke keyStroke;
      Action actionListener;
      ActionMap actionMap;
      InputMap inputMap;
      // The action name is the key in both maps. It is switched to redo before the second binding,
      // so the redo binding does not overwrite the undo one.
      Object actionName = "undo";

      keyStroke = BrowserI18n.getI18n("UndoKey").getKeyStroke();
      if(keyStroke != null)
      {
         actionListener = new AbstractAction()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               // Constructing the marker command with the shared manager is the whole action; the
               // instance is not kept.
               new UndoMarkerCommand(_cmdManager);
            }
          };
          actionMap = ((JComponent)getContentPane()).getActionMap();
          actionMap.put(actionName, actionListener);
          inputMap = ((JComponent)getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
          inputMap.put(keyStroke, actionName);
       }//keystroke != null

      keyStroke = BrowserI18n.getI18n("RedoKey").getKeyStroke();
      if(keyStroke != null)
      {
         actionName = "redo";
        actionListener = new AbstractAction()
        {
           @Override
           public void actionPerformed(ActionEvent e)
           {
              new RedoMarkerCommand(_cmdManager);
           }
        };
        actionMap = ((JComponent)getContentPane()).getActionMap();
        actionMap.put(actionName, actionListener);
        inputMap = ((JComponent)getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(keyStroke, actionName);
      }//keystroke != null

      // Added even when the tab pane has no tabs and was left out of the layout.
      _tabbedPane.addChangeListener(new ProjectPropertiesTabListener(this));

      if (_exploreBtn != null)
      {
         _exploreBtn.addActionListener(new ProjectPropertiesExploreListener(this));
      } // end if

   } // end void addListeners

   /**
    * Opens the folder of this dialog's project; does nothing when _project is null.
    */
   protected void exploreProjectDirAction()
   {
		exploreProjectDirAction(_project);
   } // end void exploreProjectDirAction

   /**
    * Static, so callers without a dialog can open a project's folder. The folder is the parent
    * directory of the project file. A failure to start explorer.exe is printed to standard output
    * and otherwise ignored.
    */
   public static void exploreProjectDirAction(Project project)
   {
      File projectDir;

      try
      {
         if(project == null)
         {
            return;
         }
         projectDir = project.getProjectFile().getParentFile();
         try
         {
            // The path goes as one argument, so a directory path containing spaces stays whole.
            Runtime.getRuntime().exec(new String[] { "explorer.exe", projectDir.getAbsolutePath() });
         }
         catch(IOException e)
         {
            System.out.println("exportProjectDirAction:Exception " + e);
         }
      }
      finally
      {
      }
   } // end void exploreProjectDirAction

   /**
    * Copies the data settings in this dialog to the project
    *
    */
   protected void saveForm()
   {
      int i;
      boolean drawMapGrid;
      List mapList;

      // Nothing is written unless an edit marked the dialog modified. fillForm clears the flag
      // after loading, so an unchanged form saves nothing.
      if (!isModified())
      {
         return;
      }
      if(_project == null)
      {
         return;
      }
      // Every tab gets savePanel, including the map tab whose savePanel does nothing; the returned
      // booleans are ignored.
      for(i = 0; i < _tabbedPane.getTabCount(); i++)
      {
         ((PropertiesPage)_tabbedPane.getComponent(i)).savePanel(_project);
      }

   	// The description is written unconditionally, unlike the name below.
   	_project.setDescription(_projectDescriptionTxt.getText());

      // The sync setting is saved only while its checkbox is enabled. After saving, each open map
      // schematic resynchronizes its extents.
      if(_syncMapWindowsCheck.isEnabled())
      {
         _project.setSyncMapWindows(_syncMapWindowsCheck.isSelected());
		   mapList = Browser.getBrowserFrame().getMapSchematicList();
		   for (i = 0; i < mapList.size(); i++)
		   {
		      ((MapSchematic)mapList.get(i)).synchronizeMapWindows(); //Synchronize the MapSchematic extents //open map dialogs.
		   } // end for
      }

      // The grid flag and background color go to the project and to the viewport of every open
      // map. Each map is then repainted, so the change shows at once.
      drawMapGrid = _drawMapGridCheck.isSelected();
      _project.setDrawMapGrids(drawMapGrid);
      Color mapColor = _mapColorBtn.getColor();
      _project.setMapBackgroundColor(mapColor);
	   mapList = Browser.getBrowserFrame().getMapSchematicList();
	   for (i = 0; i < mapList.size(); i++)
	   {
	      ((MapSchematic)mapList.get(i)).getMapPanel().viewport().setDrawGrids(drawMapGrid); //Tell draw the grid.
                ((MapSchematic)mapList.get(i)).getMapPanel().viewport().setBackgroundColor(mapColor);
                ((MapSchematic)mapList.get(i)).getMapPanel().paintMap();
	   } // end for

      // The name field is editable only when the loaded project had no name, so an existing name
      // is never replaced here.
      if(_projectNameTxt.isEditable())
      {
         _project.setName(_projectNameTxt.getText());
      }

      // Clears the flag, so a second save with no new edits returns at once.
      setModified(false);
   }

   /**
    * fills this dailogs components with the project's data's values
    *
    */
	protected void fillForm(Project project)
   {
      try
      {
         // A null project leaves every field as built and does not touch the lock.
         if (project == null)
         {
            return;
         }

         // Asks the browser frame for the project lock. Without it the form is set read-only and
         // shows the lock file's owner and last-modified time, and pack resizes the dialog for
         // those rows. With the lock, the four lock components are hidden.
         if(!Browser.getBrowserFrame().lockProject())
         {
            setEditable(false);
			   // The lock time is the lock file's last-modified time in milliseconds, shown
			   // through Date.toString.
			   long lockedAtLong = project.getLockFile().lastModified();
			   Date lockedAt = new Date(lockedAtLong);
			   String lockedBy = project.getLockFile().getOwner();
			   if(lockedBy == null)
			   {
			      lockedBy = null;
			   }
			   _lockedByTxt.setText(lockedBy);
			   _lockedAtTxt.setText(lockedAt.toString());
			   pack();
         }
         else //We got the lock edit away
         {
            setEditable(true);
            _lockedAtLabel.setVisible(false);
            _lockedAtTxt.setVisible(false);
            _lockedByLabel.setVisible(false);
	         _lockedByTxt.setVisible(false);
         }

      	// A project that already has a name shows it read-only. Only an unnamed project lets the
      	// user type a name, which saveForm then writes.
      	String name = project.getName();
      	if (name != null)
      	{
            _projectNameTxt.setText(name);
            _projectNameTxt.setEditable(false);
      	}
         else
         {
            _projectNameTxt.setEditable(true);
         }
      	String desc = project.getDescription();
      	if (desc != null)
      	{
            _projectDescriptionTxt.setText(desc);
      	}

      	// A missing creator or creation date sets the field to empty text instead of leaving
      	// earlier text.
      	String creator = project.getCreator();
      	if (creator != null)
      	{
            _projectCreatedByTxt.setText(creator);
      	}
         else
         {
            _projectCreatedByTxt.setText("");
         }
      	Date creationDate = project.getCreationDate();
      	if (creationDate != null)
      	{
            _projectCreatedOnTxt.setText(creationDate.toString());
      	}
         else
         {
            _projectCreatedOnTxt.setText("");
         }

         // With no coordinate reference system the field is left as it is.
         CoordinateReferenceSystem crs = project.getCoordinateReferenceSystem();
         if (crs != null)
         {
            _projectCrsTxt.setText(crs.getName());
         } // end if
         
      	// Unit system 1 shows English and 2 shows SI; any other value, for example 0, shows undef.
      	int units = project.getUnitSystem();
      	if (units == 1)
      	{
      	   _projectUnitsTxt.setText("English");
      	}
         else if(units == 2)
         {
            _projectUnitsTxt.setText("SI");
         }
         else
         {
            _projectUnitsTxt.setText("undef");
         }

      	boolean synchronize = project.shouldSyncMapWindows();
			_syncMapWindowsCheck.setSelected(synchronize);

			boolean drawGrid = project.shouldDrawMapGrids();
			_drawMapGridCheck.setSelected(drawGrid);

			// Reads the _project field, not the parameter; from the constructor both are the same
			// project.
			Color color = _project.getMapBackgroundColor();
         _mapColorBtn.setColor(color);
         
      	// The path shown is absolute.
      	_projectFileTxt.setText(project.getProjectFile().getAbsolutePath());

			// Each tab fills itself. An exception from one page is printed and the loop goes on to
			// the rest.
			for(int i = 0; i < _tabbedPane.getTabCount(); i++)
         {
            PropertiesPage panel = (PropertiesPage)_tabbedPane.getComponent(i);
            try
            {
               panel.fillPanel(project);
            }
            catch(Exception e)
            {
               System.out.println("fillForm:Error filling tab " + panel.getTabName() + " Error:" + e);
            }//catch exception
         }//loop through all tabs
         // The description field stays editable only while the project is not read-only.
         _projectDescriptionTxt.setEditable(!project.isReadOnly());
         // Clearing the manager after every field is set drops anything recorded while loading.
         // With the flag cleared, saveForm returns early until the user edits again.
         _cmdManager.clear();
         setModified(false);
      }//try
      finally
      {
      }
   }
   @Override
   public void setVisible(boolean visible)
   {
      // Showing only defers to the dialog. Hiding saves the size and location under the same key
      // the constructor restores from, then asks the frame to unlock.
      super.setVisible(visible);
      if(visible == false)
      {
        Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, "ProjectPropertiesDialog");
        // Hiding the dialog releases the project lock only if the dialog took it (through the
        // frame); the lock of the open project stays.
        Browser.getBrowserFrame().unlockProject();
      }
   }
	/**
	 * Returns the first tab whose page is an instance of the given class, or null if there is
	 * none. Passing PropertiesPage itself returns the first tab, which is the map tab when factory
	 * pages exist.
	 */
	public PropertiesPage getPage(Class panelClass)
   {
      PropertiesPage page;
      for(int i = 0; i < _tabbedPane.getTabCount(); i++)
      {
         page = (PropertiesPage)_tabbedPane.getComponent(i);
         if(panelClass.isInstance(page))
         {
            return page;
         }
      }
      return null;
   }

   /**
    * Lets the tab listener reach the page tabs.
    */
   static JTabbedPane getTabbedPane(ProjectPropertiesDialog dialog)
   {
      // Returns the dialog's own tab pane, so changes made through it affect the dialog.
      return dialog._tabbedPane;
   }
}
