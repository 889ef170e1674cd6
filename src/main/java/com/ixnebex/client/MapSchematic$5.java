package com.ixnebex.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that repaints the schematic's map when it fires.
 */
class MapSchematic$5 extends AbstractAction
{
    final MapSchematic schematic;

    MapSchematic$5(MapSchematic mapschematic)
    {
        schematic = mapschematic;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        schematic.paintMap();
    }
}
