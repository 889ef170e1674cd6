/*
 * Menu item for a layout file: its text is the file name without its extension, and the full
 * filename is kept as the component name.
 */
package com.ixnebex.ui;

import javax.swing.JMenuItem;

import rma.util.RMAIO;

public class LayoutMenuItem extends JMenuItem
{
    public LayoutMenuItem(String layoutFilename)
    {
        super();

        setText(RMAIO.getFileNameNoExtension(layoutFilename));
        setName(layoutFilename);
    }

    public String getLayoutFilename()
    {
        return getName();
    }

    public void setLayoutFilename(String filename)
    {
        setName(filename);
    }

}
