/*
 * Fills in a button description: the stream icon for all four image states, a painted border, a
 * tooltip from the localized stream alignment entry, and the stream alignment adapter's class
 * name.
 */
package com.ixnebex.ui;

import com.ixnebex.model.ProjectI18n;

import hec.map.ButtonGifStrings;
import hec.map.streamAlignment.StreamAlignmentAdapter;

public class StreamAlignmentButtonGif
extends ButtonGifStrings {

    public StreamAlignmentButtonGif() 
    {
        super();
        up = "Images/Icons/stream.gif";
        down = "Images/Icons/stream.gif";
        over = "Images/Icons/stream.gif";
        on = "Images/Icons/stream.gif";
        adapter = StreamAlignmentAdapter.class.getName();
        toolTipText = ProjectI18n.getI18n("StreamAlignment.Information").getToolTipText();
        borderPainted = true;
    }

}
