// Stand-in for the outside class hec.io.PairedDataContainer (not served); holds only what the code calls.
package hec.io;

/**
 * Paired data: x ordinates and one or more curves of y values.
 */
public class PairedDataContainer extends DataContainer {

	private static final long serialVersionUID = 1L;

	public double[] xOrdinates;
	/** [curve][ordinate] */
	public double[][] yOrdinates;
	public int numberOrdinates;
	public int numberCurves;
	public String[] labels;
	public String xunits = "";
	public String yunits = "";
	public String xtype = "";
	public String ytype = "";
	public boolean storedAsdoubles;

	public PairedDataContainer() {
	}

	public PairedDataContainer clone() {
		PairedDataContainer c = (PairedDataContainer) super.clone();
		if (xOrdinates != null) {
			c.xOrdinates = xOrdinates.clone();
		}
		if (yOrdinates != null) {
			c.yOrdinates = new double[yOrdinates.length][];
			for (int i = 0; i < yOrdinates.length; i++) {
				c.yOrdinates[i] = yOrdinates[i] == null ? null : yOrdinates[i].clone();
			}
		}
		if (labels != null) {
			c.labels = labels.clone();
		}
		return c;
	}
}
