// Stand-in for the outside library class rma.swing.FindDialog: a find dialog (search text, match
// case, whole word, wrap around, direction) that asks its FindListener to select the next or
// previous match.
package rma.swing;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FindDialog extends JDialog
{
	private final FindListener _listener;
	private final JTextField _findText = new JTextField(25);
	private final JCheckBox _matchCase = new JCheckBox("Match case");
	private final JCheckBox _wholeWord = new JCheckBox("Whole word");
	private final JCheckBox _wrap = new JCheckBox("Wrap around", true);
	private final JRadioButton _forward = new JRadioButton("Forward", true);
	private final JRadioButton _backward = new JRadioButton("Backward");
	private final JLabel _status = new JLabel(" ");

	public FindDialog(Frame owner, boolean modal, FindListener listener)
	{
		super(owner, "Find", modal);
		_listener = listener;
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = RmaInsets.INSETS5505;
		JLabel label = new JLabel("Find:");
		label.setLabelFor(_findText);
		panel.add(label, c);
		c.gridx = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		panel.add(_findText, c);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		panel.add(_matchCase, c);
		c.gridx = 1;
		panel.add(_wholeWord, c);
		c.gridx = 2;
		panel.add(_wrap, c);

		ButtonGroup group = new ButtonGroup();
		group.add(_forward);
		group.add(_backward);
		c.gridx = 0;
		c.gridy = 2;
		panel.add(_forward, c);
		c.gridx = 1;
		panel.add(_backward, c);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 3;
		panel.add(_status, c);

		JButton findButton = new JButton("Find Next");
		findButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				findNext();
			}
		});
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		_findText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				findNext();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(findButton);
		buttons.add(closeButton);
		c.gridy = 4;
		c.anchor = GridBagConstraints.EAST;
		panel.add(buttons, c);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(findButton);
	}

	/**
	 * Looks for the next match of the search text in the chosen direction; when there is none,
	 * it beeps and says so in the dialog.
	 */
	public void findNext()
	{
		String text = _findText.getText();
		if (text == null || text.length() == 0 || _listener == null) {
			return;
		}
		boolean found;
		if (_backward.isSelected()) {
			found = _listener.selectLastRecord(text, _wholeWord.isSelected(), _matchCase.isSelected());
		} else {
			found = _listener.selectFirstRecord(text, _wrap.isSelected(), _wholeWord.isSelected(),
					_matchCase.isSelected());
		}
		if (found) {
			_status.setText(" ");
		} else {
			Toolkit.getDefaultToolkit().beep();
			_status.setText("\"" + text + "\" was not found.");
		}
	}
}
