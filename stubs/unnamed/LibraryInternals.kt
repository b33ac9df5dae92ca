// Stand-ins for library internals that no package serves: the members the carried pieces call.
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * The Kotlin standard library's IntProgression, computed as it does. Its constructor is internal,
 * so IntRange extends this one.
 */
open class IntProgression(start: Int, endInclusive: Int, step: Int) {
    val first: Int = start
    /**
     * A step of zero is accepted here and simply gives last equal to endInclusive, unlike the
     * Kotlin IntProgression, which throws IllegalArgumentException for a zero step; this stub also
     * keeps no step property and is not iterable.
     */
    val last: Int = when {
        step > 0 && start < endInclusive -> endInclusive - mod(mod(endInclusive, step) - mod(start, step), step)
        step < 0 && start > endInclusive -> endInclusive + mod(mod(start, -step) - mod(endInclusive, -step), -step)
        else -> endInclusive
    }

    companion object {
        private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression = IntProgression(rangeStart, rangeEnd, step)
    }
}

open class dh4

open class gi4

open class BaseModel

interface TypeBinding<T>

class TypeRegistry {
    class Entry
}

interface LoaderKey<T>

interface Component

class ComponentBuilder

class ComponentImpl(val builder: ComponentBuilder) : Component

interface ComponentProvider {
    fun getComponentClass(): Class<Component>
    fun createComponent(componentBuilder: ComponentBuilder): Any
}

interface ImageTransformation {
    fun transform(bitmapObject: Any?): Any?
}

class NativeImage(val drawable: Drawable, val uri: Uri, val scale: Double, val width: Int, val height: Int)

interface ProtoMessageOrBuilder

interface ProtoParser<T>

object MessageMethodMap {
    @JvmField
    val ORDINALS = intArrayOf(1, 2, 3, 4, 5, 6, 7)
}

abstract class ProtoMessage<M, B> : ProtoMessageOrBuilder {
    abstract fun dispatch(operation: Int, param1: Any?, param2: Any?): Any?

    open class Builder<M, B>(val defaultInstance: M) : ProtoMessageOrBuilder

    class DefaultParser<M>(val defaultInstance: M) : ProtoParser<M>

    companion object {
        private val defaults = HashMap<Class<*>, Any>()

        @JvmStatic
        fun newMessageInfo(defaultInstance: Any?, info: String, objects: Array<Any?>): Any = listOf(info, *objects)

        @JvmStatic
        fun <T : Any> registerDefaultInstance(type: Class<T>, instance: T) {
            defaults[type] = instance
        }
    }
}

fun interface ResultCallback {
    fun onResult(result: Any?)
}

/** The measurement service is not there: it knows no current screen. */
open class MeasurementClient {
    abstract inner class Task {
        abstract fun reportScreenView()
        abstract fun dismiss()
    }

    fun interface Service {
        fun getCurrentScreenClass(callback: ResultCallback)
    }

    companion object {
        @JvmStatic
        fun getService(client: MeasurementClient): Service = Service { it.onResult(null) }
    }
}
