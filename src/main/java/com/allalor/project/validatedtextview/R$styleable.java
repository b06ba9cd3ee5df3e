/*
 * Holds the single-entry attribute id array for the ValidatedTextInputEditText styleable.
 */
package com.allalor.project.validatedtextview;

public final class R$styleable {
  public static final int[] ValidatedTextInputEditText = new int[] {
    0x7f0401ec
  };
}
