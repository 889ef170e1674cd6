package com.ixnebex.client;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One captured stream: its bytes go on to the original stream and to the console output.
 */
class ConsoleStream extends OutputStream
{
	final ConsoleOutput output;
	final OutputStream original;

	ConsoleStream(ConsoleOutput output, OutputStream original)
	{
		this.output = output;
		this.original = original;
	}

	@Override
	public void write(int b) throws IOException
	{
		// A single byte takes the array path so that both targets get it.
		write(new byte[] {(byte) b}, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		// The original is written first, so a failure in the console output cannot keep the bytes
		// from it.
		original.write(b, off, len);
		output.write(b, off, len);
	}

	@Override
	public void flush() throws IOException
	{
		// The log needs no flush here; the console output flushes it on every write.
		original.flush();
	}
}
