/*
 * Declares an open subclass of dh4 with no members, extended by RangesPart2.
 */
package unnamed

open class RangesPart1 : dh4()
