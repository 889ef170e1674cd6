/*
 * Fans a date change out to the registered listeners and then lets the subclass react through
 * update(). It also acts as a single DatesHolder by combining the ranges of those listeners that
 * are holders: the earliest start, the latest end and the smallest of each increment. Listeners
 * are kept in registration order, and each query walks the whole list, so its result reflects
 * listeners added later.
 */
package com.ixnebex.animation.dates;

import com.ixnebex.animation.FrameAdvanceVetoObject;
import com.ixnebex.event.ProgressListener;

import hec.heclib.util.HecTime;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeDateProgressListener implements DateProgressListener,
	FrameAdvanceVetoObject, DatesHolder
{
	/**
	 * Holds DateProgressListener instances only. The loops still check types because the holder
	 * and progress calls apply only to the listeners that also implement those interfaces.
	 */
	private List listeners = new ArrayList();
	protected Object _updateObject = null;
	private HecTime startTime = null;
	private HecTime endTime = null;
	private int timeIncrement = Integer.MAX_VALUE;
	private int incrementMultiplier = Integer.MAX_VALUE;

	
	public void setUpdateObject( Object obj )
	{
		_updateObject = obj;
	}
	
	
	/**
	 * A null listener is ignored, and a listener added twice is notified twice.
	 */
	public void addDateProgressListener( DateProgressListener l )
	{
		if ( l != null )
		{
			listeners.add( l );
		}
	}

	/**
	 *  notify all the listeners that the date has changed.
	 */
	public void dateChanged( HecTime d, int increment )
	{
		Object obj;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			if ( obj instanceof DateProgressListener )
				( (DateProgressListener) obj ).dateChanged( d, increment );
		}

		// Runs after every listener has seen the new date, so update() can read their updated
		// state.
		update();
	}

	public abstract void update();

	public void selectorWindowClosed()
	{
		Object obj;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			// Only listeners that also implement ProgressListener hear that the window closed.
			if ( obj instanceof ProgressListener )
				( (ProgressListener) obj ).selectorWindowClosed();
		}
	}

	/**
	 * find the earliest start date among all the listeners.
	 * 
	 * @return   The startDate value
	 */
	public HecTime getStartDate()
	{
		HecTime h = null;
		HecTime temp = null;
		Object obj;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			if ( obj instanceof DatesHolder )
			{
				temp = ( (DatesHolder) obj ).getStartDate();
				// Null dates are skipped, so a holder without a range does not pull the result to
				// null.
				if ( temp != null && ( h == null || temp.lessThan( h ) ) )
					h = new HecTime( temp );
			}
		}

		// When no holder reports a date, a new HecTime() is returned rather than null.
		if ( h == null )
			h = new HecTime();
		return h;
	}

	/**
	 * find the latest end date among all the listeners.
	 * 
	 * @return   The endDate value
	 */
	public HecTime getEndDate()
	{
		HecTime h = null;
		HecTime temp = null;
		Object obj;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			if ( obj instanceof DatesHolder )
			{
				temp = ( (DatesHolder) obj ).getEndDate();
				if ( temp != null && ( h == null || temp.greaterThan( h ) ) )
					h = new HecTime( temp );
			}
		}

		if ( h == null )
			h = new HecTime();
		return h;
	}

	/**
	 * find smallest time increment among all the listeners.
	 * 
	 * @return   The timeIncrement value
	 */
	public int getTimeIncrement()
	{
		int inc = Integer.MAX_VALUE;
		Object obj;
		int tinc;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			if ( obj instanceof DatesHolder )
			{
				tinc = ( (DatesHolder) obj ).getTimeIncrement();
				// Integer.MAX_VALUE doubles as "nothing seen yet", so the first holder's value is
				// always taken. For holders reporting 3 and then 2, the result is 2.
				if ( inc == Integer.MAX_VALUE || tinc < inc )
					inc = tinc;
			}
		}

		// With no holders, or only holders reporting Integer.MAX_VALUE, the result falls back to
		// 1.
		if ( inc == Integer.MAX_VALUE )
			inc = 1;
		return inc;
	}

	/**
	 * find smallest increment multiplier among all the listeners.
	 * 
	 * @return   The incrementMultiplier value
	 */
	public int getIncrementMultiplier()
	{
		int inc = Integer.MAX_VALUE;
		Object obj;
		int tinc;

		for ( int i = 0; i < listeners.size(); i++ )
		{
			obj = listeners.get( i );
			if ( obj instanceof DatesHolder )
			{
				tinc = ( (DatesHolder) obj ).getIncrementMultiplier();
				// Uses the same minimum rule as getTimeIncrement: multipliers of 4 and 1 give 1.
				if ( inc == Integer.MAX_VALUE || tinc < inc )
					inc = tinc;
			}
		}

		if ( inc == Integer.MAX_VALUE )
			inc = 1;
		return inc;
	}
}
