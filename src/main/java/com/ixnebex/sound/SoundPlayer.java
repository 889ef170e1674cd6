/*
 * Plays WAV files through the sun.audio player, with a fixed set of named sounds taken from a
 * media folder. playSound opens the file, wraps it in an audio stream and starts it; a missing
 * file or a stream that cannot be made gives a system beep and a printed message instead. The
 * named methods only join the media folder with a file name, and the private constructor leaves
 * the class as static methods only.
 */
package com.ixnebex.sound;

import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 *Plays sound files.
 */


public class SoundPlayer
{
   /**
    * Holds a stream only between its creation and its start in playSound; it is cleared straight
    * after starting.
    */
   private static AudioStream currentStream;

   private SoundPlayer()
   {
   }

   /**
    * plays the specified sound
    * @param fileName the fullpath name of the wav file
    */
   public static void playSound(String fileName)
   {

      // The field is null on each entry, because playback clears it and a failed open leaves it
      // null, so every call opens the file again.
      if (currentStream == null) {
         FileInputStream fstream;
         try {
            fstream = new FileInputStream(fileName);
         } catch (FileNotFoundException e) {
            Toolkit.getDefaultToolkit().beep();
            System.out.println("playSound:failed to find " + e);
            return;
         }
         try {
            currentStream = new AudioStream(fstream);
         } catch (IOException e) {
            System.out.println("playSound:failed to create audiostream " + e);
            Toolkit.getDefaultToolkit().beep();
            return;
         }
      }
      if (currentStream != null) {
         // The stream is stopped before it is started so the player does not already hold it when
         // playback begins.
         AudioPlayer.player.stop(currentStream);
         AudioPlayer.player.start(currentStream);
         currentStream = null;
      } else {
         Toolkit.getDefaultToolkit().beep();
      }
   }

   public static void notifySound()
   {
      playSound(getWindowsMediaFolder() + "notify.wav");
   }

   public static void chimesSound()
   {
      playSound(getWindowsMediaFolder() + "chimes.wav");
   }

   public static void chordSound()
   {
      playSound(getWindowsMediaFolder() + "chord.wav");
   }

   public static void tadaSound()
   {
      playSound(getWindowsMediaFolder() + "tada.wav");
   }

   public static void dingSound()
   {
      playSound(getWindowsMediaFolder() + "ding.wav");
   }

   /**
    * if property windowsMedia has a value then it is returned,<br>
    * else C:\windows\media\ is returned.<br>
    * @return String name of default windows media folder
    */
   protected static String getWindowsMediaFolder()
   {
      // The property is used as it stands, with no separator added, so it must end in one: a value
      // of D:\media\ gives D:\media\ding.wav.
      String folder = System.getProperty("windowsMedia");

      if (folder != null) {

         return folder;
      } else {
         return "C:\\windows\\media\\";
      }
   }

}
