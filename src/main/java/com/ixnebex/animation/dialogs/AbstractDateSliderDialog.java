/*
 * A non-modal date slider dialog that turns slider moves into date notifications for its
 * DateProgressListeners, and runs an AnimationThread to play them. Adding or removing a listener
 * that is a DatesHolder rebuilds the slider's range and time step from every holder, with
 * _notifySuppressed set so that listeners hear nothing while the slider is rebuilt. Slider changes
 * arrive through stateChanged and are handled on the event thread. Listeners are told only once
 * the slider stops adjusting. Play, pause and stop act on the button panel and on a single current
 * animation thread, which each play replaces and which stop or hiding the dialog discards.
 */
package com.ixnebex.animation.dialogs;

import com.ixnebex.animation.AnimationThread;
import com.ixnebex.animation.dates.DateProgressListener;
import com.ixnebex.animation.dates.DatesHolder;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.PreferencesDelayStepSizeDialog;
import com.ixnebex.ui.VCRButtonPanel;

import hec.heclib.util.HecTime;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import rma.swing.RmaInsets;

/**
 * The date slider player: a non-modal date slider with play controls (VCRButtonPanel) and a
 * Configure menu for the delays. Its range covers the dates of the listeners that are
 * DatesHolders; each time the slider comes to rest on a date, every DateProgressListener is
 * told the date and the slider position. Play runs an AnimationThread.
 */
public abstract class AbstractDateSliderDialog extends DateSliderSelector
	implements SliderDialog, ChangeListener
{
	/**
	 * Boolean.getBoolean gives false when the DATE_SLIDER_DEBUG property is absent or is not
	 * "true".
	 */
	boolean _debug = Boolean.getBoolean("DATE_SLIDER_DEBUG");

	private EventListenerList _listenerList = new EventListenerList();

	private VCRButtonPanel _buttonPanel;

	private AnimationThread _animationThread;

	/**
	 * Set while the slider is rebuilt; processSliderChange returns at once while it is true, so
	 * the slider's in-between changes reach no listener.
	 */
	private boolean _notifySuppressed;

	/**
	 * @param listeners the DateProgressListeners to tell of each date
	 */
	public AbstractDateSliderDialog(Frame parent, List listeners, String title)
	{
		super(parent);
		setModal(false);
		setTitle(title);
		// Each element is cast to DateProgressListener, so any other type throws
		// ClassCastException; each holder widens the range as it is added.
		for (int i = 0; i < listeners.size(); i++)
		{
			addDateProgressListener((DateProgressListener) listeners.get(i));
		}
		// _buttonPanel must already have been built by buildControls, or this line throws
		// NullPointerException.
		_buttonPanel.setPlayDelay(getStoredPlayDelay());
	}

	protected void buildControls()
	{
		super.buildControls();
		_buttonPanel = new VCRButtonPanel(this);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 2;
		gc.weightx = 1.0d;
		gc.gridwidth = 3;
		gc.anchor = GridBagConstraints.CENTER;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = RmaInsets.INSETS5505;
		getContentPane().add(_buttonPanel, gc);

		JMenuBar jmb = new JMenuBar();
		JMenu configMenu = BrowserI18n.getI18n("DateSliderDialog.ConfigureMenu").createMenu();
		jmb.add(configMenu);
		JMenuItem jmiDelays = BrowserI18n.getI18n("DateSliderDialog.DelaysMenu").createMenuItem();
		configMenu.add(jmiDelays);
		jmiDelays.addActionListener(new DelaysDialogActionListener(this));
		setJMenuBar(jmb);
	}

	protected void addListeners()
	{
		super.addListeners();
		getSlider().addChangeListener(this);
		addWindowListener(new DateDialogWindowListener(this));
	}

	/**
	 * The play delay to start with; subclasses give a stored one.
	 */
	public int getStoredPlayDelay()
	{
		return getPlayDelay();
	}

	// ------------------------------------------------------------ listeners

	public void addDateProgressListener(DateProgressListener l)
	{
		if (l == null)
		{
			return;
		}
		// Removing before adding keeps a listener from being registered twice; adding it again
		// moves it to the end of the notification order.
		_listenerList.remove(DateProgressListener.class, l);
		_listenerList.add(DateProgressListener.class, l);
		if (l instanceof DatesHolder)
		{
			updateDates();
		}
	}

	public void removeDateProgressListener(DateProgressListener l)
	{
		_listenerList.remove(DateProgressListener.class, l);
		if (l instanceof DatesHolder)
		{
			updateDates();
		}
	}

	public DateProgressListener[] getDateProgressListeners()
	{
		return _listenerList.getListeners(DateProgressListener.class);
	}

	/**
	 * Sets the range to the earliest start and latest end date of the DatesHolders, and the time
	 * step to the smallest one, keeping the current date when it is still in the range.
	 */
	protected void updateDates()
	{
		HecTime start = null;
		HecTime end = null;
		// Starting at Integer.MAX_VALUE lets any holder's smaller increment replace it. The
		// multiplier comes from the same holder: increments 60 (multiplier 2) and 15 (multiplier
		// 1) give 15 with multiplier 1.
		int increment = Integer.MAX_VALUE;
		int multiplier = 1;
		DateProgressListener[] ar = getDateProgressListeners();
		for (int i = 0; i < ar.length; i++)
		{
			if (!(ar[i] instanceof DatesHolder))
			{
				continue;
			}
			DatesHolder dh = (DatesHolder) ar[i];
			HecTime s = dh.getStartDate();
			HecTime e = dh.getEndDate();
			if (s != null && s.isDefined() && (start == null || s.lessThan(start)))
			{
				start = new HecTime(s);
			}
			if (e != null && e.isDefined() && (end == null || e.greaterThan(end)))
			{
				end = new HecTime(e);
			}
			if (dh.getTimeIncrement() < increment)
			{
				increment = dh.getTimeIncrement();
				multiplier = dh.getIncrementMultiplier();
			}
		}
		// When no holder gives a defined start and end, the range stays unchanged.
		if (start == null || end == null)
		{
			return;
		}
		HecTime current = getCurrentDate();
		// A current date that is undefined or outside the new range falls back to the new start.
		if (!current.isDefined() || current.lessThan(start) || current.greaterThan(end))
		{
			current = start;
		}
		_notifySuppressed = true;
		try
		{
			setStartDate(start);
			setEndDate(end);
			setCurrentDate(current);
			// Math.max turns a multiplier of 0 or less into 1. The superclass method is called
			// directly because the flag is already set here.
			super.setTimeIncrement(increment, Math.max(1, multiplier));
			fillForm();
			updateCurrentLabelAction();
		}
		finally
		{
			_notifySuppressed = false;
		}
	}

	/**
	 * Sets the time step without telling the listeners.
	 */
	public void setTimeIncrement(int increment, int incrementMultiplier)
	{
		// The previous value is restored rather than cleared, so a call made while updateDates
		// runs leaves suppression on until updateDates ends.
		boolean old = _notifySuppressed;
		_notifySuppressed = true;
		try
		{
			super.setTimeIncrement(increment, incrementMultiplier);
			fillForm();
			updateCurrentLabelAction();
		}
		finally
		{
			_notifySuppressed = old;
		}
	}

	/**
	 * This and isNotifySuppressed give other classes of this package static access to private
	 * state.
	 */
	static EventListenerList getListenerList(AbstractDateSliderDialog dialog)
	{
		return dialog._listenerList;
	}

	static boolean isNotifySuppressed(AbstractDateSliderDialog dialog)
	{
		return dialog._notifySuppressed;
	}

	/**
	 * Tells the listeners the current date and slider position.
	 */
	public void notifyListeners()
	{
		new NotifyListenersRunner(this).run();
	}

	protected void notifyListenersDialogClosed()
	{
		DateProgressListener[] ar = getDateProgressListeners();
		// Listeners hear of the close in the reverse order of registration.
		for (int i = ar.length - 1; i >= 0; i--)
		{
			ar[i].selectorWindowClosed();
		}
	}

	public void stateChanged(ChangeEvent e)
	{
		// Off the event thread the change is queued with invokeLater, so the slider and the
		// listeners are only touched on the event thread.
		if (EventQueue.isDispatchThread())
		{
			processSliderChange(this, e, true);
		}
		else
		{
			EventQueue.invokeLater(new SliderChangeRunner(this, e));
		}
	}

	/**
	 * While the slider is dragged only the label follows; the listeners hear the date where it
	 * comes to rest.
	 */
	static void processSliderChange(AbstractDateSliderDialog dialog, ChangeEvent e, boolean changed)
	{
		if (!changed || dialog._notifySuppressed)
		{
			return;
		}
		if (dialog.getSlider().getValueIsAdjusting())
		{
			dialog.updateCurrentLabelAction();
			return;
		}
		// The forward control is disabled once the position reaches the maximum, for example
		// position 100 when the maximum is 100.
		dialog._buttonPanel.setCanGoForward(dialog.getCurrentPosition() < dialog.getMaxValue());
		dialog.notifyListeners();
	}

	// ------------------------------------------------------------ play

	protected void displayDelaysDialogAction()
	{
		PreferencesDelayStepSizeDialog sd = new PreferencesDelayStepSizeDialog(this);
		// When the dialog is cancelled, the delay and the step size stay as they were.
		if (sd.isCanceled())
		{
			return;
		}
		_buttonPanel.setPlayDelay(sd.getPlayDelay());
		_buttonPanel.setFfStepSize(sd.getFastForwardStepSize());
	}

	public void play(int pos)
	{
		// Stopping the old thread first leaves at most one thread moving the slider.
		stopAnimationThread();
		_animationThread = new AnimationThread(this);
		if (_buttonPanel.isPaused())
		{
			_animationThread.setPaused(true);
		}
		_animationThread.setPriority(Thread.NORM_PRIORITY - 1);
		// The position is set before start, so the thread's first frame (showFrame(-1)) notifies
		// the listeners at pos.
		setCurrentPosition(pos);
		_animationThread.start();
	}

	public void setPaused(boolean value)
	{
		// A thread that has finished or was never started is left alone.
		if (_animationThread != null && _animationThread.isAlive())
		{
			_animationThread.setPaused(value);
		}
	}

	public void stopPlay()
	{
		_buttonPanel.stopPlay();
		stopAnimationThread();
	}

	private void stopAnimationThread()
	{
		if (_animationThread != null)
		{
			_animationThread.stopPlay();
		}
		// Cleared even when no thread ran, so later setPaused calls find none.
		_animationThread = null;
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Hiding the dialog also stops play, so no thread keeps moving a hidden slider.
		if (!visible)
		{
			stopPlay();
		}
	}

	// ------------------------------------------------------------ SliderDialog

	public int getPlayDelay()
	{
		return _buttonPanel.getPlayDelay();
	}

	public int getFastForwardDelay()
	{
		return _buttonPanel.getFfDelay();
	}

	public int getFastForwardStepSize()
	{
		return _buttonPanel.getFfStepSize();
	}

	public int getDelay()
	{
		return _buttonPanel.getDelay();
	}

	public int getStepSize()
	{
		return _buttonPanel.getStepSize();
	}

	public int getCurrentPosition()
	{
		// The slider's value and maximum are the positions that PlayerThread compares when it
		// decides whether to step on or stop.
		return getSlider().getValue();
	}

	public int getMaxValue()
	{
		return getSlider().getMaximum();
	}

	public void setCurrentPosition(int position)
	{
		// The move goes through the button panel rather than setting the slider directly.
		_buttonPanel.setCurrentPosition(position);
	}
}
