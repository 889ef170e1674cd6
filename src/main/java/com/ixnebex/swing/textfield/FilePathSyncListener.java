package com.ixnebex.swing.textfield;

import com.ixnebex.io.RmaFile;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rma.util.RMAIO;

/**
 * Keeps a RmaFile filename and path in-sync.
 */
public class FilePathSyncListener implements DocumentListener
{
 /*
 * ============
 * Data members
 * ============
 */

    private JTextField pathField;
    /**
     * When false, names pass through RMAIO.userNameToFileName before joining the path.
     */
    private boolean allowSpaces;
    private JTextField nameField;
 /*
 * ============================================================================
 * Constructors
 * ============================================================================
 */

    /**
     * Basic Ctor.
     *
     * @param nameField   the name field to be sync-ed
     * @param pathField   the path field to be sync-ed
     * @param allowSpaces indicates if the name is accepting spaces or not
     */
    public FilePathSyncListener(JTextField nameField, JTextField pathField, boolean allowSpaces)
    {
        this.pathField = pathField;
        this.allowSpaces = allowSpaces;
        this.nameField = nameField;
    }

 /*
 * ============================================================================
 * DocumentListener overrides
 * ============================================================================
 */

    @Override
    public void changedUpdate(DocumentEvent documentEvent)
    {
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent)
    {

        // When the name is empty, the path is first given a trailing separator so updateFile
        // treats it as a directory and appends the name.
        if (nameField.getText().length() == 0)
        {
            String pathText = pathField.getText();

            // let's not append the separator if there's already one at the end...
            if (!pathText.endsWith("\\") && !pathText.endsWith("/"))
            {
                String newText = pathText.concat(RmaFile.separator);

                // This changes the path field; if this listener were also on the path field it
                // would fire again.
                pathField.setText(newText);
                pathField.setCaretPosition(newText.length());
            }
        }

        //properly re-set the value and position of the Path field in terms of full path name vs just directory name
        updateFile();

    }

    /**
     * Updates the Path field to include any newly changed name
     */
    public void updateFile()
    {

        // The name is trimmed, so leading or trailing spaces never reach the path.
        String value_path = pathField.getText();
        String value_name = nameField.getText().trim();

        if (!allowsSpacesInNames())
        {
            value_name = RMAIO.userNameToFileName(value_name);
        }

        String newPathValue;
        //determine if we have a fully defined file path (i.e. is there a trailing separator?)
        if (value_path.endsWith("\\") || value_path.endsWith("/"))
        {
            newPathValue = value_path + value_name;
        } else
        {
            //grab just the directory from the path
            String dir_name = RMAIO.getDirectoryFromPath(value_path);
            newPathValue = dir_name + RmaFile.separator + value_name;
        }

        // Normalises forward slashes to the platform separator after joining.
        newPathValue = RMAIO.replace(newPathValue, "/", RmaFile.separator);

        //now, set the value
        pathField.setText(newPathValue);


        String final_value = pathField.getText();
        // Moves the caret to the end so typing in the path continues after the name.
        pathField.setCaretPosition(final_value.length());

    }


    @Override
    public void removeUpdate(DocumentEvent documentEvent)
    {
        //recompute the file name
        updateFile();
    }

 /*
 * ============================================================================
 * Public class methods
 * ============================================================================
 */

    /**
     * Indicated if the file's name allows for spaces
     *
     * @return true, if file names are allowed to contain spaces.
     */
    public boolean allowsSpacesInNames()
    {
        return allowSpaces;
    }
}
