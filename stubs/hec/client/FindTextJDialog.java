// Stand-in for the outside library class hec.client.FindTextJDialog: a dialog asking what text to
// find, with match-case and wrap-around choices and a direction (forward or backward). Find closes
// it with the answers kept; Cancel (or closing) marks it canceled.
package hec.client;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

public class FindTextJDialog extends JDialog
{
	/** Search direction: toward the end of the text. */
	private static final int FORWARD = 1;
	/** Search direction: toward the start of the text. */
	private static final int BACKWARD = 0;

	private JTextField _searchField;
	private JCheckBox _matchCase;
	private JCheckBox _wrapAround;
	private JRadioButton _forward;
	private boolean _canceled = true;

	public FindTextJDialog(JDialog owner, boolean modal)
	{
		super((Dialog) owner, "Find", modal);
		buildControls(owner);
	}

	public FindTextJDialog(JFrame owner, boolean modal)
	{
		super((Frame) owner, "Find", modal);
		buildControls(owner);
	}

	private void buildControls(Window owner)
	{
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(10, 10, 0, 0);
		JLabel label = new JLabel("Find what:");
		getContentPane().add(label, gbc);
		_searchField = new JTextField(25);
		label.setLabelFor(_searchField);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 5, 0, 10);
		getContentPane().add(_searchField, gbc);

		_matchCase = new JCheckBox("Match case");
		_wrapAround = new JCheckBox("Wrap around");
		_forward = new JRadioButton("Down", true);
		JRadioButton backward = new JRadioButton("Up");
		ButtonGroup group = new ButtonGroup();
		group.add(_forward);
		group.add(backward);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 10, 0, 0);
		getContentPane().add(_matchCase, gbc);
		gbc.gridx = 1;
		getContentPane().add(backward, gbc);
		gbc.gridx = 2;
		getContentPane().add(_forward, gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		getContentPane().add(_wrapAround, gbc);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton find = new JButton("Find");
		JButton cancel = new JButton("Cancel");
		buttons.add(find);
		buttons.add(cancel);
		find.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_canceled = false;
				setVisible(false);
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				_canceled = true;
				setVisible(false);
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				_canceled = true;
				setVisible(false);
			}
		});
		getRootPane().setDefaultButton(find);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 5, 5);
		getContentPane().add(buttons, gbc);
		pack();
		setLocationRelativeTo(owner);
	}

	public void setVisible(boolean visible)
	{
		if (visible)
		{
			_canceled = true;
			_searchField.selectAll();
			_searchField.requestFocusInWindow();
		}
		super.setVisible(visible);
	}

	public boolean isCanceled()
	{
		return _canceled;
	}

	public String getSearchText()
	{
		return _searchField.getText();
	}

	public void setSearchText(String text)
	{
		_searchField.setText(text);
	}

	public boolean isMatchCase()
	{
		return _matchCase.isSelected();
	}

	public void setMatchCase(boolean matchCase)
	{
		_matchCase.setSelected(matchCase);
	}

	public void setMatchCaseEnabled(boolean enabled)
	{
		_matchCase.setEnabled(enabled);
	}

	public boolean isWrapAround()
	{
		return _wrapAround.isSelected();
	}

	public void setWrapAroundEnabled(boolean enabled)
	{
		_wrapAround.setEnabled(enabled);
	}

	/**
	 * @return 1 to search toward the end of the text, 0 toward its start
	 */
	public int getSearchDirection()
	{
		return _forward.isSelected() ? FORWARD : BACKWARD;
	}

	/**
	 * Selects the next place of the search text in the area, from its selection, in the chosen
	 * direction, wrapping around when asked; tells the user when there is none.
	 */
	public void selectNext(JTextComponent area)
	{
		String text = area.getText();
		String what = getSearchText();
		if (!isMatchCase())
		{
			text = text.toLowerCase();
			what = what.toLowerCase();
		}
		int at;
		if (getSearchDirection() == FORWARD)
		{
			at = text.indexOf(what, area.getSelectionEnd());
			if (at < 0 && isWrapAround())
			{
				at = text.indexOf(what);
			}
		}
		else
		{
			at = text.lastIndexOf(what, area.getSelectionStart() - 1);
			if (at < 0 && isWrapAround())
			{
				at = text.lastIndexOf(what);
			}
		}
		if (at < 0)
		{
			JOptionPane.showMessageDialog(area, "\"" + getSearchText() + "\" was not found.",
				"Find", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		area.requestFocusInWindow();
		area.select(at, at + what.length());
	}
}
