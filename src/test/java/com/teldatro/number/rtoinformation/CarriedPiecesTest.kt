/*
 * Checks helper pieces from the unnamed package against plain inputs: an Object TypeAdapter for
 * JSON, integer range and clamping helpers, an array-backed list, and a scroll check for a
 * ListView. Runs under Robolectric so the ListView can be built, measured and laid out without a
 * device.
 */
package com.teldatro.number.rtoinformation

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.IntRange
import unnamed.ListViewScrollHelper
import unnamed.ObjectTypeAdapter
import unnamed.asList
import unnamed.coerceAtLeast
import unnamed.coerceAtMost
import unnamed.coerceIn
import unnamed.downTo
import unnamed.until
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class CarriedPiecesTest {
    @Test
    fun objectTypeAdapterReadsAnyJsonAndWritesThroughGson() {
        val adapter = ObjectTypeAdapter(Gson())
        val read = adapter.read(JsonReader(StringReader("""{"a":[1,"x",true,null,{"b":2.5}],"c":{}}""")))
        // Every JSON number comes back as a Double, so 1 becomes 1.0. Arrays come back as lists
        // and objects as maps, and a JSON null stays a null element.
        assertEquals(mapOf("a" to listOf(1.0, "x", true, null, mapOf("b" to 2.5)), "c" to emptyMap<String, Any>()), read)
        // A plain Object has no fields, so it writes as an empty object; null writes as the JSON
        // literal null.
        assertEquals("{}", adapter.toJson(Any()))
        assertEquals("null", adapter.toJson(null))
        assertEquals("""["s",2]""", adapter.toJson(listOf("s", 2)))
    }

    @Test
    fun rangesAtTheirEdges() {
        // An end below the start gives an empty range, even at Int.MIN_VALUE, where subtracting
        // one from the end would wrap around to Int.MAX_VALUE.
        assertTrue(5.until(Int.MIN_VALUE).isEmpty())
        assertEquals(IntRange(3, 4), 3.until(5))
        // Empty ranges are equal whatever their bounds, and each hashes to -1; 5..1 and 9..0 are
        // both empty.
        assertEquals(IntRange(5, 1), IntRange(9, 0))
        assertEquals(-1, IntRange(9, 0).hashCode())
        assertNotEquals(IntRange(1, 2), IntRange(1, 3))
        assertEquals("3..4", IntRange(3, 4).toString())
        val down = 5 downTo 1
        // downTo keeps its bounds as given: first is 5 and last is 1.
        assertEquals(listOf(5, 1), listOf(down.first, down.last))
        assertEquals(listOf(1, 3, 5), listOf(0.coerceIn(1, 5), 3.coerceIn(1, 5), 9.coerceIn(1, 5)))
        // A minimum above the maximum is rejected rather than clamped.
        assertThrows(IllegalArgumentException::class.java) { 3.coerceIn(5, 1) }
        assertEquals(listOf(2, 7), listOf(1.coerceAtLeast(2), 7.coerceAtLeast(2)))
        assertEquals(listOf(1, 2), listOf(1.coerceAtMost(2), 7.coerceAtMost(2)))
    }

    @Test
    fun asListIsBackedByTheArray() {
        val array = arrayOf("a", "b")
        val list = array.asList()
        array[1] = "c"
        // Writing to the array after asList shows through the list, so the list shares the array's
        // storage instead of copying it.
        assertEquals(listOf("a", "c"), list)
    }

    @Test
    fun listViewScrollHelperScrollsVerticallyOnlyWhileThereIsMore() {
        val context = RuntimeEnvironment.getApplication()
        val list = ListView(context)
        val helper = ListViewScrollHelper(list)
        // With no adapter set there is nothing to scroll to.
        assertFalse(helper.canTargetScrollVertically(1))
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, (1..50).map { "Row $it" })
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, 300)
        }
        layOut()
        assertFalse(helper.canTargetScrollHorizontally(1))
        // A direction of 0 asks for no movement and answers false.
        assertFalse(helper.canTargetScrollVertically(0))
        // Fifty rows overflow a 300-pixel-high list, so at the top there is more below and nothing
        // above.
        assertTrue(helper.canTargetScrollVertically(1))
        assertFalse(helper.canTargetScrollVertically(-1))
        // After the last row is selected and the list laid out again, it sits at its end, and only
        // upward scrolling remains.
        list.setSelection(49)
        layOut()
        assertFalse(helper.canTargetScrollVertically(1))
        assertTrue(helper.canTargetScrollVertically(-1))
    }
}
