package com.ixnebex.animation.dialogs;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Slider positions count time-increment steps from the start date; the current date is start plus
 * position times the multiplier.
 */
public class DateSliderSelector extends AbstractSliderSelector {

	private HecTime _endDate = new HecTime();

	private HecTime _startDate = new HecTime();

	private HecTime _currentDate = new HecTime();

	private int _dateStyle = 104;

	private boolean _displayYear = true;

	private int _timeIncrement = 3;

	private int _incMultiplier = 1;

	/**
	 * Constructor for the DateSliderSelector object
	 */
	public DateSliderSelector( Frame frame ) {
		super( frame );
	}

	/**
	 * Constructor for the DateSliderSelector object
	 */
	public DateSliderSelector( Dialog dialog ) {
		super( dialog );
	}

	/**
	 * Constructor for the DateSliderSelector object
	 */
	public DateSliderSelector( Frame frame, HecTime startDate, HecTime endDate ) {
		this( frame );
		_startDate = new HecTime( startDate );
		_endDate = new HecTime( endDate );
	}

	/**
	 * Constructor for the DateSliderSelector object
	 */
	public DateSliderSelector( Dialog dialog, HecTime startDate,
			HecTime endDate ) {
		this( dialog );
		_startDate = new HecTime( startDate );
		_endDate = new HecTime( endDate );
	}

	/**
	 * Sets the displayYear attribute of the DateSliderSelector object
	 */
	public void setDisplayYear( boolean b ) {
		_displayYear = b;
	}

	/**
	 * Updates the current date and its label from the slider position.
	 */
	protected void updateCurrentLabelAction() {
		// Example: with increment multiplier 2 and slider value 5, the current date is start plus
		// 10 increments.
		int i = _slider.getValue();
		_currentDate.set( _startDate );
		_currentDate.setTimeIncrement( _timeIncrement );
		_currentDate.add( i * _incMultiplier );
		// A system property of this name set to true swaps in the full date and time, for checking
		// the mapping.
		if ( Boolean.getBoolean( "DATE_SLIDER_DEBUG" ) ) {
			String tempString = _currentDate
					.dateAndTime( 4 );
			_selectedLbl.setText( tempString );
		} else if ( !_displayYear ) {

			String tempString = _currentDate
					.date( 4 ).substring( 0, 5 );
			_selectedLbl.setText( tempString );
		} else {
			_selectedLbl.setText( _currentDate.dateAndTime( _dateStyle ) );
		}
	}

	/**
	 * Sets the dateStyle attribute of the DateSliderSelector object
	 */
	public void setDateStyle( int style ) {
		_dateStyle = style;
		fillForm();
		updateCurrentLabelAction();
	}

	/**
	 * Sets the startDate attribute of the DateSliderSelector object
	 */
	public void setStartDate( HecTime sd ) {
		_startDate.set( sd );
		_startDate.showTimeAsBeginningOfDay( true );
		_startDate.setTimeIncrement( _timeIncrement );
	}

	/**
	 * Sets the endDate attribute of the DateSliderSelector object
	 */
	public void setEndDate( HecTime sd ) {
		_endDate.set( sd );
		_endDate.showTimeAsBeginningOfDay( true );
		_endDate.setTimeIncrement( _timeIncrement );
	}

	/**
	 * Sets the currentDate attribute of the DateSliderSelector object
	 */
	public void setCurrentDate( HecTime sd ) {
		_currentDate.set( sd );
		_currentDate.setTimeIncrement( _timeIncrement );
	}

	/**
	 * Gets the currentDate attribute of the DateSliderSelector object
	 * 
	 * @return the currentDate value
	 */
	public HecTime getCurrentDate() {
		return new HecTime( _currentDate );
	}

	/**
	 * Sets the timeIncrement attribute of the DateSliderSelector object
	 */
	public void setTimeIncrement( int increment, int incrementMultiplier ) {
		// Recomputes the slider range and position in steps of the multiplier, but only when both
		// ends are defined; a zero multiplier would divide by zero.
		_incMultiplier = incrementMultiplier;
		_timeIncrement = increment;
		_startDate.setTimeIncrement( increment );
		_endDate.setTimeIncrement( increment );
		_currentDate.setTimeIncrement( increment );
		if ( ( _startDate.isDefined() ) && ( _endDate.isDefined() ) ) {
			int max = ( _endDate.value() - _startDate.value() )
					/ _incMultiplier;
			int current = ( _currentDate.value() - _startDate.value() )
					/ _incMultiplier;
			_slider.setMaximum( max );
			_slider.setValue( current );
		}
	}

	/**
	 * Sets the incrementMultiplier attribute of the DateSliderSelector object
	 */
	public void setIncrementMultiplier( int multi ) {
		setTimeIncrement( _timeIncrement, multi );
	}

	/**
	 * Sets the timeIncrement attribute of the DateSliderSelector object
	 */
	public void setTimeIncrement( int increment ) {
		setTimeIncrement( increment, _incMultiplier );
	}

	protected void removeChangeListeners() {
		_slider.removeChangeListener( _sliderListener );
	}

	public void addChangeListeners() {
		_slider.addChangeListener( _sliderListener );
	}

	/**
	 * Updates the labels and the slider from the start, end and current dates.
	 */
	public void fillForm() {
		int val;

		if ( _startDate != null && _endDate != null ) {
			removeChangeListeners();

			if ( _displayYear ) {
				_startLbl.setText( _startDate.date( _dateStyle ) );
				_endLbl.setText( _endDate.date( _dateStyle ) );

				_slider.setMinimum( 0 );
				// The range counts steps of the multiplier, as in setTimeIncrement.
				val = ( _endDate.value() - _startDate.value() ) / _incMultiplier;

				if ( _slider.getMaximum() != val ) {
					_slider.setMaximum( val );
				}
			} else {
				String tempString = _startDate.date(
						4 ).substring( 0, 5 );
				_startLbl.setText( tempString );

				tempString = _endDate.date(
						4 ).substring( 0, 5 );
				_endLbl.setText( tempString );

				_slider.setMinimum( 0 );
				val = ( _endDate.value() - _startDate.value() ) / _incMultiplier;

				if ( _slider.getMaximum() != val ) {
					_slider.setMaximum( val );
				}
			} // end else
			addChangeListeners();
		} // end _startDate
		if ( _currentDate.isDefined() ) {
			String tempString;
			if ( Boolean.getBoolean( "DATE_SLIDER_DEBUG" ) ) {
				tempString = _currentDate
						.dateAndTime( 4 );
				_selectedLbl.setText( tempString );
			} else if ( !_displayYear ) {
				tempString = _currentDate.date(
						4 ).substring( 0, 5 );
				_selectedLbl.setText( tempString );
			} else {
				_selectedLbl.setText( _currentDate.date( _dateStyle ) );
			}
			// This position also counts steps of the multiplier, and it is set after the listeners
			// are back, so it fires a change event.
			val = ( _currentDate.value() - _startDate.value() ) / _incMultiplier;
			_slider.setValue( val );
		}
	}

	/**
	 * Gets the selectedDate attribute of the DateSliderSelector object
	 * 
	 * @return the selectedDate value
	 */
	public HecTime getSelectedDate() {
		if ( this.isCanceled() ) {
			return null;
		}

		return new HecTime( this._currentDate );
	}

	/**
	 * Gets the startTime attribute of the DateSliderSelector object
	 * 
	 * @return the startTime value
	 */
	public HecTime getStartTime() {
		return new HecTime( _startDate );
	}

	/**
	 * Gets the endTime attribute of the DateSliderSelector object
	 * 
	 * @return the endTime value
	 */
	public HecTime getEndTime() {
		return new HecTime( _endDate );
	}

	/**
	 * Playback is not used by this selector; the play controls do nothing.
	 */
	@Override
	public void play( int n ) {
	}

	@Override
	public void setPaused( boolean value ) {
	}

	@Override
	public void stopPlay() {
	}
}
