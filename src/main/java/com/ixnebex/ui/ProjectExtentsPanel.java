/*
 * Properties page that edits the project's coordinate reference system and a west, north, east and
 * south rectangle for the map. fillPanel loads the system from the project and the four fields
 * from the map panel's current extents, then clears the modified flag. savePanel writes the system
 * back, and it zooms the map to the typed rectangle only when a map panel exists and the grow box
 * is unchecked. The Coordinate System button opens a chooser dialog whose listener hands the
 * choice back through setCoordinateReferenceSystem, which keeps _crs and its label in step.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.model.Project;

import hec.map.MapPanel;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.ui.DialogDisplayer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;

/**
 * Project properties page for the project's coordinate system and the map extents: the extents
 * can be taken from the map, and when the map is not to grow to its layers' extents, saving
 * zooms the map to them.
 */
public class ProjectExtentsPanel extends PropertiesPage
{
    JButton _btnCoordSystem;
    JCheckBox _chkGrowToExtents;
    private JButton _btnFromMap;
    RmaJDecimalField _txtExtWest;
    RmaJDecimalField _txtExtNorth;
    RmaJDecimalField _txtExtEast;
    RmaJDecimalField _txtExtSouth;
    private JLabel _lblCoordSystem;
    /**
     * The system that savePanel stores; it may be null, which shows as an empty label.
     */
    private CoordinateReferenceSystem _crs;

    public ProjectExtentsPanel(CommandManager cmdMgr)
    {
        super(new GridBagLayout());
        setCommandManager(cmdMgr);
        buildControls();
    }

    protected void buildControls()
    {
        _lblCoordSystem = new JLabel();
        _btnCoordSystem = new JButton("Coordinate System...");
        _btnCoordSystem.addActionListener(new ProjectExtentsButtonListener(this));
        addRow(0, new JLabel("Coordinate System:"), _lblCoordSystem, _btnCoordSystem);
        _txtExtWest = new RmaJDecimalField();
        _txtExtNorth = new RmaJDecimalField();
        _txtExtEast = new RmaJDecimalField();
        _txtExtSouth = new RmaJDecimalField();
        addRow(1, new JLabel("West:"), _txtExtWest, null);
        addRow(2, new JLabel("North:"), _txtExtNorth, null);
        addRow(3, new JLabel("East:"), _txtExtEast, null);
        addRow(4, new JLabel("South:"), _txtExtSouth, null);
        _chkGrowToExtents = new JCheckBox("Grow to the extents of the maps", true);
        _btnFromMap = new JButton("From Map");
        _btnFromMap.addActionListener(new ProjectExtentsFillListener(this));
        addRow(5, null, _chkGrowToExtents, _btnFromMap);
    }

    /**
     * Places one row on the grid: the label in column 0, the field in column 1 taking all spare
     * width, and the button in column 2 at its own size. One constraints object is reused for the
     * whole row, so weightx and fill are reset before the button is added.
     */
    private void addRow(int row, JLabel label, java.awt.Component field, java.awt.Component button)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = RmaInsets.INSETS5505;
        // Only the last row, 5, takes the spare height, which keeps all the rows packed at the top
        // of the page.
        gbc.weighty = row == 5 ? 1.0 : 0.0;
        if (label != null)
        {
            gbc.gridx = 0;
            add(label, gbc);
        }
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(field, gbc);
        if (button != null)
        {
            gbc.gridx = 2;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            add(button, gbc);
        }
    }

    public void coordSystemAction(ActionEvent e)
    {
        DialogDisplayer.displayDialog(SwingUtilities.windowForComponent(this), null, true, _crs,
                new ProjectExtentsCrsListener(this));
    }

    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs)
    {
        _crs = crs;
        _lblCoordSystem.setText(crs == null ? "" : crs.getName());
    }

    public void fillPanel(Project project)
    {
        setCoordinateReferenceSystem(project.getCoordinateReferenceSystem());
        MapPanel mapPanel = Browser.getBrowserFrame().getMapPanel();
        // From Map reads the map panel, so it works only while there is one
        _btnFromMap.setEnabled(mapPanel != null);
        // With no map panel the four fields keep whatever values they already held.
        if (mapPanel != null)
        {
            WorldRect r = mapPanel.getCurrentExtents();
            _txtExtWest.setValue(r.w);
            _txtExtNorth.setValue(r.n);
            _txtExtEast.setValue(r.e);
            _txtExtSouth.setValue(r.s);
        }
        // Cleared after the fields are set, so the page starts out unmodified.
        setModified(false);
    }

    public boolean savePanel(Project project)
    {
        project.setCoordinateReferenceSystem(_crs);
        MapPanel mapPanel = Browser.getBrowserFrame().getMapPanel();
        if (mapPanel != null && !_chkGrowToExtents.isSelected())
        {
            // The values go in as west, south, east, north. The scale's wr2lr turns the rectangle
            // into the form that zoomIn takes.
            WorldRect r = new WorldRect(_txtExtWest.getValue(), _txtExtSouth.getValue(),
                    _txtExtEast.getValue(), _txtExtNorth.getValue());
            mapPanel.scale().zoomIn(mapPanel.scale().wr2lr(r));
            mapPanel.repaint();
        }
        // Returns true on every path; nothing typed here is rejected.
        return true;
    }

    public String getTabName()
    {
        return "Coordinates";
    }
}
