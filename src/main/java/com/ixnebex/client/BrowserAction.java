/*
 * Swing actions whose events are routed by reflection to a named method on a container object,
 * plus a static registry of all of them. Each constructor registers the method with the shared
 * ReflectMultiListener and adds the action to _actions, replacing and disabling an earlier action
 * with the same method name. The getAction factories build label, tooltip, icon, mnemonic,
 * accelerator and help from an I18n entry. Option bits mark actions needing a project or map
 * window, and setHasProject and setHasMapWindow walk the list to switch them.
 */
package com.ixnebex.client;

import com.ixnebex.factories.BrowserActionFactory;
import com.ixnebex.util.I18n;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import rma.swing.event.ReflectMultiListener;

/**
 * A class that puts a label on the button and forwards button actions to the
 * method container.
 * 
 * 
 */
@SuppressWarnings("serial")
public class BrowserAction
	extends AbstractAction
{
    /**
     * Shared by every action: setMethodContainer registers each container and method name here,
     * and actionPerformed forwards events to it.
     */
    private static ReflectMultiListener LISTENER = new ReflectMultiListener();
	/**
	 * Registry of live actions; a Vector, so each single call is synchronized.
	 */
	private static List<BrowserAction> _actions = new Vector<BrowserAction>();
    
	/**
	 * Finds an action in the list base on the method name (camel case)
	 * @param namespace name space for actions
	 * @param methodName the camelcase method reference.
	 * @return a reference to the action or null if not found.
	 */
	public static BrowserAction findAction(final String namespace, final String methodName)
	{
		// The namespace is only checked for null; matching compares method names alone and returns
		// the first hit.
		if (namespace == null || methodName == null)
			return null;
		for (int i=0; i<_actions.size(); ++i)
		{
			BrowserAction a = _actions.get(i);
			if (a != null && a.getName() != null && methodName.equals(a.getName()))
			{
				return a;
			}
		}
		return null;
	}
    
	public static BrowserAction getAction(
		final I18n i18n, final Object[] replacementObjects,
		final Object methodContainer, final String methodName)
	{
		// The replacement objects are formatted into both the label and the tooltip before the
		// action is built.
		String name = i18n.format(replacementObjects);
		String tip  = i18n.formatToolTipText(replacementObjects);
		return createAction(i18n, name, tip, methodContainer, methodName);
	}

	public static BrowserAction getAction(
		final String i18nKey, final Object[] replacementObjects,
		final Object methodContainer, final String methodName)
	{
		return getAction(BrowserI18n.getI18n(i18nKey),
			replacementObjects, methodContainer, methodName);
	}
	
	public static BrowserAction getAction(
		final I18n i18n, final Object methodContainer, final String methodName)
	{
		String name = i18n.getText();
		String tip  = i18n.getToolTipText();
		return createAction(i18n, name, tip, methodContainer, methodName);
	}
	
	public static BrowserAction getAction(
		final String i18nKey, final Object methodContainer, final String methodName)
	{
		return getAction(BrowserI18n.getI18n(i18nKey),
			methodContainer, methodName);
	}
	
	private static BrowserAction createAction(final I18n i18n,
		final String name, final String tip, final Object methodContainer,
		final String methodName)
	{
        // A mnemonic below 0 means none, and a null tooltip, accelerator or help text leaves that
        // property unset.
        Icon icon = i18n.getIcon();
        int mnemonic = i18n.getMnemonic();
        BrowserAction a = BrowserActionFactory.createBrowserAction(
        	name, icon, methodContainer, methodName);
        if (tip != null)
            a.putValue(Action.SHORT_DESCRIPTION, tip);
        if (mnemonic > -1)
            a.putValue(AbstractAction.MNEMONIC_KEY,
                new Integer(mnemonic));
        KeyStroke accelerator = i18n.getKeyStroke();
        if (accelerator != null)
            a.putValue(AbstractAction.ACCELERATOR_KEY, accelerator);
        String longDescription = i18n.getHelp();
        if (longDescription != null)
            a.putValue(Action.LONG_DESCRIPTION, longDescription);
        _actions.add(a);
        return a;
	}
	
	/**
	 * Bit indices into _options: setNeedsProject uses bit 0 and setNeedsMapWindow uses bit 2.
	 */
	private static final int NEEDS_PROJECT_OPTION = 0;
	private static final int HAS_SELECTION_OPTION = 1;
	private static final int NEEDS_MAP_OPTION = 2;
	
	private BitSet _options = new BitSet(8);
	private String _methodName;
    private boolean _enableable = true;
    /**
     * Set when a later action with the same method name replaced this one; actionPerformed then
     * ignores events.
     */
    private boolean _disabled = false;
	
    public BrowserAction(final I18n i18n, 
        final Object methodContainer, final String methodName)
    {
        this(i18n.getText(), methodContainer, methodName);
        i18n.configureAction(this);
    }
	
	public BrowserAction(String name,
        final Object methodContainer, final String methodName)
	{
		this(name, null, methodContainer, methodName);
	}
    
	public BrowserAction(String name, Icon icon,
        final Object methodContainer, final String methodName)
	{
		super(name, icon);
        // The listener registration comes first. Then any older action with the same method name
        // is taken out of the registry and marked disabled, so only the newest one answers. A null
        // method name matches nothing, so such actions are never replaced.
        setMethodContainer(methodContainer, methodName);

        BrowserAction a = findAction("", methodName);
        if (a != null && _actions.remove(a))
        {
            a._disabled = true;
            _actions.remove(a);
        }
		_actions.add(this);
	}

	protected BrowserAction(final String name, Icon icon)
	{
		this(name, icon, null, null);
	}
	
    protected final void setMethodContainer(
        final Object methodContainer, final String methodName)
    {
        _methodName = methodName;
        if (methodContainer != null)
        {
            LISTENER.add(methodContainer, this, methodName);
        }
    }
    
	@Override
	public void actionPerformed(final ActionEvent e)
	{
        if (_disabled)
            return;
		// The event is rebuilt with this action as its source before forwarding; a null event
		// becomes id -1, command "NULL EVENT", time -1 and modifiers -1.
		ActionEvent nev = new ActionEvent(this, 
			e != null ? e.getID() : -1, 
			e != null ? e.getActionCommand() : "NULL EVENT",
			e != null ? e.getWhen() : -1,
			e != null ? e.getModifiers() : -1);
		LISTENER.actionPerformed(nev);
	}
    
    /**
     * Returns the method name, not the display label; findAction matches on it, while toString
     * gives the label.
     */
    public Object getName()
    {
        return _methodName;
    }
    
	/**
	 * @return A refrence to the list of all actions
	 */
	public static List<BrowserAction> getActionList()
	{
		// The live shared list, not a copy; changes made through it affect findAction and the
		// static enable methods.
		return _actions;
	}
	
	public void setNeedsProject(boolean needsProject)
	{
		setBit(NEEDS_PROJECT_OPTION, needsProject);
	}

	public boolean getNeedsProject()
	{
		return getBit(NEEDS_PROJECT_OPTION);
	}
	
	protected void setBit(int bitNumber, boolean bitStatus)
	{
		if (bitStatus)
			_options.set(bitNumber);
		else
			_options.clear(bitNumber);
	}
	protected boolean getBit(int bitNumber)
	{
		return _options.get(bitNumber);
	}
	
	protected BitSet getOptions()
	{
		return _options;
	}
	
	/**
	 * Marking an action as needing a map window also disables it at once; a later
	 * setHasMapWindow(true) enables it again.
	 */
	public void setNeedsMapWindow(boolean needsProject)
	{
		setBit(NEEDS_MAP_OPTION, needsProject);
		if (needsProject)
			setEnabled(false);
	}
	
	public boolean getNeedsMapWindow()
	{
		return getBit(NEEDS_MAP_OPTION);
	}
	
	public static void setHasProject(boolean hasProject)
	{
		for (int i=0; i<_actions.size(); ++i)
		{
			BrowserAction a = _actions.get(i);
			if (a.getNeedsProject())
			{
				a.setEnabled(hasProject);
			}
		}
	}
	
	public static void setHasMapWindow(boolean hasMapWindow)
	{
		for (int i=0; i<_actions.size(); ++i)
		{
			BrowserAction a = _actions.get(i);
			if (a.getNeedsMapWindow())
			{
				// When enabling, reaching an action that needs both a map window and a project
				// while the current project reports isNoProject returns from the method, so that
				// action and all later ones keep their state. Disabling has no such exit.
				if (hasMapWindow)
				{
					if (a.getNeedsProject() &&
							Browser.getBrowserFrame().getCurrentProject().isNoProject())
						return;
				}
				a.setEnabled(hasMapWindow);
			}
		}
	}

    public void setEnabled(boolean enable)
    {
        // A non-enableable action ignores true and stays disabled; setEnableable alone does not
        // change the current state.
        if (_enableable)
            super.setEnabled(enable);
        else
            super.setEnabled(false);
    }
    
    public void setEnableable(boolean enableable)
    {
        _enableable = enableable;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Equality and hash use only the method name, so actions bound to different containers
        // under the same method name are equal, as are two null names.
        final int prime = 31;
        int result = 1;
        result = prime * result
            + ((_methodName == null) ? 0 : _methodName.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final BrowserAction other = (BrowserAction)obj;
        if (_methodName == null)
        {
            if (other._methodName != null) return false;
        }
        else if (!_methodName.equals(other._methodName)) return false;
        return true;
    }
    
    public String toString()
    {
        return (String)getValue(AbstractAction.NAME);
    }
}
