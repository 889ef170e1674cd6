package com.ixnebex.client;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

final class WindowPopupFactory extends PopupFactory {
    public Popup getPopup(final Component component, final Component component1, final int n, final int n1) {
        // Assumes the component is inside a window; a null ancestor makes the next line throw.
        final Window windowAncestor = SwingUtilities.getWindowAncestor(component);
        // Popups for an inactive window are parented to the shared option-pane root frame instead
        // of the requesting component.
        if(windowAncestor.isActive()) {
            return super.getPopup(component, component1, n, n1);
        }
        return super.getPopup(JOptionPane.getRootFrame(), component1, n, n1);
    }

}
