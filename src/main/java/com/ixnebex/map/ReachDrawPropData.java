/*
 * Holds reach drawing settings (width, fill and outline colours, and whether and in which font to
 * draw the name) per map scale. One instance per scale is kept in the shared static _dataList. The
 * static initializer registers ReachDrawPropPanel with DrawPropPanelFactory as the editor panel
 * for this class. Instances are saved to and loaded from java.util.prefs nodes, and getProperties
 * turns one instance into string entries keyed by this class's prefix and the scale. Static
 * lookups choose an instance by exact scale, by the last scale at or above a requested one, or
 * simply take the last in the list.
 */
package com.ixnebex.map;

import com.ixnebex.factories.DrawPropPanelFactory;
import com.ixnebex.ui.ReachDrawPropPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.swing.RmaColor;
import rma.util.RMAUtil;

public class ReachDrawPropData extends AbstractDrawPropData
{
    private static final String PROP_PREFIX="ReachDrawPropData";
    /**
     * Shared by every instance. getScaleList returns this same list, so inherited code that adds
     * or deletes scales works on it.
     */
    protected static List _dataList;

    static
    {
        DrawPropPanelFactory.addPanelMapping(ReachDrawPropData.class,ReachDrawPropPanel.class);
        //register editor
        _dataList = new ArrayList();
    }

    protected String getPathname()
    {
        return "ReachData";
    }
    /**
     * Entries go into the inherited _properties map under keys of the form prefix + scale +
     * ".field". For example, scale 24000 gives ReachDrawPropData24000.reachWidth. Colours are
     * stored as the packed int from getRGB.
     */
    protected void getProperties(Map properties, AbstractDrawPropData data,String mapScale)
    {
        ReachDrawPropData rData = (ReachDrawPropData)data;
        _properties.put(PROP_PREFIX+mapScale+".reachWidth",""+rData.reachWidth);
        _properties.put(PROP_PREFIX+mapScale+".fillColor",""+rData.fillColor.getRGB());
        _properties.put(PROP_PREFIX+mapScale+".outlineColor",""+rData.outlineColor.getRGB());
        _properties.put(PROP_PREFIX+mapScale+".drawReachName",""+rData.drawReachName);
        _properties.put(PROP_PREFIX+mapScale+".nameFont",RMAUtil.getFontString(rData.nameFont));
    }

    /**
     * A key missing from prefs falls back to the default given in its get call. The loaded
     * instance joins _dataList unless an equal one is already there.
     */
    protected void loadProps(AbstractDrawPropData data,Preferences prefs)
    {
        ReachDrawPropData rData = (ReachDrawPropData)data;

        String t = prefs.get("Name", "");
        rData.reachWidth = prefs.getInt("reachWidth",10);
        rData.fillColor = RmaColor.parseColorString(prefs.get("fillColor", "-16776961"));
        rData.outlineColor = RmaColor.parseColorString(prefs.get("outlineColor", "-16776961"));
        rData.drawReachName = prefs.getBoolean("drawReachName",true);

        t = prefs.get("nameFont","SansSerif-0-10");
        if (t!=null)
            rData.nameFont = Font.decode(t);
        else
            rData.nameFont = new Font("SansSerif",Font.PLAIN,10);

        if (!_dataList.contains(data))
            addToList(data, _dataList);
    }

    /**
     * Adds itself to the shared list before load runs.
     */
    protected ReachDrawPropData()
    {
        super();
        addToList(this, getScaleList());
        load();
    }

    /**
     * Neither joins the list nor loads anything; createDPData sets the defaults and adds the
     * instance itself.
     */
    protected ReachDrawPropData(int scale)
    {
        super();
        _mapScale = scale;
    }

    public int reachWidth;//reach region
    public Color fillColor;
    public Color outlineColor;

    public boolean drawReachName;//reach name
    public Font nameFont;

    public void setDefaults()
    {
        reachWidth=10;
        fillColor=Color.blue;
        outlineColor=Color.blue;
        drawReachName = true;
        nameFont = new Font("SansSerif",Font.PLAIN,10);
    }

    public String getPropPrefix()
    {
        return PROP_PREFIX;
    }

    /**
     * Returns the existing instance for this exact scale when there is one. Otherwise it builds
     * one with defaults and registers it, so repeated calls with the same scale return the same
     * object.
     */
    public AbstractDrawPropData createDPData(int scale)
    {
        int amt = _dataList.size();
        for (int i = 0; i < amt; ++i)
        {
            AbstractDrawPropData dpData = (AbstractDrawPropData)_dataList.get(i);
            if (dpData._mapScale == scale)
                return dpData;
        }
        ReachDrawPropData newData = new ReachDrawPropData(scale);
        newData.setDefaults();
        addToList(newData, _dataList);
        return newData;
    }

    public static void deleteDPProperties(int scale)
    {
        deleteScaleFromList(_dataList,scale);
    }

    public List getScaleList()
    {
        return _dataList;
    }


    /**
     * Returns the last instance in the list. When the list is empty, the default constructor
     * builds one and adds it to the list, so the next call finds it.
     */
    public static ReachDrawPropData getReachData()
    {
        ReachDrawPropData dpData;
        int size = _dataList.size();
        if (size == 0) // should not happen
            dpData = new ReachDrawPropData();
        else
            dpData = (ReachDrawPropData)_dataList.get(size-1);
        return dpData;
    }

    /**
     * given a scale, return its ReachDrawPropData
     * @param scale
     * @return ReachDrawPropData or null if none
     */
    public static ReachDrawPropData getReachDataForScale(int scale)
    {
        // Scales below 1 get the non-null fallback of getReachData(). For other scales, null means
        // no instance has exactly that scale.
        if (scale < 1)//a base class asked for scale of unknown
            return getReachData();
        int amt = _dataList.size();
        for (int i = 0; i < amt; ++i)
        {
            AbstractDrawPropData data = (AbstractDrawPropData)_dataList.get(i);
            if (data._mapScale == scale)
                return (ReachDrawPropData)data;
        }
        return null;
    }

    /**
     * Keeps the last instance in list order whose scale is at or above the request. For example, a
     * list ordered [5000, 10000, 2000] asked for 3000 returns 10000. If no scale qualifies, the
     * last instance is returned, and a single-entry list returns its only instance whatever the
     * request.
     */
    public static ReachDrawPropData getReachData(int forMapScale)
    {
        if (forMapScale < 1)//a base class asked for scale of unknown
            return getReachData();
        ReachDrawPropData defaultDP = null;
        int amt = _dataList.size();
        if (amt == 0) // should not happen
            return new ReachDrawPropData();
        if (amt == 1)
            return (ReachDrawPropData)_dataList.get(0);
        for (int i = 0; i < amt; ++i)
        {
            ReachDrawPropData dpData = (ReachDrawPropData)_dataList.get(i);
            if (dpData._mapScale >= forMapScale)
                defaultDP = dpData;
        }
        if (defaultDP == null)
            defaultDP = (ReachDrawPropData)_dataList.get(amt-1);
        if (_debug)
        {
            System.out.println("getReachData:asked for data for scale="+forMapScale+
                " returning scale="+defaultDP._mapScale);
        }
        return defaultDP;
    }

    protected boolean save(AbstractDrawPropData data,Preferences prefs)
    {
        ReachDrawPropData rData = (ReachDrawPropData)data;

        // The scale is stored under "Name".
        prefs.put("Name",""+rData._mapScale);
        prefs.putInt("reachWidth",rData.reachWidth);
        prefs.put("fillColor",RmaColor.color2String(rData.fillColor,true));
        prefs.put("outlineColor",RmaColor.color2String(rData.outlineColor,true));
        prefs.putBoolean("drawReachName",rData.drawReachName);
        prefs.put("nameFont",RMAUtil.getFontString(rData.nameFont));

        try
        {
            // flush pushes the values to the backing store. On failure the error is printed and
            // false is returned.
            prefs.flush();
        }
        catch (BackingStoreException e)
        {
            System.out.println("save:BackingStoreException "+e);
            return false;
        }
        return true;
    }
}
