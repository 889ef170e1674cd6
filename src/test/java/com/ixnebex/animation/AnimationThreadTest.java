/*
 * Both tests drive the animation classes without a user. The first builds a date slider dialog
 * whose two listeners are a recording DatesHolder and a frame writer over a bare panel. It plays
 * the dialog, polls until all dates have arrived, and then checks the dates, the positions and the
 * JPEG files written to a temporary directory, with the writer's settings taken from a throwaway
 * preferences node. The second checks how a composite of listeners merges their date ranges.
 * tearDown disposes the dialog and removes the node after each test.
 */
package com.ixnebex.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.animation.dates.DateProgressListener;
import com.ixnebex.animation.dates.DatesHolder;
import com.ixnebex.animation.dialogs.AbstractDateSliderDialog;

import hec.heclib.util.HecTime;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import com.ixnebex.model.AnimatedGraphicsObject;

/**
 * Plays a date slider dialog over one day in steps of six hours: the listener must hear each
 * date once, in order, and the frame writer must write one numbered JPEG per date.
 */
public class AnimationThreadTest
{
	/**
	 * Per-run node that the frame writer reads its settings from; it is removed after each test.
	 */
	private Preferences _prefs;
	private AbstractDateSliderDialog _dialog;

	/** listens to the dates and gives the range: 01Jan2000 0100 to 02Jan2000 0100, 6 hours */
	static class Recorder implements DateProgressListener, DatesHolder
	{
		/**
		 * Synchronized because the play adds to these lists while the test thread polls their
		 * size.
		 */
		final List<String> dates = Collections.synchronizedList(new ArrayList<String>());
		final List<Integer> positions = Collections.synchronizedList(new ArrayList<Integer>());

		public void dateChanged(HecTime date, int position)
		{
			dates.add(date.dateAndTime(4));
			positions.add(position);
		}

		public void selectorWindowClosed()
		{
		}

		public HecTime getStartDate()
		{
			return new HecTime("01Jan2000 0100");
		}

		public HecTime getEndDate()
		{
			return new HecTime("02Jan2000 0100");
		}

		public int getTimeIncrement()
		{
			return HecTime.HOUR_INCREMENT;
		}

		public int getIncrementMultiplier()
		{
			// Six-hour steps over the 24 hours from start to end give five dates, at positions 0
			// to 4.
			return 6;
		}
	}

	@After
	public void tearDown() throws Exception
	{
		if (_dialog != null)
		{
			// Stops any play still running before disposing the dialog, both on the event thread.
			SwingUtilities.invokeAndWait(() -> {
				_dialog.stopPlay();
				_dialog.dispose();
			});
		}
		if (_prefs != null)
		{
			_prefs.removeNode();
		}
	}

	@Test
	public void playsEachDateAndWritesEachFrame() throws Exception
	{
		File dir = Files.createTempDirectory("frames").toFile();
		_prefs = Preferences.userRoot().node("/com/ixnebex/test/AnimationThreadTest" + System.nanoTime());
		_prefs.putBoolean("SaveFrameAsJPEG", true);
		_prefs.put("StorageDirectory", dir.getPath());
		// Five digits pad the frame numbers, giving names such as img00001.jpg; frame numbering
		// starts at 1, while positions start at 0.
		_prefs.put("MinIntegerDigits", "5");

		JPanel panel = new JPanel();
		// The panel is never shown, so its size is set by hand; the written image must match it,
		// 100 by 60.
		panel.setSize(100, 60);
		AnimationFrameWriter writer = new AnimationFrameWriter(Arrays.<Component>asList(panel))
		{
			protected Preferences getPreferencesNode(String nodeName)
			{
				return _prefs;
			}
		};
		Recorder recorder = new Recorder();
		SwingUtilities.invokeAndWait(() -> {
			_dialog = new AbstractDateSliderDialog((Frame) null, Arrays.asList(recorder, writer), "Test")
			{
			};
		});
		assertEquals(4, _dialog.getMaxValue());
		assertTrue("setting up tells no listener", recorder.dates.isEmpty());

		SwingUtilities.invokeAndWait(() -> _dialog.play(0));
		long end = System.currentTimeMillis() + 20000;
		while (recorder.dates.size() < 5 && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
		}
		// The writer follows the recorder in the listener list, so the fifth date can be recorded
		// before the fifth frame is on disk; this pause lets the write finish.
		Thread.sleep(300);

		assertEquals(Arrays.asList("01Jan2000, 01:00", "01Jan2000, 07:00", "01Jan2000, 13:00", "01Jan2000, 19:00",
			"02Jan2000, 01:00"), recorder.dates);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), recorder.positions);
		// File.list gives no set order, hence the sort.
		String[] names = dir.list();
		Arrays.sort(names);
		assertEquals(Arrays.asList("img00001.jpg", "img00002.jpg", "img00003.jpg", "img00004.jpg", "img00005.jpg"),
			Arrays.asList(names));
		BufferedImage image = ImageIO.read(new File(dir, "img00005.jpg"));
		assertNotNull(image);
		assertEquals(100, image.getWidth());
		assertEquals(60, image.getHeight());
	}

	/**
	 * A composite of listeners with different end dates runs to the latest of them.
	 */
	@Test
	public void compositeRangeEndsAtLatestChildEnd()
	{
		AnimatedGraphicsObject composite = new AnimatedGraphicsObject();
		composite.addDateProgressListener(new Recorder());
		composite.addDateProgressListener(new Recorder()
		{
			@Override
			public HecTime getEndDate()
			{
				return new HecTime("05Jan2000 0100");
			}
		});
		assertEquals(new HecTime("01Jan2000 0100").dateAndTime(4), composite.getStartDate().dateAndTime(4));
		assertEquals(new HecTime("05Jan2000 0100").dateAndTime(4), composite.getEndDate().dateAndTime(4));
	}
}
