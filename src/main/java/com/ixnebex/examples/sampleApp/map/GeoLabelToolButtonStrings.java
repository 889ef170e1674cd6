package com.ixnebex.examples.sampleApp.map;

import hec.map.ButtonGifStrings;

public class GeoLabelToolButtonStrings extends ButtonGifStrings{

	public GeoLabelToolButtonStrings() {
	    up           = "Images/GeoPoint.gif";      // normal button icon
	    down         = "Images/GeoPoint.gif";      // button is pressed
	    over         = "Images/GeoPoint.gif";      // mouse moves over button
	    on           = "Images/GeoPoint.gif";      // button is on (meaningful for toggle buttons)
	    toolTipText  = "Geo Label Tool";
	    // Class to use for listening to the mouses events
	    adapter      = "com.ixnebex.examples.sampleApp.map.GeoLabelMouseAdapter";
	    borderPainted = true;
	}
}
