/*
 * The date player is made with this object, and the value slider is made on first use; both are
 * reused on later calls. The one legend glyph hears the slider's values and is put on whichever
 * map is active when the display properties are asked for. The dates and step last accepted in the
 * date dialog are kept in fields and offered again the next time. Before each new run, the player
 * drops the updaters of the last run and gets one per map window open at that moment.
 */
package com.ixnebex.client;

import com.ixnebex.animation.AnimationFrameWriter;
import com.ixnebex.animation.action.AbstractDateSliderDialogAction;
import com.ixnebex.animation.dates.DateProgressListener;
import com.ixnebex.animation.dates.DatesHolder;
import com.ixnebex.animation.dialogs.AbstractDateSliderDialog;
import com.ixnebex.animation.map.ValueLegendGlyph;
import com.ixnebex.editors.StoredDelayDateSliderDialog;
import com.ixnebex.event.ValueProgressListener;
import com.ixnebex.map.MapPanelAnimationUpdater;
import com.ixnebex.model.ValuesHolder;

import hec.heclib.util.HecTime;
import hec.map.MapPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The frame actions of the animation tools, found by the menu XML by their method names:
 * animateMapsAction plays the open map windows over a chosen date range, valueSliderAction opens
 * the value slider, mapDisplayPropertiesAction the display properties of the value legend, a
 * layer it puts on the active map that shows the value slider's value.
 */
public class MapAnimationActions
{
	/** the steps offered: HecTime increment, multiplier, and the text shown */
	private static final int[][] STEPS = { { HecTime.HOUR_INCREMENT, 1 }, { HecTime.HOUR_INCREMENT, 6 },
			{ HecTime.DAY_INCREMENT, 1 } };
	/**
	 * Row i of STEPS and entry i of STEP_NAMES belong together, so _step indexes both; the default
	 * 1 means 6 hours.
	 */
	private static final String[] STEP_NAMES = { "1 Hour", "6 Hours", "1 Day" };

	private final MapAnimationAction _animationAction = new MapAnimationAction();
	private final List<MapPanelAnimationUpdater> _updaters = new ArrayList<MapPanelAnimationUpdater>();
	private ValueSliderDialogAction _valueSliderAction;
	private ValueLegendGlyph _legend;
	private final MapDisplayPropertiesAction _displayPropertiesAction = new MapDisplayPropertiesAction(ValueLegendGlyph.class);
	/**
	 * These hold the last accepted entries and prefill the date dialog; they change only after the
	 * dates pass the check.
	 */
	private String _start = "01Jan2000 0100";
	private String _end = "03Jan2000 0100";
	private int _step = 1;

	public MapAnimationActions()
	{
		// Each action needs a project; only the value slider may run without a map window.
		add("animateMapsAction", true);
		add("valueSliderAction", false);
		add("mapDisplayPropertiesAction", true);
		_animationAction.putValue(Action.SHORT_DESCRIPTION,
			BrowserI18n.getI18n("BrowserFrame.animateMapsAction").getText());
	}

	private void add(String methodName, boolean needsMapWindow)
	{
		BrowserAction a = new BrowserAction(BrowserI18n.getI18n("BrowserFrame." + methodName), this, methodName);
		a.setNeedsProject(true);
		a.setNeedsMapWindow(needsMapWindow);
	}

	/**
	 * Asks for the date range and step, then opens the player over the open map windows.
	 */
	public void animateMapsAction()
	{
		// While the player is open, no dates are asked and its listeners are left as they are; the
		// call below just runs it again.
		if (!_animationAction.isOpen())
		{
			DateRange range = askDateRange();
			if (range == null)
			{
				return;
			}
			// The updaters of the previous run are removed first, or windows from that run would
			// go on hearing the dates.
			for (MapPanelAnimationUpdater u : _updaters)
			{
				_animationAction.removeDateProgressListener(u);
			}
			_updaters.clear();
			List maps = Browser.getBrowserFrame().getMapSchematicList();
			for (int i = 0; i < maps.size(); i++)
			{
				MapPanelAnimationUpdater u = new MapPanelAnimationUpdater();
				// The range listens to each updater, so the status bar shows the date as the
				// animation steps.
				u.addDateProgressListener(range);
				u.setUpdateObject(maps.get(i));
				_updaters.add(u);
				_animationAction.addDateProgressListener(u);
			}
		}
		_animationAction.actionPerformed(null);
	}

	private DateRange askDateRange()
	{
		BrowserFrame frame = Browser.getBrowserFrame();
		JTextField startFld = new JTextField(_start, 14);
		JTextField endFld = new JTextField(_end, 14);
		JComboBox stepBox = new JComboBox(STEP_NAMES);
		stepBox.setSelectedIndex(_step);
		JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
		panel.add(new JLabel("Start (ddMMMyyyy hhmm)"));
		panel.add(startFld);
		panel.add(new JLabel("End"));
		panel.add(endFld);
		panel.add(new JLabel("Step"));
		panel.add(stepBox);
		// The same panel is shown again after an error, so the user's text stays for correcting.
		while (true)
		{
			int answer = JOptionPane.showConfirmDialog(frame, panel, "Animation Dates", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
			if (answer != JOptionPane.OK_OPTION)
			{
				return null;
			}
			HecTime start = new HecTime(startFld.getText().trim());
			HecTime end = new HecTime(endFld.getText().trim());
			// An equal start and end are rejected too: 01Jan2000 0100 to 01Jan2000 0100 fails
			// lessThan, shows the error and loops.
			if (!start.isDefined() || !end.isDefined() || !start.lessThan(end))
			{
				JOptionPane.showMessageDialog(frame, "Enter a start date before the end date, e.g. 01Jan2000 0100.",
					"Animation Dates", JOptionPane.ERROR_MESSAGE);
				continue;
			}
			_start = startFld.getText().trim();
			_end = endFld.getText().trim();
			_step = stepBox.getSelectedIndex();
			// For example, choosing "1 Day" gives index 2, so the range steps by DAY_INCREMENT
			// times 1.
			return new DateRange(start, end, STEPS[_step][0], STEPS[_step][1]);
		}
	}

	public void valueSliderAction()
	{
		// The slider is built once, with the legend as a listener, so later calls only show it
		// again.
		if (_valueSliderAction == null)
		{
			_valueSliderAction = new ValueSliderDialogAction(new ValueMessages());
			_valueSliderAction.addValueProgressListener(getLegend());
			_valueSliderAction.putValue(Action.SHORT_DESCRIPTION,
				BrowserI18n.getI18n("BrowserFrame.valueSliderAction").getText());
		}
		_valueSliderAction.actionPerformed(null);
	}

	public void mapDisplayPropertiesAction()
	{
		MapSchematic map = Browser.getBrowserFrame().getActiveMapWindow();
		if (map == null)
		{
			return;
		}
		MapPanel panel = map.getMapPanel();
		// Calling getLegend here makes sure _legend is set before the lines below use the field
		// directly.
		if (!panel.glyphList().contains(getLegend()))
		{
			List glyphs = panel.glyphList();
			glyphs.add(_legend);
			_legend.setMapPanel(panel);
			panel.setGlyphList(glyphs);
			panel.paintMap();
		}
		// The properties dialog opens each time, even when the legend was already on this map.
		_displayPropertiesAction.actionPerformed(null);
	}

	private ValueLegendGlyph getLegend()
	{
		if (_legend == null)
		{
			_legend = new ValueLegendGlyph();
		}
		return _legend;
	}

	/**
	 * The player over the open map windows; the frames go where the Animation options page says.
	 */
	static class MapAnimationAction extends AbstractDateSliderDialogAction
	{
		boolean isOpen()
		{
			// The player counts as open only while its dialog exists and is shown.
			return _chooser != null && _chooser.isVisible();
		}

		protected AbstractDateSliderDialog createDateSliderDialog(List listeners, String description)
		{
			return new StoredDelayDateSliderDialog(Browser.getBrowserFrame(), listeners, description);
		}

		protected List<MapSchematic> getMapSchematicList()
		{
			return Browser.getBrowserFrame().getMapSchematicList();
		}

		protected AnimationFrameWriter createAnimateFrameToJpeg(List<Component> comps)
		{
			return new AnimationPreferencesPanel(comps);
		}

		protected void setDialogSizeAndLocation()
		{
			// The dialog is packed to its preferred size, then centred over the browser frame.
			_chooser.pack();
			_chooser.setLocationRelativeTo(Browser.getBrowserFrame());
		}
	}

	/**
	 * The chosen date range and step.
	 */
	static class DateRange implements DateProgressListener, DatesHolder
	{
		private final HecTime _startDate;
		private final HecTime _endDate;
		private final int _increment;
		private final int _multiplier;

		DateRange(HecTime start, HecTime end, int increment, int multiplier)
		{
			_startDate = start;
			_endDate = end;
			_increment = increment;
			_multiplier = multiplier;
		}

		public HecTime getStartDate()
		{
			return _startDate;
		}

		public HecTime getEndDate()
		{
			return _endDate;
		}

		public int getTimeIncrement()
		{
			return _increment;
		}

		public int getIncrementMultiplier()
		{
			return _multiplier;
		}

		public void dateChanged(HecTime date, int position)
		{
			Browser.getBrowserFrame().showStatusMessage(date.dateAndTime(4));
		}

		/**
		 * Closing the selector needs nothing from the range.
		 */
		public void selectorWindowClosed()
		{
		}
	}

	/**
	 * Writes each value the value slider comes to into the messages, over 0 to 100.
	 */
	static class ValueMessages implements ValueProgressListener, ValuesHolder
	{
		public int getStartValue()
		{
			// The slider's range is fixed at 0 to 100.
			return 0;
		}

		public int getEndValue()
		{
			return 100;
		}

		public void valueChanged(int value, int position)
		{
			Browser.getBrowserFrame().addMessage("Value slider: " + value);
		}

		public void selectorWindowClosed()
		{
		}
	}
}
