// Stand-in for the outside class hec.gfx2d.G2dDialog (not served); holds only what the code calls.
package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;

/**
 * A dialog that shows a plot (G2dPanel) of time series.
 */
public class G2dDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final G2dPanel _plotPanel;

	public G2dDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		_plotPanel = new G2dPanel() {
			private static final long serialVersionUID = 1L;

			/** Already in a dialog of its own. */
			public void showPopupPlot() {
			}
		};
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_plotPanel, BorderLayout.CENTER);
		setSize(700, 500);
		setLocationRelativeTo(owner);
	}

	public G2dDialog(Frame owner, String title, boolean modal, List<TimeSeriesDataSet> dataSets) {
		this(owner, title, modal);
		_plotPanel.buildComponents(dataSets, false, true);
	}

	public G2dPanel getPlotpanel() {
		return _plotPanel;
	}
}
