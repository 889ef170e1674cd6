/*
 * Builds right-click menus for stream elements and stream nodes on a map panel and carries out the
 * chosen edits on the stream alignment. The popup methods first take the alignment from the
 * panel's StreamAlignmentGlyph and cache it, then register this object as listener on each
 * RmaJObjectMenuItem. actionPerformed dispatches on the model object attached to the item and on
 * its action command. Edits mark the alignment modified and repaint the map. The cached alignment,
 * the lazily built stream editor and the popup point persist between calls.
 */
package com.ixnebex.client;

import com.ixnebex.editors.RenameDlg;

import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapPanel;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.map.streamAlignment.StreamEditor;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import rma.swing.RmaJObjectMenuItem;
import rma.swing.RmaJPopupMenu;
import rma.util.RMAIO;

public class DefaultStreamAlignmentMouseHandler
    implements MapMouseHandler, ActionListener {

  /**
   * Used only by the Insert Stream Node command, so setPopupPoint must store the click location
   * before that command fires.
   */
  private LocalPt popupPoint = null;
  private StreamEditor streamEditor;
  private MapPanel mapPanel;

  /**
   * Filled lazily by ensureStreamAlignment and then kept. While it is null, delete, insert, rename
   * and disconnect return without doing anything.
   */
  private StreamAlignmentIfc streamAlignment;


  public DefaultStreamAlignmentMouseHandler(MapPanel mapPanel) {
    this.mapPanel = mapPanel;
  }

  /**
   * Elements are tested before nodes; any other type, including null, yields false and shows no
   * menu.
   */
  public boolean objectPopupMenu(NamedType namedType, LocalPt lp) {

     boolean ret = false;

     if (namedType instanceof StreamElement) {
       ret = showStreamElementMenu((StreamElement) namedType, lp);
     }
     else if (namedType instanceof StreamNode) {
       ret = objectPopupMenu((StreamNode) namedType, lp);
     }


     return ret;
   }

   /**
    * Returns false without a menu when the point or node is missing; otherwise it shows the menu
    * and returns true.
    */
   public boolean objectPopupMenu(StreamNode streamNode, LocalPt lp) {

     if(lp == null || streamNode == null) return false;

     ensureStreamAlignment();

     String text = null;
     String nodeLabel = RMAIO.setPrecision2(streamNode.getStation(), 3);
     text = "Station: "+nodeLabel;
     JPopupMenu fp = new RmaJPopupMenu("SN");
     // The header shows the station and has no listener, so choosing it does nothing; its text is
     // reused as the name of the action items.
     JMenuItem headerItem = new JMenuItem(text);
     headerItem.setName(text);
     fp.add(headerItem);
     fp.addSeparator();

     JMenuItem menuItem;
     // A node without a junction gets Edit and Delete items. A junction node gets only an edit
     // item carrying the junction, which actionPerformed routes to the junction editor.
     if(streamNode.getJunction() == null)
     {
        text = Localizer.getI18n("StreamAlign.EditNode").getText();
        // No action command is set, so the command is the label text, and actionPerformed matches
        // it by the prefix "Edit".
        menuItem = new RmaJObjectMenuItem("Edit Node...", streamNode);
        menuItem.setName(headerItem.getName());
        menuItem.addActionListener(this);
        fp.add(menuItem);
        
        text = Localizer.getI18n("StreamAlign.DeleteNode").getText();
        menuItem = new RmaJObjectMenuItem("Delete Node", streamNode);
        // Deletion is disabled when the stream coordinate is below 0.0001 or above 0.9999: 0.00005
        // or 0.99995 disables it, while 0.5 leaves it enabled.
        if (streamNode.getStreamCoord() < 0.0001 ||
          streamNode.getStreamCoord() > 0.9999)
          menuItem.setEnabled(false);

        menuItem.setName(headerItem.getName());
        menuItem.addActionListener(this);
        fp.add(menuItem);
    } else {
        StreamJunction junction = streamNode.getJunction();
        text = Localizer.getI18n("StreamAlign.EditNode").getText();
        menuItem = new RmaJObjectMenuItem("Edit Junction...", junction);
        menuItem.setName(headerItem.getName());
        menuItem.addActionListener(this);
        fp.add(menuItem);
      }

     fp.show(mapPanel.viewport(),lp.x, lp.y);

     return true;
   }

   /**
    * Only a null element is rejected here; lp is used to place the menu, so callers must pass a
    * point.
    */
   private boolean showStreamElementMenu(StreamElement streamElement, LocalPt lp) {
     if (streamElement == null) return false;

     ensureStreamAlignment();

     // make a popup menu
     JPopupMenu popupMenu;
     String streamElemString = Localizer.getI18n("StreamAlign.StreamElement").getText();
     String text = null;
     JMenuItem menuItem = null;

     popupMenu = new RmaJPopupMenu(streamElement.getName());

     text = streamElement.getName();
     // This header item carries the element but has no listener, so selecting it triggers nothing.
     menuItem = new RmaJObjectMenuItem(text,streamElement);
     popupMenu.add(menuItem);
     popupMenu.addSeparator();
     text = Localizer.getI18n("StreamAlign.EditElement").format(streamElemString);
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     // Explicit action commands keep dispatch independent of the localized labels; actionPerformed
     // compares them ignoring case.
     menuItem.setActionCommand("Edit");
     menuItem.setName(streamElement.getName());
     menuItem.addActionListener(this);
     popupMenu.add(menuItem);

     text = Localizer.getI18n("StreamAlign.RenameElement").format(streamElemString);
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     menuItem.setActionCommand("Rename");
     menuItem.setName(streamElement.getName());
     menuItem.addActionListener(this);
     popupMenu.add(menuItem);


     text = Localizer.getI18n("StreamAlign.DeleteElement").format(streamElemString);
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     menuItem.setActionCommand("Delete");
     menuItem.setName(streamElement.getName());
     menuItem.addActionListener(this);
     popupMenu.add(menuItem);

     popupMenu.addSeparator();



     text = Localizer.getI18n("StreamAlign.DisconnectUpstream").getText();
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     menuItem.setActionCommand("Disconnect Upstream");
     menuItem.setName(streamElement.getName());
     menuItem.addActionListener(this);
     popupMenu.add(menuItem);

     StreamNode streamNode = streamElement.getUpstreamNode();
     // Disconnecting is offered only when the upstream node exists and sits on a junction; the
     // same test guards the downstream item below.
     if (streamNode == null || streamNode.getJunction() == null)
       menuItem.setEnabled(false);


    text = Localizer.getI18n("StreamAlign.DisconnectDownstream").getText();
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     menuItem.setActionCommand("Disconnect Downstream");
     menuItem.setName(streamElement.getName());

     menuItem.addActionListener(this);

     popupMenu.add(menuItem);

     streamNode = streamElement.getDownstreamNode();
     if (streamNode == null || streamNode.getJunction() == null)
       menuItem.setEnabled(false);


     text = Localizer.getI18n("StreamAlign.ReverseDirection").getText();
     menuItem = new RmaJObjectMenuItem(text, streamElement);
     menuItem.setActionCommand("Reverse Direction");
     menuItem.setName(streamElement.getName());
     menuItem.addActionListener(this);
     popupMenu.add(menuItem);


     // display the menu
     popupMenu.show(mapPanel.viewport(),lp.x, lp.y);
     return true;
   }



  public boolean objectDoubleClick(NamedType namedType, LocalPt lp) {
    // TODO Implement me
    System.out.println("objectDoubleClick: TODO Implement me");
    return false;
  }


  public boolean objectPopupMenu(NamedType[] namedTypes, LocalPt lp) {
    // TODO Implement me
    System.out.println("objectPopupMenu: TODO Implement me");

    return false;
  }



  /**
   * Only RmaJObjectMenuItem sources are handled. Element commands must match whole strings
   * ignoring case, while node and junction commands are matched by a case-sensitive prefix, so
   * "Edit Node..." and "Edit Junction..." both reach their edit branch.
   */
  public void actionPerformed(ActionEvent e) {


    if (e.getSource() instanceof RmaJObjectMenuItem) {
      RmaJObjectMenuItem menuItem = (RmaJObjectMenuItem) e.getSource();
      Object obj = menuItem.getObject();
      String command = menuItem.getActionCommand();
      if (obj instanceof StreamElement) {
        StreamElement streamElement = (StreamElement) obj;
        if (command.equalsIgnoreCase("Edit")) {
          editStreamElement(streamElement);
        }
        else if (command.equalsIgnoreCase("Delete")) {
          deleteStreamElement(streamElement);
        }
        else if (command.equalsIgnoreCase("Rename")) {
          renameStreamElement(streamElement);
        }
        else if (command.equalsIgnoreCase("Insert Stream Node")) {
          // Uses the stored popup point, so setPopupPoint must have been called first.
          insertStreamNode(streamElement, getPopupPoint());
        }
        else if (command.equalsIgnoreCase("Disconnect Upstream")) {
          disconnectUpstream(streamElement);
        }
        else if (command.equalsIgnoreCase("Disconnect Downstream")) {
          disconnectDownstream(streamElement);
        } else if (command.equalsIgnoreCase("Reverse Direction")) {
          reverseStreamElement(streamElement);
        }
      }
      else if (obj instanceof StreamJunction) {
        StreamJunction streamJunction = (StreamJunction)obj;
        if (command.startsWith("Edit")) {
          editStreamJunction(streamJunction);
        }
      } else if (obj instanceof StreamNode) {
        StreamNode node = (StreamNode)obj;
        if (command.startsWith("Edit")) {
          editStreamNode(node);
        } else if(command.startsWith("Delete"))
           deleteStreamNode(node);
      }
    }
  }

  /**
   * The glyph is looked up on every call. When the panel has no StreamAlignmentGlyph, junction
   * editing, node editing and node deletion silently do nothing.
   */
  private void editStreamJunction(StreamJunction junction) {

    String streamAlignmentGlyphClass = StreamAlignmentGlyph.class.getName();
    StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(streamAlignmentGlyphClass);
    if (glyph == null) return;

    glyph.creatingJunctionEditingDialog(junction);

  }


  private void deleteStreamNode(StreamNode node) {

       String streamAlignmentGlyphClass = StreamAlignmentGlyph.class.getName();
       StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(streamAlignmentGlyphClass);
       if (glyph == null) return;

       glyph.deleteNode(node, true);

  }

  private void editStreamNode(StreamNode node) {
    String streamAlignmentGlyphClass = StreamAlignmentGlyph.class.getName();
    StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(streamAlignmentGlyphClass);
    if (glyph == null) return;

    glyph.createNodeEditDialog(node);

  }

  /**
   * Names of all other elements are collected, leaving this one out, so keeping the current name
   * is not refused as taken. Returns false when the element or cached alignment is missing or the
   * dialog is cancelled; on OK both alignment and element are flagged modified.
   */
  public boolean renameStreamElement(StreamElement streamElement) {

    if (streamElement == null || streamAlignment == null) return false;

    java.util.List otherNames = new java.util.ArrayList();
    for (Object elem : streamAlignment.getElementVector())
      if (elem != streamElement) otherNames.add(((StreamElement) elem).getName());
    // The dialog refuses empty and taken names, and renames the element itself on OK.
    RenameDlg renameDlg = new RenameDlg(Browser.getBrowserFrame(), streamElement, "Stream", otherNames);
    renameDlg.setVisible(true);
    Browser.getBrowserFrame().repaint();
    if (renameDlg.isCanceled())
      return false;

    streamAlignment.setModified(true);
    streamElement.setModified(true);

    Browser.getBrowserFrame().getMapPanel().paintMap();

    return true;

  }

  /**
   * The editor is created once and reused. Its selection list is refreshed on every call, so it
   * reflects elements added or removed since. It reads streamAlignment directly, so a popup must
   * have cached the alignment first.
   */
  public void editStreamElement(StreamElement streamElement) {
    if (streamEditor == null) {
      streamEditor = new StreamEditor(Browser.getBrowserFrame(), true);
      streamEditor.setStationText("Station");
    }
    streamEditor.setSelectionList(streamAlignment.getElementVector());

    streamEditor.fillForm(streamElement);
    streamEditor.pack();
    streamEditor.setVisible(true);
    Browser.getBrowserFrame().repaint();
  }

  public void deleteStreamElement(StreamElement streamElement) {
    if (streamAlignment == null) return;
    if (streamElement == null) return;


    String oldName = streamElement.getName();
    int answer = JOptionPane.showConfirmDialog(Browser.getBrowserFrame(),
                                               "Warning: do not delete a stream that is used by any model configuration.  Are you sure you want to delete Stream " +
                                               oldName + "?",
                                               "Confirm Delete",
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.QUESTION_MESSAGE);
    // The selection is cleared by name before the reach with that name is removed.
    if (answer == JOptionPane.YES_OPTION) {

      String streamAlignmentGlyphClass = StreamAlignmentGlyph.class.getName();
      StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)getMapPanel().findGlyphOfClass(streamAlignmentGlyphClass);
      if (glyph != null) {
        glyph.clearSelection(oldName);
      }
      streamAlignment.deleteReach(streamElement.getName());
      streamAlignment.setModified(true);

    }

    // The map is repainted, and the method waits for painting to finish, even when the user
    // answers No.
    getMapPanel().paintMap();
    getMapPanel().waitforPaintComplete();
    Browser.getBrowserFrame().repaint();
    return;
  }



  public void insertStreamNode(StreamElement streamElement, LocalPt pixelLoc) {
    if (streamAlignment == null) return;
    if (streamElement == null) return;


    // The alignment creates the node for this element. The node is placed at the click point
    // converted from pixels to world coordinates and given that point's coordinate along the
    // element before it is added.
    StreamNode newStreamNode = streamAlignment.newStreamNode(streamElement);
    WorldPt wp = getMapPanel().scale().lp2wp(pixelLoc);
    newStreamNode.setLocation(wp);
    newStreamNode.setStreamCoord(streamElement.getCoordByLocation(wp));
    streamElement.addNode(newStreamNode);
    streamAlignment.setModified(true);
    getMapPanel().paintMap();
    getMapPanel().waitforPaintComplete();
    Browser.getBrowserFrame().repaint();
    return;
  }

  public void disconnectUpstream(StreamElement streamElement) {
    if (streamAlignment == null || streamElement == null) return;

    // Passes true here and false in disconnectDownstream; both otherwise call the same alignment
    // method with the element's name.
    streamAlignment.removeReachFromJunction(streamElement.getName(), true);

    getMapPanel().paintMap();
    return;
  }

  public void disconnectDownstream(StreamElement streamElement) {
    if (streamAlignment == null || streamElement == null) return;

    streamAlignment.removeReachFromJunction(streamElement.getName(), false);
    getMapPanel().paintMap();
    return;

  }



  /**
   * Reversal does not need a cached alignment. The modified flag is set only when one has been
   * cached, and the map is repainted whatever the answer.
   */
  public void reverseStreamElement(StreamElement streamElement) {
    if(streamElement == null) return;

    String oldName = streamElement.getName();
    int answer = JOptionPane.showConfirmDialog(Browser.getBrowserFrame(),
                                               "Warning: reversing the steam direction will reverse default stationing of the stream,\n which may cause problems with other model data relying on the Stream Alignment.\nAre you sure you want to reverse the direction of Stream "+
                                               oldName + "?",
                                               "Confirm Reverse Direction",
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.QUESTION_MESSAGE);
     if(answer == JOptionPane.YES_OPTION) {
       streamElement.reverseDirection();
       if(streamAlignment != null)
         streamAlignment.setModified(true);
     }

    getMapPanel().paintMap();
    getMapPanel().waitforPaintComplete();
    Browser.getBrowserFrame().repaint();
    return;
  }


  public void setPopupPoint(LocalPt lp) {
    this.popupPoint = lp;
  }

  public LocalPt getPopupPoint(){
        return popupPoint;
  }

  private MapPanel getMapPanel() {
    return mapPanel;
  }

  /**
   * Takes the map of the StreamAlignmentGlyph found on the panel. If none exists the field stays
   * null and the lookup is retried on the next popup; once set, it is never refreshed.
   */
  private void ensureStreamAlignment() {

    if (streamAlignment == null) {
      String streamAlignmentGlyphClass = StreamAlignmentGlyph.class.getName();
      StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)mapPanel.findGlyphOfClass(streamAlignmentGlyphClass);
      if (glyph == null) return;
      streamAlignment = (StreamAlignmentIfc) glyph.getMap();
    }
  }
}
