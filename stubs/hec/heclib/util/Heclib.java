// Stand-in for the outside class hec.heclib.util.Heclib (not served); holds only what the code calls.
package hec.heclib.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * The message side of the data store: numbered output units, the unit that the store's messages go
 * to (MUNIT) and their level (MLEVEL). Unit 6 is standard output.
 */
public class Heclib {

	private static final Map<Integer, PrintWriter> _units = new HashMap<>();
	private static int _messageUnit = 6;
	private static int _messageLevel = 3;

	/** Opens file as output unit; returns 0, or -1 when it cannot be opened. */
	public static synchronized int fortranOpen(String file, int unit) {
		try {
			PrintWriter old = _units.remove(unit);
			if (old != null) {
				old.close();
			}
			_units.put(unit, new PrintWriter(new FileWriter(file, true)));
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	public static synchronized void fortranFlush(int unit) {
		PrintWriter pw = _units.get(unit);
		if (pw != null) {
			pw.flush();
		} else if (unit == 6) {
			System.out.flush();
		}
	}

	/** Sets MUNIT (the message unit) or MLEVEL (the message level, 0 for none) from ivalue. */
	public static synchronized void zset(String param, String cvalue, int ivalue) {
		if ("MUNIT".equalsIgnoreCase(param)) {
			_messageUnit = ivalue;
		} else if ("MLEVEL".equalsIgnoreCase(param)) {
			_messageLevel = ivalue;
		}
	}

	/** Writes a store message to the message unit when its level is at or under MLEVEL. */
	public static synchronized void message(int level, String text) {
		if (level > _messageLevel) {
			return;
		}
		PrintWriter pw = _units.get(_messageUnit);
		if (pw != null) {
			pw.println(text);
		} else {
			System.out.println(text);
		}
	}
}
