/*
 * Adds compute support to an ASCII-serialized manager by owning one ComputeProgressHandler and
 * passing each listener, message and progress call to it. run() only calls compute(), so the
 * subclass does the work and reports through these methods.
 */
package com.ixnebex.model;

/**
 * <p><code>AbstractComputableAsciiSerializedManager</code> is an abstract base class
 * for managers that are simple ascii serialized and computable.</p>
 */
public abstract class AbstractComputableAsciiSerializedManager extends AsciiSerializedManager implements Computable {

	   /**
	    * Created with the manager; every forwarding method below uses this one instance.
	    */
	   private ComputeProgressHandler _computeProgressHandler=new ComputeProgressHandler();
	   
	   public void addComputeListener(ComputeProgressListener listener) {_computeProgressHandler.addComputeListener(listener);  }
	   
	   public void removeComputeProgressListener(ComputeProgressListener listener) {  _computeProgressHandler.removeComputeProgressListener(listener); }
	   
	   public void run() { compute(); } //runnable implementation.
	   
	   public void setComputeStatusMessage(String msg) { _computeProgressHandler.setComputeStatusMessage(msg); }

	   public void addComputeErrorMessage(String msg) { _computeProgressHandler.addComputeErrorMessage(msg); }

	   public void addComputeWarningMessage(String msg) { _computeProgressHandler.addComputeWarningMessage(msg); }

	   public void addComputeLogMessage(String msg) { _computeProgressHandler.addComputeLogMessage(msg);}
	   
	   public void addComputeMessage(String msg) { _computeProgressHandler.addComputeMessage(msg); }

	   public void setComputeProgress(int i) {  _computeProgressHandler.setComputeProgress(i); }

	   public void setModelProgress(int i) { _computeProgressHandler.setModelProgress(i); }

	   public void computeComplete(boolean ok) { _computeProgressHandler.computeComplete(ok); }

	   /**
	    * Lets subclasses reach handler methods that this class does not forward, such as complete
	    * listeners or images.
	    */
	   protected ComputeProgressHandler getComputeProgressHandler() {
		      return _computeProgressHandler;
	   }

	   /**
	    * Returns false unless a subclass overrides it.
	    */
	   public boolean needToCompute()  { return false; }
	   
}
