// Stand-in for the outside class hec.map.MapToolPanel: the column of map tool buttons beside a map.
// Picking a tool button installs that tool's mouse adapter on the map canvas; plain buttons are
// added too and just run their own listeners.
package hec.map;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class MapToolPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final MapPanel _mapPanel;
	private final ButtonGroup _group = new ButtonGroup();
	private final List<JToggleButton> _toolButtons = new ArrayList<JToggleButton>();
	private final List<String> _adapters = new ArrayList<String>();
	private final GridBagConstraints _gbc = new GridBagConstraints();

	public MapToolPanel(MapPanel mapPanel)
	{
		super(new GridBagLayout());
		_mapPanel = mapPanel;
		_gbc.gridx = 0;
		_gbc.gridy = GridBagConstraints.RELATIVE;
		_gbc.anchor = GridBagConstraints.NORTH;
		_gbc.fill = GridBagConstraints.NONE;
	}

	/**
	 * Adds the button with the icons and tool tip of the strings; a toggle button with an adapter
	 * class name becomes a tool. A tool whose adapter is already here is not added again.
	 */
	public void addToolButton(AbstractButton button, ButtonGifStrings strings)
	{
		if (button == null)
			return;
		if (strings != null)
		{
			if (strings.adapter != null && _adapters.contains(strings.adapter))
				return;
			ImageIcon up = icon(strings.up);
			if (up != null)
			{
				button.setIcon(up);
				ImageIcon down = icon(strings.down);
				ImageIcon over = icon(strings.over);
				ImageIcon on = icon(strings.on);
				if (down != null)
					button.setPressedIcon(down);
				if (over != null)
					button.setRolloverIcon(over);
				if (on != null)
					button.setSelectedIcon(on);
			}
			else if (button.getText() == null || button.getText().length() == 0)
			{
				String tip = strings.toolTipText;
				button.setText(tip != null && tip.length() > 0 ? tip.substring(0, 1) : "?");
			}
			button.setToolTipText(strings.toolTipText);
			button.setBorderPainted(strings.borderPainted);
		}
		if (button instanceof JToggleButton && strings != null && strings.adapter != null)
		{
			final JToggleButton tb = (JToggleButton) button;
			final String adapter = strings.adapter;
			_group.add(tb);
			_toolButtons.add(tb);
			_adapters.add(adapter);
			tb.addItemListener(e -> {
				if (tb.isSelected())
					_mapPanel.setMapTool(adapter);
			});
		}
		add(button, _gbc);
		revalidate();
	}

	/** Picks the tool with the given adapter class name; false when there is none. */
	boolean selectTool(String adapterClassName)
	{
		int i = _adapters.indexOf(adapterClassName);
		if (i < 0)
			return false;
		_toolButtons.get(i).setSelected(true);
		return true;
	}

	/** Picks the tool after (step 1) or before (step -1) the current one, wrapping around. */
	void selectTool(int step)
	{
		int cnt = _toolButtons.size();
		if (cnt == 0)
			return;
		int cur = -1;
		for (int i = 0; i < cnt; i++)
		{
			if (_toolButtons.get(i).isSelected())
				cur = i;
		}
		int next = cur < 0 ? 0 : ((cur + step) % cnt + cnt) % cnt;
		_toolButtons.get(next).setSelected(true);
	}

	private static ImageIcon icon(String name)
	{
		if (name == null || name.length() == 0)
			return null;
		URL url = MapToolPanel.class.getClassLoader().getResource(name);
		if (url == null && name.startsWith("/"))
			url = MapToolPanel.class.getResource(name);
		ImageIcon icon = null;
		if (url != null)
			icon = new ImageIcon(url);
		else if (new java.io.File(name).isFile())
			icon = new ImageIcon(name);
		if (icon == null || icon.getIconWidth() <= 0)
			return null;
		Image img = icon.getImage();
		return img == null ? null : icon;
	}
}
