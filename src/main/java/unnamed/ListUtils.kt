/*
 * Thin wrappers that return new lists: shuffled, mutable, or built from varargs.
 */
package unnamed

object ListUtils {
    fun <T> shuffled(list: List<T>): List<T> = list.shuffled()

    fun <T> toMutableList(list: List<T>): MutableList<T> = list.toMutableList()

    fun <T> asList(vararg items: T): List<T> = items.toList()
}
