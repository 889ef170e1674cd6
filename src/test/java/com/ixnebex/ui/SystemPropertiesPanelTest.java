/*
 * Starts the sample application if no browser exists, then opens a SystemPropertiesPanel inside a
 * dialog that is never shown. It queues addProperty so the test thread stays free to answer the
 * dialogs it opens. The test polls the open windows, answering any option pane with OK, until the
 * property dialog appears. It then clicks that dialog's button 8, first with empty fields and then
 * with a name and a value. The property must end up set in the system properties and selected in
 * the panel's list, and it is cleared before and after the test.
 */
package com.ixnebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.command.CommandManager;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJTextField;

/**
 * Adds a system property through the System Properties page's New handler, answering its
 * dialogs as a user would: an empty name is refused, a named one is set and listed.
 */
public class SystemPropertiesPanelTest
{
	@Test
	public void addsProperty() throws Exception
	{
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		// Clearing first keeps a value left by an earlier run from passing the check.
		System.clearProperty("test.layout.color");
		final SystemPropertiesPanel[] panel = new SystemPropertiesPanel[1];
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JDialog host = new JDialog();
				panel[0] = new SystemPropertiesPanel(CommandManager.getInstance(host));
				host.add(panel[0]);
				host.pack();
				panel[0].fillPanel(null);
			}
		});
		// invokeLater rather than invokeAndWait: addProperty does not return until its dialogs
		// close, and only the test thread can answer them.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				panel[0].addProperty();
			}
		});

		// The warning that the property lasts only for this run comes first, unless turned off.
		SystemPropertiesPanel.PropDialog dialog = null;
		// Up to 200 checks 50 ms apart, about ten seconds. If the dialog never shows, dialog stays
		// null and the search that follows throws.
		for (int i = 0; i < 200 && dialog == null; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
			{
				if (!w.isShowing())
					continue;
				if (w instanceof SystemPropertiesPanel.PropDialog)
					dialog = (SystemPropertiesPanel.PropDialog) w;
				else if (w instanceof JDialog && find((JDialog) w, JOptionPane.class).size() > 0)
					((JOptionPane) find((JDialog) w, JOptionPane.class).get(0)).setValue(Integer.valueOf(JOptionPane.OK_OPTION));
			}
		}
		final SystemPropertiesPanel.PropDialog propDialog = dialog;
		final List<Component> fields = find(propDialog, RmaJTextField.class);
		final ButtonCmdPanel buttons = (ButtonCmdPanel) find(propDialog, ButtonCmdPanel.class).get(0);

		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// With both fields empty, the click is expected to leave the dialog open.
				buttons.doButtonClick(8);
			}
		});
		assertTrue("an empty name is refused", propDialog.isShowing());

		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				((RmaJTextField) fields.get(0)).setText("test.layout.color");
				((RmaJTextField) fields.get(1)).setText("blue");
				buttons.doButtonClick(8);
			}
		});
		// This empty task runs after the events queued by the click, so the property and the list
		// are updated before the checks.
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
		assertEquals("blue", System.getProperty("test.layout.color"));
		// The list shows entries as name=value, and the new entry is expected to be the selected
		// one.
		assertEquals("test.layout.color=blue", SystemPropertiesPanel.getPropertiesList(panel[0]).getSelectedValue());
		System.clearProperty("test.layout.color");
		assertNull(System.getProperty("test.layout.color"));
	}

	/**
	 * Searches depth-first through every level of nesting, adding a match and then any matches
	 * among its own children, in component order.
	 */
	private static List<Component> find(Container c, Class<?> type)
	{
		List<Component> found = new ArrayList<Component>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}
}
