// Stand-in for the outside library's units display service (handed out by
// rma.services.ServiceLookup): holds the units system values are displayed in and tells the
// registered UnitsComponents about it.
package rma.services.units;

import java.util.ArrayList;
import java.util.List;

public class UnitsDisplayService
{
	/** The units system used until another is set (1, as the callers' own fallback). */
	private static final int DEFAULT_UNITS_SYSTEM = 1;

	private int _displayUnitsSystem = DEFAULT_UNITS_SYSTEM;
	private final List<UnitsComponent> _components = new ArrayList<UnitsComponent>();

	public int getDisplayUnitsSystem()
	{
		return _displayUnitsSystem;
	}

	/**
	 * Sets the display units system and tells every registered component.
	 */
	public void setDisplayUnitsSystem(int system)
	{
		_displayUnitsSystem = system;
		for (UnitsComponent c : new ArrayList<UnitsComponent>(_components))
		{
			c.setDisplayUnitsSystem(system);
		}
	}

	/**
	 * Registers a component; it is told the current units system at once and on each change.
	 */
	public void addUnitsComponent(UnitsComponent component)
	{
		if (component == null || _components.contains(component))
		{
			return;
		}
		_components.add(component);
		component.setDisplayUnitsSystem(_displayUnitsSystem);
	}
}
