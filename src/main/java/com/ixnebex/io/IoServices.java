package com.ixnebex.io;

/**
 * Hands out the process-wide services of the io package.
 */
public class IoServices
{
	private static DssFileManager _dssFileManager;

	private IoServices()
	{
	}

	/**
	 * The DssFileManager that reads and writes the data store files; made on first use.
	 */
	public static synchronized DssFileManager getDssFileManager()
	{
		// Creation happens under the class lock, so all callers get the same single instance.
		if (_dssFileManager == null)
		{
			_dssFileManager = new DssFileManagerImpl();
		}
		return _dssFileManager;
	}
}
