// Stand-in for the outside class hec.heclib.dss.HecDSSRecordInfo (not served); holds only what the code calls.
package hec.heclib.dss;

/**
 * What the store knows of one record.
 */
public class HecDSSRecordInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public String pathname = "";
	public int recordType;

	public HecDSSRecordInfo() {
	}
}
