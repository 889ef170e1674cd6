/*
 * Feeds units information into a UnitsTzInfoDialog. Each scale factor reported for a parameter
 * index becomes a new row of the dialog's parameter table, holding the parameter's name string and
 * the factor.
 */
package com.ixnebex.util;

import hec.data.Parameter;

import java.util.Vector;

import rma.services.units.UnitsComponent;

class UnitsDialogComponent implements UnitsComponent
{

  final UnitsTzInfoDialog dialog;

  UnitsDialogComponent(UnitsTzInfoDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  public String getDisplayUnitsString(int paramIndex)
  {
    return null;
  }

  @Override
  public void setDisplayUnitsSystem(int system)
  {
  }

  public void setDisplayScaleFactor(int paramIndex, double scaleFactor)
  {
    Vector v = new Vector();
    v.add(Parameter.getParamString(paramIndex));
    v.add(Double.valueOf(scaleFactor));
    UnitsTzInfoDialog.getParamTable(dialog).appendRow(v);
  }
}
