/*
 * A modal dialog that reports an uncaught throwable and the thread it came from: a message line
 * with the error icon, OK and Details buttons, and a hidden stack-trace area with a copy button
 * that Details shows and hides. Each constructor builds the controls, attaches listeners, fills
 * them from the thread and throwable, then packs and centres on its owner. fillForm must run after
 * buildControls because it writes into the label and text area that buildControls creates. A main
 * method opens a parent frame and a modal dialog for trying it by hand.
 */
package com.ixnebex.client;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextArea;
import rma.util.RMAIO;

public class ExceptionDialog extends RmaJDialog  {

    /**
     * Either field may be null: fillForm then shows "null" in the message, and a null throwable
     * gives "No Exception Provided" as the details.
     */
    private Thread _thread;
    private Throwable _throwable;
    private JLabel _msgLabel;
    private JButton _okButton;
    private JButton _detailsButton;
    private JButton _copyToClipBoardButton;
    private RmaJTextArea _detailsTxt;
    private JScrollPane _detailsScrollPane;

    public ExceptionDialog(Frame owner,Thread t, Throwable ex) {
        super(owner, true);
        _thread = t;
        _throwable = ex;
        buildControls();
        addListeners();
        fillForm();
        pack();     
        setLocationRelativeTo(owner);
    }

    public ExceptionDialog(Dialog owner,Thread t, Throwable ex) {
        super(owner, true);
        _thread = t;
        _throwable = ex;
        buildControls();
        addListeners();
        fillForm();
        pack();     
        setLocationRelativeTo(owner);
    }
    
    
    /**
     * Each component uses RELATIVE placement with REMAINDER width, so each takes its own row in
     * add order: label, buttons, details, copy button. The OK button alone has width 1, so Details
     * sits beside it in the button panel, and only the details pane has vertical weight, so it
     * takes any extra height.
     */
    protected void buildControls() {  
    	setTitle("Uncaught Exception Occurred");
        getContentPane().setLayout(new GridBagLayout());
        
        _msgLabel = new JLabel();
        
        GridBagConstraints gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
        		GridBagConstraints.RELATIVE,
        		GridBagConstraints.REMAINDER,1,
        		1.0,0.0,
        		GridBagConstraints.NORTHWEST,
        		GridBagConstraints.HORIZONTAL,
        		RmaInsets.INSETS5505,
        		0,0);
        
        getContentPane().add(_msgLabel,gbc);
        
        JPanel btnPanel = new JPanel(new GridBagLayout());        
        gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
        		GridBagConstraints.RELATIVE,
        		GridBagConstraints.REMAINDER,1,
        		1.0,0.0,
        		GridBagConstraints.NORTHWEST,
        		GridBagConstraints.HORIZONTAL,
        		RmaInsets.INSETS5505,
        		0,0);
        getContentPane().add(btnPanel,gbc);                       
        _okButton = new JButton("OK");                
        gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
        		GridBagConstraints.RELATIVE,
        		1,1,
        		1.0,0.0,
        		GridBagConstraints.NORTHWEST,
        		GridBagConstraints.HORIZONTAL,
        		RmaInsets.INSETS5555,
        		0,0);
        btnPanel.add(_okButton,gbc);
        
        _detailsButton = new JButton("Details >>");                
        gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
        		GridBagConstraints.RELATIVE,
        		GridBagConstraints.REMAINDER,1,
        		1.0,0.0,
        		GridBagConstraints.NORTHWEST,
        		GridBagConstraints.HORIZONTAL,
        		RmaInsets.INSETS5505,
        		0,0);
        btnPanel.add(_detailsButton,gbc);        
        

    	_detailsTxt = new RmaJTextArea();
    	_detailsTxt.setEditable(false);
	    gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
	    		GridBagConstraints.RELATIVE,
	    		GridBagConstraints.REMAINDER,1,
	    		1.0,1.0,
	    		GridBagConstraints.NORTHWEST,
	    		GridBagConstraints.BOTH,
	    		RmaInsets.INSETS5505,
	    		0,0);
	    _detailsScrollPane = new JScrollPane(_detailsTxt);
	    getContentPane().add(_detailsScrollPane,gbc);
	    // The details pane and copy button start hidden, so the first pack gives a small dialog.
	    _detailsScrollPane.setVisible(false);
        
        ImageIcon ii = RmaImage.getImageIcon("Images/Copy.gif");        
        
        _copyToClipBoardButton = new JButton(ii);
        _copyToClipBoardButton.setToolTipText("Copy to Clipboard");
        gbc = new GridBagConstraints(GridBagConstraints.RELATIVE,
        		GridBagConstraints.RELATIVE,
        		GridBagConstraints.REMAINDER,1,
        		0.0,0.0,
        		GridBagConstraints.NORTHEAST,
        		GridBagConstraints.NONE,
        		RmaInsets.INSETS5555,
        		0,0);
        getContentPane().add(_copyToClipBoardButton,gbc);
        _copyToClipBoardButton.setVisible(false);
    }
    
    private void addListeners() {
    	_okButton.addActionListener(new ExceptionDialogCloseListener(this));
    	_detailsButton.addActionListener(new ExceptionDialogDetailsListener(this));
    	_copyToClipBoardButton.addActionListener(new ExceptionDialogCopyListener(this));
    	
    }

    /**
     * Copies the full stack-trace text; any exception from setting the system clipboard is caught
     * and ignored, so the copy then just does nothing.
     */
    protected void copyToClipboardAction() {
    	String s = _detailsTxt.getText();
    	StringSelection selection = new StringSelection(s);
    	Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard( );
    	try {    		
    		clipboard.setContents(selection,null);
    	} catch (Exception ex) {    		
    	} 
    	
    }
    
    /**
     * Switches on the pane's current visibility, flipping the button label and the copy button
     * with it; the pack after each change resizes the dialog to fit with or without the trace.
     */
    protected void showDetailsAction() {
    	if (_detailsScrollPane.isVisible()) {
    		_detailsScrollPane.setVisible(false);
    		_detailsButton.setText("Details >>");
    		_copyToClipBoardButton.setVisible(false);
    		pack();
    	} else {
    		_detailsScrollPane.setVisible(true);
    		_detailsButton.setText("<< Details");
    		_copyToClipBoardButton.setVisible(true);    		
    		pack();
    	}
    }
 
    protected void closeDialogAction() {     	
		setVisible(true);
		dispose();
	}
    
    /**
     * The message is HTML so the thread and the error sit on two lines split by <br>; the
     * throwable's string goes through RMAIO.toHtmlString before being inserted. The stack trace is
     * printed into a StringWriter to become the details text.
     */
    protected void fillForm() {
    	Icon errorIcon = UIManager.getIcon("OptionPane.errorIcon");
    	_msgLabel.setIcon(errorIcon);    	
    	String s = "<html>Uncaught Exception in Thread " + _thread +
    		"<br>Error:";
    	s = s.concat(RMAIO.toHtmlString(String.valueOf(_throwable)))
    		.concat("</html>");
    	_msgLabel.setText(s);
    	
    	if (_throwable != null) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer,true);
        _throwable.printStackTrace(pw);        
    		_detailsTxt.setText(writer.toString());
    	} else {
    		_detailsTxt.setText("No Exception Provided");
    	}    	    	
    }
    
    /**
     * Manual check: sets the look and feel, shows a 100x100 parent frame that ends the program
     * when closed, then a modal dialog holding a sample Throwable with an ExitOnCloseListener;
     * setVisible on that modal dialog blocks until it closes.
     */
    public static void main(String[] args) {
    	LookAndFeelHelper.setLookAndFeel();   	
    	
    	Throwable ex = new Throwable("Error here");
    	
    	JFrame parent = new JFrame();
    	parent.setTitle("parent frame");
    	parent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	parent.setSize(100,100);
    	parent.setVisible(true);
    	
    	JDialog dlg = new JDialog(parent,true);
    	dlg.setTitle("modal dialog");
    	dlg.setSize(100,100);
    	dlg.addWindowListener(new ExitOnCloseListener(ex));
    	dlg.setVisible(true);    	
    	
    }

}
