// Stand-in for the outside library class hec.gui.SelectorPanelEditor: a panel editor with a
// selector above its panels; choosing an object in the selector shows it in the panels, and Apply
// writes the panels (and an edited description) back into the chosen object.
package hec.gui;

import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

public class SelectorPanelEditor extends PanelEditor
{
	private SelectorPanel _selectorPanel;

	public SelectorPanelEditor(Frame owner, boolean isModal)
	{
		super(owner, isModal);
		initSelector();
	}

	public SelectorPanelEditor(Dialog owner, boolean isModal)
	{
		super(owner, isModal);
		initSelector();
	}

	private void initSelector()
	{
		_selectorPanel = new SelectorPanel(2);
		getContentPane().add(_selectorPanel, BorderLayout.NORTH);
		_selectorPanel.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() != ItemEvent.SELECTED)
				{
					return;
				}
				Object item = e.getItem();
				NamedType obj = item instanceof NamedType ? (NamedType) item : null;
				fillPanels(obj);
				_selectorPanel.setDescription(obj == null ? "" : obj.getDescription());
			}
		});
	}

	public SelectorPanel getSelectorPanel()
	{
		return _selectorPanel;
	}

	/**
	 * Replaces the objects the selector offers; nothing is chosen afterwards.
	 */
	public void setSelectionList(Collection items)
	{
		_selectorPanel.setSelectionList(items);
		_selectorPanel.setSelectedIndex(-1);
		fillPanels(null);
		_selectorPanel.setDescription("");
	}

	/**
	 * Writes an edited description into the chosen object, then the panels.
	 */
	public boolean applyButtonAction()
	{
		NamedType obj = getEditedObject();
		if (obj != null && _selectorPanel.getDescriptionField().isModified())
		{
			obj.setDescription(_selectorPanel.getDescription());
			_selectorPanel.setDescription(obj.getDescription());
		}
		return super.applyButtonAction();
	}
}
