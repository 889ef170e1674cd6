package com.ixnebex.factories;

import javax.swing.JComponent;

/**
 * Makes new objects, or opens existing ones, from the panels of the New and Open dialogs. Its
 * toString is the label shown in their lists.
 */
public interface NewObjectFactory {
	/**
	 * @return the panel asking for what a new object needs
	 */
	public JComponent createNewObjectPanel();

	/**
	 * @return the panel choosing an existing object, or null if there is none
	 */
	public JComponent createOpenObjectPanel();

	/**
	 * Makes the new object from the panel made by createNewObjectPanel.
	 *
	 * @return the new object, or null if none was made
	 */
	public Object createObject(JComponent newPanel);

	/**
	 * Opens the object chosen in the panel made by createOpenObjectPanel.
	 */
	public void openObject(JComponent openPanel);

	/**
	 * Checks a panel of this factory.
	 *
	 * @throws IllegalStateException with the message for the user if the panel is not valid
	 */
	public void validPanel(JComponent panel);

	/**
	 * @return true if the factory can be used now
	 */
	public boolean isAvailable();
}
