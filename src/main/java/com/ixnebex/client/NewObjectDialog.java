/*
 * Runs a two-step modal wizard on a card layout. The pick card lists factories, Next shows the
 * selected factory's panel as a second card, and Finish has the factory check that panel and then
 * create the object. Each factory's panel is created the first time it is needed and cached in
 * _panels, so going Back and then Next again reuses the same panel and the values typed into it.
 * Both constructors build every control before calling setVisible(true), which blocks because the
 * dialog is modal, so isCanceled gives the outcome once the constructor has returned.
 */
package com.ixnebex.client;

import com.ixnebex.factories.NewObjectFactory;
import com.ixnebex.factories.NewObjectFactoryList;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

/**
 * The File > New wizard: the first step picks the type of object (a NewObjectFactory), the
 * second shows that factory's new-object panel, and Finish makes the object.
 */
public class NewObjectDialog extends RmaJDialog {
	/**
	 * Card name of the pick step; each factory card is named by its factory's toString().
	 */
	private static final String PICK_CARD = "PickObject";

	private JPanel _cardPanel;
	private PickObjectPanel _pickObjectPanel;
	private JButton _backButton;
	private JButton _nextButton;
	private JButton _finishButton;
	private JButton _cancelButton;
	/**
	 * _factory and _factoryPanel hold the choice made by the last Next, and Finish acts on them
	 * rather than on the list's current selection.
	 */
	private NewObjectFactory _factory;
	private JComponent _factoryPanel;
	/**
	 * Each factory's panel is kept here after its first visit and shown again on later visits,
	 * rather than being created anew.
	 */
	private final Map<NewObjectFactory, JComponent> _panels = new HashMap<NewObjectFactory, JComponent>();
	/**
	 * Starts true, so closing by Escape or by the window's close box counts as canceled; only
	 * finishButtonAction sets it to false.
	 */
	private boolean _canceled = true;

	/**
	 * Shows the wizard with every available factory; blocks until it is closed.
	 */
	public NewObjectDialog(Frame parent) {
		// Modal, so the setVisible call below blocks until a button action disposes the dialog.
		super(parent, true);
		buildControls();
		// Loads every factory into the pick list, and setListItems selects the first one when the
		// list is not empty.
		_pickObjectPanel.setListItems(NewObjectFactoryList.getNewObjectFactoryList());
		setVisible(true);
	}

	/**
	 * Shows the wizard straight at the factory's panel, without the type step; blocks until it is
	 * closed.
	 */
	public NewObjectDialog(Frame parent, NewObjectFactory factory) {
		super(parent, true);
		buildControls();
		// On success the list holds only this factory and its panel is already the last card, so
		// the Next path below adopts that card rather than making a second one.
		if (_pickObjectPanel.setSelectedFactory(factory)) {
			// Goes to the factory's step by the same path as a user's Next click; Back is then
			// hidden, because the pick step would offer only this one factory.
			_nextButton.doClick();
			_backButton.setVisible(false);
		} else {
			// A null factory falls back to the full list, as in the first constructor.
			_pickObjectPanel.setListItems(NewObjectFactoryList.getNewObjectFactoryList());
		}
		setVisible(true);
	}

	/**
	 * Lays out the card panel above a right-aligned button row; it must run before any list or
	 * card call, and both constructors call it first.
	 */
	protected void buildControls() {
		setTitle(Localizer.getI18n("NewObjectDialog.Title").getText());
		getContentPane().setLayout(new GridBagLayout());
		_cardPanel = new JPanel(new CardLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = RmaInsets.insets(5, 5, 0, 5);
		getContentPane().add(_cardPanel, gbc);

		JPanel buttonPanel = new JPanel(new GridBagLayout());
		// The same constraints object is reused for the button row, so every field that must
		// differ is reset here.
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.insets = RmaInsets.insets(5, 5, 5, 5);
		getContentPane().add(buttonPanel, gbc);

		GridBagConstraints bc = new GridBagConstraints();
		bc.insets = RmaInsets.insets(0, 5, 0, 0);
		_backButton = Localizer.getI18n("NewObjectDialog.BackButton").createJButton();
		_backButton.setVisible(false);
		bc.gridx = 0;
		buttonPanel.add(_backButton, bc);
		// Next and Finish share a column; only one of them shows at a time.
		_nextButton = Localizer.getI18n("NewObjectDialog.NextButton").createJButton();
		_nextButton.setEnabled(false);
		bc.gridx = 1;
		buttonPanel.add(_nextButton, bc);
		_finishButton = Localizer.getI18n("NewObjectDialog.FinishButton").createJButton();
		_finishButton.setVisible(false);
		buttonPanel.add(_finishButton, bc);
		_cancelButton = Localizer.getI18n("NewObjectDialog.CancelButton").createJButton();
		bc.gridx = 2;
		buttonPanel.add(_cancelButton, bc);

		// Created after setTitle, so the panel keeps the base title that nextButtonAction and
		// backButtonAction use to rebuild the window title.
		_pickObjectPanel = new PickObjectPanel(this, getTitle());
		_cardPanel.add(PICK_CARD, _pickObjectPanel);

		_backButton.addActionListener(new BackButtonListener(this));
		_nextButton.addActionListener(new NextButtonListener(this));
		_finishButton.addActionListener(new FinishButtonListener(this));
		_cancelButton.addActionListener(new CancelButtonListener(this));

		// Packs before setLocationRelativeTo so the window is centred at its final size.
		pack();
		setLocationRelativeTo(getParent());
		registerEscapeKey(true);
		// Enter triggers Next on the pick step; the two step actions switch the default button
		// between Next and Finish.
		getRootPane().setDefaultButton(_nextButton);
	}

	/**
	 * Shows the selected factory's panel, made on the first visit and kept under the factory's
	 * label.
	 */
	void nextButtonAction() {
		// Reads the current list selection; with an empty list or no selection this returns and
		// nothing changes.
		_factory = _pickObjectPanel.getSelectedFactory();
		if (_factory == null) {
			return;
		}
		_factoryPanel = _panels.get(_factory);
		if (_factoryPanel == null) {
			// setSelectedFactory may have added the factory's panel already, as the last card.
			Component last = _cardPanel.getComponent(_cardPanel.getComponentCount() - 1);
			// The last card is adopted only if it is neither the pick card nor a cached panel. For
			// example, after setSelectedFactory the cards are [pick, factoryPanel], and that panel
			// is not yet in _panels, so it is reused.
			if (last != _pickObjectPanel && !_panels.containsValue(last)) {
				_factoryPanel = (JComponent) last;
			} else {
				_factoryPanel = _factory.createNewObjectPanel();
				// The card name is the factory's label, the same name that show uses below.
				_cardPanel.add(_factory.toString(), _factoryPanel);
			}
			_panels.put(_factory, _factoryPanel);
		}
		((CardLayout) _cardPanel.getLayout()).show(_cardPanel, _factory.toString());
		// For example, a base title T and a factory labelled F give the title "T - F".
		setTitle(_pickObjectPanel.getTitle() + " - " + _factory.toString());
		_backButton.setVisible(true);
		_nextButton.setVisible(false);
		_finishButton.setVisible(true);
		getRootPane().setDefaultButton(_finishButton);
		// Repacks because CardLayout takes its preferred size from the largest card, and a newly
		// added card can change it.
		pack();
	}

	void backButtonAction() {
		((CardLayout) _cardPanel.getLayout()).show(_cardPanel, PICK_CARD);
		setTitle(_pickObjectPanel.getTitle());
		_backButton.setVisible(false);
		_finishButton.setVisible(false);
		_nextButton.setVisible(true);
		getRootPane().setDefaultButton(_nextButton);
	}

	/**
	 * Checks the panel and makes the object; a panel the factory refuses shows the factory's
	 * message and the dialog stays open.
	 */
	void finishButtonAction() {
		// Finish before any successful Next has no panel to act on.
		if (_factory == null || _factoryPanel == null) {
			return;
		}
		try {
			// Only IllegalStateException counts as a refusal here; any other exception from
			// validPanel propagates out of the button's listener.
			_factory.validPanel(_factoryPanel);
		} catch (IllegalStateException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		// createObject runs before _canceled is cleared, so if it throws, the dialog stays open
		// and still reports canceled.
		_factory.createObject(_factoryPanel);
		_canceled = false;
		setVisible(false);
		dispose();
	}

	void cancelButtonAction() {
		_canceled = true;
		setVisible(false);
		dispose();
	}

	/**
	 * @return true unless Finish made an object
	 */
	public boolean isCanceled() {
		return _canceled;
	}

	/**
	 * Package-level accessors for the inner panel; getOkButton returns the Next button.
	 */
	static JPanel getCardPanel(NewObjectDialog dialog) {
		return dialog._cardPanel;
	}

	static JButton getOkButton(NewObjectDialog dialog) {
		return dialog._nextButton;
	}

	/**
	 * Represents the panel displayed allowing object selection.
	 */
	static class PickObjectPanel extends JPanel
	{
    private RmaJList _newObjectTypeList;
    private String _title;
    /**
     * Used to reach the dialog's card panel when setSelectedFactory adds a card.
     */
    final NewObjectDialog owner;

    PickObjectPanel(NewObjectDialog dialog, final String title)
    {
        super(new GridBagLayout());
        owner = dialog;
        _title = title;
        buildControls();
    }

    protected void buildControls()
    {
        //add the list of new object panels
        JLabel label = Localizer.getI18n("NewObjectDIalog.ListLabel").createJLabel(); //NOI18N
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridheight = 1;
        cons.gridwidth = 1;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.fill = GridBagConstraints.NONE;
        cons.weightx = 0;
        cons.weighty = 0;
        cons.insets = RmaInsets.insets(5, 5, 0, 5);
        add(label, cons);
        // Fixes the list's preferred viewport at 100 by 150 pixels whatever its items, so pack
        // gives the pick step the same size for any number of factories.
        _newObjectTypeList = new RmaJList()
        {
            public Dimension getPreferredScrollableViewportSize() {
                Dimension d = super.getPreferredScrollableViewportSize();
                d.width = 100;
                d.height = 150;
                return d;
            }
        };
        // Single selection, because getSelectedFactory reads one value.
        _newObjectTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cons.gridx = 1;
        cons.fill = GridBagConstraints.BOTH;
        cons.weightx = 1;
        cons.weighty = 1;
        add(new JScrollPane(_newObjectTypeList), cons);
        _newObjectTypeList.addListSelectionListener(new PickObjectSelectionListener(this));
        _newObjectTypeList.addMouseListener(new PickObjectPanelMouseListener(this));
    }
    
    void setListItems(List l) {
        // A new model replaces any earlier one; selecting index 0 gives Next a factory at once,
        // while an empty list leaves nothing selected.
        RmaListModel listModel = new RmaListModel(false, l);
        _newObjectTypeList.setModel(listModel);
        if (listModel.getSize() > 0) _newObjectTypeList.setSelectedIndex(0);
    }
    
    public boolean setSelectedFactory(NewObjectFactory factory) {
        if (factory != null) {
            // Replaces the list with one holding only this factory, then creates its panel and
            // adds it as the last card, where nextButtonAction finds it.
            _newObjectTypeList.setModel(new RmaListModel(true));
            ((RmaListModel) _newObjectTypeList.getModel()).addElement(factory);
            NewObjectDialog.getCardPanel(owner).add(factory.toString(), factory.createNewObjectPanel());
            _newObjectTypeList.setSelectedValue(factory, true);
            return true;
        }
        return false;
    }
    
    NewObjectFactory getSelectedFactory() {
        // Each list item must be a NewObjectFactory for this cast; the result is null when nothing
        // is selected.
        return (NewObjectFactory) _newObjectTypeList.getSelectedValue();
    }

    String getTitle()
    {
        return _title;
    }
    
    static RmaJList getObjectTypeList(PickObjectPanel p)
    {
        return p._newObjectTypeList;
    }
	}
}
