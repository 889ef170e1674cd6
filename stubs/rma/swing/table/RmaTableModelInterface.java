// Stand-in for the outside library interface rma.swing.table.RmaTableModelInterface: a table model
// whose rows and columns can be added, inserted and removed, with per row and per column enabled
// flags, column classes, column parameters and a display units system.
package rma.swing.table;

import java.util.Vector;

import javax.swing.table.TableModel;

public interface RmaTableModelInterface extends TableModel
{
	/** Enables or disables editing of a column. */
	void setColEnabled(boolean enabled, int column);

	/** Enables or disables editing of a row. */
	void setRowEnabled(boolean enabled, int row);

	/** Enables every row again. */
	void resetRowEnabled();

	/** Appends an empty column. */
	void addColumn(String title);

	/** Appends a column holding the given values, one per row. */
	void addColumn(String title, Vector data);

	/** @return the rows, each a Vector of cell values */
	Vector getDataVector();

	/** Appends a row. */
	void addRow(Vector row);

	/** Inserts a row before rowIndex. */
	void insertRow(int rowIndex, Vector row);

	/**
	 * Inserts count rows before rowIndex.
	 * @param rows the rows to insert, each a Vector of cell values; missing ones are empty
	 */
	void insertRows(int rowIndex, int count, Vector rows);

	/** Sets the class of a column's values. */
	void setColumnClass(int column, Class columnClass);

	/** Removes every row. */
	void clearAll();

	/** Removes a row. */
	void deleteRow(int row);

	/** @return the values of a row */
	Vector getRow(int row);

	void setColumnNames(String[] names);

	void setColumnNames(Vector names);

	/** @return the parameter id of a column's values, -1 if none was set */
	int getColumnParameter(int column);

	/** Sets the parameter ids of the columns' values. */
	void setColumnParameters(int[] parameters);

	/** @return the units system the values are shown in (as last set by setDisplayUnitsSystem) */
	int getUnitSystem();

	/** @return the offset from GMT, in minutes, of the times the model holds */
	int getGmtOffset();

	/** Sets the units system values are displayed in. */
	void setDisplayUnitsSystem(int system);
}
