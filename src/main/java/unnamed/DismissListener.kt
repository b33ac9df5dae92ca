/*
 * Dismisses whichever dialog it is attached to as a button listener.
 */
package unnamed

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
