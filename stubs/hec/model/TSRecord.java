// Stand-in for the outside class hec.model.TSRecord (not served); holds only what the code calls.
package hec.model;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

/**
 * One time series of a data set: a location name, a parameter, and the store file and pathname it
 * is read from, on the model's time steps.
 */
public interface TSRecord {

	public String getName();

	public void setName(String name);

	public String getParamName();

	public void setParamName(String paramName);

	public String getVariableId();

	public void setVariableId(String variableId);

	public int getIndex();

	public String getDssFilename();

	public void setDssFilename(String dssFilename);

	public String getDssPathname();

	public void setDssPathname(String dssPathname);

	/** Sets the time window and the steps: numSteps steps of timeStepMin minutes from start. */
	public void setTimeWindow(HecTime start, HecTime end, int timeStepMin, int numSteps);

	public String getTimeWindow();

	public TimeSeriesContainer getTimeSeriesContainer();

	/** Reads the series onto the model time steps. */
	public boolean loadTSData();

	public boolean checkTSData();

	public boolean writeTSData();
}
