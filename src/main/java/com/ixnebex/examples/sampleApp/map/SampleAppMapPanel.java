/*
 * Map panel whose tool panel is the base set of map tools plus one extra toggle button configured
 * with ShapeQueryMouseAdapter's default button strings.
 */
package com.ixnebex.examples.sampleApp.map;

import com.ixnebex.ui.RmaMapPanel;

import hec.map.MapToolPanel;
import hec.map.aishape.ShapeQueryMouseAdapter;

import java.awt.GridBagConstraints;

import javax.swing.JToggleButton;

public class SampleAppMapPanel extends RmaMapPanel {

	private static final long serialVersionUID = 8504554926791685163L;

	@Override
	public MapToolPanel createDefaultMapTools() {
		MapToolPanel mapToolPanel = super.createDefaultMapTools();

		GridBagConstraints constr = new GridBagConstraints();
		constr.gridx = 0;
		constr.gridy = GridBagConstraints.RELATIVE;
		constr.weightx = 0.0;
		constr.weighty = 1.0;
		constr.anchor = GridBagConstraints.NORTH;
		constr.fill = GridBagConstraints.NONE;

		JToggleButton button = new JToggleButton();
		// The button is appended after the base tools returned by super.createDefaultMapTools.
		mapToolPanel.addToolButton(button, ShapeQueryMouseAdapter.buildDefaultButtonGifStrings());

		return mapToolPanel;
	}

}
