/*
 * Opens activated hyperlinks from an About text panel with the desktop. The first space-separated
 * token of the link description goes to the mail client if it starts with mailto:, or to the
 * browser if it starts with http:.
 */
package com.ixnebex.client.about;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.StringTokenizer;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class AboutTextHyperlinkListener implements HyperlinkListener {
    final AboutTextPanel panel;

    AboutTextHyperlinkListener(final AboutTextPanel panel) {
        this.panel = panel;
    }

    public void hyperlinkUpdate(final HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // Only the description is read, not the event's URL; an empty or all-space description
            // yields no token, and the click is ignored.
            final StringTokenizer st = new StringTokenizer(event.getDescription(), " ");
            if (st.hasMoreTokens()) {
                String ref = st.nextToken();
                if (ref.toLowerCase().startsWith("mailto:")) {
                    try {
                        Desktop.getDesktop().mail(new URI(ref).normalize());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (ref.toLowerCase().startsWith("http:")) {
                    try {
                        Desktop.getDesktop().browse(new URI(ref));
                    }
                    catch (IOException e) {
                        System.out.println("Exception launching url " + ref + " " + e);
                    }
                    catch (URISyntaxException e) {
                        System.out.println("Exception launching url " + ref + " " + e);
                    }
                }
            }
        }
    }
}
