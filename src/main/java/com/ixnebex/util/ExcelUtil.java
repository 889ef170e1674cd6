/*
 * Reads Excel workbooks through Apache POI. A workbook is opened from a path, and cells are then
 * read by sheet, row and column index. Readers return typed values or text, find a row by matching
 * column 0, or gather the numeric cells of one row into an IntVector or DoubleVector. Problems
 * mostly come back as null, -1 or a sentinel number instead of an exception. All members are
 * static and share one date format.
 */
package com.ixnebex.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import rma.util.DoubleVector;
import rma.util.IntVector;
import rma.util.RMAConst;

/**
 * Utility methods for handling of POI MSExcel Documents
 * Currently support is limited to initial open and retrieval 
 * of cell contents
 */

public class ExcelUtil
{
    /**
     * Date cells are rendered with this pattern: day, abbreviated month name, four-digit year,
     * then hour and minute in 24-hour form with no separator.
     */
    protected static SimpleDateFormat format =
        new SimpleDateFormat("ddMMMyyyy HHmm");
    
    /**
     * Protected so that code outside the package or a subclass cannot create instances; every
     * method is static.
     */
    protected ExcelUtil()
    {
        
    }
    
    /**
     * Open an Excel Workbook. Returns null if the file is missing,
     * unreadable or cannot be loaded.
     */
    public static Workbook openWorkbook(String file)
    {
        try
        {
            if (file == null)
            {
                return null;
            }
            
            File f = new File(file);
            // A missing or unreadable file yields null rather than an exception.
            if ((!f.exists()) || (!f.canRead()))
            {
                return null;
            }
            
            try
            {
                Workbook wb = WorkbookFactory.create(new FileInputStream(file));      
                return wb;
            }
            catch(Exception e)
            {
                // Any POI load failure is printed and turned into null, so callers must check for
                // null.
                System.out.println("Exception loading MSExcel File " + e);
                e.printStackTrace();
                return null;
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        
    }
    
    
    /**
     * Expects the row and cell to exist. Non-numeric cells, including formulas, return
     * NEGATIVE_INFINITY as a sentinel.
     */
    public static double getDoubleValue(Sheet sheet, int row, int col)
    {
        Row r = sheet.getRow(row);
        Cell c = r.getCell(col);
        if (c.getCellType() == CellType.NUMERIC)
        {
             return c.getNumericCellValue();
        }   
        else
           return Double.NEGATIVE_INFINITY;         
        
    }
    
    
    /**
     * Non-numeric cells return Integer.MIN_VALUE. The cast truncates toward zero, so 3.9 gives 3
     * and -3.9 gives -3.
     */
    public static int getIntValue(Sheet sheet, int row, int col)
    {   
        Row r = sheet.getRow(row);
        Cell c = r.getCell(col);
        if (c.getCellType() == CellType.NUMERIC)
        {
             return (int) c.getNumericCellValue();
        }   
        else
           return Integer.MIN_VALUE;         
        
    }
    
    
    /**
     * Matches column 0 ignoring case, from startRow on to the last row; -1 when nothing matches.
     */
    public static int findRow(Sheet sheet, String data, int startRow)
    {
        // getLastRowNum is a zero-based index, so adding one makes it an exclusive bound.
        int numRows = sheet.getLastRowNum() + 1;
        for(int i=startRow; i < numRows; ++i)
        {
            // getContents returns null for hidden cells and for missing rows or cells, and
            // equalsIgnoreCase(null) is false, so such rows never match.
            String contents = getContents(sheet, i, 0);
            if (data.equalsIgnoreCase(contents))
                return i;
        }
        return -1;
    }
    
    public static int findRow(Sheet sheet, String [] data, int startRow)
    {
        int nRows = sheet.getLastRowNum() + 1;
        // Sorts the caller's array in place, because binarySearch needs sorted input. Unlike the
        // single-string overload, matching here is case-sensitive.
        Arrays.sort(data);
        for(int r=startRow; r < nRows; ++ r)
        {
            String cellData = getContents(sheet, r, 0);
            if (cellData != null && Arrays.binarySearch(data, cellData)>= 0)
                return r;
        }
        return -1;
        
    }
    
    public static IntVector getIntRowData(Sheet sheet, int row, int startCol)
    {
        Row r = sheet.getRow(row);
        IntVector iv = new IntVector();
        int col = startCol;
        // The loop runs once per cell the row actually holds, but reads by a column counter
        // starting at startCol. With cells in columns 0, 1 and 2 and startCol 1, it inspects
        // columns 1, 2 and 3.
        for(Iterator cellIterator = r.iterator(); cellIterator.hasNext(); )
        {
            cellIterator.next();
            if (r.getCell(col) == null)
            {
                ++col;
                continue;
            }
            int x = getIntValue(sheet, row, col);
            // Only values accepted by RMAConst.isValidValue are kept; absent cells were skipped
            // above.
            if (RMAConst.isValidValue(x))
                iv.add(x);
            
            ++col;
        }
        return iv;
    }
    
    /**
     * Same walk as getIntRowData, but values are read through getDoubleValue into a DoubleVector.
     */
    public static DoubleVector getDoubleRowData(Sheet sheet, int row, int startCol)
    {
        Row r = sheet.getRow(row);
        DoubleVector iv = new DoubleVector();
        int col = startCol;
        for(Iterator cellIterator = r.iterator(); cellIterator.hasNext(); )
        {
            cellIterator.next();
            if (r.getCell(col) == null)
            {
                ++col;
                continue;
            }
            double x = getDoubleValue(sheet, row, col);
            if (RMAConst.isValidValue(x))
                iv.add(x);
            
            ++col;
        }
        return iv;
    }
    
    /**
     * Hidden cells are skipped by default.
     */
    public static String getContents(Sheet sheet, int row, int column)
    {
        return getContents(sheet, row, column, true);
    }
    
    public static String getContents(Sheet sheet, int row, int column, boolean skipHidden)
    {
        try
        {
            Row r = sheet.getRow(row);
            Cell c = r.getCell(column);
            // When skipHidden is set, a cell whose style is marked hidden reads as null, not as
            // its content.
            if ((skipHidden) && (c.getCellStyle().getHidden()))
                return null;
            
            switch(c.getCellType())
            {
                case STRING:
                    return c.getRichStringCellValue().getString();
                case NUMERIC:
                    // Date-formatted numbers go through the shared format. Other numbers use
                    // Double.toString, so 5 becomes "5.0".
                    if (DateUtil.isCellDateFormatted(c))
                    {
                        Date date = c.getDateCellValue();
                        return format.format(date);
                    }
                    else
                    {
                        return Double.toString(c.getNumericCellValue());
                    }
                case BOOLEAN:
                    return Boolean.toString(c.getBooleanCellValue());
                case FORMULA:
                    // Returns the formula text, not its computed result.
                    return c.getCellFormula();
                default:
                    // Blank, error and any other cell types give an empty string.
                    return "";
            }
            
        }
        catch(Exception e)
        {
            // Any failure, such as a missing row or cell, gives null.
            return null;
        }
        
        
    }
    
    
    
}
