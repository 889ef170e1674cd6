// Stand-in for the outside library class rma.swing.FontChooser: a dialog for choosing a font
// family, style and size, with a preview; it opens when made, and getSelectedFont gives the choice
// (null when cancelled).
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontChooser extends JDialog
{
	private static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};

	private final JList _familyList;
	private final JComboBox _styleCombo = new JComboBox(STYLES);
	private final JSpinner _sizeSpinner = new JSpinner(new SpinnerNumberModel(12, 1, 400, 1));
	private final JLabel _preview = new JLabel("AaBbYyZz 0123", SwingConstants.CENTER);
	private Font _selectedFont;

	public FontChooser(JFrame owner, String title, boolean modal, Font font)
	{
		super((Frame) owner, title, modal);
		_familyList = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames());
		build(font);
	}

	public FontChooser(JDialog owner, String title, boolean modal, Font font)
	{
		super((Dialog) owner, title, modal);
		_familyList = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames());
		build(font);
	}

	/**
	 * @return the font chosen with OK, or null if the dialog was cancelled or is still open
	 */
	public Font getSelectedFont()
	{
		return _selectedFont;
	}

	private void build(Font font)
	{
		if (font == null) {
			font = new JLabel().getFont();
		}
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 3;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = RmaInsets.INSETS5505;
		_familyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_familyList.setSelectedValue(font.getFamily(), true);
		JScrollPane scroll = new JScrollPane(_familyList);
		scroll.setPreferredSize(new Dimension(220, 180));
		panel.add(scroll, c);

		c.gridx = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		_styleCombo.setSelectedIndex(font.getStyle() & (Font.BOLD | Font.ITALIC));
		panel.add(_styleCombo, c);

		c.gridy = 1;
		_sizeSpinner.setValue(Integer.valueOf(Math.max(1, font.getSize())));
		panel.add(_sizeSpinner, c);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		_preview.setPreferredSize(new Dimension(300, 60));
		panel.add(_preview, c);

		ListSelectionListener listListener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				updatePreview();
			}
		};
		_familyList.addListSelectionListener(listListener);
		_styleCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				updatePreview();
			}
		});
		_sizeSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e)
			{
				updatePreview();
			}
		});

		ButtonCmdPanel buttons = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON
				| ButtonCmdPanel.CANCEL_BUTTON);
		buttons.addCmdPanelListener(new ButtonCmdPanelListener() {
			public void buttonCmdActionPerformed(ActionEvent e)
			{
				if (e.getID() == ButtonCmdPanel.OK_BUTTON) {
					_selectedFont = currentFont();
				} else {
					_selectedFont = null;
				}
				setVisible(false);
				dispose();
			}
		});
		// Enter chooses, Escape cancels.
		getRootPane().setDefaultButton(buttons.getButton(ButtonCmdPanel.OK_BUTTON));
		final ButtonCmdPanel cmdPanel = buttons;
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		getRootPane().getActionMap().put("cancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e)
			{
				cmdPanel.doButtonClick(ButtonCmdPanel.CANCEL_BUTTON);
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		updatePreview();
		pack();
		Window owner = getOwner();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	private Font currentFont()
	{
		Object family = _familyList.getSelectedValue();
		String name = family == null ? Font.DIALOG : family.toString();
		int style = Math.max(0, _styleCombo.getSelectedIndex());
		int size = ((Number) _sizeSpinner.getValue()).intValue();
		return new Font(name, style, size);
	}

	private void updatePreview()
	{
		_preview.setFont(currentFont());
	}
}
