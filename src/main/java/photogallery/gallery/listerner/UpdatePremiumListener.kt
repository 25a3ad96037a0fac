/*
 * Fun interface with one callback that takes no arguments and returns nothing.
 */
package photogallery.gallery.listerner

fun interface UpdatePremiumListener {
    fun onPremiumUpdated()
}
