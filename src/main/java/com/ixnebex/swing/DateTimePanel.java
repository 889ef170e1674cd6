/*
 * Combines a labeled calendar date field and a 24-hour time field into one panel that acts as a
 * single form component. The texts of the two fields are read together into an HecTime on demand,
 * validation checks time before date, and the enabled and editable states are pushed to both
 * fields. Focus events from the inner fields reach the panel's own focus listeners only when focus
 * enters or leaves the pair. The modified flag is kept in the panel, announced to
 * ModifiableListeners and passed on through RMAUtil.
 */
package com.ixnebex.swing;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.util.I18n;

import hec.heclib.util.HecTime;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.lang.Modifiable;
import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJ24HourTimeField;
import rma.swing.RmaJCalendarField;
import rma.swing.RmaValidComponent;
import rma.util.RMAIO;
import rma.util.RMAUtil;

public class DateTimePanel extends JPanel implements RmaValidComponent, FocusListener, Modifiable, FormManagementListener 
{
  JLabel _jDateLabel = null;
  JLabel _jTimeLabel = null;
  RmaJCalendarField _jDateField = null;
  RmaJ24HourTimeField _jTimeField = null;
  private boolean _showTimeAsBeginningOfDay; 
 
  static private final int MILLISEC2MIN = 1000 * 60;
  
/**
 * Set only through setModified, which leaves it unchanged while _ignoreModifiedEvents is true.
 */
private boolean _modified;

    public static final int VERTICAL_LAYOUT = 0;
	public static final int HORIZONTAL_LAYOUT = 1;
	private boolean _ignoreModifiedEvents; 

/**

 * @param layout  VERTICAL_LAYOUT or HORIZONTAL_LAYOUT
 */
	public DateTimePanel(int layout, I18n dateLabel, I18n timeLabel,
			String dateFormat) {

		int x, y;
		int ldegree, rdegree;

		setLayout( new GridBagLayout());
		_jDateLabel = dateLabel.createJLabel();
		_jTimeLabel = timeLabel.createJLabel();
		_jDateField = new RmaJCalendarField(dateFormat,"");
		_jTimeField = new RmaJ24HourTimeField();
		_jTimeField.setColumns(6);
    	
		add(_jDateLabel, 
			new GridBagConstraints(0,0,1,1,   0.0, 0.0, 
								   GridBagConstraints.NORTHWEST, 
								   GridBagConstraints.NONE, 
								   RmaInsets.insets(0,0,0,0), 0, 0));

		// Weight 1.0 on the field and 0.0 on the label gives all extra width to the date field.
		add(_jDateField, 
			new GridBagConstraints(1,0,1,1,   1.0, 0.0, 
								   GridBagConstraints.NORTHWEST, 
								   GridBagConstraints.HORIZONTAL, 
								   RmaInsets.insets(0,5,0,0), 0, 0));
		_jDateLabel.setLabelFor(_jDateField);
				
				// Horizontal layout puts the time label and field in columns 2 and 3 of row 0,
				// with a gap of 5 after the date field. Vertical layout puts them in columns 0 and
				// 1 of row 1, with a gap of 5 below the date row.
				if (layout == HORIZONTAL_LAYOUT ) { 
					x = 2;
					y = 0;
					ldegree = 5;
					rdegree = 0;
				}
				else {
					x = 0;
					y = 1;
					ldegree = 0;
					rdegree = 5;
				}
				add(_jTimeLabel, 
					new GridBagConstraints(x+0,y,1,1,0.0, 0.0, 
										   GridBagConstraints.NORTHWEST, 
										   GridBagConstraints.NONE, 
										   RmaInsets.insets(rdegree,ldegree,0,0), 0, 0));
				add(_jTimeField, 
					new GridBagConstraints(x+1,y,1,1,   1.0, 0.0, 
										   GridBagConstraints.NORTHWEST, 
										   GridBagConstraints.HORIZONTAL, 
										   RmaInsets.insets(rdegree,5,0,0), 0, 0));
				_jTimeLabel.setLabelFor(_jTimeField);

		dateFormat.replace('D','d').replace('Y','y');
		
	}
	
	
  
  /**
   * A null argument clears that field instead of setting text, so each part can be reset on its
   * own.
   */
  public void setDateTime(String date, String time)
  {
    if (date == null)
    {
      _jDateField.clearPerformed();
    }
    else
    {
    	_jDateField.setText(date);
    }
    if (time == null)
    {
      _jTimeField.clearPerformed();
    }
    else
    {
    	// Colons are stripped before the time is set, so "13:45" is stored as "1345".
    	_jTimeField.setText(
    	   RMAIO.removeChar(time,':'));
    }
  }
	
	public void setEditable( boolean editable )
	{
		_jDateField.setEditable( editable );
    	_jTimeField.setEditable( editable );
	}
	
	@Override
	public void setEnabled( boolean enabled )
	{
		_jDateField.setEnabled( enabled );
		_jTimeField.setEnabled( enabled );
		_jDateLabel.setEnabled( enabled );
		_jTimeLabel.setEnabled( enabled );
	}
	public void setChangeColor( Color color )
	{
		_jDateField.setChangeColor( color );
    	_jTimeField.setChangeColor( color );
	}
	
	public void setTimeFieldVisible(boolean visible)
	{
		_jTimeField.setVisible(visible);
		_jTimeLabel.setVisible(visible);				
	}
	/**
	 * Reports the date field only; setEditable keeps both fields the same.
	 */
	public boolean isEditable( )
	{
		return _jDateField.isEditable(  );		
	}	

	@Override
	public boolean isEnabled( )
	{
		return _jDateField.isEnabled(  );
	}	
	
	/**
	 * The time field is checked first and a failure returns at once, so the date field is not
	 * checked and at most one field reports.
	 */
	public boolean isValid( boolean showMessage )
	{   if(!_jTimeField.isValid(showMessage))
	        return false;
	    if(!_jDateField.isValid(showMessage))
	        return false;
		return true;
	}
	

@Override
public void focusGained( FocusEvent evt ) {
	// Focus moving between the date and time fields stays inside the panel, so nothing is
	// forwarded and listeners see the pair as one component.
	if (( evt.getOppositeComponent() == _jDateField ) ||
		( evt.getOppositeComponent() == _jTimeField )) {

	} else {
		// This event was not fired by our internal fields
		// We'll fire an event from out component...
		EventListener listeners[] = getListeners(FocusListener.class);

		for (int i = 0; i < listeners.length; i++) {
			((FocusListener)listeners[i]).focusGained(evt);
		}
	}
}

@Override
public void focusLost( FocusEvent evt ) {
	if (( evt.getOppositeComponent() == _jDateField ) ||
		( evt.getOppositeComponent() == _jTimeField )) {

	} else {
		// This event was not fired by our internal fields
		// We'll fire an event from out component...

		EventListener listeners[] = getListeners(FocusListener.class);

		for (int i = 0; i < listeners.length; i++) {
			((FocusListener)listeners[i]).focusLost(evt);
		}
	}
}

public void timeFieldRequestFocus( )
{
	_jTimeField.requestFocus();
}
public void dateFieldRequestFocus( )
{
	_jDateField.requestFocus();
}


public boolean isModified()
{
	return _modified;
}
@Override
public void setModified(boolean modified)
{
	// While modified events are ignored, neither the flag nor any listener or parent is touched.
	if (_ignoreModifiedEvents) return;
	_modified = modified;
	fireModifiedStateChanged(modified);
	// Calls RMAUtil.setParentModified when the flag is true and RMAUtil.setChildrenUnmodified when
	// it is false.
	if (_modified)
		RMAUtil.setParentModified(this);
	else
		RMAUtil.setChildrenUnmodified(this);
	
}				

private void fireModifiedStateChanged(boolean modified)
{
	EventListener l[] =
		 getListeners(
			com.ixnebex.event.ModifiableListener.class);
	for(int i=0; i<l.length; i++)
		 ((com.ixnebex.event.ModifiableListener)l[i]).modifiedStateChanged(
			this,
			modified);
}

/**
 * Observe both date and time fields.
 */

	public void addDateTimeFocusListener(FocusListener listener){
		listenerList.add(FocusListener.class, listener);
		// The panel hooks itself onto the inner fields only when the first listener arrives, so
		// each inner focus event is forwarded once, however many listeners there are.
		if (getListeners(FocusListener.class).length == 1){
			_jDateField.addFocusListener(this);
			_jTimeField.addFocusListener(this);
		}
	}
	public void removeDateTimeFocusListener(FocusListener listener){
		listenerList.remove(FocusListener.class, listener);
		// Once the last listener is gone, the panel detaches from the fields, which keeps add and
		// remove calls balanced.
		if (getListeners(FocusListener.class).length == 0){
			_jDateField.removeFocusListener(this);
			_jTimeField.removeFocusListener(this);
		}
	}

/**
 * Add or remove modified state listeners from the list.
 * @param l The listener to add to the list.
 */
public void addModifiedListener(ModifiableListener l){
	listenerList.add(ModifiableListener.class, l);
}

public void removeModifiedListener(ModifiableListener l){
	listenerList.remove(ModifiableListener.class, l);
}

public void setIgnoreModifiedEvents(boolean ignore)
{
	_ignoreModifiedEvents = ignore;
}

public boolean getIgnoreModifiedEvents()
{
	return _ignoreModifiedEvents;
}

@Override
public void clearPerformed() {
	_jTimeField.clearPerformed();
	_jDateField.clearPerformed();
}

/**
 * Builds a fresh HecTime from the current raw texts on each call, so format only selects how
 * HecTime.date renders it.
 */
public String getDate(int format){
	HecTime HT = new HecTime();
	HT.set(this._jDateField.getText(), this._jTimeField.getText());
	return HT.date(format);
}
public String getDateString(){
	return this._jDateField.getText();
}
public String getTimeString(){
	return this._jTimeField.getText();
}
public HecTime getHecTime() {
	HecTime HT = new HecTime();
	HT.set(this._jDateField.getText(), this._jTimeField.getText());
	return HT;
}
}
