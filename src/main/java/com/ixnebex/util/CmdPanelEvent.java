package com.ixnebex.util;

import java.util.EventObject;

/**
 * A command of a button command panel, told once before and once after the command is carried
 * out. The command is the pressed button's id.
 */
public class CmdPanelEvent extends EventObject
{
	/** The id of the Close button (rma.swing.ButtonCmdPanel.CLOSE_BUTTON). */
	public static final int CLOSE = 256;

	private final int _command;
	/**
	 * One command gives two events that differ only in this flag, which is true for the first.
	 */
	private final boolean _doBeforeState;

	public CmdPanelEvent(Object source, int command, boolean doBeforeState)
	{
		super(source);
		_command = command;
		_doBeforeState = doBeforeState;
	}

	public int getCommand()
	{
		return _command;
	}

	/**
	 * @return true for the event told before the command is carried out
	 */
	public boolean isDoBeforeState()
	{
		return _doBeforeState;
	}
}
