/*
 * Tabbed pane that mirrors each inserted tab as a check-box item in the browser frame's View tabs
 * menu and can hide and re-show tab components. _tabNames records titles in insertion order and is
 * left untouched when tabs are hidden. That lets setTabVisible use findInsertIndex to put a
 * re-shown tab back after its nearest visible predecessor. Each new menu item gets a
 * TabMenuListener bound to this pane, the title, the item and the component. A modified flag, with
 * a switch to ignore updates, implements Modifiable.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
        BrowserJTabbedPane is a Modifiable JTabbedPane that adds a
        check box item to the browser's View tabs menu for each tab,
        so tabs can be hidden and shown again.
*/
public class BrowserJTabbedPane extends JTabbedPane implements Modifiable {
    /**
        Titles of all inserted tabs, in insertion order.
    */
    private java.util.List<String> _tabNames = new java.util.ArrayList<String>();
    
    /**
        True if children should ignore modified changes.
    */

    private boolean         _ignoreModifiedEvents;
    /**
        Modified since last save.
    */
    private boolean _modified;

    /**
     * Check-box items this pane created; setTitleAt searches them to rename a tab's menu entry.
     */
    private java.util.List<JCheckBoxMenuItem> _tabMenus = new ArrayList<JCheckBoxMenuItem>();
    
    /**
        Constructor enables tool tips for the tabs.
    */
    public BrowserJTabbedPane() {
        super();
        // A non-null tool tip registers the pane with the tool tip manager, which makes it call
        // getToolTipText(MouseEvent).
        this.setToolTipText("");
    }
    
    /**
     * Add a tab menu item to the View menu so users can
     * hide a tab component if they don't use it.
     */
    @Override
    public void insertTab(String title,Icon icon,java.awt.Component c,String s,int i) {
        super.insertTab(title,icon,c,s,i);
        // Recorded at the tab's index at insertion time; later hides and re-shows go through
        // super.insertTab and leave this list alone.
        _tabNames.add(i,title);
        addViewTabMenuItem(c,title,i);
    }

    @Override
    public String getToolTipText(MouseEvent event){
        // With Alt, Ctrl and Shift all held, hovering a tab shows the class name of its component;
        // indexAtLocation gives -1 when the pointer is off the tabs.
        if ( event.isAltDown() && event.isControlDown() && event.isShiftDown() ){
            Point p = event.getPoint();
            int idx = this.indexAtLocation(p.x,p.y);
            if ( idx > -1 ){
                Component c = this.getComponentAt(idx);
                if ( c != null ){
                    return "Tab is a " + c.getClass().getName();
                }
            }
        }
        return super.getToolTipText(event);
    }
    
    private void addViewTabMenuItem(Component c, String title, int idx){
        if ( c == null || title == null || title.isEmpty()){
            return;
        }
        JMenu menu = Browser.getBrowserFrame().getViewTabsMenu();
        if (menu == null){
            return;
        }
        // A menu item that already has exactly this title is only made visible again, so no
        // duplicate item or listener is added.
        for (Component component : menu.getMenuComponents()){
            if (component instanceof JMenuItem){
                JMenuItem item = (JMenuItem) component;
                if ( item.getText().equals(title)){
                    item.setVisible(true);
                    return;
                }
            }
        }
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(title,true);
        item.addActionListener(new TabMenuListener(this,title,item,c));
        _tabMenus.add(item);
        if (idx > -1){
            menu.insert(item,idx);
        }else {
            menu.add(item);
        }
    }

    protected void setTabVisible(boolean selected, Component c, String title){
        // Hiding removes only the first tab showing c; if c is not shown, nothing happens.
        if ( selected == false ){
            int tabCount = this.getTabCount();
            for ( int i = 0; i < tabCount; ++i ){
                if ( this.getComponentAt(i) == c ){
                    this.remove(i);
                    break;
                }
            }
        }else {
            int idx = findInsertIndex(title);
            if ( idx >= this.getTabCount() ){
                // findInsertIndex returns a position in _tabNames, which can exceed the current
                // tab count while tabs are hidden, so it is clamped to avoid an out-of-range
                // insert.
                idx = this.getTabCount();
            }
            super.insertTab(title, null, c, null, idx);
        }
    }

    protected int findInsertIndex(String title){
        if ( title == null ){
            return 0;
        }
        int insertPosition = _tabNames.size();
        // Case-insensitive lookup of the title's recorded position; an unknown title leaves
        // insertPosition at the list size.
        for ( int i = 0; i < insertPosition; ++i ){
            if ( title.equalsIgnoreCase(_tabNames.get(i))){
                insertPosition = i;
                break;
            }
        }
        if ( insertPosition >= 0 ){
            // Walks back from that position to the nearest recorded title currently shown as a tab
            // and returns one past it. Example: names [A, B, C] with B hidden; re-showing B starts
            // at 1, B is not shown, A is shown at 0, so the result is 1. An empty list skips the
            // loop and gives 0.
            for ( int i = Math.min(insertPosition, _tabNames.size() - 1); i >= 0; --i ){
                // When the title is unknown, this starts at the last entry of _tabNames.
                String tabName = _tabNames.get(i);
                Component c = getTabForTitle(tabName);
                if ( c != null ){
                    insertPosition = i + 1;
                    return insertPosition;
                }
            }
        }
        return 0;
    }
    
    public Component getTabForTitle(String title){
        if ( title == null ){
            return null;
        }
        int tabCount = this.getTabCount();
        for ( int i = 0; i < tabCount; ++i ){
            String tabTitle = this.getTitleAt(i);
            if ( title.equalsIgnoreCase(tabTitle) ){
                return this.getComponentAt(i);
            }
        }
        return null;
    }


    public void setIgnoreModifiedEvents(boolean b) {
        _ignoreModifiedEvents = b;
    }
    
    public boolean isIgnoreModifiedEvents() {
        return _ignoreModifiedEvents;
    }
    
    public boolean isModified() {
        return _modified;
    }
    
    @Override
    public void setModified(boolean b) {
        // While ignoring, every call is dropped, including calls that clear the flag.
        if (_ignoreModifiedEvents) {
            return;
        }
        _modified = b;
        if (!_modified) {
            RMAUtil.setChildrenUnmodified(this);
        }
    }
    
    public void save(){
        //unused.
    }


    @Override
    public void setTitleAt(int index, String title){
        String oldTitle = getTitleAt(index);
        JCheckBoxMenuItem item = null;
        if ( oldTitle != null ){
            // Exact-case match; if several items share the old title, the last one wins.
            for ( int i = 0; i < _tabMenus.size(); ++i ){
                JCheckBoxMenuItem menuItem = _tabMenus.get(i);
                if ( oldTitle.equals(menuItem.getText())){
                    item = menuItem;
                }
            }
        
            // Every recorded entry equal to the old title is renamed so that findInsertIndex still
            // finds the tab.
            for ( int i = 0; i < _tabNames.size(); ++i ){
                String tabTittle = _tabNames.get(i);
                if ( oldTitle.equals(tabTittle)){
                    _tabNames.set(i, title); 
                }
            }
            
            
        }
        super.setTitleAt(index, title);
        if ( item != null ){
            item.setText(title);
        }
    }
}
