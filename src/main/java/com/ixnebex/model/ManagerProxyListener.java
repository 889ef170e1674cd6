/*
 * Keeps a ManagerProxy in step with the Manager it wraps. Modified-state events record or clear
 * the modified manager and user, then pass the flag on to the proxy. Observable change notices
 * copy the changed property onto the proxy and are then forwarded to the proxy's observers. Both
 * paths ignore events whose source is not the proxy's current manager.
 */
package com.ixnebex.model;

import com.ixnebex.event.ModifiableListener;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import rma.lang.Modifiable;

class ManagerProxyListener implements ModifiableListener, Observer {

	final ManagerProxy proxy;

	private ManagerProxyListener(ManagerProxy mp) {
		super();
		proxy = mp;
	}

	ManagerProxyListener(ManagerProxy mp, ManagerProxyListenerTag tag) {
		this(mp);
	}
	
	/* (non-Javadoc)
	 * @see com.ixnebex.event.ModifiableListener#modifiedStateChanged(rma.lang.Modifiable, boolean)
	 */
	public void modifiedStateChanged(Modifiable source, boolean isModified) {
		Manager mgr = proxy.getManager();
		if(source==mgr) {
		if(isModified) {
		  ManagerProxy.setModifiedManager(proxy, mgr);
		  ManagerProxy.setModifiedByUser(proxy, System.getProperty("user.name"));
		}
		else {
		  // Clearing the modified manager is skipped when isCreatedByModified reports true, so
		  // that record survives a return to the unmodified state.
		  if(ManagerProxy.isCreatedByModified(proxy)==false) {
			ManagerProxy.setModifiedManager(proxy, null);
		  }
		} // end else - not modified
		ManagerProxy.doSetModified(proxy, source, isModified);
		}
	}
	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable o, Object arg) {
		Manager mgr = proxy.getManager();
		if(o!=mgr || mgr==null) {
		  return;	
		}
		if("NAME_CHANGED".equals(arg)) {
			proxy.setName(mgr.getName());
		} else if("DESCRIPTION_CHANGED".equals(arg)) {
			proxy.setDescription(mgr.getDescription());
		} else if("FILE_CHANGED".equals(arg)) {
			proxy.setFile(mgr.getFile());
		} else if("CREATED_BY_CHANGED".equals(arg)) {
			proxy.setCreatedBy(mgr.getCreatedBy());
		} else if("MODIFIED_BY_CHANGED".equals(arg)) {
			proxy.setModifiedBy(mgr.getModifiedBy());
		} else if("CREATE_DATE_CHANGED".equals(arg)) {
			proxy.setCreatedDate(mgr.getCreatedDate());
		} else if("LASTMODIFIED_CHANGED".equals(arg)) {
			proxy.setLastModifiedTime(mgr.getLastModifiedTime());
		}
			
		// Observers are notified of every argument that comes from the current manager, including
		// arguments that matched none of the branches above.
		Observer ob;
		for (Iterator iter = ManagerProxy.getObservers(proxy).iterator(); iter.hasNext();) {
			ob = (Observer) iter.next();
			ob.update(o,arg);
		}
	}
}
