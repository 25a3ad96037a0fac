/*
 * Single-method callback that is handed the PhotoFilter that was picked.
 */
package photogallery.gallery.photoediting.filters

import ja.burhanrashid52.photoeditor.PhotoFilter

interface FilterListener {
    fun onFilterSelected(photoFilter: PhotoFilter)
}
