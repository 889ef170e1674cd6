package com.ixnebex.message;

import com.ixnebex.util.I18n;

import java.util.ResourceBundle;

/**
 * class <code>MessageI18n</code> is an {@link I18n} bound to the
 * MessageProperties bundle of this package.
 */
public class MessageI18n extends I18n {
	/**
	 * the name of the default bundle for
	 * this class.
	 */
	public static final String BROWSER_BUNDLE_NAME = "com.ixnebex.message.MessageProperties";
	
	/**
	 * @param formatKey key passed to {@link I18n}
	 * @param baseBundleName name of the bundle to use
	 */
	protected MessageI18n( String formatKey, String baseBundleName ) {
		super ( formatKey, baseBundleName );
	}
	
	/** 
	 * get a new i18n
	 * 
	 * @param messageKey passed to {@link I18n#I18n(java.lang.String, java.lang.String)}
	 * @return a new instance every time!
	 */
	public static I18n getI18n ( String messageKey ) { return new MessageI18n ( messageKey, BROWSER_BUNDLE_NAME ); }
	
	/** 
	 * the bundle named by {@link #BROWSER_BUNDLE_NAME}.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle ( BROWSER_BUNDLE_NAME );
	
	private ResourceBundle localBundle;
}
