/*
 * Holds one window layout as a JDOM document for a browser frame and a file name. Building it
 * captures the frame's current state into a fresh document; saveLayout writes that document to the
 * file, loadLayout replaces it with the file's contents, and restoreLayout applies whatever
 * document is held back to the frame. Save and load both lock on the Layout itself.
 */
package com.ixnebex.client;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

// Referenced classes of package com.ixnebex.client:
//            BrowserFrame

public class Layout
{

    public Layout(BrowserFrame frame, String filename)
    {
        this.fileName = filename;
        this.frame = frame;
        buildLayout();
    }

    /**
     * The new root element is named root and the frame fills it, so the document reflects the
     * frame at construction time.
     */
    protected void buildLayout()
    {
        Element el = new Element("root");
        document = new Document(el);
        frame.saveState(el);
    }

    /**
     * Returns false without writing when no writer is available, and false when writing fails; the
     * writer is closed afterwards either way and a failed close is ignored, so it cannot turn a
     * successful write into false.
     */
    public synchronized boolean saveLayout()
    {
        BufferedWriter output = FileManagerImpl.getFileManager().getFile(fileName).getBufferedWriter();
        if(output == null)
        {
            System.out.println((new StringBuilder("saveLayout:failed to get writer for ")).append(fileName).toString());
            return false;
        }
        System.out.println((new StringBuilder("saveLayout:writing ")).append(fileName).toString());
        XMLOutputter outputter = new XMLOutputter();
        outputter.setFormat(Format.getPrettyFormat());
        try
        {
            outputter.output(document, output);
        }
        catch(IOException ioe)
        {
            System.out.println((new StringBuilder("saveLayout:IOException occurred writing to ")).append(fileName).append(" Error:").append(ioe).toString());
            ioe.printStackTrace(System.out);
            return false;
        }
        finally
        {
            try
            {
                output.close();
            }
            catch(IOException ioe) { }
        }
        return true;
    }

    /**
     * Returns false when the file is missing, cannot be opened or does not parse. The document
     * field is only replaced after a full parse succeeds, so on failure it keeps the state
     * captured at construction or from an earlier load.
     */
    public synchronized boolean loadLayout()
    {
        BufferedReader reader;
        RmaFile layoutFilename = FileManagerImpl.getFileManager().getFile(fileName);
        if(!layoutFilename.exists())
        {
            System.out.println((new StringBuilder("loadLayout:Layout File ")).append(fileName).append(" doesn't exist").toString());
            return false;
        }
        reader = layoutFilename.getBufferedReader();
        if(reader == null)
        {
            System.out.println((new StringBuilder("loadLayout:failed to get reader for ")).append(fileName).toString());
            return false;
        }
        try
        {
            SAXBuilder builder = new SAXBuilder();
            // external entities are never resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = builder.build(reader);
        }
        catch(JDOMException jde)
        {
            System.out.println((new StringBuilder("loadLayout:JDOMException occurred reading ")).append(fileName).append("Error:").append(jde).toString());
            jde.printStackTrace();
            return false;
        }
        catch(NullPointerException npe)
        {
            System.out.println((new StringBuilder("loadLayout:NullPointerException occurred reading ")).append(fileName).append("Error:").append(npe).toString());
            npe.printStackTrace();
            return false;
        }
        catch(IOException ioe)
        {
            System.out.println((new StringBuilder("loadLayout:IOException occurred reading ")).append(fileName).append("Error:").append(ioe).toString());
            ioe.printStackTrace(System.out);
            return false;
        }
        finally
        {
            if(reader != null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException ioe) { }
            }
        }
        return true;
    }

    /**
     * Returns false only for a null frame; otherwise it returns true, with no check that the
     * document came from a file.
     */
    public boolean restoreLayout()
    {
        if(frame == null)
        {
            return false;
        } else
        {
            frame.loadState(document);
            return true;
        }
    }

    private transient BrowserFrame frame;
    private String fileName;
    private Document document;
}
