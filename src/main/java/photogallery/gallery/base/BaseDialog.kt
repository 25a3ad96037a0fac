/*
 * Inflates a ViewBinding into a non-cancelable Dialog and shows it on construction, after the
 * caller's callback has wired the views.
 */
package photogallery.gallery.base

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import photogallery.gallery.utils.applyWindowFlags
import photogallery.gallery.utils.WindowUtils

class BaseDialog<T : ViewBinding>(
    private val activity: Activity,
    private val bindingFactory: (LayoutInflater) -> T,
    private val also: (T, Dialog) -> Unit
) {

    private val dialog = Dialog(activity)

    init {
        val binding = bindingFactory(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.applyWindowFlags()
        // Back presses and outside touches can't close it, so only a dismiss() wired by the
        // callback does.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Using utility function
        WindowUtils.setupWindow(dialog.window)

        also.invoke(binding, dialog)
        dialog.show()
    }
}
