/*
 * Reports whether the device's active network has been validated, not merely whether it is
 * connected.
 */
package photogallery.gallery.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectivityUtils {

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context makes the cast throw, so callers must pass a real context.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A missing network or missing capabilities yields false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
