/*
 * Shows a non-modal dialog that lists the current project's Computable managers in a check-box
 * tree, lets the user tick some and pick a thread count, and then runs each ticked one as a
 * ComputeDialogTask on a fixed thread pool. Every constructor calls init, which builds the
 * controls, wires the listeners, fills the tree for one class (flat) or several classes (one
 * folder per class), then packs and optionally shows the dialog. The constructors that take a
 * Computable keep the dialog hidden, tick only that instance, and if it is found they show the
 * dialog and start computing at once. computeSimulationsAction and positionWindow share
 * _lastX/_lastY to cascade the progress dialogs of a run.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ComputeProgressParent;
import com.ixnebex.model.Computable;
import com.ixnebex.model.Manager;
import com.ixnebex.model.Project;
import com.ixnebex.swing.tree.DefaultCheckBoxNode;
import com.ixnebex.ui.ProjectTree;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;
import rma.swing.tree.CheckBoxNode;
import rma.swing.tree.CheckBoxTreeRenderer;
import rma.swing.tree.NodeSelectionListener;
import rma.util.RMASort;

/**
 * A Dialog to select multiple simulations to compute.
 */
public class ComputeSelectorDialog extends RmaJDialog implements ComputeProgressParent {

	/**
	 * Tree whose leaves carry Computable user objects; every node that fillForm adds is a
	 * DefaultCheckBoxNode, which the casts in selectSimulation and collectCheckedSims rely on.
	 */
	protected CheckBoxTree _simulationTree;
	private JButton _computeSimulationButton;
	protected ButtonCmdPanel _cmdPanel;
	/**
	 * The single class to list; set by init(Class), or by fillForm when _simClasses holds exactly
	 * one entry.
	 */
	protected Class _simClass;
	/**
	 * When non-null, fillForm takes the array path and ignores any earlier _simClass.
	 */
	protected Class[] _simClasses;
	/**
	 * Set only by the Computable constructors; selectSimulation matches tree nodes against this
	 * exact instance (==), not by equality.
	 */
	private Computable _selectedSim;
	private Runnable _forLoopRun;
	private Thread _runThread;
	private Computable _currentComputingSim;
	private ComputeProgressDialog _currentProgressDialog;
	protected DefaultMutableTreeNode _root;
	protected DefaultTreeModel _treeModel;
	private JLabel _processorLabel;
	private RmaJComboBox _processorCntCombo;
	/**
	 * Cascade origin for progress dialogs. Starting from 0, the first compute run decrements both
	 * to -1, which positionWindow reads as "anchor on the first dialog's own position".
	 */
	private int _lastX;
	private int _lastY;
	private Action _selectAllAction;

	/**
	 * Display a compute selection dialog box for the given <Computable> class
	 * and frame.
	 * 
	 * @param iFrame
	 *            parent frame.
	 * @param iSimClass
	 *            <Computable> class to select for computations.
	 */
	public ComputeSelectorDialog(Frame iFrame, Class iSimClass) {
		super(iFrame, false);
		init(iSimClass, true, "");
	}

	/**
	 * Display a compute selection dialog box for the given <Computable>
	 * classes and frame.
	 * 
	 * @param iFrame
	 *            parent frame.
	 * @param iSimClasses
	 *            <Computable> classes to select for computations.
	 */
	public ComputeSelectorDialog(Frame iFrame, Class iSimClasses[]) {
		super(iFrame, false);
		init(iSimClasses, true, "");
	}

	/**
	 * Display a compute selection dialog box for the given Simulation to
	 * compute.
	 * 
	 * @param iFrame
	 *            parent frame.
	 * @param iSim
	 *            <Computable> sim to compute.
	 */
	public ComputeSelectorDialog(Frame iFrame, Computable iSim) {
		this(iFrame, iSim, "");
	}

	/**
	 * Display a compute selection dialog box for the given <Computable> class
	 * and frame.
	 * 
	 * @param iDialog
	 *            parent dialog.
	 * @param iSimClass
	 *            <Computable> class to select for computations.
	 */
	public ComputeSelectorDialog(Dialog iDialog, Class iSimClass) {
		super(iDialog, false);
		init(iSimClass, true, "");
	}

	/**
	 * Display a compute selection dialog box for the given Simulation to
	 * compute. Used for listeners etc.
	 * 
	 * @param iDialog
	 *            parent dialog.
	 * @param iSim
	 *            <Computable> sim to compute.
	 */
	public ComputeSelectorDialog(Dialog iDialog, Computable iSim) {
		// Passes false to init so the dialog stays hidden until selectSimulation confirms the sim
		// is in the tree; otherwise nothing is shown and nothing is computed.
		super(iDialog, false);
		_selectedSim = iSim;
		init(_selectedSim.getClass(), false, "");
		if (selectSimulation()) {
			setVisible(true);
			computeSimulationsAction();
		}
	}

	/**
	 * Display a compute selection dialog box for the given <Computable> class
	 * and frame.
	 * 
	 * @param iFrame
	 *            parent frame.
	 * @param iCaption
	 *            text to show in the formatted title bar.
	 * @param iSimClass
	 *            <Computable> class to select for computations.
	 */
	public ComputeSelectorDialog(Frame iFrame, Class iSimClass, String iCaption) {
		super(iFrame, false);
		init(iSimClass, true, iCaption);
	}

	/**
	 * Display a compute selection dialog box for the given Simulation to
	 * compute.
	 * 
	 * @param iFrame
	 *            parent frame.
	 * @param iCaption
	 *            text to show in the formatted title bar.
	 * @param iSim
	 *            <Computable> sim to compute.
	 */
	public ComputeSelectorDialog(Frame iFrame, Computable iSim, String iCaption) {
		super(iFrame, false);
		_selectedSim = iSim;
		init(_selectedSim.getClass(), false, iCaption);
		if (selectSimulation()) {
			setVisible(true);
			computeSimulationsAction();
		}
	}

	/**
	 * Display a compute selection dialog box for the given <Computable> class
	 * and frame.
	 * 
	 * @param iDialog
	 *            parent dialog.
	 * @param iCaption
	 *            text to show in the formatted title bar.
	 * @param iSimClass
	 *            <Computable> class to select for computations.
	 */
	public ComputeSelectorDialog(Dialog iDialog, Class iSimClass, String iCaption) {
		super(iDialog, false);
		init(iSimClass, true, iCaption);
	}

	/**
	 * Display a compute selection dialog box for the given Simulation to
	 * compute. Used for listeners etc.
	 * 
	 * @param iDialog
	 *            parent dialog.
	 * @param iCaption
	 *            text to show in the formatted title bar.
	 * @param iSim
	 *            <Computable> sim to compute.
	 */
	public ComputeSelectorDialog(Dialog iDialog, Computable iSim, String iCaption) {
		super(iDialog, false);
		_selectedSim = iSim;
		init(_selectedSim.getClass(), false, iCaption);
		if (selectSimulation()) {
			setVisible(true);
			computeSimulationsAction();
		}
	}

	/**
	 * Display a compute selection dialog box for the given <Computable> class
	 * and frame.
	 * 
	 * @param iFrame
	 *            parent <code>Window</code> frame.
	 * @param iSimClass
	 *            <Computable> class to select for computations.
	 */
	public ComputeSelectorDialog(Window iFrame, Class iSimClass) {
		// Window's constructor takes no modality flag, so the dialog is made non-modal separately
		// to match the other constructors.
		super(iFrame);
		setModal(false);
		init(iSimClass, true, "");
	}

	/**
	 * buildControls must run before addListeners and fillForm, because both use the panel, button,
	 * tree, root and model it creates. Hiding the processor controls when simultaneous computes
	 * are unsupported makes getProcessorCount return 1. pack runs after fillForm so the tree's row
	 * count feeds the preferred size.
	 */
	protected void init(Class iSimClass, boolean iVisible, String iCaption) {
		buildControls(iCaption);
		addListeners();
		_simClass = iSimClass;
		if(!Browser.getBrowser().supportsSimultaneousComputes()){
			_processorCntCombo.setVisible(false);
			_processorLabel.setVisible(false);
		}
		fillForm();
		pack();
		setLocationRelativeTo(getParent());
		if (iVisible)
			setVisible(true);
	}

	/**
	 * Stores the class array so that fillForm takes the multi-class path.
	 */
	protected void init(Class iSimClasses[], boolean iVisible, String iCaption) {
		buildControls(iCaption);
		addListeners();
		_simClasses = iSimClasses;
		fillForm();
		pack();
		setLocationRelativeTo(getParent());
		if (iVisible)
			setVisible(true);
	}

	protected void buildControls(String iCaption) {
		getContentPane().setLayout(new GridBagLayout());
		// The caption is formatted into the localized title pattern; constructors without a
		// caption pass "".
		setTitle(BrowserI18n.getI18n("ComputeSelector.Title").format(iCaption));
		_root = new DefaultMutableTreeNode("root");
		_treeModel = new DefaultTreeModel(_root);
		_simulationTree = new CheckBoxTree(_treeModel) {
			// Sizes the viewport by up to 10 rows plus 20 pixels, with a floor of 200. For
			// example, 3 rows of 19 gives 77, which is raised to 200; 15 rows of 22 is capped at
			// 10 rows, giving 20 + 220 = 240.
			public Dimension getPreferredScrollableViewportSize() {
				Dimension aSize = super.getPreferredScrollableViewportSize();
				int rows = this.getRowCount();
				if (rows > 10)
					rows = 10;
				int aHeight = 20 + rows * this.getRowHeight();
				if (aHeight < 200)
					aHeight = 200;
				aSize.height = aHeight;
				return aSize;
			}
		};
		_simulationTree.addMouseListener(new NodeSelectionListener(_simulationTree));

		// One constraints object is reused for every add, which works because GridBagLayout copies
		// the constraints on add; every field that matters is therefore set again before each add.
		GridBagConstraints _gridBagConstraints = new GridBagConstraints();
		_gridBagConstraints.gridx = 0;
		_gridBagConstraints.gridy = 0;
		_gridBagConstraints.gridwidth = 2;
		_gridBagConstraints.gridheight = 1;
		_gridBagConstraints.weightx = 1.0;
		_gridBagConstraints.weighty = 1.0;
		_gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		_gridBagConstraints.fill = GridBagConstraints.BOTH;
		_gridBagConstraints.insets = RmaInsets.INSETS5505;
		getContentPane().add(new JScrollPane(_simulationTree), _gridBagConstraints);

		//Build processor choice bar
		JPanel aProcessorPanel = new JPanel(new GridBagLayout());
		// The processor panel spans both columns of row 1 and lays out its label and combo in its
		// own grid.
		_gridBagConstraints.gridx = 0;
		_gridBagConstraints.gridy = 1;
		_gridBagConstraints.gridwidth = 2;
		_gridBagConstraints.weightx = 1.0;
		_gridBagConstraints.weighty = 0;
		_gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		_gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		_gridBagConstraints.insets = RmaInsets.INSETS0000;
		getContentPane().add(aProcessorPanel, _gridBagConstraints);

		_processorLabel = BrowserI18n.getI18n("ComputeSelector.ProcessorCountLabel").createJLabel();
		_gridBagConstraints.gridx = 0;
		_gridBagConstraints.gridy = 1;
		_gridBagConstraints.gridwidth = 1;
		_gridBagConstraints.weightx = 0;
		_gridBagConstraints.weighty = 0;
		_gridBagConstraints.anchor = GridBagConstraints.CENTER;
		_gridBagConstraints.fill = GridBagConstraints.NONE;
		_gridBagConstraints.insets = RmaInsets.INSETS5505;
		aProcessorPanel.add(_processorLabel, _gridBagConstraints);

		// The thread-count choices run from 1 to the system property Compute.NumberThreads, or to
		// the number of available processors when the property is not set. For example, 4 gives
		// [1, 2, 3, 4]; a value of 0 or less gives an empty list, and the controls are then hidden
		// below.
		int aProcMax = Integer.getInteger("Compute.NumberThreads", java.lang.Runtime.getRuntime().availableProcessors());
		List aProcChoices = new ArrayList(aProcMax);
		for (int i = 0; i < aProcMax; ++i) {
			aProcChoices.add(i + 1);
		}

		_processorCntCombo = new RmaJComboBox(new RmaListModel(false, aProcChoices));
		_processorLabel.setLabelFor(_processorCntCombo);

		_gridBagConstraints.gridx = 1;
		_gridBagConstraints.gridy = 1;
		_gridBagConstraints.gridwidth = 1;
		_gridBagConstraints.weightx = 0;
		_gridBagConstraints.weighty = 0;
		_gridBagConstraints.anchor = GridBagConstraints.CENTER;
		_gridBagConstraints.fill = GridBagConstraints.NONE;
		_gridBagConstraints.insets = RmaInsets.INSETS5505;
		aProcessorPanel.add(_processorCntCombo, _gridBagConstraints);
		// Index 0 means one thread is the default; with no choices the controls are hidden, so
		// getProcessorCount falls back to 1.
		if( _processorCntCombo.getItemCount() > 0 )
			_processorCntCombo.setSelectedIndex(0);
		else {
			_processorCntCombo.setVisible(false);
			_processorLabel.setVisible(false);
		}

		// Column 0 takes all the extra width and anchors east, so the compute button sits right
		// next to the command panel in column 1.
		_computeSimulationButton = BrowserI18n.getI18n("ComputeSelector.ComputeButton").createJButton();
		_gridBagConstraints.gridx = 0;
		_gridBagConstraints.gridy = 6;
		_gridBagConstraints.gridwidth = 1;
		_gridBagConstraints.gridheight = 1;
		_gridBagConstraints.weightx = 1.0;
		_gridBagConstraints.weighty = 0.0;
		_gridBagConstraints.fill = GridBagConstraints.NONE;
		_gridBagConstraints.anchor = GridBagConstraints.EAST;
		_gridBagConstraints.insets = RmaInsets.INSETS5550;
		getContentPane().add(_computeSimulationButton, _gridBagConstraints);

		_cmdPanel = new ButtonCmdPanel(256);

		_gridBagConstraints.gridx = 1;
		_gridBagConstraints.gridy = 6;
		_gridBagConstraints.gridwidth = 1;
		_gridBagConstraints.gridheight = 1;
		_gridBagConstraints.weightx = 0.0;
		_gridBagConstraints.weighty = 0.0;
		_gridBagConstraints.fill = GridBagConstraints.NONE;
		_gridBagConstraints.anchor = GridBagConstraints.EAST;
		_gridBagConstraints.insets = RmaInsets.insets(5, 0, 5, 5);
		getContentPane().add(_cmdPanel, _gridBagConstraints);
	}

	/**
	 * Select-all is bound twice. Once through the content pane's focused-window input map, and
	 * once in the tree's own action map under "selectAll", which replaces JTree's built-in
	 * select-all row action so the same key ticks nodes instead of selecting rows.
	 */
	protected void addListeners() {
		_cmdPanel.addCmdPanelListener(new ComputeSelectorButtonListener(this));
		_computeSimulationButton.addActionListener(new ComputeActionListener(this));
		_simulationTree.addMouseListener(new ComputeSelectorPopupListener(this));
		_selectAllAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				selectAllTreeNodes();
			}
		};
		ActionMap aActionMap = ((JComponent) getContentPane()).getActionMap();
		InputMap aInputMap = ((JComponent) getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke aKeyStroke = BrowserI18n.getI18n("BrowserFrame.SelectAllMenu").getKeyStroke();
		aActionMap.put("selectAll", _selectAllAction);
		aInputMap.put(aKeyStroke, "selectAll");
		_simulationTree.getActionMap().put("selectAll", _selectAllAction);
	}
	
	/**
	 * iPoint is in tree coordinates; the menu item shares _selectAllAction with the key binding.
	 */
	protected void buildPopupMenu(Point iPoint) {
		JPopupMenu aPopup = new JPopupMenu();
		JMenuItem aMenuItem_SelectAll = BrowserI18n.getI18n("BrowserFrame.SelectAllMenu").createMenuItem();
		aPopup.add(aMenuItem_SelectAll);
		aMenuItem_SelectAll.addActionListener(_selectAllAction);
		aPopup.show(_simulationTree,(int) iPoint.getX(), (int) iPoint.getY());
	}
	
	/**
	 * Walks only the visible rows, so nodes under collapsed folders are not reached; fillForm
	 * calls expandAll so that all rows start out visible. nodeChanged makes the tree repaint each
	 * ticked row.
	 */
	protected void selectAllTreeNodes() {
		int aCount = _simulationTree.getRowCount();
		for(int i=0; i<aCount; ++i) {
			TreePath aPath = _simulationTree.getPathForRow(i);
			Object aNode= aPath.getLastPathComponent();
			if(aNode instanceof CheckBoxNode) {
				((CheckBoxNode)aNode).setSelected(true);
				_treeModel.nodeChanged((TreeNode)aNode);
			}
		}
	}

	/**
	 * Returns false when no sim was preset, so those constructors neither show the dialog nor
	 * compute.
	 */
	protected boolean selectSimulation() {
		if (_selectedSim == null)
			return false;
		return selectSimulation(_root);
	}

	/**
	 * Depth-first walk that ticks the node whose user object is _selectedSim and unticks each
	 * other node it passes, clearing needToCompute pre-ticks. Folder nodes hold a name string, so
	 * they are always unticked. It returns true as soon as a subtree holds the match, without
	 * visiting the later siblings.
	 */
	protected boolean selectSimulation(DefaultMutableTreeNode iNode) {
		DefaultCheckBoxNode aSimNode;
		boolean result = false;
		for (int i = 0; i < iNode.getChildCount(); ++i) {
			aSimNode = (DefaultCheckBoxNode) (iNode.getChildAt(i));
			if(!aSimNode.isLeaf()){
				if(selectSimulation(aSimNode))
					return true;
			}
			if (aSimNode.getUserObject() == _selectedSim) {
				aSimNode.setSelected(true);
				result = true;
			}else{
				aSimNode.setSelected(false);
			}
		}
		return result;
	}

	/**
	 * A one-element array is treated as the flat single-class case, so no folder node is created.
	 */
	protected void fillForm() {
		if (_simClasses != null) {
			if (_simClasses.length == 1) {
				_simClass = _simClasses[0];
				fillForm(_simClass);
				return;
			}
			fillForm(_simClasses);
			return;
		}
		fillForm(_simClass);
	}

	/**
	 * Rebuilds a flat list: the root is cleared first, so a refill replaces the earlier tree.
	 * Managers that are not Computable are skipped. Nodes whose sim is not computable are disabled
	 * and never pre-ticked; enabled nodes start ticked when the sim needs computing.
	 */
	protected void fillForm(Class iSimClass) {
		DefaultCheckBoxNode aSimNode;
		_root.removeAllChildren();
		List aList = Browser.getBrowserFrame().getCurrentProject().getManagerListForType(iSimClass);
		RmaListModel aListOfSims = new RmaListModel(true);
		for (int i = 0; i < aList.size(); ++i) {
			Object aManager = aList.get(i);
			if(!(aManager instanceof Computable))
				continue;
			Computable aComputable = (Computable) aManager;
			aSimNode = createTreeItem(aComputable);
			aSimNode.setEnabled(aComputable.isComputable());
			if (aSimNode.isEnabled())
				aSimNode.setSelected(aComputable.needToCompute());
			_root.add(aSimNode);
		}
		_treeModel.nodeStructureChanged(_root);
		expandAll();
	}

	/**
	 * Builds one folder per class under the hidden root, from each class's sorted manager list.
	 * The folder is labelled by getFolderName of the list's first manager, and entries start
	 * ticked when they need computing.
	 */
	protected void fillForm(Class iSimClasses[]) {
		Project aProject = Browser.getBrowserFrame().getCurrentProject();
		//Process each of the classes building the correct list
		List[] aLists = new ArrayList[iSimClasses.length];
		for (int i = 0; i < iSimClasses.length; ++i) {
			aLists[i] = aProject.getManagerListForType(iSimClasses[i]);
		}

		DefaultMutableTreeNode aEntry;
		for (int i = 0; i < aLists.length; ++i) {
			List<Manager> aList = aLists[i];
			RMASort.quickSort(aList);
			DefaultMutableTreeNode aRoot = null;
			for (int j = 0; j < aList.size(); ++j) {
				Object aManager = aList.get(j);
				if(!(aManager instanceof Computable)) continue;
				if (j == 0) {
					aRoot = new DefaultCheckBoxNode(getFolderName((Computable)aManager), _simulationTree);
					_root.add(aRoot);
				}
				aEntry = new DefaultCheckBoxNode(aManager, _simulationTree);
				if (((Computable)aManager).needToCompute())
					((DefaultCheckBoxNode)aEntry).setSelected(true);
				if (aRoot != null)
					aRoot.add(aEntry);
			}
		}
		_treeModel.nodeStructureChanged(_root);
		expandAll();
	}
	
	/**
	 * With a project tree, the label is the text of the manager's parent node in that tree;
	 * otherwise it falls back to the part of the class name from its last dot onward.
	 */
	protected String getFolderName(Computable iSim) {
		ProjectTree aTree = Browser.getBrowserFrame().getProjectTree();
		if (aTree != null && iSim instanceof Manager) {
			DefaultMutableTreeNode aNode = (DefaultMutableTreeNode) aTree.getNodeForManager((Manager)iSim);
			TreeNode aParent = aNode.getParent();
			return aParent.toString();
		}
		else {
			String fullName = iSim.getClass().getName();
			int lastIndex = fullName.lastIndexOf(".");
			if (lastIndex > -1) {
				return fullName.substring(lastIndex);
			}
			else {
				return fullName;
			}
		}
	}

	/**
	 * Expand all tree nodes
	 */
	public void expandAll() {
		// getRowCount is read again on each pass because expanding a row adds rows below it, so
		// nested folders opened by this loop are expanded as well.
		int row = 0;
		while (row < _simulationTree.getRowCount()) {
			_simulationTree.expandRow(row);
			row++;
		}
	}

	/**
	 * create a check box tree item for a given <code>Computable</code>
	 * 
	 * @param iComputable
	 *            <code>Computable</code> to add to tree.
	 */
	protected DefaultCheckBoxNode createTreeItem(Computable iComputable) {
		// Node factory for the flat fill path.
		DefaultCheckBoxNode result = new DefaultCheckBoxNode(iComputable, _simulationTree);
		return result;
	}

	protected boolean okToClose() {
		return true;
	}

	/**
	 * compute all checked sims
	 */
	public void computeSimulationsAction() {
		// Only ticked leaves count. With none ticked, an information message is shown and nothing
		// is submitted; otherwise the cascade origin moves back by 1, so that the first run starts
		// at -1.
		List aSimList = _simulationTree.getCheckedSims();
		int aSize = aSimList.size();
		if (aSize == 0) {
			JOptionPane
					.showMessageDialog(
							this,
							BrowserI18n.getI18n("ComputeSelector.NoSimulationsSelectedMsg").getText(),
							BrowserI18n.getI18n("ComputeSelector.NoSimulationsSelectedMsg.Title").getText(),
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}else{
			_lastX--;
			_lastY--;
		}
			

		// The pool size is the chosen thread count. Unattended mode is switched on before any task
		// is submitted. Each sim becomes one task on the completion service, and the waiter thread
		// is given aSize so it knows how many results to take. Priority 4 is just below
		// Thread.NORM_PRIORITY.
		ExecutorService aExecutor = Executors.newFixedThreadPool(getProcessorCount());
		List aFutures = new ArrayList();
		
		ExecutorCompletionService aCompletionService = new ExecutorCompletionService(aExecutor);
		ComputeProgressDialog.setRunUnattended(true);
		for (int i = 0; i < aSize; ++i) {
			ComputeDialogTask aTask = new ComputeDialogTask(this, (Computable) aSimList.get(i));
			aCompletionService.submit(aTask);
		}
		Runnable aRunnable = new ComputeSimulationsRunnable(this, aSize, aCompletionService);
		Thread aThread = new Thread(aRunnable, "Compute Future Thread Waiter");
		aThread.setPriority(4);
		aThread.start();
	}
	
	/**
	 * Returns 1 when the combo is hidden (no simultaneous computes, or no choices) or when its
	 * selection is not an Integer.
	 */
	private int getProcessorCount() {
		if(_processorCntCombo.isVisible()) {
			Object aObject= _processorCntCombo.getSelectedItem();
			if(aObject instanceof Integer)
				return ((Integer) aObject).intValue();
			return 1;
		}
		return 1;
	}

	/**
	 * ComputeProgressParent implementation
	 * 
	 * @see com.ixnebex.client.ComputeProgressParent#computeComplete(boolean)
	 */
	public void computeComplete(boolean iGraphOpen) {
		// notify must be called while holding the monitor, hence the synchronized block; it does
		// nothing while _runThread is null.
		System.out.println("computeComplete:runThread=" + _runThread);
		if (_runThread != null) {
			synchronized (_runThread) {
				_runThread.notify();
			}
		}
	}

	/**
	 * Cascades progress dialogs. At -1 it records the first dialog's position and leaves that
	 * dialog in place. Each later call adds 20, so an anchor at (100, 80) puts the next dialog at
	 * (120, 100). If the dialog would pass the display mode's width or height, it keeps its own
	 * position and the counters step back by 1, for a net move of 19.
	 */
	public void positionWindow(ComputeProgressDialog iDlg) {
		int aThreads= getProcessorCount();
		if(_lastX ==-1 ||_lastY == -1){
			_lastX= iDlg.getX();
			_lastY= iDlg.getY();
			return;
		}
		_lastX += 20;
		_lastY += 20;
		
		int aWidth= getGraphicsConfiguration().getDevice().getDisplayMode().getWidth();
		int aHeight= getGraphicsConfiguration().getDevice().getDisplayMode().getHeight();
		if( _lastX + iDlg.getWidth() < aWidth &&  _lastY + iDlg.getHeight() < aHeight ){
			iDlg.setLocation(_lastX, _lastY);
		}else{
			--_lastX;
			--_lastY;
		}
	}

	/**
	 * An inner class so that collectCheckedSims can read the dialog's _root. The root row is
	 * hidden, the renderer draws check boxes, and rows are at least the font height plus 3 pixels.
	 */
	public class CheckBoxTree extends JTree {
	
		public CheckBoxTree(TreeModel iModel) {
			super(iModel);
			setRootVisible(false);
			setCellRenderer(new CheckBoxTreeRenderer());
			int aFontHeight = getRowHeight();
			setRowHeight(Math.max(aFontHeight, getFontMetrics(getFont()).getHeight()) + 3);
		}
		
		/**
		 * Starts from the dialog's _root, which is also this tree's model root.
		 */
		public List<Computable> getCheckedSims() {
			List result = new ArrayList();
			collectCheckedSims(result, _root);
			return result;
		}
		
		/**
		 * Recurses into non-leaf (folder) nodes and ignores their own tick; only ticked leaves are
		 * added, with their user objects cast to Computable.
		 */
		private void collectCheckedSims(List<Computable> iResult, DefaultMutableTreeNode iNode) {
			DefaultCheckBoxNode simNode;
			for (int i = 0, length = iNode.getChildCount(); i < length; i++) {
				simNode = (DefaultCheckBoxNode) iNode.getChildAt(i);
				if(!simNode.isLeaf()) {
					collectCheckedSims(iResult, simNode);
				}
				else if (simNode.isSelected()) {
					iResult.add((Computable) simNode.getUserObject());
				}
			}
		}
	}
}
