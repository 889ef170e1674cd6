package com.ixnebex.client;

import com.ixnebex.model.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Saves the open, modified project every few minutes; an interval of 0 turns saving off.
 */
public class AutoSaveManager implements ActionListener
{
	private static AutoSaveManager _instance;

	private final Timer _timer;

	private AutoSaveManager()
	{
		// The timer does not run until setSaveInterval gives it a positive interval.
		_timer = new Timer(0, this);
		_timer.setRepeats(true);
	}

	public static synchronized AutoSaveManager getInstance()
	{
		if (_instance == null)
			_instance = new AutoSaveManager();
		return _instance;
	}

	/**
	 * @param minutes the time between saves, in minutes; 0 or less stops saving
	 */
	public void setSaveInterval(int minutes)
	{
		_timer.stop();
		if (minutes > 0)
		{
			// For example, 5 minutes is 300000 ms. The first save comes one full interval after
			// this call.
			_timer.setDelay(minutes * 60000);
			_timer.setInitialDelay(minutes * 60000);
			_timer.start();
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Project project = Project.getCurrentProject();
		// Runs on the event thread, as a Swing timer does. It skips no project, a read-only
		// project and an unmodified one.
		if (project != null && !project.isNoProject() && !project.isReadOnly() && project.isModified())
			project.saveProject();
	}
}
