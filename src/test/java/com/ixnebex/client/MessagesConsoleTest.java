/*
 * Drives the running sample application from the test thread and touches Swing state only inside
 * EventQueue.invokeAndWait. The text panes are polled through waitFor, so the test never assumes
 * text is present as soon as a message is sent or a line is printed. messagesPane looks up the
 * text pane under the frame's Messages view. The console is started before its window is shown;
 * the finally block stops it and then hides the window on the event thread.
 */
package com.ixnebex.client;

import static com.ixnebex.ComponentSearch.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnebex.examples.sampleApp.SampleAppBrowser;
import com.ixnebex.message.Message;
import com.ixnebex.message.MessageTaker;
import com.ixnebex.message.MessagesArea;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/**
 * Starts the sample application, sends messages through its frame's MessageTaker and reads them in
 * the Messages tab, then prints to the error stream while a console captures and reads the line
 * in the console window.
 */
public class MessagesConsoleTest
{
	@Test
	public void messagesAndConsole() throws Exception
	{
		SampleAppBrowser.main(new String[0]);
		final BrowserFrame frame = Browser.getBrowserFrame();
		assertNotNull(frame);

		MessageTaker taker = frame;
		// The frame is used through its MessageTaker side: one message goes in as a plain string,
		// the other as a Message carrying colour and weight.
		taker.addMessage("first test message");
		Message red = new Message("second test message", Color.RED);
		red.setBold(true);
		taker.addMessage(red);
		// Each message is expected on its own line, in the order sent.
		final String expected = "first test message\nsecond test message\n";
		String text = waitFor(new Callable<String>() {
			public String call()
			{
				return messagesPane(frame).getText();
			}
		}, expected);
		assertTrue(text, text.contains(expected));
		StyledDocument doc = messagesPane(frame).getStyledDocument();
		// Takes the character run at the offset where "second" starts, so the attributes checked
		// belong to the second message. If the pane held only these two lines, that offset would
		// be 19, the length of "first test message\n".
		AttributeSet attrs = doc.getCharacterElement(doc.getText(0, doc.getLength()).indexOf("second")).getAttributes();
		assertEquals(Color.RED, StyleConstants.getForeground(attrs));
		assertTrue(StyleConstants.isBold(attrs));

		File log = File.createTempFile("console", ".log");
		log.deleteOnExit();
		// The log path with .bak appended is also marked for deletion at exit, so such a file next
		// to the log is removed if one appears.
		new File(log.getPath() + ".bak").deleteOnExit();
		final Console console = new Console(frame, log.getPath());
		console.start();
		try
		{
			EventQueue.invokeAndWait(new Runnable() {
				public void run()
				{
					console.getConsoleWindow().setVisible(true);
				}
			});
			// Printed only after console.start(), so the line is captured rather than lost.
			System.err.println("a line on the error stream");
			text = waitFor(new Callable<String>() {
				public String call()
				{
					return ConsoleWindow.getTextPanel(console.getConsoleWindow()).getTextArea().getText();
				}
			}, "a line on the error stream");
			assertTrue(text, text.contains("a line on the error stream"));
		}
		finally
		{
			// Runs in finally so capture stops even when an assertion above fails.
			console.stop();
			EventQueue.invokeAndWait(new Runnable() {
				public void run()
				{
					console.getConsoleWindow().setVisible(false);
				}
			});
		}
	}

	private static JTextPane messagesPane(BrowserFrame frame)
	{
		// Searches the component returned for the messages view for its JTextPane.
		return find(frame.getMessagesView().getMessageView(MessagesArea.MESSAGES_VIEW), JTextPane.class);
	}

	/**
	 * Reads the text on the event thread until it holds the wanted part, for at most 10 seconds.
	 */
	private static String waitFor(final Callable<String> reader, String wanted) throws Exception
	{
		final String[] text = new String[1];
		// A read that finds the text breaks out before sleeping. Otherwise each try sleeps 100 ms,
		// so 100 tries give the ten-second limit, plus time spent on the event thread.
		for (int i = 0; i < 100; i++)
		{
			EventQueue.invokeAndWait(new Runnable() {
				public void run()
				{
					try
					{
						text[0] = reader.call();
					}
					catch (Exception e)
					{
						// A failed read keeps the loop going, and its exception text becomes the
						// value returned, so it shows up in the caller's assertion message.
						text[0] = e.toString();
					}
				}
			});
			if (text[0] != null && text[0].contains(wanted))
				break;
			Thread.sleep(100);
		}
		// May return text without the wanted part. Callers pass this text as the assertion message
		// so a timeout shows what was read.
		return text[0];
	}
}
