/*
 * Non-modal editor for the display properties attached to a glyph, made of a selection list and
 * one PropsPanel that shows the sub-editor matching the chosen entry. Each constructor sets the
 * glyph, builds the panel and restores the saved window geometry. fillForm then takes the glyph's
 * DisplayPropertiesList as the title source and the selection list. PropsPanel.fillPanel picks a
 * card by the entry's runtime type, and savePanel writes back through the same sub-editor. OK
 * applies, saves the whole list and hides the window, and hiding stores its size and location.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.map.AbstractDisplayProperties;
import com.ixnebex.animation.map.DisplayPropertiesGlyph;
import com.ixnebex.animation.map.DisplayPropertiesList;
import com.ixnebex.animation.map.ItemDisplayProperties;
import com.ixnebex.animation.map.ValueDisplayProperties;
import com.ixnebex.client.Browser;
import com.ixnebex.command.CommandManager;

import hec.gui.AbstractEditorPanel;
import hec.gui.SelectorPanelEditor;
import hec.lang.NamedType;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import rma.swing.RmaInsets;

public class DisplayPropEditor extends SelectorPanelEditor {

	private PropsPanel _propsPanel;

	private boolean _canceled;

	private DisplayPropertiesGlyph _glyph;

	private DisplayPropertiesList _propsList;

	public DisplayPropEditor(Frame owner, DisplayPropertiesGlyph glyph) {
		// Both constructors pass false to the superclass and follow the same build-then-fill
		// order; fillForm needs _glyph assigned first.
		super(owner, false);
		_glyph = glyph;
		buildControls();
		fillForm();
	}

	public DisplayPropEditor(Dialog owner, DisplayPropertiesGlyph glyph) {
		super(owner, false);
		_glyph = glyph;
		buildControls();
		fillForm();
	}

	protected void buildControls() {

		_propsPanel = new PropsPanel();
		addPanel(_propsPanel);

		addListeners();

		pack();

		setLocationRelativeTo(getParent());

		// Runs after pack and setLocationRelativeTo, so a stored size and location for the
		// "DisplayPropEditor" key replace those defaults.
		Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(this,"DisplayPropEditor");
	}

	protected void addListeners() {

	}

	protected void fillForm() {

		_propsList = _glyph.getDisplayProperties();

		setTitle(_propsList.getEditorTitle());

		setSelectionList(_propsList.getDisplayList());
	}

	@Override
	public void setVisible(boolean visible) {
		// Geometry is saved only on hide, under the same key that buildControls restores from.
		if (!visible)
			Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(this,"DisplayPropEditor");

		super.setVisible(visible);
	}

	public void setSelectedProperty(AbstractDisplayProperties props) {
		if (props != null) {
			getSelectorPanel().setSelectedItem(props);
		} else {
			// A null argument clears the selection by index -1 instead of searching the list for a
			// null item.
			getSelectorPanel().setSelectedIndex(-1);
		}
	}

	public void okButtonAction() {

		// The list is saved and the window hidden only when applyButtonAction reports success; on
		// failure the editor stays open.
		if (applyButtonAction()) {
			_propsList.saveProperties();
			setVisible(false);
		}
	}

	/**
	 * Holds three cards, "empty", "item" and "value", built once and switched between, so each
	 * sub-editor is reused across selections.
	 */
	class PropsPanel extends AbstractEditorPanel {

		private ItemPropEditorPanel _itemPropEditorPanel;

		private ValuePropEditorPanel _valuePropEditorPanel;

		AbstractDisplayProperties _displayProps;

		private JPanel _emptyPanel;

		private JPanel _cardPanel;

		private CommandManager _cmdManager;

		public PropsPanel() {
			super(new GridBagLayout());

			buildControls();

		}

		protected void buildControls() {
			GridBagConstraints gbc;
			JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.weighty = 0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5505;
			add(separator, gbc);



			_cardPanel = new JPanel(new CardLayout());

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = RmaInsets.INSETS5505;
			add(_cardPanel, gbc);

			// The command manager is obtained for this panel and handed only to the item editor.
			_cmdManager = CommandManager.getInstance(this);
			_itemPropEditorPanel = new ItemPropEditorPanel(_cmdManager);
			_valuePropEditorPanel = new ValuePropEditorPanel();
			_emptyPanel = new JPanel();

			_cardPanel.add("empty",_emptyPanel);
			_cardPanel.add("item",_itemPropEditorPanel);
			_cardPanel.add("value",_valuePropEditorPanel);
		}


		@Override
		public String getTabname() {
			return "";
		}

		@Override
		public void fillPanel(NamedType obj) {
			String cardname = "empty";

			// Remembered so that savePanel writes to the object last shown rather than to the
			// argument it receives.
			_displayProps = (AbstractDisplayProperties) obj;

			if (obj instanceof ItemDisplayProperties) {
				cardname = "item";
				_itemPropEditorPanel.fillPanel((ItemDisplayProperties)_displayProps);
			}
			else if (obj instanceof ValueDisplayProperties) {
				cardname = "value";
				_valuePropEditorPanel.fillPanel((ValueDisplayProperties) _displayProps);
			}
			else {
				// Any other type, null included, shows the empty card, while the item editor is
				// still filled with null.
				_itemPropEditorPanel.fillPanel(null);
			}

			CardLayout cl = (CardLayout) (_cardPanel.getLayout());
			cl.show(_cardPanel,cardname);
		}

		@Override
		public boolean savePanel(NamedType obj) {
			// Dispatch mirrors fillPanel; a property of neither type has nothing to save and
			// counts as success.
			if (_displayProps instanceof ItemDisplayProperties) {
				return _itemPropEditorPanel.savePanel((ItemDisplayProperties) _displayProps);
			}
			else if (_displayProps instanceof ValueDisplayProperties) {
				return _valuePropEditorPanel.savePanel((ValueDisplayProperties) _displayProps);
			}
			else return true;
		}
	}

}
