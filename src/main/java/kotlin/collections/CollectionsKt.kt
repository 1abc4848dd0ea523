/*
 * Defines the public CollectionsKt entry points, each a one-line call into a CollectionsKt__ or
 * CollectionsKt___ class, with an extension's receiver passed as that call's first argument.
 * Nothing here holds state, checks input or adds logic, so results on empty lists, bad indices or
 * overflow come entirely from the target class.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.Enumeration
import kotlin.ExperimentalStdlibApi
import kotlin.Pair
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

// Facade: every function forwards to the part class that implements it.

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean =
    CollectionsKt__MutableCollectionsKt.addAll(this, elements)

/**
 * Picked over the Iterable overload when the argument is a Sequence.
 */
fun <T> MutableCollection<in T>.addAll(elements: Sequence<T>): Boolean =
    CollectionsKt__MutableCollectionsKt.addAll(this, elements)

/**
 * The spread operator passes the received vararg array on as the target's vararg.
 */
fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
    CollectionsKt__CollectionsKt.arrayListOf(*elements)

fun <T> Iterable<T>.asSequence(): Sequence<T> =
    CollectionsKt___CollectionsKt.asSequence(this)

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> build(builder: MutableList<E>): List<E> =
    CollectionsKt__CollectionsJVMKt.build(builder)

@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    CollectionsKt__IterablesKt.collectionSizeOrDefault(this, default)

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> createListBuilder(capacity: Int): MutableList<E> =
    CollectionsKt__CollectionsJVMKt.createListBuilder(capacity)

/**
 * drop(2) on [1, 2, 3] gives [3]; a negative count throws IllegalArgumentException.
 */
fun <T> Iterable<T>.drop(count: Int): List<T> =
    CollectionsKt___CollectionsKt.drop(this, count)

fun <T> emptyList(): List<T> =
    CollectionsKt__CollectionsKt.emptyList()

fun <T> List<T>.first(): T =
    CollectionsKt___CollectionsKt.first(this)

fun <T> List<T>.firstOrNull(): T? =
    CollectionsKt___CollectionsKt.firstOrNull(this)

/**
 * Size 3 gives 0..2; an empty collection gives the empty range 0..-1.
 */
val Collection<*>.indices: IntRange
    get() = CollectionsKt__CollectionsKt.getIndices(this)

/**
 * Size minus one, so -1 for an empty list.
 */
val <T> List<T>.lastIndex: Int
    get() = CollectionsKt__CollectionsKt.getLastIndex(this)

/**
 * Returns null instead of throwing for any index outside 0..lastIndex, negatives included.
 */
fun <T> List<T>.getOrNull(index: Int): T? =
    CollectionsKt___CollectionsKt.getOrNull(this, index)

fun <T> Enumeration<T>.iterator(): Iterator<T> =
    CollectionsKt__IteratorsJVMKt.iterator(this)

/**
 * Follows Kotlin's default-argument convention: each set bit in mask makes the target use the
 * default for that parameter, counting the iterable as bit 0, so mask 4 gives separator its
 * default.
 */
fun `joinTo$default`(
    iterable: Iterable<*>,
    buffer: Appendable,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: Function1<*, *>?,
    mask: Int,
    marker: Any?
): Appendable =
    CollectionsKt___CollectionsKt.`joinTo$default`(
        iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker
    )

/**
 * Same convention without a buffer, so here separator is bit 1 and mask 2 defaults it.
 */
fun `joinToString$default`(
    iterable: Iterable<*>,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: Function1<*, *>?,
    mask: Int,
    marker: Any?
): String =
    CollectionsKt___CollectionsKt.`joinToString$default`(
        iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker
    )

fun <T> List<T>.last(): T =
    CollectionsKt___CollectionsKt.last(this)

/**
 * A single argument resolves to this overload rather than the vararg one.
 */
fun <T> listOf(element: T): List<T> =
    CollectionsKt__CollectionsJVMKt.listOf(element)

fun <T> listOf(vararg elements: T): List<T> =
    CollectionsKt__CollectionsKt.listOf(*elements)

@SinceKotlin("1.4")
fun <T : Comparable<T>> Iterable<T>.minOrNull(): T? =
    CollectionsKt___CollectionsKt.minOrNull(this)

fun <T> mutableListOf(vararg elements: T): MutableList<T> =
    CollectionsKt__CollectionsKt.mutableListOf(*elements)

fun <T> List<T>.optimizeReadOnlyList(): List<T> =
    CollectionsKt__CollectionsKt.optimizeReadOnlyList(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
fun <T> MutableList<T>.removeLast(): T =
    CollectionsKt__MutableCollectionsKt.removeLast(this)

fun <T> MutableIterable<T>.retainAll(predicate: (T) -> Boolean): Boolean =
    CollectionsKt__MutableCollectionsKt.retainAll(this, predicate)

/**
 * Reverses in place, unlike reversed below, which returns a new list.
 */
fun <T> MutableList<T>.reverse() {
    CollectionsKt___CollectionsJvmKt.reverse(this)
}

fun <T> Iterable<T>.reversed(): List<T> =
    CollectionsKt___CollectionsKt.reversed(this)

/**
 * Throws if the receiver is empty or has more than one element; singleOrNull returns null in both
 * cases.
 */
fun <T> Iterable<T>.single(): T =
    CollectionsKt___CollectionsKt.single(this)

fun <T> List<T>.singleOrNull(): T? =
    CollectionsKt___CollectionsKt.singleOrNull(this)

fun <T : Comparable<T>> MutableList<T>.sort() {
    CollectionsKt__MutableCollectionsJVMKt.sort(this)
}

fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    CollectionsKt__MutableCollectionsJVMKt.sortWith(this, comparator)
}

fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> =
    CollectionsKt___CollectionsKt.sortedWith(this, comparator)

/**
 * Called from public inline counting code when a count passes Int.MAX_VALUE.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun throwCountOverflow() {
    CollectionsKt__CollectionsKt.throwCountOverflow()
}

@PublishedApi
@SinceKotlin("1.3")
internal fun throwIndexOverflow() {
    CollectionsKt__CollectionsKt.throwIndexOverflow()
}

fun <T> Iterable<T>.toList(): List<T> =
    CollectionsKt___CollectionsKt.toList(this)

fun <T> Collection<T>.toMutableList(): MutableList<T> =
    CollectionsKt___CollectionsKt.toMutableList(this)

fun <T> Iterable<T>.toSet(): Set<T> =
    CollectionsKt___CollectionsKt.toSet(this)

/**
 * The result stops at the shorter input, so [1, 2, 3] zip [a, b] gives [(1, a), (2, b)].
 */
fun <T, R> Iterable<T>.zip(other: Iterable<R>): List<Pair<T, R>> =
    CollectionsKt___CollectionsKt.zip(this, other)
