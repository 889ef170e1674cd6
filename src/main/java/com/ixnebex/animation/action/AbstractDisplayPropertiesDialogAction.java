package com.ixnebex.animation.action;

import com.ixnebex.animation.dialogs.AbstractDisplayPropChooser;
import com.ixnebex.animation.map.DisplayPropertiesGlyph;

import hec.appInterface.AppDaddy;
import hec.map.MapGlyph;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ListCellRenderer;

public abstract class AbstractDisplayPropertiesDialogAction
    extends AbstractAction {

    private Class _glyphClass;

    private AbstractDisplayPropChooser _chooser;

    public AbstractDisplayPropertiesDialogAction(Class glyphClass) {
        _glyphClass = glyphClass;
    }
    /**
     * actionPerformed
     *
     * @param ae ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        MapGlyph glyph = getDisplayPropertiesGlyph();
        // Only glyphs of type DisplayPropertiesGlyph can be edited; anything else, null included,
        // is ignored.
        if (glyph instanceof DisplayPropertiesGlyph == false) {
            return;
        }
        //show old dialog if it exists
        if (_chooser != null && _chooser.isVisible()) {
            _chooser.toFront();
            return;
        }
        DisplayPropertiesGlyph primary = (DisplayPropertiesGlyph) glyph;

        // Needs the application frame as the dialog owner; the cast assumes AppDaddy returns a
        // Frame.
        _chooser = createPropertyChooserDialog((Frame)AppDaddy.getFrame(), primary);
        // A null renderer is passed through when subclasses keep the default.
        _chooser.setListCellRenderer(getListCellRenderer());
        _chooser.setVisible(true);
        //todo check to see if glyph will notify property change listeners
    }

    protected Class getGlyphClass() {
        return _glyphClass;
    }
    /**
     * getDisplayPropertiesGlyph - Obtain reference to <code>DisplayPropertiesGlyph</code>
     * that implementing class will return to be displayed in its corresponding dialog.
     * @return a reference to <code>DisplayPropertiesGlyph</code> if available, null if not available
     */
    protected abstract MapGlyph getDisplayPropertiesGlyph();

    protected abstract AbstractDisplayPropChooser createPropertyChooserDialog(Frame
        frame, DisplayPropertiesGlyph glyph);

    /**
     * getListCellRenderer - Obtain a <code>ListCellRenderer</code> to use with the display properties list in the
     * dialog that this class creates.
     * @return the ListCellRenderer to use, null by default
     */
    public ListCellRenderer getListCellRenderer() {
        return null;
    }

    /**
     * paintColorContour - Notify the contained <code>AbstractDisplayPropChooser</code> to paint its contour<code>ColorIcons</code>
     */
    public void paintColorContour() {
        // Repainting is skipped when no dialog is open or it is hidden.
        if (_chooser != null && _chooser.isVisible()) {
            _chooser.paintColorContour();
        }
    }


}
