package com.ixnebex.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs tasks on an executor held by the implementation; the submitting half of an ExecutorService,
 * without the calls that shut it down.
 */
public interface ExecutorServiceDelegate extends Executor
{
	/**
	 * These carry the meaning of the ExecutorService methods with the same signatures; shutting
	 * down stays with whoever owns the executor.
	 */
	public Future<?> submit(Runnable task);

	public <T> Future<T> submit(Callable<T> task);

	public <T> Future<T> submit(Runnable task, T result);

	/**
	 * As in ExecutorService, this waits for every task, and the futures follow the collection's
	 * iteration order.
	 */
	public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException;

	public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException;

	public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException;

	public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException;
}
