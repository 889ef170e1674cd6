package com.ixnebex.swing;

import com.ixnebex.animation.dialogs.DateSliderSelector;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import rma.swing.DateChooserField;
import rma.swing.RmaJTextField;

/**
   This is a text field for displaying and changing a date that 
   can be overridden with different date format
 */
public class DateSliderTextField extends RmaJTextField implements DateChooserField
{
    /**
     * Shares the UI id with DateSelectorTextField, and whichever class loads last sets the
     * delegate.
     */
    private static final String UICLASSID = "DateSliderUI";
    DateSliderSelector _sliderDialog = null;

    int _format = 9;
    HecTime _startTime = new HecTime();
    HecTime _endTime = new HecTime();
    HecTime _currentTime = new HecTime();

    private boolean _enableSliderTool = true;
    private boolean _displayYear = true;
    int _timeIncrement = 3;

    static {
        UIManager.put(UICLASSID, "rma.swing.plaf.basic.BasicDateFieldUI" );
    }
    
    public DateSliderTextField()
    {
    }
    
    public DateSliderTextField(int format)
    {
        _format = format;
    }

    /**
     * sets whether the year is displayed on the slider form.  When false
     * the text holds no year and the year is taken from the start or end date
     * @param b
     */
    public void setDisplayYear(boolean b)
    {
        _displayYear = b;
    }

    /***
     * sets the start of range on the slider
     * @param t
     */
    public void setStartTime(HecTime t)
    {
        _startTime.set(t);
    }
    
    public void setTimeIncrement(int increment)
    {
        _timeIncrement = increment;
    }

    public void setEndTime(HecTime t)
    {
        _endTime.set(t);
    }

    public void setCurrentTime(HecTime t)
    {
        _currentTime.set(t);
        setText(_currentTime);
    }

    
    public boolean isCalenderToolEnabled()
    {
        return _enableSliderTool;
    }
    
    // This method is required
    public String getUIClassID() {
        return UICLASSID;
    }
    
    public void enableSliderTool(boolean b)
    {
        _enableSliderTool = b;
    }


    public void displayChooserDialog()
    {
    	if (!isEditable() || !isEnabled() || !_enableSliderTool)
    	{
    		return;// no edit
    	}


        // Created once and reused, with the window holding the field as owner; a window that is
        // not a Frame is cast to Dialog.
        if (_sliderDialog == null)
        {
            Window w = SwingUtilities.windowForComponent(DateSliderTextField.this);

            if (w instanceof Frame)
            {
                _sliderDialog = new DateSliderSelector((Frame) w);
            }
            else
            {
                _sliderDialog = new DateSliderSelector((Dialog) w);
            }
        }

        HecTime stime = getStartDate();
        HecTime etime = getEndDate();
        _sliderDialog.setStartDate(stime);
        _sliderDialog.setEndDate(etime);
        String dateStr = getText();
        HecTime t = new HecTime(dateStr,3);
        // Without a year in the text, the start year is appended; if that date falls before the
        // start, the end year is used, so a range across a year end still resolves.
        if(!_displayYear)
        {
            t.set(getText() + stime.year());
            if (t.lessThan(stime))
            {
                t.set(getText() + etime.year());
            }
        }
        System.out.println("displayChooserDialog:current="+t);
        _sliderDialog.setCurrentDate(t);
        _sliderDialog.setDisplayYear(_displayYear);

        // System properties override the increment, checked minute, then hour, then day.
        if(Boolean.getBoolean("DEBUG_MINUTE"))
        {
            _sliderDialog.setTimeIncrement(1);
        }
        else if(Boolean.getBoolean("DEBUG_HOUR"))
        {
            _sliderDialog.setTimeIncrement(2);
        }
        else if(Boolean.getBoolean("DEBUG_DAY"))
        {
            _sliderDialog.setTimeIncrement(3);
        }
        else
        {
            _sliderDialog.setTimeIncrement(_timeIncrement);
        }
        _sliderDialog.fillForm();
        _sliderDialog.setVisible(true);

        // Cancel leaves the text unchanged.
        if (_sliderDialog.isCanceled())
        {
            return;
        }


        _currentTime.set(_sliderDialog.getSelectedDate());
        setText(_sliderDialog.getSelectedDate());

    }

    protected void setText(HecTime t)
    {
        // Always formats with code 4, e.g. "02Jan2001", and cuts fixed character ranges from it,
        // so these offsets depend on that format's layout; format 4 keeps the year.
        String date = t.date(4);

        // Unlisted formats set no text and do not mark the field modified.
        switch(_format)
        {
            case 3:
                setText(date.substring(2,5));
                setModified(true);
                break;
            case 4:
                setText(date.substring(5,9));
                setModified(true);
                break;
            case 5:
                setText(date.substring(0,5));
                setModified(true);
                break;
            case 7:
                setText(date.substring(5,9));
                setModified(true);
                break;
            case 9:
                setText(date);
                setModified(true);
                break;
        }


    }

    /**
     * the start of range date for the slider
     * @return
     */
    public HecTime getStartDate()
    {
        return _startTime;
    }
    /**
     * the end of range date for the slider
     * @return
     */
    public HecTime getEndDate()
    {
        return _endTime;
    }
    /**
     * the current date
     * @return
     */
    public HecTime getCurrentDate()
    {
        return _currentTime;
    }


    public void configure()
    {
       addSliderListener();
    }

    /**
     * adds a mouse listener to the text field
     */
    private void addSliderListener()
    {
        addMouseListener(new DateSliderMouseListener(this));
    }

    static boolean isSliderToolEnabled(DateSliderTextField ref)
    {
        return (ref._enableSliderTool );
    }
}
