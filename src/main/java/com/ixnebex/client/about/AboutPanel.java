/*
 * Builds the About panel from an AppInfo: an icon, the application name, an optional short name
 * and version details read with RMAIO.getAppVersionProperties. These are laid out with
 * GridBagLayout inside two nested panels. All the work happens once, in buildControls, which the
 * constructor calls and which stores the AppInfo in _info. When no version properties are found,
 * fixed placeholder values are shown instead.
 */
package com.ixnebex.client.about;

import com.ixnebex.client.AppInfo;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.util.RMAIO;

public class AboutPanel extends JPanel {
    private JLabel _appIcon;
    private AppInfo _info;

    public AboutPanel(final AppInfo info) {
        super(new GridBagLayout());
        buildControls(info);
    }

    protected void buildControls(final AppInfo info) {
        _info = info;
        final String uri = _info.imagePath != null ? _info.imagePath : "Images/rma.gif";

        final JPanel panelAbout = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        // The outer panel fills the whole About panel; every other control goes into panelAbout or
        // its child panelSubTop.
        add(panelAbout, gbc);

        final Font font = new Font("Arial", Font.PLAIN, 12);


        JPanel panelSubTop = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        // panelSubTop sits in column 1, spans three rows and takes all spare space, anchored
        // top-left with a 10-pixel top inset.
        gbc.gridheight = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.insets(10, 5, 5, 5);
        panelAbout.add(panelSubTop, gbc);

        // gbc is reused here, so the gridwidth 1 and gridheight 3 left from placing panelSubTop
        // still apply, and the icon spans rows 0 to 2 of column 0.
        final ImageIcon image = RmaImage.getImageIcon(_info.iconPath);
        this._appIcon = new JLabel(image);
        gbc.gridx = 0;     gbc.gridy = 0;
        gbc.weightx = 0.0; gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 10);
        panelSubTop.add(_appIcon, gbc);

        final JLabel appNameLabel = new JLabel(_info.appName);
        final Font boldFont = new Font("Arial", Font.BOLD, 40);
        appNameLabel.setFont(boldFont);
        appNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // A fresh constraints object from here on keeps the icon's three-row span from carrying
        // over to the text labels in column 1.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;     gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        panelSubTop.add(appNameLabel, gbc);

        // Without a short name, row 1 stays empty and the version label still goes to row 2.
        if(_info.shortName != null) {
            final JLabel shortnameLabel = new JLabel(_info.shortName);
            final Font shortnameFont = new Font("Arial", Font.BOLD, 24);
            shortnameLabel.setFont(shortnameFont);
            shortnameLabel.setHorizontalAlignment(SwingConstants.LEFT);
            gbc = new GridBagConstraints();
            gbc.gridx = 1;     gbc.gridy = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets =  RmaInsets.insets(5, 0, 45, 0);
            panelSubTop.add(shortnameLabel, gbc);
        }

        Properties exeProps = RMAIO.getAppVersionProperties(_info.exeName);
        String fullVersion = "";
        String shortVersion = "";
        String buildDate = "";

        // With no properties found, fixed placeholder text is shown; when properties exist, any
        // missing key falls back to an empty string.
        if(exeProps == null) {
            shortVersion = "Test 1";
            buildDate = "March 1 2004";
            fullVersion = "Testing...";
        }
        else {
            shortVersion = exeProps.getProperty("shortVersion", "");
            buildDate = exeProps.getProperty("versionDate", "");
            fullVersion = exeProps.getProperty("fullVersion", "");
        }
        final JLabel versionLabel = new JLabel("Version: " + shortVersion);
        final Font versionFont = new Font("Arial", Font.BOLD, 20);
        versionLabel.setFont(versionFont);
        versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;     gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        panelSubTop.add(versionLabel, gbc);

        final JLabel dateLabel = new JLabel("Date: " + buildDate);
        dateLabel.setFont(versionFont);
        dateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;     gbc.gridy = 3;
        // buildDate cannot be null here, since both branches above assign a string. The date label
        // therefore keeps weighty 0, and the build rows below are always added.
        if(buildDate == null)       gbc.weighty = 0.01;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(3, 0, 45, 0);
        panelSubTop.add(dateLabel, gbc);

        if(buildDate != null) {

            // Build No shows fullVersion and Build Date repeats buildDate, in rows 4 and 5 under
            // the date label in row 3.
            final JLabel buildLabel = new JLabel("Build No: " + fullVersion);
            buildLabel.setFont(versionFont);
            buildLabel.setHorizontalAlignment(SwingConstants.LEFT);
            gbc = new GridBagConstraints();
            gbc.gridx = 1;     gbc.gridy = 4;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = RmaInsets.insets(0, 0, 0, 0);
            panelSubTop.add(buildLabel, gbc);

            String bdate = "Build Date: " + buildDate;
            final JLabel buildDateLabel = new JLabel(bdate);
            buildDateLabel.setFont(versionFont);
            buildDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
            gbc = new GridBagConstraints();
            gbc.gridx = 1;     gbc.gridy = 5;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            // As the only nonzero vertical weight in panelSubTop, 0.01 gives all extra height to
            // row 5, so the labels above stay packed at the top.
            gbc.weighty = 0.01;
            gbc.insets = RmaInsets.insets(0, 0, 0, 0);
            panelSubTop.add(buildDateLabel, gbc);

        }

        // --- Borderless text field blended into the panel background
        JTextField tf = new JTextField();
        tf.setBorder(null);
        tf.setBackground(panelSubTop.getBackground());

        // Reuses the last constraints object but overrides position, weights, anchor, fill and
        // insets; row 10 places the field below every label, in the icon's column.
        gbc.gridx = 0; gbc.gridy = 10;
        gbc.weightx = 0.0; gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS0000;
        panelSubTop.add(tf, gbc);
    }

    /**
     * Returns a fixed name that does not depend on the AppInfo shown.
     */
    public String getName() {
        return "About";
    }
}
