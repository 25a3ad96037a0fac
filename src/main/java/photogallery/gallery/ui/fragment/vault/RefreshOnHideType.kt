/*
 * Gives Gson the List<HidePhoto> type for reading list JSON.
 */
package photogallery.gallery.ui.fragment.vault

import com.google.gson.reflect.TypeToken
import photogallery.gallery.model.HidePhoto

class RefreshOnHideType : TypeToken<List<HidePhoto>>()
