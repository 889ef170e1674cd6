// Stand-in for the outside library class rma.util.RGBColorContour: the colour ramp that runs
// through the spectrum from blue at the minimum value, via cyan, green and yellow, to red at the
// maximum.
package rma.util;

public class RGBColorContour extends ColorContour
{
	/** Hue of blue, where the ramp starts. */
	private static final float START_HUE = 240f / 360f;

	@Override
	protected float getHue(double fraction)
	{
		return (float)(START_HUE * (1.0 - fraction));
	}
}
