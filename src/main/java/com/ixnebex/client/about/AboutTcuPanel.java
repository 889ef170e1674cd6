/*
 * Shows a help topic's text read-only in a scrolling editor pane, with a Print button beneath it.
 * The button's listener calls printTcuAction, which prints the pane through DocumentRenderer. A
 * caret reset is queued on the event thread once the controls are built.
 */
package com.ixnebex.client.about;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.util.HelpTopic;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaInsets;
import rma.swing.print.DocumentRenderer;

public class AboutTcuPanel extends JPanel {
    private JEditorPane _tcuText;

    public AboutTcuPanel(final HelpTopic topic) {
        super(new GridBagLayout());
        buildControls(topic);
    }

    private void buildControls(final HelpTopic topic) {
        // The pane's content type and text both come from the topic, so the topic must be
        // non-null.
        _tcuText = new JEditorPane(topic.getMimeType(), topic.getText());
        _tcuText.setEditable(false);
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 1.0; gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        JScrollPane scrollPane = new JScrollPane(_tcuText);

        add(scrollPane, gbc);

        JPanel panelButtons = new JPanel(new GridBagLayout());
        // The buttons panel goes in row 3, below the scroll pane in row 0; the rows between are
        // empty, so it sits directly under the text.
        gbc.gridx = 0; gbc.gridy = 3;
        gbc.weightx = 1.0; gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets =  RmaInsets.INSETS5505;
        add(panelButtons, gbc);
        JButton printButton = BrowserI18n.getI18n("BrowserFrame.PrintMenu").createJButton();
        printButton.setIcon(null);
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 1.0; gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        panelButtons.add(printButton, gbc);
        printButton.addActionListener(new AboutTcuPrintListener(this));
        // invokeLater makes the caret reset run after construction finishes; AboutTcuCaretRunnable
        // reaches _tcuText through the package-level getTextPane.
        EventQueue.invokeLater(new AboutTcuCaretRunnable(this));
    }

    public void printTcuAction() {
        final DocumentRenderer r = new DocumentRenderer();
        r.print(_tcuText);
    }

    public String getName() {
        return "TCU";
    }

	static JEditorPane getTextPane(AboutTcuPanel panel) {
		return panel._tcuText;
	}
}
