package com.ixnebex.factories;

import com.ixnebex.util.I18n;

import javax.swing.JComponent;

/**
 * Base of the NewObjectFactory classes: the label comes from an I18n.
 */
public abstract class AbstractNewObjectFactory implements NewObjectFactory {

	private final I18n _i18n;

	public AbstractNewObjectFactory(I18n i18n) {
		_i18n = i18n;
	}

	/**
	 * Accepts every panel.
	 */
	public void validPanel(JComponent panel) {
	}

	public boolean isAvailable() {
		return true;
	}

	/**
	 * @return the label of this factory
	 */
	@Override
	public String toString() {
		// Without an I18n the label falls back to Object.toString.
		return _i18n == null ? super.toString() : _i18n.getText();
	}
}
