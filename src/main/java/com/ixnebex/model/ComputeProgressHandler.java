package com.ixnebex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * class <code>ComputeProgressHandler</code> dispatches compute progress and
 * completion events to its registered listeners.
 */
public class ComputeProgressHandler implements Serializable    {
	
	/**
	 * Listener lists are transient, so serialization keeps only the echo flag; readResolve gives a
	 * read-back handler empty lists.
	 */
	static final long serialVersionUID = -1789482806204874010L;
	
	   private transient List<ComputeProgressListener> progressListeners = new ArrayList<ComputeProgressListener>();
	   private transient List<ComputeCompleteListener> completeListeners = new ArrayList<ComputeCompleteListener>();
	   
	   private boolean _echoToStdout;
	   
	   public ComputeProgressHandler() { super(); }
	   
	   public void setEchoToStdout( boolean val ) { _echoToStdout= val;}
	   
	   public boolean shouldEchoToStdout() { return _echoToStdout;  }

	   /**
	    * add a compute message listener to the end of the list; null is ignored.
	    * 
	    * @param lst the listener.
	    */
	   public void addComputeListener (ComputeProgressListener lst ) {
		   // Null is dropped here so the dispatch loops never meet a null progress listener.
		   if (lst == null ) return;
		   progressListeners.add(lst);
	   }

	   /**
	    * removes a message listener from this handler
	    * 
	    * @param lst the listener to removed
	    */
	   public void removeComputeProgressListener (ComputeProgressListener lst ) { progressListeners.remove (lst); }

	   /**
	    * add a compute complete event listener
	    * 
	    * @param lst the listener to added
	    */
	   public void addComputeCompleteListener (ComputeCompleteListener lst ) { completeListeners.add (lst); }

	   /**
	    * removes a compute complete event listener from this handler
	    * 
	    * @param lst the listener to be removed
	    */
	   public void removeComputeCompleteListener (ComputeCompleteListener lst) { completeListeners.remove (lst); }

	   /**
	    * displays a status message
	    * 
	    * @param msg message to be displayed
	    */
	   public void setComputeStatusMessage (String msg) {
		   // With no listeners the message goes to standard output so it is not lost; the echo
		   // flag sends it there as well as to listeners.
		   if ( progressListeners.size() == 0 || _echoToStdout )
			   System.out.println(msg);
		   // Walks the list from the end, so a listener that removes itself during the call does
		   // not make the loop skip another listener.
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).setStatusMessage(msg); 
	   }

	   /**
	    * display an error message
	    * 
	    * @param msg message to be displayed
	    */
	   public void addComputeErrorMessage (String msg) {
		   if ( progressListeners.size() == 0 || _echoToStdout )
			   System.out.println(msg);
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).addErrorMessage(msg); 
	   }

	   /**
	    * display a warning message
	    * 
	    * @param msg message to be displayed
	    */
	   public void addComputeWarningMessage (String msg) {
		   if ( progressListeners.size() == 0 || _echoToStdout )
			   System.out.println(msg);
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).addWarningMessage(msg); 
	   }

	   /**
	    * display a log message
	    * 
	    * @param msg message to be displayed
	    */
	   public void addComputeLogMessage ( String msg ) {
		   if ( progressListeners.size() == 0 || _echoToStdout )
			   System.out.println(msg);
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).addLogMessage(msg); 
	   }
	   
	   /**
	    * display a basic message
	    * 
	    * @param msg message to be displayed
	    */
	   public void addComputeMessage( String msg ) {
		   if ( progressListeners.size() == 0 || _echoToStdout )
			   System.out.println(msg);
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).addMessage(msg); 
	   }
	   
	   /**
	    * Images are only passed to listeners; with none registered they are dropped, unlike text
	    * messages.
	    */
	   public void addComputeImage(String msg) {
		   for (int i=progressListeners.size() -1 ; i >=0; --i)
			   progressListeners.get(i).addImage(msg); 
	   }

	   /**
	    * set the compute progress bar position
	    * 
	    * @param step the number of steps completed
	    */
	   public void setComputeProgress (int step) {
		   for (int count=progressListeners.size() -1 ; count  >=0; --count)
			   progressListeners.get(count).setComputePosition (step); 
	   }

	   /**
	    * set the model progress indicator
	    * 
	    * @param step total steps completed for model
	    */
	   public void setModelProgress (int step) {
		   for (int count=progressListeners.size() -1 ; count >=0; --count)
			   progressListeners.get(count).setModelPosition (step); 
	   }

	   /**
	    * compute completed
	    * 
	    * @param ok whether the compute succeeded
	    */
	   public void computeComplete (boolean ok) {
		   // Progress listeners hear of completion before complete listeners, each list from its
		   // last entry to its first.
		   for (int count=progressListeners.size() -1 ; count >=0; --count)
			   progressListeners.get(count).computeComplete(ok); 
		   for (int count=completeListeners.size() -1 ; count >=0; --count)
			   completeListeners.get(count).computeComplete(ok); 
	   }

	   public int size() { return progressListeners.size(); } // probably unwise to use directly.

	   public ComputeProgressListener get(int idx) { return progressListeners.get(idx); } //probably unwise to use directly

	   /**
	    * Return the listeners.
	    * 
	    * @return  a copy of the listeners that we managed.<br>Beware, it is a copy.
	    */
	   public List<ComputeProgressListener> getListeners () { 
		   // Callers get a copy, so changing the returned list does not change who receives
		   // messages.
		   List<ComputeProgressListener> ret = new ArrayList<ComputeProgressListener> ( progressListeners.size() );
		   ret.addAll(progressListeners);
		   return ret;
	   }

	   /**
	    * clears all listeners, existing listeners will no longer receive any messages.
	    */
	   public void clear() { progressListeners.clear(); }
	   
	   /**
	    * Called after deserialization to rebuild the transient listener lists, which would
	    * otherwise be null and fail on the first message.
	    */
	   private Object readResolve() {
		   progressListeners = new ArrayList<ComputeProgressListener>();
		   completeListeners = new ArrayList<ComputeCompleteListener>();
		   return this;
	   }
	}
