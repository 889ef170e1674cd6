package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.AnalysisItem;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.swing.tree.CheckNode;

import java.util.List;

/** DefaultAnalysisNode
 *  A check node in the analysis tree backed by a manager proxy
 *  and an optional analysis item
 */

public class DefaultAnalysisNode extends CheckNode implements AnalysisNode,HasContentNode
{

	//keep a reference to the manager proxy for this
	//analysis node
	private ManagerProxy _proxy;
	
	//keep a reference to the analysis model item
	//for this node
	private AnalysisItem _analysisItem;

	public DefaultAnalysisNode()
	{
		super();
	}	

	public DefaultAnalysisNode(Object obj)
	{
		super(obj);
		if (obj instanceof ManagerProxy) _proxy = (ManagerProxy) obj;
	}
	
	public DefaultAnalysisNode(Object userObject,boolean allowsChildren,
									 boolean isChecked)
	{
		super(userObject,allowsChildren,isChecked);
	}

	
	@Override
	public java.util.List getContentNodes()
	{
		// Always null, not an empty list; callers must check for null.
		return null;
	}
	
	@Override
	public boolean shouldExpandContentTree()
	{
		return true;
	}
	
	@Override
	public void setManagerProxy(ManagerProxy link)
	{
		// A null link leaves the previous proxy and user object in place and only prints a
		// warning.
		if (link != null)
		{
			_proxy = link;
			// The proxy becomes the tree node's user object, replacing whatever the constructor
			// stored.
			super.setUserObject(_proxy);
		}
		else
		{
			System.out.println("setManagerProxy:WARNING ManagerProxy is null");
		}
	}
	
	
	//load the Manager through the ManagerProxy, showing a wait cursor
	//while a manager that is not yet loaded gets loaded
	@Override
	public Manager getManager()
	{
		
		try
		{
			//if the ManagerProxy doesn't have a manager
			//display a message to inform the user that the manager is about to be loaded
			if (_proxy.getManager() == null)
			{
				Object args[] = {"", _proxy.getName() };
				Browser.getBrowserFrame().addMessage(BrowserI18n.getI18n("LoadingManager.Msg").format(args));
				Browser.getBrowserFrame().setWaitCursor();
			}
			
			// Throws NullPointerException if setManagerProxy was never given a non-null proxy,
			// since _proxy is then still null.
			return _proxy.loadManager();
		}	
		finally
		{
			// The finally runs on every exit, including when loading throws, so the wait cursor
			// never stays set; it also resets the cursor when no load was needed.
			Browser.getBrowserFrame().setDefaultCursor();
		}
	}	
	
	
	public ManagerProxy getManagerProxy() { return _proxy; }
	
	

	/** set the analysis item associated with this DefaultAnalysisNode */
	public void setAnalysisItem(AnalysisItem item) { _analysisItem = item; }

	/** get the analysis item associated with this DefaultAnalysisNode */
	public AnalysisItem getAnalysisItem() { return _analysisItem; }

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		
		//if an analysis item is attached,
		//then pass the selection value on to it
		if (_analysisItem != null)
			_analysisItem.setSelected(selected);
	}
	
	/**
	 * An attached analysis item's selection wins over the node's own checked state, so the two can
	 * differ if the item is changed elsewhere.
	 */
	@Override
	public boolean isSelected()
	{	
		//if an analysis item is attached,
		//then use its selection value
		if (_analysisItem != null)
			return _analysisItem.isSelected();
		
		return super.isSelected();		
	}	

}
