// Stand-in for the outside library class rma.util.RMAUtil: helpers that walk component trees
// (modified flags, finding buttons), window and font helpers.
package rma.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;

import javax.swing.AbstractButton;

import rma.lang.Modifiable;

public final class RMAUtil
{
	private RMAUtil()
	{
	}

	/**
	 * Marks every Modifiable ancestor of the component modified.
	 */
	public static void setParentModified(Component c)
	{
		if (c == null)
		{
			return;
		}
		for (Container p = c.getParent(); p != null; p = p.getParent())
		{
			if (p instanceof Modifiable && !((Modifiable)p).isModified())
			{
				((Modifiable)p).setModified(true);
			}
		}
	}

	/**
	 * Marks every Modifiable descendant of the container unmodified.
	 */
	public static void setChildrenUnmodified(Container c)
	{
		if (c == null)
		{
			return;
		}
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Component child = children[i];
			if (child instanceof Modifiable && ((Modifiable)child).isModified())
			{
				((Modifiable)child).setModified(false);
			}
			if (child instanceof Container)
			{
				setChildrenUnmodified((Container)child);
			}
		}
	}

	/**
	 * Finds the first button of the given class among the container's descendants whose text
	 * is the given text.
	 * @return the button, or null if there is none
	 */
	public static AbstractButton findButtonFromText(Class<?> buttonClass, String text, Container c)
	{
		if (c == null)
		{
			return null;
		}
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Component child = children[i];
			if (child instanceof AbstractButton && buttonClass.isInstance(child)
				&& text != null && text.equals(((AbstractButton)child).getText()))
			{
				return (AbstractButton)child;
			}
			if (child instanceof Container)
			{
				AbstractButton b = findButtonFromText(buttonClass, text, (Container)child);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Keeps the window above other windows, or stops doing so.
	 */
	public static void setWindowAlwaysOnTop(Window w, boolean onTop)
	{
		if (w != null)
		{
			w.setAlwaysOnTop(onTop);
		}
	}

	/**
	 * A font as "name-STYLE-size", the form Font.decode reads back (STYLE is PLAIN, BOLD, ITALIC
	 * or BOLDITALIC).
	 */
	public static String getFontString(Font f)
	{
		String style;
		if (f.isBold() && f.isItalic())
		{
			style = "BOLDITALIC";
		}
		else if (f.isBold())
		{
			style = "BOLD";
		}
		else if (f.isItalic())
		{
			style = "ITALIC";
		}
		else
		{
			style = "PLAIN";
		}
		return f.getName() + "-" + style + "-" + f.getSize();
	}
}
