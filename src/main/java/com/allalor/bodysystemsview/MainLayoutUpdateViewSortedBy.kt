package com.allalor.bodysystemsview

/** Orders paint details by their row. */
class `MainLayout$updateView$$inlined$sortedBy$1`<T> : Comparator<T> {
  /**
   * Compares the row component; a null row sorts before any row.
   */
  override fun compare(a: T, b: T): Int =
    compareValues((a as Triple<*, *, *>).second as Int?, (b as Triple<*, *, *>).second as Int?)
}
