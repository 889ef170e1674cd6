package com.ixnebex.client;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

final class WindowPopupFactory extends PopupFactory {
    public Popup getPopup(final Component owner, final Component contents, final int x, final int y) {
        // Assumes the owner is inside a window; a null ancestor makes the next line throw.
        final Window windowAncestor = SwingUtilities.getWindowAncestor(owner);
        // Popups for an inactive window are parented to the shared option-pane root frame instead
        // of the owner.
        if(windowAncestor.isActive()) {
            return super.getPopup(owner, contents, x, y);
        }
        return super.getPopup(JOptionPane.getRootFrame(), contents, x, y);
    }

}
