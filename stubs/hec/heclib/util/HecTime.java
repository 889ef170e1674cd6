// Stand-in for the outside class hec.heclib.util.HecTime (not served); holds only what the code calls.
package hec.heclib.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A date and time held as a Julian day (1 is 01Jan1900) and minutes past midnight. value(), add()
 * and the comparisons work in the time increment: 1 minutes, 2 hours, 3 days.
 */
public class HecTime {

	public static final int UNDEFINED_TIME = Integer.MIN_VALUE;
	public static final int MINUTE_INCREMENT = 1;
	public static final int HOUR_INCREMENT = 2;
	public static final int DAY_INCREMENT = 3;

	private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };
	/** epoch day of Julian day 0 (31Dec1899) */
	private static final long BASE_EPOCH_DAY = LocalDate.of(1899, 12, 31).toEpochDay();

	private int _julian = UNDEFINED_TIME;
	private int _minute = UNDEFINED_TIME;
	private int _increment = MINUTE_INCREMENT;
	private boolean _beginningOfDay = false;

	public HecTime() {
	}

	public HecTime(int increment) {
		_increment = increment;
	}

	public HecTime(HecTime t) {
		set(t);
		if (t != null) {
			_increment = t._increment;
		}
	}

	public HecTime(String dateAndTime) {
		set(dateAndTime);
	}

	public HecTime(String dateAndTime, int increment) {
		_increment = increment;
		set(dateAndTime);
	}

	/** Copies the date and time (not the increment) of t. */
	public void set(HecTime t) {
		if (t == null) {
			setUndefined();
			return;
		}
		_julian = t._julian;
		_minute = t._minute;
		_beginningOfDay = t._beginningOfDay;
	}

	/**
	 * Parses a date with an optional time, e.g. "23Jun1900", "23 June 1900 1430", "June 23, 1900",
	 * "01Jan2000, 24:00", "06/23/1900 09:30", "1900-06-23". Returns 0, or -1 (and the time undefined) when it does not parse.
	 */
	public int set(String dateAndTime) {
		int[] jm = parseDateTime(tokens(dateAndTime), 0, null);
		if (jm == null) {
			setUndefined();
			return -1;
		}
		_julian = jm[0];
		_minute = jm[1];
		normalize();
		return 0;
	}

	public int set(String date, String time) {
		String s = (date == null ? "" : date) + " " + (time == null ? "" : time);
		return set(s);
	}

	/** Sets the wall-clock date and time of d in the default time zone, plus offsetMinutes. */
	public void set(Date d, int offsetMinutes) {
		if (d == null) {
			setUndefined();
			return;
		}
		LocalDateTime ldt = LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault());
		_julian = (int) (ldt.toLocalDate().toEpochDay() - BASE_EPOCH_DAY);
		_minute = ldt.getHour() * 60 + ldt.getMinute() + offsetMinutes;
		normalize();
	}

	/** Sets the date, keeping the time of day (midnight when none is set). */
	public int setDate(String date) {
		int[] jm = parseDateTime(tokens(date), 0, null);
		if (jm == null) {
			return -1;
		}
		_julian = jm[0];
		if (_minute == UNDEFINED_TIME) {
			_minute = 0;
		}
		return 0;
	}

	/** Sets the time of day from "1430", "14:30" or "2400", keeping the date. */
	public int setTime(String time) {
		int m = parseTime(time == null ? "" : time.trim());
		if (m < 0) {
			return -1;
		}
		if (_julian == UNDEFINED_TIME) {
			_julian = 0;
		}
		_minute = m;
		normalize();
		return 0;
	}

	public void setUndefined() {
		_julian = UNDEFINED_TIME;
		_minute = UNDEFINED_TIME;
	}

	public void setTimeIncrement(int increment) {
		_increment = increment;
	}

	public void showTimeAsBeginningOfDay(boolean b) {
		_beginningOfDay = b;
	}

	public boolean isDefined() {
		return _julian != UNDEFINED_TIME && _minute != UNDEFINED_TIME;
	}

	public boolean isDateDefined() {
		return _julian != UNDEFINED_TIME;
	}

	public int julian() {
		return _julian;
	}

	public int minute() {
		return _minute;
	}

	/** The time in increments since 31Dec1899 0000 (minutes, hours or days). */
	public int value() {
		if (!isDefined()) {
			return UNDEFINED_TIME;
		}
		long minutes = (long) _julian * 1440L + _minute;
		switch (_increment) {
		case HOUR_INCREMENT:
			return (int) Math.floorDiv(minutes, 60L);
		case DAY_INCREMENT:
			return _julian;
		default:
			return (int) minutes;
		}
	}

	/** Adds a number of time increments. */
	public void add(int increments) {
		if (!isDefined()) {
			return;
		}
		switch (_increment) {
		case HOUR_INCREMENT:
			_minute += increments * 60;
			break;
		case DAY_INCREMENT:
			_julian += increments;
			break;
		default:
			_minute += increments;
			break;
		}
		normalize();
	}

	public boolean lessThan(HecTime t) {
		return value() < t.valueIn(_increment);
	}

	public boolean greaterThan(HecTime t) {
		return value() > t.valueIn(_increment);
	}

	private int valueIn(int increment) {
		int old = _increment;
		_increment = increment;
		int v = value();
		_increment = old;
		return v;
	}

	public int year() {
		return isDateDefined() ? localDate().getYear() : UNDEFINED_TIME;
	}

	public int month() {
		return isDateDefined() ? localDate().getMonthValue() : UNDEFINED_TIME;
	}

	public int day() {
		return isDateDefined() ? localDate().getDayOfMonth() : UNDEFINED_TIME;
	}

	/** The time as a Date for the wall clock in the default time zone, less offsetMinutes. */
	public Date getJavaDate(int offsetMinutes) {
		if (!isDefined()) {
			return null;
		}
		LocalDateTime ldt = localDate().atStartOfDay().plusMinutes(_minute - offsetMinutes);
		return Date.from(ldt.atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * Formats the date. Styles 0-9 have a four digit year, 10-19 the same with two digits; 100 and
	 * up format like their last two digits: 0 "June 23, 1900", 1 "Jun 23, 1900", 2 "23 June 1900",
	 * 3 "23 Jun 1900", 4 "23Jun1900", 5 "23JUN1900", 6 "23June1900", 7 "23 JUN 1900", 8
	 * "23 JUNE 1900", 9 "23-JUN-1900". Other styles format as 4.
	 */
	public String date(int style) {
		if (!isDateDefined()) {
			return "";
		}
		return formatDate(localDate(), style);
	}

	/** The date and time, e.g. "23Jun1900, 14:30". Midnight shows as 24:00 of the day before unless showTimeAsBeginningOfDay(true). */
	public String dateAndTime(int style) {
		if (!isDefined()) {
			return "";
		}
		LocalDate d = localDate();
		int m = _minute;
		if (m == 0 && !_beginningOfDay) {
			d = d.minusDays(1);
			m = 1440;
		}
		return formatDate(d, style) + ", " + String.format("%02d:%02d", m / 60, m % 60);
	}

	/** The date and time in the form that time windows are written in: "23Jun1900 1430". */
	public String toWindowString() {
		if (!isDefined()) {
			return "";
		}
		LocalDate d = localDate();
		int m = _minute;
		if (m == 0 && !_beginningOfDay) {
			d = d.minusDays(1);
			m = 1440;
		}
		return formatDate(d, 4) + " " + String.format("%02d%02d", m / 60, m % 60);
	}

	public String toString() {
		return dateAndTime(4);
	}

	/**
	 * Parses a time window, "01Jan2000 0100 02Jan2000 2400" (times optional, commas allowed), into
	 * start and end. Returns 0, or -1 when the window does not hold two dates.
	 */
	public static int getTimeWindow(String window, HecTime start, HecTime end) {
		List<String> tok = tokens(window);
		int[] next = new int[1];
		int[] s = parseDateTime(tok, 0, next);
		if (s == null) {
			return -1;
		}
		int[] e = parseDateTime(tok, next[0], next);
		if (e == null) {
			return -1;
		}
		start._julian = s[0];
		start._minute = s[1];
		start.normalize();
		end._julian = e[0];
		end._minute = e[1];
		end.normalize();
		return 0;
	}

	// ------------------------------------------------------------------

	private LocalDate localDate() {
		return LocalDate.ofEpochDay(BASE_EPOCH_DAY + _julian);
	}

	private void normalize() {
		if (!isDefined()) {
			return;
		}
		int days = Math.floorDiv(_minute, 1440);
		_julian += days;
		_minute -= days * 1440;
	}

	private static String formatDate(LocalDate d, int style) {
		int s = style % 100;
		boolean shortYear = s >= 10 && s < 20;
		if (s >= 20 || s < 0) {
			s = 4;
		}
		s = s % 10;
		String full = MONTHS[d.getMonthValue() - 1];
		String abbr = full.substring(0, 3);
		String dd = String.format("%02d", d.getDayOfMonth());
		String yr = shortYear ? String.format("%02d", d.getYear() % 100) : String.format("%04d", d.getYear());
		switch (s) {
		case 0:
			return full + " " + dd + ", " + yr;
		case 1:
			return abbr + " " + dd + ", " + yr;
		case 2:
			return dd + " " + full + " " + yr;
		case 3:
			return dd + " " + abbr + " " + yr;
		case 5:
			return dd + abbr.toUpperCase() + yr;
		case 6:
			return dd + full + yr;
		case 7:
			return dd + " " + abbr.toUpperCase() + " " + yr;
		case 8:
			return dd + " " + full.toUpperCase() + " " + yr;
		case 9:
			return dd + "-" + abbr.toUpperCase() + "-" + yr;
		default:
			return dd + abbr + yr;
		}
	}

	private static List<String> tokens(String s) {
		List<String> list = new ArrayList<>();
		if (s == null) {
			return list;
		}
		// split letters from digits so "23Jun1900" gives 23, Jun, 1900
		StringBuilder cur = new StringBuilder();
		int kind = 0; // 1 digit, 2 letter, 3 colon
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int k = Character.isDigit(c) ? 1 : Character.isLetter(c) ? 2 : (c == ':' ? 1 : 0);
			if (k == 0 || (kind != 0 && k != kind)) {
				if (cur.length() > 0) {
					list.add(cur.toString());
				}
				cur.setLength(0);
			}
			if (k != 0) {
				cur.append(c);
			}
			kind = k;
		}
		if (cur.length() > 0) {
			list.add(cur.toString());
		}
		return list;
	}

	private static int monthOf(String s) {
		if (s.length() < 3) {
			return -1;
		}
		for (int i = 0; i < MONTHS.length; i++) {
			if (MONTHS[i].toLowerCase().startsWith(s.toLowerCase())) {
				return i + 1;
			}
		}
		return -1;
	}

	private static boolean isNumber(String s) {
		return s.length() > 0 && s.chars().allMatch(Character::isDigit);
	}

	private static int year(String s) {
		int y = Integer.parseInt(s);
		if (s.length() <= 2) {
			y += (y < 50) ? 2000 : 1900;
		}
		return y;
	}

	/** "1430", "14:30", "930", "2400" into minutes, or -1. */
	private static int parseTime(String s) {
		int h, m;
		try {
			if (s.indexOf(':') >= 0) {
				String[] p = s.split(":");
				h = Integer.parseInt(p[0]);
				m = p.length > 1 ? Integer.parseInt(p[1]) : 0;
			} else if (isNumber(s) && s.length() >= 3 && s.length() <= 4) {
				int v = Integer.parseInt(s);
				h = v / 100;
				m = v % 100;
			} else if (isNumber(s) && s.length() <= 2) {
				h = Integer.parseInt(s);
				m = 0;
			} else {
				return -1;
			}
		} catch (NumberFormatException e) {
			return -1;
		}
		if (h < 0 || h > 24 || m < 0 || m > 59 || (h == 24 && m != 0)) {
			return -1;
		}
		return h * 60 + m;
	}

	/**
	 * Reads a date (day month year, month day year, or in numbers year-month-day or
	 * month/day/year) and an optional time from tok starting at
	 * index from; returns {julian, minute}, and in next[0] the index after what was read.
	 */
	private static int[] parseDateTime(List<String> tok, int from, int[] next) {
		int i = from;
		if (tok.size() - i < 3) {
			return null;
		}
		String a = tok.get(i), b = tok.get(i + 1), c = tok.get(i + 2);
		int day, month, yr;
		try {
			if (isNumber(a) && monthOf(b) > 0 && isNumber(c)) {
				day = Integer.parseInt(a);
				month = monthOf(b);
				yr = year(c);
			} else if (monthOf(a) > 0 && isNumber(b) && isNumber(c)) {
				month = monthOf(a);
				day = Integer.parseInt(b);
				yr = year(c);
			} else if (isNumber(a) && isNumber(b) && isNumber(c) && a.length() == 4) {
				// 2000-01-15
				yr = Integer.parseInt(a);
				month = Integer.parseInt(b);
				day = Integer.parseInt(c);
			} else if (isNumber(a) && isNumber(b) && isNumber(c) && a.length() <= 2 && b.length() <= 2) {
				// 01/15/2000
				month = Integer.parseInt(a);
				day = Integer.parseInt(b);
				yr = year(c);
			} else {
				return null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
		int julian;
		try {
			julian = (int) (LocalDate.of(yr, month, day).toEpochDay() - BASE_EPOCH_DAY);
		} catch (java.time.DateTimeException e) {
			return null;
		}
		i += 3;
		int minute = 0;
		if (i < tok.size()) {
			String t = tok.get(i);
			// a time follows when the token is a time and not the day of a following date
			boolean nextIsDate = i + 1 < tok.size() && monthOf(tok.get(i + 1)) > 0;
			boolean timeLike = t.indexOf(':') >= 0 || (isNumber(t) && t.length() >= 3 && t.length() <= 4);
			if (!nextIsDate && timeLike) {
				int m = parseTime(t);
				if (m >= 0) {
					minute = m;
					i++;
				}
			}
		}
		if (next != null) {
			next[0] = i;
		}
		return new int[] { julian, minute };
	}
}
