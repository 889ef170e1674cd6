/*
 * Creates one child window from the element ChildWindow<index> of its BrowserFrameStateLoader and
 * adds it to the frame's desktop at the child's own layer.
 */
package com.ixnebex.client;

import com.ixnebex.editors.DataEditor;

import org.jdom.Element;

class ChildWindowLoader implements Runnable {
    final BrowserFrameStateLoader loader;
    final int index;

    ChildWindowLoader(BrowserFrameStateLoader bfsl, int l) {
        loader = bfsl;
        index = l;
    }

    public void run() {
        try {
            Element element = loader.element.getChild("ChildWindow" + index);
            DataEditor child = null;
            try {
                // A failure while creating one child is printed and skipped, so the remaining
                // queued windows still load.
                child = loader.frame.createChildWindow(element);
            } catch (Exception ex) {
                System.out.println("loadState:error creating child window " +
                        ex);
                ex.printStackTrace();
            }
            if (child != null) {
                loader.frame.addEditorToDesktop(child, child.getLayer());
            }
        } finally {
            // This runs in finally, so the last-index loader ends the loading state even when its
            // own child fails. The loaders are queued in index order on the FIFO event queue, so
            // this one runs last.
            if (index == loader.childCount - 1) {
                BrowserFrame.setLoadingState(loader.frame, false);

                loader.frame.loadingStateComplete();

            }
        }
    }
}
