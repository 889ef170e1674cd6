// Stand-in for the outside class hec.map.ModelDrawingAttributeSet: the drawing attributes shared by
// every layer of one model type (named by the factory key it was made for): whether the layer is
// shown, and the class name of the dialog that edits the drawing properties. Listeners hear of the
// "shown" property.
package hec.map;

import hec.event.AttributeChangedListener;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

public class ModelDrawingAttributeSet
{
	protected String _attributeName;
	protected boolean _shown = true;
	protected String _drawPropDialogClassname;
	private Window _drawPropDialog;
	private final List<AttributeChangedListener> _listeners = new CopyOnWriteArrayList<AttributeChangedListener>();

	public ModelDrawingAttributeSet()
	{
	}

	void setAttributeName(String name)
	{
		_attributeName = name;
	}

	public boolean isShown()
	{
		return _shown;
	}

	public void setShown(boolean shown)
	{
		if (_shown == shown)
			return;
		_shown = shown;
		for (AttributeChangedListener l : _listeners)
			l.attributeChanged(_attributeName, "shown", shown);
	}

	public void addAttributeChangedListener(AttributeChangedListener l)
	{
		if (l != null && !_listeners.contains(l))
			_listeners.add(l);
	}

	public void removeAttributeChangeListener(AttributeChangedListener l)
	{
		_listeners.remove(l);
	}

	public String getDrawPropDialogClassname()
	{
		return _drawPropDialogClassname;
	}

	/**
	 * Opens the drawing property dialog: an instance of the named class made with a (Frame, boolean
	 * modal), (Frame) or no-argument constructor. An open dialog is brought to the front instead.
	 */
	public void displayDrawPropDialogClass(JFrame parent, boolean modal)
	{
		if (_drawPropDialog != null && _drawPropDialog.isDisplayable())
		{
			_drawPropDialog.toFront();
			return;
		}
		String cn = getDrawPropDialogClassname();
		if (cn == null)
			return;
		Object dlg = null;
		try
		{
			Class<?> c = Class.forName(cn);
			for (Constructor<?> ctor : c.getConstructors())
			{
				Class<?>[] p = ctor.getParameterTypes();
				if (p.length == 2 && p[0].isAssignableFrom(Frame.class) && p[1] == boolean.class)
				{
					dlg = ctor.newInstance(parent, modal);
					break;
				}
			}
			if (dlg == null)
			{
				for (Constructor<?> ctor : c.getConstructors())
				{
					Class<?>[] p = ctor.getParameterTypes();
					if (p.length == 1 && p[0].isAssignableFrom(Frame.class))
					{
						dlg = ctor.newInstance(parent);
						break;
					}
				}
			}
			if (dlg == null)
				dlg = c.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException | LinkageError ex)
		{
			System.out.println("displayDrawPropDialogClass:cannot open " + cn + ": " + ex);
			return;
		}
		if (dlg instanceof Window)
		{
			_drawPropDialog = (Window) dlg;
			_drawPropDialog.setVisible(true);
		}
	}

	public void closeDrawPropDialog()
	{
		if (_drawPropDialog != null)
		{
			_drawPropDialog.dispose();
			_drawPropDialog = null;
		}
	}
}
