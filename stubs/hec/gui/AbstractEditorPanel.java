// Stand-in for the outside library class hec.gui.AbstractEditorPanel: a panel of an editor that
// shows one NamedType (fillPanel) and writes the user's changes back to it (savePanel); its tab
// name labels it when an editor shows several panels as tabs. The panel keeps a modified flag
// (the user's edits set it, e.g. through an RmaJTable it owns); while modified events are ignored
// (as when the panel is filled), nothing marks it modified, though it can still be cleared.
package hec.gui;

import hec.lang.NamedType;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import rma.lang.Modifiable;

public abstract class AbstractEditorPanel extends JPanel implements Modifiable
{
	private boolean _modified;
	private boolean _ignoreModifiedEvents;

	public AbstractEditorPanel()
	{
		super();
	}

	public AbstractEditorPanel(LayoutManager layout)
	{
		super(layout);
	}

	/**
	 * @return the name of the tab that shows this panel
	 */
	public abstract String getTabname();

	/**
	 * Shows the object in the panel's controls.
	 */
	public abstract void fillPanel(NamedType obj);

	/**
	 * Writes the panel's controls into the object.
	 * @return false if the input is not valid and nothing was saved
	 */
	public abstract boolean savePanel(NamedType obj);

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		if (modified && _ignoreModifiedEvents)
		{
			return;
		}
		_modified = modified;
	}

	/**
	 * @param ignore true while the panel is filled, so that filling does not mark it modified
	 */
	public void setIgnoreModifiedEvents(boolean ignore)
	{
		_ignoreModifiedEvents = ignore;
	}
}
