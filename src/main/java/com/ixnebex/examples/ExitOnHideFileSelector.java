/*
 * Hiding this file selector with setVisible(false) ends the JVM with exit status zero.
 */
package com.ixnebex.examples;

import javax.swing.JFrame;

final class ExitOnHideFileSelector extends DssFileSelector {
ExitOnHideFileSelector(JFrame f, String s, boolean b) {
	super(f, s, b);
}
public void setVisible(boolean b) {
	super.setVisible(b);
	if (!b) System.exit(0);
}}
