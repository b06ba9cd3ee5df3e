/*
 * Orders Triples by their second element, ascending; a non-Triple argument fails the cast.
 */
package com.allalor.graphkeyview

import kotlin.comparisons.compareValues

class TripleSecondComparator<T>() : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Triple<Int, Int, OrganState>).second, (o2 as Triple<Int, Int, OrganState>).second)
    }
}
