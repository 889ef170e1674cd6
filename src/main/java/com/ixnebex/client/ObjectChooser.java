package com.ixnebex.client;

import com.ixnebex.util.I18n;
import hec.gui.NameDescriptionPanel;
import hec.io.Identifier;
import hec.lang.NamedType;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;
import rma.util.RMASort;

/**
 * ObjectChooser - Dialog window for choosing an item from table using a dialog window. This allows
 * selection, deletion, renaming and other actions to be done on a list of strings or named types.
 * When saving as or renaming a name can be added.
 * 
 * 
 */
public class ObjectChooser extends RmaJDialog implements ButtonCmdPanelListener {

	public static final int LOAD = 0; //  just select from the list - no rename or delete or add
	public static final int SAVE = 1; //  plus add 
	public static final int DELETE = 2; // plus delete 
	public static final int NEW = 3; // plus lose the choose option - make it a NEW managrid
	public static final int OPEN = 4; // like a load but pretends to be an open
	public static final int SAVEAS = 5;
	public static final int RENAME = 6;
	public static final int REMOVE = 7;
	public static final long USES_TABLE = 1;
	public static final long UNIQUE_NAME = 4;

	private boolean _canceled = false;

	private String _model;
	private int _mode;
	private String _className;
	private String _typeName;
	private String _extension = "dat";
	private String _objectClass = "";
	private int _selection = -1;
	private long _flags = UNIQUE_NAME | USES_TABLE;

	private NameDescriptionPanel _namePanel;
	protected ObjectChooserTableModel _idTableModel;
	protected RmaJTable _idTable;
	private List _objectList;
	private JLabel labelTitle;
	private RmaJTextField textFieldSelectManager;
	private JLabel labelWorkspace;
	private JLabel labelType;
	private JScrollPane _existingManagersScrollPane;
	private ButtonCmdPanel panelButtons;
	private String _customConfirmMsg;
	private String _customConfirmTitle;
	private int _customConfirmType;

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes), mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE) and flags (USES_TABLE, UNIQUE_NAME).
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @param flags various optons
	 * @see #setTypeName
	 * @see #getIconFor
	 
	 */
	public ObjectChooser(Frame owner, boolean modal, List objectList, int mode, long flags) {
		super(owner, modal);
		_mode = mode;
		_flags = flags;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes), mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE) and flags (USES_TABLE, UNIQUE_NAME).
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @param flags various optons
	 */
	public ObjectChooser(Dialog owner, boolean modal, List objectList, int mode, long flags) {
		super(owner, modal);
		_mode = mode;
		_flags = flags;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes), mode (LOAD, SAVE,
	 * DELETE, <br>
	 * NEW, OPEN, SAVEAS, RENAME, REMOVE), flags (USES_TABLE, UNIQUE_NAME)
	 * and table type
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @param flags various optons
	 * 
	 * @param tableType type of the table model
	 */
	public ObjectChooser(Frame owner, boolean modal, List objectList, int mode, long flags,
		int tableType) {
		super(owner, modal);
		_mode = mode;
		_flags = flags;
		buildDefaultComponents(tableType);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes), mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE), flags (USES_TABLE, UNIQUE_NAME) and table type
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @param flags various optons
	 * 
	 * @param tableType type of the table model
	 */
	public ObjectChooser(Dialog owner, boolean modal, List objectList, int mode, long flags,
		int tableType) {
		super(owner, modal);
		_mode = mode;
		_flags = flags;
		buildDefaultComponents(tableType);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes) and mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE)
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * 
	 */
	public ObjectChooser(Frame owner, boolean modal, List objectList, int mode) {
		super(owner, modal);
		_mode = mode;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes) and mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE)
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @wbp.parser.constructor
	 * 
	 */
	public ObjectChooser(Window owner, boolean modal, List objectList, int mode) {
		super(owner);
		setModal(modal);
		_mode = mode;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes) and mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE)
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * @wbp.parser.constructor
	 * 
	 */
	public ObjectChooser(Window owner, boolean modal, List objectList, int mode, String objectClass) {
		super(owner);
		setModal(modal);
		_objectClass = objectClass;
		_mode = mode;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes) and mode (LOAD, SAVE,
	 * DELETE, NEW, OPEN, SAVEAS, RENAME, REMOVE)
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * @param mode (0-7)
	 * 
	 */
	public ObjectChooser(Dialog owner, boolean modal, List objectList, int mode) {
		super(owner, modal);
		_mode = mode;
		buildDefaultComponents(2);
		setObjectList(objectList);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes).
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * 
	 */
	public ObjectChooser(Frame owner, boolean modal, List objectList) {
		super(owner, modal);
		buildDefaultComponents(2);
		setObjectList(objectList);
	}

	/**
	 * Construct dialog with the supplied list of objects (Strings or NamedTypes).
	 * @param owner A Frame or Dialog object on which to locate the dialog
	 * @param modal if true window is modal
	 * @param objectList - list of strings or named types
	 * 
	 */
	public ObjectChooser(Dialog owner, boolean modal, List objectList) {
		super(owner, modal);
		buildDefaultComponents(2);
		setObjectList(objectList);
	}

	public ObjectChooser(Window owner, boolean modal, List objectList, int modeOpen, boolean b) {
		super(owner);
		setModal(modal);
		_mode = modeOpen;
		buildDefaultComponents(2);
		setObjectList(objectList, b);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Sorts the caller's list in place before showing it. A null list is stored as-is but is not
	 * pushed to the table.
	 */
	public void setObjectList(List objectList) {
		_objectList = objectList;
		if (objectList == null) {
			return;
		}
		RMASort.quickSort(objectList);
		if (_idTableModel != null) _idTableModel.setObjectList(objectList);
	}

	/**
	 * When b is false the list is shown in the caller's order, unsorted. A null list is ignored
	 * entirely and does not replace the current list.
	 */
	public void setObjectList(List objectList, boolean b) {
		if (objectList == null) {
			return;
		}
		if (b) setObjectList(objectList);
		else {
			_objectList = objectList;
			if (_idTableModel != null) _idTableModel.setObjectList(objectList);
		}
	}

	/**
	 * Builds the whole dialog. Every constructor calls it before setObjectList, so the table model
	 * exists by the time the list is handed over. It runs while _mode is still at the value the
	 * constructor set.
	 */
	protected void buildDefaultComponents(int tableType) {
		// The size is 360 x 318 plus the window insets, so the client area stays the same whatever
		// border the platform draws.
		setSize(getInsets().left + getInsets().right + 360, getInsets().top + getInsets().bottom
				+ 318);
		setDefaultSize(getInsets().left + getInsets().right + 360, getInsets().top
				+ getInsets().bottom + 318);
		// Closing the window does not dispose the dialog here; closing is left to
		// ObjectChooserWindowListener.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());

		_idTableModel = new ObjectChooserTableModel(null, tableType);
		_idTable = new RmaJTable() {
			@Override
			public String getToolTipText(MouseEvent event) {
				String tipText = getTableToolTipText(event.getPoint());
				if (tipText == null) {
					tipText = super.getToolTipText(event);
				}
				return tipText;
			}

			@Override
			public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
				return super.getCellRect(row, column, true);
			}

		};
		_idTable.setModel(_idTableModel);
		_idTable.setRowSelectionAllowed(true);
		_idTable.setColumnSelectionAllowed(false);
		_idTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_idTable.setPopupMenuEnabled(false);
		_idTable.setShowGrid(false);
		_idTable.setRowHeight(20);
		installIconRenderer(_idTable, 0);

		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints1.gridx = 0;
		constraints1.gridy = 2;
		constraints1.gridwidth = 2;
		constraints1.weightx = 1.0;
		constraints1.weighty = 1.0;
		constraints1.fill = GridBagConstraints.BOTH;
		constraints1.insets = new Insets(5, 5, 0, 5);

		_existingManagersScrollPane = _idTable.getScrollPane();
		_existingManagersScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		String title = I18n.getI18n("ObjectChooser.ExistingTitle").getText();
		_existingManagersScrollPane.setBorder(BorderFactory.createTitledBorder(title));
		getContentPane().add(_existingManagersScrollPane, constraints1);

		labelTitle = new JLabel(Browser.getBrowser().getProjectLabel());
		GridBagConstraints constraints_labelTitle = new GridBagConstraints();
		constraints_labelTitle.gridx = 0;
		constraints_labelTitle.gridy = 0;
		constraints_labelTitle.anchor = GridBagConstraints.WEST;
		constraints_labelTitle.fill = GridBagConstraints.NONE;
		constraints_labelTitle.insets = new Insets(5, 5, 0, 0);
		getContentPane().add(labelTitle, constraints_labelTitle);
		labelTitle.setVisible(false);

		textFieldSelectManager = new RmaJTextField();

		GridBagConstraints constraints_textCurrentWorkspace = new GridBagConstraints();
		constraints_textCurrentWorkspace.gridx = 0;
		constraints_textCurrentWorkspace.gridy = 3;
		constraints_textCurrentWorkspace.gridwidth = 2;
		constraints_textCurrentWorkspace.weightx = 1.0;
		constraints_textCurrentWorkspace.fill = GridBagConstraints.HORIZONTAL;
		constraints_textCurrentWorkspace.insets = new Insets(5, 5, 0, 5);

		labelWorkspace = new JLabel(Browser.getBrowser().getProjectLabel() + " Name");
		GridBagConstraints constraints_labelWorkspace = new GridBagConstraints();
		constraints_labelWorkspace.gridx = 1;
		constraints_labelWorkspace.gridy = 0;
		constraints_labelWorkspace.weightx = 1.0;
		constraints_labelWorkspace.fill = GridBagConstraints.HORIZONTAL;
		constraints_labelWorkspace.insets = new Insets(5, 5, 0, 5);
		getContentPane().add(labelWorkspace, constraints_labelWorkspace);
		labelWorkspace.setVisible(false);

		labelType = new JLabel("manager type");
		labelType.setBounds(getInsets().left + 91, getInsets().top + 38, 259, 23);

		GridBagConstraints constraints_labelType = new GridBagConstraints();
		constraints_labelType.gridx = 1;
		constraints_labelType.gridy = 1;
		constraints_labelType.weightx = 1.0;
		constraints_labelType.fill = GridBagConstraints.HORIZONTAL;
		constraints_labelType.insets = new Insets(5, 5, 0, 5);

		// Passes 1 to the name panel, or 5 in NEW mode. The literal 3 here is the NEW mode.
		long flags = 1;
		if (_mode == 3) {
			flags = flags | 4;
		}
		_namePanel = new NameDescriptionPanel(flags);
		_namePanel.setBorder(getNamePanelBorder(null));

		GridBagConstraints constraints_namePanel = new GridBagConstraints();
		constraints_namePanel.gridx = 0;
		constraints_namePanel.gridy = 3;
		constraints_namePanel.gridwidth = 2;
		constraints_namePanel.weightx = 1.0;
		constraints_namePanel.fill = GridBagConstraints.HORIZONTAL;
		constraints_namePanel.insets = new Insets(5, 5, 0, 5);
		getContentPane().add(_namePanel, constraints_namePanel);

		String dialogTitle;
		switch (_mode) {
		case LOAD:
			dialogTitle = I18n.getI18n("ObjectChooser.LoadTitle").getText();
			break;
		case SAVE:
			dialogTitle = I18n.getI18n("ObjectChooser.SaveTitle").getText();
			break;
		case DELETE:
			dialogTitle = I18n.getI18n("ObjectChooser.DeleteTitle").getText();
			break;
		case NEW:
			dialogTitle = I18n.getI18n("ObjectChooser.NewTitle").getText();
			break;
		case OPEN:
			dialogTitle = I18n.getI18n("ObjectChooser.OpenTitle").getText();
			break;
		case SAVEAS:
			dialogTitle = I18n.getI18n("ObjectChooser.SaveAsTitle").getText();
			break;
		case RENAME:
			dialogTitle = I18n.getI18n("ObjectChooser.RenameTitle").getText();
			break;
		case REMOVE:
			dialogTitle = I18n.getI18n("ObjectChooser.RemoveTitle").getText();
			break;
		default:
			dialogTitle = I18n.getI18n("ObjectChooser.Title").getText();
			break;
		}
		setTitle(dialogTitle);
		// register listeners
		ObjectChooserSelectionListener manidlist_listSelectionAdapter = new ObjectChooserSelectionListener(
			this);
		// and add it to the selection model
		_idTable.getSelectionModel().addListSelectionListener(manidlist_listSelectionAdapter);
		// now for mouse press listener
		_idTable.addMouseListener(new ObjectChooserMouseListener(this));
		addWindowListener(new ObjectChooserWindowListener(this));
		registerEnterKey(true);
		registerEscapeKey(true);
		setMode(_mode);
		setResizable(false);

	} // end buildDefaultComponents()

	protected String getTableToolTipText(Point point) {

		int row = _idTable.rowAtPoint(point);
		if (row == -1) {
			return null;
		}
		int col = _idTable.columnAtPoint(point);
		if (col == -1) {
			return null;
		}
		Object obj = _idTableModel.getObjectAt(row);

		if (obj == null) {
			return null;
		}
		if (obj instanceof NamedType) {
			NamedType namedType = (NamedType) obj;
			if (col == 0) {
				return namedType.getName();
			}
			else if (col == 1) {
				return namedType.getDescription();
			}
			return null;
		}
		return obj.toString();
	}

	private void installIconRenderer(RmaJTable rmaTable, int modelCol) {

		// Uses ">" rather than ">=", so modelCol equal to the column count still reaches
		// getColumn.
		if (modelCol > rmaTable.getColumnModel().getColumnCount()) {
			return;
		}
		TableColumn column = rmaTable.getColumnModel().getColumn(modelCol);
		if (column == null) {
			return;
		}
		JLabel jLabel = new JLabel();
		jLabel.setHorizontalAlignment(SwingConstants.CENTER);
		column.setCellRenderer(createIconRenderer());

	}

	public void setBtnText(String name, int tag) {
		panelButtons.getButton(tag).setText(name);
	}

	/**
	 * Labels the mode's action button (the panel's button other than Cancel) with the text and
	 * makes it the dialog's default button.
	 */
	private void setOKButtonSearchString(String text) {
		Component cancel = panelButtons.getButton(ButtonCmdPanel.CANCEL_BUTTON);
		Component[] buttons = panelButtons.getComponents();
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] instanceof javax.swing.JButton && buttons[i] != cancel) {
				((javax.swing.JButton) buttons[i]).setText(text);
				getRootPane().setDefaultButton((javax.swing.JButton) buttons[i]);
			}
		}
	}

	private TableCellRenderer createIconRenderer() {
		return new IconRenderer();
	}

	public class IconRenderer extends JLabel implements TableCellRenderer {

		private boolean _useSelectionBackground;

		public IconRenderer() {
			super();
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

			if (isSelected) {
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			}
			else {
				if (table.isCellEditable(row, column)) {
					setBackground(((RmaJTable) table).getCellBackground(row, column));
				}
				else {
					setBackground(((RmaJTable) table).getDisabledBackground(row, column));
				}
				setForeground(table.getForeground());
			}
			setIcon(getIconFor(value));
			setText((value != null) ? value.toString() : "");

			return this;
		}

	}

	/**
	 * Builds a border for the namePanel depending on the given selected manager type.
	 * @param managerTypeText
	 */
	public Border getNamePanelBorder(String managerTypeText) {
		String s = "";
		switch (_mode) {
		case LOAD:
			s = I18n.getI18n("ObjectChooser.LoadTitle").getText();
			break;
		case SAVE:
			s = I18n.getI18n("ObjectChooser.SaveTitle").getText();
			break;
		case DELETE:
			s = I18n.getI18n("ObjectChooser.DeleteTitle").getText();
			break;
		case NEW:
			s = I18n.getI18n("ObjectChooser.NewTitle").getText();
			break;
		case OPEN:
			s = I18n.getI18n("ObjectChooser.OpenTitle").getText();
			break;
		case SAVEAS:
			s = I18n.getI18n("ObjectChooser.SaveAsTitle").getText();
			break;
		case RENAME:
			s = I18n.getI18n("ObjectChooser.RenameTitle").getText();
			break;
		case REMOVE:
			s = I18n.getI18n("ObjectChooser.RemoveTitle").getText();
			break;
		}
		if (managerTypeText != null && managerTypeText.length() > 0) {
			s = s.concat(" ").concat(managerTypeText);
		}
		return BorderFactory.createTitledBorder(s);
	}

	// ButtonCmdPanelListener interface
	@Override
	public void buttonCmdActionPerformed(ActionEvent e) {
		// These IDs are the ButtonCmdPanel button IDs set up in setMode: 4 is cancel and the
		// others are the mode actions.
		switch (e.getID()) {
		case 4: // cancel
			handleCancel(e);
			break;
		case 16: // save
		case 32: // load
		case 64: // delete
		case 1024: // rename
		case 2048: // remove
			handleOk(e);
			break;
		case 512: // new
			handleNameEntry(e);
			break;
		default:
			break;
		}
	}

	/**
	 * Confirms the chosen action. Every early return leaves the dialog open so the user can
	 * correct the input; only reaching the final setVisible(false) closes it. _canceled is reset
	 * first so a result left over from an earlier showing of the same dialog cannot leak through.
	 */
	void handleOk(ActionEvent ae) {
		_canceled = false;
		Object selObj = _idTableModel.getObjectAt(_selection);
		// SAVEAS and RENAME may run with no row selected because they work from the typed name.
		// Every other mode needs a row, so a missing selection only warns and keeps the dialog
		// open.
		if (selObj == null && _mode != SAVEAS && _mode != RENAME) {
			JOptionPane.showMessageDialog(this,
				I18n.getI18n("ObjectChooser.NoItemSelected.Msg").getText(),
				I18n.getI18n("ObjectChooser.NoItemSelected.Title").getText(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (_mode == DELETE) {
			// confirm delete
			if (_selection < 0) {
				return;
			}
			// With multiple selection the name panel holds the selected names joined by ", ".
			// Splitting on commas puts each name on its own "<br>" line of the confirm message. A
			// single name is passed through unchanged.
			StringTokenizer stringTokenizer = new StringTokenizer(_namePanel.getName(), ",");
			String messageName = "";
			if (stringTokenizer.countTokens() > 1) {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append("<br>");
				while (stringTokenizer.hasMoreTokens()) {
					stringBuffer.append(stringTokenizer.nextToken());
					stringBuffer.append("<br>");
				}
				messageName = stringBuffer.toString();
			}
			else {
				messageName = _namePanel.getName();
			}
			// If the name panel is empty, the message falls back to the selected object itself, so
			// the format argument is never an empty string.
			Object[] args = { messageName.isEmpty() ? selObj : messageName };
			int ret = confirmAction(_mode, args);
			// For DELETE and REMOVE, CANCEL or closing the prompt keeps the dialog open. NO closes
			// it but marks it canceled. YES closes it as a confirmed action.
			if ((ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION)) {
				return;
			}
			else if (ret == JOptionPane.NO_OPTION) {
				_canceled = true;
			}
			else {
				_canceled = false;
			}
		}
		else if (_mode == REMOVE) {
			// confirm remove
			if (_selection < 0) {
				return;
			}
			int ret = confirmAction(_mode, null);
			if ((ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION)) {
				return;
			}
			else if (ret == JOptionPane.NO_OPTION) {
				_canceled = true;
			}
			else {
				_canceled = false;
			}
		}
		else if (_mode == SAVEAS || _mode == RENAME) {
			// The dialog can only rename when every entry is a NamedType. The first plain entry
			// stops the check with a warning, even if a clash would have been found further down.
			// Unlike isUniqueName, the name comparison here is case-sensitive.
			List objectList = _objectList;

			String name = _namePanel.getName();
			for (int i = 0; i < objectList.size(); i++) {
				Object obj = objectList.get(i);
				if (!(obj instanceof NamedType)) {
					JOptionPane.showMessageDialog(this,
						I18n.getI18n("ObjectChooser.CantRename.Msg").getText(),
						I18n.getI18n("ObjectChooser.CantRename.Msg.Title").getText(),
						JOptionPane.WARNING_MESSAGE);
					return;
				}
				String s = ((NamedType) obj).getName();
				if (s.equals(name)) {
					JOptionPane.showMessageDialog(this,
						I18n.getI18n("ObjectChooser.ObjAlreadyExists.Msg").format(name),
						I18n.getI18n("ObjectChooser.ObjAlreadyExists.Msg.Title").getText(),
						JOptionPane.WARNING_MESSAGE);
					return;
				}
			}
			// Reads the old name from column 0 of the view. If _selection is still -1 here, this
			// call reaches the table with a negative row.
			Object val = _idTable.getValueAt(_selection, 0);
			String oldName = null;
			if (val != null) {
				oldName = val.toString();
			}
			Object[] args = { oldName, name };
			// Only an explicit NO keeps the dialog open; YES or closing the prompt lets it close.
			// This differs from DELETE and REMOVE, where closing the prompt aborts.
			if (confirmAction(_mode, args) == JOptionPane.NO_OPTION) {
				return;
			}
		}
		setVisible(false);
	}

	/**
	 * A custom message set by setCustomConfirmMsg replaces the built-in prompt for every mode. Its
	 * text is a MessageFormat pattern filled from args, so REMOVE, which passes null args, gets no
	 * substitutions. Returns -1 for modes that have no confirmation.
	 */
	private int confirmAction(int mode, Object[] args) {
		if (_customConfirmMsg != null) {
			MessageFormat format = new MessageFormat(_customConfirmMsg);
			return JOptionPane.showConfirmDialog(this, format.format(args), _customConfirmTitle,
				_customConfirmType);
		}
		switch (mode) {
		case DELETE:
			return RMAIO.postYesNoCancelWarning(this,
				I18n.getI18n("ObjectChooser.ConfirmDelete.Msg").format(args));
		case SAVEAS:
		case RENAME:
			return JOptionPane.showConfirmDialog(this,
				I18n.getI18n("ObjectChooser.ConfirmRename.Msg").format(args),
				I18n.getI18n("ObjectChooser.ConfirmRename.Title").getText(), JOptionPane.YES_NO_OPTION);
		case REMOVE:
			return RMAIO.postYesNoCancelWarning(this,
				I18n.getI18n("ObjectChooser.ConfirmRemove.Msg").format(_namePanel.getName()));
		}
		return -1;
	}

	void handleNameEntry(ActionEvent ae) {
		_canceled = false;

		String name = _namePanel.getName();
		if (name == null || name.length() == 0) {
			JOptionPane.showMessageDialog(this,
				I18n.getI18n("ObjectChooser.EnterName.Msg").getText(),
				I18n.getI18n("ObjectChooser.EnterName.Msg.Title").getText(),
				JOptionPane.WARNING_MESSAGE);
			return;
		}
		// manager IDs should not be case sensitive.
		String str1 = I18n.getI18n("ObjectChooser.EnterUniqueName.Msg").getText();
		String str2 = I18n.getI18n("ObjectChooser.EnterUniqueName.Msg.Title").getText();

		// check for unique names?
		if (isUniqueName(name) == false) {

			// already exists
			JOptionPane.showMessageDialog(this, str1, str2, JOptionPane.WARNING_MESSAGE);
			return;
		}

		// passed checks
		setVisible(false);
	}

	/**
	 * Compares names case-insensitively against column 0 of every row, so "Plan" and "plan" count
	 * as the same name. Null cells are never a match. If there is no table model, every name
	 * counts as unique.
	 */
	boolean isUniqueName(String name) {
		if (_idTableModel == null) {
			return true;
		}
		int nrows = _idTableModel.getRowCount();
		for (int i = 0; i < nrows; i++) {
			Object val = _idTableModel.getValueAt(i, 0);
			String objName = null;
			if (val instanceof NamedType) {
				objName = ((NamedType) val).getName();
			}
			else if (val != null) {
				objName = val.toString();
			}
			if (name.equalsIgnoreCase(objName)) {
				return false;
			}
		}
		return true;
	}

	void handleCancel(ActionEvent ae) {
		_canceled = true;
		setVisible(false);
	}

	void handleTextChanged(TextEvent te) {

	}

	/**
	 * Copies the selected row, or rows, into the name panel and enables the mode's action button
	 * only while some row is selected.
	 */
	void updateSelection() {

		// update selection members
		if (_idTable.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
			_selection = _idTable.getSelectedRow();
			if (_selection >= 0) {
				Object obj = _idTableModel.getObjectAt(_selection);
				NamedType type = null;
				if (obj instanceof NamedType) {
					type = (NamedType) obj;
				}
				if (type != null) {
					_namePanel.setName(type.getName());
					// A description equal to the text "description", in any letter case, is shown
					// as empty.
					if (type.getDescription().equalsIgnoreCase("description")) {
						_namePanel.setDescription("");
					}
					else {
						_namePanel.setDescription(type.getDescription());
					}
				}
				else {
					_namePanel.setName(obj.toString());
					_namePanel.setDescription("");
				}
			}
		}
		else {
			// In multiple-selection mode _selection tracks only the first selected row.
			int rows[] = _idTable.getSelectedRows();
			if (rows != null && rows.length != 0) {
				_selection = rows[0];
				String selectedManagers = "";
				// put up the selected managers, separated by comma
				NamedType type = null;
				// type is kept from the previous pass, so a row that is not a NamedType adds
				// nothing; the loop never resets type to null for it. The separator is only added
				// after a named entry, and never after the last row.
				for (int i = 0; i < rows.length; i++) {
					Object obj = _idTableModel.getObjectAt(rows[i]);
					if (obj instanceof NamedType) {
						type = (NamedType) obj;
					}
					if (type != null) {
						selectedManagers = selectedManagers.concat(type.getName());
						if (i < (rows.length - 1)) {
							selectedManagers = selectedManagers.concat(", ");
						}
					}
				}
				_namePanel.setName(selectedManagers);
				// with several managers selected, the description shown is that of the last one
				if (type != null) {
					_namePanel.setDescription(type.getDescription());
				}
			}
			else {
				_selection = -1;
				_namePanel.setName("");
			}
		}

		// update user state	
		boolean rowSel = (_selection != -1);
		// These are the same button IDs handled in buttonCmdActionPerformed. NEW, OPEN and SAVEAS
		// are not in this list, so their button is never toggled here.
		int btn = -1;
		switch (_mode) {
		case LOAD:
			btn = 32;
			break;
		case SAVE:
			btn = 16;
			break;
		case DELETE:
			btn = 64;
			break;
		case RENAME:
			btn = 1024;
			break;
		case REMOVE:
			btn = 2048;
			break;
		}
		if (btn != -1) {
			panelButtons.setButtonEnable(btn, rowSel);
		}
	}

	/**
	 * Returns selectio results - will be true if user canceled
	 * @return true/false
	 */
	public boolean isCanceled() {
		return _canceled;
	}

	/**
	 * Set the mode for the object chooser. The default mode is "load". There are eight modes: LOAD,
	 * SAVE, DELETE, NEW, OPEN, SAVEAS, RENAME and REMOVE, each with its own action button. These are
	 * defined as constants in ObjectChooser - see ButtonCmdPanel for more details.
	 * @param mode one of the mode constants
	 */
	public void setMode(int mode) {
		_mode = mode;
		if (panelButtons != null) {
			getContentPane().remove(panelButtons);
			panelButtons.removeCmdPanelListener(this);
		}
		switch (_mode) {
		case LOAD:
		case OPEN:
			// The ButtonCmdPanel constructor argument is the sum of the button IDs used in
			// buttonCmdActionPerformed. Here 36 = 32 (load) + 4 (cancel). Likewise 20 = 16 + 4, 68
			// = 64 + 4, 516 = 512 + 4, 1028 = 1024 + 4 and 2052 = 2048 + 4.
			panelButtons = new ButtonCmdPanel(36); // load and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.OpenTitle").getText());
			_namePanel.setPanelEditable(false);
			break;
		case SAVE:
		case SAVEAS:
			// SAVEAS is the only mode that makes the table non-editable.
			if (_mode == SAVEAS) {
				_idTable.setIsEditable(false);
			}
			panelButtons = new ButtonCmdPanel(20); // save and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.SaveTitle").getText());
			_namePanel.setPanelEditable(true);
			break;
		case DELETE:
			panelButtons = new ButtonCmdPanel(68); // delete and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.DeleteTitle").getText());
			_namePanel.setPanelEditable(false);
			break;
		case NEW:
			panelButtons = new ButtonCmdPanel(516); // new and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.NewTitle").getText());
			_namePanel.setPanelEditable(true);
			break;
		case RENAME:
			panelButtons = new ButtonCmdPanel(1028); // rename and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.RenameTitle").getText());
			_namePanel.setPanelEditable(true);
			break;
		// REMOVE leaves the name panel's editable state as it was before.
		case REMOVE:
			panelButtons = new ButtonCmdPanel(2052); // remove and cancel
			setOKButtonSearchString(I18n.getI18n("ObjectChooser.RemoveTitle").getText());
			break;
		}
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 0;
		constraints2.gridy = 5;
		constraints2.gridwidth = 2;
		constraints2.weightx = 1.0;
		constraints2.weighty = 0.0;
		constraints2.fill = GridBagConstraints.HORIZONTAL;
		constraints2.insets = new Insets(5, 5, 5, 5);
		getContentPane().add(panelButtons, constraints2);
		panelButtons.addCmdPanelListener(this);
	}

	public void setMultipleSelectionsAllowed(boolean selectAll) {
		if (selectAll) {
			_idTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		else {
			_idTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

	}

	/**
	 * Pluralizes by appending "s". For example, "Plan" gives the title "Existing Plans". Casts the
	 * border to TitledBorder, which buildDefaultComponents installs.
	 */
	public void setTypeName(String typeName) {
		if (_existingManagersScrollPane != null) {
			String title = "Existing ";
			if (typeName != null && typeName.length() > 0) {
				title = title + typeName + "s";
			}
			((TitledBorder) _existingManagersScrollPane.getBorder()).setTitle(title);
		}

		if (_namePanel != null) {
			_namePanel.setBorder(getNamePanelBorder(typeName));
		}
	}

	public void setTitleLabel(String newLabelText) {
		if (labelTitle != null && newLabelText != null) {
			labelTitle.setText(newLabelText);
			labelTitle.setVisible(true);
		}
	}

	@Override
	public String getName() {
		if (_namePanel != null) {
			return _namePanel.getName();
		}
		return "";
	}

	public String getDescription() {
		if (_namePanel != null) {
			return _namePanel.getDescription();
		}
		return "";
	}

	public Object getSelectedObject() {
		// return appropriate object
		switch (_mode) {
		case LOAD:
		case DELETE:
		case REMOVE:
			if (_selection >= 0) {
				return _idTableModel.getObjectAt(_selection);
			}
			return null;

		case NEW:
			Identifier identifier = new Identifier();
			identifier.setName(_namePanel.getName());
			identifier.setDescription(_namePanel.getDescription());
			return identifier;

		case OPEN:
			if (_selection >= 0) {
				return _idTableModel.getObjectAt(_selection);
			}
			else {
				return null;
			}
		case RENAME:
			if (_selection >= 0) {
				return _idTableModel.getObjectAt(_selection);
			}
			else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Finds the row by identity (==), not equals, so the object must be the same instance as the
	 * one in the list. The row is selected later on the event queue. An object that is not in the
	 * list leaves nothing selected.
	 */
	public void setSelectedObject(Object selected) {
		_idTable.clearSelection();
		if (selected == null) {
			return;
		}
		// find selected object
		int rowCount = _idTable.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			if (_idTable.getValueAt(i, 0) == selected) {
				EventQueue.invokeLater(new SelectionRowRunner(this, i));
				return;
			}
		}
	}

	public Object[] getSelectedObjects() {
		int[] rows = _idTable.getSelectedRows();
		// The array has one slot per selected row, but it is only filled in the listed modes. In
		// the other modes every slot stays null.
		Object[] objects = new Object[rows.length];
		switch (_mode) {
		case LOAD:
		case DELETE:
		case REMOVE:
		case OPEN:
		case RENAME:
			for (int i = 0; i < objects.length; i++) {
				objects[i] = _idTableModel.getObjectAt(rows[i]);
			}
			break;
		}
		return objects;
	}

	public void setSelectedName(String name) {
		_namePanel.setName(name);
	}

	public void setSelectedDescription(String name) {
		_namePanel.setDescription(name);
	}

	@Override
	public void setVisible(boolean bShow) {
		// In LOAD and OPEN the first row is selected each time the dialog is shown, so the action
		// button starts out enabled when the list is not empty.
		if (bShow) {
			setLocationRelativeTo(getParent());
			if (_mode == LOAD || _mode == OPEN) {
				if (_idTable.getRowCount() > 0) {
					_idTable.updateSelection(0, 0, false, false);
				}
			}
		}
		super.setVisible(bShow);
	}

	protected Icon getIconFor(Object valueColZero) {
		return null;
	}

	/**
	 * The custom confirmation is set only when both the message and the title are given. Otherwise
	 * the earlier setting, or the built-in prompt, stays in place.
	 */
	public void setCustomConfirmMsg(String msg, String msgTitle, int optionType) {
		if (msg == null || msgTitle == null) {
			return;
		}
		_customConfirmMsg = msg;
		_customConfirmTitle = msgTitle;
		_customConfirmType = optionType;

	}

	static int getMode(ObjectChooser chooser) {
		return chooser._mode;
	}

	static ButtonCmdPanel getButtonPanel(ObjectChooser chooser) {
		return chooser.panelButtons;
	}

	static RmaJTextField getSelectManagerField(ObjectChooser chooser) {
		return chooser.textFieldSelectManager;
	}

}
