package com.ixnebex.ui;

import hec.map.MapScale;
import hec.map.WorldRect;
import hec.map.event.PaintCompleteEvent;
import hec.map.event.PaintCompleteListener;

import java.util.Observable;

/**
 * Tells the observers of an RmaMapPanel when the area it shows changes: "showAll", "zoomByFactor"
 * (the scale changed) or "pan".
 */
class MapViewObservable extends Observable implements PaintCompleteListener
{
	final RmaMapPanel panel;
	private WorldRect _lastView;
	private double _lastScale;

	MapViewObservable(RmaMapPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * After each drawing, compares the shown area with the one drawn before.
	 */
	public void paintComplete(PaintCompleteEvent e)
	{
		MapScale scale = panel.scale();
		WorldRect view = scale.getWorldRect();
		double s = scale.getXScale();
		WorldRect last = _lastView;
		// Stored before the check, so the next paint compares with this one.
		_lastView = view;
		// A paint that shows the same area sends nothing.
		if (last != null && last.w == view.w && last.s == view.s && last.e == view.e && last.n == view.n)
			return;
		// The last scale starts at 0, so the first view reported is always "zoomByFactor".
		String what = s != _lastScale ? "zoomByFactor" : "pan";
		_lastScale = s;
		viewChanged(what);
	}

	void viewChanged(String what)
	{
		// notifyObservers sends nothing unless the observable has first been marked changed.
		setChanged();
		notifyObservers(what);
	}
}
