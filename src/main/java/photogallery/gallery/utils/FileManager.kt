/*
 * File-system helpers for deleting files, renaming a file and then rescanning it into the media
 * store, and deleting whole folder trees off the main thread. deleteFoldersAsync runs
 * deleteRecursive on the IO dispatcher for each folder. It then asks the fragment to drop those
 * groups and reports through the callback whether every tree was removed.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.widget.Toast

import com.jaltanix.customadstimer.utils.LogUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import photogallery.gallery.R
import photogallery.gallery.ui.fragment.GalleryFilesFragment

object FileManager {

    fun deleteFiles(filePaths: List<String>) {
        for (filePath in filePaths) {
            val file = File(filePath)
            // Missing files are skipped without logging, so only real delete failures reach the
            // log.
            if (!file.exists()) continue

            val deleted = file.delete()
            if (!deleted) {
                LogUtils.log("TAG", "Failed to Delete File : $filePath")
            }
        }
    }

    fun renameToDestination(activity: Activity, sourcePath: String, destinationPath: String, also: (Boolean) -> Unit) {
        val newFile = File(sourcePath)
        val dest = File(destinationPath)
        if (newFile.renameTo(dest)) {
            val paths = arrayOf(destinationPath)
            // On success, the toast and callback wait for the media scan and then run on the main
            // thread. A failed rename calls back false at once, on the caller's thread.
            MediaStoreManager.scanFiles(activity, paths) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(activity, activity.resources.getString(R.string.rename_success), Toast.LENGTH_SHORT).show()
                    also(true)
                }
            }
        } else {
            also(false)
        }
    }

    private fun deleteRecursive(file: File, activeFragment: GalleryFilesFragment): Boolean {
        if (!file.isDirectory) return file.delete()

        // Children are deleted first because a directory must be empty before it can be removed.
        // The first failure stops the walk, and a null listing, as for an unreadable directory,
        // also counts as failure.
        file.listFiles()?.forEach { child ->
            if (!deleteRecursive(child, activeFragment)) return false
        } ?: return false

        return file.delete()
    }


    fun deleteFoldersAsync(folderPaths: List<String>, fragment: GalleryFilesFragment, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var allDeleted = true
            for (folderPath in folderPaths) {
                val folder = File(folderPath)
                if (!deleteRecursive(folder, fragment)) {
                    allDeleted = false
                }
            }
            // Runs whether or not deletion succeeded, and on the IO thread, as does the callback.
            fragment.removeDeletedGroups(folderPaths.toMutableList<Any?>())
            callback(allDeleted)
        }
    }
}
