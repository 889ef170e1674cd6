/*
 * PanelEditorTester.main takes editor panel class names either directly or from an "@file" that
 * lists them one per line. The test then checks the tab titles of the tester window it opened.
 * After each test, every PanelEditorTester window is disposed. assertTabs looks only at
 * displayable testers, because windows disposed after an earlier test can still appear in
 * Window.getWindows().
 */
package com.ixnebex.examples;

import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PanelEditorTester makes a tab of each editor panel class it is given, by name or in an @file,
 * and skips a name that is no such class.
 */
public class PanelEditorTesterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This is a minimal panel whose tab title comes from getTabname and whose fill and save do
	 * nothing. As a public static nested class it is named by its binary name, such as
	 * ...PanelEditorTesterTest$FirstPanel.
	 */
	public static class FirstPanel extends AbstractEditorPanel
	{
		public String getTabname() { return "First"; }
		public void fillPanel(NamedType obj) { }
		public boolean savePanel(NamedType obj) { return true; }
	}

	/**
	 * SecondPanel differs from FirstPanel only in its tab title.
	 */
	public static class SecondPanel extends FirstPanel
	{
		public String getTabname() { return "Second"; }
	}

	@After
	public void closeTesters() throws Exception
	{
		// dispose, not setVisible(false): hiding the tester would end the JVM
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof PanelEditorTester)
					w.dispose();
		});
	}

	@Test
	public void eachPanelClassBecomesATab() throws Exception
	{
		// The name "no.such.Panel" sits between the two real classes, and only two tabs are
		// expected, in the order given, so the bad name adds no tab.
		PanelEditorTester.main(new String[] {FirstPanel.class.getName(), "no.such.Panel", SecondPanel.class.getName()});
		assertTabs("First", "Second");
	}

	@Test
	public void panelClassesFromAFile() throws Exception
	{
		File list = tmp.newFile("panels.txt");
		// Files.write puts one class name on each line, in the reverse of the other test's order,
		// so the expected tab order shows that the file's line order is kept.
		Files.write(list.toPath(), Arrays.asList(SecondPanel.class.getName(), FirstPanel.class.getName()));
		PanelEditorTester.main(new String[] {"@" + list.getPath()});
		assertTabs("Second", "First");
	}

	private void assertTabs(String... titles) throws Exception
	{
		JTabbedPane[] tabs = new JTabbedPane[1];
		SwingUtilities.invokeAndWait(() -> {
			// If more than one displayable tester is open, the last one found wins; if none is
			// open, tabs[0] stays null and assertNotNull fails.
			for (Window w : Window.getWindows())
				if (w instanceof PanelEditorTester && w.isDisplayable())
					tabs[0] = find((PanelEditorTester) w, JTabbedPane.class);
		});
		assertNotNull(tabs[0]);
		assertEquals(titles.length, tabs[0].getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], tabs[0].getTitleAt(i));
	}
}
