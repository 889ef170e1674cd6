package com.ixnebex.model;

/**
 * A ComputeProgressListener with do-nothing methods.  It can be
 * used as a default listener so that listeners do not have to be
 * null checked.
 */

public class NullComputeProgressListener
    implements ComputeProgressListener {

  /**
   * Every method is a no-op, so this can stand in wherever a listener would otherwise need a null
   * check.
   */
  public NullComputeProgressListener() {
  }

  @Override
  public void addErrorMessage(String message) {
  }

  @Override
  public void addImage(String filename) {
  }

  @Override
  public void addMessage(String message) {
  }

  @Override
  public void addLogMessage(String message) {
  }

  @Override
  public void addWarningMessage(String message) {
  }

  @Override
  public void setComputePosition(int nPos) {
  }

  @Override
  public void setModelPosition(int nStep) {
  }

  @Override
  public void setStatusMessage(String message) {
  }

  /**
   * Indicates that a computation or action is complete.
   * @param status the status of the completion.
   *   True if the action completed successfully, false
   *   if the completion failed.
   */
  @Override
  public void computeComplete(boolean status) {
  }

}
