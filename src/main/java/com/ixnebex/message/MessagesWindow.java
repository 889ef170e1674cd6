/*
 * Shows a detached message tab in its own non-modal dialog, with a button panel below it.
 * Construction marks the tab detached, lays it out, wires both close paths and restores any bounds
 * saved under the same title. The close box and the panel's close button both lead to closeWindow.
 * closeWindow hides the dialog, which saves its bounds in a static map keyed by title, and then
 * hands the tab back to the messages area at its old index.
 */
package com.ixnebex.message;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * a dialog within which a message tab can be displayed when it is detached
 * from main message area
 **/
public class MessagesWindow extends RmaJDialog
{
    /**
     * Shared by all windows, so a tab detached again under the same title reopens where its last
     * window was when it was hidden.
     */
    private static Map<String, Rectangle> _sizeLocationMap = new HashMap<String, Rectangle>();

    private MessageTab _tab;
    private MessagesArea _msgArea;
    private ButtonCmdPanel _cmdPanel;
    private int _tabIndex;

    public MessagesWindow(
        JFrame         frame,
        MessageTab     tab,
        String         title,
        MessagesArea   msgArea,
        int            tabIndex)
    {
        super(frame, false);
        init(tab, title, msgArea, tabIndex);
    }

    public MessagesWindow(
        JDialog        dialog,
        MessageTab     tab,
        String         title,
        MessagesArea   msgArea, 
        int            tabIndex)
    {
        super(dialog, false);
        init(tab, title, msgArea, tabIndex);
    }

    private void init(
        MessageTab     tab,
        String         title,
        MessagesArea   msgArea,
        int            tabIndex)
    {
        _tab = tab;
        _tab.setDetached(true);
        setSystemClosable(false);
        buildLayout(tab);
        addListeners();
        _tabIndex = tabIndex;
        _msgArea = msgArea;
        setTitle(title);
        pack();
        // Runs after pack so that saved or default bounds replace the packed size; with no saved
        // entry the window opens at 600 by 200 wherever the platform places it.
        restoreBounds();
    }

    private void restoreBounds()
    {
        Rectangle r = _sizeLocationMap.get(getTitle());
        if(r != null)
        {
            setLocation(r.x, r.y);
            setSize(r.width, r.height);
        }
        else
        {
            setSize(600,200);
            setLocationByPlatform(true);
        }
    }

    private void buildLayout(MessageTab tab)
    {
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = RmaInsets.INSETS5505;

        getContentPane().add(tab, gc);

        // The same value 256 is the event ID that WindowButtonListener treats as the close
        // command.
        _cmdPanel = new ButtonCmdPanel(256);

        gc.gridx = 0;
        gc.gridy = 10;
        gc.weightx = 1.0;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.SOUTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, gc);
    }

    protected void addListeners()
    {
        addWindowListener(new WindowCloseAdapter(this));
        _cmdPanel.addCmdPanelListener(new WindowButtonListener(this));
    }

    protected void closeWindow()
    {
        // Hiding first stores the bounds under the title, before the tab leaves the window.
        setVisible(false);
        addTabBack();
    }

    /**
     * stores current size and location when window is closing
     * for restoring when displayed again
     **/
    public void setVisible(boolean vis)
    {
        super.setVisible(vis);
        if(!vis)
        {	
            Rectangle r = new Rectangle(getX(), getY(), getWidth(), getHeight());
            _sizeLocationMap.put(getTitle(), getBounds());
        }
    }

    /**
     * reinserts tab back into message area from which it was detached
     **/
    protected void addTabBack()
    {
        // The tab is removed from this dialog's content pane first, because a component has only
        // one parent and the messages area must be able to add it again.
        getContentPane().remove(_tab);
        _msgArea.reinsertTab(getTitle(), _tabIndex);
        _tab.setDetached(false);
    }
}
