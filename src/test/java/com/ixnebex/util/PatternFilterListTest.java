/*
 * Sorts five file names into a PropertiesArrayList with an including filter and into a
 * PropertiesVector with an excluding one. It records the property change events each list fires on
 * add, remove and clear. A PatternFilter built with true is expected to pass the names that don't
 * match its pattern.
 */
package com.ixnebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Filters file names with wildcard patterns into property lists and checks what their listeners
 * hear.
 */
public class PatternFilterListTest
{
	private static final List<String> NAMES = Arrays.asList("base.prj", "Run1.dss", "Run12.dss", "notes.txt", "Run2.dss");

	@Test
	public void filteredNamesFillListsThatReportTheirChanges()
	{
		// "*.prj" takes base.prj, and "Run?.dss" takes one character after Run, so Run1 and Run2
		// but not Run12.
		PatternFilter include = new PatternFilter(Arrays.asList("*.prj", "Run?.dss"), false);
		// With true, every name not starting with Run passes: base.prj and notes.txt.
		PatternFilter exclude = new PatternFilter("Run*", true);
		List<String> events = new ArrayList<String>();

		PropertiesList kept = new PropertiesArrayList();
		kept.addPropertyChangeListener(e -> events.add(describe(e)));
		PropertiesList others = new PropertiesVector();
		// This listener hears only "remove" events, so the two adds to this list go unrecorded.
		others.addPropertyChangeListener("remove", e -> events.add(describe(e)));
		for (String name : NAMES)
		{
			if (include.matches(name))
				kept.add(name);
			if (exclude.matches(name))
				others.add(name);
		}
		assertEquals(Arrays.asList("base.prj", "Run1.dss", "Run2.dss"), kept);
		assertEquals(Arrays.asList("base.prj", "notes.txt"), others);

		kept.remove(1);
		others.remove("notes.txt");
		kept.clear();
		// Old and new sizes: three adds to kept, its removal taking 3 to 2, the removal from
		// others taking 2 to 1, and the clear of kept's two names taking 2 to 0.
		assertEquals(Arrays.asList("add 0>1", "add 1>2", "add 2>3", "remove 3>2", "remove 2>1", "clear 2>0"), events);
		assertEquals(1, others.getPropertyChangeListeners("remove").length);
		// Run12.dss matches "Run*", so the inverted filter rejects it.
		assertFalse(exclude.matches("Run12.dss"));
		// Each * spans any run of characters, here "un" and "2".
		assertTrue(new PatternFilter("R*1*.dss", false).matches("Run12.dss"));
	}

	private static String describe(PropertyChangeEvent e)
	{
		return e.getPropertyName() + " " + e.getOldValue() + ">" + e.getNewValue();
	}
}
