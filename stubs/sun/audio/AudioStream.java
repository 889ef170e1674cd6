// Stand-in for the JDK's former class sun.audio.AudioStream (removed from Java 9 on): a sound
// (a .wav file, or another format javax.sound.sampled reads) opened from an input stream.
package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream
{
	private final AudioInputStream _audio;

	/**
	 * @throws IOException if the stream can't be read or holds no sound Java can play
	 */
	public AudioStream(InputStream in) throws IOException
	{
		super(in);
		try
		{
			_audio = AudioSystem.getAudioInputStream(
				in.markSupported() ? in : new BufferedInputStream(in));
		}
		catch (UnsupportedAudioFileException e)
		{
			throw new IOException("not a sound file Java can play: " + e.getMessage(), e);
		}
	}

	AudioInputStream getAudioInputStream()
	{
		return _audio;
	}
}
