/*
 * Wraps a StyledDocument, passes each interface call through to it, and caps its length. After
 * each insertString that leaves the text over the maximum, a trim is queued on the Swing event
 * thread, and that trim deletes text from the start. An AtomicBoolean lets only one trim be queued
 * at a time. BoundedDocumentTrimTask runs the trim through trimPendingOf, which clears the flag
 * and calls trimToLength. Each trim cuts an extra fraction below the limit, so a stretch of
 * inserts can follow before the next trim.
 */
package com.ixnebex.editors;

import java.awt.Color;
import java.awt.Font;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

/**
 * BoundedDocument is a wrapper class to restrict the length of a StyledDocument.
 */
public class BoundedDocument implements StyledDocument {
  /**
   * The wrapped document that holds the text. When it is null, trimToLength and
   * getLengthToRemove() do nothing.
   */
  private StyledDocument document = null;
  /**
   * Maximum length in characters. At zero or below, trimToLength removes nothing.
   */
  protected int _maxLength = -1;
  /**
   * Share of the maximum cleared on each trim: 0.25 leaves the document at 75% of the maximum.
   */
  protected double _fractionToRemove = 0.25;
  /**
   * True while a trim task is queued and has not yet run, so a burst of inserts queues only one
   * task.
   */
  private AtomicBoolean trimPending = new AtomicBoolean(false);

  public BoundedDocument(final StyledDocument document) {
    this.document = document;
  }

  public BoundedDocument(final StyledDocument document, final int maxLength) {
    this(document);
    _maxLength = maxLength;
  }

  @Override
  public int getLength() {
    return document.getLength();
  }

  @Override
  public void addDocumentListener(final DocumentListener listener) {
    document.addDocumentListener(listener);
  }

  @Override
  public void removeDocumentListener(final DocumentListener listener) {
    document.removeDocumentListener(listener);
  }

  @Override
  public void addUndoableEditListener(final UndoableEditListener listener) {
    document.addUndoableEditListener(listener);
  }

  @Override
  public void removeUndoableEditListener(final UndoableEditListener listener) {
    document.removeUndoableEditListener(listener);
  }

  @Override
  public Object getProperty(final Object key) {
    return document.getProperty(key);
  }

  @Override
  public void putProperty(final Object key, final Object value) {
    document.putProperty(key, value);
  }

  @Override
  public void remove(final int offs, final int len) throws BadLocationException {
    document.remove(offs, len);
  }

  @Override
  public void insertString(final int offset, final String str, final AttributeSet a) throws BadLocationException {
    document.insertString(offset, str, a);
    // With the default maxLength of -1, any nonempty document gives a positive value here: for 10
    // characters, 10 - (int)(0.75 * -1) = 10. A task is therefore queued, but trimToLength returns
    // at once.
    if (getLengthToRemove() > 0) {
      // Only the first over-length insert since the last trim wins this compareAndSet. Later
      // inserts find the flag set and queue nothing.
      boolean trim = trimPending.compareAndSet(false, true);
      if (trim) {
        SwingUtilities.invokeLater(new BoundedDocumentTrimTask(this));
      }
    }
  }

  private void applyPendingTrim() {
    // The flag is cleared before trimming, so an insert made from this point on can queue a fresh
    // task.
    boolean trim = trimPending.compareAndSet(true, false);
    if (trim) {
      trimToLength();
    }
  }

  public void trimToLength() {
    trimToLength(getMaxLength());
  }

  /**
   * Synchronized on this wrapper, so two calls cannot interleave their length read and removal.
   */
  public synchronized void trimToLength(final int maxLength) {
    if ((maxLength <= 0) || (document == null)) {
      return;
    }
    int lengthToRemove = 0;
    int dl = document.getLength();
    lengthToRemove = getLengthToRemove(maxLength, _fractionToRemove, dl);
    // Returns when the text is within the limit. The upper check also blocks a removal longer than
    // the text, which a fraction above 1 would produce.
    if ((lengthToRemove <= 0) || (lengthToRemove > dl)) {
      return;
    }
    try {
      // Removing from offset 0 drops the oldest text and keeps the newest.
      document.remove(0, lengthToRemove);
    }
    catch (BadLocationException e) {
      // A failed removal is only printed, and no exception reaches the caller.
      System.out.println("BoundedDocumentException caught BadLocationException.");
      e.printStackTrace();
    }
  }

  /**
   * 
   * @return the number of characters to be removed to shrink the document to the correct length.
   */
  protected int getLengthToRemove() {
    int ret = 0;
    if (document != null) {
      ret = getLengthToRemove(getMaxLength(), _fractionToRemove, document.getLength());
    }
    return ret;
  }

  /**
   * Returns the amount that brings the text down to (1 - fractionToRemove) * maxLength, truncated
   * to an int. With maxLength 1000, fraction 0.25 and dl 1200, it returns 1200 - 750 = 450. It
   * returns 0 when dl is at or below maxLength.
   */
  protected int getLengthToRemove(final int maxLength, final double fractionToRemove, final int dl) {
    int ret = 0;
    if (dl > maxLength) {
      ret = dl - (int)((1.0 - fractionToRemove) * maxLength);
    }
    return ret;
  }

  @Override
  public String getText(final int offset, final int length) throws BadLocationException {
    return document.getText(offset, length);
  }

  @Override
  public void getText(final int offset, final int length, final Segment txt) throws BadLocationException {
    document.getText(offset, length, txt);
  }

  @Override
  public Position getStartPosition() {
    return document.getStartPosition();
  }

  @Override
  public Position getEndPosition() {
    return document.getEndPosition();
  }

  @Override
  public Position createPosition(final int offs) throws BadLocationException {
    return document.createPosition(offs);
  }

  @Override
  public Element[] getRootElements() {
    return document.getRootElements();
  }

  @Override
  public Element getDefaultRootElement() {
    return document.getDefaultRootElement();
  }

  @Override
  public void render(final Runnable r) {
    document.render(r);
  }

  public int getMaxLength() {
    return _maxLength;
  }

  /**
   * A new limit takes effect on the next insertString or trimToLength call; setting it does not
   * trim anything by itself.
   */
  public void setMaxLength(final int maxLength) {
    _maxLength = maxLength;
  }

  @Override
  public Style addStyle(final String nm, final Style parent) {
    return document.addStyle(nm, parent);
  }

  @Override
  public void removeStyle(final String nm) {
    document.removeStyle(nm);
  }

  @Override
  public Style getStyle(final String nm) {
    return document.getStyle(nm);
  }

  @Override
  public void setCharacterAttributes(final int offset, final int length, final AttributeSet s, final boolean replace) {
    document.setCharacterAttributes(offset, length, s, replace);
  }

  @Override
  public void setParagraphAttributes(final int offset, final int length, final AttributeSet s, final boolean replace) {
    document.setParagraphAttributes(offset, length, s, replace);
  }

  @Override
  public void setLogicalStyle(final int pos, final Style s) {
    document.setLogicalStyle(pos, s);
  }

  @Override
  public Style getLogicalStyle(final int p) {
    return document.getLogicalStyle(p);
  }

  @Override
  public Element getParagraphElement(final int pos) {
    return document.getParagraphElement(pos);
  }

  @Override
  public Element getCharacterElement(final int pos) {
    return document.getCharacterElement(pos);
  }

  @Override
  public Color getForeground(final AttributeSet attr) {
    return document.getForeground(attr);
  }

  @Override
  public Color getBackground(final AttributeSet attr) {
    return document.getBackground(attr);
  }

  @Override
  public Font getFont(final AttributeSet attr) {
    return document.getFont(attr);
  }

  // Runs the trim scheduled by insertString.
  static void trimPendingOf(final BoundedDocument document) {
    // Lets the task class in the same package reach the private applyPendingTrim.
    document.applyPendingTrim();
  }
}
