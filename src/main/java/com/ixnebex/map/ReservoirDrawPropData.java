/*
 * Holds reservoir drawing settings (colours, widths, label font and two flags) for one map scale.
 * The entries for every scale share the static _dataList. Entries are read from and written to
 * java.util.prefs nodes by loadProps and save, and getProperties exports them as flat properties.
 * Lookups by scale either need an exact match (createDPData, getReservoirDataForScale) or take the
 * last listed entry whose scale is at least the one asked for (getReservoirData(int)). When the
 * list is empty, the no-argument constructor creates the first entry, adds it to the list and
 * calls load().
 */
package com.ixnebex.map;

import com.ixnebex.factories.DrawPropPanelFactory;
import com.ixnebex.ui.ReservoirDrawPropPanel;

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
 * Drawing properties for reservoirs, kept per map scale.
 */
public class ReservoirDrawPropData extends AbstractDrawPropData {
    /**
     * Every key written by getProperties is built from this prefix, then the per-scale suffix,
     * then a field name such as ".fillColor".
     */
    private static final String PROP_PREFIX = "ReservoirDrawPropData";

    /* Used to register ReservoirDrawPropPanel with DrawPropPanelFactory */
    static {
        // Runs once, when the class is initialised, so DrawPropPanelFactory only knows this
        // mapping after some code has referenced ReservoirDrawPropData.
        DrawPropPanelFactory.addPanelMapping(ReservoirDrawPropData.class,
                                             ReservoirDrawPropPanel.class);
    }

    /*list to hold the propdata, in order that it was loadded*/
    protected static List _dataList = new ArrayList();

    /**
     * loadProps and setDefaults give these the same values: cyan for both fills, and blue for both
     * outlines and the dam.
     */
    public Color fillColor, outlineColor, conFillColor, conOutlineColor;
    public Color damColor;
    public boolean drawName;
    public boolean drawRPolygon;
    /**
     * Both loadProps and setDefaults default minDamWidth and reachWidth to 10 and conWidth to 8.
     */
    public int minDamWidth;
    public int conWidth;
    public Font nameFont;
    public int reachWidth;
    /**
     * Adds this instance to the shared list before load() runs. loadProps checks contains() before
     * adding, so the same object is not listed twice.
     */
    protected ReservoirDrawPropData() {
        super();
        addToList(this,getScaleList());
        load();
    }

    /**
     * Builds a bare entry for one scale that is neither listed nor loaded; createDPData gives it
     * defaults and inserts it itself.
     */
    protected ReservoirDrawPropData(int scale) {
        _mapScale = scale;
    }

    protected String getPathname() {
        return "ReservoirData";
    }

    /**
     * Copies each setting of dpdata into the shared _properties map; the map argument is not used.
     * Colours go in as the decimal getRGB integer, so a null colour field throws here, and
     * setDefaults or loadProps must run first.
     */
    protected void getProperties(java.util.Map map,AbstractDrawPropData dpdata,String suffix)
    {

        ReservoirDrawPropData data = (ReservoirDrawPropData) dpdata;
        _properties.put(PROP_PREFIX + suffix + ".fillColor",
                        String.valueOf(data.fillColor.getRGB()));
        _properties.put(PROP_PREFIX + suffix + ".outlineColor",
                        String.valueOf(data.outlineColor.getRGB()));
        _properties.put(PROP_PREFIX + suffix + ".conFillColor",
                        String.valueOf(data.conFillColor.getRGB()));
        _properties.put(PROP_PREFIX + suffix + ".conOutlineColor",
                        String.valueOf(data.conOutlineColor.getRGB()));
        _properties.put(PROP_PREFIX + suffix + ".damColor",
                        String.valueOf(data.damColor.getRGB()));
        _properties.put(PROP_PREFIX + suffix + ".drawName", String.valueOf(data.drawName));
        _properties.put(PROP_PREFIX + suffix + ".drawRPolygon", String.valueOf(data.drawRPolygon));
        _properties.put(PROP_PREFIX + suffix + ".minDamWidth", String.valueOf(data.minDamWidth));
        _properties.put(PROP_PREFIX + suffix + ".conWidth", String.valueOf(data.conWidth));
        _properties.put(PROP_PREFIX + suffix + ".nameFont", RMAUtil.getFontString(data.nameFont));
        _properties.put(PROP_PREFIX + suffix + ".reachWidth", String.valueOf(data.reachWidth));
    }

    /**
     * Fills data from one preferences node. When a key is missing it falls back to the values
     * setDefaults uses, with colour fallbacks given as getRGB integers in string form for
     * RmaColor.parseColorString.
     */
    protected void loadProps(AbstractDrawPropData data, Preferences node)
    {
        ReservoirDrawPropData rdata = (ReservoirDrawPropData)data;
        Preferences rnode = node;

        // The Name key that save writes the scale into is read here, but its value is thrown away.
        rnode.get("Name", "");
        rdata.fillColor = RmaColor.parseColorString(rnode.get("fillColor",
            String.valueOf(Color.cyan.getRGB())));
        rdata.outlineColor = RmaColor.parseColorString(rnode.get("outlineColor",
            String.valueOf(Color.blue.getRGB())));
        rdata.conFillColor = RmaColor.parseColorString(rnode.get("conFillColor",
            String.valueOf(Color.cyan.getRGB())));
        rdata.conOutlineColor = RmaColor.parseColorString(rnode.get("conOutlineColor",
            String.valueOf(Color.blue.getRGB())));
        rdata.damColor = RmaColor.parseColorString(rnode.get("damColor",
            String.valueOf(Color.blue.getRGB())));
        rdata.drawName = rnode.getBoolean("drawName", true);
        rdata.drawRPolygon = rnode.getBoolean("drawRPolygon", true);
        rdata.minDamWidth = rnode.getInt("minDamWidth", 10);
        rdata.conWidth = rnode.getInt("conWidth", 8);
        rdata.reachWidth = rnode.getInt("reachWidth", 10);
        String fontStr = rnode.get("nameFont", "SansSerif-0-10");
        if(fontStr != null)
            rdata.nameFont = Font.decode(fontStr);
        else
            rdata.nameFont = new Font("SansSerif", Font.PLAIN, 10);
        // Adds the object in scale order through addToList, as XSectionDrawPropData does at this
        // point.
        if(!_dataList.contains(data))addToList(data,_dataList);
    }

    /**
     * Sets the same values that loadProps falls back to, with a new Font object on each call.
     */
    public void setDefaults() {
        fillColor = Color.cyan;
        outlineColor = Color.blue;
        conFillColor = Color.cyan;
        conOutlineColor = Color.blue;
        damColor = Color.blue;
        drawName = true;
        drawRPolygon = true;
        reachWidth = 10;
        minDamWidth = 10;
        conWidth = 8;
        nameFont = new Font("SansSerif", Font.PLAIN, 10);
    }

    public String getPropPrefix() {
        return PROP_PREFIX;
    }

    /**
     * Returns the listed entry whose scale equals scale exactly. Otherwise it builds one with
     * defaults and inserts it through addToList, so two calls with 10000 return the same object.
     */
    public AbstractDrawPropData createDPData(int scale) {
        int size = _dataList.size();
        AbstractDrawPropData rdata;
        for (int i = 0; i < size; i++) {
            rdata = (AbstractDrawPropData)_dataList.get(i);
            if (rdata._mapScale == scale) {
                return rdata;
            }
        }
        //Didn't find one, create a new one and
        //add it to the list
        rdata = new ReservoirDrawPropData(scale);
        rdata.setDefaults();
        addToList(rdata,_dataList);
        return rdata;
    }

    public static void deleteDPProperties(int scale)
    {
        deleteScaleFromList(_dataList,scale );
    }

    /**
     * Hands back the shared static list itself, so any change made through it is seen by every
     * instance.
     */
    public List getScaleList()
    {
        return _dataList;
    }

    /**
     * Returns the last listed entry. On an empty list the no-argument constructor creates one,
     * lists it and loads it, so later calls find that same object.
     */
    public static ReservoirDrawPropData getReservoirData() {
        int size = _dataList.size();
        ReservoirDrawPropData rdata = null;
        //special case - You have to return one. If there isn't an
        //existing one return a new object.
        if(size == 0) {
            rdata = new ReservoirDrawPropData();
        } else {
            rdata = (ReservoirDrawPropData)_dataList.get(size - 1);
        }
        return rdata;
    }

    /*
     *Gets a Reservoir drawing data object for a specific scale.
     *@param scale The scale to create the data object for.
     *@return The object for that scale or null if an object doesn't exist for that scale.
     */
    public static ReservoirDrawPropData getReservoirDataForScale(int scale)
    {
        // Any scale below 1, such as 0 or -5, is answered by getReservoirData() rather than by a
        // search.
        if (scale < 1){
            return getReservoirData();
        }
        int size = _dataList.size();
        ReservoirDrawPropData sdata = null;
        AbstractDrawPropData data;
        // Scans in list order and stops at the first entry whose scale matches exactly.
        for(int i = 0; i < size; i++){
            data = (AbstractDrawPropData)_dataList.get(i);
            if (data._mapScale == scale){
                sdata = (ReservoirDrawPropData)data;
                break;// break out of the loop
            }
        }
        return sdata;// returns null if nothing found
    }

    /**
     * Unlike getReservoirDataForScale, this lookup needs no exact match and returns null only if
     * the list holds one.
     */
    public static ReservoirDrawPropData getReservoirData(int scale) {
        if (scale < 1){
            return getReservoirData();
        }
        ReservoirDrawPropData sdata = null;
        int size = _dataList.size();
        // An empty list yields a new entry through the no-argument constructor, which also adds
        // that entry to the list.
        if (size == 0)
            return new ReservoirDrawPropData();
        // A single entry is returned whatever its scale is.
        if (size == 1) {
            return (ReservoirDrawPropData)_dataList.get(0);
        }
        // The loop overwrites sdata on every qualifying entry, so the last qualifying one in list
        // order wins. For entries listed as 50000, 24000, 10000 and a request for 20000, both
        // 50000 and 24000 qualify, and 24000 is returned.
        for (int i = 0; i < size; i++) {
            ReservoirDrawPropData rdata = (ReservoirDrawPropData)_dataList.get(i);
            if (rdata._mapScale >= scale) {
                sdata = rdata;
            }
        }
        // if sdata is still null then all of the data was less than the scale
        //so just return the last data in the list
        if (sdata == null) {
            sdata = (ReservoirDrawPropData)_dataList.get(size - 1);
        }
        if(_debug)
            System.out.println("getReservoirData:asked for data for scale=" + scale + " returning scale=" + sdata._mapScale);
        return sdata;
    }

    /**
     * Writes each setting into node and flushes it. Returns false after printing a
     * BackingStoreException, and true otherwise. Colours are written through RmaColor.color2String
     * here, while getProperties uses raw getRGB integers.
     */
    protected boolean save(AbstractDrawPropData data, Preferences node) {
        ReservoirDrawPropData rdata = (ReservoirDrawPropData)data;
        Preferences rnode = node;

        rnode.put("Name", String.valueOf(rdata._mapScale));
        rnode.put("fillColor", RmaColor.color2String(rdata.fillColor, true));
        rnode.put("outlineColor", RmaColor.color2String(rdata.outlineColor, true));
        rnode.put("conFillColor", RmaColor.color2String(rdata.conFillColor, true));
        rnode.put("conOutlineColor", RmaColor.color2String(rdata.conOutlineColor, true));
        rnode.put("damColor", RmaColor.color2String(rdata.damColor, true));
        rnode.putBoolean("drawName", rdata.drawName);
        rnode.putBoolean("drawRPolygon", rdata.drawRPolygon);
        rnode.putInt("minDamWidth", rdata.minDamWidth);
        rnode.putInt("conWidth", rdata.conWidth);
        rnode.put("nameFont", RMAUtil.getFontString(rdata.nameFont));
        // reachWidth is stored with put as text instead of putInt, but Preferences.getInt in
        // loadProps still reads it back as a decimal integer.
        rnode.put("reachWidth", String.valueOf(rdata.reachWidth));
        try {
            rnode.flush();
        }
        catch (BackingStoreException e) {
            System.out.println("save:BackingStoreException " + e);
            return false;
        }
        return true;
    }


}
