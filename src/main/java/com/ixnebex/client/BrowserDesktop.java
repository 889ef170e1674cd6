package com.ixnebex.client;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;

import rma.swing.DesktopManagerAdpater;
import rma.swing.event.DesktopManagerEvent;

/**
 * The desktop of the main window, holding the map windows and the editors. It hands every
 * frame added to it the frame listeners registered here, and tells its desktop manager
 * listeners which frame is active whenever frames open, close or change.
 */
public class BrowserDesktop extends JDesktopPane
{
	private static final long serialVersionUID = 1L;
	/**
	 * The shift in pixels from one added frame to the next.
	 */
	private static final int CASCADE_OFFSET = 24;

	private final List<InternalFrameListener> _frameListeners = new ArrayList<InternalFrameListener>();
	private final List<DesktopManagerAdpater> _managerListeners = new ArrayList<DesktopManagerAdpater>();
	private final BrowserDesktopFrameListener _frameListener;
	private boolean _cascadeFrameOnAdd = true;
	private String _backgroundImageFilename;
	private Image _backgroundImage;

	public BrowserDesktop()
	{
		super();
		_frameListener = new BrowserDesktopFrameListener(this);
		addMouseListener(new DesktopMouseListener(this));
	}

	/**
	 * The listener is added to every internal frame put on the desktop from now on.
	 */
	public void addFrameListener(InternalFrameListener listener)
	{
		_frameListeners.add(listener);
	}

	public void addDesktopManagerListener(DesktopManagerAdpater listener)
	{
		_managerListeners.add(listener);
	}

	public void setCascadeFrameOnAdd(boolean cascade)
	{
		_cascadeFrameOnAdd = cascade;
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index)
	{
		super.addImpl(comp, constraints, index);
		if (comp instanceof JInternalFrame)
		{
			JInternalFrame frame = (JInternalFrame) comp;
			if (_cascadeFrameOnAdd)
			{
				// super.addImpl has already added the frame, so n counts the frames before it. On
				// an 800-wide desktop the modulus is 400, so with n = 17, 408 % 400 puts it at x
				// 8. The max keeps the modulus at least 24, so a desktop narrower than 48 pixels
				// gives 0.
				int n = getAllFrames().length - 1;
				frame.setLocation(n * CASCADE_OFFSET % Math.max(CASCADE_OFFSET, getWidth() / 2),
					n * CASCADE_OFFSET % Math.max(CASCADE_OFFSET, getHeight() / 2));
			}
			// Remove before add, so a frame added again does not get each listener twice.
			frame.removeInternalFrameListener(_frameListener);
			frame.addInternalFrameListener(_frameListener);
			frame.removeComponentListener(_frameListener);
			frame.addComponentListener(_frameListener);
			// Frames already on the desktop never get listeners registered after they were added.
			for (int i = 0; i < _frameListeners.size(); i++)
			{
				frame.removeInternalFrameListener(_frameListeners.get(i));
				frame.addInternalFrameListener(_frameListeners.get(i));
			}
		}
	}

	static List<InternalFrameListener> getFrameListeners(BrowserDesktop desktop)
	{
		return desktop._frameListeners;
	}

	/**
	 * Tells the desktop manager listeners which frame is now active, and repaints.
	 */
	static void updateDesktop(BrowserDesktop desktop)
	{
		// The event carries the selected frame, which is null when none is selected.
		DesktopManagerEvent evt = new DesktopManagerEvent(desktop, desktop.getSelectedFrame());
		for (int i = 0; i < desktop._managerListeners.size(); i++)
			desktop._managerListeners.get(i).frameActivated(evt);
		desktop.repaint();
	}

	/**
	 * A frame is opening: the desktop updates as for any other frame change.
	 */
	void frameOpening()
	{
		updateDesktop(this);
	}

	/**
	 * A click on the bare desktop deselects the active frame.
	 */
	void singleClickAction()
	{
		JInternalFrame frame = getSelectedFrame();
		if (frame != null)
		{
			try
			{
				frame.setSelected(false);
			}
			catch (java.beans.PropertyVetoException e)
			{
				// A vetoed deselect leaves the frame selected and the desktop not updated.
				return;
			}
		}
		updateDesktop(this);
	}

	/**
	 * A double click on the bare desktop brings back the iconified frames.
	 */
	void doubleClickAction()
	{
		JInternalFrame[] frames = getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i].isIcon())
				getDesktopManager().deiconifyFrame(frames[i]);
		}
		updateDesktop(this);
	}

	public void setBackgroundImageFilename(String filename)
	{
		_backgroundImageFilename = filename;
		_backgroundImage = null;
		if (filename != null)
		{
			ImageIcon icon = new ImageIcon(filename);
			// A width of 0 or less means the image did not load, so the desktop has no background
			// image.
			if (icon.getIconWidth() > 0)
				_backgroundImage = icon.getImage();
		}
		repaint();
	}

	public String getBackgroundImageFilename()
	{
		return _backgroundImageFilename;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (_backgroundImage != null)
			g.drawImage(_backgroundImage, 0, 0, getWidth(), getHeight(), this);
	}
}
