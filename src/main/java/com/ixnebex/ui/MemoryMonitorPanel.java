package com.ixnebex.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaJIntegerField;

/**
 * Live memory figures of the Java heap: the memory in use, free and allocated, a bar of the part
 * in use and a graph of its history. A click on the figures stops or restarts the sampling. The
 * field sets the time between samples in milliseconds; the button collects garbage.
 */
public class MemoryMonitorPanel extends JPanel
{
	Surface surf;
	RmaJIntegerField tf;

	public MemoryMonitorPanel()
	{
		super(new BorderLayout());
		surf = new Surface();
		add(surf, BorderLayout.CENTER);
		surf.addMouseListener(new MemoryMonitorClickListener(surf, this));

		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		controls.add(new JLabel("ms:"));
		// The field starts at the default sleep time, 1000 ms.
		tf = new RmaJIntegerField((int) surf.sleepAmount, 4);
		tf.setToolTipText("Time between samples, in milliseconds");
		tf.addFocusListener(new MemoryMonitorFocusListener(this));
		controls.add(tf);
		JButton gcButton = new JButton("GC");
		gcButton.setToolTipText("Collect garbage");
		gcButton.addActionListener(new MemoryMonitorGcListener(this));
		controls.add(gcButton);
		add(controls, BorderLayout.SOUTH);
	}

	/**
	 * Draws the figures, sampled by its own thread while it runs.
	 */
	static class Surface extends JPanel implements Runnable
	{
		/** The shortest time between samples, so that a 0 typed in the field doesn't spin. */
		private static final long MIN_SLEEP = 50;

		Thread thread;
		long sleepAmount = 1000;
		/** The memory in use at each sample, oldest first; _count of them are set. */
		private long[] _history = new long[0];
		private int _count;
		private long _total;
		private long _free;

		Surface()
		{
			setBackground(Color.BLACK);
			setPreferredSize(new Dimension(180, 140));
			// Takes a first sample so the figures show before the thread starts. With no width
			// yet, the history holds a single sample.
			sample();
		}

		public void start()
		{
			// Calling start while the thread is running does nothing.
			if (thread != null)
			{
				return;
			}
			thread = new Thread(this, "MemoryMonitor");
			// As a daemon thread, it doesn't keep the JVM alive.
			thread.setDaemon(true);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}

		public synchronized void stop()
		{
			// Clearing the thread ends the run loop. notifyAll wakes the wait at once rather than
			// after a full sleep.
			thread = null;
			notifyAll();
			repaint();
		}

		@Override
		public void run()
		{
			Thread me = Thread.currentThread();
			// After a stop followed by a start, the old thread sees a new thread here and exits.
			while (thread == me)
			{
				sample();
				repaint();
				try
				{
					synchronized (this)
					{
						// Checked under the lock, so a stop that comes between the loop test and
						// the wait can't leave the thread asleep for a full period.
						if (thread == me)
						{
							wait(Math.max(sleepAmount, MIN_SLEEP));
						}
					}
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
		}

		/**
		 * Synchronized with painting, so a paint never sees the history part-way through a resize
		 * or shift.
		 */
		private synchronized void sample()
		{
			Runtime rt = Runtime.getRuntime();
			_total = rt.totalMemory();
			_free = rt.freeMemory();
			// The history holds one sample per pixel of width.
			int width = Math.max(getWidth(), 1);
			if (_history.length != width)
			{
				long[] history = new long[width];
				// On a resize the newest samples are kept: 300 samples at width 180 keep the last
				// 180.
				int keep = Math.min(_count, width);
				System.arraycopy(_history, _count - keep, history, 0, keep);
				_history = history;
				_count = keep;
			}
			// When the history is full the oldest sample is dropped and the rest shift left by
			// one.
			if (_count == _history.length)
			{
				System.arraycopy(_history, 1, _history, 0, _count - 1);
				_count--;
			}
			_history[_count++] = _total - _free;
		}

		@Override
		protected synchronized void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g;
			int w = getWidth();
			int h = getHeight();
			FontMetrics fm = g2.getFontMetrics();
			int lineHeight = fm.getAscent() + fm.getDescent();
			long used = _total - _free;

			g2.setColor(Color.GREEN);
			g2.drawString(toKb(_total) + " allocated", 4, fm.getAscent() + 2);
			g2.drawString(toKb(used) + " used", 4, 2 + lineHeight + fm.getAscent());
			g2.drawString(toKb(_free) + " free", 4, h - fm.getDescent() - 2);
			if (thread == null)
			{
				g2.setColor(Color.YELLOW);
				String stopped = "stopped";
				g2.drawString(stopped, w - fm.stringWidth(stopped) - 4, fm.getAscent() + 2);
			}

			// The bar of the allocated memory, with the part in use filled.
			int top = 2 * lineHeight + 6;
			int bottom = h - lineHeight - 6;
			int graphHeight = bottom - top;
			if (graphHeight <= 0 || _total <= 0)
			{
				return;
			}
			int barWidth = 20;
			// Computed in long before dividing. A 100 px bar with 300 of 1000 in use fills 30 px.
			int usedHeight = (int) (graphHeight * used / _total);
			g2.setColor(new Color(0, 100, 0));
			// The dark part above the green one is the allocated memory not in use.
			g2.fillRect(4, top, barWidth, graphHeight - usedHeight);
			g2.setColor(Color.GREEN);
			g2.fillRect(4, bottom - usedHeight, barWidth, usedHeight);

			// The history of the memory in use, against the allocated memory now.
			int left = barWidth + 10;
			int graphWidth = w - left - 4;
			if (graphWidth <= 0)
			{
				return;
			}
			g2.setColor(new Color(46, 139, 87));
			g2.drawRect(left, top, graphWidth, graphHeight);
			g2.setColor(Color.YELLOW);
			// The newest sample sits at the right edge, and older ones run leftward for as many as
			// fit.
			int n = Math.min(_count, graphWidth);
			int prevX = -1;
			int prevY = -1;
			for (int i = 0; i < n; i++)
			{
				long value = _history[_count - n + i];
				int x = left + graphWidth - n + i;
				// The value is capped at the allocated memory now, so samples taken before the
				// heap shrank stay inside the box.
				int y = bottom - (int) (graphHeight * Math.min(value, _total) / _total);
				if (prevX >= 0)
				{
					g2.drawLine(prevX, prevY, x, y);
				}
				prevX = x;
				prevY = y;
			}
		}

		private static String toKb(long bytes)
		{
			// Integer division truncates: 1536 bytes shows as "1K".
			return (bytes / 1024) + "K";
		}
	}
}
