/*
 * About box built from the browser's splash AppInfo as two columns. The left column holds the
 * company image, a bevelled block of text lines and link labels. The right column holds a tabbed
 * pane. The constructor builds the controls, packs, replaces the packed size with the AppInfo
 * width and height, positions the dialog against its parent and shows it. Tabs come from
 * createAboutPanels, which adds the About, Support and Report Bugs panels as the AppInfo flags
 * allow and always ends with the terms panel.
 */
package com.ixnebex.client;

import com.ixnebex.client.about.AboutPanel;
import com.ixnebex.client.about.AboutTcuPanel;
import com.ixnebex.client.about.AboutTextPanel;
import com.ixnebex.swing.UrlLabel;
import com.ixnebex.util.HelpTopic;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

public class TabbedAboutDialog extends RmaJDialog
{
  private JPanel _leftPanel;
  private JTabbedPane _tabbedPane;
  private JPanel _rightPanel;
  private JLabel _appIcon;
  private JLabel _companyImage;
  private UrlLabel _urlLabel;

  public TabbedAboutDialog(Frame parent)
  {
    super(parent, true);

    AppInfo info = Browser.getBrowser().getSplashInformation();
    buildControls(info);
    pack();

    // pack runs first so the components are laid out; setSize then replaces the preferred size
    // with the fixed width and height from AppInfo.
    setSize(info.width, info.height);
    setLocationRelativeTo(getParent());

    setVisible(true);
  }

  /**
   *
   * @param info AppInfo
   */
  protected void buildControls(AppInfo info)
  {
    // The content pane is a single row with two cells: the left panel in column 0 and the right
    // panel in column 1.
    getContentPane().setLayout(new GridBagLayout());
    setTitle("About Box - " + info.appName);

    // Build the left content panel
    _leftPanel = new JPanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    // Both columns use weightx 1.0, so extra width is split evenly between the left and right
    // panels.
    constraints.weightx = 1.0;
    constraints.weighty = 0.5;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.insets = RmaInsets.INSETS5505;
    getContentPane().add(_leftPanel, constraints);
    buildLeftPanel(info);

    // Build the right content panel
    _rightPanel = new JPanel(new GridBagLayout());
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    // The left cell has weighty 0.5, so the row still grows vertically even though this cell has
    // 0, and fill BOTH stretches the right panel to the full row height.
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = RmaInsets.INSETS5555;
    getContentPane().add(_rightPanel, constraints);
    buildTabs(info);
  }

  /**
   * Puts an empty header cell in column 0 and the tabbed pane in column 1. Each tab's title is the
   * panel's component name.
   */
  private void buildTabs(AppInfo info)
  {
    // Right panel header
    // No content yet.
    JPanel headerPanel = new JPanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.insets = RmaInsets.INSETS5505;
    // The empty header still has weightx 1.0, so it takes an equal share of spare width with the
    // tabbed pane.
    _rightPanel.add(headerPanel, constraints);

    // Build the tabbed panes.
    _tabbedPane = new JTabbedPane();
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = RmaInsets.INSETS0000;
    _rightPanel.add(_tabbedPane, constraints);


    JPanel[] panels = createAboutPanels(info);
    // Tab order follows the array: About, Support, Report Bugs, then the terms panel last.
    for (int n = 0; n < panels.length; n++)
    {
      JPanel panel = panels[n];
      _tabbedPane.addTab(panel.getName(), panel);
    }
  }


  /**
   * Row 0 holds the company image and row 1 a lowered-bevel body. The body carries text lines in
   * rows 3 to 8 and the main link in row 10. The optional "What is" and users-manual links go into
   * the left panel itself, not the body, at rows 11 and 12.
   */
  private void buildLeftPanel(AppInfo info)
  {
    // Left panel header
    ImageIcon companyImage = RmaImage.getImageIcon(info.companyImage);
    _companyImage = new JLabel(companyImage);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    _leftPanel.add(_companyImage, constraints);

    // Left panel body
    JPanel leftBody = new JPanel(new GridBagLayout());
    leftBody.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.5;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = RmaInsets.INSETS5505;
    _leftPanel.add(leftBody, constraints);

    // The actual lines of about text
    JLabel line1Label = new JLabel(info.line1);
    line1Label.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints s = new GridBagConstraints();
    s.gridx = 0;
    // The row numbers leave gaps (rows 0 to 2 and row 9 are unused), but GridBagLayout gives empty
    // rows no height, so the lines stack directly.
    s.gridy = 3;
    s.gridwidth = 1;
    s.anchor = GridBagConstraints.NORTHWEST;
    s.fill = GridBagConstraints.NONE;
    s.insets = RmaInsets.insets(0, 5, 2, 5);
    leftBody.add(line1Label, s);

    JLabel line2Label = new JLabel(info.line2);
    line2Label.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints s1 = new GridBagConstraints();
    s1.gridx = 0;
    s1.gridy = 4;
    s1.gridwidth = 1;
    s1.anchor = GridBagConstraints.NORTHWEST;
    s1.fill = GridBagConstraints.NONE;
    s1.insets = RmaInsets.insets(0, 5, 2, 5);
    leftBody.add(line2Label, s1);

    // line3 is optional; when it is null, row 5 stays empty and line4 sits right under line2.
    if (info.line3 != null)
    {
      JLabel line3Label = new JLabel(info.line3);
      line3Label.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints s2 = new GridBagConstraints();
      s2.gridx = 0;
      s2.gridy = 5;
      s2.gridwidth = 1;
      s2.anchor = GridBagConstraints.NORTHWEST;
      s2.fill = GridBagConstraints.NONE;
      s2.insets = RmaInsets.insets(0, 5, 2, 5);
      leftBody.add(line3Label, s2);
    }

    JLabel line4Label = new JLabel(info.line4);
    line4Label.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints s3 = new GridBagConstraints();
    s3.gridx = 0;
    s3.gridy = 6;
    s3.gridwidth = 1;
    s3.anchor = GridBagConstraints.NORTHWEST;
    s3.fill = GridBagConstraints.NONE;
    s3.insets = RmaInsets.insets(0, 5, 2, 5);
    leftBody.add(line4Label, s3);

    JLabel line5Label = new JLabel(info.line5);
    line5Label.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints s4 = new GridBagConstraints();
    s4.gridx = 0;
    s4.gridy = 7;
    s4.gridwidth = 1;
    s4.anchor = GridBagConstraints.NORTHWEST;
    s4.fill = GridBagConstraints.NONE;
    s4.insets = RmaInsets.insets(0, 5, 2, 5);
    leftBody.add(line5Label, s4);

    JLabel line6Label = new JLabel(info.line6);
    line6Label.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints s5 = new GridBagConstraints();
    s5.gridx = 0;
    s5.gridy = 8;
    s5.gridwidth = 1;
    // Spare height in the body is split by weight between this row (0.01) and the link row (1.0).
    // With 101 extra pixels, this row gets about 1 and the link row about 100, so the
    // SOUTHWEST-anchored link is pushed to the bottom.
    s5.weighty = 0.01;
    s5.anchor = GridBagConstraints.NORTHWEST;
    s5.fill = GridBagConstraints.NONE;
    s5.insets = RmaInsets.insets(0, 5, 0, 5);
    leftBody.add(line6Label, s5);

    String urlText = info.linkText;
    // A null linkText falls back to the URL itself as the visible text, while setUrl always uses
    // info.url as the target.
    if (urlText == null)
    {
      urlText = info.url;
    }
    _urlLabel = new UrlLabel(urlText);
    _urlLabel.setUrl(info.url);

    GridBagConstraints s10 = new GridBagConstraints();
    s10.gridx = 0;
    s10.gridy = 10;
    s10.gridheight = 1;
    s10.weighty = 1.0;
    s10.anchor = GridBagConstraints.SOUTHWEST;
    s10.fill = GridBagConstraints.NONE;
    s10.insets = RmaInsets.insets(20, 5, 5, 5);
    leftBody.add(_urlLabel, s10);

    // These links reuse s10 but are added to _leftPanel. The left panel only fills rows 0 and 1,
    // so rows 11 and 12 sit directly below the body.
    if (info.whatIsUrl != null)
    {
      UrlLabel whatIsLabel = new UrlLabel("What is " + info.appName + "?");
      whatIsLabel.setUrl(info.whatIsUrl);
      s10.gridx = 0;
      s10.gridy = 11;
      s10.weightx = 0.0;
      // Only the last link row present takes a small vertical weight: 0.01 here when no manual
      // link follows, otherwise 0 here and 0.001 on the manual row. The body's 0.5 still takes
      // most spare height.
      if (info.usersManualUrl == null)
      {
        s10.weighty = 0.01;
      }
      else
      {
        s10.weighty = 0.0;
      }
      s10.anchor = GridBagConstraints.NORTHWEST;
      s10.fill = GridBagConstraints.NONE;
      s10.insets = RmaInsets.INSETS5505;
      _leftPanel.add(whatIsLabel, s10);
    }
    if (info.usersManualUrl != null)
    {
      UrlLabel usersManualLabel = new UrlLabel(info.appName + " Users Manual");
      usersManualLabel.setUrl(info.usersManualUrl);
      s10.gridx = 0;
      s10.gridy = 12;
      s10.weightx = 0.0;
      s10.weighty = 0.001;
      s10.anchor = GridBagConstraints.NORTHWEST;
      s10.fill = GridBagConstraints.NONE;
      s10.insets = RmaInsets.INSETS5555;
      _leftPanel.add(usersManualLabel, s10);
    }
  }

  /**
   * The count starts at 1 for the terms panel, which always takes the final slot. For example,
   * showAbout true, showSupport false and showBugReports true give length 3: About, Report Bugs,
   * terms.
   */
  private JPanel[] createAboutPanels(AppInfo info)
  {
    AboutPanel aboutPanel = null;
    AboutTextPanel supportPanel = null;
    AboutTextPanel bugReportPanel = null;
    Object acknowledgementPanel = null;

    // Uses topic index 0, the same topic TcuDialog shows; TcuStartDialog asks for index 1 instead.
    HelpTopic tcuInfo = Browser.getBrowser().getTcuInfo(0);
    AboutTcuPanel tcuPanel = new AboutTcuPanel(tcuInfo);

    int numPanels = 1;
    if (info.showAbout)
    {
      aboutPanel = new AboutPanel(info);
      numPanels++;
    }
    if (info.showSupport)
    {
      supportPanel = new AboutTextPanel("Support", info.supportText);
      numPanels++;
    }
    if (info.showBugReports)
    {
      bugReportPanel = new AboutTextPanel("Report Bugs", info.bugReportText);
      numPanels++;
    }

    JPanel[] panels = new JPanel[numPanels];
    int n = 0;
    if (aboutPanel != null)
    {
      panels[n++] = aboutPanel;
    }

    if (supportPanel != null)
    {
      panels[n++] = supportPanel;
    }

    if (bugReportPanel != null)
    {
      panels[n++] = bugReportPanel;
    }

    // After the optional panels, n equals numPanels minus 1, so this fills the final slot exactly.
    panels[n] = tcuPanel;

    return panels;
  }

}
