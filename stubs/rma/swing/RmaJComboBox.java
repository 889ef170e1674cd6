// Stand-in for the outside library class rma.swing.RmaJComboBox: a JComboBox that, once made
// modifiable, marks the Modifiable panels and dialog it is on modified when its selection changes.
package rma.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class RmaJComboBox extends JComboBox
{
	private boolean _modifiable;

	public RmaJComboBox()
	{
		super();
		init();
	}

	public RmaJComboBox(ComboBoxModel model)
	{
		super(model);
		init();
	}

	public RmaJComboBox(Object[] items)
	{
		super(items);
		init();
	}

	/**
	 * @param modifiable true when a change of selection is a change to the form it is on
	 */
	public void setModifiable(boolean modifiable)
	{
		_modifiable = modifiable;
	}

	private void init()
	{
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				if (_modifiable && e.getStateChange() == ItemEvent.SELECTED) {
					RmaJDialog.setAncestorsModified(RmaJComboBox.this);
				}
			}
		});
	}
}
