/*
 * DataOutputStream bound to an RmaFile. Closing it closes the wrapped stream first, then calls the
 * file's cleanupFromWrite.
 */
package com.ixnebex.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class RmaFileDataStream extends DataOutputStream {

    public RmaFileDataStream(RmaFile file, OutputStream out) {
        super(out);
        this.file = file;
    }
    final RmaFile file;

    @Override
    public void close() throws IOException {
        super.close();
        file.cleanupFromWrite();
    }

}
