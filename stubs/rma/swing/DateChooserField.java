// Stand-in for the outside library interface rma.swing.DateChooserField: a date text field that
// can open a tool for choosing the date.
package rma.swing;

public interface DateChooserField
{
	/** Opens the field's date choosing tool. */
	void displayChooserDialog();

	/** @return whether the date choosing tool may be used */
	boolean isCalenderToolEnabled();
}
