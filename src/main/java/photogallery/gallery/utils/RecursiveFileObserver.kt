package photogallery.gallery.utils

import android.os.FileObserver
import java.io.File

/**
 * Stand-in for the missing observer: watches a folder and every folder below it (as they are when
 * watching starts) and hands each event, with the file it concerns, to the listener.
 */
class RecursiveFileObserver(private val rootPath: String, private val listener: EventListener) {

    interface EventListener {
        fun onEvent(event: Int, file: File)
    }

    private val observers = ArrayList<FileObserver>()

    fun startWatching() {
        stopWatching()
        val folders = ArrayDeque<File>()
        folders.add(File(rootPath))
        while (folders.isNotEmpty()) {
            val folder = folders.removeLast()
            observers.add(FolderObserver(folder))
            folder.listFiles()?.filter { it.isDirectory }?.forEach { folders.add(it) }
        }
        observers.forEach { it.startWatching() }
    }

    fun stopWatching() {
        observers.forEach { it.stopWatching() }
        observers.clear()
    }

    @Suppress("DEPRECATION")
    private inner class FolderObserver(private val folder: File) : FileObserver(folder.path, ALL_EVENTS) {
        override fun onEvent(event: Int, path: String?) {
            listener.onEvent(event, if (path == null) folder else File(folder, path))
        }
    }
}
