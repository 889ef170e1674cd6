/*
 * When run, builds an editor kit for the pane through ComputeTextPane.createEditorKit and installs
 * it on that same pane.
 */
package com.ixnebex.ui;

import javax.swing.text.EditorKit;

class ComputeTextPaneEditorKitRunnable implements Runnable
{
	final ComputeTextPane pane;

	ComputeTextPaneEditorKitRunnable(ComputeTextPane pane)
	{
		this.pane = pane;
	}

	public void run()
	{
		EditorKit editorKit = ComputeTextPane.createEditorKit(pane);
		pane.setEditorKit(editorKit);
	}
}
