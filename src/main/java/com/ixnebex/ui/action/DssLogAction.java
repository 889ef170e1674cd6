package com.ixnebex.ui.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.heclib.util.Heclib;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Shows the contents of the DSS log file and if necessary ensures that logging
 * is being output to the file in the first place.
 * 
 */
public class DssLogAction extends BrowserAction {

	protected int _dssLogUnit;
	private String _dssLogFile;

	public DssLogAction(String file) {
		super(BrowserI18n.getI18n("BrowserFrame.Action.DssLog").getText(), null,
				"showDssLogAction");
		// Unit 7 is tried first for the log file. Unit 6 is the fallback, and whenever the unit is
		// 6 the action is disabled.
		_dssLogUnit = 7;
		_dssLogFile = file;
		initLog();
	}

	private void initLog() {
		if (_dssLogFile == null) {
			_dssLogFile = getDefaultLogName();
		}
		// A non-zero status means the open failed. MUNIT is still set below, so DSS messages then
		// go to unit 6.
		int status = Heclib.fortranOpen(_dssLogFile, _dssLogUnit);
		if (status != 0) {
			// fall back to unit 6 and disable the action
			_dssLogUnit = 6;
		}
		if (_dssLogUnit == 6) {
			setEnabled(false);
		}
		Heclib.zset("MUNIT", "", _dssLogUnit);
	}

	/**
	 * Returns tmpdir/HECDSS.log, deleting any existing copy. If that copy cannot be deleted,
	 * HECDSS0.log to HECDSS99.log are tried in order. If all 100 fail, HECDSS.log is returned
	 * anyway.
	 */
	protected String getDefaultLogName() {
		// create the log file in the users temp directory.
		String putFileSep = System.getProperty("file.separator");
		String putTmpDir = System.getProperty("java.io.tmpdir");
		// Without the trailing separator, "/tmp" would become "/tmpHECDSS.log" instead of
		// "/tmp/HECDSS.log".
		if (!putTmpDir.endsWith(putFileSep)) {
			putTmpDir += putFileSep;
		}
		String baseName = "HECDSS";

		File dir = new File(putTmpDir);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		String string = putTmpDir + baseName + ".log";
		File file = new File(string);
		if (file.exists()) {
			// this file exists and we can't delete it. So
			// try a different one.
			if (!file.delete()) {
				for (int i = 0; i < 100; i++) {
					String candidate = putTmpDir + baseName
							+ Integer.toString(i) + ".log";
					File candidateFile = new File(candidate);
					if (!candidateFile.exists()) {
						return candidate;
					}
					if (candidateFile.delete()) {
						return candidate;
					}
				}
			}
		}
		return string;
	}

	/**
	 * Called when the action is performed (i.e. when the user interacts with
	 * the menu item). Flushes the DSS log and opens it.
	 * 
	 * @param e
	 *            the action event.
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		showDssLogAction();
	}

	protected void showDssLogAction() {
		if (_dssLogFile == null) {
			return;
		}
		// Flushes buffered output so the opened file shows the latest messages.
		Heclib.fortranFlush(_dssLogUnit);
		try {
			RmaFile file = FileManagerImpl.getFileManager().getFile(
					_dssLogFile);
			Browser.getBrowserFrame().openFile(file, false);
		} catch (Exception e) {
			String msg = "Unable to access DSS log file: " + _dssLogFile
					+ "\n" + e.toString();
			System.out.println(msg);
			Browser.getBrowserFrame().showErrorStatusMessage(msg);
		}
	}

}
