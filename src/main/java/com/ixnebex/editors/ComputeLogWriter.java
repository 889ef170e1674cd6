package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Computable;
import com.ixnebex.model.ComputeProgressListener2;

import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

/**
 * handles common methods for compute progress listeners. a concrete class can extend this class to
 * handle progress messages. note that file must be provided before this is fully functioning.
 */
public abstract class ComputeLogWriter implements ComputeProgressListener2 {
  private BufferedWriter logWriter;
  private RmaFile logFile;

  public abstract Computable getComputable();

  @Override
  public void addImage(final String imagePath) {
    // handle in concrete class if necessary
  }

  @Override
  public void computeComplete(final boolean modified) {
    closeLogFile();
  }

  @Override
  public void newLogFile() {
    setupLogFile();
  }

  /**
   * sets up the log file for writing and closes the existing logfile writer. if the computable does
   * not provide a file name for the logfile then none can be setup.
   */
  public void setupLogFile() {
    String filePath = getComputable().getLogFile();
    // Any open writer is closed before the new path is resolved, so a null path or missing file
    // leaves logging off.
    closeLogFile();
    if (filePath != null) {
      if (!RMAIO.isFullPath(filePath)) {
        // Relative paths are resolved against the current project directory.
        filePath = Browser.getBrowserFrame().getCurrentProject().getProjectDirectory() + RmaFile.separator + filePath;
      }
      RmaFile lf = FileManagerImpl.getFileManager().getFile(filePath);
      if (lf == null) {
        return;
      }

      // The writer and file are set together under the lock so that closeLogFile swaps out a
      // matching pair.
      synchronized (this) {
        logWriter = lf.getBufferedWriter();
        logFile = lf;
      } // end synchronized block

      if (logWriter == null) { // error encountered getting log file, so no logging
        System.out.println("failed to get writer for logfile " + filePath);
      }
    }
  }

  /**
   * closes the existing logfile writer and file.
   */
  public void closeLogFile() {
    // Both fields are taken and cleared under the lock before closing, so a second close finds
    // null and does nothing.
    if (logWriter != null) { // close the last log if one is open.
      BufferedWriter lw;
      RmaFile lf;
      synchronized (this) {
        lw = logWriter;
        lf = logFile;
        logWriter = null;
        logFile = null;
      } // end synchronized block

      try {
        lw.close();
      }
      catch (IOException ioe) {
        System.out.println("Failed to close writer for logfile " + lf + " " + ioe);
      }

      if (lf != null) {
        try {
          lf.close();
        }
        catch (IOException ioe) {
          System.out.println("Failed to close log file " + lf.getAbsolutePath() + " " + ioe);
        }
      }
    }
  }

  @Override
  public void addMessage(final String msg) {
    addLogMessage(msg);
  }

  @Override
  public void addWarningMessage(final String msg) {
    addLogMessage(BrowserI18n.getI18n("ComputeProgress.WarningMsg").format(msg));
  }

  @Override
  public void addErrorMessage(final String msg) {
    addLogMessage(BrowserI18n.getI18n("ComputeProgress.ErrorMsg").format(msg));
  }

  @Override
  public void addLogMessage(final String msg) {
    // Writes outside the lock; with no writer the message is silently dropped. Each message ends
    // with a line break.
    if (logWriter != null) {
      try {
        logWriter.write(msg);
        logWriter.newLine();
      }
      catch (IOException ioe) {
        System.out.println("addLogMessage:IOError writing to logFile " + ioe);
      }
    }
  }

  @Override
  public void clearMessageText() {
    // handle in concrete class if necessary
  }

  @Override
  public void setComputePosition(final int pos) {
    // handle in concrete class if necessary
  }

  @Override
  public void setModelPosition(final int pos) {
    // handle in concrete class if necessary
  }

  @Override
  public void setRealizationPosition(final int pos) {
    // handle in concrete class if necessary
  }

  @Override
  public void setStatusMessage(final String msg) {
    // handle in concrete class if necessary
  }
}
