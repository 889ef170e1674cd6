// Stand-in for the outside class hec.map.crs.ui.DialogDisplayer: shows a plain dialog to pick one
// of a few named coordinate reference systems and tells the listener the choice.
package hec.map.crs.ui;

import hec.map.crs.CoordinateReferenceSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class DialogDisplayer
{
	private static final CoordinateReferenceSystem[] SYSTEMS = {
		new CoordinateReferenceSystem("WGS 84 (EPSG:4326)", 4326),
		new CoordinateReferenceSystem("NAD83 (EPSG:4269)", 4269),
		new CoordinateReferenceSystem("NAD27 (EPSG:4267)", 4267),
		new CoordinateReferenceSystem("WGS 84 / Pseudo-Mercator (EPSG:3857)", 3857),
		new CoordinateReferenceSystem("NAD83 / Conus Albers (EPSG:5070)", 5070),
		new CoordinateReferenceSystem("WGS 84 / UTM zone 33N (EPSG:32633)", 32633),
	};

	private DialogDisplayer()
	{
	}

	/**
	 * Shows the chooser with the current system selected. OK reports OK and the selected system
	 * (or the current one when nothing is selected); Cancel and closing report CANCEL and the
	 * current system.
	 */
	public static void displayDialog(Window parent, String title, boolean modal,
		final CoordinateReferenceSystem current, final DialogListener listener)
	{
		final JDialog dialog = new JDialog(parent, title != null ? title : "Coordinate Reference System",
			modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		final JList<CoordinateReferenceSystem> list = new JList<CoordinateReferenceSystem>(SYSTEMS);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (current != null)
		{
			for (int i = 0; i < SYSTEMS.length; i++)
			{
				if (SYSTEMS[i].equals(current))
					list.setSelectedIndex(i);
			}
		}
		final boolean[] done = new boolean[1];
		final Runnable ok = new Runnable()
		{
			public void run()
			{
				done[0] = true;
				dialog.dispose();
				CoordinateReferenceSystem sel = list.getSelectedValue();
				if (listener != null)
					listener.dialogActionPerformed(DialogListener.OK, sel != null ? sel : current);
			}
		};
		JButton okButton = new JButton("OK");
		okButton.addActionListener(e -> ok.run());
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(e -> dialog.dispose());
		list.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && list.getSelectedIndex() >= 0)
					ok.run();
			}
		});
		dialog.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				if (!done[0])
				{
					done[0] = true;
					if (listener != null)
						listener.dialogActionPerformed(DialogListener.CANCEL, current);
				}
			}
		});
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JScrollPane(list), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		dialog.setContentPane(content);
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
