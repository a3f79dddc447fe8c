/*
 * Implements the image actions shared by the app's activities: downloading to a cache file for a
 * path callback, saving to storage, sharing an item, a captured view or text, copying text and
 * opening the viewer. Each download action builds a DownloadRequest, stores the task in
 * downloadTask, attaches its listeners and enqueues it with a callback that hides progress and
 * hands the file on. Only one task is tracked, so each action replaces the reference, and
 * cancelling the progress dialog cancels whichever task is current. onCreate must run before
 * saveItem or shareView, since both use the view model it creates.
 */
package app.listeners

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.downloader.Status
import com.zalvovel.goodmorning.activities.CreateOwnActivity
import com.zalvovel.goodmorning.activities.ImageShowActivity
import com.zalvovel.goodmorning.models.ItemData
import com.zalvovel.goodmorning.utils.Utils
import interfaces.ImageActionListener
import interfaces.ImagePathListener
import app.callbacks.DelegatingCallback
import sharing.ShareImageListener as ShareChooserCallback
import viewmodel.ContentListViewModel
import models.ContentItem
import ads.AdConfigManager
import downloads.DownloadCallback
import downloads.DownloadError
import requests.DownloadRequest
import requests.DownloadTask
import logging.AppLog
import handlers.PauseListener
import handlers.ProgressListener
import handlers.ResumeListener
import observers.CompleteListener
import observers.StartOwnerListener
import hooks.StartListener
import tasks.PauseOwnerListener
import java.io.File
import java.io.FileOutputStream
import base.ContextActivity
import app.listeners.DownloadCallback as SavedImageHandler

abstract class ImageActionActivity : ContextActivity(), ImageActionListener {

    lateinit var mContentListViewModel: ContentListViewModel
    /**
     * Read by the save completion callback at completion time, so a later saveItem call changes
     * which path that callback records.
     */
    @JvmField var savedFile: File? = null
    /**
     * The only task reference; the progress dialog's cancel listener and downloadImage's running
     * check both act on whatever it holds.
     */
    var downloadTask: DownloadTask? = null

    override fun downloadImage(path: String, pathListener: ImagePathListener?) {

        // Only downloadImage checks for a running task; the share and save actions start a new one
        // regardless.
        if (downloadTask?.status == Status.RUNNING) {
            showMessage("Already Running")
            return
        }
        // A path ending in gif, such as a.gif, is saved as temp.gif; anything else, including
        // .jpg, becomes temp.png.
        val ext = if (path.endsWith("gif")) "gif" else "png"
        // shareItem, shareItemFile and shareView use the same cache file names, so these actions
        // share one temp file per extension.
        val file = File(cacheDir, "temp.$ext")

        val request = DownloadRequest(path, file.parent, file.name)
        val task = DownloadTask(request)
        downloadTask = task

        task.startListener = StartListener(0)
        task.cancelListener = DelegatingCallback(this)
        task.pauseListener = PauseListener(5)
        task.progressListener = CompleteListener(this)
        startDownload()
        downloadTask?.enqueue(object : DownloadCallback {
            override fun onComplete() {
                hideProgress()
                val f = file.absolutePath
                // The path is passed on only when a listener was supplied; otherwise the file
                // still lands in the cache but nothing receives it.
                if (pathListener != null) {
                    AppLog.log("singleImagePathListener not null")
                    pathListener.onImagePath(f)
                } else {
                    AppLog.log("singleImagePathListener null")
                }
            }

            override fun onError(error: DownloadError) {
                hideProgress()
                Toast.makeText(this@ImageActionActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun saveItem(item: ItemData) {

        // Without storage permission nothing is downloaded, and the user is told to retry after
        // granting it.
        if (!Utils.checkStoragePermission(this)) {
            Toast.makeText(this, "allow permission and try again", Toast.LENGTH_SHORT).show()
            return
        }
        // The name is the current time in milliseconds plus item.suffix, so each save targets a
        // fresh file name.
        savedFile = Utils.getImageFile(System.currentTimeMillis().toString() + item.suffix)
        // If that file already exists, it is opened in ImageShowActivity instead of being
        // downloaded again.
        if (!savedFile!!.exists()) {
            val request = DownloadRequest(item.link, savedFile?.parent, savedFile?.name)
            val task = DownloadTask(request)
            downloadTask = task
            task.startListener = StartListener(3)
            task.pauseListener = ResumeListener(2)
            showProgress("Downloading...")
            AppLog.log("saveClicked path:" + savedFile?.absolutePath)
            task.cancelListener = DownloadCancelListener(this, 0)
            task.progressListener = SavedImageHandler(this)
            startDownload()
            downloadTask?.enqueue(object : DownloadCallback {
                override fun onComplete() {
                    hideProgress()
                    // On completion the file is recorded through the content view model, and a
                    // SavedImageHandler is passed to the ad manager's showAd.
                    if (savedFile != null) {
                        val addedContent = ContentItem(savedFile!!.absolutePath)
                        mContentListViewModel.addContent(addedContent)
                        val removedContent = ContentItem(savedFile?.absolutePath)
                        mContentListViewModel.removeContent(removedContent)
                        AdConfigManager.getInstance().showAd(this@ImageActionActivity, SavedImageHandler(this@ImageActionActivity))
                    }
                }

                override fun onError(error: DownloadError) {
                    hideProgress()
                    Toast.makeText(this@ImageActionActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            val intent = Intent(this, ImageShowActivity::class.java)
            intent.putExtra("url", savedFile?.absolutePath)
            startActivity(intent)
            showProgress("Already downloaded")
        }
    }

    override fun shareItem(item: ItemData) {

        val extension = if (item.link.endsWith("gif")) "gif" else "png"
        val file = File(cacheDir, "temp.$extension")
        // Any earlier temp file with this extension is deleted before the download writes a new
        // one.
        if (file.exists()) file.delete()
        val task = DownloadTask(DownloadRequest(item.link, file.parent, file.name))
        downloadTask = task
        task.startListener = StartOwnerListener(this)
        task.pauseListener = PauseOwnerListener(this)
        task.cancelListener = ProgressListener(this, 3)
        progressDialog.setMessage("Please Wait")
        // On completion the file goes to Utils.shareToWhatsApp; on failure only a toast is shown.
        downloadTask?.enqueue(object : DownloadCallback {
            override fun onError(error: DownloadError) {
                hideProgress()
                Toast.makeText(this@ImageActionActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }

            override fun onComplete() {
                hideProgress()
                Utils.shareToWhatsApp(this@ImageActionActivity, file.absolutePath)
            }
        })
    }


    fun shareView(view: View) {
        val folderPath = cacheDir //Path where you want to save image.
        val outFile = File(folderPath, "temp.png")
        val bitmap = Utils.captureView(view)

        // A null bitmap from Utils.captureView stops the share before any file is touched.
        if (bitmap == null) {
            showMessage("Can't save image")
            return
        }
        try {
            // createNewFile runs only when the file is missing; FileOutputStream then truncates
            // any existing content.
            if (!outFile.exists()) {
                outFile.createNewFile()
            }

            val outStream = FileOutputStream(outFile)

            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream)
            outStream.close()
            AppLog.log("Image Saved! at " + outFile.absolutePath)
            val paths = ArrayList<String>()
            paths.add(outFile.absolutePath)
            // The media scanner is told about the new file, and ImageScanListener gets the scan
            // completion callback for outFile.
            MediaScannerConnection.scanFile(this, paths.toTypedArray(), null, ImageScanListener(this, outFile))

            val addedContent = ContentItem(outFile.absolutePath)
            mContentListViewModel.addContent(addedContent)


        } catch (e: Exception) {
            // Any failure while writing, scanning or recording removes the output file, so no
            // partial temp.png stays behind.
            outFile.delete()
            AppLog.log("Exception :" + e.localizedMessage)
            e.printStackTrace()
        }
    }


    override fun shareItemFile(item: ItemData) {

        val extension = if (item.link.endsWith("gif")) "gif" else "png"
        val file = File(cacheDir, "temp.$extension")
        // As in shareItem, the previous temp file is removed; the result goes to
        // Utils.shareGifImage whatever the extension.
        if (file.exists()) file.delete()

        val task = DownloadTask(DownloadRequest(item.link, file.parent, file.name))
        downloadTask = task
        task.startListener = StartListener(4)
        task.pauseListener = ResumeListener(3)
        task.cancelListener = DownloadCancelListener(this, 1)
        startDownload()
        progressDialog.setMessage("Please Wait")
        downloadTask?.enqueue(object : DownloadCallback {
            override fun onError(error: DownloadError) {
                hideProgress()
                Toast.makeText(this@ImageActionActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }

            override fun onComplete() {
                hideProgress()
                Utils.shareGifImage(this@ImageActionActivity, file.absolutePath)
            }
        })
    }

    override fun shareText(text: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, text)
        val intent = Intent.createChooser(share, "Share Text")
        // The chooser intent is not started here; it is wrapped in ShareChooserCallback and handed
        // to the ad manager's showAd.
        AdConfigManager.getInstance().showAd(this, ShareChooserCallback(this, intent))
    }

    override fun openCreateOwn(data: String) {

        startActivity(Intent(this, CreateOwnActivity::class.java).apply { putExtra("text", data) })
    }

    override fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("quotes", text)
        clipboard.setPrimaryClip(clip ?: return)
        showMessage("Copied to Clipboard")
    }

    override fun openImage(item: ItemData) {
        startActivity(Intent(this, ImageShowActivity::class.java).apply { putExtra("url", item.link) })
    }

    /**
     * Item and gif clicks both open the viewer with the item's link as the url extra.
     */
    override fun onItemClick(item: ItemData) = openImage(item)

    override fun onGifClick(item: ItemData) = openImage(item)

    /**
     * Image URL clicks reuse downloadImage, so they are refused while another task is running.
     */
    override fun onImageUrlClick(url: String, pathListener: ImagePathListener?) = downloadImage(url, pathListener)

    override fun onQuoteClick(text: String) = openCreateOwn(text)

    override fun loadNativeAd(adContainer: LinearLayout) = AdConfigManager.getInstance().loadNativeAd(adContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes and is the instance that saveItem and shareView use.
        mContentListViewModel = ViewModelProvider(this).get(ContentListViewModel::class.java)
        // Cancelling the progress dialog (back) cancels the download it shows.
        progressDialog.setOnCancelListener { downloadTask?.cancel() }
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
    }

    companion object {
        const val MAX_ITEMS = 0
    }
}
