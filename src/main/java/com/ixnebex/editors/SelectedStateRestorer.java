package com.ixnebex.editors;

import java.beans.PropertyVetoException;

import org.jdom.Attribute;
import org.jdom.DataConversionException;

/**
 * Runnable that applies a saved selected flag from an XML attribute to an editor.
 */
class SelectedStateRestorer implements Runnable
    {
    final DataEditor editor;
    final Attribute attribute;

    /**
     * Constructor
     *
     *@param editor      DataEditor whose selected state is restored
     *@param attribute   The attribute that contains the xml information
     */
    SelectedStateRestorer(DataEditor editor, Attribute attribute)
    {
        this.editor = editor;
        this.attribute = attribute;
    }

    /**
     * This method does the actual restore of the selected state
     */
    public void run()
    {
        // Conversion and veto errors are printed and swallowed; other runtime exceptions
        // propagate, unlike MaximizedStateRestorer.
        try
        {
            editor.setSelected(attribute.getBooleanValue());
        }
        catch (DataConversionException dce)
        {
            System.out.println("DataConversionException occurred "+ dce);
        }
        catch (PropertyVetoException pve)
        {
            System.out.println("PropertyVetoException occurred "+ pve);
        }
    }
}
