/*
 * Two tests check that TextEditor reads and writes a plain text file. The first loads a temp file,
 * rewrites it through a separate TextEditorDialog opened on the same file, and loads it again into
 * the first editor. The second starts the sample application if it is not running and creates a
 * project on the event thread. It opens a file from FilesTab into a desktop editor, then saves
 * that editor's text with its Save button and with a Ctrl+S key event.
 */
package com.ixnebex.editors;

import static com.ixnebex.ComponentSearch.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnebex.client.Browser;
import com.ixnebex.client.ProjectOpeningFactory;
import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.ui.FilesTab;

import hec.client.TextEditorPanel;
import hec.io.Identifier;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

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
		// The loaded text area ends each line with the platform separator, while the dialog writes
		// its text exactly as given, so the expected strings differ: "edited text\n" on disk but
		// "edited text" + nl after reloading.
		String nl = System.getProperty("line.separator");

		TextEditor editor = new TextEditor();
		editor.setFile(file);
		assertTrue(editor.load());
		assertEquals("first line" + nl + "second line" + nl, editor._editorPanel.getTextArea().getText());

		// The dialog has no owner frame and is pointed at the same file through an Identifier that
		// pairs the path with the RmaFile.
		TextEditorDialog dialog = new TextEditorDialog((Frame) null, false, new Identifier(file.getPath(), file), true);
		TextEditorPanel panel = TextEditorDialog.getEditorPanel(dialog);
		panel.fillForm("edited text\n");
		assertTrue(panel.saveAction(file));
		dialog.dispose();
		assertEquals("edited text\n", new String(Files.readAllBytes(tmp.toPath()), StandardCharsets.UTF_8));

		// The first editor was never told of the dialog's save, so calling load again is what
		// brings the new contents into its text area.
		assertTrue(editor.load());
		assertEquals("edited text" + nl, editor._editorPanel.getTextArea().getText());
	}

	/**
	 * A file of the open project, opened from the Files window in the editor on the desktop, is
	 * saved by the editor's File > Save, and by Ctrl+S in its text (not Save Project).
	 */
	@Test
	public void desktopEditorSaves() throws Exception
	{
		// The application is started only when no Browser exists yet, so the test works alone or
		// after another test that started it.
		if (Browser.getBrowser() == null)
			SampleAppBrowser.main(new String[0]);
		final File dir = Files.createTempDirectory("edprj").toFile();
		final File tmp = new File(dir, "notes.txt");
		Files.write(tmp.toPath(), "old text\n".getBytes(StandardCharsets.UTF_8));
		// A one-element array carries the found editor out of this lambda and into the next one,
		// since captured locals must be effectively final.
		final TextEditor[] editor = new TextEditor[1];
		// Creating the project, opening the file and clicking Save all happen on the event thread,
		// and invokeAndWait returns only after the click, so the file read that follows sees the
		// save.
		EventQueue.invokeAndWait(() -> {
			new ProjectOpeningFactory().createProject("Notes", "", 0, null,
				FileManagerImpl.getFileManager().getFile(new File(dir, "Notes.prj").getPath()));
			new FilesTab().fileEditAction(FileManagerImpl.getFileManager().getFile(tmp.getPath()));
			// Every internal frame on the desktop is scanned and the last TextEditor found wins;
			// if there is none, editor[0] stays null and the next line throws.
			for (JInternalFrame f : Browser.getBrowserFrame().getDesktop().getAllFrames())
				if (f instanceof TextEditor)
					editor[0] = (TextEditor) f;
			editor[0]._editorPanel.getTextArea().setText("saved from the menu\n");
			button(editor[0], "Save").doClick();
		});
		assertEquals("saved from the menu\n", new String(Files.readAllBytes(tmp.toPath()), StandardCharsets.UTF_8));

		EventQueue.invokeAndWait(() -> {
			JTextArea text = editor[0]._editorPanel.getTextArea();
			text.setText("saved with Ctrl+S\n");
			// A KEY_PRESSED event with the Ctrl mask is dispatched straight to the text area, so
			// its key bindings handle the Ctrl+S without real keyboard focus.
			text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals("saved with Ctrl+S\n", new String(Files.readAllBytes(tmp.toPath()), StandardCharsets.UTF_8));
	}
}
