/*
 * The test starts the sample browser and collects the menu bar's titles and items on the event
 * thread. It then matches each item's BrowserAction against the registered action of the same
 * name. It also requires each listed frame action to exist as a public no-argument method, and
 * checks that the trees item toggles the tabbed pane's visibility.
 */
package com.ixnebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.examples.sampleApp.SampleAppBrowser;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * Starts the sample application as its main does, then checks that the menu bar holds the menus
 * of its menu configuration and that every configured item reaches a method of the frame.
 */
public class BrowserFrameMenuTest
{
	@Test
	public void configuredMenusReachTheFrame() throws Exception
	{
		SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		assertNotNull(frame);
		final List<String> menus = new ArrayList<String>();
		final List<JMenuItem> items = new ArrayList<JMenuItem>();
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JMenuBar bar = frame.getJMenuBar();
				for (int i = 0; i < bar.getMenuCount(); i++)
				{
					JMenu menu = bar.getMenu(i);
					menus.add(menu.getText());
					// JMenu.getItem returns null for entries that are not menu items, such as
					// separators.
					for (int j = 0; j < menu.getItemCount(); j++)
						if (menu.getItem(j) != null)
							items.add(menu.getItem(j));
				}
			}
		});
		assertEquals("[File, Edit, View, Maps, Tools, Window, System, Help]", menus.toString());

		JMenuItem trees = null;
		List<String> methods = new ArrayList<String>();
		for (JMenuItem item : items)
		{
			Action action = item.getAction();
			if (!(action instanceof BrowserAction))
				continue;
			// Treated as a method name; the checks below look it up on the frame class.
			String method = (String) ((BrowserAction) action).getName();
			methods.add(method);
			// Each item holds the live action of its method name.
			assertTrue(method, action == BrowserAction.findAction("", method));
			if ("treesAction".equals(method))
				trees = item;
		}
		String[] frameActions = {"newProjectAction", "openProjectAction", "saveProjectAction", "closeProjectAction",
			"projectPropertiesAction", "addMapAction", "removeMapAction", "removeMapsFromProjectAction", "exitAction"};
		for (String method : frameActions)
		{
			assertTrue(method, methods.contains(method));
			// getMethod throws NoSuchMethodException, failing the test, when the frame has no
			// public no-argument method of that name.
			assertNotNull(frame.getClass().getMethod(method));
		}
		assertNotNull(trees);
		// The visibility before the click; the click must flip it, whichever way it starts.
		final boolean shown = frame.getTabbedPane().isVisible();
		final JMenuItem treesItem = trees;
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				treesItem.doClick();
			}
		});
		assertTrue(shown != frame.getTabbedPane().isVisible());
	}
}
