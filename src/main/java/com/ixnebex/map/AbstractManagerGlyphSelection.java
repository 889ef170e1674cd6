/*
 * Layer-panel entry whose shown checkbox mirrors the shown flag of its layer's drawing attribute
 * set. It registers itself as a listener on that set when built and reacts only to the shown
 * property of its own attribute name. It also uses the set to open or close the drawing-properties
 * dialog, and cleanUp unregisters it.
 */
package com.ixnebex.map;

import hec.event.AttributeChangedListener;
import hec.map.JLayerSelection;
import hec.map.JLayerSelectionParent;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.ModelDrawingAttributeSet;

import java.awt.Color;

import javax.swing.JFrame;

public class AbstractManagerGlyphSelection extends JLayerSelection implements AttributeChangedListener
{
  protected Color				_color= null;
  protected ModelDrawingAttributeSet	_modelDas;
  String				_attributeName;
  public AbstractManagerGlyphSelection(
      JLayerSelectionParent dataSelection,
      JFrame theFrame, MapPanel map,
      MapGlyph layer, String attribName)
  {
    super(dataSelection, theFrame, map, layer);
    _modelDas= layer.getAttributeSet();
    if (_modelDas != null)
      _modelDas.addAttributeChangedListener(this);
    _attributeName= attribName;
    addOptionsPopupMenu();
    refresh();
  }
  public void cleanUp()
  {
    if (_modelDas != null)
      _modelDas.removeAttributeChangeListener(this);
  }
  public void setLayerColor(Color color)
  {
    _color= color;
  }
  public Color getLayerColor()
  {
    return _color;
  }
  @Override
  public boolean hasOptionDialog()
  {
    // Reads the glyph's current attribute set rather than the one cached at construction, and
    // needs a dialog class name on it.
    ModelDrawingAttributeSet modelDas= _glyph.getAttributeSet();
    return (modelDas != null && modelDas.getDrawPropDialogClassname() != null);
  }
  @Override
  public void showOptionDialog()
  {
    if (_modelDas == null)
      return;
    _modelDas.displayDrawPropDialogClass(_parentFrame, false);
  }
  public void closeOptionDialog()
  {
    if (_modelDas == null)
      return;
    _modelDas.closeDrawPropDialog();
  }
  public boolean isRemovable()
  {
    return false;
  }
  protected boolean hasChangableLabel()
  {
    return false;
  }
  public boolean hasLegend()
  {
    return false;
  }
  @Override
  public void refresh()
  {
    super.refresh();
    // Clicking the checkbox, rather than setting it, brings it in line with the set and also runs
    // whatever the click triggers.
    if (_modelDas != null && _modelDas.isShown() != _layerShown.isSelected())
      _layerShown.doClick();
    if (_copyOfData == null)
      return;
  }
  @Override
  public void attributeChanged(String attributeName, String propertyName, boolean value)
  {
    if (!attributeName.equals(_attributeName))
      return;
    if (propertyName.equals("shown"))
    {
      // doClick(0) toggles with no press delay, and only when the values differ, so an event that
      // matches the checkbox changes nothing.
      if (value != _layerShown.isSelected())
        _layerShown.doClick(0);
    }
  }
}
