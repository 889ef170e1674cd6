/*
 * Keeps a slider and a decimal field in step, the slider holding the field's value times 100 as an
 * int. Construction registers this object on both widgets. A slider change writes the scaled-down
 * value into the field and marks the panel modified; a field edit writes the scaled-up value into
 * the slider. Each direction detaches its listener from the widget it writes to for the duration
 * of the write, so the update does not echo back.
 */
package com.ixnebex.editors;

import java.awt.event.KeyEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rma.swing.RmaJDecimalField;
import rma.util.RMAConst;

class ValuePropSliderSync
implements ChangeListener, DocumentListener {
    private RmaJDecimalField decimalField;
    private JSlider slider;
    final ValuePropEditorPanel panel;

    ValuePropSliderSync(ValuePropEditorPanel panel, RmaJDecimalField decimalField, JSlider slider) {
        this.panel = panel;
        this.decimalField = decimalField;
        this.slider = slider;
        this.slider.addChangeListener(this);
        this.decimalField.getDocument().addDocumentListener(this);
    }

    public void stateChanged(ChangeEvent event) {
        // Slider position 250 becomes 2.5 in the field.
        double value = this.slider.getValue() / 100.0;

        // remove the listener so no cycle will happen
        this.decimalField.getDocument().removeDocumentListener(this);

        this.decimalField.setValue(value);

        this.decimalField.getDocument().addDocumentListener(this);

        // Only slider moves mark the panel modified; field edits do not.
        this.panel.setModified( true);
    }

    public void keyPressed(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    public void changedUpdate(DocumentEvent event) {
    }

    public void insertUpdate(DocumentEvent event) {
        double d = this.decimalField.getValueUndefined();
        // An undefined field value leaves the slider where it is.
        if (RMAConst.isUndefinedValue(d)) return;
        // The cast truncates toward zero: 2.567 gives 256 and -0.019 gives -1.
        int i = (int)(d * 100.0D);

        // remove the change listener, set the value, then add the change listener
        this.slider.removeChangeListener(this);
        this.slider.setValue(i);
        this.slider.addChangeListener(this);
    }

    public void removeUpdate(DocumentEvent event) {
        double d = this.decimalField.getValueUndefined();
        if (RMAConst.isUndefinedValue(d)) return;
        int i = (int)(d * 100.0D);

        // remove the change listener, set the value, then add the change listener
        this.slider.removeChangeListener(this);
        this.slider.setValue(i);
        this.slider.addChangeListener(this);
    }
}
