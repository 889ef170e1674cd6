/*
 * Builds the project pane: a project tree with a row of action buttons above a labeled content
 * tree, in a split pane the user can resize. The project tree is built from the content tree, so
 * the content tree is created first; both come from overridable factory methods. Buttons are made
 * from the browser frame's ProjectPaneAction list. updateActionPanel enables each button only when
 * the selected project node is a ProjectPaneActionNode that supports that button's action command.
 * Listeners for tree selection, the content label and the tab itself are attached only after all
 * the controls exist.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.Browser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.MutableTreeNode;

import rma.swing.RmaInsets;

public class ProjectTab extends javax.swing.JPanel
{

    /**
     * Despite its name, this is a VERTICAL_SPLIT pane, with the project area on top and the
     * content area below.
     */
    private JSplitPane       _horizontalSplitter;
    private javax.swing.JPanel         _projectPane;
    private ProjectTree      _projectTree;
    private javax.swing.JLabel         _contentTreeLabel;
    private javax.swing.JPanel         _contentPane;
    private ContentTree      _contentTree;
    private javax.swing.JPanel         _actionPanel;
    private javax.swing.JPanel         _topPanel;

    public ProjectTab()
    {
        super(new GridBagLayout());

        // Must run before addListeners, which attaches listeners to the trees and label created
        // here.
        buildControls();
        addListeners();
    }

    protected void buildControls()
    {
        GridBagConstraints gbc;
        String helpStr;

        _projectPane = new javax.swing.JPanel(new GridBagLayout());
        helpStr = com.ixnebex.client.ConfigurationProperties.getString(
                "projectPaneHelp", "project_pane_htm");
        javax.help.CSH.setHelpIDString(_projectPane, helpStr);


        // A single space gives the label a text height before any content is shown.
        _contentTreeLabel = new javax.swing.JLabel(" ");

        
        JPanel contentPanel = new JPanel(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        contentPanel.add(_contentTreeLabel, gbc);

        // Created before the project tree because createProjectTree needs it.
        _contentTree = createContentTree(_contentTreeLabel);


        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        contentPanel.add(new JScrollPane(_contentTree), gbc);

        _topPanel = new javax.swing.JPanel(new GridBagLayout());
        _projectTree = createProjectTree(_contentTree);
        javax.help.CSH.setHelpIDString(_projectTree, helpStr);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight=1;
        gbc.gridwidth=1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = .5;
        gbc.weighty = 1.0;
        gbc.insets = RmaInsets.insets(0,0,0,0);

        _topPanel.add(new JScrollPane(_projectTree), gbc);

        _actionPanel = new rma.swing.EnabledJPanel(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5000;

        _topPanel.add(_actionPanel, gbc);

        _contentPane = new JPanel(new GridBagLayout());

        gbc.weighty = 0.3;

        _horizontalSplitter = new
          JSplitPane(JSplitPane.VERTICAL_SPLIT, _topPanel, contentPanel);
        _horizontalSplitter.setBorder(null);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Row 0 of this panel is empty, so the splitter takes the whole tab.
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5000;
        this.add(_horizontalSplitter, gbc);

        // Buttons must exist before updateActionPanel sets their enabled states from the current
        // selection.
        populateActionPanel();
        updateActionPanel();
    }

    protected void addListeners()
    {
        _contentTreeLabel.addMouseListener(
            new ProjectTabPopupListener(this));

        this.addComponentListener(new ProjectTabComponentListener(this));

        _projectTree.addTreeSelectionListener(
            new ProjectTabTreeSelectionListener(this));
    }

    private void populateActionPanel()
    {
        java.util.List actions = Browser.getBrowserFrame().getProjectPaneActions();
        // Only a null list hides the panel; an empty list leaves it visible with no buttons.
        if(actions == null)
        {
            _actionPanel.setVisible(false);
            return;
        }

        GridBagConstraints projectPanelGbc = new GridBagConstraints();
        // With RELATIVE gridx and gridy, each button goes right after the previous one in the same
        // row.
        projectPanelGbc.gridx = GridBagConstraints.RELATIVE;
        projectPanelGbc.gridy = GridBagConstraints.RELATIVE;
        projectPanelGbc.gridwidth = 1;
        projectPanelGbc.weightx = 0.0;
        projectPanelGbc.weighty = 0.0;
        projectPanelGbc.anchor = GridBagConstraints.NORTHWEST;
        projectPanelGbc.fill = GridBagConstraints.NONE;
        projectPanelGbc.insets = RmaInsets.insets(2, 2, 2, 0);

        Insets zeroInsets = RmaInsets.INSETS0000;

        for(int i=0; i< actions.size(); ++i)
        {
            ProjectPaneAction act = (ProjectPaneAction)actions.get(i);
            JButton btn = new JButton(act);
            btn.setMargin(zeroInsets);//esthetics

            if (i == actions.size() - 1 )
            {
                // the last button ends the row; a tiny weightx keeps the
                // action panel from expanding horizontally
                projectPanelGbc.gridwidth = 0;
                // GridBagConstraints.REMAINDER is 0, so this gridwidth ends the row. If the last
                // action is a spacer, no button gets these settings.
                projectPanelGbc.weightx = 0.0001;
            }
            // A spacer adds no button; it only widens the next button's left inset to 5. For
            // actions A, spacer, B, A gets a left inset of 2 and B gets 5, and the inset goes back
            // to 2 after B.
            if (act instanceof SpacerAction)
                projectPanelGbc.insets = RmaInsets.insets(2,5,2,0);
            else
            {
                btn.setActionCommand(act.getActionCommand());
                _actionPanel.add(btn, projectPanelGbc);
                if (! (act instanceof SpacerAction))
                    projectPanelGbc.insets = RmaInsets.insets(2,2,2,0);
            }
        }
    }

    /**
     * Manages the enable/disable states of the actionPanel buttons
     */
    protected void updateActionPanel()
    {
        MutableTreeNode selectedNode = _projectTree.getSelectedNode();

        // A null or non-action node disables the panel itself, and the per-button loop is skipped.
        if(!(selectedNode instanceof ProjectPaneActionNode))
        {
            _actionPanel.setEnabled(false);
            return;
        }
        _actionPanel.setEnabled(true);

        java.awt.Component[] comps = _actionPanel.getComponents();
        ProjectPaneActionNode actNode = (ProjectPaneActionNode)selectedNode;
        for(int i=0; i<comps.length; ++i)
        {
            // Only JButtons are checked; each is enabled from supportsAction with the command set
            // in populateActionPanel.
            if(comps[i] instanceof JButton)
            {
                JButton btn = (JButton)comps[i];
                btn.setEnabled(actNode.supportsAction(btn.getActionCommand()));
            }
        }
    }

    protected void contentTreeLabelPopup(Point p)
    {
        // The initial single-space text has length 1, so the copy popup appears even before any
        // content label is set.
        if(_contentTreeLabel.getText().length() > 0)
        {
            JPopupMenu popup = new JPopupMenu();
            JMenuItem item = BrowserI18n.getI18n("BrowserFrame.CopyMenu").createMenuItem();

            popup.add(item);
            item.addActionListener(new ProjectTabCopyListener(this));
            // p is used as a point in the label's own coordinate space.
            popup.show(_contentTreeLabel, (int)p.getX(), (int)p.getY());
        }

    }

    protected void copyContentTreeLabelAction()
    {
        java.awt.datatransfer.Clipboard clip = this.getToolkit().getSystemClipboard();
        // Copies the label's full text, which is the single space until other text is set.
        StringSelection trs = new StringSelection(_contentTreeLabel.getText());
        clip.setContents(trs, trs);
    }

    /**
     * Creates a default ContentTree;
     */
    protected ContentTree createContentTree(JLabel contentLabel)
    {
        ContentTree tmp = new ContentTree(contentLabel);
        // Row height comes from configuration and defaults to the tree's current row height.
        tmp.setRowHeight(
            com.ixnebex.client.ConfigurationProperties.getInt("ContentTree.rowHeight", tmp.getRowHeight()));
        tmp.setCellRenderer(new com.ixnebex.ui.IconTreeCellRenderer());
        javax.help.CSH.setHelpIDString(tmp, com.ixnebex.client.ConfigurationProperties.getString(
                "contentPaneHelp", "content_pane_htm"));
        return tmp;
    }

    /**
     * Creates a default ProjectTree;
     */
    protected ProjectTree createProjectTree(ContentTree contentTree)
    {
        ProjectTree projTree = new ProjectTree(contentTree);
        projTree.setName("ProjectTree");
        return projTree;
    }

    /**
     * @return the currently managed ProjectTree
     */
    public ProjectTree getProjectTree()
    {
        return _projectTree;
    }

    /**
     * @return the currently managed ContentTree
     */
    public ContentTree getContentTree()
    {
        return _contentTree;
    }

    public JSplitPane getSplitter()
    {
        return _horizontalSplitter;
    }
}
