/*
 * Declares an open subclass of RangesPart1 with no members, extended by RangesPart3.
 */
package unnamed

open class RangesPart2 : RangesPart1()
