/*
 * One station entry split from a comma-separated line into public fields, with a parsed flag
 * telling whether all nine tokens were read.
 */
package com.ixnebex.util.dssplotting;

import java.text.NumberFormat;
import java.util.NoSuchElementException;

import rma.util.RMAIO;
import rma.util.rmaTokenizer;

public class StationRecord {
    public String stationId;
    public String stationName;
    public String dataPath;
    public String outputPath;
    public String group;
    public String region;
    public String comment;
    public String code;
    public String label;
    public int stationNumber;
    public boolean parsed;
    final DSSPlottingDialog dialog;

    /**
     * Tokens are taken in the order id, name, dataPath, outputPath, region, group, comment, code,
     * label; note region comes before group, unlike the field order.
     */
    StationRecord(DSSPlottingDialog dialog, String string) {
        this.dialog = dialog;
        this.parsed = false;
        try {
            // If the line has fewer than nine tokens, nextToken throws, fields already read keep
            // their values, and parsed stays false.
            rmaTokenizer tokenizer = new rmaTokenizer(string, ",", false);
            this.stationId = tokenizer.nextToken();
            this.stationName = tokenizer.nextToken();
            this.dataPath = tokenizer.nextToken();
            this.outputPath = tokenizer.nextToken();
            this.region = tokenizer.nextToken();
            this.group = tokenizer.nextToken();
            this.comment = tokenizer.nextToken();
            this.code = tokenizer.nextToken();
            this.label = tokenizer.nextToken();
            // The numeric value is kept in stationNumber before stationId is rewritten as
            // formatted text.
            this.stationNumber = RMAIO.parseInt(this.stationId);
            // Zero-pad the station id to at least three digits
            NumberFormat numberFormat = NumberFormat.getInstance();
            // With at least three integer digits, 7 becomes "007" and 42 becomes "042"; the
            // default locale's grouping still applies, so 1234 may appear as "1,234".
            numberFormat.setMinimumIntegerDigits(3);
            numberFormat.setMaximumFractionDigits(0);
            this.stationId = numberFormat.format(this.stationNumber);
            // Set last so it is true only when every token was read and the id reformatted.
            this.parsed = true;
        }
        catch (NoSuchElementException exception) {
            // Only running out of tokens is caught here; the record is still built, with parsed
            // left false.
            System.out.println("Read StationNames File: Error parsing Station Names " + exception);
        }
    }

    /**
     * Leaves every string field null, stationNumber 0 and parsed false; the public fields can be
     * assigned afterwards.
     */
    StationRecord(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }
}
