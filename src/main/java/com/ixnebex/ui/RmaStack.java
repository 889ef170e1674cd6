/*
 * Desktop window that lists running Java processes with the JDK's jps tool and shows jstack output
 * for a chosen process in closable tabs. The options dialog stores a JDK directory in user
 * preferences and in _jdkdir, then getProcesses runs jps through launchProcess and fills the list
 * from its output. createStackTraceAction reuses or creates a StackTab whose title is the selected
 * list entry, and the tab runs jstack on a background thread. Both tools are located under
 * _jdkdir, so it must be set before either works, and getProcesses does nothing while it is null.
 * Static accessors give the package's listener and thread classes access to the frame's private
 * state.
 */
package com.ixnebex.ui;

import com.ixnebex.io.ProcessOutput;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJFrame;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;
import com.ixnebex.swing.RmaFileChooserField;
import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJDialog;
import java.awt.Component;
import java.awt.Cursor;
import javax.swing.JPanel;
import rma.swing.RmaJTextArea;
import java.awt.BorderLayout;
import javax.swing.JButton;

public class RmaStack
    extends     RmaJFrame
{
    /**
     * Holds one entry per jps output line; the text before the first space is used as the pid, and
     * the whole entry becomes the tab title.
     */
    private RmaJList            _procList;

    /**
     * JDK root directory; it is null until the options dialog or setJdkDir assigns it.
     */
    private String              _jdkdir;

    /**
     * Has no listener of its own; its checked state is read each time a stack trace is generated
     * to decide whether jstack gets -l.
     */
    private JCheckBoxMenuItem   _longListingMenu;
    private JTabbedPane         _tabbedPane;
    private ImageIcon           _closeXIcon;
    /**
     * Icon size plus 2 pixels each way; it stays null when the icon could not be loaded.
     */
    private Dimension           _closeButtonSize;
    /**
     * Per-user preferences node for this package; the JDK directory is stored under the key
     * "JdkDir".
     */
    private Preferences         _prefs;


    public RmaStack()
    {
        super();
        // Controls must exist before registerListeners attaches to _procList.
        buildControls();
        registerListeners();
        pack();
        // Overrides the packed size with a fixed 500x600 window, and passing null to
        // setLocationRelativeTo centres it on the screen.
        setSize(500,600);
        setLocationRelativeTo(null);
    }


    protected void buildControls()
    {
        // Set first because optionsAction reads the JDK directory from this node.
        this._prefs = Preferences.userNodeForPackage(this.getClass());
        
        JLabel      procLbl;
        JLabel      stackLbl;
        GridBagConstraints constraints;

        getContentPane().setLayout(new GridBagLayout());
        setTitle("RMA Stacktrace");


        // Closing the window ends the JVM.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        buildMenus();

        procLbl = new JLabel("Java Processes");
        procLbl.setDisplayedMnemonic('J');
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.weightx    = 0.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.insets     = RmaInsets.INSETS5505;
        // Grid plan: row 0 holds the label and the process list, row 1 the stack label, and row 2
        // the tabbed pane spanning both columns.
        getContentPane().add(procLbl, constraints);


        // Create a list with more of a prefered viewport size...
        this._procList = new RmaJList()
        {
            @Override
            public Dimension getPreferredScrollableViewportSize()
            {
                Dimension d = super.getPreferredScrollableViewportSize();
                // Keeps the list's preferred height at 50 pixels while keeping the width from the
                // superclass, so the tabbed pane gets most of the packed height.
                d.height = 50;
                return d;
            }
        };
        procLbl.setLabelFor(this._procList);
        constraints = new GridBagConstraints();
        constraints.gridx      = 1;
        constraints.gridy      = 0;
        constraints.weightx    = 1.0;
        // Extra height is shared in proportion to row weights, 0.9 here against 1.0 for the tabbed
        // pane; for example, 190 spare pixels give about 90 to the list and 100 to the tabs.
        constraints.weighty    = 0.9;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.insets     = RmaInsets.INSETS5505;

        getContentPane().add(new JScrollPane(this._procList), constraints);


        stackLbl = new JLabel("StackTrace");
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 1;
        constraints.weightx    = 0.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = RmaInsets.INSETS5505;

        getContentPane().add(stackLbl, constraints);

        this._tabbedPane = new JTabbedPane();
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 2;
        constraints.weightx    = 1.0;
        constraints.weighty    = 1.0;
        constraints.gridwidth  = 2;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(this._tabbedPane, constraints);

        this._closeXIcon = RmaImage.getImageIcon("closeX.gif");
        // When the icon is missing, TabTitle falls back to a text button, so no size is needed.
        if ( this._closeXIcon != null )
        {
            // For example, a 12x12 icon gives a 14x14 close button.
            this._closeButtonSize = new Dimension( this._closeXIcon.getIconWidth()+2,this._closeXIcon.getIconHeight()+2);
        }
    }


    private void buildMenus()
    {
        JMenuBar menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        menuBar.add(fileMenu);

        JMenuItem optItem = new JMenuItem("Options", KeyEvent.VK_O);
        optItem.addActionListener(new RmaStackOptionsListener(this));
        fileMenu.add(optItem);

        fileMenu.addSeparator();

        JMenuItem exitItem = new JMenuItem("Exit", KeyEvent.VK_E);
        exitItem.addActionListener(new RmaStackHideListener(this));
        fileMenu.add(exitItem);

        JMenu viewMenu = new JMenu("View");
        viewMenu.setMnemonic('V');
        menuBar.add(viewMenu);

        JMenuItem refreshItem = new JMenuItem("Refresh Process List", KeyEvent.VK_R);
        refreshItem.addActionListener(new RmaStackProcessesAction(this));
        viewMenu.add(refreshItem);

        this._longListingMenu = new JCheckBoxMenuItem("Long Listing");
        this._longListingMenu.setMnemonic('L');
        viewMenu.add(this._longListingMenu);

        this.setJMenuBar(menuBar);
    }


    private void registerListeners()
    {
        // Both listeners get this frame so they can call back into it.
        this._procList.addListSelectionListener(new RmaStackSelectionListener(this));
        this.addWindowListener(new StartWindowListener(this));
    }


    protected void optionsAction()
    {
        // Falls back to an empty string when nothing was saved, and the dialog opens showing that
        // value.
        String jdkDir = this._prefs.get("JdkDir", "");
        OptionsDialog dlg = new OptionsDialog(this, jdkDir);
        // The dialog is modal, so this call blocks until it closes and the result can then be
        // read.
        dlg.setVisible(true);
        /// Don't act if the dialog was canceled...
        if ( dlg.isCanceled() ){
            return;
        }
        this._jdkdir = dlg.getJdkDir();
        // Saving to preferences keeps the choice for later runs.
        this._prefs.put("JdkDir", this._jdkdir);

        // Reloads the process list with the newly chosen JDK.
        getProcesses();
    }


    protected void createStackTraceAction()
    {
        StackTab stackTab;
        String      selectedText;
        int         count;

        // Don't do anything if they have not selected a process to trace...
        selectedText = (String) this._procList.getSelectedValue();
        // Null when no entry is selected, for example after the list model has been replaced.
        if ( selectedText == null )
            return;

        count = this._tabbedPane.getTabCount();
        stackTab = null;
        // Tabs are matched by their header title against the full list entry, so each entry gets
        // at most one tab, and reselecting it refreshes the existing one; the cast relies on every
        // tab header being a TabTitle, which holds because tabs are only added here.
        for ( int i=0; i < count; ++i )
        {
            if ( selectedText.equals( ( (TabTitle) this._tabbedPane.getTabComponentAt(i)).getText() ))
            {
                stackTab = (StackTab) this._tabbedPane.getComponentAt(i);
                break;
            }
        }

        if ( stackTab == null )
        {
            stackTab = new StackTab(this, selectedText);
            // The title is null because the custom header set next shows the title and close
            // button, and count-1 addresses the tab just appended.
            this._tabbedPane.addTab(null, stackTab);
            count = this._tabbedPane.getTabCount();
            this._tabbedPane.setTabComponentAt(count-1, stackTab.getHeaderComponent());
        }

        // Runs for new and reused tabs alike, so the text is always regenerated.
        stackTab.generateStackTraceAction();
    }


    protected void getProcesses()
    {
        String clString[];

        // Leaves the current list untouched when no JDK has been chosen.
        if ( this._jdkdir == null )
            return;

        // No extension: Windows finds jps.exe, other systems jps.
        String jpsPath = this._jdkdir + File.separator + "bin" + File.separator + "jps";
        clString = new String[1];
        clString[0] = jpsPath;

        ProcessOutput procOut = new ProcessOutput(clString[0], "", 0);

        // Blocks until jps exits, so the output is read only after the process has finished.
        this.launchProcess(clString, procOut);

        RmaListModel procListModel = new RmaListModel(true, procOut.getOutput());
        // Replacing the model discards the previous entries and the selection.
        this._procList.setModel(procListModel);
    }


    /**
     * Runs a command, attaches readers to its stdout and stderr (stderr with colorIt true), waits
     * for it and records the exit code in procOutput; it returns that code, or -1 when exec fails
     * after an error dialog or when the wait is interrupted. The calling thread blocks for the
     * whole run.
     */
    protected int launchProcess(String[] cl, ProcessOutput procOutput )
    {
        Process proc;
        BufferedReader procStdOut = null;
        BufferedReader procStdErr = null;
        RmaStackProcessReader rmaStackReader = null;
        RmaStackProcessReader rmaStackErr    = null;

        try
        {
            try
            {
                System.out.println("launchProcess:launching " + cl[0]);
                // The array form passes each element as one argument without splitting on spaces,
                // so a JDK path containing spaces stays intact.
                proc = Runtime.getRuntime().exec(cl);
            }
            catch ( IOException e )
            {
                // Report the failure to the user
                JOptionPane.showMessageDialog(this, "Error launching " + cl[0] + "\nError:" + e.getMessage(), "Exec Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return -1;
            }


            procStdOut = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );
            procStdErr = new BufferedReader( new InputStreamReader( proc.getErrorStream() ) );

            rmaStackReader = readOutput(procStdOut, procOutput, "stdout", false);
            rmaStackErr    = readOutput(procStdErr, procOutput, "stderr", true);

            // The process is registered only after both readers have been created.
            procOutput.setProcess(proc);

            int exitValue = -1;
            try
            {
                // If interrupted, exitValue stays -1, and that is what gets recorded and returned.
                exitValue = proc.waitFor();
            }
            catch ( InterruptedException e )
            {
                System.out.println("generateStackTraceAction:error waiting on process " + e);
                e.printStackTrace();
            }

            System.out.println("launchProcess:proc exited with a " + exitValue);

            procOutput.setExitCode(exitValue);

            return exitValue;
        }
        finally
        {
            // Runs on every exit path after exec; when exec fails both readers are still null and
            // nothing is closed.
            if ( rmaStackReader != null )
                rmaStackReader.close();
            if ( rmaStackErr != null )
                rmaStackErr.close();
        }

    }


    /**
     * Joins each element's string form followed by a newline, for example [a, b] gives "a\nb\n"; a
     * null or empty list gives "". The capacity of 80 characters per line is only an initial size.
     */
    private String listToString(List l)
    {
        if ( l == null )
            return "";

        int len = l.size();
        StringBuffer buff;

        buff = new StringBuffer( len * 80 );
        for ( int i=0; i < len; ++i )
        {
            buff.append(l.get(i));
            buff.append("\n");
        }

        return buff.toString();
    }


    /**
     * Creates the reader for one stream; outputtype and colorIt are passed through unchanged.
     */
    public RmaStackProcessReader readOutput(BufferedReader reader, ProcessOutput procOutput, String outputtype, boolean colorIt)
    {
        return new RmaStackProcessReader(this, reader, procOutput, outputtype, colorIt);
    }


    public static void main(String[] args)
    {
        // Builds the UI on the event dispatch thread by queuing the launcher.
        EventQueue.invokeLater( new RmaStackLauncher() );
    }


    /**
     * Returns its argument so a caller can assign and use the value in one expression.
     */
    static String setJdkDir(RmaStack stack, String jdkDir)
    {
        stack._jdkdir = jdkDir;
        return jdkDir;
    }


    static Preferences getPrefs(RmaStack stack)
    {
        return stack._prefs;
    }


    static String getJdkDir(RmaStack stack)
    {
        return stack._jdkdir;
    }


    static JCheckBoxMenuItem getLongListingMenu(RmaStack stack)
    {
        return stack._longListingMenu;
    }


    /**
     * Exposes listToString to same-package classes.
     */
    static String joinLines(RmaStack stack, List list)
    {
        return stack.listToString(list);
    }


    static JTabbedPane getTabbedPane(RmaStack stack)
    {
        return stack._tabbedPane;
    }


    static ImageIcon getCloseXIcon(RmaStack stack)
    {
        return stack._closeXIcon;
    }


    static Dimension getCloseButtonSize(RmaStack stack)
    {
        return stack._closeButtonSize;
    }


/**
 * Class OptionsDialog handles asking the users for preference settings.
 *
 */
static class OptionsDialog
    extends    RmaJDialog
{
    /// GUI Components in the dialog.
    private RmaFileChooserField _jdkDirFld;
    /**
     * Holds the dialog's command buttons; their handling is done by the listener added in
     * addListeners.
     */
    private ButtonCmdPanel      _cmdPanel;

    /// Whether the dialog was canceled
    protected boolean          _canceled;
    final RmaStack stack;

    public OptionsDialog(RmaStack frame, String jdkDir)
    {
        // Passing true makes the dialog modal, which optionsAction depends on.
        super(frame, true);
        this.stack = frame;
        buildControls();
        addListeners();

        // Set after buildControls, because the field is created there.
        _jdkDirFld.setText(jdkDir);
        pack();
        setLocationRelativeTo(getParent());
    }


    protected void buildControls()
    {
        GridBagConstraints      constraints;
        JLabel                  jdkDirLbl;


        setTitle("Options");

        getContentPane().setLayout(new GridBagLayout());

        /// Add all the layout components to the panel...
        jdkDirLbl = new JLabel("JDK Directory:");
        jdkDirLbl.setDisplayedMnemonic('J');
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 0;
        constraints.weightx    = 0.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.NONE;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(jdkDirLbl, constraints);

        this._jdkDirFld = new RmaFileChooserField();
        // The chooser picks directories, not files.
        this._jdkDirFld.setOpenDirectory();
        jdkDirLbl.setLabelFor(this._jdkDirFld);
        constraints = new GridBagConstraints();
        constraints.gridx      = 1;
        constraints.gridy      = 0;
        constraints.weightx    = 1.0;
        constraints.weighty    = 0.0;
        constraints.anchor     = GridBagConstraints.NORTHWEST;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(this._jdkDirFld, constraints);

        _cmdPanel = new ButtonCmdPanel(12);
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        // GridBag only uses relative row order, so row 10 simply places the buttons below row 0.
        constraints.gridy      = 10;
        constraints.weightx    = 1.0;
        // The only nonzero vertical weight, so spare height goes to this row and the SOUTHWEST
        // anchor keeps the buttons at the bottom.
        constraints.weighty    = 0.00001;
        constraints.gridwidth  = 2;
        constraints.anchor     = GridBagConstraints.SOUTHWEST;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
        constraints.insets     = RmaInsets.INSETS5505;
        getContentPane().add(_cmdPanel, constraints);

    }


    protected void addListeners()
    {
        // The listener receives this dialog; _canceled starts false by Java's default until
        // something sets it.
        _cmdPanel.addCmdPanelListener( new RmaStackOptionsButtonListener(this) );
    }


    /**
     * getJdkDir returns the jdk directory the user entered.
     *
     * @return the jdk directory entered in the dialog.
     */
    public String getJdkDir()
    {
        return this._jdkDirFld.getPath();
    }


    /**
     * isCanceled reports whether or not the dialog was canceled or OK'd.
     *
     * @return true if user selected cancel.  false if OK was selected.
     */
    public boolean isCanceled()
    {
        return this._canceled;
    }

}


/**
 * Tab body showing one process's read-only stack trace; the tab name is the full list entry, and
 * the pid is taken from it.
 */
static class StackTab
    extends    JPanel
{
    private RmaJTextArea _stackTxt;
    private String       _tabName;
    private TabTitle _tabHeader;
    final RmaStack stack;

    public StackTab(RmaStack stack, String tabName)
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
        // The header gets a reference back to this tab so its close button can reach the tab
        // through getStackTab.
        this._tabHeader = new TabTitle(this.stack, this._tabName, this);

        GridBagConstraints cons;
        this.setLayout(new GridBagLayout());

        this._stackTxt = new RmaJTextArea();
        // Preferred size of 30 rows by 50 columns.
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
     * Takes the pid as the text before the first space, for example "1234 MyApp" gives "1234". A
     * null name, a name with no space, or a name starting with a space clears the text and
     * returns. Otherwise it builds the jstack command and runs it on a ProcessOutputThread.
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

        String jstackPath = RmaStack.getJdkDir(this.stack) + File.separator + "bin" + File.separator + "jstack";
        int argCt = 2;
        // With Long Listing checked, the command becomes {jstack, -l, 1234}; otherwise it is
        // {jstack, 1234}.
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

        // The wait cursor is set before the thread starts, so it shows while jstack runs.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        t.start();
    }


    /**
     * Gives same-package classes access to the tab's text area.
     */
    static RmaJTextArea getStackText(StackTab tab)
    {
        return tab._stackTxt;
    }
}


/**
 * Tab header with a title label and a close button; its title text is what createStackTraceAction
 * compares against to find an existing tab.
 */
static class TabTitle
    extends    JPanel
{
    private String _title;
    private StackTab _stackTab;
    final RmaStack stack;

    public TabTitle(RmaStack stack, String title, StackTab stackTab)
    {
        super();
        this.stack = stack;
        this._title = title;
        this._stackTab = stackTab;
        buildControls();
    }

    public String getText() {
        return _title;
    }

    protected void buildControls()
    {
        JButton xbtn;
        JLabel titleLbl;

        /// Allow the parent component to set the color...
        this.setBackground(null);

        titleLbl = new JLabel(this._title);
        // Uses the icon at the precomputed size when it loaded, and otherwise uses a plain "X"
        // text button.
        if (  RmaStack.getCloseXIcon(this.stack) != null )
        {
            xbtn = new JButton( RmaStack.getCloseXIcon(this.stack) );
            xbtn.setPreferredSize(RmaStack.getCloseButtonSize(this.stack));
        }
        else
        {
            xbtn = new JButton("X");
        }

        // The listener receives this header and reaches the tab through getStackTab.
        xbtn.addActionListener(new TabTitleCloseListener(this));

        this.add(titleLbl, BorderLayout.WEST);
        this.add(xbtn,     BorderLayout.EAST);
    }

    static StackTab getStackTab(TabTitle title)
    {
        return title._stackTab;
    }

}

}
