// Stand-in for the outside library class hec.event.FileSelectedEvent: the event a file chooser
// field sends when a file is chosen; its source is the field.
package hec.event;

import java.util.EventObject;

public class FileSelectedEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public FileSelectedEvent(Object source)
	{
		super(source);
	}
}
