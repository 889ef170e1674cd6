/*
 * Displays every thread in the JVM's topmost thread group as a flat tree, with an HTML tooltip
 * describing the thread under the mouse. fillPanel climbs from the current thread's group to the
 * highest ancestor, enumerates that group's threads recursively, wraps each in a ThreadEntry and
 * installs a new tree model. The tree's tooltip override goes through getThreadTipOf to
 * getThreadInfo, which reads the ThreadEntry held by the hovered node. The refresh button is wired
 * to a ThreadsPanelRefreshListener, and savePanel has nothing to store.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import rma.swing.RmaInsets;

public class ThreadsPropertiesPanel extends PropertiesPage
{
    private JTree _threadTree;

    public ThreadsPropertiesPanel(CommandManager commandMgr)
    {
        super(new GridBagLayout());
        setCommandManager(commandMgr);

        buildControls();
    }


    protected void buildControls()
    {
        _threadTree = new JTree()
        {
            public String getToolTipText(MouseEvent evt)
            {
                return getThreadTipOf(ThreadsPropertiesPanel.this, evt);
            }
        };

        // Swing only asks a component for tooltips once it has a non-null tooltip text, so this
        // placeholder is what makes the overridden getToolTipText(MouseEvent) get called.
        _threadTree.setToolTipText(" ");
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = RmaInsets.INSETS5505;

        JScrollPane scroller = new JScrollPane(_threadTree);
        add(scroller, c);

        // The refresh button sits below the scroll pane and keeps its natural size, while the tree
        // takes all extra space.
        JButton refresh = new JButton(BrowserI18n.getI18n("BrowserFrame.RefreshMenu").getText());

        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = RmaInsets.INSETS5505;

        this.add(refresh, c);
        refresh.addActionListener(new ThreadsPanelRefreshListener(ThreadsPropertiesPanel.this));
    }


    private String getThreadInfo(MouseEvent evt)
    {
        TreePath path = _threadTree.getPathForLocation(evt.getX(), evt.getY());
        // A null path means the mouse is not over any row, and returning null shows no tooltip.
        if (path == null)
        {
            return null;
        }

        Object obj = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();

        // The root node holds the ThreadGroup rather than a ThreadEntry, so hovering it gives no
        // tooltip.
        if (!(obj instanceof ThreadEntry)) return null;

        Thread thread = ((ThreadEntry)obj).getThread();

        // Each property becomes a "Label:value" line separated by <br>, for example
        // "<html>Name:main<br>Priority:5<br>Alive:true<br>...</html>".
        StringBuffer buff = new StringBuffer();
        buff.append("<html>Name:");
        buff.append(thread.getName());

        buff.append("<br>");
        buff.append("Priority:");

        buff.append(thread.getPriority());

        buff.append("<br>");
        buff.append("Alive:");

        buff.append(thread.isAlive());

        buff.append("<br>");
        buff.append("Daemon:");

        buff.append(thread.isDaemon());

        buff.append("<br>");
        buff.append("Interrupted:");

        buff.append(thread.isInterrupted());

        buff.append("<br>");
        buff.append("</html>");

        return buff.toString();
    }

    public void fillPanel(Project project)
    {
        ThreadGroup group = Thread.currentThread().getThreadGroup();

        ThreadGroup parent = group.getParent();

        ThreadGroup root = null;

        while (parent != null)
        {
            root = parent;

            parent = parent.getParent();
        }

        // root stays null only when the current group has no parent, that is when it is already
        // the top group; the panel is then left unfilled.
        if (root == null)
        {
            System.out.println("threadStatus: null ThreadGroup parent");
            return;
        }

        // activeCount is only an estimate, so enumerate may leave trailing slots null, which the
        // loop below skips.
        Thread[] tarray = new Thread[root.activeCount()];
        root.enumerate(tarray, true);

        List items = new ArrayList();

        for (int i = 0; i < tarray.length; i++)
        {
            Thread thread = tarray[i];

            if (thread == null) continue;

            items.add(new ThreadEntry(ThreadsPropertiesPanel.this, thread));
        }

        DefaultTreeModel dtm;
        // The root node holds the ThreadGroup itself, and every thread becomes a direct child,
        // with no nesting by subgroup.
        DefaultMutableTreeNode base = new DefaultMutableTreeNode(root);
        dtm = new DefaultTreeModel(base);

        for (int i = 0; i < items.size(); i++)
        {
            ThreadEntry thread = (ThreadEntry)items.get(i);

            base.add(new DefaultMutableTreeNode(thread));
        }
        _threadTree.setModel(dtm);

        expandAllRows();
    }

    private void expandAllRows()
    {
        // getRowCount is re-read on each pass, so rows revealed by expanding earlier rows are
        // expanded as well.
        for (int i = 0; i < _threadTree.getRowCount(); i++)
        {
            _threadTree.expandRow(i);
        }
    }

    public boolean savePanel(Project project)
    {
        return true;
    }

    public String getTabName()
    {
        return "Threads";
    }

    /**
     * Lets the anonymous JTree subclass reach the private getThreadInfo of the given panel.
     */
    static String getThreadTipOf(ThreadsPropertiesPanel container, MouseEvent event)
    {
        return container.getThreadInfo(event);
    }

}
