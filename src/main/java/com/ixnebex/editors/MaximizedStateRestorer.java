package com.ixnebex.editors;

import java.beans.PropertyVetoException;

import org.jdom.Attribute;
import org.jdom.DataConversionException;

/**
 * Runnable that applies a saved maximized flag from an XML attribute to an editor.
 */
class MaximizedStateRestorer implements Runnable
    {
    final DataEditor editor;
    final Attribute attribute;

    /**
     * Constructor
     *
     *@param editor      DataEditor whose maximized state is restored
     *@param attribute   The attribute that contains the xml information
     */
    MaximizedStateRestorer(DataEditor editor, Attribute attribute)
    {
        this.editor = editor;
        this.attribute = attribute;
    }

    /**
     * This method does the actual restore of the maximized state
     */
    public void run()
    {
        // Every failure is printed and swallowed, so a bad attribute value or a vetoed change
        // leaves the editor's state as it was.
        try
        {
            editor.setMaximum(attribute.getBooleanValue());
        }
        catch (DataConversionException dce)
        {
            System.out.println("DataConversionException occurred "+ dce);
        }
        catch (PropertyVetoException pve)
        {
            System.out.println("PropertyVetoException occurred "+ pve);
        }
        catch (Exception e)
        {
            System.out.println("loadState: Exception setting maximized state "+
                               e);
        }
    }
}
