// Stand-in for the outside library class rma.util.DoubleVector: a growable list of doubles.
package rma.util;

import java.util.Arrays;

public class DoubleVector
{
	private double[] _data = new double[10];
	private int _size;

	/**
	 * Appends a value.
	 */
	public void add(double value)
	{
		if (_size == _data.length)
		{
			_data = Arrays.copyOf(_data, _size * 2);
		}
		_data[_size++] = value;
	}
}
