/*
 * Provides a row of VCR-style buttons for moving through the values of an AbstractSliderSelector's
 * slider. Each button carries one of the integer constants, as a string, as its action command,
 * and a single shared VCRButtonListener handles all eight. The panel holds the play and
 * fast-forward delays and step sizes, which the package-private static accessors read and write.
 * setCurrentPosition and setCanGoForward enable the forward-moving buttons only while the slider
 * position is below its maximum. The pause toggle's selected state is the paused flag.
 */
package com.ixnebex.ui;

import com.ixnebex.animation.dialogs.AbstractSliderSelector;
import com.ixnebex.client.BrowserI18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * VCRButtonPanel
 * 
 * It controls VCR-like functionality for moving through the 
 * slider values of an AbstractSliderSelector.
 *  
*/
public class VCRButtonPanel
    extends JPanel
{
    // constants

    public static final int SKIP_TO_BEGINING = 0;
    /**
     * These values become the buttons' action commands through Integer.toString.
     */
    public static final int PAUSE = 1;
    public static final int UNPAUSE = 2;
    public static final int STOP = 3;
    public static final int PLAY = 4;
    public static final int FAST_FORWARD = 5;
    public static final int SLIDER = 6;
    public static final int STEPBACK = 7;
    public static final int STEPFORWARD = 8;
    public static final int SKIP_TO_END = 9;

    // state

    int STATE = STOP;

    // gui variables

    private JButton _rewindButton;
    private JButton _stepBackButton;
    private JToggleButton _pauseButton;
    private JButton _stopButton;
    private JButton _playButton;
    private JButton _stepForwardButton;
    private JButton _fastForwardButton;
    private JButton _skipForwardButton;

    /**
     * Default fast-forward delay, shorter than the default play delay of 1000; both can be
     * replaced through their setters.
     */
    private int _ffDelay = 100;    // delay for fast forward
    private int _playDelay = 1000; // delay for play

    /**
     * Delay currently in effect; it is 0 until set through setCurrentDelayOf, and stopPlay resets
     * it to 0.
     */
    private int _currentDelay = 0;
    /**
     * Fast forward moves 5 slider steps at a time, while the current step size starts at 1.
     */
    private int _ffStepSize = 5;
    private int _currentStepSize = 1;

    // parent

    private AbstractSliderSelector _parent;

    public VCRButtonPanel(AbstractSliderSelector selector)
    {
        super(new GridBagLayout());
        _parent = selector;
        buildControls();
    }

    protected void buildControls()
    {
        // rewindButton
        Insets buttonInsets = new Insets(0, 0, 0, 0);
        // Adds a 2-pixel gap above every button, while buttonInsets removes the buttons' inner
        // margins.
        Insets insets = new Insets(2, 0, 0, 0);

        // All buttons share row 2 in columns 0 to 7, in the order rewind, step back, pause, stop,
        // play, fast forward, step forward, skip to end. Each has weightx 1, so extra width is
        // spread evenly.
        _rewindButton = BrowserI18n.getI18n("DateSliderDialog.SkipBackButton").createJButton();
        _rewindButton.setMargin(buttonInsets);
        _rewindButton.setActionCommand(Integer.toString(SKIP_TO_BEGINING));

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_rewindButton, c);

        // stepBackButton
        _stepBackButton = BrowserI18n.getI18n("DateSliderDialog.StepBackButton").createJButton();
        _stepBackButton.setMargin(buttonInsets);
        _stepBackButton.setActionCommand(Integer.toString(STEPBACK));

        c.gridx = 1;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_stepBackButton, c);

        // pauseButton
        _pauseButton = BrowserI18n.getI18n("DateSliderDialog.PauseButton").createJToggleButton();
        _pauseButton.setMargin(buttonInsets);
        _pauseButton.setActionCommand(Integer.toString(PAUSE));

        c.gridx = 2;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_pauseButton, c);

        // stopButton
        _stopButton = BrowserI18n.getI18n("DateSliderDialog.StopButton").createJButton();
        _stopButton.setMargin(buttonInsets);
        _stopButton.setActionCommand(Integer.toString(STOP));

        c.gridx = 3;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_stopButton, c);

        // playButton
        _playButton = BrowserI18n.getI18n("DateSliderDialog.PlayButton").createJButton();
        _playButton.setMargin(buttonInsets);
        _playButton.setActionCommand(Integer.toString(PLAY));

        c.gridx = 4;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_playButton, c);

        // fastForwardButton
        _fastForwardButton = BrowserI18n.getI18n("DateSliderDialog.FastForwardButton").createJButton();
        _fastForwardButton.setMargin(buttonInsets);
        _fastForwardButton.setActionCommand(Integer.toString(FAST_FORWARD));

        c.gridx = 5;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_fastForwardButton, c);

        // stepForwardButton
        _stepForwardButton = BrowserI18n.getI18n("DateSliderDialog.StepForwardButton").createJButton();
        _stepForwardButton.setMargin(buttonInsets);
        _stepForwardButton.setActionCommand(Integer.toString(STEPFORWARD));

        c.gridx = 6;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_stepForwardButton, c);

        // skipForwardButton
        _skipForwardButton = BrowserI18n.getI18n("DateSliderDialog.SkipToEndButton").createJButton();
        _skipForwardButton.setMargin(buttonInsets);
        _skipForwardButton.setActionCommand(Integer.toString(SKIP_TO_END));

        c.gridx = 7;
        c.gridy = 2;
        c.insets = insets;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 0;
        add(_skipForwardButton, c);

        // Listeners are attached only after all eight buttons exist, because addListeners
        // dereferences each field.
        addListeners();
    }

    public void setPlayDelay(int delay)
    {
        _playDelay = delay;
    }

    public void setFfDelay(int ffDelay)
    {
        _ffDelay = ffDelay;
    }

    protected void addListeners()
    {
        // A single listener instance serves every button and tells them apart by their action
        // commands.
        VCRButtonListener vcrButtonListener =
            new VCRButtonListener(this);

        _rewindButton.addActionListener(vcrButtonListener);
        _pauseButton.addActionListener(vcrButtonListener);
        _stopButton.addActionListener(vcrButtonListener);
        _playButton.addActionListener(vcrButtonListener);
        _fastForwardButton.addActionListener(vcrButtonListener);
        _skipForwardButton.addActionListener(vcrButtonListener);
        _stepBackButton.addActionListener(vcrButtonListener);
        _stepForwardButton.addActionListener(vcrButtonListener);
    }

    public void stopPlay()
    {
        // Stopping clears the pause toggle and resets the current delay to 0.
        if (_pauseButton.isSelected())
        {
            _pauseButton.setSelected(false);
        }
        _currentDelay = 0;
    }

    public int getDelay()
    {
        return _currentDelay;
    }

    public int getPlayDelay()
    {
        return _playDelay;
    }

    public int getFfDelay()
    {
        return _ffDelay;
    }

    public boolean isPaused()
    {
        return _pauseButton.isSelected();
    }

    public int getCurrentPosition()
    {
        return _parent.getSlider().getValue();
    }

    public void setCurrentPosition(int position)
    {
        // For a slider maximum of 10, position 7 enables the forward buttons and moves the slider
        // to 7. Position 10 moves the slider but disables them. Position 12 disables them and
        // leaves the slider where it was. No check against the minimum is made here.
        if (position <= getMaxValue())
        {
            if (position < getMaxValue())
            {
                setCanGoForward(true);
            }
            else
            {
                setCanGoForward(false);
            }
            _parent.getSlider().setValue(position);
        }
        else
        {
            setCanGoForward(false);
        }
    }

    public int getFfStepSize()
    {
        return _ffStepSize;
    }

    public void setFfStepSize(int ffStepSize)
    {
        _ffStepSize = ffStepSize;
    }

    public int getStepSize()
    {
        // Step sizes below 1 are raised to 1 and stored, so after setCurrentStepSizeOf(panel, 0)
        // this returns 1.
        if (_currentStepSize < 1)
        {
            _currentStepSize = 1;
        }
        return _currentStepSize;
    }

    public int getMinValue()
    {
        return _parent.getSlider().getMinimum();
    }

    public int getMaxValue()
    {
        return _parent.getSlider().getMaximum();
    }

    protected void play(int stepsize)
    {
        // Playback is carried out by the parent selector with the given step size.
        _parent.play(stepsize);
    }

    public void setCanGoForward(boolean val)
    {
        _playButton.setEnabled(val);
        _fastForwardButton.setEnabled(val);
        _stepForwardButton.setEnabled(val);
        _skipForwardButton.setEnabled(val);
        // Disabling forward movement also resets STATE to STOP, while enabling it leaves STATE
        // unchanged.
        if (!val)
        {
            STATE = STOP;
        }
    }

    /**
     * These static accessors give other classes in the package access to the panel's private
     * fields.
     */
    static JToggleButton getPauseButtonOf(VCRButtonPanel container)
    {
        return container._pauseButton;
    }

    static AbstractSliderSelector getParentOf(VCRButtonPanel container)
    {
        return container._parent;
    }

    /**
     * The setters return the value just stored, so callers can assign and use it in one
     * expression.
     */
    static int setCurrentDelayOf(VCRButtonPanel container, int value)
    {
        container._currentDelay = value;
        return container._currentDelay;
    }

    static int getPlayDelayOf(VCRButtonPanel container)
    {
        return container._playDelay;
    }

    static int setCurrentStepSizeOf(VCRButtonPanel container, int value)
    {
        container._currentStepSize = value;
        return container._currentStepSize;
    }

    static int getFfDelayOf(VCRButtonPanel container)
    {
        return container._ffDelay;
    }

    static int getFfStepSizeOf(VCRButtonPanel container)
    {
        return container._ffStepSize;
    }

}
