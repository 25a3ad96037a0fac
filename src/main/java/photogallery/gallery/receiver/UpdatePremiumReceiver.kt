/*
 * Listens on the local broadcast bus for the "PREMIUM_UPDATED" action and reacts by calling
 * AdManager.setAdsEnabled(true) and then the listener's onPremiumUpdated. The listener is held
 * only through a WeakReference, so the receiver does not keep it alive. The companion's register
 * and unregister wrap LocalBroadcastManager, and unregister needs the instance that register
 * returned.
 */
package photogallery.gallery.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jaltanix.customadstimer.utils.LogUtils
import java.lang.ref.WeakReference
import photogallery.gallery.ad.AdManager
import photogallery.gallery.listerner.UpdatePremiumListener

class UpdatePremiumReceiver(var listenerRef: WeakReference<UpdatePremiumListener>?) : BroadcastReceiver() {

    constructor(listener: UpdatePremiumListener?) : this(listener?.let { WeakReference(it) })

    companion object {
        // An IllegalArgumentException during registration is swallowed, so the returned receiver
        // may not actually be registered; it is returned anyway so the caller can still hand it to
        // unregister.
        fun register(context: Context, updatePremiumListener: UpdatePremiumListener): UpdatePremiumReceiver {
            val receiver = UpdatePremiumReceiver(updatePremiumListener)
            try {
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    receiver, IntentFilter().apply {
                        addAction("PREMIUM_UPDATED")
                    }
                )
            } catch (e: IllegalArgumentException) {
                // Registration failures are ignored
            }
            return receiver
        }

        fun unregister(context: Context, receiver: UpdatePremiumReceiver?) {
            if (receiver != null) {
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    LogUtils.b("", "")
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action is ignored; ads are enabled even when the listener has already been
        // collected.
        if (intent?.action == "PREMIUM_UPDATED") {
            AdManager.setAdsEnabled(true)
            // Notify the listener if it is still alive
            listenerRef?.get()?.let {
                it.onPremiumUpdated()
            }
        }
    }
}
