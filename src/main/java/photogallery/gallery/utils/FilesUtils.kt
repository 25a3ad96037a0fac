/*
 * Shares a file through the app's FileProvider, formats byte counts, and copies content-URI data
 * into a cache file. shareFile builds a send intent typed by media kind, grants read access to
 * each activity that can handle it, and opens a chooser. getFilePathFromUri reads the URI's
 * display name, streams the content into cache/temp_files through getTempFile, and returns the
 * copy's path or null.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import androidx.core.content.FileProvider

import com.jaltanix.customadstimer.utils.LogUtils

import java.io.File

import photogallery.gallery.model.MediaStoreData.MediaStoreType

object FilesUtils {

    fun shareFile(activity: Activity, file: File, mediaType : MediaStoreType) {
        // The authority has to match a provider declared for this package, or getUriForFile
        // throws.
        val fileUri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        when(mediaType) {
            MediaStoreType.IMAGE_MEDIA -> {
                intent.type = "image/*"
            }
            MediaStoreType.VIDEO_MEDIA -> {
                intent.type = "video/*"
            }
            else -> {

            }
        }


        // Each package whose activity matches the intent gets read access to the URI. For media
        // types other than image and video, the intent is queried with no type set.
        val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)

        intent.putExtra(Intent.EXTRA_TEXT,
                "Hey, I am using the Galley Plus App, you can explore more here http://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, "Share File"))
    }

    fun formatFileSize(size: Long): String {
        val kb = 1024
        val mb = kb * 1024
        val gb = mb * 1024

        return when {
            // Thresholds are powers of 1024. For example, 1536 gives 1536 / 1024 = 1.50 KB and
            // 1023 stays "1023 B". Two decimals are shown, formatted in the default locale.
            size < kb -> "$size B"
            size < mb -> String.format("%.2f KB", size / kb.toDouble())
            size < gb -> String.format("%.2f MB", size / mb.toDouble())
            else -> String.format("%.2f GB", size / gb.toDouble())
        }
    }

    // Copies the content behind the uri into a cache file and returns its path.
    fun getFilePathFromUri(uri: Uri, context: Context): String? {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, null, null, null, null)
            // The early return still runs the finally block, which has nothing to close.
            if (cursor == null) return null

            context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Without a display-name column, nothing is copied and the result is null.
                if (nameIndex != -1) {
                    // Only the last path segment is used so the name cannot leave the cache folder.
                    val displayName = File(cursor.getString(nameIndex) ?: "temp_file").name
                    val tempFile = getTempFile(context, displayName)

                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        tempFile.outputStream().use { output ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // Copies 1 KB at a time until read returns -1 at the end of the
                            // stream.
                            while (stream.read(buffer).also { bytesRead = it } > 0) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                        // This return leaves the whole function, and finally still closes the
                        // cursor.
                        return tempFile.absolutePath
                    }
                }
            }
            // Reached when the cursor has no rows, the name column is missing, or openInputStream
            // returns null.
            null
        } catch (e: Exception) {
            LogUtils.logError("","")
            null
        } finally {
            cursor?.close()
        }
    }

    private fun getTempFile(context: Context, fileName: String): File {
        // Files with the same display name overwrite one another in this folder.
        val tempDir = File(context.cacheDir, "temp_files")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        return File(tempDir, fileName)
    }



}
