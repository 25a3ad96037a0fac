/*
 * Inflates a ViewBinding into a Dialog and shows it full width at the bottom of the screen as soon
 * as the object is constructed, after the caller's callback has wired the views.
 */
package photogallery.gallery.base

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import photogallery.gallery.utils.UtilLib

/**
 * Base BottomSheetDialog supporting ViewBinding and callbacks
 */
class BaseBottomSheetDialog<T : ViewBinding>(
    private val activity: Activity,
    private val bindingFactory: (LayoutInflater) -> T,
    private val also: (T, Dialog) -> Unit
) {

    private val dialog = Dialog(activity)
    init {
        val binding = bindingFactory(activity.layoutInflater)
        dialog.setContentView(binding.root)
        // Runs before show(), so the views set here are in place when the dialog first appears.
        also(binding, dialog)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.BOTTOM)
        }

        UtilLib.applyFullscreenFlags(dialog)
        dialog.show()
    }
}
