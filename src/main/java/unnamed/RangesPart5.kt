/*
 * Declares an open subclass of gi4 with no members, outside the RangesPart1 chain.
 */
package unnamed

open class RangesPart5 : gi4()
