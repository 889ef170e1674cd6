/*
 * Shows a frame with a script tree, a Run button and a command panel, and runs the selected script
 * when Run is pressed. The constructor lays out the components and wires the listeners, then sizes
 * the frame and hands it to the browser preferences under the key "ScriptWindow". Hiding the frame
 * stores it under the same key. A run passes a fresh copy of the selected script to
 * hec.script.ScriptEngine. When the UseJavaScripting system property is true, a javax.script
 * Jython evaluation comes first, and a missing Jython engine stops the run.
 */
package com.ixnebex.script;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.JButton;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;

public class ScriptsWindow extends RmaJFrame
{
    private ScriptTreePanel  _scriptTreePanel;
    private JButton          _runScriptBtn;
    private ButtonCmdPanel   _cmdPanel;

    public ScriptsWindow()
    {
        buildLayout();
        addListeners();
        initPlaceholder();

        // pack computes the preferred size, then setSize replaces it with 300 by 400 and the frame
        // is centred. restoreWindowLocation runs last, so whatever the preferences apply overrides
        // these defaults.
        pack();
        setSize(300,400);
        setLocationRelativeTo(null);
        restoreWindowLocation();
    }

    private void buildLayout()
    {
        getContentPane().setLayout(new GridBagLayout());
        setSystemClosable(false);
        setTitle(BrowserI18n.getI18n("ScriptsWindow.Title").getText());

        // main panel containing scripts
        _scriptTreePanel = new ScriptTreePanel();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx=0;
        c.gridy=0;
        // Both weights are 1, so the tree panel takes all extra space when the frame is resized.
        c.weightx=1;
        c.weighty=1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_scriptTreePanel,c);
        
        // run this script
        _runScriptBtn = BrowserI18n.getI18n("BrowserFrame.RunMenu").createJButton();
        c.gridx=0;
        c.gridy=1;
        c.weightx=0;
        c.weighty=0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(_runScriptBtn,c);
        
        // close button
        _cmdPanel = new ButtonCmdPanel(256);
        c.gridx=0;
        // GridBagLayout gives the empty rows 2 to 9 no height, so this only places the command
        // panel last, stretched horizontally.
        c.gridy=10;
        c.weightx=1;
        c.weighty=0;
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5555;
        getContentPane().add(_cmdPanel,c);
    }
    
    private void addListeners()
    {
        // Run button
        _runScriptBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                runScriptAction();
            }
        });
        
        // close button
        _cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener()
        {
            public void buttonCmdActionPerformed(ActionEvent e)
            {
                switch(e.getID())
                {
                    // Only ID 256, the same value given to the ButtonCmdPanel constructor, is
                    // handled. It hides the frame through the overridden setVisible, which also
                    // stores its size and location.
                    case 256:
                        setVisible(false);
                        break;
                }
            }            
        });

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                _scriptTreePanel.windowClosing();
            }
            public void windowOpened(WindowEvent e)
            {
                _scriptTreePanel.windowOpening();
            }
        });
    }

    /**
     * Executes a copy of the currently selected script.
     */
    protected void runScriptAction()
    {
        // The selection must be a JythonScript or the cast fails. With nothing selected the action
        // does nothing.
        JythonScript script1 = (JythonScript)_scriptTreePanel.getSelectedScript();
        if ( script1 == null )
            return;

        // The engine receives a new JythonScript built from the selected one's file name and text,
        // not the object the tree panel holds.
        JythonScript currentScript = new JythonScript(script1.getFileName());
        currentScript.setScript(script1.getScript());
        
        // python executed here.
        //
        if(Boolean.getBoolean("UseJavaScripting"))
        {
            ScriptEngineFactory factory;
            ScriptEngineManager manager = new ScriptEngineManager();
            List<ScriptEngineFactory> factoryList = manager.getEngineFactories();
            for(int i=0;i<factoryList.size();++i)
            {
                factory = factoryList.get(i);
                System.out.println("runScriptAction: factory="+factory.getEngineName());
                System.out.println("runScriptAction: version="+factory.getEngineVersion());
                System.out.println("runScriptAction: language="+factory.getLanguageName());
                System.out.println("runScriptAction: language version="+factory.getLanguageVersion());
            }
            ScriptEngine jythonEngine = manager.getEngineByName("jython");
            // Without a registered "jython" engine the method returns here, so the hec engine run
            // below is skipped too.
            if(jythonEngine == null)
            {
                System.out.println("runScriptAction:failed to find ScriptEngine for Jython");
                return;
            }
            try
            {
                // A ScriptException is only printed, and execution still continues to the hec
                // engine call below.
                jythonEngine.eval(script1.getScript());
            }
            catch(ScriptException e)
            {
                e.printStackTrace();
            }
        }
        
        // Runs the copy, passing the user.name system property and the copy's toString() as the
        // other arguments.
        hec.script.ScriptEngine.engine().execute(currentScript, System.getProperty("user.name"), currentScript.toString());
        return;
    }

    private void initPlaceholder()
    {
    }

    private void restoreWindowLocation()
    {
    	Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"ScriptWindow");
    }    
    
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        // Only hiding saves the size and location, under the same "ScriptWindow" key that
        // restoreWindowLocation uses.
        if (!b)
        {
        	Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this,"ScriptWindow");
        }
    }    

}
