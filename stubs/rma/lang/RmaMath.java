// Stand-in for the outside library class rma.lang.RmaMath: small numeric helpers.
package rma.lang;

public final class RmaMath
{
	private RmaMath()
	{
	}

	/**
	 * Least squares line y = a*x + b through n points of x and y, starting at index start.
	 * @return {a, b}; a is Double.NEGATIVE_INFINITY when the line can't be fitted
	 *         (no points, or all x equal)
	 */
	public static double[] bestFitLinear(int[] x, int[] y, int n, int start)
	{
		double sx = 0.0, sy = 0.0, sxx = 0.0, sxy = 0.0;
		for (int i = start; i < start + n; i++)
		{
			sx += x[i];
			sy += y[i];
			sxx += (double)x[i] * x[i];
			sxy += (double)x[i] * y[i];
		}
		double denom = n * sxx - sx * sx;
		if (n < 1 || denom == 0.0)
		{
			return new double[] {Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY};
		}
		double a = (n * sxy - sx * sy) / denom;
		double b = (sy - a * sx) / n;
		return new double[] {a, b};
	}
}
