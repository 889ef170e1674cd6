/*
 * Base Swing editor panel with one table row per time series: read-only location and variable
 * columns, an optional input column, and editable DSS file and pathname-part columns. A button
 * opens a DSS path selector for the selected row. Both constructors take the current project from
 * the browser frame and then build the layout. Subclasses fill and save rows through fillPanel and
 * savePanel, and must reach columns through the get...Col methods, because hiding the input column
 * shifts every later column left by one. setInputPos and getInputPos convert between integer input
 * positions and the strings in the input column's combo box.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Project;

import hec.dssgui.ListSelection;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectMultiListener;
import rma.swing.table.RmaTableModel;
import rma.util.RMAIO;
import rma.util.RMAUtil;

public abstract class AbstractTimeSeriesPanel
	extends AbstractEditorPanel
	implements ListSelectionListener
{

  protected static final int LOCATION_COL=0;
  protected static final int VARIABLE_COL=1;
  protected static final int INPUT_COL=2;
  protected static final int DSS_FILE_COL=3;
  protected static final int A_PART_COL=4;
  protected static final int B_PART_COL=5;
  protected static final int C_PART_COL=6;
  protected static final int E_PART_COL=7;
  protected static final int F_PART_COL=8;

  protected static final String OBS_INPUT = "OBS";
  protected static final String DEFAULT_INPUT = "Default";

  /**
   * Looked up once when the class loads, so every instance shares the same tab name.
   */
  private static String TAB_NAME = BrowserI18n.getI18n("AbstractTimeSeriesPanel.Title").getText();

  //===============================================
  // Instance variables
  //===============================================
 
  protected ReflectMultiListener _rml = new ReflectMultiListener();
  /**
   * Choices for the input column's combo box. initLayout puts OBS at index 0 and Default at index
   * 1, and numeric inputs are expected from index 2 on.
   */
  protected Vector _inputVec;
  protected Vector _reqTSProxyVec;

  /**
   * Created on the first button press and reused afterwards, so its state carries over between
   * presses.
   */
  protected DSSListSelector _selectFrame;

  /**
   * Built with eight headers and no input column. When the input column is shown, initLayout
   * inserts its header at index 2, and the columns then match the *_COL constants.
   */
  protected RmaJTable timeSeriesTable = 
		  
  		  new RmaJTable(
        this
        ,new String[]{BrowserI18n.getI18n("AbstractTimeSeriesPanel.Location").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.Varaible").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.DssFile").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.APart").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.BPart").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.CPart").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.EPart").getText(),
		              BrowserI18n.getI18n("AbstractTimeSeriesPanel.FPart").getText()
	 		     })
  {
	
	/**
	 * Fixes the preferred viewport height at 150 pixels.
	 */
	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		Dimension preferredSize = super.getPreferredScrollableViewportSize();
		preferredSize.height = 150;
		return preferredSize;
	}
		  
	};
	
  private Project _project;
  private boolean _inputColVisible = true;
  private JButton _dssPathSelectButton =
    new JButton(BrowserI18n.getI18n("AbstractTimeSeriesPanel.SelectDssFile").getText());

  //===============================================
  // Constructors
  //===============================================

  public AbstractTimeSeriesPanel()
  {
  	// The project is captured once here, and relative DSS file names are later resolved against
  	// its workspace path.
  	_project = com.ixnebex.client.Browser.getBrowserFrame().
		getCurrentProject();
		initLayout();
  }  

  public AbstractTimeSeriesPanel(boolean inputColVisible)
  {
    _project = com.ixnebex.client.Browser.getBrowserFrame().
    getCurrentProject();
    // The field initializers, including the table, have already run, but initLayout reads this
    // flag, so it must be set before that call.
    _inputColVisible = inputColVisible;
    initLayout();
  }

  //===============================================
  // Implemented methods from AbstractEditorPanel
  //===============================================
  /**
   * Returns the name of the property panel.  This is used for the
   * tab name in a tabbed dialog box.
   *
   * @return Name of the property panel.
   */
  @Override
  public String getTabname()
  {
    return TAB_NAME;
  }



	/**
	 * Method to save the data in the property panel.
	 *
	 * @return True if the panel was successfully saved, false otherwise.
	 */
  public abstract boolean savePanel();

    



  /**
   * Attach data to be displayed in the property panel.
   *
   * @param namedType Properties to be attached to the panel.
   */
  @Override
  public abstract void fillPanel(NamedType namedType);






  //===============================================
  // Button handling methods
  //===============================================
  public void selectDssPath_Action()
  {
    // Invoked by name through the ReflectMultiListener registered in initLayout, so renaming this
    // method breaks the button.
    try
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Commits any pending cell edit so that the DSS file read below reflects what the user
      // typed.
      timeSeriesTable.commitEdit(true);
      // Selection allows multiple intervals, but only the lowest selected row index is used.
      int selectedRow = timeSeriesTable.getSelectedRow();
      boolean setPostion = false;
      if (_selectFrame == null)
      {
        _selectFrame =
          new DSSListSelector(
            new TimeSeriesPathPaster(this),
            BrowserI18n.getI18n("AbstractTimeSeriesPanel.SelectDssFile.Path").getText(),
        	1, false,false
        );  
        // Marks the first creation so that the window is made always-on-top only once.
        setPostion = true;
      }
      if (selectedRow > -1)
      {
        //sets the DSS file to be viewed
        String file = (String) timeSeriesTable.getValueAt(selectedRow, getDssFileCol());
        if (file != null && file.length() > 0)
        {
          // A relative name is joined to the workspace path; for example, data.dss becomes the
          // workspace path followed by /data.dss.
          if (!RMAIO.isFullPath(file))
            file = _project.getWorkspacePath() + "/" +file;
          _selectFrame.setDSSFilename(file);
        } 
        else
          _selectFrame.setDirectory(_project.getWorkspacePath());
      }
      
      _selectFrame.setDirectory(_project.getWorkspacePath());
      _selectFrame.setVisible(true);
      if (setPostion)
    	RMAUtil.setWindowAlwaysOnTop(_selectFrame, true);
    }
    finally
    {
      // Restores the normal cursor even if opening the selector throws.
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  //===============================================
  // Utility
  //===============================================

  public void windowClosing()
  {
    // Hides the selector without disposing of it, so a later button press can show it again.
    if (_selectFrame != null && _selectFrame.isVisible())
      _selectFrame.setVisible(false);
  }

  @Override
  public void valueChanged(ListSelectionEvent event)
  {
    // Skips intermediate events while a selection is still changing and acts only on the final
    // one.
    if (event.getValueIsAdjusting())
      return;
    // The button is usable only while a row is selected, and it starts disabled in initLayout.
    _dssPathSelectButton.setEnabled(
      timeSeriesTable.getSelectedRow() != -1
    );
  }


  protected void setInputPos(int pos, int row)
  {
    // With the input column hidden, getInputCol returns -1, so nothing is written.
    if (!_inputColVisible)
      return;
    switch (pos)
    {
      // Position -1 stands for OBS and 0 for the Default entry at index 1 of _inputVec;
      // getInputPos maps these back.
      case -1:
        timeSeriesTable.setValueAt(OBS_INPUT, row, getInputCol());
        break;
      case 0:
        String defaultVal = (String)_inputVec.get(1);
        timeSeriesTable.setValueAt(defaultVal, row, getInputCol());
        break;
      default:
        String position = "" + pos;

        // Fewer than three entries means no numeric inputs were added, so any other position falls
        // back to Default.
        if (_inputVec.size() < 3)
        {
          timeSeriesTable.setValueAt(DEFAULT_INPUT, row, getInputCol());
          break;
        }
        //start at the third index
        //since that's where numeric inputs start
        int size = _inputVec.size();
        for (int i = 2; i < size; i++)
        {
          // The token RMAIO.getType extracts from an entry with a space separator is compared as
          // text with the position. For example, if it yields "3" for an entry, pos 3 writes that
          // whole entry to the cell.
          String pos2 = RMAIO.getType((String)_inputVec.get(i), " ");
          if (position.equals(pos2)) //use equals in this case since they're strings
          {
            timeSeriesTable.setValueAt(_inputVec.get(i), row, getInputCol());
            return;
          }
        }
        // No entry matched, so the cell gets Default.
        timeSeriesTable.setValueAt(DEFAULT_INPUT, row, getInputCol());
        break;
      }

  }

  protected int getInputPos(String inputVal)
  {
    // Null, blank and any value starting with Default all map to position 0.
    if (inputVal == null ||
      inputVal.startsWith(DEFAULT_INPUT) ||
      "".equals(inputVal) //catch the blank ones
    )
      return 0;
    if (OBS_INPUT.equals(inputVal))
      return -1;
    // Otherwise the token RMAIO.getType extracts is parsed, giving 0 for an empty token or one
    // RMAIO.parseInt cannot read.
    String pos = RMAIO.getType(inputVal, " ");
    if (pos == null || "".equals(pos))
      return 0;
    return RMAIO.parseInt(pos, 0);
  }

  //getter for panel
  protected int getLocationCol()
  {
    return LOCATION_COL;
  }
  protected int getVariableCol()
  {
    return VARIABLE_COL;
  }
  protected int getInputCol()
  {
    // Returns -1 when the input column is hidden, which is not a valid column index; setInputPos
    // checks the flag before using it.
    return _inputColVisible ? INPUT_COL : -1;
  }
  protected int getDssFileCol()
  {
    // Without the input column, the DSS file and part columns each move left by one, to indices 2
    // through 7.
    return _inputColVisible ? DSS_FILE_COL : (INPUT_COL);
  }
  protected int getAPartCol()
  {
    return _inputColVisible ? A_PART_COL : (INPUT_COL + 1);
  }
  protected int getBPartCol()
  {
    return _inputColVisible ? B_PART_COL : (INPUT_COL + 2);
  }
  protected int getCPartCol()
  {
    return _inputColVisible ? C_PART_COL : (INPUT_COL + 3);
  }
  protected int getEPartCol()
  {
    return _inputColVisible ? E_PART_COL : (INPUT_COL + 4);
  }
  protected int getFPartCol()
  {
    return _inputColVisible ? F_PART_COL : (INPUT_COL + 5);
  }

  protected boolean isInputColVisible()
  {
    return _inputColVisible;
  }

  protected void setInputColVisible(boolean inputColVisible)
  {
    // Only changes the flag. The headers and editors built by initLayout stay as they were, while
    // the column getters follow the new value.
    _inputColVisible = inputColVisible;
  }

  protected void displayDSSPath(String dssFile, String selection)
  {
    System.out.println("displayDSSPath file="+dssFile+" path="+selection);
    // Opens a new selector window on each call instead of reusing _selectFrame, and applies the
    // file and filter only when they are given.
    ListSelection listSel = new ListSelection("HecDssVue", 2,
                                              false, false);
    if (dssFile != null)
      listSel.setDSSFilename(dssFile);
    if (selection != null)
      listSel.setFilter(selection);
    listSel.setVisible(true);
  }

  //===============================================
  // Private Methods
  //===============================================

  private void initLayout()
  {
    // Order matters: setInputPos reads index 1 as the default and searches numeric entries from
    // index 2.
    _inputVec = new Vector();
    _inputVec.add("OBS");
    _inputVec.add("Default");
    setLayout(new GridBagLayout());

    // Location and variable are shown greyed out and cannot be edited.
    timeSeriesTable.setColumnBackground(getLocationCol(),
      (Color) UIManager.get("TextField.disabledBackground"));
    timeSeriesTable.setColumnBackground(getVariableCol(),
      (Color) UIManager.get("TextField.disabledBackground"));

    timeSeriesTable.setColumnEnabled(false, getLocationCol());
    timeSeriesTable.setColumnEnabled(false, getVariableCol());

    if (_inputColVisible)
    {
      // The header list has no input column, so its title goes in at the input column.
      Vector headers = new Vector();
      for (int i = 0; i < timeSeriesTable.getColumnCount(); i++)
        headers.add(timeSeriesTable.getColumnName(i));
      // Inserting at index 2 pushes the DSS file and part headers to indices 3 through 8, matching
      // the constants.
      headers.add(getInputCol(), BrowserI18n.getI18n("AbstractTimeSeriesPanel.Input").getText());
      ((RmaTableModel) timeSeriesTable.getModel()).setColumnNames(headers);
      timeSeriesTable.setCheckBoxCellEditor(getInputCol());
      timeSeriesTable.setComboBoxEditor(getInputCol(), _inputVec);
    }

    //start with an empty table
    timeSeriesTable.setNumRows(0);
    timeSeriesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    timeSeriesTable.setCellSelectionEnabled(false);
    timeSeriesTable.setColumnSelectionAllowed(false);
    timeSeriesTable.setRowSelectionAllowed(true);
    // Nine widths, one for each column when the input column is shown.
    timeSeriesTable.setColumnWidths(
      new int[]
      {
        85, 75, 95, 75, 75, 75, 75, 75, 75
      });
    timeSeriesTable.getSelectionModel()
      .setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    timeSeriesTable.setAddRemoveEnabled(false);
    // The table takes all spare space, and the button sits below it at the right at its natural
    // size.
    add(timeSeriesTable.getScrollPane(),
      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        RmaInsets.insets(5, 5, 0, 5), 0, 0));
    add(_dssPathSelectButton,
      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
        RmaInsets.insets(5, 5, 5, 5), 0, 0));


    // Register the listeners for the edit controls in the custom
    // panel
    _dssPathSelectButton.addActionListener(_rml.add(this, _dssPathSelectButton,
      "selectDssPath_Action"));
    // Drives valueChanged, which enables the select button.
    timeSeriesTable.getSelectionModel().addListSelectionListener(this);

    _dssPathSelectButton.setEnabled(false);
 
    timeSeriesTable.addMouseListener(new TimeSeriesDoubleClickListener(this));
  } // end of initLayout method
  
  /**
   * Needed so the inner class can get at the 
   * private value
   * @param atsp the <code>AbstractTimeSeriesPanel</code> whose
   * <code>Project</code> is to be obtained
   * @return the <code>Project of atsp</code>
   */
  static Project projectOf(AbstractTimeSeriesPanel atsp)
  {
	  return atsp._project;
  }
  
  /**
   * Needed so the inner class can get at the 
   * private value
   * @param atsp the <code>AbstractTimeSeriesPanel</code> to query
   * @return whether the input column of atsp is visible
   */
  static boolean inputColVisibleOf(AbstractTimeSeriesPanel atsp)
  {
	  return atsp._inputColVisible;
  }

} // end of AbstractTimeSeriesPanel class
