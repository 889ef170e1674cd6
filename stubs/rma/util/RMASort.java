// Stand-in for the outside library class rma.util.RMASort: sorts lists of named objects for
// display.
package rma.util;

import java.util.Comparator;
import java.util.List;

public final class RMASort
{
	private RMASort()
	{
	}

	/**
	 * Sorts the list in place by the objects' text (toString), ignoring case; null entries go
	 * first.
	 */
	public static void quickSort(List list)
	{
		if (list == null || list.size() < 2)
		{
			return;
		}
		Comparator<Object> byText = Comparator.nullsFirst(
			Comparator.comparing(Object::toString, String.CASE_INSENSITIVE_ORDER));
		list.sort(byText);
	}
}
