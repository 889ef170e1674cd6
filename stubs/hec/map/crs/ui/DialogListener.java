// Stand-in for the outside interface hec.map.crs.ui.DialogListener: told how the coordinate
// reference system dialog was closed (OK = 0, CANCEL = 1) and which system it holds.
package hec.map.crs.ui;

import hec.map.crs.CoordinateReferenceSystem;

public interface DialogListener
{
	int OK = 0;
	int CANCEL = 1;

	void dialogActionPerformed(int dialogState, CoordinateReferenceSystem crs);
}
