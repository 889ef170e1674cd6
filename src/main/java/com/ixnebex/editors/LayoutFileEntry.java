/*
 * Holds one layout file's path and the name shown for it in the layout manager's lists.
 */
package com.ixnebex.editors;

import rma.util.RMAIO;

public class LayoutFileEntry {

  public String filePath;

  public String fileName;
  final LayoutManagerEditor editor;

  public LayoutFileEntry(LayoutManagerEditor editor, String path) {
    this.editor = editor;
    this.filePath = path;
    // The name is computed once here, so later assignments to the public filePath leave the
    // displayed name unchanged.
    this.fileName = RMAIO.getFileNameNoExtension(path);
  }

  @Override
  public String toString() {
    return this.fileName;
  }
}
