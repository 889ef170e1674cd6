// Stand-in for the outside interface hec.map.ColorContourRecord: the colour ramp settings a
// ColorContourJPanel shows.
package hec.map;

import rma.util.Clipping;
import rma.util.ColorContour;

public interface ColorContourRecord
{
	ColorContour getColorContour();

	double getTicInterval();

	String getUnits();

	double getBrightness();

	void setBrightness(double brightness);

	double getSaturation();

	void setSaturation(double saturation);

	Clipping getMinClipping();

	void setMinClipping(Clipping clipping);

	Clipping getMaxClipping();

	void setMaxClipping(Clipping clipping);
}
