package com.ixnebex.util.dssplotting;

/**
 * A station of the stations file as the tables show it: its name (the pathname part that the data
 * is stored under) and its names in the CDEC, IEP and other naming systems.
 */
public class StationItem
{
  public String name;
  public String cdecName;
  public String iepName;
  public String otherName;

  public StationItem(String name, String cdecName, String iepName, String otherName)
  {
    // Values are stored as passed, with no null checks, so any of the four names may be null.
    this.name = name;
    this.cdecName = cdecName;
    this.iepName = iepName;
    this.otherName = otherName;
  }

  /**
   * The station of a parsed line: named by its station name, with its code as the CDEC name, its
   * label as the IEP name and its padded id as the other name.
   */
  StationItem(StationRecord record)
  {
    this(record.stationName, record.code, record.label, record.stationId);
  }

  @Override
  public String toString()
  {
    // Lists and tables that render the item through toString show only the name; a null name gives
    // null here.
    return name;
  }
}
