package com.ixnebex.util;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

import rma.swing.RmaImage;

/**
 * Looks up the texts and settings of one object name in a resource bundle.
 * The bundle holds the text under the object name itself and the other
 * settings under the name with a suffix:
 * <pre>
 *   Name=Text
 *   Name.tooltip=Tool tip text
 *   Name.mnemonic=N
 *   Name.keystroke=control N
 *   Name.icon=Images/name.gif
 *   Name.help=help_id
 *   Name.foreground=#rrggbb
 * </pre>
 * A missing text shows as the object name between exclamation points.
 */
public class I18n
{
	public static final String DEFAULT_BUNDLE_NAME = "com.ixnebex.client.Browser";

	private final String _objectName;
	private final String _bundleName;

	/**
	 * Protected, so instances come from getI18n or from a subclass.
	 */
	protected I18n(String objectName, String bundleName)
	{
		_objectName = objectName;
		_bundleName = bundleName;
	}

	/**
	 * Returns an I18n for the object name in the Browser bundle.
	 */
	public static I18n getI18n(String objectName)
	{
		return new I18n(objectName, DEFAULT_BUNDLE_NAME);
	}

	public String getName()
	{
		return _objectName;
	}

	/**
	 * Returns the bundle value of the key, or null when the bundle or the key is missing.
	 */
	protected String getString(String key)
	{
		if (key == null)
			return null;
		try
		{
			// The bundle is looked up on each call. ResourceBundle.getBundle caches loaded bundles
			// itself.
			return ResourceBundle.getBundle(_bundleName).getString(key);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	private String getSetting(String suffix)
	{
		String value = getString(_objectName + "." + suffix);
		// A blank setting counts as missing, and a value is trimmed, so "Name.mnemonic= N " gives
		// N.
		if (value == null || value.trim().length() == 0)
			return null;
		return value.trim();
	}

	public String getText()
	{
		String text = getString(_objectName);
		if (text == null)
			return "!" + _objectName + "!";
		return text;
	}

	public String getToolTipText()
	{
		return getSetting("tooltip");
	}

	public String getHelp()
	{
		return getSetting("help");
	}

	/**
	 * Returns the key code of the mnemonic, or -1 when there is none.
	 */
	public int getMnemonic()
	{
		String value = getSetting("mnemonic");
		if (value == null)
			return -1;
		// Only the first character is used, so "No" and "N" give the same key code.
		int code = KeyEvent.getExtendedKeyCodeForChar(value.charAt(0));
		// A character with no key code gives -1, the same as a missing setting.
		return code == KeyEvent.VK_UNDEFINED ? -1 : code;
	}

	public KeyStroke getKeyStroke()
	{
		String value = getSetting("keystroke");
		if (value == null)
			return null;
		// KeyStroke.getKeyStroke returns null for a string it cannot parse, so a bad entry gives
		// no accelerator.
		return KeyStroke.getKeyStroke(value);
	}

	public Icon getIcon()
	{
		String value = getSetting("icon");
		if (value == null)
			return null;
		return RmaImage.getImageIcon(value);
	}

	public Color getForeground()
	{
		String value = getSetting("foreground");
		if (value == null)
			return null;
		try
		{
			// Color.decode reads the value as an integer, so "#rrggbb" and "0xrrggbb" work.
			// Anything it cannot read gives null instead of an exception.
			return Color.decode(value);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * Formats the text as a MessageFormat pattern with the arguments.
	 */
	public String format(Object... args)
	{
		// The text is always a MessageFormat pattern, so a single quote in it must be doubled.
		// With the text "Delete {0}?" and the argument "Map 1", the result is "Delete Map 1?".
		return MessageFormat.format(getText(), args);
	}

	public String formatToolTipText(Object[] args)
	{
		String tip = getToolTipText();
		if (tip == null)
			return null;
		return MessageFormat.format(tip, args);
	}

	/**
	 * Sets the name, tool tip, icon, mnemonic, accelerator and help of the action.
	 */
	public void configureAction(Action action)
	{
		action.putValue(Action.NAME, getText());
		String tip = getToolTipText();
		if (tip != null)
			action.putValue(Action.SHORT_DESCRIPTION, tip);
		Icon icon = getIcon();
		if (icon != null)
			action.putValue(Action.SMALL_ICON, icon);
		int mnemonic = getMnemonic();
		if (mnemonic > -1)
			action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(mnemonic));
		KeyStroke keyStroke = getKeyStroke();
		if (keyStroke != null)
			action.putValue(Action.ACCELERATOR_KEY, keyStroke);
		String help = getHelp();
		if (help != null)
			action.putValue(Action.LONG_DESCRIPTION, help);
	}

	private void configureButton(javax.swing.AbstractButton button, String text)
	{
		button.setText(text);
		String tip = getToolTipText();
		if (tip != null)
			button.setToolTipText(tip);
		Icon icon = getIcon();
		if (icon != null)
			button.setIcon(icon);
		int mnemonic = getMnemonic();
		if (mnemonic > -1)
			button.setMnemonic(mnemonic);
	}

	private void configureMenuItem(JMenuItem item, String text)
	{
		configureButton(item, text);
		KeyStroke keyStroke = getKeyStroke();
		// JMenu.setAccelerator throws an Error, so the keystroke setting of a menu is skipped.
		if (keyStroke != null && !(item instanceof JMenu))
			item.setAccelerator(keyStroke);
	}

	public JButton createJButton()
	{
		JButton button = new JButton();
		configureButton(button, getText());
		return button;
	}

	public JToggleButton createJToggleButton()
	{
		JToggleButton button = new JToggleButton();
		configureButton(button, getText());
		return button;
	}

	public JRadioButton createJRadioButton()
	{
		JRadioButton button = new JRadioButton();
		configureButton(button, getText());
		return button;
	}

	public JCheckBox createJCheckBox()
	{
		JCheckBox box = new JCheckBox();
		configureButton(box, getText());
		return box;
	}

	/**
	 * Only the text is formatted with the arguments, while the tool tip is used as it stands.
	 */
	public JCheckBox createJCheckBox(Object[] args)
	{
		JCheckBox box = new JCheckBox();
		configureButton(box, format(args));
		return box;
	}

	public JLabel createJLabel()
	{
		return createLabel(getText());
	}

	public JLabel createJLabel(Object[] args)
	{
		return createLabel(format(args));
	}

	private JLabel createLabel(String text)
	{
		JLabel label = new JLabel(text);
		String tip = getToolTipText();
		if (tip != null)
			label.setToolTipText(tip);
		Icon icon = getIcon();
		if (icon != null)
			label.setIcon(icon);
		int mnemonic = getMnemonic();
		// setDisplayedMnemonic only marks the key on the label. No component is set for the label
		// to pass the focus to.
		if (mnemonic > -1)
			label.setDisplayedMnemonic(mnemonic);
		return label;
	}

	public JMenu createMenu()
	{
		JMenu menu = new JMenu();
		configureMenuItem(menu, getText());
		return menu;
	}

	public JMenuItem createMenuItem()
	{
		JMenuItem item = new JMenuItem();
		configureMenuItem(item, getText());
		return item;
	}

	public JMenuItem createMenuItem(Object[] args)
	{
		JMenuItem item = new JMenuItem();
		configureMenuItem(item, format(args));
		return item;
	}

	public JCheckBoxMenuItem createCheckBoxMenuItem()
	{
		JCheckBoxMenuItem item = new JCheckBoxMenuItem();
		configureMenuItem(item, getText());
		return item;
	}
}
