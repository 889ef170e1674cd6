/*
 * Keeps junction drawing settings for each map scale in java.util.prefs nodes: fill and outline
 * colours, name display and font, and width. The instances share this class's static _dataList.
 * loadProps and createDPData add entries, and the static getters search it by exact scale or by a
 * scale threshold, or take its last entry. Loading the class also registers JunctionDrawPropPanel
 * against it with DrawPropPanelFactory.
 */
package com.ixnebex.map;

import com.ixnebex.factories.DrawPropPanelFactory;
import com.ixnebex.ui.JunctionDrawPropPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import rma.swing.RmaColor;
import rma.util.RMAUtil;

public class JunctionDrawPropData extends AbstractDrawPropData
{
	private static final String PROP_PREFIX = "JunctionDrawPropData";
	
	/**
	 * Runs once when the class is initialised, so the mapping exists as soon as any junction data
	 * is created or looked up.
	 */
	static
	{
		DrawPropPanelFactory.addPanelMapping(JunctionDrawPropData.class,
			JunctionDrawPropPanel.class);
	}

	public Color fillColor;
	
	public Color outlineColor;
	
	public boolean drawName;
	
	public Font nameFont;
	
	public int junctionWidth;
	
	/**
	 * Holds only JunctionDrawPropData entries, which the getters cast to this type.
	 */
	protected static List _dataList = new ArrayList();
	
	/**
	 * Registers itself through addToList and loads from preferences; the getters use this when the
	 * list is empty.
	 */
	protected JunctionDrawPropData()
	{
		addToList(this,getScaleList());
		load();
	}
	
	/**
	 * Leaves every field except the scale null; createDPData applies setDefaults right after.
	 */
	protected JunctionDrawPropData(int scale)
	{
		_mapScale = scale;
	}
	
	@Override
	protected void loadProps(AbstractDrawPropData dpd, Preferences prefs)
	{
		// prefs must be non-null, since its path is printed before any field is read.
		System.out.println("loadProps:path=" +prefs.absolutePath());
		JunctionDrawPropData diver = (JunctionDrawPropData)dpd;
		String name = prefs.get("Name","");
	
		// Missing keys fall back to these values; width 12 and drawName true agree with
		// setDefaults.
		diver.fillColor =
			RmaColor.parseColorString(prefs.get("fillColor","-65536"));

		diver.outlineColor =
			RmaColor.parseColorString(prefs.get("outlineColor","-16776961"));

		diver.drawName = prefs.getBoolean("drawName",true);
		
		String fontStr = prefs.get("nameFont","SansSerif-0-10");
		if(fontStr != null)
		{
			diver.nameFont = Font.decode(fontStr);
		}
		else
		{
			diver.nameFont = new Font("SansSerif",Font.PLAIN,10);
		}
		
		diver.junctionWidth = prefs.getInt("junctionWidth",12);

		
		if(!_dataList.contains(dpd))
		{
			_dataList.add(diver);
		}
		
	}


	/* (non-Javadoc)
	 * @see com.ixnebex.map.AbstractDrawPropData#setDefaults()
	 */
	@Override
	public void setDefaults()
	{
		junctionWidth = 12;
		fillColor = Color.red;
		outlineColor = Color.blue;
		drawName = true;
		nameFont = new Font("SansSerif",Font.PLAIN,10);
	}
	
	/**
	 * Copies each setting from another entry, ignoring null or this instance; the colour and font
	 * objects are shared, not duplicated.
	 */
	public void setDefaults(JunctionDrawPropData defData)
	{
		if(defData == null || defData == this)
		{
			return;
		}
		junctionWidth = defData.junctionWidth;
		fillColor = defData.fillColor;
		outlineColor = defData.outlineColor;
		drawName = defData.drawName;
		nameFont = defData.nameFont;	
	}
	
	public static JunctionDrawPropData getJunctionData()
	{
		// Takes the last list entry, or a new loaded instance when none exist.
		JunctionDrawPropData jdpd = null;
		int size = _dataList.size();
		if(size == 0)
		{
			jdpd = new JunctionDrawPropData();
		}
		else
		{
			jdpd = (JunctionDrawPropData)_dataList.get(size-1);
		}
		
		return jdpd;
	}

	public static JunctionDrawPropData getJunctionDataForScale(int scale)
	{
		// Exact match only: null when no entry has this scale, while scales below 1 go to
		// getJunctionData().
		if(scale < 1)
		{
			return getJunctionData();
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
					return (JunctionDrawPropData)absData;
				}
			}
		}
		
		return null;
	}
	
	public static JunctionDrawPropData getJunctionData(int mapScale)
	{
		if(mapScale < 1)
		{
			return getJunctionData();
		}
		
		// Threshold lookup. An empty list builds a new instance and one entry is returned as it
		// is; otherwise the last entry in list order with a scale of at least mapScale wins. For
		// scales [2000, 8000, 4000, 1000], a mapScale of 3000 returns 4000, and 10000 matches none
		// and falls back to 1000.
		JunctionDrawPropData oldData = null;
		
		int size = _dataList.size();
		if(size == 0)
		{
			return new JunctionDrawPropData();
		}
		else if(size == 1)
		{
			return (JunctionDrawPropData)_dataList.get(0);
		}
		
		for(int i=0;i < size; i++)
		{
			JunctionDrawPropData absData = 
				(JunctionDrawPropData)_dataList.get(i);
			
			if(absData._mapScale >= mapScale)
			{
				oldData = absData;
				 
			}
		}
		
		if(oldData == null)
		{
			//Returning the last one
			oldData = (JunctionDrawPropData)_dataList.get(size-1);
		}
		
		if(_debug)
		{
			System.out.println("getJunctionData:asked for data for scale=" 
				+mapScale +" returning scale=" +oldData._mapScale);
		}
		
		return oldData;
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getPathname()
	 */
	@Override
	protected String getPathname()
	{
		return "JunctionData";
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
		JunctionDrawPropData diverData = (JunctionDrawPropData) dpd;
		
		// Keys are getPropPrefix(), propPrefix and the field name; propPrefix "Y" yields
		// "JunctionDrawPropDataY.junctionWidth". Colours are stored as decimal getRGB values.
		properties.put(getPropPrefix() +propPrefix +".fillColor",
			"" +diverData.fillColor.getRGB());
			
		properties.put(getPropPrefix() +propPrefix +".outlineColor",
			"" +diverData.outlineColor.getRGB());
		
		properties.put(getPropPrefix() +propPrefix +".drawName",
			"" +diverData.drawName);
			
		properties.put(getPropPrefix() +propPrefix +".nameFont",
			RMAUtil.getFontString(diverData.nameFont));
			
		
		properties.put(getPropPrefix() +propPrefix +".junctionWidth",
			"" +diverData.junctionWidth);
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
	public AbstractDrawPropData createDPData(int scale)
	{
		// Reuses the entry that already holds this exact scale; otherwise it adds a new one with
		// setDefaults values, so each scale gets at most one entry here.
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

		JunctionDrawPropData data = new JunctionDrawPropData(scale);
		data.setDefaults();
		addToList(data,_dataList);
		return data;
	}
	
	public static void deleteDPProperties(int scale)
	{
		deleteScaleFromList(_dataList,scale);
	}

	/**
	 * @see com.ixnebex.map.AbstractDrawPropData#getScaleList()
	 */
	@Override
	public List getScaleList()
	{
		return _dataList;
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.map.AbstractDrawPropData#save(com.ixnebex.map.AbstractDrawPropData, java.util.prefs.Preferences)
	 */
	@Override
	protected boolean save(AbstractDrawPropData dpd, Preferences prefs)
	{
		System.out.println("save:path=" +prefs.absolutePath());
		JunctionDrawPropData diverData = (JunctionDrawPropData)dpd;
		
		// Stores the map scale as text under "Name" beside the drawing settings.
		prefs.put("Name",String.valueOf(diverData._mapScale));

		prefs.put("fillColor",
			RmaColor.color2String(diverData.fillColor,true));
			
		prefs.put("outlineColor",
			RmaColor.color2String(diverData.outlineColor,true));
		
		prefs.putBoolean("drawName",diverData.drawName);
		
		prefs.put("nameFont",RMAUtil.getFontString(diverData.nameFont));
		prefs.putInt("junctionWidth",diverData.junctionWidth);
		// Returns true only when flush succeeds; a BackingStoreException is printed and yields
		// false.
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
