/*
 * Loads help texts from an XML file into the configuration properties, reading the named file
 * through the file manager when it exists and otherwise the classpath resource of that name.
 */
package com.ixnebex.client;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.util.XmlUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jdom.Document;
import org.jdom.Element;

public class HelpLoader
{

    private HelpLoader()
    {
    }

    /**
     * Returns false with a message only when no document could be loaded; a document with no
     * usable elements still returns true. Each direct child of the root named Help in any case,
     * with both key and value attributes, is stored: an element named help with key a and value b
     * stores b under a, while an element lacking value is skipped.
     */
    public static boolean loadHelp(String helpFilename)
    {
        Document doc;
        InputStream resourceStream;
        RmaFile helpFile = FileManagerImpl.getFileManager().getFile(helpFilename);
        doc = null;
        if(helpFile.exists())
            doc = XmlUtil.loadDocument(helpFile);
        else
        if((resourceStream = HelpLoader.class.getClassLoader().getResourceAsStream(helpFilename)) != null)
            doc = XmlUtil.loadDocument(new BufferedReader(new InputStreamReader(resourceStream)));
        if(doc == null)
        {
            System.out.println("loadHelp:failed to load Document for " + helpFile.getAbsolutePath());
            return false;
        }
        Element root = doc.getRootElement();
        for(int pos = 0; pos < root.getChildren().size(); pos++)
        {
            Element el = (Element)root.getChildren().get(pos);
            if("Help".equalsIgnoreCase(el.getName()))
            {
                String key = el.getAttributeValue("key");
                if(key != null)
                {
                    String value = el.getAttributeValue("value");
                    if(value != null)
                        ConfigurationProperties.putString(key, value);
                }
            }
        }

        return true;
    }
}
