/*
 * Gives XML-backed managers the Computable behaviour. One ComputeProgressHandler receives every
 * listener registration and every status, message, image, progress and completion call, and passes
 * them on to its listeners. run() calls compute(), so running the manager as a Runnable starts the
 * subclass's computation, which reports back through these methods.
 */
package com.ixnebex.model;

/**
 * <p><code>AbstractComputableManager</code> is an abstract base class
 * for managers that are computable.</p>
 */
public abstract class AbstractComputableManager extends AbstractXMLManager implements Computable
{

	public AbstractComputableManager()
	{
	}

	/**
	 * @param label
	 */
	public AbstractComputableManager( String label )
	{
		super( label );
	}

	/**
	 * Transient, so Java serialization skips it, and registered listeners are not saved with the
	 * manager.
	 */
	private transient ComputeProgressHandler progressHandler = new ComputeProgressHandler();

	/* (non-Javadoc)
	 * @see com.ixnebex.model.Computable#addComputeListener(com.ixnebex.model.ComputeProgressListener)
	 */
	@Override
	public void addComputeListener( ComputeProgressListener listener )
	{
		progressHandler.addComputeListener( listener );
	}
	
	@Override
	public void removeComputeProgressListener( ComputeProgressListener listener )
	{
		progressHandler.removeComputeProgressListener( listener );
	}
	
	/**
	 * Complete listeners are told of a finished compute only, through computeComplete, and only
	 * after the progress listeners.
	 */
	public void addComputeCompleteListener( ComputeCompleteListener listener )
	{
		progressHandler.addComputeCompleteListener( listener );
	}
	
	public void removeComputeCompleteListener( ComputeCompleteListener listener )
	{
		progressHandler.removeComputeCompleteListener( listener );
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.model.Computable#needToCompute()
	 */
	@Override
	public boolean needToCompute()
	{
		// Returns false unless a subclass overrides it.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		compute();
	}
	
	public void setComputeStatusMessage( String statusMessage )
	{
		progressHandler.setComputeStatusMessage( statusMessage );
	}
	
	public void addComputeErrorMessage( String errorMessage )
	{
		progressHandler.addComputeErrorMessage( errorMessage );
	}
	
	public void addComputeWarningMessage( String warningMessage )
	{
		progressHandler.addComputeWarningMessage( warningMessage );
	}
	
	public void addComputeLogMessage( String msg )
	{
		progressHandler.addComputeLogMessage( msg );
	}
	
	public void addComputeMessage(String msg) {
		progressHandler.addComputeMessage(msg);
	}

	public void addComputeImage(String msg) {
		progressHandler.addComputeImage(msg);
	}

	/**
	 * The count is passed unchanged to each progress listener as its compute position.
	 */
	public void setComputeProgress( int stepsCompleted )
	{
		progressHandler.setComputeProgress( stepsCompleted );
	}
	
	public void setModelProgress( int stepsCompleted )
	{
		progressHandler.setModelProgress( stepsCompleted );
	}
	
	/**
	 * The handler tells the progress listeners first and then the complete listeners, starting
	 * each list with the listener added last.
	 */
	public void computeComplete( boolean success )
	{
		progressHandler.computeComplete( success );
	}
	
	protected ComputeProgressHandler getComputeProgressHandler() {
		return progressHandler;
	}
	
}
