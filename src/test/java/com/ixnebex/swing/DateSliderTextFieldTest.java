package com.ixnebex.swing;

import static org.junit.Assert.assertEquals;

import hec.heclib.util.HecTime;

import org.junit.Test;

/**
 * The slider date field shows the part of the date that its format asks for.
 */
public class DateSliderTextFieldTest
{
	@Test
	public void yearFormatShowsTheYear()
	{
		DateSliderTextField field = new DateSliderTextField(4);
		HecTime time = new HecTime();
		time.set("02Jan2001 1200");
		field.setCurrentTime(time);
		assertEquals("2001", field.getText());
	}
}
