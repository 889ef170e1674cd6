/*
 * Tests DataImporter on small comma-separated files written to a temporary folder: a
 * "row:col..row:col" range picks the lines to read, and each imported row must hold a Date and a
 * Double. One test reads a range that skips a header line, one reads files whose date and time
 * share a single field, and one gives a range that runs backwards and must be refused.
 */
package com.ixnebex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.FileManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DataImporter reads a range of a delimited text file into date and value rows.
 */
public class DataImporterTest
{
	/**
	 * The rule gives each test a new folder and deletes it afterwards, so every test can use the
	 * same file name.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importsTheRowsOfTheRange() throws Exception
	{
		// Rows 2 to 4, columns 1 to 19.
		DataImporter importer = importer("2:1..4:19", "Date,Time,Flow", "01Jan2000,0100,5.5", "01Jan2000,0200,6.25",
				"01Jan2000,0300,7", "02Jan2000,0100,8.75");
		assertTrue(importer.importData());
		List rows = importer.getData();
		assertEquals(3, rows.size());
		assertRow((List) rows.get(0), 1, 5.5);
		assertRow((List) rows.get(1), 2, 6.25);
		// The cell "7" has no decimal part but must still come back as the Double 7.0.
		assertRow((List) rows.get(2), 3, 7.0);
	}

	@Test
	public void valueRightAfterTheDateAndTimeIsTheValue() throws Exception
	{
		DataImporter importer = importer("1:1..2:19", "01Jan2000 0100,5.5", "01Jan2000 0200,6.25");
		assertTrue(importer.importData());
		List rows = importer.getData();
		assertEquals(2, rows.size());
		assertRow((List) rows.get(0), 1, 5.5);
		assertRow((List) rows.get(1), 2, 6.25);
	}

	@Test
	public void refusesABadRange() throws Exception
	{
		// The range runs from row 3 back to row 1, so the start is after the end.
		assertFalse(importer("3:1..1:19", "01Jan2000,0100,5.5").importData());
	}

	/**
	 * An importer of the range of a comma-separated file that holds the lines.
	 */
	private DataImporter importer(String range, String... lines) throws Exception
	{
		// TemporaryFolder.newFile fails if the file already exists, so each test can call this
		// helper only once.
		File file = tmp.newFile("flow.csv");
		Files.write(file.toPath(), Arrays.asList(lines));
		return new DataImporter(FileManagerImpl.getFileManager().getFile(file.getAbsolutePath()), range, ",");
	}

	private static void assertRow(List row, int hour, double value)
	{
		// The date fields are read in the default time zone, so "0100" must come back as hour 1
		// local time.
		Calendar c = Calendar.getInstance();
		c.setTime((Date) row.get(0));
		assertEquals(2000, c.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
		assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
		assertEquals(hour, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(value, ((Double) row.get(1)).doubleValue(), 1e-9);
	}
}
