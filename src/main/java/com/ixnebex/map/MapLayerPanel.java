/*
 * Extends the layer selector tree so that layer moves and glyph data changes reach the map panel.
 * Each move override first lets the superclass reorder the tree and then calls applyLayerOrder.
 * That method walks the root node's children, sorts each glyph into a manager, background or
 * ordinary list, and hands those lists, along with the manager ordering, to the map panel before
 * repainting. A NewGlyphDataRecord property event refreshes the source layer's glyph and repaints;
 * any other event goes to the superclass.
 */
package com.ixnebex.map;

import com.ixnebex.client.BrowserI18n;

import hec.appInterface.AppDaddy;
import hec.map.JLayerSelection;
import hec.map.JLayerSelectorTreePanel;
import hec.map.MapGlyph;
import hec.map.MapIdentifier;
import hec.map.MapPanel;
import hec.map.MapPosition;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;

import rma.lang.Modifiable;

public class MapLayerPanel 
extends JLayerSelectorTreePanel 
{

	public MapLayerPanel(JFrame owner, Modifiable mPosition, Window parent,
			boolean setMenu, MapPanel mapPanel, boolean boldRoot) 
	{
		super(owner, mPosition, parent, setMenu, mapPanel, boldRoot);
		// The root node label comes from the browser's localized text.
		setRootnodeText(BrowserI18n.getI18n("LayerSelector.RootNode").getText());
	}
	
	public MapLayerPanel(JFrame owner, Modifiable mPosition, Window parent,
			boolean setMenu, MapPanel mapPanel) 
	{
		this(owner, mPosition, parent, setMenu, mapPanel, true);
		setRootnodeText(BrowserI18n.getI18n("LayerSelector.RootNode").getText());
	}

	@Override
	public void propertyChange(PropertyChangeEvent e)
	{
		
		// The name match ignores case, and the event source is cast to JLayerSelection, so this
		// event must come from a layer selection.
		if("NewGlyphDataRecord".equalsIgnoreCase(e.getPropertyName()))
		{
			JLayerSelection lyrSel = (JLayerSelection)e.getSource(); 

			
			lyrSel.updateGlyph();
			_mapPanel.paintMap();
			
		}
		else
		{
			super.propertyChange(e);
		}
	}

	@Override
	public void moveSelectionDown() {
		super.moveSelectionDown();
		// The superclass has already moved the node, so applyLayerOrder reads the tree in its new
		// order.
		applyLayerOrder();
	}

	@Override
	public void moveSelectionUp() {
		super.moveSelectionUp();
		applyLayerOrder();
	}

	@Override
	public void moveCurrentLayerBottom() {
		super.moveCurrentLayerBottom();
		applyLayerOrder();
	}

	@Override
	public void moveCurrentLayerDown() {
		super.moveCurrentLayerDown();
		applyLayerOrder();
	}

	@Override
	public void moveCurrentLayerTop() {
		super.moveCurrentLayerTop();
		applyLayerOrder();
		
	}

	@Override
	public void moveCurrentLayerUp() {
		super.moveCurrentLayerUp();
		applyLayerOrder();
	}
	
	/**
	 * Pushes the current layer order and visibility from the tree to the map panel.
	 */
	public void applyLayerOrder()
	{
		// With no map panel there is nothing to push, so only the tree reflects the move.
		if (_mapPanel == null)
		{
			return; /* -- Go no further -- */
		}
		
		List glyphList = new java.util.Vector();
		List managerList = new java.util.Vector();
		List backgroundList = new java.util.Vector();
		Vector mapManagerParamsV = new Vector();
		
		MapGlyph mapGlyph;
		MapIdentifier ident;
		JLayerSelection layerSel; 
		// Positions are computed as nodecount - x, counting down from the last index of
		// _nodesList. With five nodes, the first child gets 4 and the fifth gets 0.
		int nodecount = _nodesList.size() - 1;
		int mapnodeCount = ROOTNODE.getChildCount();
		Enumeration mapCount = ROOTNODE.children();
		int x = 0;
		// Each list inserts at index 0, so the last child in the tree ends up first in every list,
		// reversing tree order.
		while (x < mapnodeCount)
		{
			JLayerSelectorTreePanel.JLayerSelectionNode mapNode = 
				(JLayerSelectorTreePanel.JLayerSelectionNode)mapCount.nextElement();

			layerSel = mapNode.getLayerSelection(); /* -- Get selection -- */
			mapGlyph = layerSel.getGlyph();

			// A layer without a glyph is skipped, but x still advances, so later layers keep
			// positions that match their tree index.
			if (mapGlyph == null)
			{
				x++;
				continue;
			}
			ident = mapGlyph.getMap().getMapIdentifier();
			// The map identifier takes the name shown in the tree.
			ident.setName(layerSel.getName());
			if (mapGlyph.isShown() != layerSel.getLayerShown())
			{
				mapGlyph.setShown(layerSel.getLayerShown());
			}
			// A manager flag wins over a background flag. Manager and background glyphs both get a
			// MapPosition in the shared order vector; ordinary glyphs get none.
			if (ident.isManager())
			{
				managerList.add(0, mapGlyph);
				MapPosition mp = new MapPosition(nodecount - x, 
												mapGlyph.getClass().getName());
				mapManagerParamsV.add(0, mp);
			}
			else 
			if (ident.isBackground())
			{
				backgroundList.add(0, mapGlyph);
				MapPosition mp = new MapPosition(nodecount - x, 
												mapGlyph.getClass().getName());
				mapManagerParamsV.add(0, mp);
			}
			else 
			{
				glyphList.add(0, mapGlyph);
			}
			x++;
		}

		_mapPanel.setGlyphList(glyphList);
		_mapPanel.setManagerGlyphList(managerList);
		_mapPanel.setBackgroundGlyphList(backgroundList);
		_mapPanel.setManagerOrder(mapManagerParamsV);
		_mapPanel.paintMap();
		
		// The parent position is marked unmodified, while the workspace as a whole is flagged as
		// modified.
		_modifiableParent.setModified(false);
		AppDaddy.getWorkspace().setModified(true);
	}
	
	public JMenu getEditMenu()
	{
		return editMenu;
	}
}
