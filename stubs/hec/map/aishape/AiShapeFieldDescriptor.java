// Stand-in for the outside class hec.map.aishape.AiShapeFieldDescriptor: one attribute column of a
// shapefile's .dbf table (name, dBASE type character, width and decimal count).
package hec.map.aishape;

public class AiShapeFieldDescriptor
{
	private final String _name;
	private final char _type;
	private final int _length;
	private final int _decimals;

	/**
	 * @param name the column name; dBASE keeps at most 10 characters
	 * @param type the dBASE type: 'C' text, 'N'/'F' number, 'L' logical, 'D' date, 'M' memo
	 * @param length the column width in bytes (a memo column is always 10 wide in the .dbf)
	 * @param decimals the decimal count of a number column
	 */
	public AiShapeFieldDescriptor(String name, char type, int length, int decimals)
	{
		_name = name;
		_type = Character.toUpperCase(type);
		_length = length;
		_decimals = decimals;
	}

	public String getName()
	{
		return _name;
	}

	public char getType()
	{
		return _type;
	}

	public int getLength()
	{
		return _length;
	}

	public int getDecimalCount()
	{
		return _decimals;
	}

	/**
	 * The column name.
	 */
	@Override
	public String toString()
	{
		return _name;
	}
}
