// Stand-in for the outside library class hec.watershed.client.ReportsFrame: a frame that shows a
// report as text. makeStreamReport writes the report of a stream network: one line for each
// stream element, with its index, name, the stations of its end nodes and its description.
package hec.watershed.client;

import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class ReportsFrame extends JFrame
{
	private final Frame _parent;
	private final JTextArea _reportArea = new JTextArea(25, 90);

	/**
	 * @param parent the frame the report is placed over, or null
	 */
	public ReportsFrame(Frame parent)
	{
		super("Reports");
		_parent = parent;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		_reportArea.setEditable(false);
		_reportArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		getContentPane().add(new JScrollPane(_reportArea), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Shows the report of the stream network's elements.
	 */
	public void makeStreamReport(StreamAlignmentIfc alignment)
	{
		setTitle("Streams Report");
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%-6s %-32s %16s %16s  %s%n", "Index", "Stream", "Upstream Sta.",
			"Downstream Sta.", "Description"));
		Vector elements = alignment == null ? new Vector() : alignment.getElementVector();
		int count = 0;
		for (int i = 0; i < elements.size(); i++)
		{
			if (!(elements.get(i) instanceof StreamElement))
			{
				continue;
			}
			StreamElement element = (StreamElement) elements.get(i);
			sb.append(String.format("%-6d %-32s %16s %16s  %s%n", element.getIndex(),
				element.getName(), station(element.getUpstreamNode()),
				station(element.getDownstreamNode()),
				element.getDescription() == null ? "" : element.getDescription()));
			count++;
		}
		sb.append(String.format("%n%d stream(s)%n", count));
		_reportArea.setText(sb.toString());
		_reportArea.setCaretPosition(0);
		setLocationRelativeTo(_parent);
	}

	private static String station(StreamNode node)
	{
		if (node == null || Double.isInfinite(node.getStation()) || Double.isNaN(node.getStation()))
		{
			return "-";
		}
		return String.format("%.2f", node.getStation());
	}
}
