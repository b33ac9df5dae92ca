/*
 * Declares an open subclass of RangesPart2 with no members, extended by RangesPart4.
 */
package unnamed

open class RangesPart3 : RangesPart2()
