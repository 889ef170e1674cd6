/*
 * Keeps diversion drawing settings for each map scale and stores them in java.util.prefs nodes:
 * fill, outline, connected and disconnected colours, name display and font, and width. All
 * instances share the static _dataList. loadProps and createDPData add entries to it, and the
 * static getters search it by exact scale or by a scale threshold, or take its last entry. save
 * writes the same preference keys that loadProps reads back, and getProperties flattens one entry
 * into string key/value pairs.
 */
package com.ixnebex.map;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.swing.RmaColor;
import rma.util.RMAUtil;

public class DiversionDrawPropData extends AbstractDrawPropData
{
	private static final String PROP_PREFIX = "DiversionDrawPropData";
	public Color fillColor;
	
	public Color outlineColor;
	
	public Color conColor;
	
	public Color disConColor;
	
	public boolean drawName;
	
	public Font nameFont;
	
	public int diversionWidth;
	
	/**
	 * Each entry carries its own _mapScale, and the static lookups below scan the list in list
	 * order.
	 */
	protected static List _dataList = new ArrayList();
	
	/**
	 * Hands itself to addToList with the shared list, then calls load; the getters use this
	 * constructor when the list is empty.
	 */
	protected DiversionDrawPropData()
	{
		addToList(this,getScaleList());
		load();
	}
	
	/**
	 * Sets only the scale; fields stay null until setDefaults or loadProps fills them, as
	 * createDPData does straight after.
	 */
	protected DiversionDrawPropData(int scale)
	{
		_mapScale = scale;
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getPathname()
	 */
	@Override
	protected String getPathname()
	{
		return "DiversionData";
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getProperties(java.util.Map, com.ixnebex.map.AbstractDrawPropData, java.lang.String)
	 */
	@Override
	protected void getProperties(
		Map properties,
		AbstractDrawPropData dpd,
		String propPrefix)
	{
		// Keys are PROP_PREFIX, then propPrefix, then the field name; propPrefix "X" gives
		// "DiversionDrawPropDataX.fillColor". Colours are written as decimal getRGB values, so
		// every colour must be non-null.
		DiversionDrawPropData data = (DiversionDrawPropData) dpd;
		
		_properties.put(PROP_PREFIX	+propPrefix +".fillColor",
			"" +data.fillColor.getRGB());
		
		_properties.put(PROP_PREFIX	+propPrefix +".outlineColor",
			"" +data.outlineColor.getRGB());
			
		_properties.put(PROP_PREFIX +propPrefix +".conColor",
			"" +data.conColor.getRGB());
			
		_properties.put(PROP_PREFIX +propPrefix +".disConColor",
			"" +data.disConColor.getRGB());
			
		_properties.put(PROP_PREFIX	+propPrefix +".drawName",
			"" +data.drawName);
			
		_properties.put(PROP_PREFIX	+propPrefix +".nameFont",
			RMAUtil.getFontString(data.nameFont));
			
		_properties.put(PROP_PREFIX	+propPrefix +".diversionWidth",
			"" +data.diversionWidth);
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#loadProps(com.ixnebex.map.AbstractDrawPropData, java.util.prefs.Preferences)
	 */
	@Override
	protected void loadProps(
		AbstractDrawPropData dpd,
		Preferences prefs)
	{
		DiversionDrawPropData data = (DiversionDrawPropData) dpd;
		
		// With no preferences node, the data is left unchanged and is not added to _dataList.
		if(prefs == null)
		{
			return;
		}

		String mapScaleStr = prefs.get("Name","");
	
		// Any key missing from the node falls back to the value given here; a width of 6 and
		// drawName true agree with setDefaults.
		data.fillColor =
			RmaColor.parseColorString(prefs.get("fillColor","-16777216"));

		data.outlineColor =
			RmaColor.parseColorString(prefs.get("outlineColor","-16777216"));
			
		data.conColor =
			RmaColor.parseColorString(prefs.get("conColor","-16776961"));
			
		data.disConColor =
			RmaColor.parseColorString(prefs.get("disConColor","-16777216"));
			
		data.drawName = prefs.getBoolean("drawName",true);
		
		String fontStr = prefs.get("nameFont","SansSerif-0-10");
		if(fontStr != null)
		{
			data.nameFont = Font.decode(fontStr);
		}
		else
		{
			data.nameFont = new Font("SansSerif",Font.PLAIN,10);
		}
		
		data.diversionWidth = prefs.getInt("diversionWidth",6);
		
		// contains compares with equals, so an entry already in the list is not added twice.
		if(!_dataList.contains(data))
		{
			_dataList.add(data);
		}
		
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#setDefaults()
	 */
	@Override
	public void setDefaults()
	{
		diversionWidth = 6;
		fillColor = Color.black;
		outlineColor = Color.black;
		conColor = Color.blue;
		disConColor = Color.black;
		drawName = true;
		nameFont = new Font("SansSerif",Font.PLAIN,10);
		
	}


	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getPropPrefix()
	 */
	@Override
	public String getPropPrefix()
	{
		return PROP_PREFIX;
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#createDPData(int)
	 */
	@Override
	protected AbstractDrawPropData createDPData(int scale)
	{
		// Returns the entry whose scale equals the request. Only when none matches does it build a
		// new one, give it defaults and register it, so repeated calls for one scale yield the
		// same object.
		int size = _dataList.size();
		for(int i=0;i < size; i++)
		{
			AbstractDrawPropData dpData = 
				(AbstractDrawPropData)_dataList.get(i);
			if(dpData._mapScale == scale)
			{
				return dpData;
			}
		}

		DiversionDrawPropData data = new DiversionDrawPropData(scale);
		data.setDefaults();
		addToList(data,_dataList);
		return data;
		
	}
	
	public static void deleteDPProperties(int scale)
	{
		deleteScaleFromList(_dataList, scale);
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getScaleList()
	 */
	@Override
	public List getScaleList()
	{
		return _dataList;
	}

	public static DiversionDrawPropData getDiversionDataForScale(int scale)
	{
		// Exact-scale lookup: null when no entry has this scale, while scales below 1 go to
		// getDiversionData().
		if(scale < 1)
		{
			return getDiversionData();
		}
		else
		{
			int size = _dataList.size();
			for(int i=0;i < size; i++)
			{
				AbstractDrawPropData absData = 
					(AbstractDrawPropData)_dataList.get(i);
				
				if(absData._mapScale == scale)
				{
					return (DiversionDrawPropData)absData;
					
				}
			}
		}
		
		return null;
	}
	
	public static DiversionDrawPropData getDiversionData(int scale)
	{
		if(scale < 1)
		{
			return getDiversionData();
		}
		
		// Threshold lookup. An empty list creates and returns a new loaded instance, and a single
		// entry is returned whatever its scale.
		DiversionDrawPropData oldData = null;
		
		int size = _dataList.size();
		if(size == 0)
		{
			return new DiversionDrawPropData();
		}
		else if(size == 1)
		{
			return (DiversionDrawPropData)_dataList.get(0);
		}
		
		// Every entry whose scale is at least the request overwrites oldData, so the last
		// qualifying entry in list order wins. For scales [1000, 5000, 2000] and a request of
		// 1500, 5000 and 2000 both qualify and 2000 is returned; a request of 9000 matches none
		// and falls back to the last entry.
		for(int i=0;i < size; i++)
		{
			DiversionDrawPropData absData = 
				(DiversionDrawPropData)_dataList.get(i);

			if(absData._mapScale >= scale)
			{
				oldData = absData;
				 
			}
		}
		
		if(oldData == null)
		{
			//Returning the last one
			oldData = (DiversionDrawPropData)_dataList.get(size-1);
		}
		
		if(_debug)
		{
			System.out.println("getDiversionData:asked for data for scale=" 
				+scale +" returning scale=" +oldData._mapScale);
		}
		
		return oldData;
	}

	public static DiversionDrawPropData getDiversionData()
	{
		// Takes the last list entry, or a new loaded instance when the list is empty.
		DiversionDrawPropData pdpd = null;
		int size = _dataList.size();
		
		if(size == 0)
		{
			pdpd = new DiversionDrawPropData();
		}
		else
		{
			pdpd = (DiversionDrawPropData)_dataList.get(size-1);
		}
		
		return pdpd;
		
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#save(com.ixnebex.map.AbstractDrawPropData, java.util.prefs.Preferences)
	 */
	@Override
	protected boolean save(AbstractDrawPropData dpd, Preferences prefs)
	{
		// Returns true only when flush succeeds; a BackingStoreException is printed and yields
		// false.
		DiversionDrawPropData diverData = (DiversionDrawPropData)dpd;

		prefs.put("fillColor",
			RmaColor.color2String(diverData.fillColor,true));

		prefs.put("outlineColor",
			RmaColor.color2String(diverData.outlineColor,true));
		
		prefs.put("conColor",
			RmaColor.color2String(diverData.conColor,true));
		
		prefs.put("disConColor",
			RmaColor.color2String(diverData.disConColor,true));
		
		prefs.putBoolean("drawName", diverData.drawName);
		
		prefs.put("nameFont", 
			RMAUtil.getFontString(diverData.nameFont));
			
		prefs.putInt("diversionWidth",diverData.diversionWidth);
		
		try
		{
			prefs.flush();
			return true;
		}
		catch(BackingStoreException be)
		{
			System.out.println("save:BackingStoreException " +be);
		}
				
		return false;
	}

}
