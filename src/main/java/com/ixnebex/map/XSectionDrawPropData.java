package com.ixnebex.map;

import com.ixnebex.factories.DrawPropPanelFactory;
import com.ixnebex.ui.XSectionDrawPropPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.swing.RmaColor;
import rma.util.RMAUtil;

/**
 * Object for keeping track of xsection draw data
 */
public class XSectionDrawPropData extends AbstractDrawPropData {
    /**
     * Prefix for the flat property keys built in getProperties.
     */
    private static final String PROP_PREFIX = "XSectionDrawPropData";

    /* Used to register XSectionDrawPropPanel with DrawPropPanelFactory */
    static {
        DrawPropPanelFactory.addPanelMapping(XSectionDrawPropData.class,
                                             XSectionDrawPropPanel.class);
    }

    /*list to hold the propdata, in order that it was loadded*/
    protected static List _dataList = new ArrayList();

    public int xsectionWidth;
    public Color fillColor, outlineColor;
    public boolean drawXSectionName;
    public Font nameFont;
    /**
     * Registers itself before load() so the list holds an entry while saved scales are read back.
     */
    protected XSectionDrawPropData() {
        super();
        addToList(this,getScaleList());
        load();
    }

    /**
     * Only sets the scale; the caller must set defaults and add the object to the list.
     */
    protected XSectionDrawPropData(int scale) {
        _mapScale = scale;
    }

    protected String getPathname() {
        return "XSectionData";
    }

    protected void getProperties(Map map, AbstractDrawPropData dpdata,String suffix)
    {
        XSectionDrawPropData data = (XSectionDrawPropData) dpdata;
        // This key is "XSectionWidth", while the preferences key is "xsectionWidth". Both colors
        // and the font must be non-null here.
        _properties.put(PROP_PREFIX + suffix + ".XSectionWidth", data.xsectionWidth + "");
        _properties.put(PROP_PREFIX + suffix + ".fillColor", data.fillColor.getRGB() + "");
        _properties.put(PROP_PREFIX + suffix + ".outlineColor", data.outlineColor.getRGB() + "");
        _properties.put(PROP_PREFIX + suffix + ".drawXSectionName",
                        data.drawXSectionName + "");
        _properties.put(PROP_PREFIX + suffix + ".nameFont",
                RMAUtil.getFontString(data.nameFont));
    }

    protected void loadProps(AbstractDrawPropData data, Preferences node)
    {
        XSectionDrawPropData xdata = (XSectionDrawPropData)data;
        Preferences xnode = node;

        xnode.get("Name", "");
        // The fallback width 7 differs from the 10 used in setDefaults, so a stored node missing
        // this key loads a different width than a freshly created scale.
        xdata.xsectionWidth = xnode.getInt("xsectionWidth", 7);
        // The color defaults are given as the name "gray", not as an RGB number as in the
        // reservoir data.
        xdata.fillColor = RmaColor.parseColorString(xnode.get("fillColor", "gray"));
        xdata.outlineColor = RmaColor.parseColorString(xnode.get("outlineColor", "gray"));
        xdata.drawXSectionName = xnode.getBoolean("drawXSectionName", false);
        String fontStr = xnode.get("nameFont", "SansSerif-0-10");
        if(fontStr != null)
            xdata.nameFont = Font.decode(fontStr);
        else
            xdata.nameFont = new Font("SansSerif", Font.PLAIN, 10);
        // Uses addToList, as the reservoir data does.
        if(!_dataList.contains(data))addToList(data,_dataList);
    }

    public void setDefaults() {
        xsectionWidth = 10;
        fillColor = Color.gray;
        outlineColor = Color.gray;
        drawXSectionName = false;
        nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }

    public String getPropPrefix() {
        return PROP_PREFIX;
    }

    public AbstractDrawPropData createDPData(int scale) {
        int i;
        int size = _dataList.size();
        AbstractDrawPropData xdata;
        for (i = 0; i < size; i++) {
            xdata = (AbstractDrawPropData)_dataList.get(i);
            if (xdata._mapScale == scale) {
                return xdata;
            }
        }
        //Didn't find one, create a new one and add it to the list
        xdata = new XSectionDrawPropData(scale);
        xdata.setDefaults();
        addToList(xdata,_dataList);
        return xdata;
    }

    public static void deleteDPProperties(int scale)
    {
        deleteScaleFromList(_dataList,scale );
    }

    public List getScaleList()
    {
        return _dataList;
    }

    /**
     * Get the 'default' data; return the last XSectionDrawPropData in the list.
     * If no list is set up, create a new one.
     */
    public static XSectionDrawPropData getXSectionData() {
        int size = _dataList.size();
        XSectionDrawPropData sdata = null;
        //special case - You have to return one. If there isn't an
        //existing one return a new object.
        if(size == 0) {
            sdata = new XSectionDrawPropData();
        } else {
            sdata = (XSectionDrawPropData)_dataList.get(size - 1);
        }
        return sdata;
    }

    /*
     *Gets a Xsection drawing data object for a specific scale.
     *@param scale The scale to create the data object for.
     *@return The object for that scale or null if an object doesn't exist for that scale.
     */
    public static XSectionDrawPropData getXSectionDataForScale(int scale){
        // A scale below 1 means "no particular scale" and gets the default entry.
        if (scale < 1){
            return getXSectionData();
        }
        int i;
        int size = _dataList.size();
        XSectionDrawPropData sdata = null;
        AbstractDrawPropData data;
        for(i = 0; i < size; i++){
            data = (AbstractDrawPropData)_dataList.get(i);
            if (data._mapScale == scale){
                sdata = (XSectionDrawPropData)data;
                break;// break out of the loop
            }
        }
        return sdata;// returns null if nothing found

    }

    /**
     * Returns the last entry with a scale at least as large as the one requested, or the last
     * entry if none is. A single entry is always returned, whatever its scale.
     */
    public static XSectionDrawPropData getXSectionData(int scale) {
        if (scale < 1){
            return getXSectionData();
        }
        int i;
        XSectionDrawPropData sdata = null;
        int size = _dataList.size();
        if(size == 0)
            return new XSectionDrawPropData();
        if (size == 1) {
            return (XSectionDrawPropData)_dataList.get(0);
        }
        for (i = 0; i < size; i++) {
            XSectionDrawPropData xdata = (XSectionDrawPropData)_dataList.get(i);
            if (xdata._mapScale >= scale) {
                sdata = xdata;
            }
        }
        // if sdata is still null then all of the data was less than the scale
        //so just return the last data in the list
        if (sdata == null) {
            sdata = (XSectionDrawPropData)_dataList.get(size - 1);
        }
        if(_debug)
            System.out.println("getXSectionData:asked for data for scale=" + scale + " returning scale=" + sdata._mapScale);
        return sdata;
    }

    protected boolean save(AbstractDrawPropData data, Preferences node) {
        XSectionDrawPropData xdata = (XSectionDrawPropData)data;
        Preferences xnode = node;

        xnode.put("Name", String.valueOf(xdata._mapScale));
        xnode.putInt("xsectionWidth", xdata.xsectionWidth);
        xnode.put("fillColor", RmaColor.color2String(xdata.fillColor, true));
        xnode.put("outlineColor", RmaColor.color2String(xdata.outlineColor, true));
        xnode.putBoolean("drawXSectionName", xdata.drawXSectionName);
        xnode.put("nameFont", RMAUtil.getFontString(xdata.nameFont));
        try {
            // Flushes the node passed in, which is the same node as xnode. Returns false if the
            // store cannot be written.
            node.flush();
        }
        catch (BackingStoreException e) {
            System.out.println("save:BackingStoreException " + e);
            return false;
        }
        return true;
    }
}
