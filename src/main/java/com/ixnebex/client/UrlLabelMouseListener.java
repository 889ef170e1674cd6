/*
 * Makes a label act like a link: the constructor registers the listener on the label, hovering
 * colours the text blue, leaving restores the UIManager text field foreground, and a click opens
 * the address stored as the label's name. Opening goes through the desktop browser when Desktop is
 * supported, and otherwise runs cmd.exe start with that name.
 */
package com.ixnebex.client;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;
import javax.swing.UIManager;

class UrlLabelMouseListener extends MouseAdapter {
    private JLabel label;
    final SplashPanel panel;

    UrlLabelMouseListener(final SplashPanel splashPanel, final JLabel label1) {
        panel = splashPanel;
        label = label1;
        // A null label is not registered, so it never sends events to this listener.
        if (label != null) {
            label.addMouseListener(this );
        }
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (Desktop.isDesktopSupported()) {
            try {
                // Failures to parse the name as a URI or to open it are printed to standard
                // output, not thrown.
                Desktop.getDesktop().browse(new URI(label.getName()));
            } catch (IOException ex) {
                System.out.println("mouseClicked:" + "IOException with url " +
                    label.getName() + " Exception:" +
                    ex);
            } catch (URISyntaxException ex1) {
                System.out.println("mouseClicked:"
                                   + "URISyntaxException with url " +
                                   label.getName() + " Exception:" +
                                   ex1);
            }
        } else {
            String[] browsers = {
                    "cmd.exe", "/c", "start", label.getName()};
            try {
                Runtime.getRuntime().exec(browsers);
            } catch (IOException ex2) {
                System.out.println("Exception running " +
                                   browsers + " " + ex2);
            }
        }
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        label.setForeground(Color.blue);
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        label.setForeground(UIManager.getColor("TextField.foreground"));
    }
}
