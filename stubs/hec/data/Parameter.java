// Stand-in for the outside class hec.data.Parameter (not served); holds only what the code calls.
package hec.data;

/**
 * The parameters (what a value measures), by id.
 */
public class Parameter {

	public static final int UNDEFINED = 0;
	public static final int FLOW = 1;
	public static final int STAGE = 2;
	public static final int LENGTH = 3;
	public static final int AREA = 4;
	public static final int VOLUME = 5;
	public static final int PRECIPITATION = 6;
	public static final int TEMPERATURE = 7;
	public static final int VELOCITY = 8;

	private static final String[] NAMES = { "Undefined", "Flow", "Stage", "Length", "Area", "Volume",
			"Precipitation", "Temperature", "Velocity" };

	private Parameter() {
	}

	/** The parameter's name; "Undefined" for an unknown id. */
	public static String getParamString(int paramId) {
		return (paramId >= 0 && paramId < NAMES.length) ? NAMES[paramId] : NAMES[UNDEFINED];
	}
}
