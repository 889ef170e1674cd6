// Stand-in for the outside library class rma.swing.event.ReflectMultiListener: one listener for
// many event sources, each bound to a method of a target object by name; an event from a source
// calls its bound method by reflection.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ReflectMultiListener implements ActionListener, ChangeListener
{
	private static class Binding
	{
		final Object target;
		final String methodName;

		Binding(Object target, String methodName)
		{
			this.target = target;
			this.methodName = methodName;
		}
	}

	private final Map<Object, List<Binding>> _bindings = new IdentityHashMap<Object, List<Binding>>();

	public ReflectMultiListener()
	{
	}

	/**
	 * Binds events from source to the method of target with the given name. The method takes
	 * either no argument or one the event can be passed as; it may be non-public and declared
	 * in a superclass of the target.
	 * @return this listener, to be registered on the source
	 */
	public ReflectMultiListener add(Object target, Object source, String methodName)
	{
		List<Binding> list = _bindings.get(source);
		if (list == null)
		{
			list = new ArrayList<Binding>(1);
			_bindings.put(source, list);
		}
		list.add(new Binding(target, methodName));
		return this;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dispatch(e);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		dispatch(e);
	}

	private void dispatch(EventObject e)
	{
		List<Binding> list = _bindings.get(e.getSource());
		if (list == null)
		{
			return;
		}
		for (Binding b : new ArrayList<Binding>(list))
		{
			invoke(b, e);
		}
	}

	private static void invoke(Binding b, EventObject e)
	{
		Method withEvent = null;
		Method noArgs = null;
		// the most derived class that declares a method of that name wins
		for (Class<?> c = b.target.getClass(); c != null && withEvent == null && noArgs == null;
			c = c.getSuperclass())
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (!m.getName().equals(b.methodName))
				{
					continue;
				}
				Class<?>[] params = m.getParameterTypes();
				if (params.length == 1 && params[0].isInstance(e))
				{
					withEvent = m;
					break;
				}
				if (params.length == 0 && noArgs == null)
				{
					noArgs = m;
				}
			}
		}
		Method m = withEvent != null ? withEvent : noArgs;
		if (m == null)
		{
			throw new IllegalArgumentException("No method " + b.methodName + " in "
				+ b.target.getClass().getName());
		}
		try
		{
			m.setAccessible(true);
			if (m == withEvent)
			{
				m.invoke(b.target, e);
			}
			else
			{
				m.invoke(b.target);
			}
		}
		catch (IllegalAccessException ex)
		{
			throw new IllegalStateException(ex);
		}
		catch (InvocationTargetException ex)
		{
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException)cause;
			}
			if (cause instanceof Error)
			{
				throw (Error)cause;
			}
			throw new IllegalStateException(cause);
		}
	}
}
