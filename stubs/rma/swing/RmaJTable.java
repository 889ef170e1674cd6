// Stand-in for the outside library class rma.swing.RmaJTable: a JTable over an RmaTableModel made
// from column titles, with its own scroll pane, row helpers (append, delete all, set the number of
// rows), per-column check box, combo box and colour editors, disabled columns, column backgrounds
// and alignment, column widths, a modified flag, a right-click menu (copy, insert/delete rows,
// sum), row numbers or a locked row header, and multi-line column titles.
package rma.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rma.lang.Modifiable;
import rma.swing.table.RmaTableModel;
import rma.swing.table.RmaTableModelInterface;

public class RmaJTable extends JTable implements MouseListener
{
	private final Object _owner;
	private JScrollPane _scrollPane;
	private boolean _modified;
	private boolean _editable = true;
	private int _clickCountToStart = 2;
	private int _horizontalAlignment = -1;
	private final Map<Integer, Integer> _columnAlignment = new HashMap<Integer, Integer>();
	private final Map<Integer, Color> _columnBackground = new HashMap<Integer, Color>();
	private final Set<Integer> _disabledColumns = new HashSet<Integer>();
	private final Set<Integer> _checkBoxColumns = new HashSet<Integer>();
	private final Set<Integer> _colorColumns = new HashSet<Integer>();
	private final Set<Integer> _rowHeaderColumns = new HashSet<Integer>();
	private final Map<Integer, Vector> _comboColumns = new HashMap<Integer, Vector>();
	private final JPopupMenu _popup = new JPopupMenu();
	private final JMenuItem _insertRowItem = new JMenuItem("Insert Row");
	private final JMenuItem _deleteRowItem = new JMenuItem("Delete Rows");
	private final JMenuItem _sumItem = new JMenuItem("Sum Selected Cells");
	private boolean _popupEnabled = true;
	private JTable _rowHeader;
	private boolean _rowHeaderEnabled;
	private final Set<Integer> _disabledRows = new HashSet<Integer>();
	private final Map<Integer, Color> _rowForeground = new HashMap<Integer, Color>();

	public RmaJTable()
	{
		this(null, new String[0]);
	}

	/**
	 * @param owner   the form the table is on; when it is Modifiable, the user's edits mark it
	 *                modified
	 * @param headers the column titles
	 */
	public RmaJTable(Object owner, String[] headers)
	{
		super(new RmaTableModel(headers, new Object[0][0], allEditable(headers.length)));
		_owner = owner;
		init();
	}

	/**
	 * @param owner   the form the table is on; when it is Modifiable, the user's edits mark it
	 *                modified
	 * @param rows    the first rows, each a Vector of cell values
	 * @param headers the column titles
	 */
	public RmaJTable(Object owner, Vector rows, Vector headers)
	{
		super(new RmaTableModel(headers, rows, allEditableVector(headers == null ? 0
				: headers.size())));
		_owner = owner;
		init();
	}

	private static boolean[] allEditable(int count)
	{
		boolean[] editable = new boolean[count];
		java.util.Arrays.fill(editable, true);
		return editable;
	}

	private static Vector allEditableVector(int count)
	{
		Vector editable = new Vector();
		for (int i = 0; i < count; i++) {
			editable.add(Boolean.TRUE);
		}
		return editable;
	}

	private void init()
	{
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setSurrendersFocusOnKeystroke(true);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		JMenuItem copyItem = new JMenuItem("Copy");
		copyItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				copy();
			}
		});
		_insertRowItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				insertRowAtSelection();
			}
		});
		_deleteRowItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				deleteSelectedRows();
			}
		});
		_sumItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				showSelectionSum();
			}
		});
		_popup.add(copyItem);
		_popup.addSeparator();
		_popup.add(_insertRowItem);
		_popup.add(_deleteRowItem);
		_popup.addSeparator();
		_popup.add(_sumItem);
		addMouseListener(this);
	}

	// ---- mouse: the table listens to itself, and to components that pass their events on ----

	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * @return the scroll pane the table sits in (made the first time it is asked for)
	 */
	public JScrollPane getScrollPane()
	{
		if (_scrollPane == null) {
			_scrollPane = new JScrollPane(this);
			if (_rowHeaderEnabled && _rowHeader == null) {
				_scrollPane.setRowHeaderView(new RowNumberTable(this));
			}
		}
		return _scrollPane;
	}

	// ---- rows and cells ----

	/**
	 * Adds a row at the end.
	 * @param row the row's cell values
	 */
	public void appendRow(Vector row)
	{
		TableModel model = getModel();
		if (model instanceof RmaTableModelInterface) {
			((RmaTableModelInterface) model).addRow(row);
		} else if (model instanceof DefaultTableModel) {
			((DefaultTableModel) model).addRow(row);
		} else {
			throw new UnsupportedOperationException("the table's model cannot add rows");
		}
	}

	/**
	 * Removes every row.
	 */
	public void deleteCells()
	{
		commitEdit(false);
		_disabledRows.clear();
		_rowForeground.clear();
		TableModel model = getModel();
		if (model instanceof DefaultTableModel) {
			((DefaultTableModel) model).setRowCount(0);
		} else if (model instanceof RmaTableModelInterface) {
			((RmaTableModelInterface) model).clearAll();
		} else {
			throw new UnsupportedOperationException("the table's model cannot delete rows");
		}
	}

	/**
	 * Adds empty rows at the end, or removes rows from the end, until the table has count rows.
	 */
	public void setNumRows(int count)
	{
		commitEdit(false);
		TableModel model = getModel();
		if (model instanceof DefaultTableModel) {
			((DefaultTableModel) model).setRowCount(Math.max(0, count));
			return;
		}
		if (!(model instanceof RmaTableModelInterface)) {
			throw new UnsupportedOperationException("the table's model cannot change its rows");
		}
		RmaTableModelInterface rmaModel = (RmaTableModelInterface) model;
		while (rmaModel.getRowCount() > Math.max(0, count)) {
			rmaModel.deleteRow(rmaModel.getRowCount() - 1);
		}
		while (rmaModel.getRowCount() < count) {
			rmaModel.addRow(emptyRow());
		}
	}

	/**
	 * Sets a cell's value, adding rows first when the row is past the end.
	 */
	public void setCell(Object value, int row, int column)
	{
		if (row >= getRowCount()) {
			setNumRows(row + 1);
		}
		setValueAt(value, row, column);
	}

	/**
	 * Every value set marks the table modified.
	 */
	@Override
	public void setValueAt(Object value, int row, int column)
	{
		super.setValueAt(value, row, column);
		_modified = true;
	}

	/**
	 * An edit by the user also marks the table's owner, and the Modifiable panels and dialog the
	 * table is on, modified.
	 */
	@Override
	public void editingStopped(ChangeEvent e)
	{
		super.editingStopped(e);
		if (_owner instanceof Modifiable) {
			((Modifiable) _owner).setModified(true);
		}
		RmaJDialog.setAncestorsModified(this);
	}

	/**
	 * Ends the edit in progress, if any.
	 * @param commit true to keep the edited value, false to throw it away
	 */
	public void commitEdit(boolean commit)
	{
		if (!isEditing()) {
			return;
		}
		TableCellEditor editor = getCellEditor();
		if (editor == null) {
			return;
		}
		if (!commit || !editor.stopCellEditing()) {
			editor.cancelCellEditing();
		}
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	/**
	 * Selects a cell as a click would (see JTable.changeSelection) and scrolls to it; a cell out
	 * of the table is ignored.
	 */
	public void updateSelection(int row, int column, boolean toggle, boolean extend)
	{
		if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount()) {
			return;
		}
		changeSelection(row, column, toggle, extend);
	}

	// ---- editing ----

	/**
	 * @param editable false to keep the user from editing any cell
	 */
	public void setEditable(boolean editable)
	{
		_editable = editable;
		if (!editable) {
			commitEdit(false);
		}
	}

	/** The same as setEditable. */
	public void setIsEditable(boolean editable)
	{
		setEditable(editable);
	}

	/**
	 * @param enabled false to keep the user from editing the column (a model column index)
	 */
	public void setColumnEnabled(boolean enabled, int column)
	{
		if (enabled) {
			_disabledColumns.remove(column);
		} else {
			_disabledColumns.add(column);
		}
		repaint();
	}

	/**
	 * @param enabled false to keep the user from editing the row (a model row index) and to draw
	 *                it with the disabled background
	 */
	public void setRowEnabled(boolean enabled, int row)
	{
		if (enabled) {
			_disabledRows.remove(row);
		} else {
			_disabledRows.add(row);
		}
		repaint();
	}

	/**
	 * @param row   a model row index
	 * @param color the colour of the row's text; null for the normal one
	 */
	public void setRowForeground(int row, Color color)
	{
		if (color == null) {
			_rowForeground.remove(row);
		} else {
			_rowForeground.put(row, color);
		}
		repaint();
	}

	/**
	 * @return the background of an unselected cell: its column's background if one was set,
	 *         otherwise the table's
	 */
	public Color getCellBackground(int row, int column)
	{
		Color background = _columnBackground.get(convertColumnIndexToModel(column));
		return background != null ? background : getBackground();
	}

	/**
	 * @return the text colour of an unselected cell: its row's colour if one was set, otherwise
	 *         the table's
	 */
	public Color getCellForeground(int row, int column)
	{
		Color foreground = _rowForeground.get(convertRowIndexToModel(row));
		return foreground != null ? foreground : getForeground();
	}

	/**
	 * @return the background of an unselected cell that cannot be edited
	 */
	public Color getDisabledBackground(int row, int column)
	{
		Color background = UIManager.getColor("Panel.background");
		return background != null ? background : Color.lightGray;
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		if (!_editable || _disabledColumns.contains(convertColumnIndexToModel(column))
				|| _disabledRows.contains(convertRowIndexToModel(row))) {
			return false;
		}
		return super.isCellEditable(row, column);
	}

	/**
	 * @return the number of clicks that start editing a text cell
	 */
	public int getClickCountToStart()
	{
		return _clickCountToStart;
	}

	/** Shows and edits the column (a model column index) as check boxes. */
	public void setCheckBoxCellEditor(int column)
	{
		_checkBoxColumns.add(column);
		repaint();
	}

	/** Edits the column (a model column index) with a combo box of the given choices. */
	public void setComboBoxEditor(int column, Vector choices)
	{
		_comboColumns.put(column, choices == null ? new Vector() : choices);
	}

	/** Shows the column (a model column index) as colour swatches, edited with a colour combo. */
	public void setColorComboBoxEditor(int column)
	{
		_colorColumns.add(column);
		repaint();
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		int modelColumn = convertColumnIndexToModel(column);
		if (_checkBoxColumns.contains(modelColumn)) {
			JCheckBox box = new JCheckBox();
			box.setHorizontalAlignment(SwingConstants.CENTER);
			return new DefaultCellEditor(box);
		}
		if (_comboColumns.containsKey(modelColumn)) {
			return new DefaultCellEditor(new JComboBox(_comboColumns.get(modelColumn)));
		}
		if (_colorColumns.contains(modelColumn)) {
			return new ColorCellEditor();
		}
		TableCellEditor editor = super.getCellEditor(row, column);
		if (editor instanceof DefaultCellEditor) {
			((DefaultCellEditor) editor).setClickCountToStart(_clickCountToStart);
		}
		return editor;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		int modelColumn = convertColumnIndexToModel(column);
		if (_checkBoxColumns.contains(modelColumn)) {
			return CHECK_BOX_RENDERER;
		}
		if (_colorColumns.contains(modelColumn)) {
			return COLOR_RENDERER;
		}
		if (_rowHeaderColumns.contains(modelColumn)) {
			return getTableHeader() == null ? super.getCellRenderer(row, column)
					: new RowHeaderRenderer(getTableHeader().getDefaultRenderer());
		}
		return super.getCellRenderer(row, column);
	}

	// ---- look ----

	/**
	 * @param alignment a SwingConstants alignment (LEFT, CENTER, RIGHT) for every column's text
	 */
	public void setHorizontalAlignment(int alignment)
	{
		_horizontalAlignment = alignment;
		repaint();
	}

	/**
	 * @param alignment a SwingConstants alignment for one column's text
	 * @param column    a model column index
	 */
	public void setHorizontalAlignment(int alignment, int column)
	{
		_columnAlignment.put(column, alignment);
		repaint();
	}

	/**
	 * @param column a model column index
	 * @param color  the background of the column's unselected cells; null for the normal one
	 */
	public void setColumnBackground(int column, Color color)
	{
		if (color == null) {
			_columnBackground.remove(column);
		} else {
			_columnBackground.put(column, color);
		}
		repaint();
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component c = super.prepareRenderer(renderer, row, column);
		int modelColumn = convertColumnIndexToModel(column);
		int modelRow = convertRowIndexToModel(row);
		// A renderer the caller put on the column chooses its own colours and alignment.
		boolean tableColors = getColumnModel().getColumn(column).getCellRenderer() == null;
		if (tableColors && !isCellSelected(row, column) && !_rowHeaderColumns.contains(modelColumn)) {
			c.setBackground(_disabledRows.contains(modelRow) ? getDisabledBackground(row, column)
					: getCellBackground(row, column));
			c.setForeground(getCellForeground(row, column));
		}
		if (tableColors && c instanceof JLabel && !_rowHeaderColumns.contains(modelColumn)
				&& (_horizontalAlignment >= 0 || !_columnAlignment.isEmpty())
				&& !_checkBoxColumns.contains(modelColumn)) {
			Integer alignment = _columnAlignment.get(modelColumn);
			if (alignment == null) {
				alignment = _horizontalAlignment >= 0 ? _horizontalAlignment
						: Number.class.isAssignableFrom(getColumnClass(column))
								? SwingConstants.RIGHT : SwingConstants.LEADING;
			}
			((JLabel) c).setHorizontalAlignment(alignment);
		}
		return c;
	}

	/**
	 * @param widths the preferred widths of the first columns, in pixels
	 */
	public void setColumnWidths(int[] widths)
	{
		if (widths == null) {
			return;
		}
		for (int i = 0; i < widths.length; i++) {
			setColumnWidth(i, widths[i]);
		}
	}

	/**
	 * @param column a view column index; a column the table does not have is ignored
	 * @param width  the preferred width in pixels
	 */
	public void setColumnWidth(int column, int width)
	{
		if (column < 0 || column >= getColumnModel().getColumnCount()) {
			return;
		}
		getColumnModel().getColumn(column).setPreferredWidth(width);
	}

	/**
	 * @param column a view column index
	 * @return the width the column's title and widest value need, or 0 for a column the table
	 *         does not have
	 */
	public int getColumnWidthFromData(int column)
	{
		if (column < 0 || column >= getColumnModel().getColumnCount()) {
			return 0;
		}
		int width = 0;
		TableColumn tableColumn = getColumnModel().getColumn(column);
		JTableHeader header = getTableHeader();
		if (header != null) {
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
			if (headerRenderer == null) {
				headerRenderer = header.getDefaultRenderer();
			}
			Component c = headerRenderer.getTableCellRendererComponent(this,
					tableColumn.getHeaderValue(), false, false, -1, column);
			width = c.getPreferredSize().width;
		}
		for (int row = 0; row < getRowCount(); row++) {
			Component c = prepareRenderer(getCellRenderer(row, column), row, column);
			width = Math.max(width, c.getPreferredSize().width + getIntercellSpacing().width);
		}
		return width;
	}

	/**
	 * Shows column titles that hold line breaks ("Flow\n(cfs)") on several lines.
	 */
	public void setMlHeaderRenderer()
	{
		JTableHeader header = getTableHeader();
		if (header == null) {
			return;
		}
		final TableCellRenderer base = header.getDefaultRenderer();
		TableCellRenderer renderer = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column)
			{
				Object shown = value;
				if (value != null && value.toString().indexOf('\n') >= 0) {
					shown = "<html><center>" + escape(value.toString()).replace("\n", "<br>")
							+ "</center></html>";
				}
				return base.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row,
						column);
			}
		};
		header.setDefaultRenderer(renderer);
		// Set on each column too, so the header's height is measured for every title.
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setHeaderRenderer(renderer);
		}
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- row headers ----

	/**
	 * @param enabled true to show row numbers beside the rows (unless a row header table is set
	 *                with setViewportRowHeader)
	 */
	public void setRowHeaderEnabled(boolean enabled)
	{
		_rowHeaderEnabled = enabled;
		if (_scrollPane != null && _rowHeader == null) {
			_scrollPane.setRowHeaderView(enabled ? new RowNumberTable(this) : null);
		}
	}

	/**
	 * Draws the column (a model column index) like a column title, as a row header.
	 */
	public void setRowHeaderRenderer(int column)
	{
		_rowHeaderColumns.add(column);
		repaint();
	}

	/**
	 * Puts a second table, locked at the left of the scroll pane, beside the rows: it shows the
	 * given model (one row per row of this table) and shares this table's row selection.
	 * @param model        the row header's rows
	 * @param renderer     the renderer for the row header's cells; null for the normal one
	 * @param columnWidths pairs {column, width} for the row header's columns; null for none
	 * @param width        the width of the row header's area, in pixels
	 */
	public void setViewportRowHeader(RmaTableModel model, TableCellRenderer renderer,
			int[][] columnWidths, int width)
	{
		RmaJTable header = new RmaJTable();
		header.setModel(model);
		header.setSelectionModel(getSelectionModel());
		header.setRowHeight(getRowHeight());
		header.setEditable(false);
		header.setPopupMenuEnabled(false);
		header.getTableHeader().setReorderingAllowed(false);
		if (renderer != null) {
			header.setDefaultRenderer(Object.class, renderer);
		}
		if (columnWidths != null) {
			for (int i = 0; i < columnWidths.length; i++) {
				if (columnWidths[i] != null && columnWidths[i].length >= 2) {
					header.setColumnWidth(columnWidths[i][0], columnWidths[i][1]);
				}
			}
		}
		_rowHeader = header;
		JScrollPane scroll = getScrollPane();
		scroll.setRowHeaderView(header);
		scroll.getRowHeader().setPreferredSize(new Dimension(width,
				header.getPreferredSize().height));
		scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, header.getTableHeader());
	}

	/**
	 * @return the row header table set with setViewportRowHeader, or null
	 */
	public JTable getViewportRowHeader()
	{
		return _rowHeader;
	}

	// ---- popup menu ----

	/**
	 * Adds an item to the table's right-click menu.
	 * @param index the item's place in the menu; out of range adds it at the end
	 */
	public void addPopupItem(JMenuItem item, int index)
	{
		if (index < 0 || index > _popup.getComponentCount()) {
			_popup.add(item);
		} else {
			_popup.insert(item, index);
		}
	}

	/**
	 * @param enabled false to show no right-click menu
	 */
	public void setPopupMenuEnabled(boolean enabled)
	{
		_popupEnabled = enabled;
	}

	/**
	 * @param enabled false to leave the row insert and delete items out of the right-click menu
	 */
	public void setAddRemoveEnabled(boolean enabled)
	{
		_insertRowItem.setVisible(enabled);
		_deleteRowItem.setVisible(enabled);
	}

	/**
	 * Leaves the sum item out of the right-click menu.
	 */
	public void removePopupMenuSumOptions()
	{
		_popup.remove(_sumItem);
	}

	private void showPopup(MouseEvent e)
	{
		if (!_popupEnabled || !e.isPopupTrigger()) {
			return;
		}
		if (e.getComponent() != this && e.getComponent() != null) {
			e = SwingUtilities.convertMouseEvent(e.getComponent(), e, this);
		}
		int row = rowAtPoint(e.getPoint());
		int column = columnAtPoint(e.getPoint());
		if (row >= 0 && column >= 0 && !isCellSelected(row, column)) {
			changeSelection(row, column, false, false);
		}
		boolean canChangeRows = _editable && (getModel() instanceof RmaTableModelInterface
				|| getModel() instanceof DefaultTableModel);
		_insertRowItem.setEnabled(canChangeRows);
		_deleteRowItem.setEnabled(canChangeRows && getSelectedRowCount() > 0);
		_popup.show(this, e.getX(), e.getY());
	}

	/**
	 * Puts the selected cells on the clipboard, a tab between cells and a line per row.
	 */
	public void copy()
	{
		int[] rows = getSelectedRows();
		int[] columns = getSelectedColumns();
		if (rows.length == 0) {
			return;
		}
		if (columns.length == 0 || !getColumnSelectionAllowed()) {
			columns = new int[getColumnCount()];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = i;
			}
		}
		StringBuilder text = new StringBuilder();
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < columns.length; c++) {
				if (c > 0) {
					text.append('\t');
				}
				Object value = getValueAt(rows[r], columns[c]);
				text.append(value == null ? "" : value.toString());
			}
			text.append('\n');
		}
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
				new StringSelection(text.toString()), null);
	}

	/**
	 * Copies the selected cells, then empties those that can be edited.
	 */
	public void cut()
	{
		commitEdit(true);
		copy();
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				if (isCellSelected(row, column) && isCellEditable(row, column)) {
					setValueAt(null, row, column);
				}
			}
		}
	}

	/**
	 * Writes the clipboard's text (a tab between cells, a line per row) into the cells from the
	 * selected one on, adding rows at the end as needed; cells that cannot be edited keep their
	 * values.
	 */
	public void paste()
	{
		commitEdit(true);
		String text;
		try {
			Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
			if (contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				return;
			}
			text = (String) contents.getTransferData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		int startRow = Math.max(0, getSelectedRow());
		int startColumn = Math.max(0, getSelectedColumn());
		String[] lines = text.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			int row = startRow + i;
			if (row >= getRowCount()) {
				if (!_editable || !(getModel() instanceof RmaTableModelInterface
						|| getModel() instanceof DefaultTableModel)) {
					break;
				}
				setNumRows(row + 1);
			}
			String[] cells = lines[i].split("\t", -1);
			for (int j = 0; j < cells.length; j++) {
				int column = startColumn + j;
				if (column < getColumnCount() && isCellEditable(row, column)) {
					setValueAt(cells[j], row, column);
				}
			}
		}
	}

	private void insertRowAtSelection()
	{
		commitEdit(true);
		int row = getSelectedRow();
		TableModel model = getModel();
		int at = row < 0 ? model.getRowCount() : convertRowIndexToModel(row);
		if (model instanceof RmaTableModelInterface) {
			((RmaTableModelInterface) model).insertRow(at, emptyRow());
		} else if (model instanceof DefaultTableModel) {
			((DefaultTableModel) model).insertRow(at, emptyRow());
		} else {
			return;
		}
		moveRowSettings(at, 1);
		_modified = true;
	}

	private void deleteSelectedRows()
	{
		commitEdit(false);
		int[] rows = getSelectedRows();
		TableModel model = getModel();
		for (int i = rows.length - 1; i >= 0; i--) {
			int modelRow = convertRowIndexToModel(rows[i]);
			if (model instanceof RmaTableModelInterface) {
				((RmaTableModelInterface) model).deleteRow(modelRow);
			} else if (model instanceof DefaultTableModel) {
				((DefaultTableModel) model).removeRow(modelRow);
			} else {
				return;
			}
			_disabledRows.remove(modelRow);
			_rowForeground.remove(modelRow);
			moveRowSettings(modelRow + 1, -1);
			_modified = true;
		}
	}

	private void showSelectionSum()
	{
		double sum = 0.0;
		int count = 0;
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				if (!isCellSelected(row, column)) {
					continue;
				}
				Object value = getValueAt(row, column);
				double d = Double.NaN;
				if (value instanceof Number) {
					d = ((Number) value).doubleValue();
				} else if (value != null) {
					try {
						d = Double.parseDouble(value.toString().trim());
					} catch (NumberFormatException e) {
						d = Double.NaN;
					}
				}
				if (!Double.isNaN(d)) {
					sum += d;
					count++;
				}
			}
		}
		JOptionPane.showMessageDialog(this, "Sum of " + count + " numeric cells: " + sum, "Sum",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Moves the disabled flags and text colours of the rows from the given one on by delta rows,
	 * after rows were inserted or deleted.
	 */
	private void moveRowSettings(int from, int delta)
	{
		Set<Integer> disabled = new HashSet<Integer>();
		for (Integer row : _disabledRows) {
			disabled.add(row >= from ? row + delta : row);
		}
		_disabledRows.clear();
		_disabledRows.addAll(disabled);
		Map<Integer, Color> foreground = new HashMap<Integer, Color>();
		for (Map.Entry<Integer, Color> entry : _rowForeground.entrySet()) {
			int row = entry.getKey();
			foreground.put(row >= from ? row + delta : row, entry.getValue());
		}
		_rowForeground.clear();
		_rowForeground.putAll(foreground);
	}

	private Vector emptyRow()
	{
		Vector row = new Vector();
		row.setSize(getModel().getColumnCount());
		return row;
	}

	// ---- renderers and editors ----

	private static final TableCellRenderer CHECK_BOX_RENDERER = new CheckBoxRenderer();
	private static final TableCellRenderer COLOR_RENDERER = new ColorRenderer();

	/** Shows Boolean values, or the strings "true" and "false", as a check box. */
	private static class CheckBoxRenderer extends JCheckBox implements TableCellRenderer
	{
		CheckBoxRenderer()
		{
			setHorizontalAlignment(SwingConstants.CENTER);
			setBorderPainted(false);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			setSelected(value instanceof Boolean ? ((Boolean) value).booleanValue()
					: value != null && "true".equalsIgnoreCase(value.toString().trim()));
			setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			setEnabled(table.isEnabled());
			return this;
		}
	}

	/** Shows a Color value, or a colour string, as a swatch. */
	private static class ColorRenderer extends DefaultTableCellRenderer
	{
		private final ColorIcon _icon = new ColorIcon();

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
			_icon.setColor(value instanceof Color ? (Color) value
					: value == null ? null : RmaColor.parseColorString(value.toString()));
			setIcon(_icon);
			setHorizontalAlignment(SwingConstants.CENTER);
			return this;
		}
	}

	/** Edits a Color value, or a colour string, with a colour combo box. */
	private static class ColorCellEditor extends AbstractCellEditor implements TableCellEditor
	{
		private final RmaJColorComboBox _combo = new RmaJColorComboBox();
		private boolean _stringValue;

		ColorCellEditor()
		{
			_combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					if (_combo.getSelectedColor() != null) {
						stopCellEditing();
					}
				}
			});
		}

		public Object getCellEditorValue()
		{
			Color color = _combo.getSelectedColor();
			return _stringValue ? RmaColor.color2String(color, true) : color;
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			_stringValue = value instanceof String;
			_combo.setSelectedColor(value instanceof Color ? (Color) value
					: value == null ? null : RmaColor.parseColorString(value.toString()));
			return _combo;
		}
	}

	/** Draws a cell the way the table header draws a column title. */
	private static class RowHeaderRenderer implements TableCellRenderer
	{
		private final TableCellRenderer _headerRenderer;

		RowHeaderRenderer(TableCellRenderer headerRenderer)
		{
			_headerRenderer = headerRenderer;
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			return _headerRenderer.getTableCellRendererComponent(table, value, false, false, -1,
					column);
		}
	}

	/** The row numbers shown beside a table's rows. */
	private static class RowNumberTable extends JTable
	{
		RowNumberTable(final JTable main)
		{
			super(new AbstractTableModel() {
				public int getRowCount()
				{
					return main.getRowCount();
				}

				public int getColumnCount()
				{
					return 1;
				}

				public Object getValueAt(int row, int column)
				{
					return Integer.valueOf(row + 1);
				}
			});
			main.getModel().addTableModelListener(new javax.swing.event.TableModelListener() {
				public void tableChanged(javax.swing.event.TableModelEvent e)
				{
					((AbstractTableModel) getModel()).fireTableDataChanged();
				}
			});
			setSelectionModel(main.getSelectionModel());
			setRowHeight(main.getRowHeight());
			setFocusable(false);
			setBackground(UIManager.getColor("TableHeader.background"));
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.RIGHT);
			setDefaultRenderer(Object.class, renderer);
			setPreferredScrollableViewportSize(new Dimension(40, 0));
			((JComponent) this).setToolTipText(null);
		}
	}
}
