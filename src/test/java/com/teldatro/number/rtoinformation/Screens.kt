package com.teldatro.number.rtoinformation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.number.rtoinformation.ui.activity.HomeActivity
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks until the condition holds, as the app's answers come from other threads. */
fun idleUntil(timeoutMillis: Long = 15000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Types the number into the home screen's search field and presses Search. */
fun search(home: HomeActivity, number: String) {
    home.findViewById<EditText>(R.id.reg_no_input_view).setText(number)
    home.findViewById<Button>(R.id.search_btn).performClick()
}

/** Lays the list out and clicks the view with this id in the row at this position. */
fun clickInRow(list: RecyclerView, position: Int, id: Int) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val row = list.findViewHolderForAdapterPosition(position)!!.itemView
    (if (row.id == id) row else row.findViewById<View>(id)).performClick()
}

/** Each row of a list as its text views show it, joined by " | ". */
fun rows(list: RecyclerView): List<String> {
    val adapter = list.adapter!!
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        texts(holder.itemView).filter { it.isNotEmpty() }.joinToString(" | ")
    }
}

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs the block on another thread and waits for it, as Room refuses the main thread. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}
