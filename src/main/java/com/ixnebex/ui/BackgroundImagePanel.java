/*
 * Shows a background image as this label's icon and keeps the image's path as the component name,
 * which getImageFile and setImageFile read and write. setBackgroundImage lets the user pick a GIF,
 * PNG or JPEG file and passes its path to setImageFile, which loads it and sizes the label to fit
 * inside its parent.
 */
package com.ixnebex.ui;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import rma.util.RMAFilenameFilter;

/**
 * Panel with JLabel to set as the MapPanel background The JLabel will hold the background image.
 * 
 * 
 */
public class BackgroundImagePanel extends JLabel
{
    public BackgroundImagePanel()
    {
        addListener();
    }

    /**
     * never requests focus
     */
    public boolean isRequestFocusEnabled()
    {
        return false;
    }

    protected void addListener()
    {
        BackgroundImageMouseListener listener = new BackgroundImageMouseListener(this);
        addMouseListener(listener);
    }

    protected void setBackgroundImage()
    {
        // The current image path is the chooser's starting location; with no image it is null, and
        // JFileChooser then opens in the user's default directory.
        String lastDir = getImageFile();
        JFileChooser chooser = new JFileChooser(lastDir);
        chooser.addChoosableFileFilter(new RMAFilenameFilter("gif", "GIF Files"));
        chooser.addChoosableFileFilter(new RMAFilenameFilter("png", "PNG Files"));
        chooser.addChoosableFileFilter(new RMAFilenameFilter("jpeg", "JPEG files"));
        chooser.addChoosableFileFilter(new RMAFilenameFilter("jpg", "JPG files"));
        chooser.setDialogTitle("Select Background Image...");
        // Canceling or closing the dialog leaves the current image unchanged.
        if (chooser.showOpenDialog(BackgroundImagePanel.this) == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            if (file == null)
                return;
            setImageFile(file.getAbsolutePath());
        }
    }

    public String getImageFile()
    {
        return getName();
    }

    protected void displayPopup()
    {
    }

    public void setImageFile(String filename)
    {
        ImageIcon icon = null;
        // With a null filename or no parent, the icon stays null, so the image is cleared and the
        // bounds are left as they were; the name is still set.
        if (filename != null && getParent() != null)
        {
            icon = new ImageIcon(filename);
            // Bounds are clipped to the parent: an 800x600 image in a 640x480 parent gets 640x480,
            // while a 200x100 image keeps 200x100.
            setBounds(0, 0, Math.min(getParent().getWidth(), icon.getIconWidth()),
                    Math.min(getParent().getHeight(), icon.getIconHeight()));
        }

        setName(filename);
        setIcon(icon);
    }
}
