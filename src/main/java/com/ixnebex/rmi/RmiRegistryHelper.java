/*
 * Static helpers for the Java RMI registry. getRmiRegistry returns a registry on the given port
 * and creates one in this process when none answers; the bind and unbind helpers call it first,
 * then rebind or unbind by URL through java.rmi.Naming. Failures are printed and reported as null
 * or false rather than thrown.
 */
package com.ixnebex.rmi;

import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class RmiRegistryHelper {
	
	private RmiRegistryHelper(){}
	
	/**
	 * Checks for an existing rmi registry and creates a new one if needed
	 * @param registryId Port to use for the registry
	 * @return Existing or newly created registry
	 */
	public static Registry getRmiRegistry(int registryId)
	{
		Registry registry=null;
		try {
			registry = LocateRegistry.getRegistry(registryId);
			// getRegistry makes no network call, so list() is what tests whether a registry is
			// running; if none is, it throws and the catch creates one.
			String[] names = registry.list();
			if(registry == null || names == null){
				System.out.println("Creating registry on " + registryId);
				registry = LocateRegistry.createRegistry(registryId);
			}
		} catch (Exception e) {
			System.out.println("Creating registry on " + registryId);
			try {
				// If creation also fails, for example because the port is taken, the method
				// returns null.
				registry = LocateRegistry.createRegistry(registryId);
			} catch (Exception e1) {
				System.out.println("getRmiRegistry:" +
						"Error creating registry on port " + registryId + " Error:" + e1);
			}
		}
		return registry;
	}

	public static boolean hasRmiRegistry(String host, int registryId)
	{
		try{
			// Only success matters here; any exception, such as no registry answering, means
			// false.
			String[] enumList = Naming.list("//" + host + ":" + registryId);
		}
		catch(Exception ex)
		{
			System.out.println("hasRmiRegistry:" +ex);
			return false;
		}
		return true;
	}

	public static boolean bindObjectInRegistry(Remote me,String serverUri,int registryId)
	{
		Registry registry = getRmiRegistry(registryId);
		if(registry == null) return false;
		try{
			
			// rebind replaces any object already bound under the same name, so repeated calls do
			// not fail.
			Naming.rebind(serverUri, me);
			System.out.println("rebinding to " + serverUri);
		} catch (Exception e) {
			System.out.println("bindObjectInRegistry:" +
					"Exception bind object to registry on " +
					registryId + " " + serverUri + " Error:" + e);
			return false;
		}
		
		return true;
	}
	
	public static boolean unbindObjectInRegistry(Remote me,String serverUri,int registryId)
	{
		Registry registry = getRmiRegistry(registryId);
		if(registry == null) return false;
		try{
			// An unbound name throws, so the method then returns false.
			Naming.unbind(serverUri);	
		} catch (Exception e) {
			System.out.println("unbindObjectInRegistry:" +
					"Exception unbinding object to registry on " +
					registryId + " " + serverUri + " Error:" + e);
			return false;
		}
		
		return true;
	}

}
