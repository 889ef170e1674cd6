// Stand-in for the outside class hec.map.StreamAlignmentGlyphSelection: the layer row of a stream
// alignment layer (the layer tree's default row for hec.map.streamAlignment.StreamAlignmentGlyph).
// Its Options dialog edits the shared stream drawing properties (StreamAlignmentDrwPro) and saves
// them.
package hec.map;

import hec.map.streamAlignment.StreamAlignmentDPData;
import hec.map.streamAlignment.StreamAlignmentDrwPro;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class StreamAlignmentGlyphSelection extends JLayerSelection
{
	private static final long serialVersionUID = 1L;

	public StreamAlignmentGlyphSelection(JLayerSelectionParent parent, JFrame frame, MapPanel mapPanel,
		MapGlyph glyph)
	{
		super(parent, frame, mapPanel, glyph);
		addOptionsPopupMenu();
	}

	public boolean isRemovable()
	{
		return false;
	}

	public boolean hasOptionDialog()
	{
		return true;
	}

	/**
	 * Edits the all-scales drawing properties: line colour and width, node colour, whether nodes
	 * and names are shown. OK saves them and draws the map again.
	 */
	public void showOptionDialog()
	{
		StreamAlignmentDrwPro drwPro = StreamAlignmentDrwPro.getInstance();
		StreamAlignmentDPData data = drwPro.getData(-1);
		JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
		JButton lineColor = colorButton(data.lineColor);
		JSpinner lineWidth = new JSpinner(new SpinnerNumberModel(Math.max(1, Math.min(20, data.lineWidth)), 1, 20, 1));
		JButton nodeColor = colorButton(data.nodeColor);
		JCheckBox showNodes = new JCheckBox("", data.showNodes);
		JCheckBox showNames = new JCheckBox("", data.showNames);
		panel.add(new JLabel("Line color"));
		panel.add(lineColor);
		panel.add(new JLabel("Line width"));
		panel.add(lineWidth);
		panel.add(new JLabel("Node color"));
		panel.add(nodeColor);
		panel.add(new JLabel("Show nodes"));
		panel.add(showNodes);
		panel.add(new JLabel("Show names"));
		panel.add(showNames);
		int answer = JOptionPane.showConfirmDialog(_parentFrame, panel, "Stream Alignment Drawing Properties",
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION)
			return;
		data.lineColor = lineColor.getBackground();
		data.lineWidth = ((Number) lineWidth.getValue()).intValue();
		data.nodeColor = nodeColor.getBackground();
		data.showNodes = showNodes.isSelected();
		data.showNames = showNames.isSelected();
		drwPro.saveProperties(-1);
		if (_mapPanel != null)
			_mapPanel.paintMap();
	}

	/** A button showing the colour; clicking it picks another. */
	private JButton colorButton(Color color)
	{
		JButton button = new JButton(" ");
		button.setBackground(color);
		button.addActionListener(e -> {
			Color c = JColorChooser.showDialog(button, "Color", button.getBackground());
			if (c != null)
				button.setBackground(c);
		});
		return button;
	}
}
