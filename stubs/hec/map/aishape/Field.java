// Stand-in for the outside class hec.map.aishape.Field: the value of one attribute column for one
// shape record.
package hec.map.aishape;

public class Field
{
	private final String _value;
	private final AiShapeFieldDescriptor _descriptor;
	private final int _recordNumber;

	public Field(String value, AiShapeFieldDescriptor descriptor, int recordNumber)
	{
		_value = value;
		_descriptor = descriptor;
		_recordNumber = recordNumber;
	}

	public AiShapeFieldDescriptor getDescriptor()
	{
		return _descriptor;
	}

	public int getRecordNumber()
	{
		return _recordNumber;
	}

	/**
	 * The value as text; an empty value gives "".
	 */
	@Override
	public String toString()
	{
		return _value == null ? "" : _value;
	}
}
