// Stand-in for the outside library class rma.swing.RmaJDecimalField: a text field for a decimal
// number, shown with a set number of decimals and kept within an optional range; a value typed by
// the user is taken in through setValue(double) when Enter is pressed or the field loses focus.
package rma.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import hec.data.ParamDouble;

import rma.util.RMAConst;

public class RmaJDecimalField extends RmaJTextField
{
	private int _precision = -1;
	private double _minValue = Double.NEGATIVE_INFINITY;
	private double _maxValue = Double.POSITIVE_INFINITY;
	private int _displayUnitsSystem;
	private boolean _settingValue;

	public RmaJDecimalField()
	{
		super();
		setHorizontalAlignment(RIGHT);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				commitText();
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e)
			{
				if (!e.isTemporary()) {
					commitText();
				}
			}
		});
	}

	/**
	 * Shows the value, limited to the field's range and rounded to its precision.
	 */
	public void setValue(double value)
	{
		if (Double.isNaN(value) || RMAConst.isUndefinedValue(value)) {
			showText("");
			return;
		}
		value = Math.max(_minValue, Math.min(_maxValue, value));
		showText(format(value));
	}

	/**
	 * Shows the parameter's value without taking it in as a user's entry.
	 */
	public void setValue(ParamDouble value)
	{
		if (value == null || RMAConst.isUndefinedValue(value.getValue())) {
			showText("");
		} else {
			showText(format(value.getValue()));
		}
	}

	/**
	 * @return the number in the field, or 0 when it is empty or not a number
	 */
	public double getValue()
	{
		double value = getValueUndefined();
		return RMAConst.isUndefinedValue(value) ? 0.0 : value;
	}

	/**
	 * @return the number in the field, or RMAConst.UNDEF_DOUBLE (negative infinity) when it is
	 *         empty or not a number
	 */
	public double getValueUndefined()
	{
		return parse(getText());
	}

	/**
	 * @param precision the number of decimals shown; negative to show as many as the value has
	 */
	public void setPrecision(int precision)
	{
		_precision = precision;
		double value = getValueUndefined();
		if (!RMAConst.isUndefinedValue(value)) {
			showText(format(value));
		}
	}

	public void setMinValue(double min)
	{
		_minValue = min;
	}

	public void setMaxValue(double max)
	{
		_maxValue = max;
	}

	/**
	 * @param unitsSystem the unit system the value is shown in
	 */
	public void setDisplayUnitsSystem(int unitsSystem)
	{
		_displayUnitsSystem = unitsSystem;
	}

	private void commitText()
	{
		if (_settingValue || !isEditable()) {
			return;
		}
		double value = getValueUndefined();
		if (!RMAConst.isUndefinedValue(value)) {
			setValue(value);
		}
	}

	private void showText(String text)
	{
		_settingValue = true;
		try {
			setText(text);
		} finally {
			_settingValue = false;
		}
	}

	private String format(double value)
	{
		if (Double.isInfinite(value)) {
			return String.valueOf(value);
		}
		BigDecimal decimal = new BigDecimal(Double.toString(value));
		if (_precision >= 0) {
			decimal = decimal.setScale(_precision, RoundingMode.HALF_UP);
			return decimal.toPlainString();
		}
		decimal = decimal.stripTrailingZeros();
		if (decimal.scale() < 0) {
			decimal = decimal.setScale(0);
		}
		return decimal.toPlainString();
	}

	private static double parse(String text)
	{
		if (text == null) {
			return RMAConst.UNDEF_DOUBLE;
		}
		text = text.trim().replace(",", "");
		if (text.length() == 0) {
			return RMAConst.UNDEF_DOUBLE;
		}
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return RMAConst.UNDEF_DOUBLE;
		}
	}
}
