// Stand-in for the outside library class hec.script.Script: a named script and its text.
package hec.script;

import hec.lang.NamedType;

public class Script extends NamedType
{
	private static final long serialVersionUID = 1L;

	private String _script = "";

	public Script()
	{
		super();
	}

	/**
	 * @return the script's text
	 */
	public String getScript()
	{
		return _script;
	}

	public void setScript(String text)
	{
		_script = text == null ? "" : text;
	}
}
