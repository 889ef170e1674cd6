// Stand-in for the outside library interface rma.services.units.UnitsComponent: a component that
// shows values in a units system and is told when the display units system changes.
package rma.services.units;

public interface UnitsComponent
{
	/**
	 * @param system the units system to display values in
	 */
	void setDisplayUnitsSystem(int system);
}
