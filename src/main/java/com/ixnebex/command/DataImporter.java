package com.ixnebex.command;

import com.ixnebex.io.RmaFile;

import hec.heclib.util.HecTime;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import rma.util.RMAConst;
import rma.util.RMAIO;

/**
 * Imports a file containing time and value data.
 */
public class DataImporter {

   private RmaFile file;
   private String range;
   private String delimiter;

   public DataImporter(RmaFile sourceTableFile, String range, String delimiter) {

      this.file = sourceTableFile;

      this.range = range;

      this.delimiter = delimiter;

   }

   /**
    * Opens file, reads data then parses into a list. Each list in turn
    * contains the ordinate and abscissa of each point.
    */
   public boolean importData() {

      final String rangeSeparator = "..";

      // The range has the form "row:col..row:col", e.g. "3:1..10:20" gives rows 3 to 10 and
      // columns 1 to 20.
      String rangeStart = RMAIO.getType(range, rangeSeparator);
      String rangeEnd = RMAIO.getParam(range, rangeSeparator);

      final String rowColSeparator = ":";

      String startRowText = RMAIO.getType(rangeStart, rowColSeparator);
      String startColText = RMAIO.getParam(rangeStart, rowColSeparator);

      String endRowText = RMAIO.getType(rangeEnd, rowColSeparator);
      String endColText = RMAIO.getParam(rangeEnd, rowColSeparator);

      int startRow = RMAIO.parseInt(startRowText);
      int startCol = RMAIO.parseInt(startColText);
      int endRow = RMAIO.parseInt(endRowText);
      int endCol = RMAIO.parseInt(endColText);

      if (RMAConst.isUndefinedValue(startRow)) {
         System.out.println("importData:undefined start row " + startRowText);
         return false;
      }

      if (RMAConst.isUndefinedValue(startCol)) {
         System.out.println("importData:undefined start column " + startColText);
         return false;
      }
      if (RMAConst.isUndefinedValue(endRow)) {
         System.out.println("importData:undefined end row " + endRowText);
         return false;
      }
      if (RMAConst.isUndefinedValue(endCol)) {
         System.out.println("importData:undefined end column" + endColText);
         return false;
      }

      if (startCol > endCol) {
         System.out.println("importData:start column " + startCol + " greater than end column " + endCol);
         return false;
      }
      if (startRow > endRow) {
         System.out.println("importData:start row " + startRow + " greater than end row " + endRow);
         return false;
      }

      BufferedReader br = file.getBufferedReader();
      if (br == null) {
         return false;
      }

      // Rows are counted from 1 to match the 1-based range.
      int rowCounter = 1;

      List rowValuesList = new ArrayList(endRow - startRow + 1);

      try {

         String row;

// Columns in the range are 1-based
         if (startCol > 0) {
            // Only the start column shifts to a 0-based index; as the exclusive substring end,
            // the 1-based end column takes the last column of the range too: 1..20 reads 0 to 19.
            startCol = startCol - 1;
         }

         while ((row = br.readLine()) != null) {

// Assumes header/comments does not follow data
            if (rowCounter >= startRow && rowCounter <= endRow) {

               // The end index is clamped to the row length so short rows do not throw.
               int iend = Math.min(row.length(), endCol);

               // a row too short for the column range is skipped, but still counted
               if (startCol > iend) {
                  rowCounter++;
                  continue;
               }

               String value = row.substring(startCol, iend);
               rowValuesList.add(value);
            } else if (rowCounter > endRow) {

               // Reading stops after the end row so the rest of the file is never read.
               break;
            }

            rowCounter++;
         }
      } catch (final IOException ioe) {
         System.out.println("IOException " + ioe);
         ioe.printStackTrace();
      } finally {
         try {
            // The reader is closed even after a read error, and the rows gathered so far are still
            // parsed.
            br.close();
         } catch (IOException ioe) {
             ;
         }
      }
//done with data retrieval--

      Object timeDouble = null;
      for (int i = 0; i < rowValuesList.size(); i++) {

         String row = (String) rowValuesList.get(i);
//first is abcissca type ,second ordinate
         List rowData = new ArrayList(2);
         rowData.add("");
         rowData.add("");

         StringTokenizer st = new StringTokenizer(row, delimiter);

         HecTime time = null;

//two element flag
         boolean firstfound = false;

         while (st.hasMoreTokens()) {
            String token = st.nextToken();

            final double value = RMAIO.parseDouble(token);

            // A number is the value, except that a number right after the date is its time of day
            // when more tokens follow it.
            if (!RMAConst.isUndefinedValue(value) && (!firstfound || !st.hasMoreTokens())) {

               rowData.set(1, new Double(value));

               firstfound = false;
            } else if (time == null) {

// token should be a time object
               time = new HecTime(token);
               rowData.set(0, time);

               firstfound = true;
            } else {

// token should be a time object
               time.setTime(token);

               firstfound = false;
            }
         }

         if (rowData != null) {
            data.add(rowData);
         }
      }

// Drop rows without a time and convert times to dates
      Iterator it = data.iterator();

      while (it.hasNext()) {

         List rowData = (List) it.next();
         Object obj = rowData.get(0);
         // A row whose first slot is still the placeholder string had no time token and is
         // dropped.
         if (obj instanceof String) {
            it.remove();
         } else if (obj instanceof HecTime) {

            HecTime t = (HecTime) obj;
            rowData.set(0, t.getJavaDate(0));

         }
      }

      // True only when at least one row produced a time; data accumulates across repeated calls.
      return data.size() > 0;
   }

   private List data = new ArrayList();

   public List getData() {
      return data;
   }

}
