package com.ixnebex.ui;

import com.ixnebex.model.ManagerProxy;

import java.util.Comparator;

/**
 * Sorts manager nodes by the creation date of their managers.
 */
public class ManagerNodeDateComparator implements Comparator
{
	private boolean reverseSort;

	/**
	 * Compares the creation dates of the nodes' managers.
	 * @return return a negative value if o1 < o2,
	 * Zero if they are equal, and a positive value
	 * if o1 > o2 (inverted when reverse sorting).
	 */
	public int compare(Object o1, Object o2)
	{
		ManagerNode one = (ManagerNode)o1;
		ManagerNode two = (ManagerNode)o2;
		int result;

		ManagerProxy oneMan = one.getManagerProxy();
		ManagerProxy twoMan = two.getManagerProxy();
		// Equal dates return 0 whatever the reverse setting, so ties keep their meaning.
		if (oneMan.getCreatedDate() == twoMan.getCreatedDate())
		{
			return 0;
		}
		// Only the sign is used, never the difference between the dates.
		if (oneMan.getCreatedDate() < twoMan.getCreatedDate())
			result = -1;
		else
			result = 1;

		// Reversing flips -1 to 1 and 1 to -1.
		if (reverseSort)
			result *= -1;

		return result;
	}

	public void setReverseSort(boolean reverseSort)
	{
		this.reverseSort = reverseSort;
	}
}
