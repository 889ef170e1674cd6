/*
 * Opens one project on the Swing event thread before any test runs, creating a browser first if
 * none exists. The compute tests put a ComputeProgressPanel in a visible dialog and start the
 * compute on the event thread. They wait on a completion listener, then read the panel's text,
 * status line and progress, and the log file in the project directory. The working-set test fills
 * a container node with four manager proxies, selects a wildcard set and then a name-list set, and
 * checks the node's children and the file the working-set manager writes under the project.
 */
package com.ixnebex.ui;

import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ComputeProgressPanelParent;
import com.ixnebex.editors.DataEditor;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.AbstractComputableManager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.model.WorkingSet;
import com.ixnebex.model.WorkingSetManager;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs a small computable through ComputeProgressPanel, and filters a container node by a
 * wildcard working set.
 */
public class ComputeAndWorkingSetTest
{
	private static Project project;

	@BeforeClass
	public static void openProject() throws Exception
	{
		// The browser is shared by the whole run, so one is created only when none exists yet.
		if (Browser.getBrowser() == null)
			new TestBrowser();
		File dir = Files.createTempDirectory("computeprj").toFile();
		// A fresh temp directory holds the project, so the log and the workingSets file written
		// later land where no other run writes.
		project = new Project(null, FileManagerImpl.getFileManager().getFile(new File(dir, "test.prj").getPath()));
		project.setName("test");
		// invokeAndWait makes the project current before any test starts.
		EventQueue.invokeAndWait(() -> Project.setCurrentProject(project));
	}

	// ---------------------------------------------------------------- compute

	@Test
	public void computeShowsMessagesWritesLogAndCompletes() throws Exception
	{
		// The name gives both the log file Small.log and the expected "Computing Small" line.
		SmallComputable model = new SmallComputable("Small", false);
		Parent parent = new Parent();
		ComputeProgressPanel panel = run(parent, model);

		assertTrue(panel.wasComputeSuccessful());
		String text = find(panel, ComputeTextPane.class).getText();
		assertTrue(text, text.contains("Computing Small"));
		assertTrue(text, text.contains("model 1 done"));
		assertTrue(text, text.contains("model 2 done"));
		assertTrue(text, text.contains("careful"));
		assertEquals(BrowserI18n.getI18n("Compute.Successful").getText(), ComputeProgressPanel.getStatusLine(panel).getText());
		// The overall progress ends at 2, the last setComputeProgress value of the two-model loop.
		assertEquals(2, ComputeProgressPanel.getOverallComputeProgress(panel).getValue());
		assertEquals("close", parent.button.getActionCommand());
		assertEquals(BrowserI18n.getI18n("ComputeProgressDialog.Title").format(model), parent.getTitle());

		List<String> log = Files.readAllLines(new File(project.getProjectDirectory(), "Small.log").toPath());
		assertTrue(log.toString(), log.contains("model 1 done"));
		// A log message is expected in the file but not in the pane, and the next check confirms
		// it is absent from the pane.
		assertTrue(log.toString(), log.contains("only in the log"));
		assertFalse(text, text.contains("only in the log"));
	}

	@Test
	public void failedComputeShowsItsErrorAndReportsFailure() throws Exception
	{
		SmallComputable model = new SmallComputable("Failing", true);
		ComputeProgressPanel panel = run(new Parent(), model);

		assertFalse(panel.wasComputeSuccessful());
		// The failing run stops at model 2, so its error is the last message.
		assertTrue(find(panel, ComputeTextPane.class).getText().contains("no data for model 2"));
		assertEquals(BrowserI18n.getI18n("Compute.Failed").getText(), ComputeProgressPanel.getStatusLine(panel).getText());
	}

	private static ComputeProgressPanel run(Parent parent, SmallComputable model) throws Exception
	{
		// One-element arrays let the lambdas hand back values, because lambdas can only capture
		// effectively final locals.
		final ComputeProgressPanel[] panel = new ComputeProgressPanel[1];
		final CountDownLatch done = new CountDownLatch(1);
		final boolean[] result = new boolean[1];
		EventQueue.invokeAndWait(() -> {
			panel[0] = new ComputeProgressPanel(parent, model);
			parent.add(panel[0]);
			parent.pack();
			// The window must be showing before the compute starts, because messages show only in
			// a shown window.
			parent.setVisible(true);
			// The listener is added before compute() is called, so the completion can't be missed.
			panel[0].addComputeCompleteListener(success -> {
				result[0] = success;
				done.countDown();
			});
			panel[0].compute();
		});
		// Completion may be reported after invokeAndWait returns, so the latch holds the test
		// until the listener runs, for at most 20 seconds.
		assertTrue("compute did not complete", done.await(20, TimeUnit.SECONDS));
		// This empty task runs after any events queued during completion, so the pane and status
		// updates are applied before the checks.
		EventQueue.invokeAndWait(() -> { });
		// The flag passed to the listener must agree with what the panel reports.
		assertEquals(panel[0].wasComputeSuccessful(), result[0]);
		EventQueue.invokeAndWait(() -> parent.dispose());
		return panel[0];
	}

	/** A computable manager of two models; the failing one stops at the second. */
	public static class SmallComputable extends AbstractComputableManager
	{
		private final boolean _fail;

		public SmallComputable()
		{
			this("x", false);
		}

		SmallComputable(String name, boolean fail)
		{
			super(name);
			_fail = fail;
		}

		@Override
		public boolean compute()
		{
			// Model 1 sets status "model 1" and progress 50, then adds "model 1 done", progress
			// 100 and compute progress 1. Model 2 either fails after progress 50 or adds
			// "careful", "model 2 done" and compute progress 2.
			for (int m = 1; m <= 2; m++)
			{
				setComputeStatusMessage("model " + m);
				setModelProgress(50);
				if (_fail && m == 2)
				{
					addComputeErrorMessage("no data for model 2");
					// Returning here skips the log message and computeComplete(true), and the
					// panel is then expected to show Compute.Failed.
					return false;
				}
				if (m == 2)
					addComputeWarningMessage("careful");
				addComputeMessage("model " + m + " done");
				setModelProgress(100);
				setComputeProgress(m);
			}
			addComputeLogMessage("only in the log");
			// computeComplete(true) is reached only when both models pass.
			computeComplete(true);
			return true;
		}

		@Override
		public boolean cancelCompute()
		{
			return false;
		}

		@Override
		public boolean isComputable()
		{
			return true;
		}

		@Override
		public int getModelCount()
		{
			// This count matches the two loop passes, and the overall progress is expected to end
			// at it.
			return 2;
		}

		@Override
		public String getLogFile()
		{
			// The name is relative, and the test finds the file in the project directory.
			return getName() + ".log";
		}

		@Override
		protected boolean loadDocument(Document doc)
		{
			return true;
		}

		@Override
		public boolean saveData(RmaFile file)
		{
			return writeXMLFile(new Document(new Element("Small")), file);
		}
	}

	/** The window of the panel, as ComputeProgressDialog is; messages show only in a shown window. */
	static class Parent extends JDialog implements ComputeProgressPanelParent
	{
		/**
		 * The panel is expected to set this button's action command to "close" after a compute.
		 */
		final JButton button = new JButton();

		public JButton getCloseCancelButton()
		{
			return button;
		}

		/**
		 * Left empty because run() disposes the dialog itself.
		 */
		public void closeDialog(boolean cancelCompute)
		{
		}
	}

	// ---------------------------------------------------------------- working sets

	@Test
	public void wildcardWorkingSetShowsOnlyMatchingManagers() throws Exception
	{
		// Maps the manager class to SmallNode, so the container can make a child node for each
		// proxy.
		ProjectNodeFactory.addObjectToNodeMapping(SmallComputable.class, SmallNode.class);
		final SmallContainer node = new SmallContainer();
		final WorkingSet[] set = new WorkingSet[1];
		EventQueue.invokeAndWait(() -> {
			// Alpha and Alpine are expected to match "Al*", and Beta and Gamma not; children keep
			// this insertion order.
			for (String name : Arrays.asList("Alpha", "Beta", "Alpine", "Gamma"))
			{
				ManagerProxy proxy = project.createManagerProxy(SmallComputable.class.getName(), name, "");
				project.addManagerProxy(proxy);
				node.addManager(proxy);
			}
			WorkingSetManager mgr = node.getWorkingSetManager();
			set[0] = new WorkingSet(mgr);
			set[0].setName("A names");
			set[0].setIsRegularExpression(true);
			set[0].setRegEx("Al*");
			mgr.addWorkingSet(set[0]);
			// Selecting the set is expected to refilter the children, to put the set in the
			// manager's recent list and to write the manager's file.
			node.setSelectedWorkingSet(set[0]);
		});

		assertEquals(Arrays.asList("Alpha", "Alpine"), children(node));
		// The node's name is expected to gain two spaces and the selected set's name in angle
		// brackets.
		assertEquals("SmallContainer  <A names>", node.toString());
		assertEquals(Arrays.asList(set[0]), node.getWorkingSetManager().getLastWorkingSets());

		// the set and the recent list are in the manager's file
		File file = new File(node.getWorkingSetManager().getFile().getPath());
		assertEquals(new File(project.getProjectDirectory(), "workingSets"), file.getParentFile());
		assertTrue(file.getPath(), file.isFile());
		// A separate manager reading the same file shows the set and the recent list were saved
		// without an explicit save call.
		WorkingSetManager read = new WorkingSetManager();
		read.setFile(FileManagerImpl.getFileManager().getFile(file.getPath()));
		assertTrue(read.readData());
		assertEquals("Al*", read.getWorkingSet("A names").getRegEx());
		assertEquals("A names", read.getLastWorkingSets().get(0).getName());

		// The cast picks the WorkingSet overload; clearing the selection is expected to bring back
		// all four managers in insertion order.
		EventQueue.invokeAndWait(() -> node.setSelectedWorkingSet((WorkingSet) null));
		assertEquals(Arrays.asList("Alpha", "Beta", "Alpine", "Gamma"), children(node));

		// a set by names
		EventQueue.invokeAndWait(() -> {
			WorkingSet byName = new WorkingSet(node.getWorkingSetManager());
			byName.setName("picked");
			// The names are given as Gamma, Beta, but the children are expected in the node's
			// order, Beta then Gamma.
			byName.setNames(Arrays.asList("Gamma", "Beta"));
			node.getWorkingSetManager().addWorkingSet(byName);
			// This overload selects a set by its name.
			node.setSelectedWorkingSet("picked");
		});
		assertEquals(Arrays.asList("Beta", "Gamma"), children(node));
	}

	private static List<String> children(SmallContainer node)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < node.getChildCount(); i++)
			names.add(node.getChildAt(i).toString());
		return names;
	}

	/** A container node of the small computables. */
	public static class SmallContainer extends WorkingSetContainerNode
	{
		public SmallContainer()
		{
			super("SmallContainer");
		}

		@Override
		public String getManagerType()
		{
			// Ties the container to proxies whose type is the SmallComputable class name, the same
			// name used to create them.
			return SmallComputable.class.getName();
		}
	}

	/** The tree node of a small computable, as an application gives its managers. */
	public static class SmallNode extends ManagerNode
	{
		public SmallNode()
		{
			super(null);
		}

		public DataEditor getEditor()
		{
			return null;
		}

		public List getContentNodes()
		{
			return null;
		}

		public boolean shouldExpandContentTree()
		{
			return false;
		}

		public javax.swing.Icon getIcon()
		{
			return null;
		}
	}

	/** The browser with the framework's own frame. */
	static class TestBrowser extends Browser
	{
		TestBrowser()
		{
			super(new String[0]);
		}

		protected BrowserFrame createFrame()
		{
			return new BrowserFrame();
		}
	}
}
