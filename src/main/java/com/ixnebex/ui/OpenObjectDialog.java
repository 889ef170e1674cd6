package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.factories.NewObjectFactory;
import com.ixnebex.factories.NewObjectFactoryList;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

/**
 * Display the first step of the open object dialog
 */
public class OpenObjectDialog extends RmaJDialog {

	// instance vars
	private JPanel _cardPanel;
	private PickObjectPanel _pickObjectPanel;
	private JPanel _buttonPanel;
	private JButton _backButton;
	private JButton _nextButton;
	private JButton _finishButton;
	private JButton _cancelButton;;

	protected boolean _canceled;

	/**
	 * Create the open object dialog
	 * @param parent
	 *            (Frame) the parent frame
	 */
	public OpenObjectDialog(Frame parent) {
		super(parent, true);

		buildControls();
		// Modal dialog, so this call blocks until the dialog is hidden; the caller then reads
		// isCanceled.
		setVisible(true);
	}

	/**
	 * Create the open object dialog with a preselected factory
	 * @param parent
	 *            (Frame) the parent frame
	 */
	public OpenObjectDialog(Frame parent, NewObjectFactory factory) {
		super(parent, true);
		
		buildControls();
		// When the factory is in the list, the wizard skips straight to its open panel. Back is
		// hidden so the user cannot return to the type list, and Finish is relabelled OK.
		if(_pickObjectPanel.setSelectedFactory(factory)) {
			// doClick runs the Next listener right away, so the card switch happens before the
			// dialog is shown.
			_nextButton.doClick();
			_backButton.setVisible(false);
			_finishButton.setText(BrowserI18n.getI18n("Button.OK").getText());
		}
	}

	/**
	 * Create and fill all of the controls
	 */
	protected void buildControls() {
		// Both steps share one card panel. The button panel sits below it and anchors to the south
		// east without stretching.
		getContentPane().setLayout(new GridBagLayout());

		// set the title
		setTitle(BrowserI18n.getI18n("OpenObjectDialog.Title").getText());

		// build the card panel and add it to the main panel
		_cardPanel = new JPanel(new CardLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add(_cardPanel, gbc);

		// build the button panel
		_buttonPanel = new JPanel(new GridBagLayout());
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		getContentPane().add(_buttonPanel, gbc);

		// create the buttons

		_backButton = BrowserI18n.getI18n("NewObjectDialog.BackButton").createJButton();
		// gridx is still 0 and insets still come from the card panel constraints, which this same
		// object carried over.
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.NONE;
		_buttonPanel.add(_backButton, gbc);
		_backButton.setVisible(false);
		_nextButton = BrowserI18n.getI18n("NewObjectDialog.NextButton").createJButton();
		// Next and Finish share column 1; only one of them is visible at a time.
		gbc.gridx = 1;
		_buttonPanel.add(_nextButton, gbc);
		// Disabled until the selection listener enables it for a chosen factory.
		_nextButton.setEnabled(false);
		_finishButton = BrowserI18n.getI18n("NewObjectDialog.FinishButton").createJButton();
		_buttonPanel.add(_finishButton, gbc);
		_finishButton.setVisible(false);
		_cancelButton = BrowserI18n.getI18n("NewObjectDialog.CancelButton").createJButton();
		gbc.gridx = 2;
		_buttonPanel.add(_cancelButton, gbc);

		// create the PickObjectPanel
		_pickObjectPanel = new PickObjectPanel(getTitle());
		// The pick step is the first card added, so CardLayout shows it first.
		_cardPanel.add("PickObject", _pickObjectPanel);

		// add the listeners to the buttons
		_nextButton.addActionListener(new OpenObjectNewFactoryListener(this));
		_backButton.addActionListener(new OpenObjectPickListener(this));
		_cancelButton.addActionListener(new OpenObjectCancelListener(this));
		_finishButton.addActionListener(new OpenObjectDialogOkAction(this));
		
		// start the process by filling the form
		fillForm();

		// pack the frame
		pack();

		// position the dialog in a better place than the default
		// center it on the parent
		setLocationRelativeTo(getParent());

		// register the escape key to close the dialog
		registerEscapeKey(true);

		// set the default button to the next button
		getRootPane().setDefaultButton(_nextButton);
	}

	/**
	 * Fill the form
	 */
	protected void fillForm() {
		List factoryList = NewObjectFactoryList.getNewObjectFactoryList();
		for(int i=0;i<factoryList.size();i++) {
			NewObjectFactory factory = (NewObjectFactory)factoryList.get(i);
			JComponent openPanel = factory.createOpenObjectPanel();
			// add it to the card layout if neccesary
			if(openPanel != null) {
				// Each card is keyed by the factory's toString, so the listeners must look the
				// card up by that same string.
				_cardPanel.add(factory.toString(), openPanel);
			}
		}
		// Setting the list selects the first factory, which fires the selection listener.
		_pickObjectPanel.setFactoryList(factoryList);
	}

	/**
	 * @return (boolean) whether the user canceled the dialog - if so the entry dialog should not be shown
	 */
	public boolean isCanceled() {
		return _canceled;
	}
	
	public static void main(String[] args) {
		new OpenObjectDialog(new Frame());
	}

	static JPanel getCardPanel(OpenObjectDialog dialog) {
		return dialog._cardPanel;
	}

	static PickObjectPanel getPickObjectPanel(OpenObjectDialog dialog) {
		return dialog._pickObjectPanel;
	}

	static JButton getBackButton(OpenObjectDialog dialog) {
		return dialog._backButton;
	}

	static JButton getNextButton(OpenObjectDialog dialog) {
		return dialog._nextButton;
	}

	static JButton getFinishButton(OpenObjectDialog dialog) {
		return dialog._finishButton;
	}

	/**
	 * A panel to prompt for the type of object to open
	 */
	class PickObjectPanel extends JPanel {

		// instance vars
		private RmaJList _newObjectTypeList;
		private String _title;
		final OpenObjectDialog dialog = OpenObjectDialog.this;

		/**
		 * Create the panel
		 * @param title (String) the title to be displayed while the object is being opened
		 */
		PickObjectPanel(String title) {
			super(new GridBagLayout());
			_title = title;

			buildControls();
		}

		/**
		 * Create and fill all of the controls
		 */
		protected void buildControls() {

			JLabel label = BrowserI18n.getI18n("NewObjectDIalog.ListLabel").createJLabel();
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridheight = 1;
			gbc.gridwidth = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.insets = RmaInsets.insets(5, 5, 0, 5);
			add(label, gbc);

			_newObjectTypeList = new RmaJList() {
				/**
				 * override the method to provide an absolute scrollable viewport width
				 * the default is to simply show all of the factories which won't work for large lists
				 * 
				 * @return (Dimension) the preferred size of the scrollable viewport in the scrollpane
				 */
				public Dimension getPreferredScrollableViewportSize() {
					Dimension preferredScrollableViewportSize = super.getPreferredScrollableViewportSize();
					// The width is fixed at 100 pixels so long factory names do not widen the
					// dialog.
					preferredScrollableViewportSize.width = 100;
					return preferredScrollableViewportSize;
				}
			};
			_newObjectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			gbc.gridx++;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;

			add(new JScrollPane(_newObjectTypeList), gbc);

			_newObjectTypeList.addListSelectionListener(new PickObjectSelectionListener(this));
			_newObjectTypeList.addMouseListener(new PickObjectDoubleClickListener(this));
		}

		/**
		 * Set the factory list in the list box.
		 * Automatically selects the first value
		 * @param factoryList
		 *           (List) - the list of factories
		 */
		void setFactoryList(List factoryList) {
			RmaListModel listModel = new RmaListModel(false, factoryList);
			_newObjectTypeList.setModel(listModel);
			// With an empty factory list nothing is selected, so Next stays disabled.
			if (listModel.getSize() > 0) {
				_newObjectTypeList.setSelectedIndex(0);
			}
		}
		
		/**
		 * If the factory is in the list of factories select it
		 * Otherwise do nothing and return false
		 * @param factory
		 *           the factory to be selected
		 * @return (boolean) whether the factory could be selected
		 */
		public boolean setSelectedFactory(NewObjectFactory factory) {
			// Assumes the list model is an RmaListModel, which only setFactoryList installs.
			if(((RmaListModel)_newObjectTypeList.getModel()).contains(factory)) {
				_newObjectTypeList.setSelectedValue(factory, true);
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Get the new factory instance selected
		 * @return (NewObjectFactory) the factory - null if none is selected
		 */
		NewObjectFactory getSelectedFactory() {
			return (NewObjectFactory) _newObjectTypeList.getSelectedValue();
		}

		/**
		 * Get the title for the object
		 * @return (String) the title
		 */
		String getDialogTitle() {
			return _title;
		}

		static RmaJList getNewObjectTypeList(PickObjectPanel panel) {
			return panel._newObjectTypeList;
		}
	}
}
