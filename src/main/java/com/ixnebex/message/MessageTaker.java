package com.ixnebex.message;

/**
 * Something that takes messages for the user, in the default view or in a named view.
 */
public interface MessageTaker
{
	public void addMessage(String message);

	public void addMessage(Message message);

	public void addMessage(String view, String message);

	public void addMessage(String view, Message message);

	public void addMessage(String view, String message, boolean createIfNecessary);

	public void addMessage(String view, Message message, boolean createIfNecessary);
}
