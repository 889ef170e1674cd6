package com.ixnebex.message;

import java.awt.Color;
import java.io.Serializable;

/**
 * A class for representing messages with more formatting specification.
 */

public class Message
    implements Serializable
{

    /**
     * Fixed so that serialized messages stay readable while the fields stay compatible.
     */
    static final long serialVersionUID = -7999582366637198502L;

    /**
     * The message text.
     */
    private String _messageTxt;

    /**
     * The message text color.
     */
    private Color _messageForegroundColor;

    /**
     * The message backgroun color.
     */
    private Color _messageBackgroundColor;

    /**
     * A flag indicating that the message text should be formatted in bold.
     */
    private boolean _isBold;

    /**
     * A flag indicating that the message text should be formatted in italics.
     */
    private boolean _isItalic;

    /**
     * Whether the message should cause a beep.
     */
    private boolean _beep;

    /**
     * Constructor.
     */
    public Message( String messageTxt )
    {
        // Colors left null; displays are expected to use their default colors then.
        _messageTxt = messageTxt;
    }

    /**
     * Constructor.
     */
    public Message( String messageTxt, Color messageForegroundColor )
    {
        _messageTxt = messageTxt;
        _messageForegroundColor = messageForegroundColor;
    }

    /**
     * Constructor.
     */
    public Message( String messageTxt,
                    Color messageForegroundColor,
                    Color messageBackgroundColor )
    {
        _messageTxt = messageTxt;
        _messageForegroundColor = messageForegroundColor;
        _messageBackgroundColor = messageBackgroundColor;
    }

    /**
     * Get the message's foreground color.
     *
     * @return the message's foreground color.
     */
    public Color getMessageForegroundColor( )
    {
        return _messageForegroundColor;
    }

    /**
     * Get the message's background color.
     *
     * @return the message's background color.
     */
    public Color getMessageBackgroundColor( )
    {
        return _messageBackgroundColor;
    }

    /**
     * Get the message.
     */
    public String getMessageTxt( )
    {
        return _messageTxt;
    }

    /**
     * Set the message's text.
     */
    protected void setMessageTxt( String messageTxt )
    {
        this._messageTxt = messageTxt;
    }

    /**
     * Set the message's foreground color.
     */
    protected void setMessageForegroundColor( Color messageForegroundColor )
    {
        this._messageForegroundColor = messageForegroundColor;
    }

    /**
     * Set the message's background color.
     */
    protected void setMessageBackgroundColor( Color messageBackgroundColor )
    {
        this._messageBackgroundColor = messageBackgroundColor;
    }

    public boolean isBold( )
    {
        return _isBold;
    }

    public void setBold( boolean b )
    {
        _isBold = b;
    }

    public boolean isItalic( )
    {
        return _isItalic;
    }

    public void setItalic( boolean b )
    {
        _isItalic = b;
    }

    public void setBeep( boolean b )
    {
        _beep = b;
    }

    public boolean shouldBeep( )
    {
        return _beep;
    }

    @Override
    public String toString( )
    {
        // Returns only the text, so places that print a Message lose its formatting.
        return _messageTxt;
    }
}
