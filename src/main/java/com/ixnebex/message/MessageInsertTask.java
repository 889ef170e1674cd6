package com.ixnebex.message;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * runnable used to insert message into text pane, move the caret to
 * it if auto scroll is on and beep if requested
 **/
class MessageInsertTask
implements Runnable
{
   final SimpleMessagesTab tab;
   final String text;
   final AttributeSet attributes;
   final boolean beep;

   MessageInsertTask(
      SimpleMessagesTab tab,
      String text,
      AttributeSet attributes,
      boolean beep)
   {
      this.tab = tab;
      this.text = text;
      this.attributes = attributes;
      this.beep = beep;
   }

   public void run()
   {
       try
       {
           Document doc = SimpleMessagesTab.getTextPane(tab).getDocument();
           // Inserting at the end of the document appends; the caret is then moved to the start of
           // the new text.
           int length = doc.getLength();
           doc.insertString(length, text, attributes);
           if(SimpleMessagesTab.isAutoScroll(tab))
               SimpleMessagesTab.getTextPane(tab).setCaretPosition(length);
       }
       catch(BadLocationException ble)
       {
           // If the insert fails, the text goes to standard output instead, and a requested beep
           // still plays.
           System.out.println(text);
       }

       if(beep)
       {
           tab.beep();
       }
   }
}
