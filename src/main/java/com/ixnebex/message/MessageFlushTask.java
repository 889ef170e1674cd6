/*
 * Empties the owner tab's stored pending messages and writes them to that tab. Each run of
 * consecutive messages whose attribute sets are equal goes out as one displayMessage call. A
 * newline is added after each text for which the owner's needsNewLine is true.
 */
package com.ixnebex.message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.SimpleAttributeSet;

class MessageFlushTask implements Runnable
{
	MessageFlushTask( PendingMessageFlusher parent ) { owner = parent; }
	
	public void run ( ) {
		List mc = new ArrayList ( );
    	// Takes a copy and then clears the stored list, so the loop below works only on the copy.
    	mc.addAll(SimpleMessagesTab.getStoredMessages ( owner.tab ));
    	SimpleMessagesTab.getStoredMessages ( owner.tab ).clear ();
    	Iterator it = mc.iterator();
    	
    	// group the displayed messages by attribute set. This
    	// greatly reduces the screen updates and any flash
    	// that might appear.
    	StringBuilder tdm = new StringBuilder ( mc.size () * 80);// 80 chars reserved per message
    	SimpleAttributeSet lasta=null;
    	while ( it.hasNext() ) {
    		PendingMessage pm = (PendingMessage)it.next ();
    		if ( lasta == null ) {
    			lasta = pm.attributes;
    			tdm.append ( pm.text );
    			if ( owner.needsNewLine(pm.text) )
    				tdm.append ( "\n" );
    		}
    		else if ( lasta.equals(pm.attributes) ) {
    			tdm.append ( pm.text );
    			if ( owner.needsNewLine(pm.text) )
    				tdm.append ( "\n" );
    		}
    		else {
    			// A change of attributes sends the text gathered so far with the previous
    			// attributes, then starts a new buffer; attributes A, A, B give two calls: A's two
    			// texts, then B's.
    			owner.tab.displayMessage ( tdm.toString (), false, lasta );
    			lasta = pm.attributes;
    			tdm.delete ( 0, tdm.length () );
    			tdm.append ( pm.text );
    			if ( owner.needsNewLine(pm.text) )
    				tdm.append ( "\n" );
    		}
			it.remove ();
    	}
    	
    	// flush any remaining.
    	if (tdm.length () > 0 ) {
   			// The last run is never sent inside the loop, so it is sent here.
   			owner.tab.displayMessage ( tdm.toString (), false, lasta );
    	}
	}
	
	final PendingMessageFlusher owner;
}
