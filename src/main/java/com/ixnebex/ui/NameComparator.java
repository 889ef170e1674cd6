package com.ixnebex.ui;

import java.util.Comparator;

/**
* Sorts objects by their string form.
*/
public class NameComparator implements Comparator
{
	/**
	 * When false, comparison uses the upper-cased string forms.
	 */
	private boolean caseSensitive;
	private boolean reverseSort;
	/**
	* Compares the objects' string forms.
	* @return return a negative value if o1 < o2,
	* Zero if they are equal, and a positive value
	* if o1 > o2 (inverted when reverse sorting).
	*/
	public int compare(Object o1, Object o2)
	{
		int result = 0;
		if (caseSensitive)
		{
			// Objects are compared by toString, so null arguments are not supported.
			result = o1.toString().compareTo(o2.toString());
		}
		else
		{
			result = o1.toString().toUpperCase().compareTo(o2.toString().toUpperCase());
		}
		if (reverseSort)
		{
			// Reversing flips the sign. For example, -3 becomes 3.
			result = result * -1; // time the results by -1
		}
		return result;
	}
	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}
	public void setReverseSort(boolean reverseSort)
	{
		this.reverseSort = reverseSort;
	}
}
