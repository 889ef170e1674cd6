// Stand-in for the outside library class rma.util.IntVector: a growable list of ints.
package rma.util;

import java.util.Arrays;

public class IntVector
{
	private int[] _data = new int[10];
	private int _size;

	/**
	 * Appends a value.
	 */
	public void add(int value)
	{
		if (_size == _data.length)
		{
			_data = Arrays.copyOf(_data, _size * 2);
		}
		_data[_size++] = value;
	}
}
