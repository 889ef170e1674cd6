// Stand-in for the outside library class rma.swing.RmaJColorComboBox: a combo box of colours shown
// as swatches with their names; it can offer a "Custom..." entry that opens a colour chooser. A
// colour chosen by the user marks the Modifiable panels and dialog it is on modified.
package rma.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

public class RmaJColorComboBox extends JComboBox
{
	private static final String CUSTOM = "Custom...";

	private final DefaultComboBoxModel _model = new DefaultComboBoxModel();
	private boolean _allowsCustomColor;
	private Color _lastColor;

	public RmaJColorComboBox()
	{
		super();
		List<Color> colors = RmaColor.getColorList();
		for (Color color : colors) {
			_model.addElement(color);
		}
		addColor(Color.white);
		setModel(_model);
		setRenderer(new ColorRenderer());
		_lastColor = getSelectedColor();
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				if (CUSTOM.equals(e.getItem())) {
					// After the popup has closed.
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							chooseCustomColor();
						}
					});
				} else if (e.getItem() instanceof Color) {
					_lastColor = (Color) e.getItem();
					if (isPopupVisible() || isFocusOwner()) {
						// chosen by the user
						RmaJDialog.setAncestorsModified(RmaJColorComboBox.this);
					}
				}
			}
		});
	}

	/**
	 * @return the chosen colour, or null if none is chosen
	 */
	public Color getSelectedColor()
	{
		Object item = getSelectedItem();
		return item instanceof Color ? (Color) item : null;
	}

	/**
	 * Selects the colour, adding it to the list if it is not there yet; null clears the choice.
	 */
	public void setSelectedColor(Color color)
	{
		if (color == null) {
			setSelectedIndex(-1);
			return;
		}
		setSelectedItem(addColor(color));
	}

	/**
	 * @param allows true to offer a "Custom..." entry that lets the user choose any colour
	 */
	public void setAllowsCustomColor(boolean allows)
	{
		if (allows == _allowsCustomColor) {
			return;
		}
		_allowsCustomColor = allows;
		if (allows) {
			_model.addElement(CUSTOM);
		} else {
			_model.removeElement(CUSTOM);
		}
	}

	/**
	 * @return the list's entry for the colour (an equal one already there, or the colour added)
	 */
	private Color addColor(Color color)
	{
		int count = _model.getSize();
		for (int i = 0; i < count; i++) {
			Object item = _model.getElementAt(i);
			if (item instanceof Color && ((Color) item).getRGB() == color.getRGB()) {
				return (Color) item;
			}
		}
		int index = _model.getIndexOf(CUSTOM);
		if (index >= 0) {
			_model.insertElementAt(color, index);
		} else {
			_model.addElement(color);
		}
		return color;
	}

	private void chooseCustomColor()
	{
		if (!CUSTOM.equals(getSelectedItem())) {
			return;
		}
		Color color = JColorChooser.showDialog(this, "Select Color", _lastColor);
		if (color != null) {
			setSelectedColor(color);
			RmaJDialog.setAncestorsModified(this);
		} else if (_lastColor != null) {
			setSelectedColor(_lastColor);
		} else {
			setSelectedIndex(-1);
		}
	}

	/** Shows each colour as a swatch and its name. */
	private static class ColorRenderer extends DefaultListCellRenderer
	{
		private final ColorIcon _icon = new ColorIcon();

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus)
		{
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof Color) {
				_icon.setColor((Color) value);
				setIcon(_icon);
				Color color = (Color) value;
				String name = RmaColor.color2String(color);
				// A colour without a name is shown by its red, green and blue parts.
				setText(name.equals(RmaColor.color2String(color, true)) ? color.getRed() + ", "
						+ color.getGreen() + ", " + color.getBlue() : name);
			} else {
				setIcon(null);
			}
			return this;
		}
	}
}
