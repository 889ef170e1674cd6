/*
 * Forwards every RunnableFuture call unchanged to a delegate. The delegate is set at construction
 * or later through setRunnableFuture, so a subclass can start with the no-argument constructor and
 * supply the delegate afterwards.
 */
package com.ixnebex.util.future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@code RunnableFuture} that delegates to another {@code RunnableFuture}.
 *
 * @param <T> The result type returned by this Future's {@code get} method
 */
public class DelegatingFuture<T> implements RunnableFuture<T>
{
  private RunnableFuture<T> delegate;

  /**
   * Leaves the delegate null: setRunnableFuture must be called before any other method, or each
   * forwarded call throws NullPointerException.
   */
  public DelegatingFuture()
  {
  }

  public DelegatingFuture(RunnableFuture<T> delegate)
  {
    this.delegate = delegate;
  }

  protected void setRunnableFuture(RunnableFuture<T> f)
  {
    delegate = f;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning)
  {
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public void run()
  {
    delegate.run();
  }

  @Override
  public boolean isCancelled()
  {
    return delegate.isCancelled();
  }

  @Override
  public boolean isDone()
  {
    return delegate.isDone();
  }

  @Override
  public T get() throws InterruptedException, ExecutionException
  {
    return delegate.get();
  }

  @Override
  public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
  {
    return delegate.get(timeout, unit);
  }
}
