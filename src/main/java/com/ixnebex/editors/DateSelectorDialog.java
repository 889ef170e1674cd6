package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;

/**
 * DateSelectorDialog is a dialog for choosing a date.
 * 
 */
public class DateSelectorDialog extends RmaJDialog
{

	/**
	 * Pins the serialized form of this dialog class.
	 */
	private static final long serialVersionUID = 5573297670838950636L;

    /**
     * The displayed month combobox
     */
    protected RmaJComboBox _monthCombo;

    /**
     * The day of the month combobox
     */
    protected RmaJComboBox _dayCombo;

    /**
     * The selectable commands for the dialog.
     */
    protected ButtonCmdPanel _cmdPanel;

    /**
     * The currently selected date
     */
    private HecTime _currentDate = new HecTime();

    /**
     * whether the dialog was canceled or not
     */
    private boolean _canceled;

    /**
     * The selectable month names.
     */
    protected static final String[] SEL_MONTHS =
    { 
	"January",
	"February",
	"March", 
        "April",     
        "May",      
        "June",    
        "July",    
        "August", 
        "September", 
        "October",  
        "November",  
        "December"
    };

    /**
     * The day index equals day minus one, for example index 13 is "14"; month lists are cut from
     * the front of this array.
     */
    protected static final String[] SEL_DAYS =
    { 
    	"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",  
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", 
        "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"
    };

    /**
     * Builds the dialog and where it can be seen, relative to the supplied
     * component. The dialog is built as a modal dialog.
     * 
     * @param inParentFrame
     *            the frame to use for placing the dialog
     */
    public DateSelectorDialog(Frame inParentFrame)
    {
	// Modal, so setVisible(true) blocks until the dialog is closed, and only then can the selected
	// date be read.
	super(inParentFrame, true); // modal
	buildControls();
	addListeners();
	setSize(200, 100);
	setLocationRelativeTo(getParent());
    }

    /**
     * Builds the dialog and where it can be seen, relative to the supplied
     * component. The dialog is built as a modal dialog.
     * 
     * @param inParentDialog
     *            the dialog to use for placing the dialog
     */
    public DateSelectorDialog(Dialog inParentDialog)
    {
	super(inParentDialog, true); // modal
	buildControls();
	addListeners();
	setSize(200, 100);
	setLocationRelativeTo(getParent());
    }

    /**
     * Sets the current date and fills in the form.
     */
    public void setCurrentDate(HecTime inTime)
    {
	// The argument is copied into the held date, so later changes to inTime do not change the
	// dialog.
	_currentDate.set(inTime);
	fillForm();
    }

    /**
     * Returns the selected date in the DateSelectorDialog.
     * 
     * @return the selected date if the dialog wasn't canceled, null,
     *         otherwise.
     */
    public HecTime getSelectedDate()
    {
	if (isCanceled())
	    return null;
	// Returns the held HecTime itself, so changes by the caller change the dialog's date.
	return _currentDate;
    }

    /**
     * Returns the selected date in the date selector dialog using the
     * default date style.
     * 
     * @return the selected date in the dialog
     */
    public String getSelectedDateStr()
    {
	return getSelectedDateStr(4);
    }

    /**
     * Returns the selected date in the specified size format.
     * 
     * @param inStyle
     *            the format for the date string
     * @return the selected date in the dialog
     */
    public String getSelectedDateStr(int inStyle)
    {
	String timeStr;

	HecTime time = getSelectedDate();
	if (time == null)
	    return null;
	// Any negative style falls back to the default of 4.
	if (inStyle < 0)
	    inStyle = 4;
	timeStr = time.date(inStyle);

	// Number of trailing characters to strip for the given style.
	int remove = 0;
	// Only the last two digits of the style choose how much to cut, so 112 is treated like 12; for
	// example, with remove 4 a result of "23 June 1900" becomes "23 June", leaving out the
	// placeholder year.
	switch (inStyle % 100) {
    case 10:
    case 11:
    case 24:
    case 25:
    case 26:
    	remove = 4;
    	break;
	case 12:
	case 13:
	case 17:
	case 18:
	case 19:
    	remove = 3;
    	break;
	case 14:
	case 15:
	case 16:
    	remove = 2;
    	break;
	case 20:
	case 21:
    	remove = 6;
    	break;
	case 22: 
	case 23:
	case 27: 
    case 28:
    case 29:
    	remove = 5;
    	break;
	default:
		break;
	}
	// Styles not listed keep the full string. If a string is shorter than the amount removed,
	// substring throws.
	timeStr = timeStr.substring(0, timeStr.length() - remove);

	return timeStr;
    }

    /**
     * Determines whether the dialog was canceled or not.
     * 
     * @return whether the dialog was canceled
     */
    public boolean isCanceled()
    {
	return _canceled;
    }

    /**
     * builds the controls for the dialog
     */
    protected void buildControls()
    {
	// add the swing components
	getContentPane().setLayout(new GridBagLayout());
	GridBagConstraints lblc = new GridBagConstraints();
	setTitle(BrowserI18n.getI18n("DateSelector.Title").getText());

	JLabel monthLabel =
		new JLabel(BrowserI18n.getI18n("DateSelector.Month").getText());
	lblc.gridx = 0;
	lblc.gridy = 0;
	lblc.weightx = 0.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(monthLabel, lblc);

	_monthCombo = new RmaJComboBox();
	RmaListModel model = new RmaListModel(false, SEL_MONTHS);
	_monthCombo.setModel(model);
	monthLabel.setLabelFor(_monthCombo);
	lblc = new GridBagConstraints();
	lblc.gridx = 1;
	lblc.gridy = 0;
	lblc.weightx = 1.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_monthCombo, lblc);

	JLabel dayLabel =
		new JLabel(BrowserI18n.getI18n("DateSelector.Day").getText());
	lblc = new GridBagConstraints();
	lblc.gridx = 0;
	lblc.gridy = 1;
	lblc.weightx = 0.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHEAST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(dayLabel, lblc);

	_dayCombo = new RmaJComboBox();
	dayLabel.setLabelFor(_dayCombo);
	lblc = new GridBagConstraints();
	lblc.gridx = 1;
	lblc.gridy = 1;
	lblc.weightx = 1.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_dayCombo, lblc);

	// ButtonCmdPanel chooses its buttons from this code; the listener handles the button presses.
	_cmdPanel = new ButtonCmdPanel(12);
	lblc = new GridBagConstraints();
	lblc.gridx = 0;
	lblc.gridy = 4;
	lblc.weightx = 1.0;
	lblc.weighty = 0.0;
	lblc.gridwidth = 3;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_cmdPanel, lblc);
    }

    /**
     * Adds the callbacks for the components in the panel
     */
    protected void addListeners()
    {
	_monthCombo.addItemListener(new DateSelectorMonthListener(this));
	_dayCombo.addItemListener(new DateSelectorDayListener(this));
	_cmdPanel.addCmdPanelListener(new DateSelectorButtonListener(this));
    }

    /**
     * Switches the days in the day combo box according to the month
     * selected, keeping the selected day where possible.
     */
    protected void monthComboChangedAction()
    {
    	// The combo index plus one gives the day or month number; with no selection,
    	// getSelectedIndex gives -1, so the day becomes 0.
    	int currentDay = _dayCombo.getSelectedIndex() + 1;
      	int newMonth = _monthCombo.getSelectedIndex() + 1;

      	String [] days=null;			
      	switch (newMonth) {
		case 1: case 3: case 5: case 7: case 8:	case 10: case 12:
        	days = java.util.Arrays.copyOf(SEL_DAYS, 31);
			break;
		case 2: 
        	// February always lists 28 days because the year is a fixed placeholder and not a real
        	// year.
        	days = java.util.Arrays.copyOf(SEL_DAYS, 28);
			break;
		case 4: case 6: case 9: case 11:
        	days = java.util.Arrays.copyOf(SEL_DAYS, 30);
			break;
		}
      	RmaListModel model = new RmaListModel(false, days);
      	// Setting a new model may fire the day listener before the selection below is restored.
      	_dayCombo.setModel(model);
      	// Keeps the old day where the new month allows it, for example 31 in March becomes 30 when
      	// April is chosen; a day of 0 gives index -1, which clears the selection.
      	_dayCombo.setSelectedIndex(Math.min(currentDay, days.length)-1);
    }

    /**
     * Applies the selected month and day to the current date.
     */
    protected void dayComboChangedAction() {
        String monthString = (String)_monthCombo.getSelectedItem();
        String dateString = (String)_dayCombo.getSelectedItem();
        // Builds a string like "05March1900"; only the month and day are meant to be used, so the
        // year is a fixed placeholder.
        String date = dateString + monthString + "1900";
        _currentDate.setDate(date);
    }

    /**
     * Fills-in the form given the date initialized in the dialog
     */
    public void fillForm()
    {
	int month = 1, day = 1;
	// An undefined date shows 1 January.
	if (_currentDate != null && _currentDate.isDateDefined())
	{
	    month = _currentDate.month();
	    day = _currentDate.day();
	}
	// The month is set first so that its listener refills the day list with that month's length
	// before the day is picked; the day is then limited to that length.
	_monthCombo.setSelectedIndex(month - 1);
	_dayCombo.setSelectedIndex(Math.min(day, _dayCombo.getItemCount()) - 1);
    }

    public static void main(String[] inArgs)
    {
	Frame fr = new Frame();
	DateSelectorDialog dl = new DateSelectorDialog(fr);
	dl.setCurrentDate(new HecTime("23Jun1900"));
	dl.setVisible(true);
	System.out.println(dl.getSelectedDateStr());
	fr.dispose();
    }

	/**
	 * Package-private setter so that the listener classes can record a cancel; it returns the
	 * value it was given.
	 */
	static boolean setCanceled(DateSelectorDialog dateSelectorDialog, boolean b) {
		dateSelectorDialog._canceled=b;
		return b;
	}

}
