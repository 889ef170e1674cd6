package com.ixnebex.map.streamalign;

import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectEventAdapter;

import hec.map.streamAlignment.StreamAlignmentDrwPro;

/**
 * A listener used to reset the StreamAlignment when a new project is open.
 */
final class StreamAlignmentResetListener
    extends ProjectEventAdapter
{
    /**
     * Reloads the shared StreamAlignmentDrwPro so data from the previous project does not carry
     * over.
     */
    @Override
    public void projectOpened( ProjectEvent evt )
    {
        StreamAlignmentDrwPro.getInstance().reset();
    }
}
