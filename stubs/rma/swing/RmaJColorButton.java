// Stand-in for the outside library class rma.swing.RmaJColorButton: a button showing a colour
// swatch; pressing it opens a colour chooser, and a chosen colour becomes the button's colour
// (change and action listeners are told after that), and the Modifiable panels and
// dialog it is on are marked modified.
package rma.swing;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;

public class RmaJColorButton extends JButton
{
	private final ColorIcon _icon = new ColorIcon();
	private Color _color;
	private String _chooserTitle = "Select Color";

	public RmaJColorButton()
	{
		this(Color.black);
	}

	public RmaJColorButton(Color color)
	{
		super();
		setIcon(_icon);
		setColor(color);
	}

	public Color getColor()
	{
		return _color;
	}

	public void setColor(Color color)
	{
		_color = color;
		_icon.setColor(color);
		repaint();
	}

	public void setChooserTitle(String title)
	{
		_chooserTitle = title;
	}

	/**
	 * Lets the user choose the colour first; the listeners hear of the press only when a colour
	 * was chosen.
	 */
	@Override
	protected void fireActionPerformed(ActionEvent event)
	{
		Color color = JColorChooser.showDialog(this, _chooserTitle, _color);
		if (color == null) {
			return;
		}
		setColor(color);
		fireStateChanged();
		RmaJDialog.setAncestorsModified(this);
		super.fireActionPerformed(event);
	}
}
