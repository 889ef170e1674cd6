package com.ixnebex.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaInsets;
import rma.swing.RmaJTextArea;

/**
 * Tab body showing one process's stack trace; the text comes from a background jstack run.
 */
class RmaStack$StackTab
    extends    JPanel
{
    private RmaJTextArea _stackTxt;
    private String       _tabName;
    private RmaStack$TabTitle _tabHeader;
    final RmaStack stack;

    public RmaStack$StackTab(RmaStack stack, String tabName)
    {
        super();
        this.stack = stack;
        this._tabName = tabName;
        buildControls();
    }


    public Component getHeaderComponent()
    {
        return this._tabHeader;
    }


    protected void buildControls()
    {
        this._tabHeader = new RmaStack$TabTitle(this.stack, this._tabName, this);

        GridBagConstraints cons;
        this.setLayout(new GridBagLayout());

        this._stackTxt = new RmaJTextArea();
        // 30 rows by 50 columns sets the preferred size before the scroll pane takes over.
        this._stackTxt.setRows(30);
        this._stackTxt.setColumns(50);
        this._stackTxt.setEditable(false);
        cons = new GridBagConstraints();
        cons.gridx      = 0;
        cons.gridy      = 0;
        cons.weightx    = 1.0;
        cons.weighty    = 1.0;
        cons.anchor     = GridBagConstraints.NORTHWEST;
        cons.fill       = GridBagConstraints.BOTH;
        cons.insets     = RmaInsets.INSETS5505;
        this.add(new JScrollPane(this._stackTxt), cons);
    }


    public void setText(String text)
    {
        this._stackTxt.setText(text);
    }


    public String getTabName()
    {
        return this._tabName;
    }


    /**
     * Takes the pid as the text before the first space of the tab name, which is a jps line such
     * as "1234 Main". With no name, no space or an empty pid the text is cleared and nothing runs.
     */
    public void generateStackTraceAction()
    {
        String clString[];
        String tabName = getTabName();
        if ( tabName == null )
        {
            this._stackTxt.setText("");
            return;
        }

        int eoNum = tabName.indexOf(" ");
        if ( eoNum == -1 )
        {
            this._stackTxt.setText("");
            return;
        }

        String pidStr = tabName.substring(0, eoNum);

        // If there is no pid then we don't have anything to do.
        if ( pidStr == null || pidStr.length() == 0 )
        {
            this._stackTxt.setText("");
            return;
        }

        String jstackPath = RmaStack.getJdkDir(this.stack) + File.separator + "bin" + File.separator + "jstack.exe";
        int argCt = 2;
        // Long Listing adds the -l flag before the pid, so the array grows from two to three
        // entries.
        if ( RmaStack.getLongListingMenu(this.stack).isSelected() )
            ++argCt;
        clString = new String[argCt];
        clString[0] = jstackPath;
        if ( argCt == 2 )
        {
            clString[1] = pidStr;
        }
        else
        {
            clString[1] = "-l";
            clString[2] = pidStr;
        }

        Thread t;
        t = new ProcessOutputThread(this, "StackTrace for " + getTabName(), clString);

        // The wait cursor shows while the thread runs; the thread is expected to restore it when
        // done.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        t.start();
    }


    static RmaJTextArea getStackText(RmaStack$StackTab tab)
    {
        return tab._stackTxt;
    }
}
