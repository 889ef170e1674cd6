package com.ixnebex.editors;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;

import javax.swing.JPanel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.util.RMAIO;

/**
 * <p>
 * Title: ManifestPanel</p>
 * <p>
 * Description: jar file manifest panel. embeds a table that lists all the
 * manifest entries for a jar file</p>
 */
class ManifestPanel extends JPanel {

    private RmaJTable _manifestTable;
    /**
     * manifest db key
     */
    private String _name;
    /**
     * tab name this panel will be contained in.
     */
    private String _tabname;
    /**
     * ref to the owning editor
     */
    final ManifestEditor owner;

    /**
     * main ctor
     *
     * @param owner the ManifestEditor that owns this object
     */
    public ManifestPanel(ManifestEditor owner, String db_id) {
        super(new GridBagLayout());
        this.owner = owner;
        // The tab title is only the file part of db_id, while _name keeps the full id; two jars
        // with the same file name in different folders therefore show the same tab title.
        this._tabname = RMAIO.getFileFromPath(db_id);
        this._name = db_id;
        buildControls();
    }

    /**
     * build the gui widgets.
     */
    protected void buildControls() {

        // prepare the vector that will be our table's column names
        String[] cnames = new String[2];
        cnames[0] = "Entry";
        cnames[1] = "Value";

        // initialize our table with a row sorter
        _manifestTable = new RmaJTable(this, cnames);
        TableModel model = this._manifestTable.getModel();
        // The sorter wraps the model that exists at this point; the fillPanel methods change rows
        // through the table and never replace the model, so the sorter stays valid.
        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(model);
        this._manifestTable.setRowSorter(sorter);

        this._manifestTable.setEditable(false);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_manifestTable.getScrollPane(), gbc);
    }

    /**
     * given an Attributes object, populate the table with the name-value
     * pairs it contains.
     *
     * @param attributes the Attributes to populate this panel with.
     */
    public void fillPanel(Attributes attributes) {
        // The table is cleared first, so each call replaces the earlier contents instead of adding
        // to them.
        _manifestTable.deleteCells();   // start with blank slate
        for (Object k : attributes.keySet()) {
            Object v = attributes.get(k);
            Vector<Object> cells = new Vector<Object>(2);
            // The keys are Attributes.Name objects, so the Entry column shows each name's text and
            // sorts by it through toString.
            cells.add(k);
            cells.add(v);
            this._manifestTable.appendRow(cells);
        }
    }

    /**
     * given a map of named Attributes, populate the table with each name
     * and its Attributes.
     *
     * @param attribs the named Attributes to populate this panel with.
     */
    public void fillPanel(Map<String, Attributes> attribs) {
        _manifestTable.deleteCells();   // start with blank slate
        for (String k : attribs.keySet()) {
            Attributes v = attribs.get(k);
            Vector<Object> cells = new Vector<Object>(2);
            cells.add(k);
            // The whole Attributes object goes into one cell, so the Value column shows its
            // toString rather than the separate entries.
            cells.add(v);
            this._manifestTable.appendRow(cells);
        }
    }

    /**
     * get this panel's tab name.
     *
     * @return this panel's tab name.
     */
    public String getTabName() {
        return this._tabname;
    }
}
