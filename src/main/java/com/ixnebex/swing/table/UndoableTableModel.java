/*
 * Wraps an RmaTableModelInterface and passes each table-model call straight through to it, except
 * cell writes. Unless recording is switched off with setIgnoreUndoEvents, setValueAt hands the
 * write to a new TableCellEditCommand built from the CommandManager, the wrapped model, the cell's
 * current value and the new value. Listener registration also goes to the wrapped model, and
 * getModel exposes that model so callers can write to it without going through this wrapper.
 */
package com.ixnebex.swing.table;

import com.ixnebex.command.CommandManager;
import com.ixnebex.command.TableCellEditCommand;

import java.util.Vector;

import javax.swing.event.TableModelListener;

import rma.swing.table.RmaTableModelInterface;

public class UndoableTableModel implements RmaTableModelInterface {
    private RmaTableModelInterface model;
    private CommandManager undoManager;
    /**
     * Starts false, so recording is on by default; when true, setValueAt writes directly to the
     * wrapped model and creates no command.
     */
    private boolean ignoreUndoEvents;
    
    /**
     * Neither argument is checked; with a null model every delegated call throws
     * NullPointerException.
     */
    public UndoableTableModel(RmaTableModelInterface model,CommandManager undoManager) {
        this.model=model;
        this.undoManager=undoManager;
    }

    public void setColEnabled(boolean option, int column) {
        model.setColEnabled(option, column);
    }

    public void setRowEnabled(boolean option, int row) {
        model.setRowEnabled(option, row);
    }

    public void resetRowEnabled() {
        model.resetRowEnabled();
    }

    public void addColumn(String title) {
        model.addColumn(title);
    }

    public void addColumn(String title, Vector data) {
        model.addColumn(title, data);
    }

    public Vector getDataVector() {
        return model.getDataVector();
    }

    public void addRow(Vector row) {
        model.addRow(row);
    }

    public void insertRow(int rowIdx, Vector row) {
        model.insertRow(rowIdx, row);
    }

    public void insertRows(int rowId, int rNum, Vector rowObjects) {
        model.insertRows(rowId, rNum, rowObjects);
    }

    public void setColumnClass(int column, Class clazz) {
        model.setColumnClass(column, clazz);
    }

    public void clearAll() {
        model.clearAll();
    }

    public void deleteRow(int row) {
        model.deleteRow(row);
    }

    public Vector getRow(int row) {
        return model.getRow(row);
    }

    public void setColumnNames(String[] colNames) {
        model.setColumnNames(colNames);
    }

    public void setColumnNames(Vector vec) {
        model.setColumnNames(vec);
    }

    public int getColumnParameter(int column) {
        return model.getColumnParameter(column);
    }

    public void setColumnParameters(int[] params) {
        model.setColumnParameters(params);
    }

    public int getUnitSystem() {
        return model.getUnitSystem();
    }

    public int getGmtOffset() {
        return model.getGmtOffset();
    }

    public void setDisplayUnitsSystem(int ds) {
        model.setDisplayUnitsSystem(ds);
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);
    }

    public Class getColumnClass(int columnIndex) {
        return model.getColumnClass(columnIndex);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
       return model.getValueAt(rowIndex, columnIndex);
    }

    /**
     * The old value is read before the command is created because the command receives it together
     * with the new value. On the recording path this method never calls model.setValueAt itself,
     * so applying the edit is left to the command.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if(!ignoreUndoEvents)
            new TableCellEditCommand(undoManager,model,getValueAt(rowIndex,columnIndex), aValue, rowIndex, columnIndex);
        else
            model.setValueAt(aValue, rowIndex, columnIndex);
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public void addTableModelListener(TableModelListener listener) {
        model.addTableModelListener(listener);
    }

    public void removeTableModelListener(TableModelListener listener) {
        model.removeTableModelListener(listener);
    }
    
    /**
     * Writes made through the returned model bypass this wrapper, so no command is created for
     * them whatever the flag says.
     */
    public RmaTableModelInterface getModel(){
        return model;
    }
    
    /**
     * The flag stays as set for every later write until it is changed again, so a caller that
     * turns recording off must turn it back on.
     */
    public void setIgnoreUndoEvents(boolean ignore){
        ignoreUndoEvents=ignore;
    }
    
}
