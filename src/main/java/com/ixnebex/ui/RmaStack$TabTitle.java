package com.ixnebex.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab header with the process title and a close button; the title text is the key used to find an
 * existing tab.
 */
class RmaStack$TabTitle
    extends    JPanel
{
    private String _title;
    private RmaStack$StackTab _stackTab;
    final RmaStack stack;

    public RmaStack$TabTitle(RmaStack stack, String title, RmaStack$StackTab stackTab)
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
        if (  RmaStack.getCloseXIcon(this.stack) != null )
        {
            xbtn = new JButton( RmaStack.getCloseXIcon(this.stack) );
            xbtn.setPreferredSize(RmaStack.getCloseButtonSize(this.stack));
        }
        else
        {
            xbtn = new JButton("X");
        }

        xbtn.addActionListener(new TabTitleCloseListener(this));

        // The BorderLayout positions are only hints; JPanel uses FlowLayout by default, so the
        // parts simply flow left to right.
        this.add(titleLbl, BorderLayout.WEST);
        this.add(xbtn,     BorderLayout.EAST);
    }

    static RmaStack$StackTab getStackTab(RmaStack$TabTitle title)
    {
        return title._stackTab;
    }

}
