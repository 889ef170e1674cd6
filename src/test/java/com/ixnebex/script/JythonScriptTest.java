package com.ixnebex.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.script.ScriptEngine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Saves a script through JythonScript, reads it back from its file the way the script tree does,
 * runs it as the script editor does and checks what the script wrote; a failing script reports
 * its error.
 */
public class JythonScriptTest
{
	@Test
	public void saveLoadAndRun() throws Exception
	{
		File dir = Files.createTempDirectory("scripts").toFile();
		File out = new File(dir, "out.txt");
		JythonScript script = new JythonScript(new File(dir, "area.py").getPath());
		// A raw Python string, so backslashes in a Windows path are not read as escapes. The
		// script writes 6 × 7 = 42.
		script.setScript("f = open(r'" + out.getPath() + "', 'w')\nf.write(str(6 * 7))\nf.close()\n");
		script.setModified(true);
		assertTrue(script.saveScript());
		assertFalse(script.isModified());

		// A new instance built from the file name alone, so the run below uses what was saved.
		JythonScript loaded = new JythonScript(script.getFileName());
		// The name is the file name without ".py".
		assertEquals("area", loaded.getName());
		assertTrue(ScriptEngine.engine().execute(loaded, System.getProperty("user.name"), loaded.toString()));
		assertEquals("42", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));

		JythonScript broken = new JythonScript(new File(dir, "broken.py").getPath());
		broken.setScript("raise ValueError('no')\n");
		// A script that raises makes execute return false rather than throw.
		assertFalse(ScriptEngine.engine().execute(broken, System.getProperty("user.name"), broken.toString()));
	}
}
