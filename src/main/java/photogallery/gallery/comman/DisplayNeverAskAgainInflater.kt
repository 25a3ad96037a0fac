/*
 * Wraps DialogPermissionBinding.inflate as a plain function from LayoutInflater to binding, with
 * one shared instance held in the companion.
 */
package photogallery.gallery.comman

import android.view.LayoutInflater
import photogallery.gallery.databinding.DialogPermissionBinding

internal class DisplayNeverAskAgainInflater : Function1<LayoutInflater, DialogPermissionBinding> {
    companion object {
        val instance = DisplayNeverAskAgainInflater()
    }

    override fun invoke(inflater: LayoutInflater): DialogPermissionBinding {
        return DialogPermissionBinding.inflate(inflater)
    }
}
