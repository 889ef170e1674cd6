package com.ixnebex.factories;

import com.ixnebex.command.AnalysisGroupCommand;
import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.ui.GenericNewObjectPanel;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import rma.util.RMAIO;

/**
 * <p>Title: NewAnalysisGroupFactory</p>
 * <p>Description: Factory for creating a new AnalysisGroup</p>
 *
 */
public class NewAnalysisGroupFactory extends AbstractNewObjectFactory {
  /**
   * constructor
   */
  public NewAnalysisGroupFactory() {
    super(ProjectI18n.getI18n("AnalysisTab.AnalysisGroupInformation"));
  }

  /**
   * this will be a new object panel (file and name/ description)
   * @return JComponent
   */
  public JComponent createNewObjectPanel() {

    GenericNewObjectPanel panel = new GenericNewObjectPanel();

    //set some information to help the user:
    //get the list of managers using current manager class
    Project project = Project.getCurrentProject();
    // The manager list is passed so the panel can show which names are already taken.
    List currentManagers = project.getManagerListForType(Browser.getBrowserFrame().getAnalysisGroupClass());
    panel.setExistingNamesList(currentManagers);

    //set the parent Directory
    String loc = project.getProjectFile().getParent();
    panel.setDirectory(loc);
    return panel;
  }

  /**
   * creates the analysis group through its command
   * @param component JComponent
   * @return Object
   */
  public Object createObject(JComponent component) {

    if (component instanceof GenericNewObjectPanel) {
      GenericNewObjectPanel panel = (GenericNewObjectPanel) component;

      RmaFile loc = panel.getSelectedFile();
      String extension = ProjectI18n.getI18n("AnalysisGroup.FileExtension").getText();

      String selectedName = panel.getSelectedName();
      //convert name to a filename
      String name = RMAIO.userNameToFileName(selectedName);

      String fileLoc = loc.getAbsolutePath() + File.separator + name;
      RmaFile file = null;
      // Appends the extension only when the name does not already end with it, so "Base.ext" is
      // not turned into "Base.ext.ext".
      if (!fileLoc.endsWith(extension)) {
        file = FileManagerImpl.getFileManager().getFile(fileLoc + "." + extension);
      }
      else {
        file = FileManagerImpl.getFileManager().getFile(fileLoc);
      }

      boolean overwrite = false;
      // An existing but empty file is reused without asking, since there is nothing in it to lose.
      if (file.exists() && file.length() > 0) {
        int i = JOptionPane.showConfirmDialog(Browser.getBrowserFrame(),
                                              ProjectI18n.getI18n(
            "Manager.OnNewFileExistsMessage").
                                              format(file.getPath()),
                                              ProjectI18n.getI18n(
            "Manager.OnNewFileExistsMessage.Title").
                                              getText(),
                                              JOptionPane.YES_NO_CANCEL_OPTION);
        // YES overwrites and NO keeps going with overwrite false; only CANCEL stops here, and
        // closing the dialog gives neither and also keeps going.
        if (i == JOptionPane.YES_OPTION) {
          overwrite = true;
        }
        else if (i == JOptionPane.CANCEL_OPTION) {
          return null;
        }
      }
      AnalysisGroupCommand command = new AnalysisGroupCommand(selectedName,
          panel.getSelectedDescription(),
          file, !overwrite);

      // The command does its work when constructed; the result is the group it built.
      return command.getAnalysisGroup();
    }
    // Any component other than a GenericNewObjectPanel creates nothing.
    return null;
  }

  /**
   * there is no openObject Panel
   * @return JComponent
   */
  public JComponent createOpenObjectPanel() {
    return null;
  }

  /**
   * nothing to open
   * @param component JComponent
   */
  public void openObject(JComponent component) {}

  /**
   * available only when a real project is open
   * @return boolean
   */
  public boolean isAvailable() {
    if (!super.isAvailable()) {
      return false;
    }
    Project project = Project.getCurrentProject();
    // The placeholder no-project counts as no project, so the factory is hidden until a real
    // project is open.
    if (project == null || project == Project.getNoProject()) {
      return false;
    }
    return true;
  }
}
