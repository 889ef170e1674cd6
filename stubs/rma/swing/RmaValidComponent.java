// Stand-in for the outside library interface rma.swing.RmaValidComponent: a form component that
// can check whether its current input is valid.
package rma.swing;

public interface RmaValidComponent
{
	/**
	 * @param showMessage whether to tell the user what is wrong
	 * @return true if the input is valid
	 */
	boolean isValid(boolean showMessage);
}
