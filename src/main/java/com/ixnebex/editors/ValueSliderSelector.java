package com.ixnebex.editors;

import com.ixnebex.animation.dialogs.AbstractSliderSelector;

import java.awt.Dialog;
import java.awt.Frame;

import rma.util.RMAConst;

/**
 * A slider dialog which displays the values that can be selected from a
 * slider along with the currently selected value.
 *
 */
public class ValueSliderSelector extends AbstractSliderSelector {

    /**
     * Integer.MIN_VALUE means no value is selected yet, and fillForm then leaves the slider
     * position alone.
     */
    private int _currentValue;

    public ValueSliderSelector(Frame parent) {
        super(parent);
        _currentValue = Integer.MIN_VALUE;
    }

    public ValueSliderSelector(Dialog parent) {
        super(parent);
        _currentValue = Integer.MIN_VALUE;
    }

    protected void updateCurrentLabelAction() {
        _currentValue = _slider.getValue();
        _selectedLbl.setText(String.valueOf(_currentValue));
    }

    public void setStartValue(int startValue) {
        getSlider().setMinimum(startValue);
    }

    public void setEndValue(int endValue) {
        getSlider().setMaximum(endValue);
    }

    public void setCurrentValue(int value) {
        _currentValue = value;
    }

    public void fillForm() {
        // The listener is removed while the labels are refreshed so that the refresh does not
        // trigger a label update of its own.
        _slider.removeChangeListener(_sliderListener);

        _startLbl.setText(String.valueOf(getSlider().getMinimum()));
        _endLbl.setText(String.valueOf(getSlider().getMaximum()));

        _slider.addChangeListener(_sliderListener);
        if (RMAConst.isValidValue(_currentValue)) {
            _selectedLbl.setText(String.valueOf(_currentValue));
            _slider.setValue(_currentValue);
        }
    }

    /**
     * A cancelled dialog reports Integer.MIN_VALUE instead of the last slider value.
     */
    public int getSelectedValue() {
        if (isCanceled()) {
            return Integer.MIN_VALUE;
        }
        return _currentValue;
    }

    public int getStartValue() {
        return getSlider().getMinimum();
    }

    public int getEndValue() {
        return getSlider().getMaximum();
    }

    /**
     * This class does no animation, so these play methods only print a message; the dialog
     * subclass overrides them.
     */
    public void setPaused(boolean val) {
        // No implementation. Value slider does not have animation.
        System.out.println("ValueSliderSelector.setPaused TODO implement me");
    }

    public void play(int pos) {
        // No implementation. Value slider does not have animation.
        System.out.println("ValueSliderSelector.play TODO implement me");
    }

    public void stopPlay() {
        // No implementation. Value slider does not have animation.
        System.out.println("ValueSliderSelector.stopPlay TODO implement me");
    }

}
