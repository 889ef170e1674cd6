/*
 * BufferedReader that adds itself to the owning RmaFile's _readers when built. Closing it unlocks
 * the file with a new FileLock and then removes it from _readers.
 */
package com.ixnebex.io;

import hec.io.FileLock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

class RmaFileReader extends BufferedReader {

    public RmaFileReader(RmaFile r, Reader in) {
        super(in);
        file = r;
        file._readers.add(this);
    }
    final RmaFile file;

    @Override
    public void close() throws IOException {
        super.close();
        file.unlockFile(new FileLock(" ", 1));
        file._readers.remove(this);
    }
}
