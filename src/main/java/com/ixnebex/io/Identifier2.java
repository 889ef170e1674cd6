/*
 * Identifier subclass adding a creation time as a long, which stays 0 until set.
 */
package com.ixnebex.io;

import hec.io.Identifier;

public class Identifier2 extends Identifier {

    public Identifier2(String id) {
        super(id);
    }
    private long _createdOn;

    public void setCreatedOn(long createdOn) {
        _createdOn = createdOn;
    }

    public long getCreatedOn() {
        return _createdOn;
    }

}
