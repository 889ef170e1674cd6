package com.ixnebex.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * A tooltip-like window that shows a plot. Unpinned, it hides itself after the tooltip dismiss
 * delay; pinned, it stays up and can be dragged until it is closed.
 */
public class ToolTipPlotWindow extends JWindow
{
    /**
     * window location when a drag started, null when no drag may move it
     */
    Point _currentPt;
    /**
     * press point of the drag, in window coordinates
     */
    Point _selectionPt;
    Point _offset;
    boolean _dragging;

    private JToggleButton _pinButton;
    private JButton _closeButton;
    private JPanel _contentPanel;
    private Timer _hideTimer;

    /**
     * @param owner the window the plot belongs to; not null, since a drag reads its location
     * @param plot  the component shown
     */
    public ToolTipPlotWindow(Window owner, JComponent plot)
    {
        super(owner);
        buildControls(plot);
        addListeners();
        // Packed after the content is set, so the window takes the preferred size of the plot plus
        // the buttons.
        pack();
    }

    protected void buildControls(JComponent plot)
    {
        _contentPanel = new JPanel(new BorderLayout());
        _contentPanel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        _pinButton = new JToggleButton("Pin");
        _pinButton.setToolTipText("Keep the plot open");
        buttonPanel.add(_pinButton);
        _closeButton = new JButton("Close");
        buttonPanel.add(_closeButton);
        _contentPanel.add(buttonPanel, BorderLayout.NORTH);
        _contentPanel.add(plot, BorderLayout.CENTER);
        setContentPane(_contentPanel);
    }

    protected void addListeners()
    {
        _contentPanel.addMouseListener(new ToolTipPlotDragListener(this));
        _contentPanel.addMouseMotionListener(new PinnedPlotDragListener(this));
        _closeButton.addActionListener(new ToolTipPlotCloseListener(this));
        // The delay is read once here, so a later change to the tooltip dismiss delay does not
        // reach this window.
        _hideTimer = new Timer(ToolTipManager.sharedInstance().getDismissDelay(),
            new HideToolTipWindowListener(this));
        // It fires once per restart, so the window is hidden once.
        _hideTimer.setRepeats(false);
        _pinButton.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Pinning cancels a pending hide, and unpinning a shown window gives it the full
                // delay again.
                if (isPinned())
                {
                    _hideTimer.stop();
                }
                else if (isVisible())
                {
                    _hideTimer.restart();
                }
            }
        });
    }

    public boolean isPinned()
    {
        return _pinButton.isSelected();
    }

    /**
     * Showing an unpinned window starts its hide timer.
     */
    @Override
    public void setVisible(boolean visible)
    {
        // The window is shown first, so the delay counts from the moment of showing. Hiding, or
        // showing while pinned, stops any pending hide.
        super.setVisible(visible);
        if (visible && !isPinned())
        {
            _hideTimer.restart();
        }
        else
        {
            _hideTimer.stop();
        }
    }

    public void closeWindow()
    {
        // Going through setVisible(false) also stops the hide timer before the window is disposed.
        setVisible(false);
        dispose();
    }
}
