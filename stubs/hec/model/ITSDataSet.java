// Stand-in for the outside class hec.model.ITSDataSet (not served); holds only what the code calls.
package hec.model;

import java.util.Vector;

/**
 * A set of time-series records.
 */
public interface ITSDataSet {

	public boolean initialize(RunTimeWindow runTimeWindow);

	public TSRecord getTSRecord(String name, String paramName);

	public Vector getTSRecords();

	public int getTSRecordCount();

	public boolean loadTSRecords();

	public boolean writeTSRecords();

	public boolean appendTSRecords(ITSDataSet tsds);

	public int getType();

	public boolean setType(int type);
}
