package com.ixnebex.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies single files.
 */
public final class FileCopier {

	private FileCopier() {
	}

	/**
	 * Copies src over dest, keeping the modification time.
	 *
	 * @return true if the file was copied
	 */
	public static boolean copy(File src, File dest) {
		if (src == null || dest == null || !src.isFile()) {
			return false;
		}
		try {
			// The absolute form gives a bare name like "out.txt" a parent (the working directory)
			// instead of null.
			File parent = dest.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// REPLACE_EXISTING overwrites dest rather than failing, and COPY_ATTRIBUTES carries
			// over the modification time.
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		} catch (IOException e) {
			System.out.println("copy:failed to copy " + src + " to " + dest + " Error:" + e);
			return false;
		}
	}
}
