/*
 * A console panel holding a JTabbedPane of MessageTab views, each stored in _tabMap under its
 * title. Every addMessage variant turns a null view into MESSAGES_VIEW and queues the message on
 * the AWT event thread. getMessageView creates tabs on demand through MessageTabRegistry. A tab
 * can be detached into a MessagesWindow and later put back with reinsertTab. When the last tab
 * leaves, the enclosing split pane is collapsed and its divider is saved so it can be restored.
 * Dropped strings are also accepted as messages.
 */
package com.ixnebex.message;

import com.ixnebex.client.ConfigurationProperties;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import rma.swing.RmaInsets;

/**
 * This class represents the console to which programs can send messages.
 */
public class MessagesArea
    extends JPanel
    implements MessageTaker, DropTargetListener
{
    /**
     * The tab pane.
     */
    private JTabbedPane _tabPane;

    /**
     * Title of the main tab. It is the default view for a null view name and the key for that tab
     * in _tabMap, and it is read once when the class loads.
     */
    public static final String MESSAGES_VIEW =
            MessageI18n.getI18n( "MessagesArea.MessagesTabName" ).getText( );

    /**
     * Default help id. The constructor replaces it only when given a non-empty id.
     */
    String _helpFileId = "message_pane_htm";

    /**
     * Entries stay here after a tab leaves the pane, so a detached tab can be found again by
     * reinsertTab and a closed tab can be detected by getMessageView.
     */
    private Map<String, MessageTab> _tabMap = new HashMap<String, MessageTab>( );

    /**
     * Divider location saved by collapseSplitPane. A value of -1 means nothing is saved, and
     * restoreSplitPane does nothing for values <= -1.
     */
    private int _divLoc = -1;

    /**
     * Constructor.
     */
    public MessagesArea( )
    {
        this( null );
    }

    /**
     * Constructor with optional help id. If null or 0 length, will use default
     * help id.
     * 
     * @param helpFileId
     */
    public MessagesArea( String helpFileId )
    {
        super(new GridBagLayout());
        if( helpFileId != null && helpFileId.length() > 0 )
        {
            this._helpFileId = helpFileId;
        }
        // buildControls must run first because addListeners attaches listeners to the _tabPane it
        // creates.
        buildControls();
        addListeners();
    }

    /**
     * Set the help id.
     * 
     * @param helpFileId
     */
    public void setHelpFileID( String helpFileId )
    {
        this._helpFileId = helpFileId;
    }

    protected void buildControls( )
    {
        _tabPane = new JTabbedPane( );

        // "top", "left" and "right" are matched ignoring case. Any other value, such as "center",
        // gives BOTTOM, and so does a missing property.
        String tabPlacement = ConfigurationProperties.getString( "MessageArea.TabPlacement" );
        if ( tabPlacement != null )
        {
            if ( "top".equalsIgnoreCase( tabPlacement ) )
            {
                _tabPane.setTabPlacement( JTabbedPane.TOP );
            }
            else if ( "left".equalsIgnoreCase( tabPlacement ) )
            {
                _tabPane.setTabPlacement( JTabbedPane.LEFT );
            }
            else if ( "right".equalsIgnoreCase( tabPlacement ) )
            {
                _tabPane.setTabPlacement( JTabbedPane.RIGHT );
            }
            else
            {
                _tabPane.setTabPlacement( JTabbedPane.BOTTOM );
            }
        }
        else
        {
            _tabPane.setTabPlacement( JTabbedPane.BOTTOM );
        }

        // The tab pane fills the single grid cell in both directions with no insets.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 0.5;
        gbc.insets = RmaInsets.insets( 0, 0, 0, 0 );
        this.add( _tabPane, gbc );

        // The help id is registered only here, so a later setHelpFileID changes the field but not
        // the id already set on the pane.
        CSH.setHelpIDString( _tabPane, _helpFileId );

        // The DropTarget binds itself to this panel with this panel as its listener, so the new
        // object needs no field.
        new DropTarget( this, this );
    }

    protected void addListeners( )
    {
        _tabPane.addMouseListener( new TabMouseAdapter( this ) );
        _tabPane.addChangeListener( new TabChangeListener( this ) );
    }

    /**
     * When the tab that was flagged stay-on-top becomes the selected one, its flag is cleared so
     * it no longer blocks shouldSwitchTabs.
     */
    protected void tabChangedEvent( )
    {
        Component component = _tabPane.getSelectedComponent( );
        if ( component instanceof MessageTab )
        {
            MessageTab mt = (MessageTab)component;

            if ( mt.shouldStayOnTop( ) )
            {
                mt.setStayOnTop( false );
            }
        }
    }

    protected void detachTab( Point position )
    {
        // indexAtLocation returns -1 when the point is not on a tab, and then nothing happens.
        int index = _tabPane.indexAtLocation( position.x, position.y );
        if ( index > -1 )
        {
            Component c = _tabPane.getComponentAt( index );
            if ( c instanceof MessageTab )
            {
                MessageTab mt = (MessageTab)c;
                String title = _tabPane.getTitleAt( index );
                // The tab is removed from the pane before the window is built so the MessageTab
                // can be placed in it. Its _tabMap entry stays, and the index is passed along so
                // reinsertTab can put it back in the same place.
                _tabPane.removeTabAt( index );
                // The new window is owned by the frame or dialog that contains this panel.
                Window window = SwingUtilities.windowForComponent( this );
                if ( window instanceof JFrame )
                {
                    MessagesWindow mw = new MessagesWindow( (JFrame)window, mt,
                                                            title, this, index );
                    mw.setVisible( true );
                }
                else
                {
                    MessagesWindow mw = new MessagesWindow(
                                (JDialog)window, mt, title, this, index );
                    mw.setVisible( true );
                }

                // When the last tab has been detached, the split pane side holding this area is
                // collapsed.
                if ( _tabPane.getTabCount( ) == 0 )
                {
                    collapseSplitPane( );
                }
            }
        }
    }

    private void collapseSplitPane( )
    {
        JSplitPane sp = (JSplitPane)SwingUtilities.getAncestorOfClass(
                                                JSplitPane.class, this );
        if ( sp == null )
        {
            return;
        }

        // The divider is saved before it moves so restoreSplitPane can return it.
        _divLoc = sp.getDividerLocation( );

        Component c = sp.getLeftComponent( );
        // If this area is inside the left or top component, the divider goes to 0.0 to hide that
        // side. Otherwise it goes to 1.0, pushing the divider to the far end.
        if ( SwingUtilities.isDescendingFrom( this, c ) )
        {
            sp.setDividerLocation( 0.0 );
        }
        else
        {
            sp.setDividerLocation( 1.0 );
        }
    }

    private void restoreSplitPane( )
    {
        // The divider is restored only while the pane is still empty and a location was saved.
        // Callers must therefore call this before adding the tab back.
        if ( _tabPane.getTabCount( ) != 0 || _divLoc <= -1 )
        {
            return;
        }

        JSplitPane sp = (JSplitPane)SwingUtilities.getAncestorOfClass(
                                                JSplitPane.class, this );
        if ( sp == null )
        {
            return;
        }

        sp.setDividerLocation( _divLoc );
    }

    protected void displayPopupMenu( Point p )
    {
        int index = _tabPane.indexAtLocation( (int)p.getX( ), (int)p.getY( ) );

        if ( index < 0 )
        {
            return;
        }

        Component c = _tabPane.getComponent( index );
        // The default tab gets no popup, so the main messages tab cannot be closed from this menu.
        if ( c instanceof MessageTab && ((MessageTab)c).isDefaultTab( ) )
        {
            return;
        }

        JPopupMenu pm = new JPopupMenu( );

        JMenuItem mi = MessageI18n.getI18n( "MessagesArea.CloseTabMenu" ).createMenuItem( );
        // The listener keeps the tab index captured when the menu was built.
        mi.addActionListener( new TabCloseListener( this, index ) );
        pm.add( mi );

        pm.show( _tabPane, (int)p.getX( ), (int)p.getY( ) );
    }

    @Override
    public void addMessage( String message )
    {
        // Each convenience overload funnels into addMessage(String, Message).
        addMessage( MESSAGES_VIEW, new Message( message ) );
    }

    /**
     * Add a message to the messages area.
     * 
     * @param message
     */
    @Override
    public void addMessage( Message message )
    {
        addMessage( MESSAGES_VIEW, message );
    }

    /**
     * Add a message to the tab view.
     */
    @Override
    public void addMessage( String view, String message )
    {
        addMessage( view, new Message( message ) );
    }

    /**
     * Add a message to the tab view.
     */
    @Override
    public void addMessage( String view, Message message )
    {
        // A null message is dropped without any effect.
        if ( message == null )
        {
            return;
        }

        String v;
        if ( view == null )
        {
            v = MESSAGES_VIEW;
        }
        else
        {
            v = view;
        }

        // Work is queued on the event dispatch thread, so callers on any thread can add messages
        // while Swing components are only touched there.
        EventQueue.invokeLater( new MessageAddTask( this, v, message ) );
    }

    public synchronized MessageTab getMessageView( String view )
    {
        return getMessageView( view, false );
    }

    public synchronized MessageTab getMessageView( String view, boolean b )
    {
        MessageTab mt;
        // A tab that is in the map but not in the pane, for example a closed one, is
        // replaced by a new one; a detached tab is kept.
        mt = _tabMap.get( view );

        // The map size is read before any put. The main tab is therefore marked default only when
        // it is the first tab ever created; an empty map gives a default tab.
        int mapSize = _tabMap.size( );
        // True for a tab that is in the map, not detached and missing from the pane, for example
        // after it was closed.
        boolean isNotInTabPane = mt != null && !mt.isDetached( )
                                 && _tabPane.indexOfComponent( mt ) < 0;

        if ( mt == null || isNotInTabPane )
        {
            mt = MessageTabRegistry.createMessageTab( view, b );

            // When the registry returns no tab for the view, the call logs to stdout and returns
            // null, and nothing is stored.
            if ( mt == null )
            {
                System.out.println( "getMessageView:no MessageTab for view "
                                    + view );
                return null;
            }

            // A view equal to MESSAGES_VIEW ignoring case is always inserted at index 0 and stored
            // under the exact MESSAGES_VIEW key, with no close button.
            if ( MESSAGES_VIEW.equalsIgnoreCase( view ) )
            {
                if ( mapSize == 0 )
                {
                    mt.setDefaultTab( true );
                }

                _tabPane.insertTab( MESSAGES_VIEW, null, mt, null, 0 );
                _tabMap.put( MESSAGES_VIEW, mt );
            }
            else
            {
                // Other views are appended and given a ButtonTabComponent so they carry a close
                // button.
                _tabMap.put( view, mt );
                _tabPane.addTab( view, mt );

                int i = _tabPane.indexOfComponent( mt );
                _tabPane.setTabComponentAt( i, new ButtonTabComponent( view,
                                                                       _tabPane ) );
            }
        }

        return mt;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dragEnter( DropTargetDragEvent evt )
    {
        // Only drags offering plain string data are accepted, as a link action.
        if ( evt.isDataFlavorSupported( DataFlavor.stringFlavor ) )
        {

            evt.acceptDrag( DnDConstants.ACTION_LINK );
        }
        else
        {
            evt.rejectDrag( );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
     */
    @Override
    public void dragExit( final DropTargetEvent dte )
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dragOver( final DropTargetDragEvent dtde )
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    @Override
    public void drop( final DropTargetDropEvent evt )
    {
        final Transferable tr = evt.getTransferable( );
        if ( tr.isDataFlavorSupported( DataFlavor.stringFlavor ) )
        {
            // The drop is accepted as a copy before the data is read.
            evt.acceptDrop( DnDConstants.ACTION_COPY );
            try
            {
                // Any failure reports the drop as failed.
                Object o = tr.getTransferData( DataFlavor.stringFlavor );
                if ( o != null )
                {
                    Date myDate = new Date( );
                    SimpleDateFormat formatter;
                    formatter = new SimpleDateFormat( "HH:mm" );
                    // Each drop goes to a view named MESSAGES_VIEW plus a space and the hour and
                    // minute, such as "14:05". Drops in the same minute therefore share a view
                    // name.
                    addMessage( MESSAGES_VIEW + " " + formatter.format( myDate ),
                                o.toString( ) );
                    evt.dropComplete( true );
                }
            }
            catch ( final UnsupportedFlavorException e )
            {
                evt.dropComplete( false );
            }
            catch ( final IOException e )
            {
                evt.dropComplete( false );
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
     */
    @Override
    public void dropActionChanged( final DropTargetDragEvent arg0 )
    {

    }

    void reinsertTab( final String title, final int idx )
    {
        if ( title == null )
        {
            return;
        }

        // A null title, or a title not found in _tabMap, is ignored.
        MessageTab mt = _tabMap.get( title );
        if ( mt == null )
        {
            return;
        }
        else
        {
            // An index past the current tab count appends the tab. For example, a tab detached
            // from index 3 when only two tabs remain goes to index 2. Otherwise the tab is
            // inserted at its old index.
            if ( idx > _tabPane.getTabCount( ) && idx != 0 )
            {
                // The split pane is restored before the tab is added, because restoreSplitPane
                // acts only while the pane is empty.
                restoreSplitPane( );
                _tabPane.addTab( title, mt );
            }
            else
            {
                restoreSplitPane( );
                _tabPane.insertTab( title, null, mt, null, idx );
            }
            // Every tab except the main one gets its close button back.
            if ( !MESSAGES_VIEW.equals( title ) )
            {
                int index = _tabPane.indexOfComponent(mt);
                _tabPane.setTabComponentAt(index, new ButtonTabComponent(title, _tabPane));
            }
        }
    }

    @Override
    public void addMessage( String view, String msg, boolean createIfNecessary )
    {
        addMessage( view, new Message( msg ), createIfNecessary );
    }

    @Override
    public void addMessage( String view,
                            Message message,
                            boolean createIfNecessary )
    {
        if ( message == null )
        {
            return;
        }

        String v;
        if ( view == null )
        {
            v = MESSAGES_VIEW;
        }
        else
        {
            v = view;
        }

        // Same as the two-argument form, except that createIfNecessary is carried to the queued
        // task.
        EventQueue.invokeLater( new MessageAddWithCreateTask( this, v,
                                                              createIfNecessary,
                                                              message ) );
    }

    /**
     * Return a MessageTab. If not currently in view it will be displayed and
     * selected.
     * 
     * @param view
     * @param createIfNecessary
     * @return
     */
    public MessageTab getMessageTab( String view, boolean createIfNecessary )
    {
        // Creates or fetches the tab. A detached tab is returned without being selected. Otherwise
        // the tab is selected unless the current tab is pinned stay-on-top, and the area is made
        // visible.
        MessageTab mt = getMessageView( view, createIfNecessary );

        if ( mt != null )
        {
            mt = getMessageView( view, createIfNecessary );
            if ( mt.isDetached( ) )
            {
                return mt;
            }

            if ( shouldSwitchTabs( ) )
            {
                _tabPane.setSelectedComponent( mt );
            }

            setVisible( true );
            revalidate( );
        }

        return mt;
    }

    /**
     * Returns false only when the selected tab is flagged stay-on-top.
     */
    protected boolean shouldSwitchTabs( )
    {
        Component c = _tabPane.getSelectedComponent( );
        if ( c instanceof MessageTab && ((MessageTab)c).shouldStayOnTop( ) )
        {
            return false;
        }

        return true;
    }

    /**
     * MessageTab.setStayOnTop(true) calls this method. Selecting mt and clearing the flag on every
     * other MessageTab child leaves at most mt flagged. Clearing the flag never calls back here,
     * so the loop ends.
     */
    public void setSelectedTab( MessageTab mt )
    {
        if ( mt == null )
        {
            return;
        }

        _tabPane.setSelectedComponent( mt );

        Component[] comps = _tabPane.getComponents( );
        for ( int i = 0; i < comps.length; i++ )
        {
            if ( comps[ i ] instanceof MessageTab && comps[ i ] != mt )
            {
                ((MessageTab)comps[ i ]).setStayOnTop( false );
            }
        }
    }

    /**
     * @return the _tabPane
     */
    static JTabbedPane getTabPane( MessagesArea ma )
    {
        // Static package-level access to the private pane for helper classes in this package.
        return ma._tabPane;
    }

    /**
     * @return the _tabMap
     */
    static Map getTabMap( MessagesArea ma )
    {
        // Returns the live map without copying, as a raw Map.
        return ma._tabMap;
    }
}
