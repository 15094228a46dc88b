package com.rallemex.usharegobook.commonsmethods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.FileOutputStream

/**
 * Mixin that lets the user pick pictures with the system picker, or take one with the camera.
 * The pictures are copied into the cache folder "gallery_pick", so callers get plain file paths.
 */
interface CommonsGalleryMethods {

    /**
     * Offers the gallery, and the camera too when isCameraGranted. At most maxCount pictures are
     * kept. The callback gets their paths, an empty list when the user cancels.
     */
    fun openGalleryPick(
        activity: ComponentActivity,
        isCameraGranted: Boolean,
        maxCount: Int = 1,
        callback: (List<String>) -> Unit,
    ) {
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        val chooser = Intent.createChooser(pick, null)
        if (isCameraGranted) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        }
        // Registered on the registry itself, which, unlike registerForActivityResult, may be done
        // after the screen has started; it is unregistered once the result is in.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "gallery_pick_" + System.nanoTime(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val data = result.data
            val paths = ArrayList<String>()
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val dir = File(activity.cacheDir, GALLERY_PICK_DIR).apply { mkdirs() }
                val time = System.currentTimeMillis()
                val uris = ArrayList<Uri>()
                data.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                } ?: data.data?.let { uris.add(it) }
                uris.take(maxCount).forEachIndexed { i, uri ->
                    activity.contentResolver.openInputStream(uri)?.use { input ->
                        val file = File(dir, "${time}_$i.jpg")
                        FileOutputStream(file).use { input.copyTo(it) }
                        paths.add(file.absolutePath)
                    }
                }
                // The camera, given no output file, returns its picture as a bitmap extra.
                if (uris.isEmpty()) {
                    (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                        val file = File(dir, "$time.jpg")
                        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        paths.add(file.absolutePath)
                    }
                }
            }
            callback(paths)
        }
        launcher.launch(chooser)
    }

    /** Deletes the copies of picked pictures. */
    fun deletePhotoCacheFile(context: Context) {
        File(context.cacheDir, GALLERY_PICK_DIR).deleteRecursively()
    }

    companion object {
        const val GALLERY_PICK_DIR = "gallery_pick"
    }
}
