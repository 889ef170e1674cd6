package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.editors.BoundedDocument;
import com.ixnebex.ui.action.FindTextAction;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PrinterException;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import rma.swing.RmaColor;
import rma.swing.RmaImage;

/**
 * Pane that holds and displays compute messages.
 * <br>
 *  Colors:
 *  Warning    orange
 *  Error      red
 *  Default    black
 */
public class ComputeTextPane extends JTextPane
{
    private BufferedWriter              _logWriter;

    private Color                       _warningColor = Color.magenta;
    private Color                       _errorColor = Color.red;
    private Color                       _textColor = Color.black;

    private Font                        _textAreaFont = null;

    /*
     *  Popup Menu:
     *   Copy
     *   Select All
     *   Scroll
     *   Print...
     */
    private JCheckBoxMenuItem           _scrollMenu;
    private boolean                     _scrollingChanged = false;
    private AbstractAction              _findAction;
    private int                         _errorParaIndex;

    public ComputeTextPane()
    {
        // Maximum pane length comes from the "maxComputeTextPaneLength" system property, falling
        // back to 250000 when the property is unset or not a valid integer.
        Integer bufsize = Integer.getInteger("maxComputeTextPaneLength",250000);

        // Wraps the pane's own styled document so the bound applies to every later append; the
        // cast relies on a JTextPane always starting with a StyledDocument.
        setDocument(new BoundedDocument((StyledDocument)getDocument(), bufsize.intValue()));

        addListeners();
        setEditable(false);
        // Colors must be read before addStyles runs, because the styles copy the color values at
        // creation time and do not follow later changes.
        initializeColors();
        addStyles();
        setDragEnabled(true);
    }

    protected void addListeners()
    {
        addMouseListener(new ComputeTextPanePopupListener(this));
        _findAction = new FindTextAction(this);
    }

    protected void popupMenuAction(Point pt)
    {
        JPopupMenu menu = new JPopupMenu();

        // The pane is made read-only in the constructor, so this flag is false in normal use; it
        // is computed here but no menu item reads it.
        boolean enabled = isEditable() && isEnabled();
        boolean isSelected = (getSelectedText() != null);
        ComputeTextPaneMenuListener listener
            = new ComputeTextPaneMenuListener(this);

        // copy text
        JMenuItem m1 = BrowserI18n.getI18n("BrowserFrame.CopyMenu").createMenuItem();
        m1.setName("copy");
        m1.addActionListener(listener);
        menu.add(m1);
        // Copy is only offered while some text is selected.
        m1.setEnabled(isSelected);

        // select all
        JMenuItem m2 = BrowserI18n.getI18n("BrowserFrame.SelectAllMenu").createMenuItem();
        m2.setName("selectall");
        m2.addActionListener(listener);
        menu.add(m2);

        // scroll toggle
        if (_scrollMenu == null)
        {
            _scrollMenu = BrowserI18n.getI18n("BrowserFrame.ScrollMenu").createCheckBoxMenuItem();
            _scrollMenu.setSelected(true);
            _scrollMenu.setName("scrollText");
            _scrollMenu.addActionListener(listener);
        }
        menu.add(_scrollMenu);

        // print messages
        JMenuItem m4 = BrowserI18n.getI18n("BrowserFrame.PrintMenu").createMenuItem();
        m4.setName("print");
        m4.addActionListener(listener);
        menu.add(m4);

        menu.show(this, pt.x, pt.y);
    }

    protected void findNextWarning()
    {
        System.out.println("findNextWarning TODO implement me");

    }

    protected void findNextError()
    {
        Element root = getDocument().getDefaultRootElement();
        int pcount = root.getElementCount();
        // The scan starts at the saved paragraph index, so each call continues after the last
        // match; past the end (or after the pane was cleared) it starts over at the top.
        if (_errorParaIndex >= pcount)
        {
            _errorParaIndex = 0;
        }
        for(int p = Math.max(_errorParaIndex, 0); p < pcount; ++p)
        {
            Element e = root.getElement(p);

            if (e.getElementCount() > 0)
            {
                Element e2 = e.getElement(0);
                AttributeSet as = e2.getAttributes();

                // debug attributes
                for(Enumeration en = as.getAttributeNames();
                    en.hasMoreElements(); )
                {
                    System.out.println("findNextError:"+en.nextElement());
                }

                Object o = as.getAttribute("foreground");
                if (o instanceof Color)
                {
                    Color color = (Color)o;
                }
            }

            // for our code we rely on the structure of the elements
            AttributeSet nameAtts = e.getAttributes();
            // The index is advanced for every paragraph visited, match or not, so it ends up
            // counting paragraphs scanned across calls.
            ++_errorParaIndex;
            String name = (String)nameAtts.getAttribute(StyleConstants.NameAttribute);
            // Paragraphs are matched by the style name that addErrorMessage stores as
            // NameAttribute, not by their color.
            if ("error".equals(name))
            {
                int offset = e.getStartOffset();

                // move the caret to the front of the matched text
                setCaretPosition(offset);

                // scroll to the found item
                try
                {
                    // If modelToView fails, the caret has already moved but the view is left where
                    // it was.
                    Rectangle r = modelToView(offset);
                    scrollRectToVisible(r);
                }
                catch(BadLocationException e1)
                {
                    // don't scroll
                }
                break;
            }
        }
    }

    protected void printMessagesAction()
    {
        try
        {
            print();
        }
        catch(PrinterException pe)
        {
            System.out.println("printMessagesAction:exception printing text "+pe);
            pe.printStackTrace();
        }
    }

    public void initializeColors()
    {
        // Preference values are color strings for RmaColor; when a key is missing the defaults are
        // black, red and orange.
        Preferences prefs = Browser.getBrowserFrame().getPreferences().getNode("ComputeMessages");

        String colorStr = prefs.get("NormalMessage", "black");
        _textColor = RmaColor.parseColorString(prefs.get("NormalMessage","black"));

        _errorColor = RmaColor.parseColorString(prefs.get("ErrorMessage","red"));

        _warningColor = RmaColor.parseColorString(prefs.get("WarningMessage","orange"));
    }

    /**
     *  Buid the style objects need to control the text in the pane.
     *  <br>
     *  Normal   - textColor foregound, textAreaBackground background
     *  Error    - error Color foregound, textAreaBackground background
     *  Warning  - warning Color foregound, textAreaBackground background
     */
    protected void addStyles()
    {
        Style normal;
        normal = addStyle("normal", null);
        StyleConstants.setForeground(normal, _textColor);
        // Background is taken from the pane at the time the style is built, so changing the pane
        // background later does not update these styles.
        StyleConstants.setBackground(normal, getBackground());

        Style warning;
        warning = addStyle("warning", null);
        StyleConstants.setForeground(warning, _warningColor);
        StyleConstants.setBackground(warning, getBackground());
        
        Style Error;
        Error = addStyle("error", null);
        StyleConstants.setForeground(Error, _errorColor);
        StyleConstants.setBackground(Error, getBackground());
    }

    /**
     * Sets the logWriter the BufferedWriter used to write the alog of messages
     * to the passed in logwriter.
     */
    public void setLogWriter(BufferedWriter logWriter)
    {
        _logWriter = logWriter;
    }

    /**
     * Add an informational message to the pane.
     * @param message information message to add.
     */
    public void addMessage(String message)
    {
        // The false flag matters: with no log writer, true would send control back into addMessage
        // and recurse without end.
        addLogMessage(message, false);

        /*
         * Create a Attribute that contains settings for normal messages.
         * Color Set to textColor
         */
        SimpleAttributeSet msgTop = new SimpleAttributeSet();
        msgTop.addAttribute(StyleConstants.NameAttribute, "normal");
        StyleConstants.setForeground(msgTop, _textColor);
        StyleConstants.setBackground(msgTop, getBackground());

        displayMessage(message, msgTop);
    }

    /**
     * Add a message to the log file.  If there is no log file the message
     * is added to the pane instead.
     */
    public void addLogMessage(String msg)
    {
        addLogMessage(msg, true);
    }

    /**
     * With addMine false the message only goes to the log, and is dropped when there is no writer.
     * The writer is never flushed or closed here, so whoever set it owns it.
     */
    protected void addLogMessage(String msg, boolean addMine)
    {
        // append the message to the end of the logfile
        if(_logWriter == null)
        {

            if(addMine)
            {
                addMessage(msg);
            }
            return;
        }

        try
        {
            _logWriter.write(msg);
            _logWriter.newLine();
        }
        catch(IOException ioe)
        {
            // Write failures are printed and ignored, so one failed write does not stop later
            // messages.
            System.out.println("addLogMessage:IOError writing to logFile " + ioe);
        }

    }

    /*
     * Add a warning message to the compute panel.
     * @param message warning message to add.
     */
    public void addWarningMessage(String message)
    {
        String warningMsg = "";

        // add a message indicating this is a warning message...
        warningMsg = BrowserI18n.getI18n("ComputeProgress.WarningMsg").format(message);
        addLogMessage(warningMsg, false);

        /*
         * Create a Attribute that contains settings for warning messages.
         * Bold font with color set to warninColor
         */
        SimpleAttributeSet msgTop = new SimpleAttributeSet();
        msgTop.addAttribute(StyleConstants.NameAttribute, "warning");
        StyleConstants.setForeground(msgTop, _warningColor);
        StyleConstants.setBackground(msgTop, getBackground());
        StyleConstants.setBold(msgTop, true);

        displayMessage(message, msgTop);

    }

    /*
     * Add a error message to the compute panel.
     * @param message error message to add.
     */
    public void addErrorMessage(String message)
    {
        String errorMsg = "";

        // add a message indicating this is a error message...
        errorMsg = BrowserI18n.getI18n("ComputeProgress.ErrorMsg").format(message);

        addLogMessage(errorMsg, false);

        /*
         * Create a Attribute that contains settings for error messages.
         * Color set to errorColor
         */
        SimpleAttributeSet msgTop = new SimpleAttributeSet();
        msgTop.addAttribute(StyleConstants.NameAttribute, "error");
        StyleConstants.setForeground(msgTop, _errorColor);
        StyleConstants.setBackground(msgTop, getBackground());

        displayMessage(message, msgTop);
    }

    protected void displayMessage(String message, SimpleAttributeSet attr)
    {
        Font f;
        if(_textAreaFont != null)
        {
            f = _textAreaFont;
        }
        else
        {
            // When no font was set, the look-and-feel text field font is used; the size is one
            // point larger, so a 12pt font displays at 13.
            f = (Font)UIManager.get("TextField.font");
        }
        StyleConstants.setFontFamily(attr, f.getFamily());
        StyleConstants.setFontSize(attr, f.getSize()+1);

        // make sure the message has a newline at the end of it so that
        // it displays correctly line to line.
        if (message == null || message.length() == 0)
        {
            message = "\n";
        }
        else if (message.charAt(message.length() - 1) != '\n')
        {
            message = message + "\n";
        }

        Runnable appender = new ComputeTextPaneAppender(this, message, attr);

        // Document changes are made on the event dispatch thread: they run at once when already on
        // it, otherwise they are queued so callers on other threads do not block.
        if(EventQueue.isDispatchThread())
        {
            appender.run();
        }
        else
        {
            EventQueue.invokeLater(appender);
        }

        return;

    }

    public void addImage(String resource)
    {
        if (resource == null)
        {
            return;
        }

        ImageIcon ic = RmaImage.getImageIcon(resource);
        // An icon with both dimensions zero is treated as a failed load.
        if (ic == null || (ic.getIconHeight() == 0 && ic.getIconWidth() == 0))
        {
            System.out.println("addImage:failed to load image "+resource);
            return;
        }

        StyledDocument doc = (StyledDocument)getDocument();

        // Every call re-adds a style named "Image" on the shared document, replacing the icon set
        // by the previous call.
        Style iconStyle = doc.addStyle("Image", null);
        StyleConstants.setIcon(iconStyle, ic);

        Runnable appender = new ComputeTextPaneInsertRunnable(this, doc, resource, iconStyle);
        if(EventQueue.isDispatchThread())
        {
            appender.run();
        }
        else
        {
            EventQueue.invokeLater(appender);
        }
        
    }

    /**
     *  Remove all the messages from the log and the pane.
     */
    public void clearMessages()
    {
        // Clearing goes through the same dispatch-thread rule as appending, so it is queued after
        // any appends already waiting.
        Runnable r = new ComputeTextPaneEditorKitRunnable(this);
        if(EventQueue.isDispatchThread())
        {
            r.run();
        }
        else
        {
            EventQueue.invokeLater(r);
        }
    }

    // accessors used by the helper classes of this pane
    static boolean setScrollingChanged(ComputeTextPane pane, boolean changed)
    {
        pane._scrollingChanged = changed;
        return changed;
    }

    static boolean isScrollingChanged(ComputeTextPane pane)
    {
        return pane._scrollingChanged;
    }

    static JCheckBoxMenuItem getScrollMenu(ComputeTextPane pane)
    {
        return pane._scrollMenu;
    }

    static EditorKit createEditorKit(ComputeTextPane pane)
    {
        return pane.createDefaultEditorKit();
    }
}
