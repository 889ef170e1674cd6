// Stand-in for the outside class hec.model.TSRecordProxy (not served); holds only what the code calls.
package hec.model;

/**
 * Names a time-series record (a location and a parameter) that a data set should hold.
 */
public class TSRecordProxy {

	private String _name;
	private String _paramName;
	private String _variableId;

	public TSRecordProxy(String name, String paramName, String variableId) {
		_name = name;
		_paramName = paramName;
		_variableId = variableId;
	}

	public String getName() {
		return _name;
	}

	public String getParamName() {
		return _paramName;
	}

	public String getVariableId() {
		return _variableId;
	}
}
