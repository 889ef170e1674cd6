// Stand-in for the outside class rma.swing.plaf.basic.BasicDateFieldUI: the look of the date text
// fields (DateSelectorTextField, DateSliderTextField register it by name under their UI id). It
// draws them as plain text fields, and a double click on a field whose tool is enabled opens the
// field's date chooser (rma.swing.DateChooserField).
package rma.swing.plaf.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

import rma.swing.DateChooserField;

public class BasicDateFieldUI extends BasicTextFieldUI
{
	private final MouseAdapter _chooserOpener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			Object field = e.getSource();
			if (e.getClickCount() == 2 && field instanceof DateChooserField
				&& ((DateChooserField) field).isCalenderToolEnabled())
			{
				((DateChooserField) field).displayChooserDialog();
			}
		}
	};

	public static ComponentUI createUI(JComponent c)
	{
		return new BasicDateFieldUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		c.addMouseListener(_chooserOpener);
	}

	public void uninstallUI(JComponent c)
	{
		c.removeMouseListener(_chooserOpener);
		super.uninstallUI(c);
	}
}
