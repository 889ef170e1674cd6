/*
 * Builds a Swing editor for a ValueDisplayProperties object. It offers a color-contour type
 * selector with type-specific extras, a tic interval, contour limits, brightness, saturation and
 * transparency sliders paired with decimal fields, and max and min clipping controls, all beside a
 * ColorContourJPanel that draws the resulting scale. fillPanel clones the given properties into
 * _props and pushes each value into the controls. Listeners and overridden field setters then
 * write edits back into _props and repaint the scale. savePanel copies the edited _props into a
 * caller's object and continues editing on a fresh clone. Most handlers dereference _props, so
 * fillPanel must run before the controls are touched.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.map.ValueDisplayProperties;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.LookAndFeelHelper;

import hec.appInterface.AppDaddy;
import hec.data.ParamDouble;
import hec.map.ColorContourJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import rma.swing.DefaultJPanel;
import rma.swing.EnabledJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJColorButton;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJCompTitledPanel;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;
import rma.swing.event.ReflectMultiListener;
import rma.util.Clipping;
import rma.util.ColorContour;
import rma.util.RMAIO;

/**
* A Panel to edit ValueDisplayProperties
**/
public class ValuePropEditorPanel extends DefaultJPanel implements Observer {

    /**
     * Lists the names from ColorContour.getTypes(); picking one runs colorComboAction, which swaps
     * in a new contour of that type.
     */
    private RmaJComboBox _colorContourCombo;
    private RmaJDecimalField _ticIntervalFld;
    private JPanel contourLimitsPanel;
    /**
     * While selected, systemSpecifiedMinMaxCheckAction keeps contourLimitsPanel disabled; while
     * cleared, the panel is enabled.
     */
    private JCheckBox _sysSpecifiedMinMaxCheck;
    private RmaJDecimalField _maxLimitFld;
    private RmaJDecimalField _minLimitFld;
    /**
     * These three sliders run from 0 to 100 while their paired fields hold 0.0 to 1.0, so a slider
     * position is the field value times 100, truncated.
     */
    private JSlider _brightnessSlider;
    private RmaJDecimalField _brightnessFld;
    private JSlider _saturationSlider;
    private RmaJDecimalField _saturationFld;
    private JSlider _transparencySlider;
    private RmaJDecimalField _transparencyFld;
    /**
     * The clipping check boxes act as the titles of _maxClippingPanel and _minClippingPanel and
     * decide whether the matching Clipping is enabled.
     */
    private JCheckBox _maxClippingCheck;
    private RmaJCompTitledPanel _maxClippingPanel;
    private JSlider _maxClippingSlider;
    private RmaJDecimalField _maxClippingFld;
    private RmaJColorButton _maxClippingColorButton;
    private RmaJCompTitledPanel _minClippingPanel;
    private JCheckBox _minClippingCheck;
    private JSlider _minClippingSlider;
    private RmaJDecimalField _minClippingFld;
    private RmaJColorButton _minClippingColorButton;
    private JPanel _advancedPanel;
    /**
     * Draws the scale for the record handed to setDataRecord in fillPanel; handlers call
     * paintScale after each change so the preview follows _props.
     */
    private ColorContourJPanel _colorContourPanel;
    /**
     * Shared reflective dispatcher: each _listener.add call pairs a source component with the name
     * of a method of this class. setColorContour removes and re-adds this same object around a
     * programmatic combo selection.
     */
    private ReflectMultiListener _listener;
    /**
     * Holds the contour built by the latest successful colorComboAction; fillPanel does not set
     * it.
     */
    private ColorContour _colorContour;
    /**
     * Container for the type-specific controls that a ColorContour adds through addExtras;
     * colorComboAction empties and refills it when the type changes.
     */
    private JPanel _panelExtras;
    /**
     * Working copy under edit, set by fillPanel and replaced by savePanel. It is null until
     * fillPanel runs, so a field setter or handler that runs earlier would throw a
     * NullPointerException.
     */
    private ValueDisplayProperties _props;

    /**
     * Builds every control and registers the listeners at once; no properties appear until
     * fillPanel is called.
     */
    public ValuePropEditorPanel() {
	super(new GridBagLayout());

	buildControls();
    }

    /**
     * Lays out the outer grid. Row 0 holds the contour type selector and its extras, row 1 the tic
     * interval, row 2 the contour limits, row 3 the advanced panel, and column 4 the scale preview
     * spanning six rows. addListeners runs last because it needs every component to exist.
     */
    protected void buildControls() {

	_listener = new ReflectMultiListener();

	GridBagConstraints constraints;

	JPanel ccPanel = new JPanel(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 2;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS0000;
	add(ccPanel, constraints);

	JLabel colorContourLabel = BrowserI18n
		.getI18n("ValuePropPanel.ColorContourLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	ccPanel.add(colorContourLabel, constraints);

	_colorContourCombo = new RmaJComboBox(ColorContour
		.getTypes());
	_colorContourCombo.setModifiable(true);
	colorContourLabel.setLabelFor(_colorContourCombo);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	ccPanel.add(_colorContourCombo, constraints);

	// Sits right of the combo in the same row with no fill, so it takes only the room its extras
	// ask for.
	_panelExtras = new JPanel(new BorderLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	ccPanel.add(_panelExtras, constraints);

	JPanel intervalPanel = new JPanel(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS0000;
	add(intervalPanel, constraints);

	JLabel ticIntervalLabel = BrowserI18n
		.getI18n("ValuePropPanel.TicIntervalLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	intervalPanel.add(ticIntervalLabel, constraints);

	_ticIntervalFld = new RmaJDecimalField();
	_ticIntervalFld.setColumns(10);
	ticIntervalLabel.setLabelFor(_ticIntervalFld);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 0.5;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	intervalPanel.add(_ticIntervalFld, constraints);

	// An EnabledJPanel, so systemSpecifiedMinMaxCheckAction can switch the whole limits block
	// through this one panel.
	contourLimitsPanel = new EnabledJPanel(new GridBagLayout());
	contourLimitsPanel.setBorder(BorderFactory
		.createTitledBorder(BrowserI18n
			.getI18n("ValuePropPanel.ContourLimits")
			.getText()));
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 2;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 2;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	add(contourLimitsPanel, constraints);

	_sysSpecifiedMinMaxCheck = BrowserI18n
		.getI18n(
			"ValuePropPanel.SystemSpecifiedCheck")
		.createJCheckBox();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 3;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	contourLimitsPanel.add(_sysSpecifiedMinMaxCheck, constraints);

	JLabel maxLimitLabel = BrowserI18n
		.getI18n("ValuePropPanel.MaxLimitLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	contourLimitsPanel.add(maxLimitLabel, constraints);

	_maxLimitFld = new RmaJDecimalField();
	maxLimitLabel.setLabelFor(_maxLimitFld);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 1;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	contourLimitsPanel.add(_maxLimitFld, constraints);

	JLabel minLimitLabel = BrowserI18n
		.getI18n("ValuePropPanel.MinLimitLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	contourLimitsPanel.add(minLimitLabel, constraints);

	_minLimitFld = new RmaJDecimalField();
	minLimitLabel.setLabelFor(_minLimitFld);
	constraints = new GridBagConstraints();
	constraints.gridx = 3;
	constraints.gridy = 1;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	contourLimitsPanel.add(_minLimitFld, constraints);

	// Called before addListeners at the end of this method, so the sliders, fields and clipping
	// controls exist when listeners are attached to them.
	buildAdvancedPanel();

	// Placed at gridx 4 with gridheight 6 and vertical fill, so the scale stretches down beside
	// every row while taking weight 0.3 of the spare width.
	_colorContourPanel = new ColorContourJPanel();
	constraints = new GridBagConstraints();
	constraints.gridx = 4;
	constraints.gridy = 0;
	constraints.weightx = .3;
	constraints.weighty = 1.0;
	constraints.gridheight = 6;
	constraints.anchor = GridBagConstraints.NORTHEAST;
	constraints.fill = GridBagConstraints.VERTICAL;
	constraints.insets = RmaInsets.INSETS5505;
	add(_colorContourPanel, constraints);

	addListeners();
    }

    /**
     * Builds the slider block and the two clipping blocks inside _advancedPanel. That panel sits
     * in row 3 of the outer grid with vertical weight 0.5, and it is the only row there with any
     * vertical weight.
     */
    protected void buildAdvancedPanel() {

	GridBagConstraints constraints;

	_advancedPanel = new JPanel(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 3;
	constraints.weightx = 1.0;
	constraints.weighty = 0.5;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = RmaInsets.INSETS0000;
	add(_advancedPanel, constraints);

	JPanel innerSliderPanel1 = new JPanel(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS0000;
	_advancedPanel.add(innerSliderPanel1, constraints);

	JLabel brightnessLabel = BrowserI18n
		.getI18n("ValuePropPanel.BrightnessLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(brightnessLabel, constraints);

	// Created with range 0 to 1 and then widened to 0 to 100, giving one slider step per hundredth
	// of the field value.
	_brightnessSlider = new JSlider(0, 1);
	brightnessLabel.setLabelFor(_brightnessSlider);
	_brightnessSlider.setMaximum(100);
	_brightnessSlider.setMinimum(0);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_brightnessSlider, constraints);

	// Every setValue call on this field, whatever its source, stores the result in _props and
	// repaints the scale, so _props must already be set.
	_brightnessFld = new RmaJDecimalField() {

	    @Override
	    public void setValue(double value) {
		super.setValue(value);
		// Reads the value back with getValue() after super.setValue, so the properties receive
		// what the field now holds rather than the raw argument.
		_props.setBrightness(getValue());
		_colorContourPanel.paintScale();
	    }
	};
	_brightnessFld.setColumns(15);
	_brightnessFld.setMaxValue(1.0);
	_brightnessFld.setMinValue(0.0);
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 0;
	constraints.weightx = 0.3;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_brightnessFld, constraints);

	JLabel saturationLabel = BrowserI18n
		.getI18n("ValuePropPanel.SaturationLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(saturationLabel, constraints);

	_saturationSlider = new JSlider(0, 1);
	saturationLabel.setLabelFor(_saturationSlider);
	_saturationSlider.setMaximum(100);
	_saturationSlider.setMinimum(0);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 1;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_saturationSlider, constraints);

	// Same pattern as brightness: a new value is written to _props as saturation and the scale is
	// repainted.
	_saturationFld = new RmaJDecimalField() {

	    @Override
	    public void setValue(double value) {
		super.setValue(value);
		_props.setSaturation(getValue());
		_colorContourPanel.paintScale();
	    }
	};
	_saturationFld.setColumns(10);
	_saturationFld.setMaxValue(1.0);
	_saturationFld.setMinValue(0.0);
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 1;
	constraints.weightx = 0.3;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_saturationFld, constraints);

	JLabel transparencyLabel = BrowserI18n
		.getI18n("ValuePropPanel.TransparencyLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 2;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(transparencyLabel, constraints);

	_transparencySlider = new JSlider(0, 1);
	transparencyLabel.setLabelFor(_transparencySlider);
	_transparencySlider.setMaximum(100);
	_transparencySlider.setMinimum(0);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 2;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_transparencySlider, constraints);

	// Like brightness, but the value is stored as an alpha, so a transparency of 0.25 becomes
	// alpha 0.75.
	_transparencyFld = new RmaJDecimalField() {

	    @Override
	    public void setValue(double value) {
		super.setValue(value);
		// transparency is the inverse of alpha
		_props.setAlpha(1.f - (float) getValue());
		_colorContourPanel.paintScale();
	    }
	};
	_transparencyFld.setColumns(10);
	_transparencyFld.setMaxValue(1.0);
	_transparencyFld.setMinValue(0.0);
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 2;
	constraints.weightx = 0.3;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	innerSliderPanel1.add(_transparencyFld, constraints);

	_maxClippingCheck = BrowserI18n
		.getI18n("ValuePropPanel.MaxClippingLabel")
		.createJCheckBox();
	// The check box becomes the panel's title component; the content pane gets its own grid for
	// the value row and the color row.
	_maxClippingPanel = new RmaJCompTitledPanel(_maxClippingCheck);
	_maxClippingPanel.getContentPane().setLayout(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 4;
	constraints.weightx = 1.0;
	constraints.weighty = 0.01;
	constraints.gridwidth = 3;
	constraints.gridheight = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = RmaInsets.INSETS5505;
	_advancedPanel.add(_maxClippingPanel, constraints);

	JLabel maxValueLabel = BrowserI18n
		.getI18n("ValuePropPanel.ValueLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_maxClippingPanel.getContentPane().add(maxValueLabel, constraints);

	// Keeps the default JSlider range of 0 to 100; setMaxClipping truncates the clipping value to
	// an int for it, and the slider model clamps anything outside that range.
	_maxClippingSlider = new JSlider();
	maxValueLabel.setLabelFor(_maxClippingSlider);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	_maxClippingPanel.getContentPane().add(_maxClippingSlider, constraints);

	// A new value marks the panel modified and then runs maxClippingCheckAction, which copies the
	// check box, color and this field's value into the max Clipping and repaints.
	_maxClippingFld = new RmaJDecimalField() {

	    @Override
	    public void setValue(double value) {
		super.setValue(value);
		setModified(true);
		maxClippingCheckAction();
	    }
	};
	_maxClippingFld.setColumns(10);
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 0;
	constraints.weightx = 0.3;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	_maxClippingPanel.getContentPane().add(_maxClippingFld, constraints);

	JLabel maxColorLabel = BrowserI18n
		.getI18n("ValuePropPanel.ColorLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_maxClippingPanel.getContentPane().add(maxColorLabel, constraints);

	_maxClippingColorButton = new RmaJColorButton();
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_maxClippingPanel.getContentPane().add(_maxClippingColorButton,
		constraints);

	_minClippingCheck = BrowserI18n
		.getI18n("ValuePropPanel.MinClippingLabel")
		.createJCheckBox();
	_minClippingPanel = new RmaJCompTitledPanel(_minClippingCheck);
	_minClippingPanel.getContentPane().setLayout(new GridBagLayout());
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 5;
	constraints.weightx = 1.0;
	constraints.weighty = 0.01;
	constraints.gridwidth = 3;
	constraints.gridheight = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = RmaInsets.INSETS5505;
	_advancedPanel.add(_minClippingPanel, constraints);

	JLabel minValueLabel = BrowserI18n
		.getI18n("ValuePropPanel.ValueLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_minClippingPanel.getContentPane().add(minValueLabel, constraints);

	// Same default 0 to 100 range as the max slider; its change events run minClippingCheckAction.
	_minClippingSlider = new JSlider();
	minValueLabel.setLabelFor(_minClippingSlider);
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	_minClippingPanel.getContentPane().add(_minClippingSlider, constraints);

	// Mirrors the max field: a new value marks the panel modified and pushes the whole min
	// clipping state into the contour.
	_minClippingFld = new RmaJDecimalField() {

	    @Override
	    public void setValue(double value) {
		super.setValue(value);
		setModified(true);
		minClippingCheckAction();
	    }
	};
	_minClippingFld.setColumns(10);
	constraints = new GridBagConstraints();
	constraints.gridx = 2;
	constraints.gridy = 0;
	constraints.weightx = 0.3;
	constraints.weighty = 0.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = RmaInsets.INSETS5505;
	_minClippingPanel.getContentPane().add(_minClippingFld, constraints);

	JLabel minColorLabel = BrowserI18n
		.getI18n("ValuePropPanel.ColorLabel")
		.createJLabel();
	constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_minClippingPanel.getContentPane().add(minColorLabel, constraints);

	_minClippingColorButton = new RmaJColorButton();
	constraints = new GridBagConstraints();
	constraints.gridx = 1;
	constraints.gridy = 1;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = RmaInsets.INSETS5505;
	_minClippingPanel.getContentPane().add(_minClippingColorButton,
		constraints);

    }

    /**
     * Connects the controls to their handlers. Each ValuePropSliderSync receives this panel, a
     * field and its slider, and the object is not stored here. The other registrations name
     * handler methods as strings through _listener, so renaming a handler means changing its
     * string as well. The tic interval field gets a key adapter instead of an action listener.
     */
    public void addListeners() {

	new ValuePropSliderSync(this, _brightnessFld, _brightnessSlider);
	new ValuePropSliderSync(this, _saturationFld, _saturationSlider);
	new ValuePropSliderSync(this, _transparencyFld, _transparencySlider);
	new ValuePropSliderSync(this, _maxClippingFld, _maxClippingSlider);
	new ValuePropSliderSync(this, _minClippingFld, _minClippingSlider);

	_sysSpecifiedMinMaxCheck
		.addActionListener(_listener.add(this, _sysSpecifiedMinMaxCheck,
			"systemSpecifiedMinMaxCheckAction"));

	_colorContourCombo.addActionListener(_listener.add(this,
		_colorContourCombo, "colorComboAction"));

	_maxClippingCheck.addActionListener(_listener.add(this,
		_maxClippingCheck, "maxClippingCheckAction"));

	_minClippingCheck.addActionListener(_listener.add(this,
		_minClippingCheck, "minClippingCheckAction"));

	// Color buttons report through change listeners, and their handlers update only the clipping
	// color.
	_minClippingColorButton.addChangeListener(_listener.add(this,
		_minClippingColorButton, "minClippingColorButtonAction"));

	_maxClippingColorButton.addChangeListener(_listener.add(this,
		_maxClippingColorButton, "maxClippingColorButtonAction"));

	// Slider moves and check box toggles run the same handler, which rereads the check box, color
	// and field every time.
	_maxClippingSlider.addChangeListener(_listener.add(this,
		_maxClippingSlider, "maxClippingCheckAction"));

	_minClippingSlider.addChangeListener(_listener.add(this,
		_minClippingSlider, "minClippingCheckAction"));

	_ticIntervalFld.addKeyListener(new ValuePropKeyAdapter(this));
    }

    /**
     * Writes only the color into the max Clipping of the contour currently held by _props; the
     * enabled flag and value stay as they are.
     */
    protected void maxClippingColorButtonAction() {
	Color color = _maxClippingColorButton.getColor();
	_props.getColorContour().getMaxClipping().setColor(color);
	_colorContourPanel.paintScale();
    }

    /**
     * Min-clipping counterpart of maxClippingColorButtonAction.
     */
    protected void minClippingColorButtonAction() {
	Color color = _minClippingColorButton.getColor();
	_props.getColorContour().getMinClipping().setColor(color);
	_colorContourPanel.paintScale();
    }

    /**
     * Enables the manual limits block only while the check box is cleared.
     */
    public void systemSpecifiedMinMaxCheckAction() {
	boolean enabled = !_sysSpecifiedMinMaxCheck.isSelected();
	contourLimitsPanel.setEnabled(enabled);
	// The check box lives inside contourLimitsPanel, so it is re-enabled after the panel changes
	// state; otherwise disabling the panel could leave no way to clear it again.
	_sysSpecifiedMinMaxCheck.setEnabled(true);
    }

    /**
     * Stores the field's value as the tic interval only when it is defined, and repaints the scale
     * either way.
     */
    public void ticIntervalAction() {

	double result = _ticIntervalFld.getValueUndefined();

	// NEGATIVE_INFINITY is treated as no usable value, so _props keeps its previous interval and
	// is not marked modified.
	if (result != Double.NEGATIVE_INFINITY) {
	    _props.setTicInterval(result);
	    _props.setModified(true);
	}
	_colorContourPanel.paintScale();

    }

    /**
     * Copies the whole min clipping state from the controls into the current contour. The enabled
     * flag comes from the check box, the color from the button and the value from the field. It
     * runs for check box toggles, slider moves and field value changes alike.
     */
    public void minClippingCheckAction() {

	boolean enabled = _minClippingCheck.isSelected();
	_minClippingPanel.setEnabled(enabled);
	// As with the limits check box, the title check box is re-enabled after its panel is switched
	// so it stays usable.
	_minClippingCheck.setEnabled(true);

	// Fetched from the contour held by _props at call time, so after a type change the new contour
	// receives the state.
	Clipping clipping = _props.getColorContour().getMinClipping();
	clipping.setEnabled(enabled);
	clipping.setColor(_minClippingColorButton.getColor());
	clipping.setValue(_minClippingFld.getValue());

	_colorContourPanel.paintScale();
    }

    /**
     * Max-clipping counterpart of minClippingCheckAction, and it prints the field value to the
     * console first.
     */
    public void maxClippingCheckAction() {

	System.out.println("maxClippingCheckAction:value="
		+ _maxClippingFld.getValue());
	boolean enabled = _maxClippingCheck.isSelected();
	_maxClippingPanel.setEnabled(enabled);
	_maxClippingCheck.setEnabled(true);

	Clipping clipping = _props.getColorContour().getMaxClipping();
	clipping.setEnabled(enabled);
	clipping.setColor(_maxClippingColorButton.getColor());
	clipping.setValue(_maxClippingFld.getValue());

	_colorContourPanel.paintScale();
    }

    
    /**
     * Replaces the contour with a new instance of the selected type, gives it a range of 0 to 10,
     * stores it in _props and rebuilds the extras from it. If getInstanceForType returns null, the
     * contour stays unchanged and only the key is logged. The scale is repainted in both cases.
     */
    public void colorComboAction() {

	Object key = _colorContourCombo.getSelectedItem();
	ColorContour newContour = ColorContour.getInstanceForType(key);

	if (newContour != null) {

	    _colorContour = newContour;
	    _colorContour.setMaxValue(10.0);
	    _colorContour.setMinValue(0.0);

	    // copyInto runs after the 0 to 10 defaults are set, so any value it writes into the new
	    // contour overrides them.
	    _props.getColorContour().copyInto(newContour);
	    _props.setColorContour(_colorContour);

	    // The old extras are removed before the new contour adds its own. The container is then
	    // invalidated, validated and repainted so the new layout shows at once.
	    _panelExtras.removeAll();
	    newContour.addExtras(_panelExtras, this);
	    _panelExtras.invalidate();
	    _panelExtras.validate();
	    _panelExtras.repaint();

	} else {
	    System.out
		    .println("colorComboAction:failed to find ColorCombo for "
			    + key);
	}
	_colorContourPanel.paintScale();
    }

    /**
     * Shows the interval as a ParamDouble tagged with the properties' parameter id and unit
     * system, at precision 3. The display unit system is the client's when AppDaddy.getApp() is
     * non-null and 1 otherwise.
     */
    protected void setTicInterval(double interval) {

	ParamDouble param = new ParamDouble(interval, _props.getParamId());
	param.setUnitSystem(_props.getUnitSystem());
	param.setPrecision(3);
	_ticIntervalFld.setValue(param);
	if (AppDaddy.getApp() != null) {
	    _ticIntervalFld.setDisplayUnitsSystem(AppDaddy.getApp()
		    .getClientUnitSystem());
	} else {
	    _ticIntervalFld.setDisplayUnitsSystem(1);
	}
    }

    /**
     * Pushes brightness into the slider and field. For example, 0.456 sets the slider to 45,
     * because the cast truncates, and sets the field text to RMAIO.toTable(0.456). Values such as
     * -0.2 or 1.5 become 1.0, which puts the slider at 100.
     */
    protected void setBrightness(double brightness) {
	// out of range values fall back to full brightness
	if (brightness < 0.0 || brightness > 1.0) {
	    brightness = 1.0;
	}
	_brightnessSlider.setValue((int) (brightness * 100.0));
	// Text is left alone while the field has focus, so a value the user is typing is not
	// overwritten.
	if (!_brightnessFld.hasFocus()) {
	    _brightnessFld.setText(RMAIO.toTable(brightness));
	}
    }

    /**
     * Takes alpha but displays transparency. Alpha 0.5 gives transparency 0.5 and a slider of 50.
     * Alpha outside 0 to 1 is reset to 1, which shows transparency 0 and a slider of 0.
     */
    protected void setAlpha(float alpha) {
	if (alpha < 0.0f || alpha > 1.0f) {
	    alpha = 1.0f;
	}
	// transparency is the inverse of alpha
	float transparency = 1.0f - alpha;
	_transparencySlider.setValue((int) (transparency * 100.0f));
	if (!_transparencyFld.hasFocus()) {
	    _transparencyFld.setText(RMAIO.toTable(transparency));
	}
    }

    /**
     * Works like setBrightness, and out-of-range saturation is also reset to 1.0.
     */
    protected void setSaturation(double saturation) {
	if (saturation < 0.0 || saturation > 1.0) {
	    saturation = 1.0;
	}
	_saturationSlider.setValue((int) (saturation * 100.0));
	if (!_saturationFld.hasFocus()) {
	    _saturationFld.setText(RMAIO.toTable(saturation));
	}
    }

    protected void setMaxClipping(Clipping clipping) {
	Color color = clipping.getColor();
	double value = clipping.getValue();
	boolean enabled = clipping.getEnabled();
	// The check box and color button are set first, because the slider and field updates below
	// run maxClippingCheckAction, which writes their state back into the clipping. The slider is
	// set before the field, and the field is only updated when it lacks focus, so typing is not
	// overwritten while the slider follows.
	_maxClippingCheck.setSelected(enabled);
	_maxClippingColorButton.setColor(color);
	_maxClippingColorButton.repaint();
	// The cast truncates, so 12.7 puts the slider at 12, and values beyond the slider's 0 to 100
	// range are clamped by its model.
	_maxClippingSlider.setValue((int) value);
	_maxClippingSlider.revalidate();
	if (!_maxClippingFld.hasFocus()) {
	    ParamDouble param = new ParamDouble(value, _props.getParamId());
	    param.setUnitSystem(_props.getUnitSystem());
	    param.setPrecision(2);
	    _maxClippingFld.setValue(param);
	    if (AppDaddy.getApp() != null) {
		_maxClippingFld.setDisplayUnitsSystem(AppDaddy.getApp()
			.getClientUnitSystem());
	    } else {
		_maxClippingFld.setDisplayUnitsSystem(1);
	    }
	}
	// The controls are enabled from the clipping's enabled flag, so the panel shows the saved
	// state.
	_maxClippingSlider.setEnabled(enabled);
	_maxClippingColorButton.setEnabled(enabled);
	_maxClippingFld.setEnabled(enabled);
    }

    protected void setMinClipping(Clipping clipping) {
	Color color = clipping.getColor();
	double value = clipping.getValue();
	boolean enabled = clipping.getEnabled();
	// As for max clipping, the check box and color button are set before the slider and field
	// updates that write them back into the clipping.
	_minClippingCheck.setSelected(enabled);
	_minClippingColorButton.setColor(color);
	_minClippingColorButton.repaint();
	// The same truncation and clamping as for max clipping applies here.
	_minClippingSlider.setValue((int) value);
	_minClippingSlider.revalidate();
	if (!_minClippingFld.hasFocus()) {
	    ParamDouble param = new ParamDouble(value, _props.getParamId());
	    param.setUnitSystem(_props.getUnitSystem());
	    param.setPrecision(2);
	    _minClippingFld.setValue(param);
	    if (AppDaddy.getApp() != null) {
		_minClippingFld.setDisplayUnitsSystem(AppDaddy.getApp()
			.getClientUnitSystem());
	    } else {
		_minClippingFld.setDisplayUnitsSystem(1);
	    }
	}
	_minClippingSlider.setEnabled(enabled);
	_minClippingColorButton.setEnabled(enabled);
	_minClippingFld.setEnabled(enabled);
    }

    /**
     * Writes the current working copy into props with set, then continues editing a clone, so
     * later edits do not reach the object just saved. fillPanel refills the controls from that
     * clone and clones it once more. The method always returns true.
     */
    public boolean savePanel(ValueDisplayProperties props) {
	// hand the edited properties to the caller and keep editing a fresh copy
	ValueDisplayProperties edited = _props;
	_props = (ValueDisplayProperties) _props.clone();
	props.set(edited);
	fillPanel(_props);
	return true;
    }

    /**
     * Loads props into the panel without editing the caller's object. A clone becomes _props, the
     * preview is pointed at it, and each setter pushes one value into its controls. Setters such
     * as setMaxClipping can trigger handlers that write back into _props, which is why _props is
     * assigned before them. paintScale comes last, once every value is in place.
     */
    public void fillPanel(ValueDisplayProperties props) {
	 
	_props = props;
	// the panel works on a copy of the given properties
	_props = (ValueDisplayProperties) props.clone();
	_colorContourPanel.setDataRecord(_props);
	RMAIO.trimToFilename(_props.getName());
	setTicInterval(_props.getTicInterval());
	setColorContour(_props.getColorContour());
	setBrightness(_props.getBrightness());
	setAlpha(_props.getAlpha());
	setSaturation(_props.getSaturation());
	setMaxClipping(_props.getMaxClipping());
	setMinClipping(_props.getMinClipping());

	_colorContourPanel.paintScale();
    }

    /**
     * Demo entry point: opens a 450 by 540 dialog holding this panel, filled from a
     * ValueDisplayProperties named "Test" with max 100 and min 0.
     */
    public static void main(String[] args) {
	RmaJDialog dialog = new RmaJDialog();
	dialog.getContentPane().setLayout(new GridBagLayout());
	ValuePropEditorPanel editorPanel = new ValuePropEditorPanel();
	ValueDisplayProperties props = new ValueDisplayProperties("Test");
	props.setMax(100.0);
	props.setMin(0.0);
	editorPanel.fillPanel(props);

	LookAndFeelHelper.setLookAndFeel();

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = RmaInsets.INSETS5505;
	dialog.getContentPane().add(editorPanel, constraints);
	dialog.pack();
	dialog.setSize(450, 540);
	dialog.setLocation(100, 100);
	dialog.setVisible(true);
    }

    /**
     * Lets the given contour add its extras, passing this panel as observer, and shows the
     * contour's type in the combo.
     */
    public void setColorContour(ColorContour colorContour) {

	colorContour.addExtras(_panelExtras, this);
	Object o = ColorContour.getType(colorContour);

	// _listener is detached while the item is selected so colorComboAction does not treat the
	// change as a user pick and replace the contour. When getType returns null, the combo
	// selection is left as it was.
	if (o != null) {
	    _colorContourCombo.removeActionListener(_listener);
	    _colorContourCombo.setSelectedItem(o);
	    _colorContourCombo.addActionListener(_listener);
	}
    }

    /**
     * When notified with a ColorContour, that contour replaces the one in _props, _props is marked
     * modified and the scale is repainted; other arguments are ignored. This panel is the observer
     * that colorComboAction and setColorContour pass to addExtras.
     */
    @Override
    public void update(Observable obj, Object arg) {
	if (arg instanceof ColorContour) {
	    _props.setColorContour((ColorContour) arg);
	    _props.setModified(true);
	    _colorContourPanel.paintScale();
	}
    }

}
