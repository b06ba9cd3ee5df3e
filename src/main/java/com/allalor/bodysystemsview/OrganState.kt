/*
 * Seven severity levels from -3 to 3, where Normal is 0, the sign marks poor or excess and the
 * size marks strength.
 */
package com.allalor.bodysystemsview

sealed class OrganState(val state: Int) {
  internal object HighPoor : OrganState(-3)
  internal object MediumPoor : OrganState(-2)
  internal object LowPoor : OrganState(-1)
  internal object Normal : OrganState(0)
  internal object LowExcess : OrganState(1)
  internal object MediumExcess : OrganState(2)
  internal object HighExcess : OrganState(3)
}
