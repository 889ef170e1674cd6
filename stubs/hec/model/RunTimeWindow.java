// Stand-in for the outside class hec.model.RunTimeWindow (not served); holds only what the code calls.
package hec.model;

import hec.heclib.util.HecTime;

/**
 * The time window of a run: a lookback time, a start and an end time, and a time step.
 */
public class RunTimeWindow {

	private HecTime _lookbackTime = new HecTime();
	private HecTime _startTime = new HecTime();
	private HecTime _endTime = new HecTime();
	/** the step in minutes */
	private int _timeStepMinutes = 60;

	public RunTimeWindow() {
	}

	public RunTimeWindow(HecTime startTime, HecTime endTime, HecTime lookbackTime) {
		setStartTime(startTime);
		setEndTime(endTime);
		setLookbackTime(lookbackTime);
	}

	public void setStartTime(HecTime t) {
		_startTime = new HecTime(t);
	}

	public HecTime getEndTime() {
		return _endTime;
	}

	public void setEndTime(HecTime t) {
		_endTime = new HecTime(t);
	}

	/** The lookback time; the start time when none is set. */
	public HecTime getLookbackTime() {
		return _lookbackTime.isDefined() ? _lookbackTime : _startTime;
	}

	public void setLookbackTime(HecTime t) {
		_lookbackTime = new HecTime(t);
	}

	/** Sets the step to count increments, the increment as in HecTime (1 minute, 2 hour, 3 day). */
	public void setTimeStep(int count, int increment) {
		int unit = increment == HecTime.HOUR_INCREMENT ? 60 : increment == HecTime.DAY_INCREMENT ? 1440 : 1;
		_timeStepMinutes = count * unit;
	}

	public int getTimeStepMinutes() {
		return _timeStepMinutes;
	}

	public String getStartTimeString() {
		return _startTime.toWindowString();
	}

	public String getEndTimeString() {
		return _endTime.toWindowString();
	}

	/** The window from the lookback time to the end time, as HecTime.getTimeWindow reads it. */
	public String getTimeWindowString() {
		return getLookbackTime().toWindowString() + " " + _endTime.toWindowString();
	}

	static int minutes(HecTime t) {
		HecTime m = new HecTime(t);
		m.setTimeIncrement(HecTime.MINUTE_INCREMENT);
		return m.value();
	}
}
