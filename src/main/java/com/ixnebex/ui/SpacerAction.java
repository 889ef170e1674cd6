/*
 * Project pane action built with null for its first two arguments and "spacer" as the third.
 */
package com.ixnebex.ui;

public class SpacerAction extends ProjectPaneAction
{
	public SpacerAction()
	{
		super(null, null, "spacer");
	}
}
