/*
 * BufferedWriter that adds itself to the owning RmaFile's _writers when built. Closing it calls
 * cleanupFromWrite and then removes it from _writers.
 */
package com.ixnebex.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

class RmaFileWriter extends BufferedWriter {

    public RmaFileWriter(RmaFile file, Writer out) {
        super(out);
        this.file = file;
        this.file._writers.add(this);
    }
    final RmaFile file;

    @Override
    public void close() throws IOException {
        super.close();
        file.cleanupFromWrite();
        file._writers.remove(this);
    }

}
