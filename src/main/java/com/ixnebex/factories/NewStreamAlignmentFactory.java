package com.ixnebex.factories;

import com.ixnebex.command.OpenStreamAlignmentCommand;
import com.ixnebex.command.StreamAlignmentCommand;
import com.ixnebex.client.Browser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.StreamAlignmentContainer;
import com.ixnebex.ui.GenericNewObjectPanel;
import com.ixnebex.ui.GenericOpenObjectPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

/**
 * <p>Title: NewStreamAlignmentFactory</p>
 * <p>Description: Factory for creating a new StreamAlignment</p>
 *
 */
public class NewStreamAlignmentFactory extends AbstractNewObjectFactory {
  /**
   * constructor
   */
  public NewStreamAlignmentFactory() {
    super(ProjectI18n.getI18n("StreamAlignment.Information"));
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
    List currentManagers = project.getManagerListForType(StreamAlignmentContainer.class);
    panel.setExistingNamesList(currentManagers);

    //set the parent Directory
    String loc = project.getProjectFile().getParent();
    panel.setDirectory(loc);
    return panel;
  }

  /**
   * creates the stream alignment through its command
   * @param component JComponent
   * @return Object // always null
   */
  public Object createObject(JComponent component) {

    if (component instanceof GenericNewObjectPanel) {
      GenericNewObjectPanel panel = (GenericNewObjectPanel) component;

      RmaFile loc = panel.getSelectedFile();
      String extension = ProjectI18n.getI18n("StreamAlignment.FileExtension").getText();

      String selectedName = panel.getSelectedName();
      //convert name to a filename
      String name = RMAIO.userNameToFileName(selectedName);

      String fileLoc = loc.getAbsolutePath() + File.separator + name;
      RmaFile file = null;
      // Appends the extension only when the name does not already end with it.
      if (!fileLoc.endsWith(extension)) {
        file = FileManagerImpl.getFileManager().getFile(fileLoc + "." + extension);
      }
      else {
        file = FileManagerImpl.getFileManager().getFile(fileLoc);
      }

      boolean overwrite = false;
      // An empty existing file is reused without asking.
      if (file.exists() && file.length() > 0) {
        int i = JOptionPane.showConfirmDialog(Browser.getBrowserFrame(),
                                              ProjectI18n.getI18n(
            "Manager.OnNewFileExistsMessage").
                                              format(file.getPath()),
                                              ProjectI18n.getI18n(
            "Manager.OnNewFileExistsMessage.Title").
                                              getText(),
                                              JOptionPane.YES_NO_CANCEL_OPTION);
        // Only CANCEL aborts; NO and closing the dialog create the alignment with overwrite false.
        if (i == JOptionPane.YES_OPTION) {
          overwrite = true;
        }
        else if (i == JOptionPane.CANCEL_OPTION) {
          return null;
        }
      }
      // the command does its work when constructed; it loads the existing file unless the user
      // chose to overwrite it (the last argument says "load")
      new StreamAlignmentCommand(selectedName,
          panel.getSelectedDescription(),
          file, !overwrite && file.length() > 0);
    }
    // Always returns null, even after a successful create.
    return null;
  }

  /**
   * @return JComponent // OpenObjectPanel
   */
  public JComponent createOpenObjectPanel() {

    GenericOpenObjectPanel panel = new GenericOpenObjectPanel();
    List filters = new ArrayList();
    RMAFilenameFilter filter = new RMAFilenameFilter(
        ProjectI18n.getI18n("StreamAlignment.FileExtension").getText(),
        ProjectI18n.getI18n("StreamAlignment.FileExtensionDescription").getText());
    filters.add(filter);
    // Set up with a single filter on the stream alignment extension.
    panel.configurePanel(filters, false);
    return panel;
  }

  /**
   * create a command to open the stream alignment
   * @param component JComponent
   */
  public void openObject(JComponent component) {
    if (component instanceof GenericOpenObjectPanel) {
      GenericOpenObjectPanel panel = (GenericOpenObjectPanel)component;
      // The command does its work when constructed; nothing is returned.
      new OpenStreamAlignmentCommand(panel.getSelectedFile());
    }
  }

  /**
   * unless more than one is allowed, only one StreamAlignment
   * may exist in a project
   * @return boolean
   */
  public boolean isAvailable() {
    if (!super.isAvailable()) {
      return false;
    }
    Project project = Project.getCurrentProject();
    if (project == null || project == Project.getNoProject()) {
      return false;
    }
    // The flag starts true, so by default another alignment can always be added.
    if (allowMoreThanOneStreamAlignment) {
      return true;
    }
    List list = project.getManagerListForType(StreamAlignmentContainer.class);
    // When only one is allowed, the factory is hidden once any StreamAlignmentContainer exists in
    // the project.
    if (list.size() > 0){
      return false;
    }
    return true;
  }

  /**
   * Static, so it applies to every instance of this factory.
   */
  private static boolean allowMoreThanOneStreamAlignment = true;

  public static void setAllowMoreThanOneStreamAlignment(boolean b){
    allowMoreThanOneStreamAlignment = b;
  }
}
