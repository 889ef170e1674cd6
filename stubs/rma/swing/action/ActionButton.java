// Stand-in for the outside library class rma.swing.action.ActionButton: a tool bar button for an
// Action, whose text can be hidden so that only the action's icon shows.
package rma.swing.action;

import javax.swing.Action;
import javax.swing.JButton;

public class ActionButton extends JButton
{
	/**
	 * @param action the action the button shows and performs
	 */
	public ActionButton(Action action)
	{
		super(action);
	}

	/**
	 * @param show false to show only the icon (the action's name stays as the button's text for
	 *        tool tips and accessibility)
	 */
	public void setShowText(boolean show)
	{
		setHideActionText(!show);
	}
}
