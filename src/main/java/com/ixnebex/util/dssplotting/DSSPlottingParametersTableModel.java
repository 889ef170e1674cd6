package com.ixnebex.util.dssplotting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rma.swing.table.RmaTableModel;
import rma.swing.table.RmaTableModelInterface;

/**
 * Table model with a row for each station and parameter pair.
 */
public class DSSPlottingParametersTableModel extends RmaTableModel
  implements RmaTableModelInterface
{
  List m_stations = new ArrayList();
  List m_selected = new ArrayList();

  public static final int COL_CHECK_BOX       = 0;
  public static final int COL_STATION_NAME    = 1;
  public static final int COL_CDEC_NAME       = 2;
  public static final int COL_LEGEND_ON       = 3;


  public DSSPlottingParametersTableModel (String[] colTitles,
                                          boolean[] colIsEditable)
  {
    super(colTitles, new Object[][]{new Object[colTitles.length]}, colIsEditable );
  }

  /**
   * Checks if the cell at the given row and column is editable. A cell is
   * editable if it is the checkbox for the station or the column describing
   * if it should be in the legend or not.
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
    // Only the check box and legend columns can be edited.
    if (column == COL_CHECK_BOX || column == COL_LEGEND_ON)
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
        // Rows and m_stations line up by index.
        selected.add((StationItem)m_stations.get(i));
      }
    }
    return selected;
  }

  /**
   * Fills the table with one checked row for each station and parameter
   * pair.
   */
  public boolean setStationsListStations(List newStations, List params)
  {
    if(newStations == null)
      return false;
    clearAll();
    m_stations.clear();
    m_selected.clear();
    int len = newStations.size();
    // params must be non-null even though newStations is checked.
    int size = params.size();
    for(int i = 0; i < len; i++)
    {
      for(int j = 0; j < size; j++)
      {
        // Rows are filled with four values, one per column constant.
        Vector row = new Vector(3);
        // m_selected is filled in step with the rows but never read.
        m_selected.add("false");
        m_stations.add(newStations.get(i));
        // Every row starts checked and in the legend.
        row.add("true");
        row.add(newStations.get(i).toString());
        row.add(params.get(j).toString());
        row.add("true");
        addRow(row);
      }
    }
    fireTableDataChanged();

    return true;
  }
}
