/*
 * Action events pass from actionPerformed to displayBrowser, which runs cmd.exe /c start with the
 * URL as the last argument.
 */
package com.ixnebex.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * Opens the hyperlink string stored in the component's name string in the
 * native browser (Windows only).
 */
public class HyperlinkActionListener implements ActionListener {

	public HyperlinkActionListener() {
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// Sources that are not JComponents are ignored.
		if (source instanceof JComponent) {
			displayBrowser(((JComponent) source).getName());
		}
	}

	protected void displayBrowser(String url) {
		if (url != null) {
			// os.name is matched by prefix, so any Windows release passes; on other systems the
			// call returns without doing anything.
			String OS = System.getProperty("os.name");
			if (OS.startsWith("Windows")) {
				String cmd[] = new String[4];
				cmd[0] = "cmd.exe";
				cmd[1] = "/c";
				cmd[2] = "start";
				cmd[3] = url;
				try {
					// The child process is not waited on, and a launch failure is only printed to
					// standard output.
					Runtime.getRuntime().exec(cmd);
				} catch (IOException e) {
					System.out.println("Exception running " + Arrays.toString(cmd) + " " + e);
				}
			}
		}
	}

}
