package com.ixnebex.ui.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;

import hec.map.MapGlyph;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.watershed.client.ReportsFrame;

import java.awt.event.ActionEvent;

/**
 * Opens the streams report. The stream alignment is taken from the given
 * proxy, or, without one, from the active map window.
 *
 */
public class StreamsReportAction extends BrowserAction {

	private ManagerProxy _proxy;	

	/**
	 * Creates an instance of the StreamsReportAction.
	 * @param proxy the ManagerProxy (can be null)
	 */
	public StreamsReportAction(ManagerProxy proxy) {
		super(BrowserI18n.getI18n("StreamAlignment.Report.Action"), null, "streamsReportAction");
		_proxy = proxy;
		setNeedsProject(true);
	}

	/**
	 * Called when the action is performed (i.e. when the user interacts with
	 * the menu item).
	 *
	 * @param event the action event.
	 */
	public void actionPerformed(ActionEvent event) {
		StreamAlignmentIfc alignment = null;
		try {
			// With no proxy, the alignment comes from the active map window. With a proxy, its
			// manager is used only if it implements StreamAlignmentIfc.
			if (_proxy == null) {
				// look for a stream alignment on the active map window
				MapSchematic schematic = Browser.getBrowserFrame().getActiveMapWindow();
				if (schematic != null) {
					MapGlyph glyph = schematic.getMapPanel().findGlyphOfClass(StreamAlignmentGlyph.class.getName());
					if (glyph != null) {
						// A glyph found by this class name is expected to hold a
						// StreamAlignmentIfc map; any other map makes the cast throw.
						alignment = (StreamAlignmentIfc)glyph.getMap();
					}
				}
			}
			else {
				Manager manager = _proxy.loadManager();
				if(manager instanceof StreamAlignmentIfc) {
					alignment = (StreamAlignmentIfc)manager;
				}
			}
			// Nothing is shown to the user here, and the finally block still resets the cursor.
			if(alignment == null) {
				System.out.println("actionPerformed:failed to find StreamAlignment");
				return;
			}
			// The wait cursor covers report building. The finally block restores the default
			// cursor even if building throws.
			Browser.getBrowserFrame().setWaitCursor();
			ReportsFrame dlg = new ReportsFrame(Browser.getBrowserFrame());
			dlg.makeStreamReport(alignment);
			dlg.setVisible(true);
		}
		finally {
			Browser.getBrowserFrame().setDefaultCursor();
		}
	}

}
