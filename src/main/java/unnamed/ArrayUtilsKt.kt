/*
 * Adds an asList extension to arrays that hands the whole array to ArraysUtilJVM.asList.
 */
package unnamed

fun <T> Array<T>.asList(): List<T> {
    return ArraysUtilJVM.asList(this)
}
