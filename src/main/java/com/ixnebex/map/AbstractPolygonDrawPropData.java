/*
 * Adds fill colour, outline colour, a draw-name flag and a name font to the per-scale drawing
 * settings, and reads, writes and flattens them through a Preferences node. A missing entry for a
 * scale is created by reflection through the subclass's public Integer constructor, given
 * defaults, and inserted in scale order.
 */
package com.ixnebex.map;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.swing.RmaColor;
import rma.util.RMAUtil;

/** Common properties for polygon drawing classes.
 */
public abstract class AbstractPolygonDrawPropData extends AbstractDrawPropData
{
  public Color                   fillColor;
  public Color                   outlineColor;
  public boolean                 drawPolygonName;
  public Font                    nameFont;

  @Override
  protected void getProperties(Map properties, AbstractDrawPropData parent, String prefix)
  {
    AbstractPolygonDrawPropData ppd= (AbstractPolygonDrawPropData) parent;
    String pre= getPropPrefix();
    // Keys join the subclass prefix, the scale suffix and the field name: prefix poly with suffix
    // .5000 gives poly.5000.fillColor. Colours are stored as their integer RGB value.
    _properties.put(pre+prefix+".fillColor", ""+ppd.fillColor.getRGB());
    _properties.put(pre+prefix+".outlineColor", ""+ppd.outlineColor.getRGB());
    _properties.put(pre+prefix+".drawName", ""+ppd.drawPolygonName);
    _properties.put(pre+prefix+".nameFont", RMAUtil.getFontString(ppd.nameFont));
  }

  @Override
  protected void loadProps(AbstractDrawPropData data, Preferences prefs)
  {
    AbstractPolygonDrawPropData pData= (AbstractPolygonDrawPropData) data;
    String editedTab= prefs.get("Name", "");
    // Stored colours fall back to the entry's current values, so its colour fields must already be
    // set, for example by setDefaults.
    pData.fillColor= RmaColor.parseColorString(prefs.get("fillColor", String.valueOf(pData.fillColor.getRGB())));
    pData.outlineColor= RmaColor.parseColorString(prefs.get("outlineColor", String.valueOf(pData.outlineColor.getRGB())));
    pData.drawPolygonName= prefs.getBoolean("drawPolygonName", true);
    String fontStr= prefs.get("nameFont", "SansSerif-0-10");
    if (fontStr != null)
      pData.nameFont= Font.decode(fontStr);
    else
      pData.nameFont= new Font("SansSerif", Font.PLAIN, 10);
    List scalelist= getScaleList();
    // Entries reused by createDPData are already listed, and this check keeps them from being
    // added twice.
    if (!scalelist.contains(data))
      addToList(data, scalelist);
  }
  @Override
  public abstract void setDefaults();
  @Override
  public abstract String getPropPrefix();
  @Override
  protected AbstractDrawPropData createDPData(int scale)
  {
    List scalelist= getScaleList();
    int nsize= scalelist.size();
    AbstractDrawPropData data;
    // An existing entry for the scale is returned unchanged, so repeated loads reuse it.
    for (int i= 0; i < nsize; i++)
    {
      data= (AbstractDrawPropData) scalelist.get(i);
      if (data._mapScale == scale)
        return data;
    }
    Class<? extends AbstractDrawPropData> clazz= getClass();
    Constructor<? extends AbstractDrawPropData> cons;
    // The subclass needs a public constructor taking Integer, not int; any reflection failure is
    // printed and yields null.
    Class[] paramTypes= {Integer.class};
    try
    {
      cons= clazz.getConstructor(paramTypes);
    }
    catch (SecurityException cnfe)
    {
      System.out.println("SecurityException " + cnfe);
      return null;
    }
    catch (NoSuchMethodException iae)
    {
      System.out.println("NoSuchMethodException " + iae);
      return null;
    }
    Object[] cargs= new Object[1];
    cargs[0]= scale;
    try
    {
      data= cons.newInstance(cargs);
    }
    catch (IllegalArgumentException cnfe)
    {
      System.out.println("IllegalArgumentException " + cnfe);
      return null;
    }
    catch (InstantiationException iae)
    {
      System.out.println("InstantiationException " + iae.getCause());
      return null;
    }
    catch (IllegalAccessException iae)
    {
      System.out.println("IllegalAccessException " + iae);
      return null;
    }
    catch (InvocationTargetException iae)
    {
      System.out.println("InvocationTargetException " + iae.getCause());
      return null;
    }
    // A new entry gets its defaults before it is inserted in descending scale order.
    data.setDefaults();
    addToList(data, scalelist);
    return data;
  }
  @Override
  public abstract List getScaleList();
  public abstract String getTabName();
  @Override
  protected boolean save(AbstractDrawPropData data, Preferences prefs)
  {
    AbstractPolygonDrawPropData thisData= (AbstractPolygonDrawPropData) data;
    prefs.put("Name", String.valueOf(thisData._mapScale));
    prefs.put("fillColor", RmaColor.color2String(thisData.fillColor, true));
    prefs.put("outlineColor", RmaColor.color2String(thisData.outlineColor, true));
    prefs.putBoolean("drawPolygonName", thisData.drawPolygonName);
    prefs.put("nameFont", RMAUtil.getFontString(thisData.nameFont));
    try
    {
      // Flushing pushes the scale node to the backing store right away, and false is returned if
      // that fails.
      prefs.flush();
      return true;
    }
    catch (BackingStoreException e)
    {
      System.out.println("save:BackingStoreException " + e);
    }
    return false;
  }
}
