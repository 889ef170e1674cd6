package com.ixnebex.script;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectEventAdapter;

import java.util.concurrent.CountDownLatch;

/**
 * This class allows to trigger an action upon the load of a project.
 */
final class ProjectLoadedLatch extends ProjectEventAdapter {
  final CountDownLatch latch;

  ProjectLoadedLatch(CountDownLatch latch) {
    this.latch = latch;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ixnebex.event.ProjectEventAdapter#projectLoaded(com.ixnebex.event.ProjectEvent)
   */
  @Override
  public void projectLoaded(ProjectEvent e) {
    // Each project load counts the latch down once, so a waiter created with a count of one is
    // released by the first load only.
    latch.countDown();
  }
}
