/*
 * Declares a ViewModel with no state or methods of its own.
 */
package photogallery.gallery.utils

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel()
