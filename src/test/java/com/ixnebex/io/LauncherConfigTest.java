/*
 * Writes a launcher config with a comment line and one value for each key, plus a template whose
 * lines use $ variables. It reads the config, merges it into the template, writes the result, and
 * checks the output lines. The calls must come in that order: readAppConfig on the config,
 * combineConfigFile on the template, then writeConfigFile.
 */
package com.ixnebex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LauncherConfig merges a launcher configuration into a template's $ variables.
 */
public class LauncherConfigTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mergesTheConfigurationIntoTheTemplate() throws Exception
	{
		File app = tmp.newFolder("app");
		File config = new File(app, "app.config");
		// The "#" line is a comment, and every other line is a keyword followed by its value.
		Files.write(config.toPath(), Arrays.asList("# main configuration", "appname Sample",
				"mainclass com.example.Main", "vmparam -Xmx512m", "addjar lib/app.jar",
				"addpath bin", "argument -debug"));
		File template = tmp.newFile("template.config");
		Files.write(template.toPath(), Arrays.asList("appname $APPNAME", "mainclass $MAINCLASS",
				"vmparam -Xms64m", "vmparam $VMPARAMS", "addjar $ADDJAR", "addpath $ADDPATH",
				"argument $ARGUMENT"));
		File out = new File(tmp.getRoot(), "out.config");

		// readAppConfig is given null and still succeeds on this file.
		LauncherConfig main = new LauncherConfig(config);
		assertTrue(main.readAppConfig(null));
		LauncherConfig merged = new LauncherConfig(template);
		assertTrue(merged.combineConfigFile(main));
		assertTrue(merged.writeConfigFile(out));

		List<String> lines = Files.readAllLines(out.toPath());
		String appDir = app.getCanonicalPath();
		assertTrue(lines.contains("appname Sample"));
		assertTrue(lines.contains("mainclass com.example.Main"));
		// The template's fixed "vmparam -Xms64m" line stays ahead of the value that takes the
		// place of $VMPARAMS.
		assertTrue(lines.indexOf("vmparam -Xms64m") < lines.indexOf("vmparam -Xmx512m"));
		// The relative addjar and addpath values come out as paths under the canonical directory
		// of the config file, for example app/lib/app.jar.
		assertTrue(lines.contains("addjar " + new File(appDir, "lib/app.jar").getPath()));
		// The addpath line must appear exactly once in the output, not merely be present.
		assertEquals(1, Collections.frequency(lines, "addpath " + new File(appDir, "bin").getPath()));
		assertTrue(lines.contains("argument -debug"));
	}
}
