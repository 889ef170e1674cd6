/*
 * Exercises a single FixedThreadPoolService through invokeAll, submit, execute and invokeAny.
 * Twenty sleeping tasks record their thread names in a synchronized set, and the number of
 * distinct names shows how many pool threads ran them.
 */
package com.ixnebex.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs tasks through the ExecutorServiceDelegate of a FixedThreadPoolService: results come back,
 * and twenty tasks share at most ten threads.
 */
public class FixedThreadPoolServiceTest
{
	@Test(timeout = 30000)
	public void runsTasksOnTenThreads() throws Exception
	{
		ExecutorServiceDelegate service = new FixedThreadPoolService();
		// Tasks add names from several pool threads at once.
		final Set<String> threads = Collections.synchronizedSet(new HashSet<String>());
		List<Callable<Integer>> tasks = new ArrayList<Callable<Integer>>();
		for (int i = 0; i < 20; i++)
		{
			final int n = i;
			tasks.add(new Callable<Integer>()
			{
				public Integer call() throws Exception
				{
					threads.add(Thread.currentThread().getName());
					// The sleep keeps tasks overlapping so all ten threads get work, which makes
					// the count exactly 10.
					Thread.sleep(50);
					return n * n;
				}
			});
		}
		// invokeAll returns the futures in task order, so index i holds i * i.
		List<Future<Integer>> futures = service.invokeAll(tasks);
		for (int i = 0; i < 20; i++)
			assertEquals(i * i, futures.get(i).get().intValue());
		assertEquals(10, threads.size());

		assertEquals("done", service.submit(new Callable<String>()
		{
			public String call()
			{
				return "done";
			}
		}).get(5, TimeUnit.SECONDS));
		// Counts one run from execute and one from submit(Runnable, result).
		final CountDownLatch ran = new CountDownLatch(2);
		Runnable count = new Runnable()
		{
			public void run()
			{
				ran.countDown();
			}
		};
		service.execute(count);
		assertEquals("result", service.submit(count, "result").get());
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// subList(3, 4) holds only the task with n = 3, so the answer is 9.
		assertEquals(9, service.invokeAny(tasks.subList(3, 4)).intValue());
	}
}
