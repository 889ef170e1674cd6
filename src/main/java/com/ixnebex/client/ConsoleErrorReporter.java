/*
 * Runnable that posts a red console message quoting the given error text; it does nothing when no
 * console is found for the owning stream's console value.
 */
package com.ixnebex.client;

import com.ixnebex.message.Message;

import java.awt.Color;

class ConsoleErrorReporter implements Runnable {

    final String errorText;    
    final ConsolePrintStream owner;

    ConsoleErrorReporter(ConsolePrintStream out, String text)
    {
        this.owner = out;
        this.errorText = text;
    }

    public void run(){
    	if( Console.getConsole(this.owner.console) != null ){
	        Message errorMessage = new Message( "Error found in console output " + this.errorText, Color.RED );
	        Console.getConsole(this.owner.console).addMessage( errorMessage );
    	}
    }
}
