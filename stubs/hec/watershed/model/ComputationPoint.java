// Stand-in for the outside library class hec.watershed.model.ComputationPoint: a named point of a
// watershed model where results are computed. The code only tests objects for being one.
package hec.watershed.model;

import hec.lang.NamedType;

public class ComputationPoint extends NamedType
{
	private static final long serialVersionUID = 1L;
}
