package com.ixnebex.editors;

import com.ixnebex.animation.PlayerThread;
import com.ixnebex.animation.dialogs.SliderDialog;
import com.ixnebex.client.Browser;
import com.ixnebex.client.Localizer;
import com.ixnebex.event.ValueProgressListener;
import com.ixnebex.model.ValuesHolder;
import com.ixnebex.ui.VCRButtonPanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.EventListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import rma.swing.RmaInsets;
import rma.util.RMAConst;

/**
 * Slider dialog for selecting and animating through a range of values.
 * <p>
 *
 * Contains a slider, a panel of play controls and a menu for configuring
 * the play delays. Moving the slider notifies the registered
 * ValueProgressListeners of the new position.
 *
 */
public class ValueSliderDialog extends ValueSliderSelector
        implements ChangeListener, SliderDialog {

    private EventListenerList _listenerList = new EventListenerList();

    private VCRButtonPanel _buttonPanel;

    private PlayerThread _playerThread;

    /**
     * Registers every listener in the list, so each element must be a ValueProgressListener; a
     * null list throws.
     */
    public ValueSliderDialog(Dialog parent, List listeners, String title) {
        super(parent);
        init(listeners, title);
    }

    public ValueSliderDialog(Frame parent, List listeners, String title) {
        super(parent);
        init(listeners, title);

    }
    /////////////////////////////////
    //
    // methods used to create dialog
    //
    /////////////////////////////////

    protected void init(List listeners, String title) {
        // Non-modal, so the slider can stay open while the rest of the application keeps taking
        // input.
        setModal(false);
        setTitle(title);
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            // A listener that is a ValuesHolder widens the slider range to cover its start and end
            // values.
            addValueProgressListener((ValueProgressListener) listeners.get(i));
        }
        setSizeAndLocation();
        setSizeLocation();

    }

    /**
     * sets the size and location of the dialog on the screen
     *
     * @see #saveSizeLocation
     *
     */
    protected void setSizeLocation() {
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this, this.getTitle());
    }

    /**
     * Builds the controls for this dialog.
     *
     */
    protected void buildControls() {
        super.buildControls();

        // The play controls hold the play and fast forward delays and step sizes that the getters
        // below read through.
        _buttonPanel = new VCRButtonPanel(this);
        GridBagConstraints gc = new GridBagConstraints();

        //
        // button panel
        //
        gc.gridx = 0;
        // Row 2 places the play controls below the rows laid out by the superclass.
        gc.gridy = 2;
        gc.weightx = 1.0d;
        gc.weighty = 0.0d;
        gc.gridwidth = 3;
        gc.anchor = GridBagConstraints.CENTER;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = RmaInsets.INSETS5505;
        getContentPane().add(_buttonPanel, gc);
        // The menus and listeners are added only after the button panel exists, since they refer
        // to it.
        buildMenus();

        // The listeners are added by the constructor of the superclass, right after this.
    }

    /**
     * Builds the menu bar with the configure menu.
     *
     */
    protected void buildMenus() {
        // Create the menus
        JMenuBar jmb = new JMenuBar();

        // Create the Configure menu
        JMenu configMenu = Localizer.getI18n("DateSliderDialog.ConfigureMenu").createMenu();
        jmb.add(configMenu);

        // Create the delays menu item
        JMenuItem jmiDelays = Localizer.getI18n("DateSliderDialog.DelaysMenu").createMenuItem();
        configMenu.add(jmiDelays);

        // Add a listener to the delays menu item
        jmiDelays.addActionListener(new ValueSliderDelaysListener(this));

        setJMenuBar(jmb);

    }

    protected void displayDelaysDialogAction() {
        DelayDialog sd = new DelayDialog(this);
        if (sd.isCanceled()) {
            return;
        }
        // The delays change only when the delay dialog is accepted; cancelling keeps the old
        // values.
        _buttonPanel.setPlayDelay(sd.getPlayDelay());
        _buttonPanel.setFfDelay(sd.getFastForwardDelay());
    }

    protected void setSizeAndLocation() {
        pack();
        setLocationRelativeTo(getParent());
    }

    public void addListeners() {
        super.addListeners();

        // Every slider move, from the user or from the player thread, is passed on to the progress
        // listeners.
        getSlider().addChangeListener(this);

        addWindowListener(new ValueSliderDialogWindowListener(this));
    }

    public void stopPlay() {
        // The button panel is reset even when no player thread is running, and the field is
        // cleared so a later play starts a fresh thread.
        _buttonPanel.stopPlay();
        if (_playerThread != null) {
            _playerThread.stopPlay();
        }
        _playerThread = null;
    }

    /**
     * Adds a ValueProgressListener to this ValueSliderDialog. If the listener
     * is a ValuesHolder then the min and max values are updated.
     *
     * @param listener The listener to add.
     */
    public void addValueProgressListener(ValueProgressListener listener) {
        if (listener != null) {
            // Removing first keeps a listener from being registered twice, so adding it again
            // never makes it get notified twice.
            _listenerList.remove(ValueProgressListener.class, listener);
            _listenerList.add(ValueProgressListener.class, listener);
            if (listener instanceof ValuesHolder) {
                updateValues((ValuesHolder) listener);
            }
        }
    }

    /**
     * Removes a ValueProgressListener from this ValueSliderDialog
     *
     * @param listener The listener to remove.
     */
    public void removeValueProgressListener(ValueProgressListener listener) {
        // The range is rebuilt from the remaining ValuesHolders; for example, removing the only
        // holder of 0..100 while another holds 10..50 shrinks the range to 10..50.
        _listenerList.remove(ValueProgressListener.class, listener);
        //reset start and endvalues
        setStartValue(Integer.MIN_VALUE);
        setEndValue(Integer.MIN_VALUE);
        EventListener[] listeners = _listenerList.getListeners(ValueProgressListener.class);
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            if (listeners[i] instanceof ValuesHolder) {
                updateValues((ValuesHolder) listeners[i]);
            }
        }
        fillForm();
    }

    /**
     * Only widens the range: the start takes the smaller and the end the larger value. For
     * example, 5..20 merged into 10..30 gives 5..30. Invalid holder values leave that bound
     * unchanged.
     */
    protected void updateValues(ValuesHolder vh) {
        if (vh == null) {
            return;
        }
        int listenerStartValue = vh.getStartValue();
        int listenerEndValue = vh.getEndValue();
        int startValue = getStartValue();
        int endValue = getEndValue();
        if (RMAConst.isValidValue(listenerStartValue)) {
            int start;
            if (!RMAConst.isValidValue(startValue)) {
                start = listenerStartValue;
            } else {
                start = (listenerStartValue < startValue)
                        ? listenerStartValue : startValue;
            }
            setStartValue(start);
        }
        if (RMAConst.isValidValue(listenerEndValue)) {
            int end;
            if (!RMAConst.isValidValue(endValue)) {
                end = listenerEndValue;
            } else {
                end = (listenerEndValue > endValue)
                        ? listenerEndValue : endValue;
            }
            setEndValue(end);
        }
        fillForm();
    }

    public void stateChanged(ChangeEvent e) {
        notifyListeners();
    }

    /**
     * Notifies all ValueProgressListeners that the current position of the
     * slider has been changed.
     *
     */
    protected void notifyListeners() {
        EventListener[] listeners = _listenerList.getListeners(ValueProgressListener.class);
        int currentPos = getSlider().getValue();
        // Listeners are notified in reverse order of registration, the usual EventListenerList
        // convention.
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ValueProgressListener) listeners[i]).valueChanged(getSelectedValue(), currentPos);
        }
    }

    protected void notifyListenersDialogClosed() {
        EventListener[] listeners = _listenerList.getListeners(ValueProgressListener.class);
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((ValueProgressListener) listeners[i]).selectorWindowClosed();
        }
    }

    /**
     * Returns the index value based on the current position of the thumb.
     *
     * @return the current position
     *
     * @see #getMaxValue
     * @see #setCurrentPosition
     */
    public int getCurrentPosition() {
        return getSlider().getValue();
    }

    /**
     * Returns the maximum value of the slider.
     *
     * @return the maximum position
     *
     * @see #getCurrentPosition
     * @see #setCurrentPosition
     */
    public int getMaxValue() {
        return getSlider().getMaximum();
    }

    /**
     * Returns the minimum value of the slider.
     *
     * @return the minimum position
     *
     * @see #getCurrentPosition
     * @see #setCurrentPosition
     */
    public int getMinValue() {
        return getSlider().getMinimum();
    }

    /**
     * Sets the thumb of the slider to the specified position.
     *
     * @param position the index of the thumb position.
     * @see #getCurrentPosition
     * @see #getMaxValue
     */
    public void setCurrentPosition(int position) {

        getSlider().setValue(position);
    }

    public int getDelay() {
        return _buttonPanel.getDelay();
    }

    public int getPlayDelay() {
        return _buttonPanel.getPlayDelay();
    }

    public int getFastForwardDelay() {
        return _buttonPanel.getFfDelay();
    }

    public void setPlayDelay(int delay) {
        _buttonPanel.setPlayDelay(delay);
    }

    public void setFastForwardDelay(int delay) {
        _buttonPanel.setFfDelay(delay);
    }

    public int getFastForwardStepSize() {
        return _buttonPanel.getFfStepSize();
    }

    public int getStepSize() {
        return _buttonPanel.getStepSize();
    }

    public void setPaused(boolean val) {
        //
        // Pause or restart the current animation thread
        //
        if (_playerThread != null && _playerThread.isAlive()) {
            _playerThread.setPaused(val);
        }
    }

    /**
     * replays the animation from the specified position.
     *
     */
    public void play(int pos) {
        // The old thread is stopped and this loop busy-waits on the calling thread until it has
        // finished, so two threads never drive the slider at once.
        if (_playerThread != null) {
            _playerThread.stopPlay();
            // wait for the previous thread to finish
            while (_playerThread.isProcessing()) {
            }
        }
        _playerThread = new PlayerThread(this);
        // A new thread starts paused when the panel is in the paused state, so a restart does not
        // resume play on its own.
        if (_buttonPanel.isPaused()) {
            _playerThread.setPaused(true);
        }

        _playerThread.setPriority(2);

        //
        // Set to the correct starting position
        //
        if (pos >= getMaxValue()) {
            setCurrentPosition(getMaxValue() - 1);
        }
        setCurrentPosition(pos);

        //
        // Start the thread
        //
        _playerThread.start();
    }

    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Hiding the dialog saves its bounds and stops any running animation.
        if (!isVisible) {
            saveSizeLocation();
            stopPlay();
        }
    }

    protected void saveSizeLocation() {
        Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this, this.getTitle());
    }

}
