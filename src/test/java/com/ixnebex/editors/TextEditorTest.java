package com.ixnebex.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import hec.client.TextEditorPanel;
import hec.io.Identifier;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Loads a file into TextEditor, saves an edit through its detached window (TextEditorDialog, the
 * window TextEditor's detach button opens, whose File menu saves), and loads it again.
 */
public class TextEditorTest
{
	@Test
	public void loadsAndSaves() throws Exception
	{
		File tmp = File.createTempFile("notes", ".txt");
		tmp.deleteOnExit();
		Files.write(tmp.toPath(), "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8));
		RmaFile file = FileManagerImpl.getFileManager().getFile(tmp.getPath());
		String nl = System.getProperty("line.separator");

		TextEditor editor = new TextEditor();
		editor.setFile(file);
		assertTrue(editor.load());
		assertEquals("first line" + nl + "second line" + nl, editor._editorPanel.getTextArea().getText());

		TextEditorDialog dialog = new TextEditorDialog((Frame) null, false, new Identifier(file.getPath(), file), true);
		TextEditorPanel panel = TextEditorDialog.getEditorPanel(dialog);
		panel.fillForm("edited text\n");
		assertTrue(panel.saveAction(file));
		dialog.dispose();
		assertEquals("edited text\n", new String(Files.readAllBytes(tmp.toPath()), StandardCharsets.UTF_8));

		assertTrue(editor.load());
		assertEquals("edited text" + nl, editor._editorPanel.getTextArea().getText());
	}
}
