/*
 * Configures a browser frame from an XML config, looking first for a per-user file built from the
 * home directory and the application type and falling back to a bundled resource. The resource is
 * parsed into a JDOM document by createXMLDocument and then handed with the frame to
 * configureFrame, whose result becomes the return value.
 */
package com.ixnebex.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

// Referenced classes of package com.ixnebex.client:
//            BrowserFrame, Browser

public class BrowserConfigurer
{

    public BrowserConfigurer()
    {
    }

    /**
     * Returns false for a null frame, a missing resource or a document that fails to parse; when
     * the per-user file exists the bundled resource is not read at all.
     */
    public boolean configureBrowserFrame(BrowserFrame frame)
    {
        if(frame == null)
            return false;
        String homeDir = System.getProperty("user.home");
        String filename = (new StringBuilder(String.valueOf(homeDir))).append(Browser.getBrowser().getAppType()).append("browser.config").toString();
        File configFile = new File(filename);
        if(configFile.exists())
            return configureFromFile(configFile);
        String resource = "com/ixnebex/client/browser.config";
        InputStream in = getClass().getResourceAsStream(resource);
        if(in == null)
            return false;
        InputStreamReader reader = new InputStreamReader(in);
        Document doc = createXMLDocument(new BufferedReader(reader), resource);
        if(doc != null)
            return configureFrame(doc, frame);
        else
            return false;
    }

    /**
     * Returns null after printing the error when parsing fails with a JDOM, I/O or null-pointer
     * error. The reader is closed in every case, so callers must not reuse it, and the url is only
     * used in the messages.
     */
    protected Document createXMLDocument(BufferedReader reader, String url)
    {
        Document doc = null;
        try
        {
            SAXBuilder builder = new SAXBuilder();
            // external entities are never resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            doc = builder.build(reader);
        }
        catch(JDOMException jde)
        {
            System.out.println((new StringBuilder("loadLayout:JDOMException occurred reading ")).append(url).append("Error:").append(jde).toString());
            jde.printStackTrace();
            doc = null;
        }
        catch(NullPointerException npe)
        {
            System.out.println((new StringBuilder("loadLayout:NullPointerException occurred reading ")).append(url).append("Error:").append(npe).toString());
            npe.printStackTrace();
            doc = null;
        }
        catch(IOException ioe)
        {
            System.out.println((new StringBuilder("loadLayout:IOException occurred reading ")).append(url).append("Error:").append(ioe).toString());
            ioe.printStackTrace(System.out);
            doc = null;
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
        return doc;
    }

    protected boolean configureFrame(Document doc, BrowserFrame mainFrame)
    {
        return false;
    }

    private boolean configureFromFile(File configFile)
    {
        return false;
    }
}
