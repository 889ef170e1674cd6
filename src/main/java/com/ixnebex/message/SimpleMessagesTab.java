/*
 * Shows messages as styled text in a scrollable text pane whose document is wrapped in a
 * BoundedDocument. addMessage turns a message's colors and bold and italic flags into attributes.
 * displayMessage then adds the font, appends a newline where needed and builds a
 * MessageInsertTask. That task runs at once only on the event thread while the tab is visible and
 * nothing is stored; otherwise it is stored as a PendingMessage or queued with invokeLater. A
 * right-click popup, built on first use, drives copy, clear, select all, auto scroll and
 * stay-on-top through actionPerformed.
 */
package com.ixnebex.message;

import com.ixnebex.editors.BoundedDocument;
import com.ixnebex.ui.action.FindTextAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import rma.swing.RmaInsets;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * message tab that displays messages in a styled text pane
 **/
public class SimpleMessagesTab extends MessageTab
implements ActionListener
{

   private JTextPane _textPane;
   private JPopupMenu _popupMenu;
   /**
    * Other classes read this live list through getStoredMessages; as long as it holds entries,
    * displayMessage keeps storing new event-thread messages instead of inserting them.
    */
   private List<PendingMessage> _storedMessages = new ArrayList<PendingMessage>();
   /**
    * Keeps only the most recently added flusher; earlier flushers stay registered on the component
    * until they remove themselves when it is shown.
    */
   private PendingMessageFlusher _compListener;
   private String _notifyAudioFile = "C:\\windows\\media\\notify.wav";
   /**
    * Cleared after each playback, so the next beep opens the file again.
    */
   private AudioStream _as;
   /**
    * Once set, beep stops trying the file and always falls back to the toolkit beep.
    */
   private boolean _audioCreateError;
   private boolean _autoScroll = true;
   private JCheckBoxMenuItem _stayOnTopMenu;

   public SimpleMessagesTab()
   {
       // The order matters: addListeners uses _textPane, which buildControls creates, and
       // ProgressMessageTab's override adds its bar during this first call.
       buildControls();
       addListeners();
   }

   protected void buildControls()
   {
       setLayout(new GridBagLayout());

       _textPane = new JTextPane();
       // The system property maxMessagesTabLength sets the document limit; when it is missing or
       // not a number, the limit is 250000.
       Integer limit = Integer.getInteger("maxMessagesTabLength", 250000);
       BoundedDocument bd = new BoundedDocument(
          (StyledDocument)_textPane.getDocument(), limit.intValue());
       _textPane.setDocument(bd);
 
       GridBagConstraints constr = new GridBagConstraints();
       constr.gridx = 0;
       constr.gridy = 0;
       constr.gridheight = 1;
       constr.gridwidth = 1;
       constr.anchor = GridBagConstraints.NORTHWEST;
       constr.fill = GridBagConstraints.BOTH;
       constr.weightx = 1.0;
       constr.weighty = 0.5;
       constr.insets = RmaInsets.insets(5, 5, 0, 5);

       add(new JScrollPane(_textPane), constr);

   }

   protected void addListeners()
   {
       new FindTextAction(_textPane);
       _textPane.addMouseListener(new PopupMouseAdapter(this));
   }

   protected void displayPopupMenu(MouseEvent me)
   {
       if(_popupMenu == null)
           createPopupMenu();

       // The menu is built once and reused, so the stay-on-top check box is re-synced with
       // shouldStayOnTop each time it is shown.
       _stayOnTopMenu.setSelected(shouldStayOnTop());

       _popupMenu.show(_textPane, me.getX(), me.getY());
   }

   protected void createPopupMenu()
   {
      _popupMenu = new JPopupMenu();

      JMenuItem copyMi = MessageI18n.getI18n(MenuLabelKeys.MESSAGES_TAB_COPY_MENU).createMenuItem();
      copyMi.setActionCommand("copy");
      copyMi.addActionListener(this);
      _popupMenu.add(copyMi);

      JMenuItem clearMi = MessageI18n.getI18n(MenuLabelKeys.MESSAGES_TAB_CLEAR_MENU).createMenuItem();
      clearMi.setActionCommand("clear");
      clearMi.addActionListener(this);
      _popupMenu.add(clearMi);

      _popupMenu.addSeparator();

      JMenuItem selectAllMi = MessageI18n.getI18n(MenuLabelKeys.MESSAGES_TAB_SELECT_ALL_MENU).createMenuItem();
      selectAllMi.setActionCommand("selectAll");
      selectAllMi.addActionListener(this);
      _popupMenu.add(selectAllMi);

      _popupMenu.addSeparator();

      JCheckBoxMenuItem autoScrollMi = MessageI18n.getI18n(MenuLabelKeys.CONSOLE_WINDOW_AUTOSCROLL_MENU).createCheckBoxMenuItem();
      autoScrollMi.setActionCommand("autoScroll");
      autoScrollMi.setSelected(_autoScroll);
      autoScrollMi.addActionListener(this);
      _popupMenu.add(autoScrollMi);

      _stayOnTopMenu = MessageI18n.getI18n(MenuLabelKeys.MESSAGES_TAB_STAY_ON_TOP).createCheckBoxMenuItem();
      _stayOnTopMenu.setActionCommand("stayOnTop");
      _stayOnTopMenu.setSelected(shouldStayOnTop());
      _stayOnTopMenu.addActionListener(this);
      _popupMenu.add(_stayOnTopMenu);
   }

   public void clearMessages()
   {
       _textPane.setText("");
   }

   public void addMessage(Message msg)
   {
       if(msg == null)
           return;

       SimpleAttributeSet attrs = new SimpleAttributeSet();

       // A null color falls back to the pane's own color, so a message without colors looks like
       // plain pane text.
       Color fg = msg.getMessageForegroundColor();
       if(fg == null)
           fg = _textPane.getForeground();

       Color bg = msg.getMessageBackgroundColor();
       if(bg == null)
           bg = _textPane.getBackground();

       StyleConstants.setForeground(attrs, fg);
       StyleConstants.setBackground(attrs, bg);
       StyleConstants.setBold(attrs, msg.isBold());
       StyleConstants.setItalic(attrs, msg.isItalic());

       displayMessage(msg.getMessageTxt(), msg.shouldBeep(), attrs);
   }

   protected void displayMessage(
      String msg,
      boolean beep,
      SimpleAttributeSet attrs)
   {
       // Every message uses the look-and-feel text field font one point larger; for example, a
       // 12-point font gives 13.
       Font font = UIManager.getFont("TextField.font");
       StyleConstants.setFontFamily(attrs, font.getFamily());
       StyleConstants.setFontSize(attrs, font.getSize() + 1);
       int offset = 0;

       SimpleAttributeSet sas = attrs;

       // At most one newline is appended: "done" becomes "done\n", "done\n" is kept as it is, and
       // null or empty text becomes a blank line.
       if(msg == null || msg.length() == 0)
           msg = "\n";
       else if(msg.charAt(msg.length() - 1) != '\n')
           msg = msg + "\n";

       Runnable runnable = new MessageInsertTask(this, msg, sas, beep);

       if(SwingUtilities.isEventDispatchThread())
       {
           // On the event thread, a hidden tab stores the message and registers a flusher to add
           // it once shown. A new flusher is added for every stored message.
           // Behind stored messages that wait for their flush, a message waits too, to keep the order.
           if(isVisible() && _storedMessages.isEmpty())
               runnable.run();
           else
           {
               _compListener = new PendingMessageFlusher(this);
               addComponentListener(_compListener);
               _storedMessages.add(new PendingMessage(this, msg, attrs));
           }
       }
       else
           SwingUtilities.invokeLater(runnable);
   }

   protected void beep()
   {
       // The stream is opened only when none is held and no earlier attempt failed; a missing file
       // or a stream error sets the error flag, plays the toolkit beep and returns.
       if(_as == null  && !_audioCreateError)
       {
           FileInputStream stream = null;
           try
           {
              stream = new FileInputStream(_notifyAudioFile);
           }
           catch(FileNotFoundException fnfe)
           {
              Toolkit.getDefaultToolkit().beep();
              System.out.println("beep:failed to find " + fnfe );
              _audioCreateError = true;
              return;
           }

           try

           {
               _as = new AudioStream(stream);
           }
           catch(IOException ioe)
           {
              System.out.println("beep:failed to create audiostream " + ioe );
              Toolkit.getDefaultToolkit().beep();
              _audioCreateError = true;
              return;
           }
       }

       if(_as != null)
       {
          // Any playback of this stream is stopped before it starts, and then the reference is
          // dropped so the next beep builds a fresh stream from the file.
          AudioPlayer.player.stop(_as);
          AudioPlayer.player.start(_as);
          _as = null;
       }
       else
          Toolkit.getDefaultToolkit().beep();
   }

   /**
    * returns 300 x 50 as preferred size
    **/
   public Dimension getPreferredSize()
   {
       Dimension d = new Dimension();
       d.height = 50;
       d.width = 300;
       return d;
   }

   public void actionPerformed(ActionEvent ae)
   {
       Object o = ae.getSource();
       // Check boxes are tested first because JCheckBoxMenuItem is itself a JMenuItem and would
       // otherwise fall into the plain-item branch.
       if(o instanceof JCheckBoxMenuItem)
       {
           JCheckBoxMenuItem mi = (JCheckBoxMenuItem)o;
           if("autoScroll".equals(mi.getActionCommand()))
               _autoScroll = mi.isSelected();
           else if("stayOnTop".equalsIgnoreCase(mi.getActionCommand()))
               setStayOnTop(mi.isSelected());
       }
       else if(o instanceof JMenuItem)
       {
           JMenuItem mi = (JMenuItem)o;
           if("selectAll".equalsIgnoreCase(mi.getActionCommand()))
               _textPane.selectAll();
           else if("copy".equalsIgnoreCase(mi.getActionCommand()))
               _textPane.copy();
           else if("clear".equalsIgnoreCase(mi.getActionCommand()))
               _textPane.setText("");
       }
   }

   /**
    * Used by MessageInsertTask to reach the pane's document and caret.
    */
   static JTextPane getTextPane(SimpleMessagesTab tab)
   {
       return tab._textPane;
   }

   /**
    * Read by MessageInsertTask to decide whether to move the caret to the start of the inserted
    * text.
    */
   static boolean isAutoScroll(SimpleMessagesTab tab)
   {
       return tab._autoScroll;
   }

   /**
    * Returns the tab's own list, not a copy, so whoever flushes it changes what displayMessage
    * sees.
    */
   static List getStoredMessages(SimpleMessagesTab tab)
   {
       return tab._storedMessages;
   }
}
