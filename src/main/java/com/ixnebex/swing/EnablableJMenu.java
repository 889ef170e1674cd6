package com.ixnebex.swing;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu that enables itself only while at least one of its items is enabled, unless it is marked
 * always enabled.
 */
public class EnablableJMenu extends JMenu
{
	/** Listener for enabling this JMenu if any of its components are enabled. */
	private PropertyChangeListener _propChgListener;
	
	/**
	 * Specifies if this JMenu should be enabled even if all its
	 * components are disabled.
	 */
	private boolean _alwaysEnabled;
	
	private boolean _alwaysVisible;

	/**
	 * The no-argument constructor skips init, so _propChgListener stays null and the menu does not
	 * start disabled.
	 */
	public EnablableJMenu()
	{
		super();
	}
	
	public EnablableJMenu(String label)
	{
		super( label );
		init();
	}
	
	protected void init()
	{
		_propChgListener = new MenuEnabledListener( this );
		// Start disabled until an enabled item is added.
		setEnabled( false );
	}
	
	public void setAlwaysVisible( boolean alwaysVisible )
	{
		_alwaysVisible = alwaysVisible;
	}
	public boolean isAlwaysVisible()
	{
		return _alwaysVisible;
	}
	
	/**
	 * Sets this JMenu's visible property to true if at least 1 menu item is visible.
	 */
	public void checkVisibleState()
	{
		// An always-visible menu keeps its current visibility and is never hidden here.
		if( _alwaysVisible )
		{
			return;
		}
		
		// By default, hide menu if it is empty. Then, see if we encounter any visible component
		// while iterating through child components.
		int numComponents = getMenuComponentCount();
		// An empty menu is hidden; a non-empty one is shown if any child is visible.
		boolean visible = false;
		for( int i = 0; i < numComponents; i++ )
		{
			Component comp = getMenuComponent( i );
			if( comp.isVisible() )
			{
				visible = true;
				break;
			}
		}
		
		setVisible( visible );
	}
	/**
	 * Sets this JMenu's enabled property to true if at least 1 menu item is enabled.
	 */
	protected void checkEnabledState()
	{
		// A menu directly on the menu bar is enabled whenever it has any items.
		if( getParent() instanceof JMenuBar && getMenuComponents().length > 0 )
		{
			setEnabled( true );
			return;
		}
		
		Component[] comps = getMenuComponents();
		if( comps == null || comps.length == 0 )
		{
			if( !_alwaysEnabled )
			{
				setEnabled( false );
			}
			return;
		}
		for( int i = 0; i < comps.length; i++ )
		{
			// Separators and other non-item components do not count toward enabling the menu.
			if( comps[i] instanceof JMenuItem && comps[i].isEnabled() )
			{
				// Swing found a JMenuItem under this EnablableJMenu, and it is Enabled.
				// We want the parent menu set to enabled as well.
				setEnabled( true );
				return;
			}
		}

		if( !_alwaysEnabled )
		{
			// No enabled JMenuItem was found under this JMenu.
			// We want the menu disabled as well - but only if don't have alwaysEnabled 
			// set to true
			setEnabled( false );
		}
	}
	
	@Override
	public JMenuItem add( Action a )
	{
		JMenuItem mi = super.add( a );
		watchItem( mi );
		return mi;
	}
	
	/**
	 * Listens for each item's "enabled" changes so the menu's own state follows them, then
	 * re-checks at once.
	 */
	private void watchItem( JMenuItem mi )
	{
		mi.addPropertyChangeListener( "enabled", _propChgListener );
		checkEnabledState();
	}
	
	@Override
	public JMenuItem add( JMenuItem comp )
	{
		JMenuItem mi = super.add( comp );
		watchItem( comp );
		return mi;
	}
	
    @Override
    public JMenuItem insert( Action a, int pos )
    {
		JMenuItem mi = super.insert( a, pos );
		watchItem( mi );
		return mi;
    }
    
    @Override
    public JMenuItem insert( JMenuItem mi, int pos )
    {
		JMenuItem newMi = super.insert( mi, pos );
		watchItem( newMi );
		return newMi;
    }    
    @Override
    public void remove( int pos )
    {
    	super.remove( pos );
    	checkEnabledState();
    }
    
    @Override
    public void remove( JMenuItem mi )
    {
    	super.remove( mi );
    	// Only this overload unhooks the listener; remove(int) leaves it on the removed item.
    	mi.removePropertyChangeListener( _propChgListener );
    	checkEnabledState();
	}
	
	/**
	 * Clearing the flag does not disable the menu; it changes only on the next check.
	 */
	public void setAlwaysEnabled( boolean alwaysEnabled )
	{
		_alwaysEnabled = alwaysEnabled;
		if( _alwaysEnabled )
		{
			setEnabled( true );
		}
	}
}
