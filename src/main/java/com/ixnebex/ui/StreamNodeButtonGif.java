/*
 * Fills in a button description: the stream node icon for all four image states, a painted border,
 * and a localized tooltip.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;

import hec.map.ButtonGifStrings;

public class StreamNodeButtonGif
extends ButtonGifStrings {

    public StreamNodeButtonGif() 
    {
        super();
        up = "Images/Icons/streamNode.gif";
        down = "Images/Icons/streamNode.gif";
        over = "Images/Icons/streamNode.gif";
        on = "Images/Icons/streamNode.gif";
        toolTipText = BrowserI18n.getI18n("StreamAlignment.NodeTool").getToolTipText();
        // The adapter is named as a plain string, so a wrong name shows up only when it is used at
        // runtime, not at compile time.
        adapter = "hec.map.streamAlignment.StreamNodeAdapter";
        borderPainted = true;
    }

}
