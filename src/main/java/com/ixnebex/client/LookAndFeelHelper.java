package com.ixnebex.client;

import javax.swing.UIManager;

/**
 * Sets the look and feel of the system the program runs on.
 */
public class LookAndFeelHelper
{
	private LookAndFeelHelper()
	{
	}

	public static void setLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			// On failure, Swing keeps its current look and feel and startup goes on.
			System.out.println("setLookAndFeel: " + e);
		}
	}
}
