package com.ixnebex.util;

/**
 * A plain holder of a help topic's title, text and text mime type; every field stays null until
 * set.
 */
public class HelpTopic
{
  /**
   * TCU_ABOUT and TCU_ACCEPT are topic index constants that this class itself never reads.
   */
  public static final int TCU_ABOUT   = 0;
  public static final int TCU_ACCEPT  = 1;

  private String          title;
  private String          text;
  private String          mimeType;

  /**
   * Default Constructor.
   *
   */
  public HelpTopic()
  {  
  }

  /**
   * Method to set the title member variable.
   * 
   * @param theTitle A String containing the title description 
   * for the current HelpTopic object.
   */
  public void setTitle(String theTitle)
  {
    title = theTitle;
  }
  
  /**
   * Returns the title member variable.
   * 
   * @return A String containing the topic title.
   */
  public String getTitle()
  {
    return(title);
  }
  
  /**
   * Method to set the text member variable.
   * 
   * @param theText A String containing the help topic text 
   * for the current HelpTopic object.
   */
  public void setText(String theText)
  {
    text = theText;
  }

  /**
   * Method to set the mime type member variable.
   * 
   * @param theType A String containing the mime type of the help text. 
   */
  public void setMimeType(String theType)
  {
    mimeType = theType;
  }

  /**
   * Returns the text member variable.
   * 
   * @return A String containing the topic text.
   */
  public String getText()
  {
    return(text);
  }

  /**
   * Returns the mime type member variable.
   * 
   * @return A String containing the mime type of the topic text.
   */
  public String getMimeType()
  {
    return(mimeType);
  }
}
