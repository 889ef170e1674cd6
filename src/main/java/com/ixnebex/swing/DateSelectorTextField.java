/*
 * Holds an HecTime and shows it as text formatted by a numeric format code, with a fixed number of
 * trailing characters removed. A date dialog lets the user pick a new date. The dialog is built on
 * first use against the field's window and reused after that. A chosen date is stored in the
 * field's time, shown, and the field is marked modified. The UI delegate is registered under a
 * class ID at load time, and the DateChooserField methods reach the same dialog.
 */
package com.ixnebex.swing;

import com.ixnebex.editors.DateSelectorDialog;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import rma.swing.DateChooserField;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
   This is a text field for displaying and changing a date that 
   can be overridden with different date format
 */
public class DateSelectorTextField extends RmaJTextField implements DateChooserField
{
	private static final long serialVersionUID = -1734642486471423247L;

	/**
	 * Format code passed to HecTime.date. A negative value given to the constructor falls back to
	 * 4.
	 */
	int _format = 4;

    HecTime _currentTime = new HecTime();
    boolean _enableSelector = true;
    DateSelectorDialog _selectorDialog = null;

    private static final String UICLASSID = "DateSliderUI";
    static {
       // Runs when the class loads, before any instance asks for its UI, so the ID returned by
       // getUIClassID resolves to the basic date field UI.
       UIManager.put(UICLASSID, "rma.swing.plaf.basic.BasicDateFieldUI" );
    }
    
    public DateSelectorTextField()
    {
        _format = 4;
    }
    
    public DateSelectorTextField(int format)
    {
    	if(format < 0)
    	{
    		format = 4;
    	}
        _format = format;
    }
    
    public String getUIClassID() {
        return UICLASSID;
    }

    /**
     * sets the current time to that passed in
     * @param t
     */
    public void setCurrentTime(HecTime t)
    {
        _currentTime.set(t);
        // Unlike a date chosen in the dialog, this does not mark the field modified.
        setText(_currentTime);
    }

    /***
     * returns current time selected
     * @return
     */
    public HecTime getCurrentDate()
    {
        // Returns the field's own HecTime instance, not a copy.
        return _currentTime;
    }

    /**
     * returns true if the selector dialog is to be displayed when the field is clicked
     * @return
     */
    public boolean isSelectorEnabled()
    {
        return _enableSelector;
    }
    
    /**
     * sets true if the selector dialog is to be displayed when the field is clicked
     * @param b
     */
    public void enableSelector(boolean b)
    {
        _enableSelector = b;
    }

    public void configure()
    {
       // Each call attaches one more mouse listener.
       addSelectorListener();
    }

    /**
     * adds a mouse listener to the text field
     */
    private void addSelectorListener()
    {
        addMouseListener(new DateSelectorMouseListener(this));
    }

    public void displaySelectorDialog()
    {
    	// Shows nothing when the field is read-only, disabled, or the selector is turned off.
    	if (!isEditable() || !isEnabled() || !_enableSelector)
    	{
    		return;// no edit
    	}

        if (_selectorDialog == null)
        {
            // The dialog is created once with the field's window as owner and reused on later
            // calls; a window that is not a Frame is cast to Dialog.
            Window w = SwingUtilities.windowForComponent(DateSelectorTextField.this);

            if (w instanceof Frame)
            {
                _selectorDialog = new DateSelectorDialog((Frame) w);
            }
            else
            {
                _selectorDialog = new DateSelectorDialog((Dialog) w);
            }
        }

        String dateStr = getText();
        // The dialog starts from the date parsed from the current text, not from _currentTime, so
        // hand-typed edits are picked up.
        HecTime t = new HecTime(dateStr,3);
        _selectorDialog.setCurrentDate(t);
        _selectorDialog.setVisible(true);

        // A cancel leaves the time, the text and the modified flag unchanged.
        if (_selectorDialog.isCanceled())
        {
            return;
        }

        _currentTime.set(_selectorDialog.getSelectedDate());
        setText(_selectorDialog.getSelectedDate());
        setModified(true);
    }

    protected void setText(HecTime t)
    {
        String date = t.date(_format);
        // number of trailing characters cut from the formatted date
        int trim = 0;
        // The trim depends only on the last two digits of the format, so 104 trims like 4, and any
        // remainder not listed trims nothing. Example: format 4 trims 4, so a 9-character date
        // string keeps its first 5 characters.
        switch(_format % 100)
        {
            case 0:
            case 1:
                trim = 6;
                break;
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
                trim = 5;
                break;
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
                trim = 4;
                break;
            case 12:
            case 13:
            case 17:
            case 18:
            case 19:
                trim = 3;
                break;
            case 14:
            case 15:
            case 16:
                trim = 2;
                break;
        }
        setText(date.substring(0,date.length()-trim));
    }


	@Override
	public void displayChooserDialog()
	{
		// Delegates so the DateChooserField interface opens the same dialog, with the same enable
		// checks.
		displaySelectorDialog();
	}


	@Override
	public boolean isCalenderToolEnabled()
	{
		return _enableSelector;
	}
    
    
    /**
     * Standalone demo: shows a modal dialog with a labelled field set to a fixed date, prints the
     * field's date once the dialog closes, then disposes the root frame.
     */
    public static void main(String [] argv)
    {
        Frame rootFrame = new Frame();
        RmaJDialog td = new RmaJDialog(rootFrame, "DataSelector Test",true);
        td.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JLabel l = new JLabel("Date");
        c.gridx=0;
        c.gridy=0;
        c.weightx=0.0;
        c.weighty=0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        td.getContentPane().add(l,c);
        
        DateSelectorTextField dsli = new DateSelectorTextField();

        l.setLabelFor(dsli);

        c.gridx=1;
        c.gridy=0;
        c.weightx=1.0;
        c.weighty=0.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        td.getContentPane().add(dsli,c);
        
        dsli.setCurrentTime(new HecTime("23Jun1900"));
       
        td.setSize(200,100);
        td.setLocationRelativeTo(td.getParent());
        td.setVisible(true);
        System.out.println(dsli.getCurrentDate());
        rootFrame.dispose();
        
    }
}
