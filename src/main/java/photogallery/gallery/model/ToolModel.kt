package photogallery.gallery.model

import photogallery.gallery.photoediting.tools.ToolType

/**
 * Stand-in for the missing editor tool entry: label, icon and the tool it selects.
 */
class ToolModel(val toolName: String, val toolIcon: Int, val toolType: ToolType)
