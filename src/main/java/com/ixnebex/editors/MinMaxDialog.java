/*
 * Modal dialog that edits the minimum and maximum limits of a ValueDisplayProperties colour
 * contour. The constructor builds the grid and wires the listeners, then loads the given
 * properties with fillForm. saveForm later writes back only the limits whose auto box is cleared.
 * Each auto box controls whether its decimal field is editable, and that state is re-synced after
 * every load.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.map.ValueDisplayProperties;
import com.ixnebex.client.BrowserI18n;

import hec.data.ParamDouble;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;
import rma.swing.event.ReflectMultiListener;

  public class MinMaxDialog
    extends RmaJDialog
  {
    private JCheckBox           _minAutoCheck;
    private RmaJDecimalField    _minFld;
    private JCheckBox           _maxAutoCheck;
    private RmaJDecimalField    _maxFld;
    private ButtonCmdPanel      _cmdPanel;
    /**
     * The properties loaded by fillForm, which saveForm writes into, so fillForm must run before
     * saveForm.
     */
    private ValueDisplayProperties  _properties;
    private ReflectMultiListener _listener;
    protected boolean           _canceled;
  
    /**
     * The dialog is always modal, and the controls must exist before fillForm touches them.
     */
    public MinMaxDialog( Dialog parent, ValueDisplayProperties props)
    {
      super( parent, true);
      buildControls();
      this.fillForm( props);
    }
  
    protected void buildControls()
    {
      this.getContentPane().setLayout( new GridBagLayout());
  
      JLabel label = BrowserI18n.getI18n( "MinMaxEditor.AutoLabel").createJLabel();
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0; c.gridy = 0;
      c.weightx = 0.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.NONE;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( label, c);
  
      _minAutoCheck = BrowserI18n.getI18n( "MinMaxEditor.MinCheckBox").createJCheckBox();
      c.gridx = 0; c.gridy = 2;
      c.weightx = 0.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.NONE;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _minAutoCheck, c);
  
      _minFld = new RmaJDecimalField();
      c.gridx = 1; c.gridy = 2;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _minFld, c);
  
      _maxAutoCheck = BrowserI18n.getI18n( "MinMaxEditor.MaxCheckBox").createJCheckBox();
      // The max row goes at gridy 1 and the min row at gridy 2, so the maximum shows above the
      // minimum even though it is built later.
      c.gridx = 0; c.gridy = 1;
      c.weightx = 0.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.NONE;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _maxAutoCheck, c);
  
      _maxFld = new RmaJDecimalField();
      c.gridx = 1; c.gridy = 1;
      c.weightx = 1.0; c.weighty = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _maxFld, c);
  
  
      // It spans both columns on row 3. Its weighty of 0.1 is the only nonzero vertical weight, so
      // any extra height goes to this row.
      _cmdPanel = new ButtonCmdPanel( 12);
      c.gridx = 0; c.gridy = 3;
      c.weightx = 1.0; c.weighty = 0.1;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.SOUTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = RmaInsets.INSETS5505;
      this.getContentPane().add( _cmdPanel, c);
  
      this.addListeners();
      this.pack();
      this.setLocationRelativeTo(this.getParent());
    }
  
    protected void addListeners()
    {
      // The checkbox handlers are bound through ReflectMultiListener by method-name strings, so
      // renaming minAutoCheckAction or maxAutoCheckAction means changing these strings too.
      _cmdPanel.addCmdPanelListener( new MinMaxButtonListener( this));
      _listener = new ReflectMultiListener();
      _minAutoCheck.addActionListener(
        _listener.add(
          this, _minAutoCheck, "minAutoCheckAction"));
      _maxAutoCheck.addActionListener(
        _listener.add(
          this, _maxAutoCheck, "maxAutoCheckAction"));
    }
  
    protected void minAutoCheckAction()
    {
      // Checked means automatic, which makes the field read-only, and unchecked makes it editable.
      _minFld.setEditable( !_minAutoCheck.isSelected());
    }
  
    protected void maxAutoCheckAction()
    {
      _maxFld.setEditable( !_maxAutoCheck.isSelected());
    }
  
    public void fillForm( ValueDisplayProperties props)
    {
      _properties = props;
      // Auto is the inverse of user-specified, so a user-set minimum shows its box cleared and its
      // field editable.
      _minAutoCheck.setSelected( !_properties.isUserSpecifiedMin());
      _maxAutoCheck.setSelected( !_properties.isUserSpecifiedMax());
      // Both fields always show the contour's current limits, wrapped with the parameter id and
      // unit system, even when auto is on.
      ParamDouble min = new ParamDouble(
                          _properties.getColorContour().getMinValue(),
                          _properties.getParamId(),
                          _properties.getUnitSystem());
      _minFld.setValue( min);
      ParamDouble max = new ParamDouble(
                          _properties.getColorContour().getMaxValue(),
                          _properties.getParamId(),
                          _properties.getUnitSystem());
      _maxFld.setValue( max);
  
      // setSelected fires no ActionEvent, so the handlers are called directly to match field
      // editability to the loaded boxes.
      this.minAutoCheckAction();
      this.maxAutoCheckAction();
    }
  
    public void saveForm()
    {
      // A limit whose auto box is checked is left as it was in the properties. Only a cleared box
      // copies its field value through setMin or setMax.
      if (!_minAutoCheck.isSelected())
        _properties.setMin( _minFld.getValue());
      if (!_maxAutoCheck.isSelected())
        _properties.setMax( _maxFld.getValue());
    }
  
    public boolean isCanceled() { return _canceled; }
  }
