package com.ixnebex.swing.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders a CheckNode as a check box followed by its label. The check box sits at the left edge,
 * where CheckNodeMouseListener looks for clicks.
 */
public class CheckRenderer extends JPanel implements TreeCellRenderer
{
	protected JCheckBox _check;
	protected TreeLabel _label;

	public CheckRenderer()
	{
		super(new BorderLayout());
		_check = new JCheckBox();
		// With no border the box sits flush at the left edge, where clicks on it are looked for.
		_check.setBorder(BorderFactory.createEmptyBorder());
		_check.setOpaque(false);
		_label = new TreeLabel();
		add(_check, BorderLayout.WEST);
		add(_label, BorderLayout.CENTER);
		// Not opaque, so the tree's background shows behind the row.
		setOpaque(false);
	}

	/**
	 * This one panel draws every row. Each call must therefore set every property it uses, or the
	 * values of the row drawn before carry over.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		boolean enabled = tree.isEnabled();
		if (value instanceof CheckNode)
		{
			_check.setSelected(((CheckNode) value).isSelected());
			// The row is dimmed when either the tree or the node is disabled.
			enabled = enabled && ((CheckNode) value).isEnabled();
		}
		else
		{
			// A value that is not a CheckNode shows an unchecked box.
			_check.setSelected(false);
		}
		_label.setFont(getFont(tree, value));
		// Uses the same text the tree itself would show for the value.
		_label.setText(tree.convertValueToText(value, isSelected, expanded, leaf, row, hasFocus));
		_label.setSelected(isSelected);
		_label.setFocus(hasFocus);
		_label.setForeground(UIManager.getColor(isSelected ? "Tree.selectionForeground" : "Tree.textForeground"));
		setEnabled(enabled);
		return this;
	}

	/**
	 * The font of the value's label; the tree's font unless a subclass says otherwise.
	 */
	protected Font getFont(JTree tree, Object value)
	{
		return tree.getFont();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// The fields are null until the constructor has made them; this guard covers a call that
		// comes before that.
		if (_check != null)
		{
			_check.setEnabled(enabled);
			_label.setEnabled(enabled);
		}
	}

	/**
	 * The label of a row: it paints the selection background and the focus border itself.
	 */
	public static class TreeLabel extends JLabel
	{
		private boolean _selected;
		private boolean _focus;

		public void setSelected(boolean selected)
		{
			_selected = selected;
		}

		public void setFocus(boolean focus)
		{
			_focus = focus;
		}

		@Override
		public void paint(Graphics g)
		{
			if (_selected)
			{
				Color bg = UIManager.getColor("Tree.selectionBackground");
				g.setColor(bg == null ? Color.lightGray : bg);
				// The background is painted first so that super.paint draws the text over it.
				g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
			}
			if (_focus)
			{
				Color border = UIManager.getColor("Tree.selectionBorderColor");
				g.setColor(border == null ? Color.gray : border);
				g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			}
			// The label is drawn last, on top of the background and the focus border.
			super.paint(g);
		}
	}
}
