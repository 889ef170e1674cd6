package com.ixnebex.swing;

import hec.heclib.util.HecTime;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import rma.swing.RmaJCalendarField;
import rma.swing.text.DateDocument;

/**
 * Verifies that the date in a RmaJCalendarField lies within a range.
 */
public class DateRangeVerifier extends InputVerifier
{

    /**
     * Optional; when set, it must pass before the range is checked.
     */
    private InputVerifier delegate;
    private HecTime startTime;
    private HecTime endTime;


 /*
 * ============================================================================
 * Constructors
 * ============================================================================
 */

    public DateRangeVerifier()
    {
        startTime = new HecTime();
        endTime = new HecTime();
    }

    public DateRangeVerifier( InputVerifier delegate )
    {
        this.startTime = new HecTime();
        this.endTime = new HecTime();
        this.delegate = delegate;
    }

    /**
     * The bounds are copied into fresh HecTime objects, so later changes to the caller's objects
     * do not move the range.
     */
    public DateRangeVerifier(InputVerifier delegate, HecTime startTime, HecTime endTime)
    {
        this.delegate = delegate;
        this.startTime = new HecTime();
        this.startTime.set( startTime );
        this.endTime = new HecTime();
        this.endTime.set( endTime );
    }


 /*
 * ============================================================================
 * InputVerifier methods
 * ============================================================================
 */

    @Override
    public boolean verify( JComponent jComponent )
    {
        // if we have a delegate, check it first
        if ( delegate != null )
        {
            // A delegate failure short-circuits, so no range dialog is shown for input the
            // delegate already rejected.
            if ( !delegate.verify( jComponent ) )
            {
                return false;
            }
        }

        // don't validate components other than RmaJCalendarField~s
        if ( ( jComponent instanceof RmaJCalendarField ) == false )
        {
            // Any other component is accepted, letting one verifier be shared safely.
            return true;
        }

        // cast
        final RmaJCalendarField calendarField = ( RmaJCalendarField ) jComponent;

        // if the field is disabled or read-only, then don't bother validating
        if ( calendarField.isEnabled() == false || calendarField.isEditable() == false )
        {
            return true;
        }

        // convert to an HecTime (hopefully it is a date)
        HecTime enteredTime = new HecTime( calendarField.getText() );
        // The same increment is set on both bounds before comparing, so entered and limit times
        // compare on equal terms.
        enteredTime.setTimeIncrement( 3 );

        // if the entered time is not defined, we have no need to bother and must assume it's valid
        if ( !enteredTime.isDefined() )
        {
            // Blank or unparsable text passes; this verifier only enforces the range, not
            // presence.
            return true;
        }
        DateDocument document = ( DateDocument ) calendarField.getDocument();

        // test for lower range
        if ( startTime.isDefined() )
        {
            startTime.setTimeIncrement( 3 );
            if ( enteredTime.lessThan( startTime ) )
            {
                // temporarily set the validation off to allow for the dialog to be closed
                calendarField.setInputVerifier( null );
                JOptionPane.showMessageDialog( jComponent, "Date entered must be on or after " + startTime );
                calendarField.setInputVerifier( this );
                return false;
            }
        }
        // test for upper range
        if ( endTime.isDefined() )
        {
            endTime.setTimeIncrement( 3 );
            if ( enteredTime.greaterThan( endTime ) )
            {
                // temporarily set the validation off to allow for the dialog to be closed
                calendarField.setInputVerifier( null );
                JOptionPane.showMessageDialog( jComponent, "Date entered must be on or before " + endTime );
                calendarField.setInputVerifier( this );
                return false;
            }
        }

        // the entered time fell within the range of dates
        return true;
    }

    /**
     * The range to support for the date fields
     *
     * @param startTime the first valid date within the range
     * @param endTime   the last valid date within the range
     */
    public void setTimes( HecTime startTime, HecTime endTime )
    {
        // Widens the range to whole days: start at 0000 of its day and end at 2400 of its day, so
        // both end dates are inclusive.
        this.startTime.set( startTime );
        this.startTime.setTime( "0000" );
        this.startTime.showTimeAsBeginningOfDay( true );
        this.endTime.set( endTime );
        this.endTime.setTime( "2400" );
        this.endTime.showTimeAsBeginningOfDay( false );
    }
}
