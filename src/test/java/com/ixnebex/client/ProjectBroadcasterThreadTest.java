/*
 * Starts two ProjectBroadcasterThread instances one after the other against the default registry
 * port. It follows each one joining and leaving by counting the registry names that begin with
 * ProjectCallback. The broadcaster started first learns of the second one's project, while the
 * second reports none. Closing them removes one callback each.
 */
package com.ixnebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnebex.rmi.RmiRegistryHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Two broadcasters share their open projects through the RMI registry on this machine; the
 * registry and the callbacks listen on the loopback address only.
 */
public class ProjectBroadcasterThreadTest
{
	@Test(timeout = 60000)
	public void laterProgramsReportTheirProjects() throws Exception
	{
		// Exported stubs carry this host address, which keeps callbacks on the loopback address.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		// RMISocketFactory.setSocketFactory throws if a factory is already set for the JVM, so it
		// is installed only when none exists.
		if (RMISocketFactory.getSocketFactory() == null)
			RMISocketFactory.setSocketFactory(new RMISocketFactory()
			{
				public ServerSocket createServerSocket(int port) throws IOException
				{
					// A backlog of 50, bound to loopback, so no other host can connect.
					return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
				}

				public Socket createSocket(String host, int port) throws IOException
				{
					return new Socket(InetAddress.getLoopbackAddress(), port);
				}
			});

		ProjectBroadcasterThread first = new ProjectBroadcasterThread(new ProjectInfo("Levees", "ann"));
		first.start();
		// join waits until run has finished, so the registry and this callback are bound before
		// counting.
		first.join();
		int port = Registry.REGISTRY_PORT;
		assertTrue(RmiRegistryHelper.hasRmiRegistry("localhost", port));
		assertEquals(1, callbackNames(port).size());

		ProjectBroadcasterThread second = new ProjectBroadcasterThread(new ProjectInfo("Reservoirs", "bob"));
		second.start();
		second.join();
		assertEquals(2, callbackNames(port).size());

		List<ProjectInfo> projects = first.getProjects();
		assertEquals(1, projects.size());
		assertEquals("Reservoirs", projects.get(0).getProjectName());
		assertEquals("bob", projects.get(0).getUserName());
		assertEquals("Reservoirs in use by bob", projects.get(0).toString());
		assertTrue(second.getProjects().isEmpty());

		second.close();
		assertEquals(1, callbackNames(port).size());
		first.close();
		assertTrue(callbackNames(port).isEmpty());
		// Unbinding a name that was never bound reports false.
		assertFalse(RmiRegistryHelper.unbindObjectInRegistry(null, "//localhost:" + port + "/none", port));
	}

	private static List<String> callbackNames(int port) throws Exception
	{
		// Copied into an ArrayList because Arrays.asList is fixed-size, and removeIf would throw
		// once it removed a name.
		List<String> names = new java.util.ArrayList<String>(Arrays.asList(RmiRegistryHelper.getRmiRegistry(port).list()));
		names.removeIf(n -> !n.startsWith("ProjectCallback"));
		return names;
	}
}
