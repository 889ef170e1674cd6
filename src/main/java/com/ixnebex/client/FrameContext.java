package com.ixnebex.client;

/**
 * The desktop a frame opens on.
 */
class FrameContext
{
	/**
	 * Final, so a context always stays on the desktop it was made with.
	 */
	final BrowserDesktop desktop;

	FrameContext(BrowserDesktop desktop)
	{
		this.desktop = desktop;
	}
}
