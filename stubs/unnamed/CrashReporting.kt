// Stand-ins for the crash reporting library (not rebuilt): nothing is reported anywhere.
package unnamed

import android.content.Context

class ng

object q94 {
    fun a(context: Context, config: ng) {}
}

interface CrashReporter {
    fun reportException(thread: Thread, exception: Throwable)
}
