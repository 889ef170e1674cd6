package com.ixnebex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

/**
 * Depth-first search of component trees, for the tests that work a window as a user would.
 */
public final class ComponentSearch
{
	private ComponentSearch()
	{
	}

	/**
	 * The first component of the type in the container, the container included.
	 */
	public static <T> T find(Container c, Class<T> type)
	{
		// Class.cast passes null through, so a container without a match gives null rather than an
		// exception.
		return type.cast(find(new Component[] {c}, type::isInstance));
	}

	/**
	 * The first button (or menu, or menu item) with the text in the container.
	 */
	public static AbstractButton button(Container c, String text)
	{
		return (AbstractButton) find(new Component[] {c},
			b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
	}

	/**
	 * The first wanted component among the roots and what they hold, each before its children; a
	 * menu holds its items.
	 */
	public static Component find(Component[] roots, Predicate<Component> wanted)
	{
		for (Component c : roots)
		{
			if (wanted.test(c))
				return c;
			// A JMenu keeps its items in its popup, not among its own children, so menus are
			// searched through getMenuComponents.
			Component found = find(c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0], wanted);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Waits up to ten seconds for a showing window that is wanted; null if none shows.
	 */
	public static Window showing(Predicate<Window> wanted) throws InterruptedException
	{
		// 100 rounds with a 100 ms sleep after each unmatched round make the ten seconds.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && wanted.test(w))
					return w;
		return null;
	}
}
