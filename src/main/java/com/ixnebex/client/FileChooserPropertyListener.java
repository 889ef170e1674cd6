/*
 * Keeps a check box in step with a file chooser: when the selected file or current directory
 * changes, the box is cleared if that path is the current project's maps directory or relative to
 * it, and set otherwise, including when no real project is open. Other property changes and null
 * paths leave the box as it is.
 */
package com.ixnebex.client;

import com.ixnebex.model.Project;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

import rma.util.RMAIO;

class FileChooserPropertyListener implements PropertyChangeListener{

        final JCheckBox box;
        final BrowserFrame frame;

        FileChooserPropertyListener(final BrowserFrame frame1, final JCheckBox box1){
            frame = frame1;
            box = box1;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent e){
            JFileChooser chooser = (JFileChooser)e.getSource();

            File f = null;

            // These two names are the values of JFileChooser's selected-file and directory change
            // property constants.
            if ("SelectedFileChangedProperty".equals(e.getPropertyName())) {
                f = chooser.getSelectedFile();
            }
            else if ("directoryChanged".equals(e.getPropertyName())) {
                f = chooser.getCurrentDirectory();
            }
            else {
                return;
            }

            if (f == null) {
                return ;
            }

            String s = f.getAbsolutePath();
            if (Project.getCurrentProject() ==
                null || Project.getCurrentProject().isNoProject()) {
                box.setSelected(true);
            }
            else {
                // Appends "/maps" to the project directory, so /work/proj becomes /work/proj/maps.
                String mapDirectory = Project.getCurrentProject(). getProjectDirectory().
                                      concat("/maps");
                if (RMAIO.pathsEqual(mapDirectory, s) ||
                    RMAIO.isRelativePathTo(mapDirectory, s)) {
                    box.setSelected(false);
                }
                else {
                    box.setSelected(true);
                }
            }
        }
    }
