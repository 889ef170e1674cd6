/*
 * Properties page with one field for a library folder that is kept in the browser's preferences
 * under node "library" and key "folder". fillPanel copies the stored value into the field when one
 * exists. savePanel checks the typed path, offers to create a missing folder, rejects a path that
 * names a plain file, and stores the absolute path. Neither method reads the Project it is given.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.swing.RmaFileChooserField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import rma.swing.RmaInsets;

public class ProjectLibraryPanel extends PropertiesPage
{
    private RmaFileChooserField _libFileFld;

    public ProjectLibraryPanel(CommandManager cmdMgr)
    {
        super(new GridBagLayout());
        setCommandManager(cmdMgr);
        buildControls();
    }

    protected void buildControls()
    {
        JLabel lbl =  new JLabel("Project Library:");
        lbl.setDisplayedMnemonic('l');
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5505;
        add(lbl,gbc);
        
        _libFileFld = new RmaFileChooserField();
        _libFileFld.setOpenDirectory();
        
        lbl.setLabelFor(_libFileFld);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        // The small weighty gives this row all spare height, and the NORTHWEST anchors keep both
        // controls at the top.
        gbc.weighty = 0.01;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        add(_libFileFld,gbc);
    }
    
    public void fillPanel(Project p)
    {
        String libDir = Browser.getBrowserFrame().getPreferences().getNode("library")
                .get("folder",null);

      // A null value means nothing is stored yet, so the field keeps its current text.
      if(libDir != null)
          _libFileFld.setText(libDir);
    }
    
    public String getTabName()
    {
        return "Project Library";
    }
    
    public boolean savePanel(Project p)
    {
        String libDir = _libFileFld.getPath();
        
        // An empty path skips checking and storing, returns true and leaves the stored preference
        // unchanged.
        if(libDir.length() > 0)
        {
            RmaFile libFile =FileManagerImpl.getFileManager().getFile(libDir);
            if(!libFile.exists())
            {
                int ans = JOptionPane.showConfirmDialog(this, 
                        "The folder\n"+
                        libFile.getAbsolutePath()+
                        "\ndoesn't exist.\n"+
                        "Create it?", 
                        "Missing folder", JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                // The result of mkdirs is not checked, and answering No also falls through, so the
                // path is stored in both cases.
                if( ans == JOptionPane.YES_OPTION )
                    libFile.mkdirs();
            }
            else
            {
                if(!libFile.isDirectory())
                {
                    JOptionPane.showMessageDialog(this,
                            libFile.getAbsolutePath()+
                            "\n is a File not a directory. Please select a " +
                            "different path", 
                            "Invalid Location", JOptionPane.ERROR_MESSAGE);
                    // Returning false leaves the preference unchanged.
                    return false;
                }
            }
            
            Browser.getBrowserFrame().getPreferences().getNode("library").put("folder",
                    libFile.getAbsolutePath());
        }
        return true;
    }
}
