/*
 * Keeps one set of drawing settings per map scale in a list the subclass supplies, plus a default
 * entry (scale below 1) that sorting places last. The settings live under a Preferences node named
 * by the subclass, below the browser's DrawingProperties node. The constructor resolves that node,
 * load reads a numberOfScales count and scaleN child nodes, creating or reusing an entry per
 * stored scale, and save writes the same layout back. getProperties flattens the list into a
 * string map, and subclasses supply the per-entry read, write and flatten steps.
 */
package com.ixnebex.map;

import com.ixnebex.client.Browser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import rma.util.RMAIO;

public abstract class AbstractDrawPropData implements Serializable, Comparable
{
  protected Map                  _properties= new HashMap();
  protected int                  _mapScale= -1;
  protected Preferences		_prefs;
  /**
   * Static, so every construction resets it from the com.ixnebex.map.drawPropDebug system property
   * for all instances.
   */
  protected static boolean    _debug;
  public static final String TOP_NODE_NAME= "DrawingProperties";
  protected AbstractDrawPropData()
  {
    _debug= Boolean.getBoolean("com.ixnebex.map.drawPropDebug");
    initPrefs();
  }
  private void initPrefs()
  {
    if (_prefs == null)
    {
      try
      {
        _prefs= Browser.getBrowserFrame().getPreferences().getNode(TOP_NODE_NAME);
        _prefs= _prefs.node(getPathname());
      }
      catch (Exception e)
      {
        // On any failure the node stays null and defaults are applied, so later load calls return
        // at once.
        System.out.println("DrawPropData.load: exception " + e);
        _prefs= null;
        setDefaults();
        return;
      }
    }
  }
  protected void load()
  {
    if (_prefs == null)
      return;
    String prefix= getPropPrefix();
    int nscales= RMAIO.parseInt(_prefs.get("numberOfScales", "0"));
    // With no stored count, the settings are read straight from the root node into this object.
    if (nscales == 0)
    {
      loadProps(this, _prefs);
    }
    // now load each scale
    int mapscale;
    for (int i= 0; i < nscales; i++)
    {
      Preferences preferences= _prefs.node("scale"+i);
      mapscale= preferences.getInt("Name", -2);
      // -2 marks a scale node with no Name entry, and that node is skipped.
      if (mapscale != -2)
      {
        AbstractDrawPropData tmpData= createDPData(mapscale);
        loadProps(tmpData, preferences);
      }
    }

    Collections.sort(getScaleList());
    if (_debug)
    {
      for (int i= 0; i < getScaleList().size(); i++)
      {
        AbstractDrawPropData tmpData= (AbstractDrawPropData) getScaleList().get(i);
        System.out.println("load:" + tmpData.getClass().getName()+ " " + i + " scale=" + tmpData._mapScale);
      }
    }
  }
  /**
   * @return Map with numberOfScales (the number of scale specific nodes),
			a scaleN entry holding the scale of each scale specific node,
			and the properties of each scale specific node and of the defaults
   */
  public Map getProperties()
  {
    _properties.clear();
    String prefix= getPropPrefix();
    int nscales= getNumberOfScales();
    List scalelist= getScaleList();
    // The count written excludes the default entry, which the sorted list keeps last. Scale
    // entries get a dot plus the scale as suffix, e.g. .5000, and the defaults get an empty
    // suffix.
    _properties.put("numberOfScales", String.valueOf(nscales-1));

    String scalestr;
    AbstractDrawPropData dp;

    // Get the scale specific properties.
    for (int i= 0; i < nscales-1; i++)
    {
      dp= (AbstractDrawPropData) scalelist.get(i);
      scalestr= String.valueOf(dp._mapScale);
      _properties.put("scale"+i, scalestr);
      getProperties(_properties, dp, "." + scalestr);
    }
    // Set global settings.
    getProperties(_properties, this, "");
    return _properties;
  }

  protected abstract String getPathname();
  protected abstract void getProperties(Map properties, AbstractDrawPropData parent, String prefix);
  protected abstract void loadProps(AbstractDrawPropData data, Preferences prefs);

  public abstract void setDefaults();
  public abstract String getPropPrefix();
  protected abstract AbstractDrawPropData createDPData(int scale);
  public abstract List getScaleList();
  public int[] getScales()
  {
    List scalelist= getScaleList();
    int nscales= scalelist.size();
    int[] ret= new int[nscales];
    // Only the non-default entries are copied, so the last slot of the returned array stays 0.
    for (int i= 0; i < nscales-1; i++)
    {
      ret[i]= ((AbstractDrawPropData)scalelist.get(i))._mapScale;
    }
    return ret;
  }
  public int getNumberOfScales()
  {
    return getScaleList().size();
  }
  public List getScaleNames()
  {
    List scalelist= getScaleList();
    int nscales= scalelist.size();
    List ret= new ArrayList(nscales);
    for (int i= 0; i < nscales-1; i++)
    {
      ret.add(String.valueOf(((AbstractDrawPropData)scalelist.get(i))._mapScale));
    }
    // Default goes first, ahead of the scale names in list order, e.g. [Default, 10000, 5000].
    ret.add(0, "Default");
    return ret;
  }
  public static void newDPData(int scale)
  {
    return;
  }
  /**
   * Keeps the list in descending scale order with the default at the end. Entries below scale 1
   * are appended; others go before the first entry with a smaller scale, searching all but the
   * last element, or else just before the last. E.g. [1000, 200, default] plus 500 gives [1000,
   * 500, 200, default], and an empty list takes the entry at index 0.
   */
  protected static void addToList(AbstractDrawPropData data, List list)
  {
    if (data == null || list == null)
      return;
    int mapScale= data._mapScale;
    if (mapScale < 1)
    {
      list.add(data);
      return;
    }
    int idx= list.size()-1;
    if (idx < 0)
      idx= 0;
    AbstractDrawPropData dp;
    for (int i= 0; i < idx; i++)
    {
      dp= (AbstractDrawPropData) list.get(i);
      if (dp._mapScale < mapScale)
      {
        list.add(i, data);
        return;
      }
    }
    list.add(idx, data);
  }
  /**
   * Orders entries by descending scale, with any entry below scale 1 after all others: this=500
   * against 1000 gives 500, so 500 sorts after 1000.
   */
  @Override
  public int compareTo(Object o)
  {
    AbstractDrawPropData dp= (AbstractDrawPropData) o;
    if (dp._mapScale < 1)
      return -1;
    if (_mapScale < 1)
      return 1;
    return dp._mapScale - _mapScale;
  }
  protected static void deleteScaleFromList(List list, int mapScale)
  {
    // Scales below 1 are ignored, so the default entry can't be removed here; only the first match
    // is removed.
    if (list == null || mapScale < 1)
      return;
    AbstractDrawPropData dp;
    for (int i= 0; i < list.size(); i++)
    {
      dp= (AbstractDrawPropData) list.get(i);
      if (dp._mapScale == mapScale)
      {
        list.remove(dp);
        return;
      }
    }
  }
  public static void reset()
  {
  }
  @Override
  public String toString()
  {
    return getPathname()+"."+_mapScale;
  }
  public void setMapScale(int mapscale)
  {
    _mapScale= mapscale;
  }
  public int getMapScale()
  {
    return _mapScale;
  }
  /**
   * Needs _prefs set by the constructor. It writes the full list size, default included, as
   * numberOfScales, then writes entry i into node scaleI, and returns true whatever the per-entry
   * saves return.
   */
  public boolean save()
  {
    String prefix= getPropPrefix();
    int i, nscales;
    List scalelist= getScaleList();
    nscales= scalelist.size();
    // Save number of scales
    _prefs.putInt("numberOfScales", nscales);
    // Save each scale, the default included, in its own node
    for (i= 0; i < nscales; i++)
    {
      Preferences newPrefs= _prefs.node("scale"+i);
      AbstractDrawPropData tmpData= (AbstractDrawPropData) scalelist.get(i);
      save(tmpData, newPrefs);
    }
    return true;
  }
  protected abstract boolean save(AbstractDrawPropData data, Preferences prefs);
  /**
   * @param mapScale scale of the DrawingProperies to get, a mapScale of
       less than 1 returns the default AbstractDrawPropData, and a mapScale
       thats not present null will be returned.
   * @return a AbstractDrawPropData for the specified mapScale
   */
  public AbstractDrawPropData getDataForScale(int mapScale)
  {
    List scalelist= getScaleList();
    int nscales= scalelist.size();
    // Relies on the list being sorted with the default last; with an empty list the loop doesn't
    // run and null is returned.
    if (mapScale < 1 && nscales >= 1)
      return (AbstractDrawPropData) scalelist.get(nscales-1);
    AbstractDrawPropData drawData;
    for (int i= 0; i < nscales; i++)
    {
      drawData= (AbstractDrawPropData) scalelist.get(i);
      if (drawData._mapScale == mapScale)
        return drawData;
    }
    return null;
  }
}
