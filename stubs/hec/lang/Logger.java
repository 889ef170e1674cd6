// Stand-in for the outside library class hec.lang.Logger: debug switches by area name. An area is
// switched on by the system property "debug.<area>" (true), or by listing it in the property
// "debug" (names separated by commas; "all" turns on every area).
package hec.lang;

public final class Logger
{
	private Logger()
	{
	}

	public static boolean canDebug(String area)
	{
		if (area == null)
		{
			return false;
		}
		if (Boolean.getBoolean("debug." + area))
		{
			return true;
		}
		String list = System.getProperty("debug");
		if (list == null)
		{
			return false;
		}
		String[] names = list.split(",");
		for (int i = 0; i < names.length; i++)
		{
			String name = names[i].trim();
			if (name.equalsIgnoreCase(area) || name.equalsIgnoreCase("all"))
			{
				return true;
			}
		}
		return false;
	}
}
