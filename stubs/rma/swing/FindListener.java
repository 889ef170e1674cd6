// Stand-in for the outside library interface rma.swing.FindListener: what a FindDialog asks to
// find the next (first) or the previous (last) match of the search text.
package rma.swing;

public interface FindListener
{
	/**
	 * Selects the next record that matches.
	 * @return true if a match was found
	 */
	boolean selectFirstRecord(String text, boolean wrap, boolean wholeWord, boolean matchCase);

	/**
	 * Selects the previous record that matches.
	 * @return true if a match was found
	 */
	boolean selectLastRecord(String text, boolean wholeWord, boolean matchCase);
}
