/*
 * Shows a tabbed dialog of properties pages supplied by MapPropertiesPageFactory, all sharing one
 * CommandManager obtained for this dialog. The constructor stores the project, builds the
 * controls, fills every page from the project and then makes the dialog visible. With a null
 * project the dialog is built but never shown. saveForm asks every page to write into the project
 * and clears the modified flag only when all pages succeed. Undo and redo key bindings create
 * marker commands on the shared command manager.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.command.RedoMarkerCommand;
import com.ixnebex.command.UndoMarkerCommand;
import com.ixnebex.factories.MapPropertiesPageFactory;
import com.ixnebex.model.Project;
import com.ixnebex.util.I18n;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class MapPropertiesDialog extends RmaJDialog
{

    private JTabbedPane _tabbedPane;
    private ButtonCmdPanel _cmdPanel;

    private Project         _project;
    private CommandManager _cmdManager;

    /**
     * Constructor
     */
    public MapPropertiesDialog(Frame frame, Project project)
    {
        super(frame, true);
        // The project must be stored before buildControls runs because the title uses its name.
        // buildControls must finish before fillForm, which walks the tabs it creates.
        _project = project;
        buildControls();
        fillForm(project);

        if(project != null)
        {
            setVisible(true);
        }
    }

    protected void buildControls()
    {
        I18n msg = BrowserI18n.getI18n("MapPropDialog.Title");
        // A null project leaves the project name in the title empty.
        String title = msg.format(_project != null ? _project.getName() : "");
        setTitle(title);

        // The manager is obtained before the pages are created, so the factory and each page
        // receive the same instance.
        _cmdManager = CommandManager.getInstance(this);


        getContentPane().setLayout(new GridBagLayout());

        _tabbedPane = new JTabbedPane();

        GridBagConstraints gbc = new GridBagConstraints();
        // gridy starts at GridBagConstraints.RELATIVE, which is -1, so this increment puts the
        // tabs in row 0 and the later increment puts the buttons in row 1.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        getContentPane().add(_tabbedPane, gbc);

        List pages = MapPropertiesPageFactory.getPages(_cmdManager);
        for(int i = 0; i < pages.size(); ++i)
        {
            PropertiesPage ppage = (PropertiesPage)pages.get(i);
            ppage.setCommandManager(_cmdManager);
            _tabbedPane.addTab(ppage.getTabName(), ppage);
        }

        _cmdPanel = new ButtonCmdPanel(14);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.SOUTH;
        // With zero vertical weight for the button row, the tabbed pane takes all extra height.
        gbc.weighty = 0.0;
        gbc.insets = RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel, gbc);

        _cmdPanel.addCmdPanelListener(new MapPropertiesButtonListener(this));

        KeyStroke undoKs = 
            BrowserI18n.getI18n("UndoKey").getKeyStroke();

        // The undo binding is installed only when the resource defines a keystroke.
        if(undoKs != null)
        {
            JComponent contents = (JComponent)getContentPane();
            
            ActionMap amap = contents.getActionMap();
            amap.put("undo", new AbstractAction(){
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The action only constructs an UndoMarkerCommand with the dialog's command
                    // manager; the new object is not kept.
                    new UndoMarkerCommand(_cmdManager);
                }
            });

            // WHEN_IN_FOCUSED_WINDOW makes the key work whichever component in the dialog has
            // focus.
            contents.getInputMap(JComponent.
                WHEN_IN_FOCUSED_WINDOW).
                put(undoKs, "undo");                
        }

        KeyStroke redoKs = 
            BrowserI18n.getI18n("RedoKey").getKeyStroke();

        if(redoKs != null)
        {
            JComponent contents = (JComponent)getContentPane();
            
            ActionMap amap = contents.getActionMap();
            amap.put("redo", new AbstractAction(){
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    new RedoMarkerCommand(_cmdManager);
                }
            });

            contents.getInputMap(JComponent.
                WHEN_IN_FOCUSED_WINDOW).
                put(redoKs, "redo");                
        }

        // The dialog is packed to the preferred size of its contents before being positioned
        // relative to its parent.
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Saves form data into the Project
     */
    protected void saveForm()
    {
        // Without a project nothing is saved, and the modified flag is left unchanged.
        if(_project == null)
        {
            return;
        }
        
        boolean allGood = true;
        
        // Every page is asked to save even after one fails, so a single failure does not skip the
        // remaining pages.
        for(int i = 0; i < _tabbedPane.getTabCount(); i++)
        {
            PropertiesPage pane = (PropertiesPage)_tabbedPane.getComponent(i);
            if(!pane.savePanel(_project))
            {
                allGood = false;
            }
        }
        
        if(allGood)
        {
            setModified(false);
        }
    }

    /**
     *  Fills the controls with data from the Project.
     *  
     *  @param project the Project data.
     */
    protected void fillForm(Project project)
    {
        if(project == null)
        {
            return;
        }

        // A read-only project makes the form non-editable; otherwise it is editable.
        if(project.isReadOnly())
        {
            setEditable(false);
        }
        else
        {
            setEditable(true);
        }
        
        for(int i = 0; i < _tabbedPane.getTabCount(); i++)
        {
            PropertiesPage pane = (PropertiesPage)_tabbedPane.getComponent(i);
            pane.fillPanel(project);            
        }
        
        // After filling, the form is marked unmodified and the command history is cleared, so
        // nothing recorded while filling remains to be undone.
        setModified(false);
        _cmdManager.clear();
    }
    
}
