/*
 * Adds a project path to a shared list file, one path per line, under a write lock so that savers
 * running at the same time keep each other's entries. The constructor does all the work: it
 * resolves the list file, builds a FileLocker for it and saves at once. A local drive path is
 * rewritten into a UNC path on this host. The file is read whole, the path is appended if no equal
 * line exists, and the list is written back before the lock is released.
 */
package com.ixnebex.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;

public class ProjectSaver
{
    public ProjectSaver(String projectFilePath, String path)
    {
        super();
        projectFile = FileManagerImpl.getFileManager().getFile(projectFilePath);
        lock = new FileLocker(projectFile);
        projectPath = path;
        saveProject();
    }

    private void saveProject()
    {
        String pathToSave = null;

        if (isLocalPath(projectPath))
        {
            // On host pc1, C:\proj becomes \\pc1\C$\proj: the colon turns into a dollar sign
            // behind the host prefix.
            pathToSave = "\\\\" + localHostName + "\\" +
                         projectPath.replace(':', '$');
        }
        else
        {
            pathToSave = projectPath;
        }
        //----------------------------------------------------
        //Lock the file
        //---------------------------------------------------
        int cnt = 0;
        // Retries every 250 ms and gives up without saving after the ninth failure, about 2.25 s;
        // this return is outside the try, so unlockFile is not called for a lock never taken.
        while (!lock.writeLockFile())
        {

            try
            {
                // An interrupt only cuts a wait short; the retry count still bounds the loop.
                Thread.sleep(250);
            }
            catch (InterruptedException e)
            {
            }
            if (++cnt > 8)
                return;
        }

        //------------------------------------------------------
        //Read the file
        //-----------------------------------------------------
        try
        {
            // A missing file reads as an empty list, so the first save creates it with one line.
            BufferedReader br = projectFile.exists() ? projectFile.getBufferedReader() : null;
            String line = null;
            List projects = new ArrayList();
            try
            {
                if (br != null)
                {
                    while ( (line = br.readLine()) != null)
                    {
                        projects.add(line);
                    }
                }
                //----------------------------------------------
                //If the project is not in the list, add it
                //----------------------------------------------
                boolean projectExist = false;
                int cnt2 = projects.size();
                for (int i=0; i< cnt2 ; i++)
                {
                    String projPath = (String)projects.get(i);
                    // RMAIO.pathsEqual decides whether a line is the same path, so an equal path
                    // is not appended twice.
                    if (RMAIO.pathsEqual(pathToSave, projPath))
                    {
                        projectExist = true;
                        break;
                    }
                }

                //-----------------------------------------------
                //If the project does not exist, add it to the list
                //----------------------------------------------
                if (!projectExist)
                {
                    projects.add(pathToSave);
                }

            }
            catch(IOException e)
            {
                System.out.println("saveProject:");
                // A read error returns before writing, leaving the file as it was; the outer
                // finally still releases the lock.
                return;
            }
            finally
            {
                if (br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch (IOException e)
                    {

                    }
                }
            }
            //-------------------------------------------
            //Write the file
            //-------------------------------------------
            BufferedWriter bw = projectFile.getBufferedWriter();
            try
            {
                // The whole list is written back in read order, with any new path last.
                int cnt2 = projects.size();
                for (int i=0; i<cnt2; i++)
                {
                    bw.write((String)projects.get(i));
                    bw.newLine();
                }
            }
            catch (IOException e)
            {
                System.out.println("saveProject:");
            }
            finally
            {
                try
                {
                    bw.close();
                }
                catch (IOException e1)
                {
                }
            }

         }
        finally
        {
            // Runs on every exit after the lock was taken, including the read-error return.
            lock.unlockFile();
        }

    }


    protected boolean isLocalPath(String path)
    {
        // A path counts as local when its second character is a colon, as in C:\x; shorter strings
        // and UNC paths are not local.
        if (path.length() >= 2)
        {
            if (path.charAt(1) == ':')
                return true;
            else
                return false;
        }
        else
        {
            return false;
        }
    }
    private RmaFile projectFile;
    private String projectPath;
    /**
     * Resolved once when the class loads and stays null if the host name cannot be found.
     */
    private static String localHostName;
    private FileLocker lock;

    static
    {
        try
        {
            localHostName = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            System.out.println("UnknownHostException " + e);
            e.printStackTrace();
        }
    }

    /**
     * Starts ten test threads at once, each built with its index.
     */
    public static void main(String[] args)
    {
        final Thread[] tests = new Thread[10];
        for (int i = 0; i < 10; i++)
        {
            tests[i] = new DelayedTestThread(i);
        }
        for (int i = 0; i < tests.length; i++)
        {
            final Thread thread = tests[i];
            thread.start();
        }

    }

}
