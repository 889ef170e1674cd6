/*
 * Swing input verifier that rejects a text field whose text equals one of a list of existing
 * names, warning the user in a dialog. A null or empty list accepts everything. The name given
 * through setOriginalName is always accepted, so an item can keep its own name.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;

import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class NameVerifier extends InputVerifier
{
   List existingNames;
   private String originalName;

   public NameVerifier(List existingNames)
   {
      this.existingNames = existingNames;
   }

   public boolean verify(JComponent input)
   {
      if((existingNames == null) || (existingNames.size() == 0))
      {
         return true;
      }
      else
      {
         // The cast requires the verified component to be a text component.
         String name = ((JTextComponent)input).getText();

         if(name.equals(originalName))
         {
            return true;
         }

         for(int i=0; i<existingNames.size(); i++)
         {
            if(name.equals(existingNames.get(i)))
            {
               return verifyFailed(input, name);
            }
         }

         return true;
      }
   }

   protected boolean verifyFailed(JComponent input, String originalName)
   {

      try
      {
         // The verifier is detached while the warning dialog is up, so focus moving to the dialog
         // does not run it again; finally reattaches it even if showing the dialog throws.
         input.setInputVerifier(null);
         JOptionPane.showMessageDialog(input,
            BrowserI18n.getI18n("NameExists.Message")
                .format(originalName),
            BrowserI18n.getI18n("NameExists.Message.Title")
                .getText(),
            JOptionPane.WARNING_MESSAGE);
         return false;
      }
      finally
      {
         input.setInputVerifier(this);
      }
   }

   public void setOriginalName(String name)
   {
      originalName = name;
   }
}
