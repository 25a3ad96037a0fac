/*
 * Adds nothing to AppCompatActivity; an open base type for activities to extend.
 */
package photogallery.gallery.photoediting.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
