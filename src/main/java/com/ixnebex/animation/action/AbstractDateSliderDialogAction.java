/*
 * Opens one date slider dialog per action and keeps the dialog in sync with the listeners
 * registered on the action. actionPerformed gathers each map schematic's viewport, wraps them in
 * an AnimationFrameWriter so frames can be saved as images, and passes the action's listeners plus
 * that writer to the dialog the subclass creates. Listener add and remove calls update the stored
 * lists and also any live dialog. Closing goes through DialogCloseListener, which hides the dialog
 * and clears _chooser.
 */
package com.ixnebex.animation.action;

import com.ixnebex.animation.AnimationFrameWriter;
import com.ixnebex.animation.dates.DateProgressListener;
import com.ixnebex.animation.dates.DatesHolder;
import com.ixnebex.animation.dialogs.AbstractDateSliderDialog;
import com.ixnebex.client.MapSchematic;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.WindowConstants;

public abstract class AbstractDateSliderDialogAction
    extends AbstractAction
{
    /**
     * DateProgressListeners copied into every new dialog; only the first is checked for
     * DatesHolder.
     */
    private List _listeners = new ArrayList();
    protected AbstractDateSliderDialog _chooser;
    private List<WindowListener> _windowListeners = new ArrayList<WindowListener>();

    public AbstractDateSliderDialogAction(DateProgressListener dpl) {
        _listeners.add(dpl);
    }

    public AbstractDateSliderDialogAction()
    {
    }

    public void addDateProgressListener(DateProgressListener l) {
	// A null listener is not stored, but an open dialog is still updated, so the change applies
	// without reopening.
	if (l != null) {
	    _listeners.add(l);
	}

	if (_chooser != null) {
	    _chooser.addDateProgressListener (l);
	}
    }

    public void removeDateProgressListener(DateProgressListener l) {
	if (l != null) {
	    _listeners.remove(l);
	}

	if (_chooser != null) {
	    _chooser.removeDateProgressListener (l);
	}
    }

    public void actionPerformed(ActionEvent ae) {
        //show old dialog if it exists
        if (_chooser != null && _chooser.isVisible()) {
            _chooser.toFront();
            return;
        }
        
    	// Working copy, so the frame writer added below reaches only this dialog and does not pile
    	// up in _listeners across openings.
    	final List listeners = new ArrayList();
        listeners.addAll(_listeners);
        
        List<MapSchematic> states = getMapSchematicList();
        List<Component> comps = new ArrayList<Component>();
        for(int cnt = 0; cnt < states.size();cnt++)
        {
        	MapSchematic schematic = states.get(cnt);
        	// List order sets left-to-right order in saved frames, because the writer paints
        	// components in sequence.
        	comps.add(schematic.getMapPanel().viewport());
        }
        
        //add an adapter so that you can get a jpeg representation of the animation frame
		AnimationFrameWriter animationFileWriter = createAnimateFrameToJpeg(comps);        
        
        listeners.add(animationFileWriter);
        
        _chooser = createDateSliderDialog(listeners, (String)getValue("ShortDescription"));
        
        // Replays window listeners registered before the dialog existed.
        for(int cnt = 0;cnt < _windowListeners.size();cnt++)
        {
        	WindowListener l = _windowListeners.get(cnt);
        	_chooser.addWindowListener(l);
        }        
                
        _chooser.addWindowListener(new DialogCloseListener(this));
        // The default close is disabled so that closing runs through DialogCloseListener, which
        // saves state via setVisible(false) and drops _chooser.
        _chooser.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // With no registered listeners the dialog is built but never shown.
        if (_listeners.size() == 0) {
            return;
        }
        if (_listeners.get(0) instanceof DatesHolder) {
            DatesHolder dh = (DatesHolder) _listeners.get(0);
            _chooser.setTimeIncrement(dh.getTimeIncrement(),
                                      dh.getIncrementMultiplier());
        }
        // The dialog is made visible first and then centred on screen.
        setVisible(true);
        setDialogSizeAndLocation();

    }
    
    protected AnimationFrameWriter createAnimateFrameToJpeg(List<Component> comps)
    {
    	return new AnimationFrameWriter(comps);
    }
    
    protected void setDialogSizeAndLocation()
    {
        _chooser.setLocationRelativeTo(null);    	
    }

    protected abstract AbstractDateSliderDialog createDateSliderDialog(List listeners, String description);

    protected abstract List<MapSchematic> getMapSchematicList();

    public void setVisible(boolean value) {
    	// Hiding saves size and location first; this needs _chooser to be non-null.
    	if(!value)
    	saveDialogSizeAndLocation();

    	_chooser.setSize(400,200);//TODO chooser should not be null
        _chooser.setVisible(value);
    }

    protected void saveDialogSizeAndLocation()
    {
    }    

    public void closeDialog() {
        if (_chooser != null && _chooser.isVisible() ) {
            _chooser.setVisible(false);
        }
        // Dropping the reference makes the next actionPerformed build a fresh dialog.
        _chooser = null;
    }
    
    public void addWindowListener(WindowListener wl)
    {
    	if(wl != null)
    	{
    		_windowListeners.add(wl);
    	}
        if (_chooser != null) {
            _chooser.addWindowListener(wl);
        }
    }

    public void removeWindowListener(WindowListener wl)
    {
    	_windowListeners.remove(wl);
        if (_chooser != null) {
            _chooser.removeWindowListener(wl);
        }
    }    

    /**
     * Package access for DialogCloseListener; it returns the live list, not a copy.
     */
    static List getWindowListeners(AbstractDateSliderDialogAction action)
    {
        return action._windowListeners;
    }
    
}
