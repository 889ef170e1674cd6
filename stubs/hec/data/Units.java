// Stand-in for the outside class hec.data.Units (not served); holds only what the code calls.
package hec.data;

/**
 * Unit systems: 1 English, 2 SI.
 */
public class Units {

	public static final int ENGLISH_ID = 1;
	public static final int SI_ID = 2;

	private Units() {
	}

	/** "English", "SI", or "Unknown" for another id. */
	public static String getUnitsStringForUnitsId(int unitsId) {
		switch (unitsId) {
		case ENGLISH_ID:
			return "English";
		case SI_ID:
			return "SI";
		default:
			return "Unknown";
		}
	}
}
