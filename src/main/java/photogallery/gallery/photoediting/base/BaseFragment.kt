/*
 * Abstract Fragment subclass with no members, serving only as a common base type.
 */
package photogallery.gallery.photoediting.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
