package com.ixnebex.io;

/**
 * Holds the identifier that WorkspaceInfoReader.readFileInfo fills from a project file.
 */
public final class WatershedInfoReader {

	/**
	 * Only a holder of the nested class, never instantiated.
	 */
	private WatershedInfoReader() {
	}

	/**
	 * A project file identifier with its creation time; the members are those of
	 * com.ixnebex.io.Identifier2.
	 */
	public static class Identifier2 extends com.ixnebex.io.Identifier2 {

		public Identifier2(String id) {
			super(id);
		}
	}
}
