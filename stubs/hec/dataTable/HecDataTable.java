// Stand-in for the outside class hec.dataTable.HecDataTable (not served); holds only what the code calls.
package hec.dataTable;

import hec.io.TimeSeriesContainer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A table of time series values (TimeSeriesDataModel) in its own scroll pane.
 */
public class HecDataTable extends JTable {

	private static final long serialVersionUID = 1L;

	/** the window the table is shown in */
	private final Component _parent;
	private final JScrollPane _scrollPane;
	private final TimeSeriesDataModel _model = new TimeSeriesDataModel();

	public HecDataTable(Component parent) {
		_parent = parent;
		setModel(_model);
		_scrollPane = new JScrollPane(this);
	}

	public JScrollPane getScrollPane() {
		return _scrollPane;
	}

	/**
	 * Shows the time series among the containers; values with thousands separators when commas.
	 * The quality level is not shown, as the series carry no quality.
	 */
	public void setData(Vector containers, boolean commas, int quality) {
		List<TimeSeriesContainer> series = new ArrayList<>();
		if (containers != null) {
			for (Object o : containers) {
				if (o instanceof TimeSeriesContainer) {
					series.add((TimeSeriesContainer) o);
				}
			}
		}
		_model.setData(series, commas);
	}
}
