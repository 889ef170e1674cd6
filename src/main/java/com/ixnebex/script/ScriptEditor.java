/*
 * Hosts a Jython script editing dialog: a tree of scripts sits on the left of a split pane and an
 * editable script panel on the right, with File and Edit menus and a toolbar wired to protected
 * action methods. The tree reports opens and selections through actions whose event ID carries the
 * script index, and loadScript or openScriptAction copy that script into the panel. _currentScript
 * and the modified flag of the panel form the shared state. Open, new and close first pass through
 * confirmDiscardChanges, and save writes the panel text back into _currentScript. init must build
 * the panels before the menus, toolbar and listeners that reference them.
 */
package com.ixnebex.script;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ObjectChooser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.model.Project;
import com.ixnebex.script.ScriptTreePanel.FolderNode;

import hec.script.AbstractScriptBuilderPanel;
import hec.script.Script;
import hec.script.ScriptEngine;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
 * All construction happens in init(), which each constructor calls once after the parent window is
 * passed to the superclass.
 */
public class ScriptEditor extends RmaJDialog {
    
    /**
     * Localized base title; setModified appends " *" to it while edits are unsaved.
     */
    private String _title;
    
    private ScriptTreePanel _scriptTreePanel;
    private ScriptJPanel _scriptPanel;
    
    private JMenuItem _newMenuItem;
    private JMenuItem _openMenuItem;
    private JMenuItem _runMenuItem;
    private JMenuItem _saveMenuItem;
    private JMenuItem _saveAsMenuItem;
    private JMenuItem _deleteMenuItem;
    private JMenuItem _closeMenuItem;

    private JSplitPane _splitPane;
    
    
    /**
     * Handed to the tree panel, which fires it with the script index as the event ID so loadScript
     * can open that script.
     */
    private Action _openScriptAction;
    /**
     * Script whose text the panel is editing and that Save writes to; null when nothing is open,
     * and replaced by open, load, new and Save As.
     */
    private JythonScript _currentScript;
    /**
     * Handed to the tree panel for selection changes; an event ID of -1 means no script is
     * selected.
     */
    private AbstractAction _scriptSelectedAction;
    
    //the xml file used to populate the script builder panel in the center
    
    private String _xmlFileName = 
        "com/ixnebex/script/scripting.xml";

    private JPanel _centerPanel;

    /**
     * Dialog shell for script editor
     */
    public ScriptEditor(Frame frame, String xmlFileName) {
        super(frame);
        // Assigned before init() because the ScriptJPanel constructor reads getXMLFileName() to
        // load its tree; this overrides the default already set by the field initializer.
        _xmlFileName = xmlFileName;
        init();
    }

    /**
     * Dialog shell for script editor
     */
    public ScriptEditor(Dialog dialog, String xmlFileName) {
        super(dialog);
        _xmlFileName = xmlFileName;
        init();
    }

    /**
     * Dialog shell for script editor using the default xml file
     */
    public ScriptEditor(Frame frame) {
        // Keeps the default _xmlFileName from the field initializer.
        super(frame);
        init();
    }
    
    /**
     * Dialog shell for script editor using the default xml file
     */
    public ScriptEditor(Dialog dialog) {
        super(dialog);
        init();
    }

    private void init() {
        // Order matters: the menu bar and toolbar use actions of _scriptPanel, the toolbar reuses
        // _newAction from the menu bar, and addListeners attaches to the menu items.
        buildCenterPanel();
        buildMenuBar();
        buildToolBar();
        addListeners();               

        onInitDone();
        // pack and centering give a default geometry; restoreWindowSize runs last so a stored size
        // and location win over it.
        pack();
        setLocationRelativeTo(getParent());
        restoreWindowSize();
    }


    private void buildCenterPanel() {
        // closing is handled by the window listener (see windowClosing())
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // With the default close disabled, windowClosing can route to closeEditorAction and let
        // the user cancel closing.
        setSystemClosable(true);
        
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        _centerPanel = new JPanel(new GridBagLayout());
        contentPane.add(_centerPanel, BorderLayout.CENTER);
        _title = BrowserI18n.getI18n("ScriptEditor.Title").getText();
        setTitle(_title);

        _scriptTreePanel = createScriptTree();
        _scriptPanel = new ScriptJPanel();
        // Stays disabled until a script is opened or created; fillPanel and newScriptAction enable
        // it.
        _scriptPanel.setEnabled(false);
        
        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                _scriptTreePanel, _scriptPanel);

        GridBagConstraints gridBagConstraints = 
            new GridBagConstraints();

        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=0;
        gridBagConstraints.weightx=1.0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill=GridBagConstraints.BOTH;
        gridBagConstraints.insets = RmaInsets.INSETS5555;
        _centerPanel.add(_splitPane, gridBagConstraints);

    }

    /**
     * Factory hook for the tree panel; it runs before _scriptPanel exists, so an override must not
     * reach the editor panel.
     */
    protected ScriptTreePanel createScriptTree(){
      return new ScriptTreePanel();
    }

    protected void scriptSelectedAction(final ActionEvent ae) {
        // The tree encodes the selected script's index in the event ID; -1 means no script is
        // selected.
        final int index = ae.getID();
        final boolean enabled = index != -1;

        // With no selection, open, save, save as, print and run are all disabled and the method
        // stops here.
        if (!enabled){
            _openMenuItem.setEnabled(enabled);
            _saveMenuItem.setEnabled(enabled);
            _saveAsMenuItem.setEnabled(enabled);
            _printMenuItem.setEnabled(enabled);
            _runMenuItem.setEnabled(enabled);
            return;
        } 
        
        if (_currentScript != null){
            _saveMenuItem.setEnabled(true);
            _runMenuItem.setEnabled(true);
        }
        
        final Script script = enabled ? _scriptTreePanel.getScript(index) : null;
        // Past the early return enabled is always true, so all five items end up enabled for any
        // selected index.
        _openMenuItem.setEnabled(enabled);
        _saveMenuItem.setEnabled(enabled);
        _saveAsMenuItem.setEnabled(enabled);
        _printMenuItem.setEnabled(enabled);
        _runMenuItem.setEnabled(enabled);
    }

    private JMenuItem _printMenuItem;
    private Action _newAction;
    private void buildMenuBar() {
        final JMenuBar menuBar = new JMenuBar();
        
        // build the file menu and add it to the menu bar
        final JMenu fileMenu = BrowserI18n.getI18n(
            "BrowserFrame.FileMenu").createMenu();
        
        menuBar.add(fileMenu);
        
        // Shared by the New menu item and the toolbar; buildToolBar reads this field, so
        // buildMenuBar must run first.
        _newAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
              newScriptAction();
            }
        };
        BrowserI18n.getI18n("ScriptEditor.Menu.New").
            configureAction(_newAction);
        _newMenuItem = new JMenuItem(_newAction);
        fileMenu.add(_newMenuItem);
        // Starts disabled; the tree selection listener or setVisible(true) enables it.
        _newMenuItem.setEnabled(false);

        _openMenuItem = BrowserI18n.getI18n("BrowserFrame.OpenMenu").
            createMenuItem();
        fileMenu.add(_openMenuItem);
        _openMenuItem.setEnabled(false);
        _runMenuItem = BrowserI18n.getI18n("BrowserFrame.RunMenu").
            createMenuItem();
        fileMenu.add(_runMenuItem);
        _runMenuItem.setEnabled(false);
        _deleteMenuItem = BrowserI18n.getI18n("BrowserFrame.DeleteMenu").
            createMenuItem();
        fileMenu.add(_deleteMenuItem);
        
        fileMenu.addSeparator();
        _saveMenuItem = BrowserI18n.getI18n("ScriptEditor.Menu.Save").
            createMenuItem();
        fileMenu.add(_saveMenuItem);
        _saveMenuItem.setEnabled(false);
        _saveAsMenuItem = BrowserI18n.getI18n("BrowserFrame.SaveAsMenu").
            createMenuItem();
        fileMenu.add(_saveAsMenuItem);
        _saveAsMenuItem.setEnabled(false);
        _printMenuItem = BrowserI18n.getI18n("BrowserFrame.PrintMenu").
            createMenuItem();
        fileMenu.add(_printMenuItem);
        _printMenuItem.setEnabled(false);
        fileMenu.addSeparator();
        
        _closeMenuItem = BrowserI18n.getI18n("BrowserFrame.CloseMenu").
            createMenuItem();
        fileMenu.add(_closeMenuItem);
        
        //build EditMenu
                
        final JMenu _editMenu = BrowserI18n
                .getI18n(
                        "BrowserFrame.EditMenu").createMenu();
        menuBar.add(_editMenu);
              
        // The Edit menu uses the panel's own editing actions, so _scriptPanel must already exist.
        _editMenu.add(new JMenuItem(_scriptPanel.getCutAction()));
        _editMenu.add(_scriptPanel.getCopyAction());
        _editMenu.add(_scriptPanel.getPasteAction());
        _editMenu.addSeparator();
        _editMenu.add(_scriptPanel.getSelectAllAction());
        _editMenu.addSeparator();
        // The Find entry is whatever action the text area's action map holds under the key "Find".
        _editMenu.add(_scriptPanel.getScriptTextArea().getActionMap().get("Find"));

        // build View Menu (not added to the menu bar)
        final JMenu viewMenu = BrowserI18n.getI18n(
            "BrowserFrame.ViewMenu").createMenu();

        this.setJMenuBar(menuBar);

    }


    protected void buildToolBar(){
      JToolBar toolBar = new JToolBar();
      toolBar.add(_newAction);
      toolBar.addSeparator();
      toolBar.add(_scriptPanel.getPrintAction());
      toolBar.addSeparator();
      toolBar.add(_scriptPanel.getCutAction());
      toolBar.add(_scriptPanel.getCopyAction());
      toolBar.add(_scriptPanel.getPasteAction());
      
      Container contentPane = getContentPane();
      contentPane.add(toolBar, BorderLayout.NORTH);
    }

    private void addListeners() {

        // create listeners for various actions
        
        _openMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                openScriptAction();
            }
        });

        _saveMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                saveScriptAction();
            }
        });

        _saveAsMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                saveScriptAsAction();
            }
        });

        _printMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                printScriptAction();
            }
        });

        _deleteMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                deleteScriptAction();
            }
        });

        _closeMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                closeEditorAction();
            }
        });

    

        // The event ID carries the tree index of the script to open.
        _openScriptAction = new AbstractAction(){
            public void actionPerformed(final ActionEvent ae){
                loadScript(ae.getID());
            }
        };
        

        _scriptSelectedAction = new AbstractAction(){
            public void actionPerformed(final ActionEvent ae){
                scriptSelectedAction(ae);
            }
        } ;

        _scriptTreePanel.setScriptOpenAction(_openScriptAction);
        _scriptTreePanel.setScriptSelectAction(_scriptSelectedAction);
        

        _runMenuItem.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent ae){
                runScriptAction();
            }
        });
        
        // Routing windowClosing to closeEditorAction makes the title bar close button ask about
        // unsaved changes the same way the Close menu item does.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
               
            }
            public void windowClosing(WindowEvent e) {
               closeEditorAction();
            }
        });
        
        _scriptTreePanel.addTreeSelectionListener(new TreeSelectionListener(){

            public void valueChanged(TreeSelectionEvent e) {
                // New is enabled only when a folder node is selected, and for folders that require
                // a project only when a current, real project exists.
                FolderNode n = _scriptTreePanel.getFolderNode();
                if (n == null){
                    _newMenuItem.setEnabled(false);
                } else {
                    if (n.requiresProject()){
                        Project proj = Project.getCurrentProject();
                        if (proj == null || proj.isNoProject()){
                            _newMenuItem.setEnabled(false);
                            return;
                        }
                    } 
                    _newMenuItem.setEnabled(true);
                }
            }

        });
    }        

    protected void runScriptAction(){
      final String scriptText = _scriptPanel.getScriptText();
      // Builds a fresh script from the file field and the current text, so unsaved edits run as
      // shown without touching _currentScript or the file.
      final JythonScript currentScript = new JythonScript(_scriptPanel.getFileName());
      currentScript.setScript(scriptText);
      // The engine receives the user.name system property and the script's toString as the last
      // two arguments.
      ScriptEngine
              .engine()
              .execute(currentScript, System.getProperty("user.name"), currentScript.toString());
    }


    protected void deleteScriptAction(){
      List allScripts = getAllScripts();
      // With no scripts in the tree there is nothing to offer, so no chooser is shown.
      if (allScripts.size() == 0){
        return;
      }
      final ObjectChooser oc = new ObjectChooser(this, true, allScripts, 
          2);
      oc.setVisible(true);
      // The selection is read once setVisible returns from showing the chooser.
      final Object selected = oc.getSelectedObject();
      JythonScript script = null;
      // Only Script selections go on; anything else, including null, leaves script null and ends
      // the action.
      if (selected instanceof Script){
        script = (JythonScript) selected;
      }
      if (script == null){
        return;
      } 

      // The file on disk is deleted only when the tree reports the script was removed.
      if (_scriptTreePanel.deleteScript(script)){
        //now delete physical file
        FileManagerImpl.getFileManager().getFile(script.getFileName()).delete();
        // When the deleted script is the open one, clears the editor and drops the current script
        // so a later Save cannot write the deleted file back.
        if (_currentScript == null || script.getFileName().equals(_currentScript.getFileName())){
          _scriptPanel.fillPanel(null);
          _currentScript = null;
        }
      } 
    }

    // the list of all scripts in the tree
    private List<Script> getAllScripts(){
      return _scriptTreePanel.getScripts();
    }

    protected void saveScriptAsAction(){
      final JythonScript currentScript;

      // Prefers the open script; otherwise falls back to the script selected in the tree.
      if (_currentScript != null){
        currentScript = _currentScript;
      } else {
        currentScript = (JythonScript) _scriptTreePanel.getSelectedScript();
      }
      
      if (currentScript == null){
        return;
      }
      
      final SaveScriptAsDialog ssd = new SaveScriptAsDialog(this, true, currentScript);
      // Gives the dialog the existing general and project script names.
      ssd.setExistingName(getGeneralScriptNames(),
                          getProjectScriptNames());
      ssd.setVisible(true);

      if (ssd.isCanceled()){
        return;
      }

      //create the script under the new name via newScriptAction
      final String name = ssd.getSaveAsName();
      FolderNode root;
      // The chosen location picks the folder node that will parent the copy.
      if (ssd.isGeneralScriptLocation()){
        root = _scriptTreePanel.getGeneralNode();
      } else {
        root = _scriptTreePanel.getProjectNode();
      }

      // For the open script the text comes from the editor, including unsaved edits; for a script
      // only selected in the tree it comes from the stored script.
      final String scriptText = currentScript == _currentScript
          ? _scriptPanel.getScriptText() : currentScript.getScript();
      // newScriptAction makes newScript current and fills the panel with it, which is why the
      // copied text is put back into the panel on the next lines.
      final JythonScript newScript = newScriptAction(name, root);
      newScript.setScript(scriptText);
      
      _scriptPanel.setScriptText(newScript.getScript());
      _scriptTreePanel.setSelectedScript(newScript);
      //this saves the script as well
      saveScriptAction();
    }
    
    protected void printScriptAction(){
      try {
        // Printing goes through the text area; a PrinterException is shown to the user instead of
        // propagating.
        _scriptPanel.getScriptTextArea().print();
      } catch (PrinterException pe) {
         JOptionPane.showMessageDialog(this, pe.getMessage(), 
             "Print Error", JOptionPane.ERROR_MESSAGE);
      }

    }

    protected List<String> getProjectScriptNames(){
        return _scriptTreePanel.getProjectScriptNames();
    }

    protected List<String> getGeneralScriptNames(){
        return _scriptTreePanel.getGeneralScriptNames();
    }

    protected void saveScriptAction(){
      // Without an open script nothing is saved; a script that is only selected in the tree is not
      // written.
      if (_currentScript == null){
        return;
      }

      final String scriptText = _scriptPanel.getScriptText();
      
      _currentScript.setScript(scriptText);
      // Both modified flags are cleared only when saveScript succeeds, so a failed save keeps the
      // " *" title and later prompts.
      if (_currentScript.saveScript()) {
          _scriptPanel.setModified(false);
          setModified(false);
      }
    }


    private void loadScript(final int index){
        // The discard prompt is only offered when the panel holds unsaved edits; if the user
        // cancels, the current script stays open.
        if (_scriptPanel.isModified()) {
            if (!confirmDiscardChanges())
                return;
        }
        // The lookup result replaces _currentScript before the null check.
        _currentScript = (JythonScript) _scriptTreePanel.getScript(index);
        if (_currentScript == null){
            return;
        }

        _scriptPanel.fillPanel(_currentScript);
        _scriptPanel.setEnabled(true);
    }

    /**
     * Returns true when the caller may go on and replace or close the current text, false when the
     * user cancelled.
     */
    private boolean confirmDiscardChanges() {
        if (_currentScript == null)
            return true;
        if (!_scriptPanel.isModified())
            return true;
        int opt = JOptionPane.showConfirmDialog(this, 
                BrowserI18n.getI18n("Browser.SaveChangesMessage").getText(),"",
        JOptionPane.YES_NO_CANCEL_OPTION);
        // YES saves and then returns true whatever the outcome of the save; NO discards; Cancel,
        // or closing the prompt, returns false.
        if (opt == JOptionPane.YES_OPTION) {
            saveScriptAction();
            return true;
        } else if (opt == JOptionPane.NO_OPTION) {
            return true;
        } else {
            return false;
        }
    }


    protected void openScriptAction(){

      // Works from the tree's current selection rather than an event index, and tells the user
      // when nothing is selected.
      final Script script = _scriptTreePanel.getSelectedScript();
      if (script == null) {
          JOptionPane.showMessageDialog(this, "Please select a script to open",
                  "No Script Selected", JOptionPane.INFORMATION_MESSAGE);
      } else {
          if (!confirmDiscardChanges())
              return;
          _currentScript = (JythonScript) script;
          _scriptPanel.fillPanel(script);
          _scriptPanel.setEnabled(true);
      } 
    }

    
    protected void newScriptAction() {
        if (!confirmDiscardChanges()) 
            return;
                
        // The new script goes into the folder node selected in the tree; null means no location is
        // chosen.
        final FolderNode fn = _scriptTreePanel.getFolderNode();
        if (fn == null) {
            JOptionPane.showMessageDialog(this, 
                    BrowserI18n.getI18n("ScriptEditor.Msg.NoLocationSelected").getText(), 
                    BrowserI18n.getI18n("ScriptEditor.Msg.NoLocationSelected.Title").getText(),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // get name from user
        String prompt = BrowserI18n.getI18n("ScriptEditor.EnterScriptName").getText();
        String title =  BrowserI18n.getI18n("ScriptEditor.EnterScriptName.Title").getText();
        String name; 
        boolean dupeName = true;
        // Repeats the prompt until the name is unique in the folder; cancel, an empty or an
        // all-blank entry ends the action with no script created.
        do {
	        name = JOptionPane.showInputDialog(this, prompt, title, JOptionPane.WARNING_MESSAGE);
	        if (name == null || name.length() ==0 || name.trim().length() == 0)
	            return;
	        name = name.trim();
	        // make sure this is not a duplicate name
	        dupeName = false;
	        List scripts = _scriptTreePanel.getScriptNames(fn);
	        // Comparison ignores case, so entering "Flow" where "flow" exists counts as a
	        // duplicate and the prompt is shown again.
	        for (int i=0; i<scripts.size(); i++) 
	            if (name.equalsIgnoreCase((String)scripts.get(i))) {
	                dupeName = true;
	                JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("ScriptEditor.DuplicateScriptName").format(name), 
	                        BrowserI18n.getI18n("ScriptEditor.DuplicateScriptName.Title").getText(),
	                        JOptionPane.ERROR_MESSAGE);
	            }
        } while (dupeName);
        
        JythonScript js = newScriptAction(name, fn);
    }
    
    /**
     * Creates the path (full) to the script file from the name and node
     * that are to be the parent of the script.  This method assumes that it does not need
     * to check to see if there is a script conflict.
     */
    protected JythonScript newScriptAction(final String name, FolderNode fn) {

        // Adds ".py" unless the name already ends with it in any case: "gauge" becomes "gauge.py",
        // while "Run.PY" is kept as is.
        String newName = name.trim();
        if (!newName.toLowerCase().endsWith(".py")) 
            newName = newName.concat(".py");
        
        // create script
        final String fName = RMAIO.concatPath(fn.getFolder(),
                RMAIO.userNameToFileName(newName));
        JythonScript script = (JythonScript) _scriptTreePanel.createScript(fName);
        
        // set to editor and _currentScript
        _currentScript = script;
        // The new script becomes current and is shown before being added to the tree under fn.
        _scriptPanel.fillPanel(script);
        
        _scriptTreePanel.addScript(script, fn);
        
        _scriptPanel.setEnabled(true);
        // Marked modified after fillPanel cleared the flag, so switching away or closing prompts
        // before the new script's text is dropped.
        _scriptPanel.setModified(true);
        
        return script;
    }


    /**
     * Shows the script at the event's index without changing _currentScript or asking about
     * unsaved changes; a null event or an unknown index does nothing.
     */
    protected void scriptListAction(final ActionEvent ae){
        if (ae == null){
          return;
        }
        final int index = ae.getID();
        Script script = _scriptTreePanel.getScript(index);
        if (script == null){
          return;
        }
        _scriptPanel.fillPanel(script);
    }


    protected void closeEditorAction() {
        if (!confirmDiscardChanges()) 
            return;
        // Hides rather than disposes; the setVisible override stores the window geometry.
        setVisible(false);
    }
    
   
    // called once the dialog is built; currently does nothing
    private void onInitDone() {
    }
    
    /**
     * Uses the same "ScriptEditor" key that setVisible(false) saves under.
     */
    private void restoreWindowSize() {
        Browser.getBrowserFrame().getPreferences().
            setWindowSizeLocation(this, "ScriptEditor");
    }
    
    public boolean setSelectedScript(String fileName) {
        return _scriptTreePanel.setSelectedScript(fileName);
    }
    
    /**
     * Returns null when no script is selected in the tree.
     */
    public String getSelectedScriptFile() {
        JythonScript js = (JythonScript)_scriptTreePanel.getSelectedScript();
        if (js == null) return null;
        return js.getFileName();
    }
    
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        // Hiding saves the window size and location; showing enables New when a current, real
        // project exists, but never disables it.
        if (!vis) {
	        Browser.getBrowserFrame().getPreferences().
	            saveWindowSizeLocation(this, "ScriptEditor");
        } else {
            Project proj = Project.getCurrentProject();
            if (proj != null && !proj.isNoProject()) {
                _newMenuItem.setEnabled(true);
            }
        }
    }

    
    public String getXMLFileName() {
        return _xmlFileName;
    }
    
    public void setXMLFileName(String fileName) {
        _xmlFileName = fileName;
    }

    /**
     * Inner, non-static panel so its constructor can read the editor's XML file name through
     * ScriptEditor.this.
     */
    public class ScriptJPanel extends AbstractScriptBuilderPanel{

        private RmaJTextField _fileFld;

        public ScriptJPanel(){
          super();
          // Annotations are turned on before loadTree fills the builder tree from the XML file.
          setUseAnnotations(true);
          loadTree(ScriptEditor.this.getXMLFileName());
        }

        public String getFileName(){
          return _fileFld.getText();
        }

        /**
         * A JythonScript fills the file field and text and starts unmodified; anything else,
         * including null, clears both and disables the editor's panel field, which refers to this
         * panel.
         */
        public void fillPanel(final Script _script){
          if (_script instanceof JythonScript){
            final JythonScript script = (JythonScript)_script;
            _fileFld.setText(script.getFileName());
            setScriptText(script.getScript());    
            _scriptPanel.setEnabled(true);
            setModified(false);
          } else {
            _fileFld.setText("");    
            setScriptText("");   
            _scriptPanel.setEnabled(false); 
          }
        }

        /**
         * After the base controls are built, adds a row holding a File label and the file name
         * text field to the base class's right panel.
         */
        protected void buildControls(){
          super.buildControls();

          final JPanel rightPanel = getRightPanel();

          final JPanel southPanel = new JPanel(new GridBagLayout());

          GridBagConstraints gridBagConstraints2= 
              new GridBagConstraints();
          gridBagConstraints2.gridx=0;
          gridBagConstraints2.gridy=0;
          gridBagConstraints2.weightx=1.0;
          gridBagConstraints2.weighty=0.0;
          gridBagConstraints2.anchor=GridBagConstraints.NORTHWEST;
          gridBagConstraints2.fill=GridBagConstraints.HORIZONTAL;
          gridBagConstraints2.insets = RmaInsets.INSETS5505;
          rightPanel.add(southPanel, gridBagConstraints2);

          final JLabel fileLbl = new JLabel("File:");
          gridBagConstraints2.gridx=0;
          gridBagConstraints2.gridy=1;
          gridBagConstraints2.weightx=0.0;
          gridBagConstraints2.weighty=0.0;
          gridBagConstraints2.anchor=GridBagConstraints.NORTHWEST;
          gridBagConstraints2.fill=GridBagConstraints.NONE;
          gridBagConstraints2.insets = RmaInsets.INSETS5505;

          southPanel.add(fileLbl, gridBagConstraints2);
          // getFileName reads this field, and runScriptAction uses it as the name of the script it
          // runs.
          _fileFld = new RmaJTextField();
          fileLbl.setLabelFor(_fileFld);
          
          gridBagConstraints2.gridx=1;
          gridBagConstraints2.gridy=1;
          gridBagConstraints2.weightx=1.0;
          gridBagConstraints2.weighty=0.0;
          gridBagConstraints2.anchor=GridBagConstraints.NORTHWEST;
          gridBagConstraints2.fill=GridBagConstraints.HORIZONTAL;
          gridBagConstraints2.insets = RmaInsets.INSETS5505;

          southPanel.add(_fileFld, gridBagConstraints2);

        }
    }
    /**
     * Keeps the dialog title in step with the modified flag: " *" is appended while modified and
     * removed once cleared.
     */
    public void setModified(boolean modified) {
        super.setModified(modified);
        if (modified) {
            setTitle(_title +" *");
        } else {
            setTitle(_title);
        }
    }
    
    protected ScriptEditor.ScriptJPanel getScriptPanel() {
        return _scriptPanel;
    }
    protected ScriptTreePanel getScriptTreePanel() {
        return _scriptTreePanel;
    }

}
