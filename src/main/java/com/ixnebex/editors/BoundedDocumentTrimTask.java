/*
 * Runnable queued by BoundedDocument.insertString that applies the document's pending trim on the
 * event thread.
 */
package com.ixnebex.editors;

class BoundedDocumentTrimTask implements Runnable {
  final BoundedDocument document;

  BoundedDocumentTrimTask(final BoundedDocument document) {
    this.document = document;
  }

  @Override
  public void run() {
    BoundedDocument.trimPendingOf(document);
  }
}
