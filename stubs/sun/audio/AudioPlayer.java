// Stand-in for the JDK's former class sun.audio.AudioPlayer (removed from Java 9 on): the one
// player (AudioPlayer.player) that starts and stops the playing of AudioStreams, through a
// javax.sound.sampled Clip for each stream.
package sun.audio;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public final class AudioPlayer
{
	public static final AudioPlayer player = new AudioPlayer();

	private final Map<InputStream, Clip> _clips = new HashMap<InputStream, Clip>();

	private AudioPlayer()
	{
	}

	/**
	 * Starts playing the stream (an AudioStream, or a stream holding a sound file); the call
	 * returns at once. A sound that can't be played is reported on System.out.
	 */
	public synchronized void start(final InputStream in)
	{
		if (in == null || _clips.containsKey(in))
		{
			return;
		}
		try
		{
			AudioStream stream = in instanceof AudioStream ? (AudioStream) in : new AudioStream(in);
			final Clip clip = AudioSystem.getClip();
			clip.open(stream.getAudioInputStream());
			clip.addLineListener(new LineListener() {
				public void update(LineEvent event)
				{
					if (event.getType() == LineEvent.Type.STOP)
					{
						finished(in, clip);
					}
				}
			});
			_clips.put(in, clip);
			clip.start();
		}
		catch (IOException e)
		{
			System.out.println("AudioPlayer: can't play sound: " + e.getMessage());
		}
		catch (Exception e)
		{
			// no sound device (LineUnavailableException, IllegalArgumentException, ...)
			System.out.println("AudioPlayer: can't play sound: " + e);
		}
	}

	/**
	 * Stops playing the stream, if it is playing.
	 */
	public void stop(InputStream in)
	{
		Clip clip;
		synchronized (this)
		{
			clip = _clips.get(in);
		}
		if (clip != null)
		{
			clip.stop();
			finished(in, clip);
		}
	}

	private void finished(InputStream in, Clip clip)
	{
		synchronized (this)
		{
			if (_clips.get(in) == clip)
			{
				_clips.remove(in);
			}
		}
		clip.close();
	}
}
