/*
 * Gives Gson the HashMap<String, String> type for reading map JSON.
 */
package photogallery.gallery.ui.fragment.vault

import com.google.gson.reflect.TypeToken

class HidePhotoTaskType : TypeToken<HashMap<String, String>>()
