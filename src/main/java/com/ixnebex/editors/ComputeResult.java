/*
 * Carries the outcome of one ComputeDialogTask: the computable, the selector dialog it ran for,
 * and whether computeComplete reported it complete.
 */
package com.ixnebex.editors;

import com.ixnebex.model.Computable;

public class ComputeResult {
  Computable computable;
  boolean complete;
  final ComputeSelectorDialog selectorDialog;

  public ComputeResult(ComputeSelectorDialog dialog, Computable computable, boolean complete) {
    selectorDialog = dialog;
    this.computable = computable;
    this.complete = complete;
  }
}
