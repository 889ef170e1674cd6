// Stand-in for the outside library interface rma.lang.Modifiable: an object that keeps a
// modified flag (editors, panels, tree nodes, managers).
package rma.lang;

public interface Modifiable
{
	/**
	 * @return true if the object has changes that are not saved yet
	 */
	boolean isModified();

	/**
	 * Sets or clears the modified flag.
	 */
	void setModified(boolean modified);
}
