/*
 * Builds the splash screen's content from a SplashInformation. An outer bordered frame panel holds
 * an icon in its top-left cell, an optional lower-left block of configured logo and name labels,
 * and a right-hand column of text lines: application name, version, date, company, address and
 * link. The version and date come from RMAIO.getAppVersionProperties for info.versionClass, and
 * the full version read there is kept for getFullVersion. Labels carrying a URL as their component
 * name get a UrlLabelMouseListener only for one OS type. A borderless text field is added and
 * handed to a HiddenFieldFocuser queued on the event thread.
 */
package com.ixnebex.client;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.util.RMAIO;

public class SplashPanel extends JPanel
{
  /**
   * Shared background of the frame, lower-left and info panels; the hidden text field copies it
   * from infoPanel so it blends in.
   */
  private static final Color BACKGROUND_COLOR = new Color(236, 249, 255);

  /**
   * Kept as fields, unlike most labels, because they may get a UrlLabelMouseListener after layout;
   * the two lower-left ones stay null when their configuration key is missing.
   */
  private JLabel _urlLabel = null;
  private JLabel _rmaIconLabel = null;
  private JLabel _rmaLabel = null;
  private SplashInformation _info;
  /**
   * Null until version properties load with a fullVersion key, and always null after the no-arg
   * constructor.
   */
  private String _fullVersion = null;

  /**
   * Sets only the layout; _info and _fullVersion stay null, so getInfo and getFullVersion both
   * return null.
   */
  public SplashPanel ()
    {
      super(new GridBagLayout ());
    }

  //This is the splash windows main panel and it will be
  // dislayed while the application completes initialization
  public SplashPanel (SplashInformation info)
    {
      // info must not be null: its fields are read at once, so a null argument fails at the first
      // access with a NullPointerException.
      super(new GridBagLayout ());
      _info = info;

      // A null imageName falls back to the bundled default icon path.
      String imageName = _info.imageName;
      if (imageName == null)
        imageName = "Images/rma.gif";

      //Assemble the frame for the Splash panel
      JPanel framePanel = new JPanel(new GridBagLayout ());
      framePanel.setBackground(BACKGROUND_COLOR);
      // The outline colour comes from the look and feel's "TextField.foreground", so it follows
      // the installed theme; the compound border puts the raised bevel outside and the 3-pixel
      // line inside.
      LineBorder lineBorder = new LineBorder(UIManager.getColor("TextField.foreground"), 3);
      framePanel.setBorder(BorderFactory.createCompoundBorder(new BevelBorder (BevelBorder.RAISED), lineBorder));
      // The frame panel is this panel's only child and fills it both ways with weights of 1, so it
      // takes the whole window size.
      GridBagConstraints framePane = new GridBagConstraints();
      framePane.gridx = 0;
      framePane.gridy = 0;
      framePane.gridwidth = 1;
      framePane.weighty = 1;
      framePane.weightx = 1;
      framePane.anchor = GridBagConstraints.CENTER;
      framePane.fill = GridBagConstraints.BOTH;
      framePane.insets = RmaInsets.insets(0, 0, 0, 0);
      add (framePanel, framePane);

      //Assemble the icon label (part of the frame)
      JLabel iconLabel = new JLabel (RmaImage.getImageIcon(imageName));
      // Cell (0,0) of framePanel; with fill NONE the icon keeps its image size and sits 15 pixels
      // down and 10 across from the top-left.
      GridBagConstraints iconPane = new GridBagConstraints ();
      iconPane.gridx = 0;
      iconPane.gridy = 0;
      iconPane.gridwidth = 1;
      iconPane.weighty = 1;
      iconPane.anchor = GridBagConstraints.NORTHWEST;
      iconPane.fill = GridBagConstraints.NONE;
      iconPane.insets = RmaInsets.insets(15, 10, 0, 0);
      framePanel.add (iconLabel, iconPane);

      //Assemble constant information within the frame that is not part of the interchangeable information (part of the frame)
      JPanel perpetualInfoPanel = new JPanel (new GridBagLayout ());
      perpetualInfoPanel.setBackground(BACKGROUND_COLOR);
      GridBagConstraints perpetualPane = new GridBagConstraints ();
      // Row 2 of framePanel, two columns wide, puts the lower-left block below the icon and pins
      // it to the bottom-left.
      perpetualPane.gridx = 0;
      perpetualPane.gridy = 2;
      perpetualPane.gridwidth = 2;
      perpetualPane.weighty = 1;
      perpetualPane.anchor = GridBagConstraints.SOUTHWEST;
      perpetualPane.fill = GridBagConstraints.NONE;
      perpetualPane.insets = RmaInsets.insets(0, 10, 10, 0);
      framePanel.add (perpetualInfoPanel, perpetualPane);

      //Assemble the rma loge info
      String rmaLogeLabelText = ConfigurationProperties.getString("SplashScreen.LowerLeftIcon");
      String urlString = ConfigurationProperties.getString("SplashScreen.LowerLeftUrl");
      if (rmaLogeLabelText != null)
        {
          _rmaIconLabel = new JLabel(RmaImage.getImageIcon(rmaLogeLabelText));
          // The URL travels as the component name rather than as visible text; _rmaLabel below
          // gets the same value.
          _rmaIconLabel.setName(urlString);
          _rmaIconLabel.setHorizontalAlignment(SwingConstants.LEFT);
          GridBagConstraints rmaIconPanel = new GridBagConstraints ();
          rmaIconPanel.gridx = 0;
          rmaIconPanel.gridy = 0;
          rmaIconPanel.gridwidth = 2;
          rmaIconPanel.weightx = 1;
          rmaIconPanel.anchor = GridBagConstraints.SOUTHWEST;
          rmaIconPanel.fill = GridBagConstraints.NONE;
          rmaIconPanel.insets = RmaInsets.insets (0, 0, 0, 0);
          perpetualInfoPanel.add (_rmaIconLabel, rmaIconPanel);
        }

      // One font object shared by the company-name label and the blank label.
      Font arialPlain12 = new Font("Arial", Font.PLAIN, 12);
      
      String rmaLabelText = ConfigurationProperties.getString("SplashScreen.LowerLeftCompanyName");
      if (rmaLabelText != null)
        {
          _rmaLabel = new JLabel (rmaLabelText);
          _rmaLabel.setName(urlString);
          _rmaLabel.setFont(arialPlain12);
          _rmaLabel.setHorizontalAlignment(SwingConstants.LEFT);
          GridBagConstraints rmaPane = new GridBagConstraints ();
          rmaPane.gridx = 0;
          rmaPane.gridy = 1;
          rmaPane.gridwidth = 2;
          rmaPane.anchor = GridBagConstraints.SOUTHWEST;
          rmaPane.fill = GridBagConstraints.NONE;
          rmaPane.insets = RmaInsets.insets(2, 0, 0, 0);
          perpetualInfoPanel.add (_rmaLabel, rmaPane);
        }

      // Empty label in row 2 of perpetualInfoPanel, below the logo and name rows; it is added even
      // when both configured labels are absent.
      JLabel blankLabel = new JLabel ("");
      blankLabel.setFont(arialPlain12);
      blankLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints blankPane = new GridBagConstraints ();
      blankPane.gridx = 0;
      blankPane.gridy = 2;
      blankPane.gridwidth = 1;
      blankPane.anchor = GridBagConstraints.SOUTHWEST;
      blankPane.fill = GridBagConstraints.NONE;
      blankPane.insets = RmaInsets.insets(0, 0, 0, 0);
      perpetualInfoPanel.add (blankLabel, blankPane);


      //Assemble changeable information within the frame (part of the frame)
      JPanel infoPanel = new JPanel (new GridBagLayout ());
      infoPanel.setBackground(BACKGROUND_COLOR);
      // Column 1 beside the icon, three rows tall; weightx 1 gives it all spare width, since the
      // icon has no horizontal weight.
      GridBagConstraints infoPane = new GridBagConstraints ();
      infoPane.gridx = 1;
      infoPane.gridy = 0;
      infoPane.gridwidth = 1;
      infoPane.gridheight = 3;
      infoPane.weightx = 1;
      infoPane.weighty = 1;
      infoPane.anchor = GridBagConstraints.NORTHWEST;
      infoPane.fill = GridBagConstraints.BOTH;
      infoPane.insets = RmaInsets.insets(10, 25, 0, 10);
      framePanel.add (infoPanel, infoPane);

      // Rows 0 to 8 of infoPanel hold the text lines in fixed order; a null value from info
      // becomes a label showing no text.
      JLabel appLabel = new JLabel (_info.appName);
      appLabel.setFont (new Font ("Arial", Font.BOLD, 40));
      appLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints appPane = new GridBagConstraints ();
      appPane.gridx = 0;
      appPane.gridy = 0;
      appPane.gridwidth = 1;
      appPane.anchor = GridBagConstraints.NORTHWEST;
      appPane.fill = GridBagConstraints.NONE;
      appPane.insets = RmaInsets.insets(10, 0, 10, 0);
      infoPanel.add (appLabel, appPane);

      // A null Properties result selects fixed placeholder version and date strings. Otherwise a
      // missing shortVersion or versionDate gives an empty string and a missing fullVersion leaves
      // _fullVersion null. For example, shortVersion "3.1" shows "Version 3.1".
      Properties props = RMAIO.getAppVersionProperties(_info.versionClass);
      String version = "";;
      String date = "";
      if (props == null)
        {
          version = "Test 1";
          date = "March 1 2004";
        }
      else
        {
          version = props.getProperty("shortVersion", "");
          date = props.getProperty("versionDate", "");
          _fullVersion = props.getProperty("fullVersion", null);
        }
      JLabel versionLabel = new JLabel ("Version " + version);
      Font bigFont = new Font ("Arial", Font.BOLD, 28);
      versionLabel.setFont (bigFont);
      versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints versionPane = new GridBagConstraints ();
      versionPane.gridx = 0;
      versionPane.gridy = 1;
      versionPane.gridwidth = 1;
      versionPane.anchor = GridBagConstraints.NORTHWEST;
      versionPane.fill = GridBagConstraints.NONE;
      versionPane.insets = RmaInsets.insets(0, 0, 0, 0);
      infoPanel.add (versionLabel, versionPane);

      JLabel dateLabel = new JLabel (date);
      dateLabel.setFont (bigFont);
      dateLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints datePane = new GridBagConstraints ();
      datePane.gridx = 0;
      datePane.gridy = 2;
      datePane.gridwidth = 1;
      datePane.anchor = GridBagConstraints.NORTHWEST;
      datePane.fill = GridBagConstraints.NONE;
      // The 45-pixel bottom inset separates the version and date block from the company and
      // address lines.
      datePane.insets = RmaInsets.insets(3, 0, 45, 0);
      infoPanel.add (dateLabel, datePane);

      JLabel companyInfoLabel = new JLabel (_info.companyName);
      Font mediumFont = new Font ("Arial", Font.PLAIN, 18);
      companyInfoLabel.setFont (mediumFont);
      companyInfoLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints companyInfoPane = new GridBagConstraints ();
      companyInfoPane.gridx = 0;
      companyInfoPane.gridy = 3;
      companyInfoPane.gridwidth = 1;
      companyInfoPane.anchor = GridBagConstraints.NORTHWEST;
      companyInfoPane.fill = GridBagConstraints.NONE;
      companyInfoPane.insets = RmaInsets.insets(0, 0, 2, 0);
      infoPanel.add (companyInfoLabel, companyInfoPane);

      JLabel productLabel = new JLabel (_info.companyTagline);
      productLabel.setFont (mediumFont);
      productLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints productPane = new GridBagConstraints ();
      productPane.gridx = 0;
      productPane.gridy = 4;
      productPane.gridwidth = 1;
      productPane.anchor = GridBagConstraints.NORTHWEST;
      productPane.fill = GridBagConstraints.NONE;
      productPane.insets = RmaInsets.insets(0, 0, 2, 0);
      infoPanel.add (productLabel, productPane);

      // With collaborators null, row 5 holds nothing; GridBagLayout gives an empty row no height,
      // so the address lines close up without a gap.
      if (_info.collaborators != null)
        {
          JLabel collaboratesLabel = new JLabel (_info.collaborators);
          collaboratesLabel.setFont (mediumFont);
          collaboratesLabel.setHorizontalAlignment(SwingConstants.LEFT);
          GridBagConstraints collaboratesPane = new GridBagConstraints ();
          collaboratesPane.gridx = 0;
          collaboratesPane.gridy = 5;
          collaboratesPane.gridwidth = 1;
          collaboratesPane.anchor = GridBagConstraints.NORTHWEST;
          collaboratesPane.fill = GridBagConstraints.NONE;
          collaboratesPane.insets = RmaInsets.insets(0, 0, 2, 0);
          infoPanel.add (collaboratesLabel, collaboratesPane);
        }

      JLabel addressLabel = new JLabel (_info.addressLine1);
      addressLabel.setFont (mediumFont);
      addressLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints addressPane = new GridBagConstraints ();
      addressPane.gridx = 0;
      addressPane.gridy = 6;
      addressPane.gridwidth = 1;
      addressPane.anchor = GridBagConstraints.NORTHWEST;
      addressPane.fill = GridBagConstraints.NONE;
      addressPane.insets = RmaInsets.insets(0, 0, 2, 0);
      infoPanel.add (addressLabel, addressPane);

      JLabel suiteLabel = new JLabel (_info.addressLine2);
      suiteLabel.setFont (mediumFont);
      suiteLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints suitePane = new GridBagConstraints ();
      suitePane.gridx = 0;
      suitePane.gridy = 7;
      suitePane.gridwidth = 1;
      suitePane.anchor = GridBagConstraints.NORTHWEST;
      suitePane.fill = GridBagConstraints.NONE;
      suitePane.insets = RmaInsets.insets(0, 0, 2, 0);
      infoPanel.add (suiteLabel, suitePane);

      JLabel cityLabel = new JLabel (_info.cityStateZip);
      cityLabel.setFont (mediumFont);
      cityLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints cityPane = new GridBagConstraints ();
      cityPane.gridx = 0;
      cityPane.gridy = 8;
      cityPane.gridwidth = 1;
      cityPane.anchor = GridBagConstraints.NORTHWEST;
      cityPane.fill = GridBagConstraints.NONE;
      cityPane.insets = RmaInsets.insets(0, 0, 0, 0);
      infoPanel.add (cityLabel, cityPane);

      //Assemble the hyperlink information text
      String urlLabelText = _info.urlText;
      if (urlLabelText == null)
        urlLabelText = _info.url;

      _urlLabel = new JLabel (urlLabelText);
      _urlLabel.setName(_info.url);
      _urlLabel.setFont (mediumFont);
      GridBagConstraints urlPane = new GridBagConstraints ();
      // Row 10 leaves row 9 empty, which takes no space; the 23-pixel top inset sets the gap after
      // the address lines.
      urlPane.gridx = 0;
      urlPane.gridy = 10;
      // REMAINDER makes the URL label the last entry in its column: its display area runs from
      // row 10 to the last cell of the column. The focus field added below keeps this gridheight.
      urlPane.gridheight = GridBagConstraints.REMAINDER;
      // weighty 1 gives this row all spare height, and SOUTHWEST pins the link to the bottom-left
      // of the info panel.
      urlPane.weighty = 1;
      urlPane.anchor = GridBagConstraints.SOUTHWEST;
      urlPane.fill = GridBagConstraints.NONE;
      urlPane.insets = RmaInsets.insets(23, 0, 10, 5);
      infoPanel.add (_urlLabel, urlPane);

      // Borderless field in the same cell as the link, anchored top-left with no weights.
      // GridBagLayout copies constraints on add, so reusing urlPane here leaves the link's
      // placement unchanged.
      JTextField hiddenFocusbox = new JTextField();
      hiddenFocusbox.setBorder(null);
      hiddenFocusbox.setBackground(infoPanel.getBackground());
      urlPane.gridx = 0;
      urlPane.gridy = 10;
      urlPane.weightx = 0;
      urlPane.weighty = 0;
      urlPane.anchor = GridBagConstraints.NORTHWEST;
      urlPane.fill = GridBagConstraints.NONE;
      urlPane.insets = RmaInsets.INSETS0000;
      infoPanel.add (hiddenFocusbox, urlPane);

      // Listeners are attached only when getOSType returns 0; otherwise none of the three labels
      // gets one. Each listener is built from this panel and its label, and no reference is kept
      // here.
      if (RMAIO.getOSType() == 0)
        {
          if (_urlLabel != null)
            new UrlLabelMouseListener(this, _urlLabel);

          if (_rmaIconLabel != null)
            new UrlLabelMouseListener(this, _rmaIconLabel);

          if (_rmaLabel != null)
            new UrlLabelMouseListener(this, _rmaLabel);
        }

      // invokeLater runs the focuser on the event thread after the constructor returns and after
      // the events already queued.
      final JTextField textField = hiddenFocusbox;
      EventQueue.invokeLater (new HiddenFieldFocuser (this, textField));
    }

  /**
   * Null unless version properties were found with a fullVersion entry.
   */
  public String getFullVersion()
    {
      return _fullVersion;
    }

  /**
   * Returns the info given to the constructor, or null after the no-arg constructor.
   */
  public SplashInformation getInfo ()
    {
      if (_info != null)
        return _info;

      return null;
    }
}
