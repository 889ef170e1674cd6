// Stand-in for the outside library class rma.swing.RmaJDialog: a JDialog that is the base of the
// program's dialogs: it keeps a modified flag (set by edits in its fields), can make all its fields
// read-only, binds Enter and Escape to its ButtonCmdPanel's OK and Cancel/Close buttons, can refuse
// the window's close box, and tells the display unit system and time zone that its forms show.
package rma.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

import rma.lang.Modifiable;

import rma.services.ServiceLookup;

public class RmaJDialog extends JDialog implements Modifiable
{
	private static final String ENTER_ACTION = "rmaEnterKey";
	private static final String ESCAPE_ACTION = "rmaEscapeKey";

	private boolean _modified;
	private boolean _ignoreModifiedEvents;

	public RmaJDialog()
	{
		super();
	}

	public RmaJDialog(Frame owner)
	{
		super(owner);
	}

	public RmaJDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	public RmaJDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public RmaJDialog(Dialog owner)
	{
		super(owner);
	}

	public RmaJDialog(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	public RmaJDialog(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public RmaJDialog(Window owner)
	{
		super(owner);
	}

	public RmaJDialog(Window owner, boolean modal)
	{
		super(owner, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
	}

	public RmaJDialog(Window owner, String title, boolean modal)
	{
		super(owner, title, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
	}

	/**
	 * @return the unit system that values are displayed in, from the units display service
	 */
	public static int getUnitSystem()
	{
		return ServiceLookup.getUnitsDisplayService().getDisplayUnitsSystem();
	}

	/**
	 * @return the time zone that times are displayed in, from the time zone display service
	 */
	public static TimeZone getTimeZone()
	{
		return ServiceLookup.getTimeZoneDisplayService().getTimeZone();
	}

	public boolean isModified()
	{
		return _modified;
	}

	/**
	 * Sets or clears the modified flag; while modified events are ignored, this does nothing.
	 */
	public void setModified(boolean modified)
	{
		if (!_ignoreModifiedEvents) {
			_modified = modified;
		}
	}

	/**
	 * @param ignore true while the dialog fills its form, so that filling does not mark it
	 *               modified
	 */
	public void setIgnoreModifiedEvents(boolean ignore)
	{
		_ignoreModifiedEvents = ignore;
	}

	/**
	 * Makes the text fields, tables, lists, combo boxes and buttons of the dialog editable or
	 * read-only; the command buttons (ButtonCmdPanel) stay usable.
	 */
	public void setEditable(boolean editable)
	{
		setComponentsEditable(getContentPane(), editable);
	}

	private static void setComponentsEditable(Container container, boolean editable)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			Component c = children[i];
			if (c instanceof ButtonCmdPanel) {
				continue;
			}
			if (c instanceof JTextComponent) {
				((JTextComponent) c).setEditable(editable);
			} else if (c instanceof RmaJTable) {
				((RmaJTable) c).setEditable(editable);
			} else if (c instanceof AbstractButton || c instanceof JComboBox || c instanceof JList
					|| c instanceof JSlider || c instanceof JSpinner) {
				c.setEnabled(editable);
			} else if (c instanceof Container) {
				setComponentsEditable((Container) c, editable);
			}
		}
	}

	/**
	 * @param closable false to make the window's close box do nothing, true to make it hide the
	 *                 dialog
	 */
	public void setSystemClosable(boolean closable)
	{
		setDefaultCloseOperation(closable ? WindowConstants.HIDE_ON_CLOSE
				: WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Sets the dialog's size.
	 */
	public void setDefaultSize(int width, int height)
	{
		setSize(width, height);
	}

	/**
	 * @param register true to make Enter press the OK button of the dialog's ButtonCmdPanel
	 */
	public void registerEnterKey(boolean register)
	{
		registerKey(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ENTER_ACTION, register,
				new int[] {ButtonCmdPanel.OK_BUTTON});
	}

	/**
	 * @param register true to make Escape press the Cancel (or else Close) button of the dialog's
	 *                 ButtonCmdPanel, or hide the dialog when it has neither
	 */
	public void registerEscapeKey(boolean register)
	{
		registerKey(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE_ACTION, register,
				new int[] {ButtonCmdPanel.CANCEL_BUTTON, ButtonCmdPanel.CLOSE_BUTTON});
	}

	private void registerKey(KeyStroke key, String name, boolean register, final int[] buttonIds)
	{
		JComponent root = getRootPane();
		if (!register) {
			root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(key);
			root.getActionMap().remove(name);
			return;
		}
		final boolean hideIfNone = ESCAPE_ACTION.equals(name);
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
		root.getActionMap().put(name, new AbstractAction() {
			public void actionPerformed(ActionEvent e)
			{
				ButtonCmdPanel panel = findCmdPanel(getContentPane());
				for (int i = 0; panel != null && i < buttonIds.length; i++) {
					if (panel.getButton(buttonIds[i]) != null) {
						panel.doButtonClick(buttonIds[i]);
						return;
					}
				}
				if (hideIfNone) {
					setVisible(false);
				}
			}
		});
	}

	private static ButtonCmdPanel findCmdPanel(Container container)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof ButtonCmdPanel) {
				return (ButtonCmdPanel) children[i];
			}
			if (children[i] instanceof Container) {
				ButtonCmdPanel panel = findCmdPanel((Container) children[i]);
				if (panel != null) {
					return panel;
				}
			}
		}
		return null;
	}

	/**
	 * Before the dialog shows, plain check boxes and radio buttons on it are made to mark it
	 * modified when the user clicks them, as the library's own (RmaJCheckBox, RmaJRadioButton) do.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		if (visible) {
			watchToggles(getContentPane());
		}
		super.setVisible(visible);
	}

	private static final ActionListener TOGGLE_WATCHER = new ActionListener() {
		public void actionPerformed(ActionEvent e)
		{
			setAncestorsModified((Component) e.getSource());
		}
	};

	private static void watchToggles(Container container)
	{
		for (Component c : container.getComponents()) {
			if (c instanceof JToggleButton && !(c instanceof RmaJCheckBox || c instanceof RmaJRadioButton)
					&& !Arrays.asList(((JToggleButton) c).getActionListeners()).contains(TOGGLE_WATCHER)) {
				((JToggleButton) c).addActionListener(TOGGLE_WATCHER);
			}
			if (c instanceof Container) {
				watchToggles((Container) c);
			}
		}
	}

	/**
	 * Marks every Modifiable container of the component, up to its window, modified: an edit in
	 * a field is a change to the panels and the dialog it is on.
	 */
	static void setAncestorsModified(Component component)
	{
		for (Container c = component == null ? null : component.getParent(); c != null;
				c = c.getParent()) {
			if (c instanceof Modifiable) {
				((Modifiable) c).setModified(true);
			}
			if (c instanceof Window) {
				// A window's parent is its owner, which the edit does not change.
				break;
			}
		}
	}
}
