// Stand-in for the outside class hec.map.JLayerSelection: one row of the layer tree - a check box
// that shows or hides the layer (glyph) and the layer's name, with a popup menu. Ticking the box
// fires the property "LayerShown" (source: this row) to the row's parent.
package hec.map;

import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class JLayerSelection extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected JLayerSelectionParent _parent;
	protected JFrame _parentFrame;
	protected MapPanel _mapPanel;
	protected MapGlyph _glyph;
	protected JCheckBox _layerShown = new JCheckBox();
	protected JLabel _nameLabel = new JLabel();
	protected JPopupMenu _popupMenu = new JPopupMenu();
	/** Data a row edits before it is applied; null when the row keeps none. */
	protected Object _copyOfData;

	public JLayerSelection(JLayerSelectionParent parent, JFrame frame, MapPanel mapPanel, MapGlyph glyph)
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		setOpaque(false);
		_parent = parent;
		_parentFrame = frame;
		_mapPanel = mapPanel;
		_glyph = glyph;
		_layerShown.setOpaque(false);
		_layerShown.setSelected(glyph == null || glyph.isShown());
		_layerShown.addItemListener(e -> firePropertyChange("LayerShown", !_layerShown.isSelected(),
			_layerShown.isSelected()));
		add(_layerShown);
		add(_nameLabel);
		_nameLabel.setText(getName());
		if (parent instanceof PropertyChangeListener)
			addPropertyChangeListener((PropertyChangeListener) parent);
	}

	public MapGlyph getGlyph()
	{
		return _glyph;
	}

	public boolean getLayerShown()
	{
		return _layerShown.isSelected();
	}

	/** The layer's name: the map identifier's text, or the map's name. */
	public String getName()
	{
		if (_glyph == null || _glyph.getMap() == null)
			return super.getName() != null ? super.getName() : "";
		MapObjectInterface map = _glyph.getMap();
		MapIdentifier mi = map.getMapIdentifier();
		if (mi != null && mi.getName() != null && mi.getName().length() > 0)
			return mi.getName();
		return map.getName() != null ? map.getName() : "";
	}

	/** Puts the row's state (shown) on the glyph. */
	public void updateGlyph()
	{
		if (_glyph != null && _glyph.isShown() != getLayerShown())
			_glyph.setShown(getLayerShown());
	}

	/** Reads the glyph's state back into the row. */
	public void refresh()
	{
		_nameLabel.setText(getName());
		if (_glyph != null && _glyph.isShown() != _layerShown.isSelected())
			_layerShown.setSelected(_glyph.isShown());
	}

	/** Adds the "Options..." item (when the layer has an option dialog) to the popup menu. */
	protected void addOptionsPopupMenu()
	{
		if (!hasOptionDialog())
			return;
		JMenuItem item = new JMenuItem("Options...");
		item.addActionListener(e -> showOptionDialog());
		_popupMenu.add(item);
	}

	public boolean hasOptionDialog()
	{
		return false;
	}

	public void showOptionDialog()
	{
	}

	public boolean isRemovable()
	{
		return true;
	}

	protected boolean hasChangableLabel()
	{
		return true;
	}

	public boolean hasLegend()
	{
		return false;
	}

	public String toString()
	{
		return getName();
	}
}
