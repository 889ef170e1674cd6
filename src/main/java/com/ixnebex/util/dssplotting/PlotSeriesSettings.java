/*
 * Holds six string settings for one plot series, filled once from a row vector and then read or
 * replaced through plain getters and setters.
 */
package com.ixnebex.util.dssplotting;

import java.util.Vector;

public class PlotSeriesSettings {
    private String selected;
    private String lineColors;
    private String lineWeights;
    private String lineStyles;
    private String fparts;
    private String subs;

    public PlotSeriesSettings(Vector<String> vector) {
        // A vector shorter than six elements leaves every field null; elements past index 5 are
        // ignored.
        if (vector.size() >= 6) {
            // Index 0 goes through String.valueOf, so a null element is stored as the text "null"
            // rather than null; indices 1 to 4 are stored as they are.
            this.selected = String.valueOf(vector.get(0));
            // The vector order is selected, fparts, subs, lineColors, lineStyles, lineWeights,
            // which differs from the field declaration order.
            this.fparts = vector.get(1);
            this.subs = vector.get(2);
            this.lineColors = vector.get(3);
            this.lineStyles = vector.get(4);
            // Like index 0, a null at index 5 becomes the string "null".
            this.lineWeights = String.valueOf(vector.get(5));
        }
    }

    public String getFparts() {
        return this.fparts;
    }

    public void setFparts(String string) {
        this.fparts = string;
    }

    public String getSelected() {
        return this.selected;
    }

    public void setSelected(String string) {
        this.selected = string;
    }

    public String getSubs() {
        return this.subs;
    }

    public void setSubs(String string) {
        this.subs = string;
    }

    public String getLineColors() {
        return this.lineColors;
    }

    public void setLineColors(String string) {
        this.lineColors = string;
    }

    public String getLineStyles() {
        return this.lineStyles;
    }

    public void setLineStyles(String string) {
        this.lineStyles = string;
    }

    public String getLineWeights() {
        return this.lineWeights;
    }

    public void setLineWeights(String string) {
        this.lineWeights = string;
    }
}
