/*
 * Runnable that opens a project in the browser frame, using only the first argument, so arguments
 * must hold at least one element.
 */
package com.ixnebex.client;

class ProjectOpenTask implements Runnable
{
  final String[] arguments;
  final Browser browser;

  ProjectOpenTask(Browser browser, final String[] arguments)
  {
    this.browser = browser;
    this.arguments = arguments;
  }

  public void run()
  {
    Browser.getBrowserFrame().projectOpen(arguments[0]);
  }

}
