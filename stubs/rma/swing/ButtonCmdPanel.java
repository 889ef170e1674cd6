// Stand-in for the outside library class rma.swing.ButtonCmdPanel: a row of command buttons chosen
// by a bit mask (OK_BUTTON | CANCEL_BUTTON, ...); each press is reported to the panel's
// ButtonCmdPanelListeners as an ActionEvent whose id is the button's id.
package rma.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonCmdPanel extends JPanel
{
	public static final int APPLY_BUTTON = 2;
	public static final int CANCEL_BUTTON = 4;
	public static final int OK_BUTTON = 8;
	public static final int SAVE_BUTTON = 16;
	public static final int LOAD_BUTTON = 32;
	public static final int DELETE_BUTTON = 64;
	public static final int CLOSE_BUTTON = 256;
	public static final int NEW_BUTTON = 512;
	public static final int RENAME_BUTTON = 1024;
	public static final int REMOVE_BUTTON = 2048;

	/** The buttons in the order they are laid out, with their labels. */
	private static final int[] ORDER = {NEW_BUTTON, LOAD_BUTTON, SAVE_BUTTON, RENAME_BUTTON,
		DELETE_BUTTON, REMOVE_BUTTON, OK_BUTTON, CANCEL_BUTTON, APPLY_BUTTON, CLOSE_BUTTON};
	private static final String[] LABELS = {"New", "Load", "Save", "Rename",
		"Delete", "Remove", "OK", "Cancel", "Apply", "Close"};

	private final Map<Integer, JButton> _buttons = new LinkedHashMap<Integer, JButton>();
	private final List<ButtonCmdPanelListener> _listeners = new ArrayList<ButtonCmdPanelListener>();
	private boolean _applyAlwaysOn;

	/**
	 * @param buttons the sum of the ids of the buttons to show
	 */
	public ButtonCmdPanel(int buttons)
	{
		super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		for (int i = 0; i < ORDER.length; i++) {
			final int id = ORDER[i];
			if ((buttons & id) == 0) {
				continue;
			}
			JButton button = new JButton(LABELS[i]);
			button.setActionCommand(LABELS[i]);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					fireButtonCmd(id, e.getActionCommand());
				}
			});
			_buttons.put(id, button);
			add(button);
		}
	}

	public void addCmdPanelListener(ButtonCmdPanelListener listener)
	{
		if (listener != null && !_listeners.contains(listener)) {
			_listeners.add(listener);
		}
	}

	public void removeCmdPanelListener(ButtonCmdPanelListener listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * @return the button with the given id, or null if this panel does not show it
	 */
	public JButton getButton(int id)
	{
		return _buttons.get(id);
	}

	public void setButtonEnable(int id, boolean enabled)
	{
		JButton button = _buttons.get(id);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	/**
	 * Presses the button with the given id as the user would; a missing or disabled button does
	 * nothing.
	 */
	public void doButtonClick(int id)
	{
		JButton button = _buttons.get(id);
		if (button != null) {
			button.doClick(0);
		}
	}

	/**
	 * With apply always on, setApplyEnabled no longer disables the Apply button.
	 */
	public void setApplyAlwaysOn(boolean alwaysOn)
	{
		_applyAlwaysOn = alwaysOn;
		if (alwaysOn) {
			setButtonEnable(APPLY_BUTTON, true);
		}
	}

	public void setApplyEnabled(boolean enabled)
	{
		setButtonEnable(APPLY_BUTTON, enabled || _applyAlwaysOn);
	}

	private void fireButtonCmd(int id, String command)
	{
		ActionEvent event = new ActionEvent(this, id, command);
		// A copy, so a listener may remove itself while being told.
		List<ButtonCmdPanelListener> listeners = new ArrayList<ButtonCmdPanelListener>(_listeners);
		for (ButtonCmdPanelListener listener : listeners) {
			listener.buttonCmdActionPerformed(event);
		}
	}
}
