/*
 * Runnable that shuts down the browser frame: with a real project open and JVM exit allowed, it
 * first closes the project and stops if that is refused, then hides and shuts down the frame
 * unless already on the shutdown thread.
 */
package com.ixnebex.client;

class BrowserShutdownTask implements Runnable{

        final BrowserFrame frame;
        BrowserShutdownTask(final BrowserFrame frame1){
            frame = frame1;
        }
        @Override
        public void run() {
            if (!frame.getCurrentProject().isNoProject()
                && Browser.canExitJVM()) {
                frame._shuttingDown = true;
                if (!frame.closeProjectAction()) {
                    return;
                }
            }
            if (!frame.inShutdownThread()) {
                frame.setVisible(false);
                frame.shutdown();
            }
        }
    }
