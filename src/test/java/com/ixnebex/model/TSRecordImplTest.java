/*
 * Writes six hourly flow values to a DSS file in a temporary folder. It then reads them back
 * through a TSRecordImpl taken from a TSDataSet whose run window uses half-hour steps. The record
 * has to be created, the data set initialized with the window, and the DSS file and pathname set
 * before loadTSData runs. The test expects the hourly values interpolated onto the finer steps,
 * the units carried across, and a load from a pathname with an unknown location to fail.
 */
package com.ixnebex.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.IoServices;

import hec.heclib.util.HecTime;
import hec.io.DSSIdentifier;
import hec.io.TimeSeriesContainer;
import hec.model.RunTimeWindow;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A series written through the DssFileManager is read back by a TSDataSet record onto the model's
 * time steps.
 */
public class TSRecordImplTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsAWrittenSeriesOntoTheModelSteps() throws Exception
	{
		String file = new File(tmp.getRoot(), "flow.dss").getAbsolutePath();
		// This pathname names the 01JAN2000 block, but the record is later given one with an empty
		// date part, and the test expects it to find this series anyway.
		DSSIdentifier id = new DSSIdentifier(file, "/BASIN/FPT/FLOW/01JAN2000/1HOUR/OBS/");
		id.setTimeWindow("01Jan2000 0100 01Jan2000 0600");
		id.setUnits("CFS");
		// The count of 6 matches the six times from 01:00 to 06:00, and writeTS is expected to
		// return 0 when it succeeds.
		assertEquals(0, IoServices.getDssFileManager().writeTS(id, new double[] {10, 20, 30, 40, 50, 60}, 6, true));

		TSDataSet dataSet = new TSDataSet();
		dataSet.createTSRecord("FPT", "FLOW");
		// The window runs from 01:00 to 04:00, inside the written data, so only the first four
		// hourly values bear on the result.
		RunTimeWindow window = new RunTimeWindow(new HecTime("01Jan2000 0100"), new HecTime("01Jan2000 0400"),
				new HecTime("01Jan2000 0100"));
		// Thirty-minute steps over three hours give seven times, 01:00, 01:30 and so on to 04:00,
		// and so the seven expected values.
		window.setTimeStep(30, HecTime.MINUTE_INCREMENT);
		assertTrue(dataSet.initialize(window));
		TSRecordImpl record = (TSRecordImpl) dataSet.getTSRecord("FPT", "FLOW");
		record.setDssFilename(file);
		record.setDssPathname("/BASIN/FPT/FLOW//1HOUR/OBS/");

		assertTrue(record.loadTSData());
		TimeSeriesContainer tsc = record.getTimeSeriesContainer();
		// Half-hour steps from 01:00 to 04:00, between the hourly values.
		assertArrayEquals(new double[] {10, 15, 20, 25, 30, 35, 40}, tsc.values, 1e-9);
		// Successive times differ by 30, the step in minutes.
		assertEquals(30, tsc.times[1] - tsc.times[0]);
		assertEquals("CFS", tsc.units);
		assertTrue(record.checkTSData());

		record.setDssPathname("/BASIN/XXX/FLOW//1HOUR/OBS/");
		// Only the location part differs from the pathname that loaded, and no such series was
		// written, so the load is expected to return false.
		assertFalse(record.loadTSData());
	}
}
