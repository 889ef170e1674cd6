/*
 * Hiding this panel editor tester with setVisible(false) ends the JVM with status zero.
 */
package com.ixnebex.examples;

import java.awt.Frame;

final class ExitOnHidePanelEditorTester extends PanelEditorTester {
ExitOnHidePanelEditorTester(Frame f) {
	super(f);
}
public void setVisible(boolean b) {
	super.setVisible(b);
	if (!b) System.exit(0);
}}
