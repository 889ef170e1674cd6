/*
 * Implements ExecutorServiceDelegate by handing every call, unchanged, to one fixed-size pool of
 * ten threads created in the constructor. Futures, results and exceptions come straight from that
 * pool, so callers see standard ExecutorService behaviour.
 */
package com.ixnebex.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FixedThreadPoolService implements ExecutorServiceDelegate
{
    private ExecutorService executor;
    /**
     * Read only by the constructor, so changing it later does not resize the pool.
     */
    private int poolSize = 10;

    public FixedThreadPoolService()
    {
        // A fixed pool starts threads as tasks arrive, up to poolSize, and queues further tasks
        // until a thread is free.
        executor = Executors.newFixedThreadPool(poolSize);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
       return executor.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return executor.submit(task,result);    
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks,timeout,unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        // Blocks until one task completes without throwing, returns its result and cancels the
        // rest.
        return executor.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks,timeout,unit);
    }
}
