// Stand-in for the outside class hec.map.aishape.Attribute: the attribute row (.dbf record) of one
// shape.
package hec.map.aishape;

public class Attribute
{
	private final int _recordNumber;
	private final Field[] _fields;

	public Attribute(int recordNumber, Field[] fields)
	{
		_recordNumber = recordNumber;
		_fields = fields == null ? new Field[0] : fields;
	}

	public int getRecordNumber()
	{
		return _recordNumber;
	}

	public Field[] getFields()
	{
		return _fields;
	}
}
