package com.ixnebex.util.dssplotting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rma.swing.table.RmaTableModel;
import rma.swing.table.RmaTableModelInterface;

public class DSSPlottingStationsTableModel extends RmaTableModel
  implements RmaTableModelInterface
{
  List m_stations = new ArrayList();
  List m_selected = new ArrayList();

  public static final int COL_CHECK_BOX       = 0;
  public static final int COL_PartA_NAME      = 1;
  public static final int COL_PartB_NAME      = 2;
  public static final int COL_CDEC_NAME       = 3;
  public static final int COL_IEP_NAME        = 4;
  public static final int COL_OTHER_NAME      = 5;
  public static final int COL_PLOT_HEADER     = 6;
  public static final int COL_PATHNAME        = 7;
  public static final int COL_MIN             = 8;
  public static final int COL_MAX             = 9;
  private boolean _isBPart                    = true;


  public DSSPlottingStationsTableModel (String[] colTitles,
                                          boolean[] colIsEditable)
  {
    super(colTitles, new Object[][]{new Object[colTitles.length]}, colIsEditable );
  }

  /**
   * Checks if the cell at the given row and column is editable. A cell is
   * editable if it is the checkbox for the station, the plot header, the
   * pathname, the minimum or the maximum column.
   * 
   * <p>
   * @param row Row to check
   * @param column column to check
   * @return true if the element at the given row and column is editable, false
   * otherwise.
   * @see rma.swing.table.RmaTableModel#isCellEditable(int, int)
   */
  @Override
  public boolean isCellEditable (int row, int column)
  {
    // Only the check box, plot header, pathname, minimum and maximum columns can be edited.
    if (column == COL_CHECK_BOX || column == COL_PLOT_HEADER ||
      column == COL_PATHNAME || column==COL_MIN || column == COL_MAX)
      return (true);
      else
        return (false);
  }

  /**
   * Checks to see if the checkbox in the specified row is checked or not.
   * 
   * @param row row to check
   * @return If the row index is within range, the method returns the value
   * of the checkbox for that row in the table. Returns false if the index isn't
   * within range or the value is null.
   */
  private boolean isRowChecked(int row)
  {
    if (row >= 0  &&  row < getRowCount())
    {
      Object o = getValueAt(row, COL_CHECK_BOX);

      if (o == null)
        return (false);
      else
        return(Boolean.valueOf(o.toString()));
    }
    else
      return false;
  }

  /**
   * Gets all the checked stations.
   * @return a list of StationItems that are those stations that have been 
   * checked -- true
   */
  public List getSelectedStations()
  {
    // Unused local.
    double d = -3.4028234663852886E38;
    List selected = new ArrayList();
    int size = getRowCount();
    
    for(int i = 0; i < size; i++)
    {
      if(isRowChecked(i))
      {
        // m_stations is kept in the same order as the rows, so row i maps to station i.
        selected.add((StationItem)m_stations.get(i));
      }
    }
    return selected;
  }

  /**
   * Fills the table with one unchecked row for each station. The station is
   * put in the B part column if isBPart is true, else in the A part column.
   */
  public boolean setStationsListStations(List newStations, boolean isBPart)
  {
    if(newStations == null)
      return false;
    clearAll();
    // The A/B choice is kept for later use by this model.
    _isBPart = isBPart;
    m_stations.clear();
    m_selected.clear();
    int size = newStations.size();
    
    for(int i = 0; i < size; i++)
    {
      StationItem station = (StationItem)newStations.get(i);
      Vector row = new Vector(getColumnCount());
      m_selected.add("false");
      m_stations.add(station);
      // The trailing space makes Boolean.valueOf read false, so new rows start unchecked.
      row.add("false ");
      if(_isBPart)
      {
        // The empty cell keeps the columns lined up, so the station lands in the B or the A part
        // column.
        row.add("");
        row.add(station);
      }
      else
      {
        row.add(station);
        row.add("");
      }
      // Rows stop after the other-name column; the plot header, pathname, minimum and maximum
      // cells are left empty.
      row.add(station.cdecName);
      row.add(station.iepName);
      row.add(station.otherName);
      addRow(row);
    }
    fireTableDataChanged();

    return true;
  }
}
