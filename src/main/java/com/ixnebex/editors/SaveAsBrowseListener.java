/*
 * Lets the user pick a directory for the Save As dialog and writes the directory's absolute path
 * into the dialog's file name field.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class SaveAsBrowseListener implements ActionListener {
  final SaveAsDialog saveAsDialog;

  SaveAsBrowseListener(SaveAsDialog dialog) {
    saveAsDialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BrowserFrame browser = Browser.getBrowserFrame();
    // The chooser comes from the browser frame and is seeded with the field's current text.
    JFileChooser chooser = browser.getFileChooser(saveAsDialog._filenameTxt.getText());
    // Only directories can be chosen, even though the result goes into the file name field.
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    if (chooser.showOpenDialog(saveAsDialog) == JFileChooser.APPROVE_OPTION) {
      File selectedFile = chooser.getSelectedFile();
      // A null selection, like a cancelled chooser, leaves the field as it was.
      if (selectedFile == null) {
        return;
      }
      saveAsDialog._filenameTxt.setText(selectedFile.getAbsolutePath());
    }
  }
}
