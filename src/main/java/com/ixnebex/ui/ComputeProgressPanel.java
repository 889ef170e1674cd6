/*
 * Shows and logs the progress of one or more Computable runs. The panel holds a status line, a
 * per-model progress bar, an overall bar and a realization bar. Messages go either to a
 * ComputeTextPane inside the panel or to a named SimpleMessagesTab in the browser's message view,
 * depending on a static flag. The panel registers with the current Computable and acts as its
 * ComputeProgress. Progress callbacks store their value in a reusable updater runnable and post it
 * to the Swing event thread. compute() loads the message colors from preferences, then starts a
 * low-priority thread running ComputeThreadRunnable. computeComplete runs ComputeCompleteRunnable
 * synchronously on the event thread. Static package-level accessors give those helper classes
 * access to the panel's state.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ComputeProgressPanelParent;
import com.ixnebex.editors.ComputeLogWriter;
import com.ixnebex.message.Message;
import com.ixnebex.message.MessageTabRegistry;
import com.ixnebex.message.SimpleMessagesTab;
import com.ixnebex.model.Computable;
import com.ixnebex.model.ComputeCompleteListener;
import com.ixnebex.model.ComputeProgress;
import com.ixnebex.model.RealizationComputable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.prefs.Preferences;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import rma.swing.RmaColor;
import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;

public class ComputeProgressPanel extends JPanel implements ComputeProgress, ComputeCompleteListener {

    /**
     * Static and shared by all panels, but read only in buildControls, so it must be set before a
     * panel is constructed to have any effect.
     */
    private static boolean _computeMessagesToComputeWindow = true;
    private static boolean _runUnattended = false;
    private ComputeProgressPanelParent _parent;
    /**
     * These defaults apply only until compute() reloads all three colors from preferences.
     */
    private Color _warningColor = Color.magenta;
    private Color _errorColor = Color.red;
    private Color _textColor = Color.black;
    private Font _textAreaFont = null;
    private JProgressBar _currentModelProgress;
    private JProgressBar _overallComputeProgress;
    private RmaJTextField _statusLine;
    private SimpleMessagesTab _messagesTab;
    private ComputeTextPane _messagesTxt;
    /**
     * Never assigned in this class, so the overall bar is created with maximum 0; its real maximum
     * comes from setModelCount.
     */
    private int _numRecords;
    /**
     * Each updater is one reused instance. A later call overwrites the stored value before an
     * earlier posted run executes, so the event thread may skip intermediate values and show only
     * the latest.
     */
    private ProgressValueUpdater _setCurrentModelPositionRunner;
    private ProgressLocationUpdater _setComputePositionRunner;
    private ProgressStatusUpdater _setStatusRunner;
    protected boolean _stopOnError = true;
    /**
     * Every computable handed to this panel, starting with the constructor's and extended by
     * setComputable; ComputeThreadRunnable reaches it through getSimulations.
     */
    private List<Computable> _simulations;
    private ComputeLogWriter _progressLogger;
    private String _msgViewName;
    private boolean _computeSuccessful;
    private Thread _computeThread;
    private Computable _simulation;
    /**
     * Read by the helper classes through getComputeCompleteListeners; null is never added.
     */
    private List<ComputeCompleteListener> _computeCompleteListeners = new ArrayList<ComputeCompleteListener>();
    private boolean _stopSubsequentComputes;
    private ExecutorService _executor;
    private JProgressBar _realizationComputeProgress;

    public static void setComputeMessagesToComputeWindow(boolean computeMessagesToComputeWindow) {
        ComputeProgressPanel._computeMessagesToComputeWindow = computeMessagesToComputeWindow;
    }

    public static void setRunUnattended(boolean runUnattended) {
        ComputeProgressPanel._runUnattended = runUnattended;
    }

    public ComputeProgressPanel(ComputeProgressPanelParent parent, Computable simulation) {
        super(new GridBagLayout());
        _parent = parent;
        _simulations = new ArrayList<Computable>(1);
        _simulations.add(simulation);
        _simulation = simulation;
        this.buildControls();
        this.fillForm();
    }

    /**
     * With an empty list, _simulation stays null, so fillForm returns early and no listener is
     * registered.
     */
    public ComputeProgressPanel(ComputeProgressPanelParent parent, List<Computable> simulations) {
        super(new GridBagLayout());
        _parent = parent;
        _simulations = new ArrayList<Computable>();
        _simulations.addAll(simulations);
        if (_simulations.size() > 0) {
            _simulation = _simulations.get(0);
        }
        this.buildControls();
        this.fillForm();
    }

    protected void buildControls() {

        _executor = Executors.newFixedThreadPool(1);
        Computable computable = null;
        if (_simulations != null && _simulations.size() > 0) {
            computable = _simulations.get(0);
            if (_parent != null) {
                // The dialog title is formatted from the first computable only, even when several
                // are queued.
                String title = BrowserI18n.getI18n("ComputeProgressDialog.Title").format(computable);
                _parent.setTitle(title);
            }
        }

        GridBagConstraints gbc = new GridBagConstraints();

        if (_computeMessagesToComputeWindow) {
            _messagesTxt = new ComputeTextPane();
            _messagesTxt.setName("ComputeProgress");

            // Starts from the panel's preferred size but overrides both sides, giving the text
            // pane a fixed 560 by 300 preferred size inside its scroll pane.
            Dimension dim = getPreferredSize();
            dim.height = 300;
            dim.width = 560;
            _messagesTxt.setPreferredSize(dim);
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = RmaInsets.INSETS5505;
            this.add(new JScrollPane(_messagesTxt), gbc);
        } else {
            // The tab name is derived from the first computable's name. If that tab already exists
            // it is reused and cleared; otherwise a new tab is registered under the name.
            _msgViewName = BrowserI18n.getI18n("ComputeProgress.MessageTab").format(computable.getName());
            _messagesTab =  (SimpleMessagesTab) Browser.getBrowserFrame().getMessagesView().getMessageView(_msgViewName);
            if (_messagesTab != null) {
                _messagesTab.clearMessages();
            } else {
                _messagesTab = new SimpleMessagesTab();
                MessageTabRegistry.addMessageTab(_msgViewName, _messagesTab);
            }
        }

        _statusLine = new RmaJTextField();
        _statusLine.setName("status line");
        _statusLine.setEditable(false);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_statusLine, gbc);


        // The bar runs from 0 to 100 once the maximum is raised.
        _currentModelProgress = new JProgressBar(0, 1);
        _currentModelProgress.setMaximum(100);
        _currentModelProgress.setStringPainted(true);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_currentModelProgress, gbc);

        // The tooltip shows raw counts such as "3 of 7", while the bar itself paints a fixed
        // localized label instead of a percentage.
        _overallComputeProgress = new JProgressBar(0, _numRecords) {

            @Override
            public String getToolTipText(MouseEvent e) {
                return String.valueOf(getValue()) + " of " + getMaximum();
            }
        };

        String displayText = BrowserI18n.getI18n("ComputeProgressDialog.OverallProgress").getText();
        _overallComputeProgress.setString(displayText);
        // A non-null tooltip registers the bar with the tooltip manager, which is what makes the
        // getToolTipText override get called.
        _overallComputeProgress.setToolTipText("");
        _overallComputeProgress.setStringPainted(true);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5505;
        this.add(_overallComputeProgress, gbc);

        _realizationComputeProgress = new JProgressBar() {

            @Override
            public String getToolTipText(MouseEvent e) {
                return String.valueOf(getValue()) + " of " + getMaximum();
            }
        };
        _realizationComputeProgress.setToolTipText("");
        displayText = BrowserI18n.getI18n("ComputeProgressDialog.RealizationProgress").getText();
        _realizationComputeProgress.setString(displayText);
        _realizationComputeProgress.setStringPainted(true);
        // Moves to row 4 and reuses the remaining constraints of the overall bar's row.
        gbc.gridy++;
        this.add(_realizationComputeProgress, gbc);
        // Stays hidden until fillForm finds a RealizationComputable.
        _realizationComputeProgress.setVisible(false);

        _setCurrentModelPositionRunner = new ProgressValueUpdater(this);
        _setStatusRunner = new ProgressStatusUpdater(this);
        _setComputePositionRunner = new ProgressLocationUpdater(this);
    }

    /**
     * Detaches from the previous computable and closes its log. A null argument stops there;
     * otherwise the new computable is queued, the form is refilled and a compute starts at once.
     */
    @Override
    public void setComputable(Computable computable) {

        if (_simulation != null) {
            _simulation.removeComputeProgressListener(this);
        }
        if (_progressLogger != null) {
            _progressLogger.closeLogFile();
        }

        _simulation = computable;
        if (_simulation == null) {
            return;
        }
        _simulations.add(computable);

        fillForm();
        compute();
    }

    /**
     * Called for each new computable. It resets the progress bars to that computable's counts,
     * opens a fresh log file and clears the text pane.
     */
    public void fillForm() {

        if (_simulation == null) {
            return;
        }
        // Drops this panel as a progress listener, then registers it through addComputeListener.
        _simulation.removeComputeProgressListener(this);
        _simulation.addComputeListener(this);

        if (_simulation instanceof RealizationComputable) {
            RealizationComputable realComputable = (RealizationComputable) _simulation;
            setRealizationCount(realComputable.getNumberLifeCycles());
            setInitialRealization(((RealizationComputable) _simulation).getInitialLifeCycle());
            _realizationComputeProgress.setVisible(true);
        } else {
            _realizationComputeProgress.setVisible(false);
        }
        setModelCount(_simulation.getModelCount());

        this.setComputePosition(0);

        setupLogFile();
        if (_messagesTxt != null) {
            _messagesTxt.setText("");
        }
    }

    /**
     * Closes any earlier log before replacing it with an adapter bound to this panel.
     */
    public void setupLogFile() {
        if (_progressLogger != null) {
            _progressLogger.closeLogFile();
        }
        _progressLogger = new ComputablePanelAdapter(this);
        _progressLogger.setupLogFile();
    }

    public Computable getComputable() {
        return _simulation;
    }

    /**
     * The overall bar appears only for more than one model: a count of 1 hides it, and a count of
     * 4 shows it with maximum 4.
     */
    public void setModelCount(int modelCount) {
        _overallComputeProgress.setVisible(modelCount > 1);
        _overallComputeProgress.setMaximum(modelCount);
    }

    public int getModelCount() {
        return _overallComputeProgress.getMaximum();
    }

    public void setRealizationCount(int count) {
        _realizationComputeProgress.setMinimum(0);
        _realizationComputeProgress.setMaximum(count);
    }

    public void setInitialRealization(int initialLifeCycle) {
        _realizationComputeProgress.setValue(initialLifeCycle);
    }

    @Override
    public void setModelPosition(int currentLocation) {
        _setCurrentModelPositionRunner.setCurrentLocation(currentLocation);
        this.invokeOnEventThread(_setCurrentModelPositionRunner);
    }

    @Override
    public void setStatusMessage(String message) {
        _setStatusRunner.setStatusMessage(message);
        this.invokeOnEventThread(_setStatusRunner);
    }

    @Override
    public void setComputePosition(int currentLocation) {

        _setComputePositionRunner.setCurrentLocation(currentLocation);
        this.invokeOnEventThread(_setComputePositionRunner);
    }

    /**
     * Writes to the log with supplyDefault false, so a missing logger causes no second display,
     * then shows the text in the normal color.
     */
    @Override
    public void addMessage(String msg) {

        this.addLogMessage(msg, false);
        
        if (_messagesTxt != null) {
            _messagesTxt.addMessage(msg);
        } else {
            MutableMessage message = new MutableMessage(msg, _textColor);
            this.displayMessage(message);
        }
    }

    @Override
    public void addLogMessage(String msg) {
        this.addLogMessage(msg, true);
    }

    /**
     * With no logger, supplyDefault true falls back to addMessage. That call passes false, so the
     * recursion stops after one step; messages with false are simply not logged.
     */
    protected void addLogMessage(String msg, boolean supplyDefault) {
        if (_progressLogger == null) {
            if (supplyDefault) {
                addMessage(msg);
            }
        } else {
            _progressLogger.addLogMessage(msg);
        }
    }

    @Override
    public void addWarningMessage(String msg) {
        // The log copy gets the localized warning prefix, but the displayed copy is the bare
        // message in the warning color.
        this.addLogMessage(BrowserI18n.getI18n("ComputeProgress.WarningMsg").format(msg), false);
        if (_messagesTxt != null) {
            _messagesTxt.addWarningMessage(msg);
        } else {
            MutableMessage message = new MutableMessage(msg, _warningColor);
            this.displayMessage(message);
        }
    }

    @Override
    public void addErrorMessage(String msg) {
        this.addLogMessage(BrowserI18n.getI18n("ComputeProgress.ErrorMsg").format(msg), false);
        if (_messagesTxt != null) {
            _messagesTxt.addErrorMessage(msg);
        } else {
            MutableMessage message = new MutableMessage(msg, _errorColor);
            this.displayMessage(message);
        }
    }

    @Override
    public void clearMessageText() {
        if (_messagesTxt != null) {
            _messagesTxt.clearMessages();
        }
    }

    @Override
    public void addImage(String fullPathName) {
        if (_messagesTxt != null) {
            _messagesTxt.addImage(fullPathName);
        }
    }

    /**
     * Used only for the message-tab view. Every message ends with exactly one added newline when
     * missing: null or "" becomes "\n", "done" becomes "done\n", and "ok\n" is left as is.
     */
    protected void displayMessage(MutableMessage message) {

        String msgTxt = message.getMessageTxt();
        if (msgTxt == null || msgTxt.length() == 0) {
            msgTxt = "\n";
        } else if (msgTxt.charAt(msgTxt.length() - 1) != '\n') {
            msgTxt += "\n";
        }
        message.setMessageTxt(msgTxt);
        Browser.getBrowserFrame().addMessage(_msgViewName, message);

    }

    /**
     * Always posts with invokeLater, even on the event thread, so updates run after the current
     * event completes.
     */
    private void invokeOnEventThread(Runnable runner) {
        SwingUtilities.invokeLater(runner);
    }

    /**
     * Blocks the compute thread until the completion work has run on the event thread. An
     * interrupt restores the thread's interrupt flag, and an exception thrown inside the runnable
     * is only printed.
     */
    @Override
    public void computeComplete(boolean success) {

        _computeSuccessful = success;
        System.out.println("============>compute complete success=" + success);
        Runnable doComputeComplete = new ComputeCompleteRunnable(this, success);

        try {
            if (EventQueue.isDispatchThread()) {
                doComputeComplete.run();
            } else {
                EventQueue.invokeAndWait(doComputeComplete);
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            System.out.println("computeComplete:Caught InvocationTargetException.\n" + ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    public void stopSubsequentComputes(boolean value) {
        _stopSubsequentComputes = value;
    }

    public void setStopOnError(boolean value) {
        _stopOnError = value;
    }

    public boolean shouldStopOnError() {
        return _stopOnError;
    }

    protected void closeLogFile() {
        if (_progressLogger != null) {
            _progressLogger.closeLogFile();
        }
    }

    /**
     * Colors are reloaded on every compute, so preference changes made on the color page take
     * effect on the next run.
     */
    public void compute() {

        Preferences computeMessagesPref = Browser.getBrowserFrame().getPreferences().getNode("ComputeMessages");
        computeMessagesPref.get("NormalMessage", "black");
        _textColor = RmaColor.parseColorString(computeMessagesPref.get("NormalMessage", "black"));
        _errorColor = RmaColor.parseColorString(computeMessagesPref.get("ErrorMessage", "red"));
        _warningColor = RmaColor.parseColorString(computeMessagesPref.get("WarningMessage", "orange"));

        boolean visible = true;
        if (_parent != null) {
            visible = _parent.isVisible();
        }
        // With no parent, visible stays true; with a hidden parent, no thread is started.
        if (visible && _simulations != null) {

            ComputeThreadRunnable runner = new ComputeThreadRunnable(this);
            _computeThread = new Thread(runner, "ComputeProgressDialog Compute Thread");
            // Priority 3 is below Thread.NORM_PRIORITY (5), which favors the event thread while
            // computing.
            _computeThread.setPriority(3);
            _computeThread.start();
        }
    }

    /**
     * Null is ignored; the same listener can be added more than once and is then kept twice.
     */
    @Override
    public void addComputeCompleteListener(ComputeCompleteListener listener) {

        if (listener == null) {
            return;
        }
        _computeCompleteListeners.add(listener);

    }

    public void removeComputeCompleteListener(ComputeCompleteListener listener) {
        _computeCompleteListeners.remove(listener);
    }

    /**
     * Calls from other threads repost themselves to the event thread. On the event thread, the
     * value is set only when it differs from the current one.
     */
    @Override
    public void setRealizationPosition(int currentLocation) {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new RealizationPositionRunnable(this, currentLocation));
        } else {
            int value = _realizationComputeProgress.getValue();
            if (value != currentLocation) {
                _realizationComputeProgress.setValue(currentLocation);
            }
        }
    }

    @Override
    public void newLogFile() {
        this.setupLogFile();
    }

    /**
     * Message subclass used for the message-tab view; displayMessage relies on its setMessageTxt
     * to store the newline-terminated text.
     */
    class MutableMessage extends Message {

        MutableMessage(String msg, Color color) {
            super(msg, color);
        }

        @Override
        public void setMessageBackgroundColor(Color color) {
            super.setMessageBackgroundColor(color);
        }

        @Override
        public void setMessageForegroundColor(Color color) {
            super.setMessageForegroundColor(color);
        }

        @Override
        public void setMessageTxt(String msgTxt) {
            super.setMessageTxt(msgTxt);
        }
    }

    /**
     * Holds the last value passed to computeComplete and stays false before any compute has
     * completed.
     */
    public boolean wasComputeSuccessful() {
        return _computeSuccessful;
    }

    /**
     * Returns false when no computable is set; otherwise returns the computable's own cancel
     * result.
     */
    public boolean cancelCompute() {
        if (_simulation != null) {
            return _simulation.cancelCompute();
        }
        return false;
    }

    /**
     * These static package-level accessors expose the panel's private state to helper classes in
     * this package.
     */
    static boolean isRunUnattended() {
        return _runUnattended;
    }

    static ComputeProgressPanelParent getPanelParent(ComputeProgressPanel panel) {
        return panel._parent;
    }

    static Computable getSimulation(ComputeProgressPanel panel) {
        return panel._simulation;
    }

    static List getComputeCompleteListeners(ComputeProgressPanel panel) {
        return panel._computeCompleteListeners;
    }

    static List getSimulations(ComputeProgressPanel panel) {
        return panel._simulations;
    }

    /**
     * Assigns the current computable and returns the value just assigned.
     */
    static Computable setSimulation(ComputeProgressPanel panel, Computable simulation) {
        return panel._simulation = simulation;
    }

    static boolean isStopSubsequentComputes(ComputeProgressPanel panel) {
        return panel._stopSubsequentComputes;
    }

    static JProgressBar getCurrentModelProgress(ComputeProgressPanel panel) {
        return panel._currentModelProgress;
    }

    static JProgressBar getOverallComputeProgress(ComputeProgressPanel panel) {
        return panel._overallComputeProgress;
    }

    static RmaJTextField getStatusLine(ComputeProgressPanel panel) {
        return panel._statusLine;
    }
}
