/*
 * Before each test, starts a LocalDataServer on a free port over a small CSV of readings. It
 * points DataRetrieval at the server through the dataRetrieval.host system property and saves the
 * user preferences the query overwrites. query() sets those preferences, builds the frame, runs
 * retrieve on the event thread, and returns the owned window that is showing afterward. After each
 * test the windows are disposed, the server is stopped, and each saved preference is put back, or
 * removed if it had none.
 */
package com.ixnebex.util;

import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import dataservice.LocalDataServer;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rma.swing.RmaJTable;

/**
 * DataRetrieval against the local replacement of the data service: the answer fills the data
 * table, and an unknown station brings the error dialog.
 */
public class DataRetrievalTest
{
	/**
	 * These are the preference keys query() overwrites, saved before each test and restored after
	 * it.
	 */
	private static final String[] KEYS = {"StationId", "SensorNumber", "DurationCode", "StartDate", "EndDate"};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	/**
	 * User preferences outlast the JVM, which is why they are saved and restored.
	 */
	private Preferences prefs = Preferences.userNodeForPackage(DataRetrieval.class);
	private String[] saved = new String[KEYS.length];
	private DataRetrieval frame;

	@Before
	public void startServer() throws Exception
	{
		File data = tmp.newFile("readings.csv");
		// Station MSD, sensor 5, has two readings on 1 June 2004 inside the queried range and one
		// on 10 June outside it; the sensor 6 reading is excluded by its sensor, leaving exactly
		// two rows.
		Files.write(data.toPath(), Arrays.asList("# station,sensor,duration,day,time,value",
				"MSD,5,H,20040601,0000,2.31", "MSD,5,H,20040601,0100,2.35", "MSD,5,H,20040610,0000,9.99",
				"MSD,6,H,20040601,0000,7.00"));
		// Port 0 lets the system choose a free port, and getAddress().getPort() reads which one.
		server = LocalDataServer.start(0, data.getPath());
		System.setProperty("dataRetrieval.host", "http://localhost:" + server.getAddress().getPort() + "/cgi-progs");
		for (int i = 0; i < KEYS.length; i++)
			saved[i] = prefs.get(KEYS[i], null);
	}

	@After
	public void stopServer() throws Exception
	{
		// Disposes the frame and any window it owns, such as the table and the error dialog.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof DataRetrieval || w.getOwner() instanceof DataRetrieval)
					w.dispose();
		});
		server.stop(0);
		System.clearProperty("dataRetrieval.host");
		for (int i = 0; i < KEYS.length; i++)
			if (saved[i] == null)
				prefs.remove(KEYS[i]);
			else
				prefs.put(KEYS[i], saved[i]);
	}

	private Window query(String station) throws Exception
	{
		// The lower-case "msd" still matches, because the server compares station names ignoring
		// case.
		prefs.put("StationId", station);
		prefs.putInt("SensorNumber", 5);
		prefs.put("DurationCode", "H");
		prefs.put("StartDate", "01Jun2004");
		// The range 01Jun2004 to 08Jun2004 keeps both 1 June readings and drops the 10 June one.
		prefs.put("EndDate", "08Jun2004");
		Window[] shown = new Window[1];
		SwingUtilities.invokeAndWait(() -> {
			frame = new DataRetrieval();
			frame.retrieve();
			// Only windows showing when retrieve returns are found, so the result window is
			// expected to open within that call.
			for (Window w : frame.getOwnedWindows())
				if (w.isShowing())
					shown[0] = w;
		});
		assertNotNull("no window after the query", shown[0]);
		return shown[0];
	}

	@Test
	public void answerFillsTheDataTable() throws Exception
	{
		Window w = query("msd");
		assertTrue(w instanceof DataRetrieval.DataTable);
		RmaJTable table = find(w, RmaJTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals("20040601", table.getValueAt(0, 0));
		assertEquals("0100", table.getValueAt(1, 1));
		// Row 1 is the second 1 June reading, at 0100 with value 2.35.
		assertEquals("2.35", table.getValueAt(1, 2));
	}

	@Test
	public void unknownStationGivesTheErrorDialog() throws Exception
	{
		Window w = query("nosuch");
		assertTrue(w instanceof DataRetrieval.ErrorDialog);
		JEditorPane page = find(w, JEditorPane.class);
		// the pane may load the page in the background
		for (int i = 0; i < 50 && !page.getText().contains("Unknown station"); i++)
			Thread.sleep(100);
		// The server's error page names the station as "Unknown station "nosuch"."
		assertTrue(page.getText().contains("Unknown station"));
	}
}
