/*
 * Single-method callback that receives the FileHolder whose file changed.
 */
package com.ixnebex.io;

public interface FileChangedListener {
    public void fileChanged(FileHolder fileHolder);
}
