/*
 * Opens a non-modal dialog with two labeled date inputs in a two-column grid: a calendar field,
 * and a slider text field given a start, end and current time. main creates the dialog on an
 * unshown JFrame and displays it.
 */
package com.ixnebex.editors;

import com.ixnebex.swing.DateSliderTextField;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

import rma.swing.RmaInsets;
import rma.swing.RmaJCalendarField;
import rma.swing.RmaJDialog;

public class DateFieldTester extends RmaJDialog
{
    private RmaJCalendarField _calendarField;

    private DateSliderTextField _sliderField;

    DateFieldTester(Frame inParent)
    {
	// Passing false makes the dialog non-modal, so setVisible in main returns at once instead of
	// blocking.
	super(inParent, false); // non-modal
	buildControls();
    }

    protected void buildControls()
    {
	getContentPane().setLayout(new GridBagLayout());

	JLabel calLabel = new JLabel("Calendar Chooser:");
	GridBagConstraints lblc = new GridBagConstraints();
	lblc.gridx = 0;
	lblc.gridy = 0;
	lblc.weightx = 0.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.NONE;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(calLabel, lblc);

	_calendarField = new RmaJCalendarField();
	lblc = new GridBagConstraints();
	lblc.gridx = 1;
	lblc.gridy = 0;
	// The field column takes all extra width (weightx 1.0 versus 0.0 for labels), and HORIZONTAL
	// fill stretches the field into it.
	lblc.weightx = 1.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_calendarField, lblc);

	calLabel = new JLabel("Slider Chooser:");
	lblc = new GridBagConstraints();
	lblc.gridx = 0;
	lblc.gridy = 1;
	lblc.weightx = 0.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.NONE;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(calLabel, lblc);

	_sliderField = new DateSliderTextField();

	_sliderField.setStartTime(new HecTime("01Jan2000", 3));
	_sliderField.setEndTime(new HecTime("15Feb2000", 3));
	// The current time, 14Jan2000, lies between the start and end times set just before it.
	_sliderField.setCurrentTime(new HecTime("14Jan2000", 3));
	lblc = new GridBagConstraints();
	lblc.gridx = 1;
	lblc.gridy = 1;
	lblc.weightx = 1.0;
	lblc.weighty = 0.0;
	lblc.anchor = GridBagConstraints.NORTHWEST;
	lblc.fill = GridBagConstraints.HORIZONTAL;
	lblc.insets = RmaInsets.INSETS5505;
	getContentPane().add(_sliderField, lblc);

	// pack must run before setLocationRelativeTo so the placement uses the dialog's final size.
	pack();
	setLocationRelativeTo(getParent());
    }

    public static void main(String[] inArgs)
    {
	// This frame is never shown; it only serves as the dialog's owner.
	Frame fr = new JFrame();
	Dialog dl = new DateFieldTester(fr);
	dl.setVisible(true);
    }
}
