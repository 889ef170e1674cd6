/*
 * Tree container node for a project's stream alignment managers, labelled through ProjectI18n,
 * with an icon loaded on first use and a limit on creating new objects set by configuration.
 */
package com.ixnebex.ui;

import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.StreamAlignmentContainer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import rma.swing.RmaImage;

public class StreamAlignmentContainerNode extends AbstractContainerNode implements IconNode {
  protected JMenuItem _newMenuItem;
  private Project _project;
  private List _alignmentList = new ArrayList();
  private Icon _icon;

  public StreamAlignmentContainerNode(Project project) {
    super(ProjectI18n.getI18n("StreamAlignment.Information").getText());
    _project = project;
  }

  protected List getAlignmentList() {
    // Queries the project on each call, so the result reflects the managers it holds at that
    // moment.
    return _project.getManagerListForType(StreamAlignmentContainer.class);
  }

  public String getManagerType() {
    return StreamAlignmentContainer.class.getName();
  }

  public Icon getIcon() {
    // The icon is loaded on the first request and reused afterwards.
    if (_icon == null) {
      _icon = RmaImage.getImageIcon("Images/streamAlignments.gif");
    }
    return _icon;
  }

  /**
   * canCreateNewObject
   * Respect the StreamAlignment.AllowOneOnly property
   */
  protected boolean canCreateNewObject() {
    // The parent's rule is checked first. Then, when StreamAlignment.AllowOneOnly is true, a node
    // that already has children refuses another: with the property true and one child, the result
    // is false.
    if (!super.canCreateNewObject()) {
      return false;
    }
    if (ConfigurationProperties.getBoolean("StreamAlignment.AllowOneOnly")) {
      if (getChildCount() > 0) {
        return false;
      }
    }
    return true;
  }
}
