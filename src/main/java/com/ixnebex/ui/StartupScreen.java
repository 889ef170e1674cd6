/*
 * Startup dialog that shows each enabled recent project from the browser frame's reopen menu as a
 * clickable button, followed by a browse button and a new-project button. The constructor builds
 * the fixed controls, registers listeners and fills in the project buttons. It then packs, widens
 * itself to at least 215 pixels, centres and shows itself. The project and browse buttons share
 * one StartupButtonListener and are told apart by their action commands, and each project button
 * also gets a popup listener. removeProjectButton deletes a button and its matching reopen-menu
 * item together and is reached through a package-level static wrapper.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.swing.BorderlessButton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;

public class StartupScreen extends RmaJDialog
{
    private RmaJList _openList;
    private JPanel _openPanel;
    private BorderlessButton _newProjectLabel;
    private JLabel _newLabel;
    
    public StartupScreen(Frame owner)
    {
        super(owner, true);
        buildControls();
        addListeners();
        fillForm();
        
        pack();
        Dimension size = getSize();
        // For example, a packed width of 180 is raised to 215 while the packed height is kept;
        // widths of 215 or more stay as packed.
        if (size.width < 215)
        {
            size.width = 215;
            setSize(size);            
        }
                        
        // Position dialog relative to parent and show.
        setLocationRelativeTo(getParent());
        setVisible(true);    
    }

    protected void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());        
        // The project label is the single format argument used for the title, the top label and
        // the new-project button text.
        Object[] args = new Object[] {Browser.getBrowser().getProjectLabel()};        
        setTitle(BrowserI18n.getI18n("StartupScreen.Title").format(args));
                
        _newLabel = BrowserI18n.getI18n("StartupScreen.NewProjectLabel").createJLabel(args);               

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = RmaInsets.INSETS5505;
        getContentPane().add(_newLabel, constraints);   
        
        JSeparator line = new JSeparator(JSeparator.HORIZONTAL);
        constraints.gridy++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        getContentPane().add(line, constraints);
        
        // The open panel is the only row given vertical weight, so any extra height goes to the
        // project list.
        _openPanel = new JPanel(new GridBagLayout());
        constraints.gridy++;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(_openPanel, constraints);
        
        line = new JSeparator(JSeparator.HORIZONTAL);
        constraints.gridy++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(line, constraints);   
        
        _newProjectLabel = new BorderlessButton(BrowserI18n.getI18n("StartupScreen.NewProjectButton").format(args));
        _newProjectLabel.setIcon(RmaImage.getImageIcon("Images/New.gif"));
        constraints.gridy++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;        
        constraints.insets = RmaInsets.INSETS5555;
        getContentPane().add(_newProjectLabel, constraints);                
    }
    
    protected void addListeners()
    {        
        _newProjectLabel.addActionListener(new NewProjectListener(this));    
        
        // The binding is made in the root pane's WHEN_IN_FOCUSED_WINDOW map, so Escape hides the
        // dialog whichever child has focus.
        InputMap scriptImap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap scriptAmap = getRootPane().getActionMap();
        AbstractAction escapeAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        };
        scriptImap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        scriptAmap.put("cancel", escapeAction);            
    }
    
    /**
     * FillForm
     * Add each enabled item of the reopen menu as a button on the screen
     */           
    protected void fillForm()
    {
        JMenu reopenMenu = Browser.getBrowserFrame().getReopenMenu();
        // Without a reopen menu the open panel stays empty and gets no browse button either.
        if (reopenMenu == null)
        {
            return;
        }
        
        int numMenuItems = reopenMenu.getMenuComponentCount();
        
        StartupButtonListener buttonListener = new StartupButtonListener(this);
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 0;
        buttonConstraints.weightx = 1.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTHWEST;        
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.insets = RmaInsets.INSETS5505;
        
        // With no recent projects the top new-project label is hidden, and the browse button below
        // takes that same label text instead.
        if (numMenuItems == 0)
        {
            _newLabel.setVisible(false);
        }
        
        for (int i = 0; i < numMenuItems; i++)
        {            
            // Every reopen-menu entry is cast to ProjectMenuItem; a component of any other type
            // would throw ClassCastException.
            ProjectMenuItem currentMenu = (ProjectMenuItem) reopenMenu.getMenuComponent(i);            
            if (currentMenu.isEnabled())
            {           
                // The button text is the menu item's text, while its name and tooltip are the menu
                // item's name; removeProjectButton later matches menu items by this text.
                BorderlessButton btn = new BorderlessButton(currentMenu.getText());
                btn.setActionCommand("projectOpen");
                btn.setName(currentMenu.getName());
                btn.setIcon(RmaImage.getImageIcon("Images/empty18.gif"));
                btn.addActionListener(buttonListener);
                btn.setFocusPainted(true);
                btn.setFocusable(true);
                // The mnemonic follows the menu index, not the count of buttons: item 0 gets key 1
                // and item 2 gets key 3, so disabled items leave gaps.
                btn.setMnemonic(KeyEvent.VK_1 + (char)i);
                btn.setToolTipText(currentMenu.getName());                
                btn.addMouseListener(new StartupScreenPopupListener(this));
                
                _openPanel.add(btn, buttonConstraints);
                // gridy advances only when a button is added, so the buttons fill consecutive rows
                // and the browse button lands in the row after the last one.
                buttonConstraints.gridy++;  
            }
        }       
        
        BorderlessButton browserBtn;
        Object[] args = new Object[] {Browser.getBrowser().getProjectLabel()};
        if (numMenuItems == 0)
        {
            browserBtn = new BorderlessButton(BrowserI18n.getI18n("StartupScreen.NewProjectLabel").format(args));            
        }
        else
        {
            browserBtn = new BorderlessButton(BrowserI18n.getI18n("StartupScreen.BrowserProjectsButton").format(args));
        }
        browserBtn.setIcon(RmaImage.getImageIcon("Images/Open.gif"));
        browserBtn.setActionCommand("browseForProject");
        browserBtn.addActionListener(buttonListener);
        _openPanel.add(browserBtn, buttonConstraints);                                          
    }
    
    private void removeProjectButton(BorderlessButton btn)
    {
        if (btn == null)
        {
            return;
        }
               
        System.out.println("removeButtonAction:btn to remove "+btn.getText());
        
        JMenu reopenMenu = Browser.getBrowserFrame().getReopenMenu();
        if (reopenMenu == null)
        {
            return;
        }
        
        String btnName = btn.getText();
        int index = -1;
        
        // The search stops before the final component, which is the browse button that fillForm
        // adds last.
        for (int i = 0; i < _openPanel.getComponentCount()- 1; i++)
        {
            if (_openPanel.getComponent(i) == btn)
            {
                index = i;
                break;
            }
        }
        
        int numMenuItems = reopenMenu.getMenuComponentCount();        
        for (int i = 0; i < numMenuItems; i++)
        {                        
            JMenuItem currentMenu = (JMenuItem) reopenMenu.getMenuComponent(i);            
            // A menu item is removed only if its text matches and its index equals the button's
            // panel position, which holds when every earlier menu item produced a button; a button
            // not found in the panel keeps index -1 and nothing is removed.
            if (btnName.equals(currentMenu.getText()) && (index == i))
            {
                reopenMenu.remove(i);   
                _openPanel.remove(btn);
                break;
            }
        }        
    }
    
    static JPanel getOpenPanel(StartupScreen startup)
    {
        return startup._openPanel;
    }
    
    /**
     * This static wrapper gives other classes in this package access to the private remove method.
     */
    static void removeProjectButton(StartupScreen startup, BorderlessButton btn)
    {
        startup.removeProjectButton(btn);
    }
}
