/*
 * Declares an open, memberless subclass of RangesPart3 that can be subclassed further.
 */
package unnamed

open class RangesPart4 : RangesPart3()
