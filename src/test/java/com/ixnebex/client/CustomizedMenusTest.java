package com.ixnebex.client;

import static com.ixnebex.ComponentSearch.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixnebex.ComponentSearch;
import com.ixnebex.editors.CustomizeGuiEditor;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.examples.sampleApp.client.SampleAppFrame;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

/**
 * Removes Save Project As from the File menu in Customize Menus and saves, then builds the main
 * window again, as a restart does: its menu bar comes from the saved menus.config, without the
 * command, and the Help, Reopen and Tabs menus are the frame's own once.
 */
public class CustomizedMenusTest
{
	@Test
	public void removedCommandStaysRemoved() throws Exception
	{
		// Tests running in one JVM share the application, so it is started only when none is
		// running yet.
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		// Customize Menus saves into the working folder.
		File saved = new File("menus.config").getAbsoluteFile();
		try
		{
			// invokeLater lets the test go on if the action blocks while its dialog is open; the
			// window is awaited below.
			EventQueue.invokeLater(new Runnable()
			{
				public void run()
				{
					frame.customizeGuiAction();
				}
			});
			// showing waits up to ten seconds and gives null if the editor never appears.
			CustomizeGuiEditor editor = (CustomizeGuiEditor) showing(w -> w instanceof CustomizeGuiEditor);
			assertNotNull(editor);
			final CustomizeGuiEditor dialog = editor;
			EventQueue.invokeAndWait(new Runnable()
			{
				public void run()
				{
					// The File menu is selected first; its commands list holds the actions.
					JList commands = (JList) ComponentSearch.find(new Component[] {dialog}, c -> c instanceof JList
						&& ((JList) c).getModel().getSize() > 0 && ((JList) c).getModel().getElementAt(0) instanceof BrowserAction);
					// The command is selected by its shared action object, the one the list holds.
					commands.setSelectedValue(BrowserAction.findAction("", "saveProjectAsAction"), false);
					ComponentSearch.button(dialog, "Remove").doClick();
					ComponentSearch.button(dialog, "OK").doClick();
				}
			});
			// Pressing OK must have written menus.config into the working folder.
			assertTrue(saved.isFile());

			final JMenuBar[] bar = new JMenuBar[1];
			final BrowserFrame[] restarted = new BrowserFrame[1];
			EventQueue.invokeAndWait(new Runnable()
			{
				public void run()
				{
					// A new frame reads the saved menus.config, as a restart would.
					restarted[0] = new SampleAppFrame();
					bar[0] = restarted[0].getJMenuBar();
				}
			});
			List<String> menus = new ArrayList<String>();
			for (int i = 0; i < bar[0].getMenuCount(); i++)
				menus.add(bar[0].getMenu(i).getText());
			assertEquals("[File, Edit, View, Maps, Tools, Window, System, Help]", menus.toString());
			JMenu file = bar[0].getMenu(0);
			// button returns null when no item carries the text, so null means the command is
			// gone.
			assertNull(ComponentSearch.button(file, "Save Project As..."));
			assertSame(BrowserAction.findAction("", "saveProjectAction"), ComponentSearch.button(file, "Save Project").getAction());
			// assertSame shows these menus are the frame's own objects, not copies built from the
			// configuration.
			assertSame(restarted[0].getReopenMenu(), ComponentSearch.button(file, "Reopen"));
			assertSame(restarted[0].getViewTabsMenu(), ComponentSearch.button(bar[0].getMenu(2), "Tabs"));
			assertSame(bar[0].getMenu(7), restarted[0].getHelpMenu());
			// A single item shows the Help menu was filled only once.
			assertEquals(1, restarted[0].getHelpMenu().getItemCount());
		}
		finally
		{
			// Deleting the saved file keeps the customized menus from reaching later tests that
			// start in this folder.
			saved.delete();
		}
	}
}
