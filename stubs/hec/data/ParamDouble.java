// Stand-in for the outside class hec.data.ParamDouble (not served); holds only what the code calls.
package hec.data;

/**
 * A value of a parameter in a unit system (Units ids), shown with a number of decimals.
 */
public class ParamDouble {

	private final double _value;
	private final int _paramId;
	private int _unitSystem = Units.ENGLISH_ID;
	private int _precision = 2;

	public ParamDouble(double value, int paramId) {
		_value = value;
		_paramId = paramId;
	}

	public ParamDouble(double value, int paramId, int unitSystem) {
		this(value, paramId);
		_unitSystem = unitSystem;
	}

	public void setUnitSystem(int unitSystem) {
		_unitSystem = unitSystem;
	}

	public int getUnitSystem() {
		return _unitSystem;
	}

	public void setPrecision(int precision) {
		_precision = precision;
	}

	public int getPrecision() {
		return _precision;
	}

	public int getParamId() {
		return _paramId;
	}

	public double getValue() {
		return _value;
	}

	/** The value with the precision's decimals. */
	public String toString() {
		return String.format("%." + Math.max(0, _precision) + "f", _value);
	}
}
