// Stand-in for the outside library class hec.gui.TimeZonePanel: a panel for choosing a time zone
// from the zones Java knows, or, once setInternationalOnly is called, from the fixed-offset
// international zones (UTC and the Etc/GMT offsets) only.
package hec.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TimeZonePanel extends JPanel
{
	private DefaultComboBoxModel _model = new DefaultComboBoxModel();
	private JComboBox _combo = new JComboBox(_model);

	public TimeZonePanel()
	{
		super(new GridBagLayout());
		JLabel label = new JLabel("Time Zone:");
		label.setLabelFor(_combo);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 5, 5, 0);
		add(label, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		add(_combo, gbc);
		fillZones(false);
	}

	private void fillZones(boolean internationalOnly)
	{
		Object selected = _combo.getSelectedItem();
		String[] ids = TimeZone.getAvailableIDs();
		Arrays.sort(ids);
		_model.removeAllElements();
		for (int i = 0; i < ids.length; i++)
		{
			if (!internationalOnly || ids[i].equals("UTC") || ids[i].startsWith("Etc/GMT"))
			{
				_model.addElement(ids[i]);
			}
		}
		if (selected != null)
		{
			setSelectedTimeZone(TimeZone.getTimeZone((String) selected));
		}
	}

	/**
	 * Limits the choices to UTC and the fixed GMT offsets.
	 */
	public void setInternationalOnly()
	{
		fillZones(true);
	}

	/**
	 * @return the chosen zone, or null if none is chosen
	 */
	public TimeZone getSelectedTimeZone()
	{
		Object id = _combo.getSelectedItem();
		if (id == null)
		{
			return null;
		}
		return TimeZone.getTimeZone((String) id);
	}

	/**
	 * Chooses the zone; when it is not among the choices, the first choice with the same rules
	 * (or else the same offset from UTC) is chosen instead.
	 */
	public void setSelectedTimeZone(TimeZone zone)
	{
		if (zone == null)
		{
			_combo.setSelectedIndex(-1);
			return;
		}
		if (_model.getIndexOf(zone.getID()) >= 0)
		{
			_combo.setSelectedItem(zone.getID());
			return;
		}
		int sameOffset = -1;
		for (int i = 0; i < _model.getSize(); i++)
		{
			TimeZone candidate = TimeZone.getTimeZone((String) _model.getElementAt(i));
			if (candidate.hasSameRules(zone))
			{
				_combo.setSelectedIndex(i);
				return;
			}
			if (sameOffset < 0 && candidate.getRawOffset() == zone.getRawOffset())
			{
				sameOffset = i;
			}
		}
		_combo.setSelectedIndex(sameOffset);
	}
}
