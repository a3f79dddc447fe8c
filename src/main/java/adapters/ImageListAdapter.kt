/*
 * Feeds a paged image list that mixes three row kinds: loading placeholders, native ad slots and
 * ItemData images. addItems appends a page, putting a "native_ad" marker after every fourth image
 * counted across calls, and notifies only the new range. getItemViewType maps markers and items to
 * types 0, 2 and 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder either
 * loads the image and wires its four buttons or asks the ImageActionListener to fill the ad
 * container.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ItemImageViewBinding
import com.google.android.material.card.MaterialCardView
import com.zalvovel.goodmorning.R
import com.zalvovel.goodmorning.models.ItemData
import app.listeners.DialogActionClickListener
import app.listeners.MultiClickListener
import clicks.ShareClickListener
import interfaces.ImageActionListener
import interfaces.ImagePathListener
import interfaces.ImageUpdateListener
import base.ContextActivity
import logging.AppLog
import adapters.BaseViewHolder as ListViewHolder

class ImageListAdapter(@JvmField val activity: ContextActivity, @JvmField val listener: ImageActionListener,
                       @JvmField val pathListener: ImagePathListener?, @JvmField val updateImageListener: ImageUpdateListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()
    /**
     * Counts images since the last ad slot; as a field it keeps the spacing going across addItems
     * calls instead of restarting with each page.
     */
    var nativeAdCounter = 0

    fun addItems(addedItems: ArrayList<Any>) {
        AppLog.log("NATIVE_AD_COUNT_INTERVEL:4")
        val list = ArrayList<Any>()
        // Example from a counter of 0 with six items: the first four raise it to 4, the fifth adds
        // "native_ad" first and resets it, so the page holds seven entries and the counter ends at
        // 2; a next page of three items then gets the ad before its third.
        for (index in addedItems.indices) {
            // a native ad slot goes in after every 4 items
            if (nativeAdCounter == 4) {
                list.add("native_ad")
                nativeAdCounter = 0
            }
            list.add(addedItems[index])
            nativeAdCounter++
        }
        items.addAll(list)
        // The start index is the old size: with 10 entries before and 7 added, rows 10 to 16 are
        // announced.
        notifyItemRangeInserted(items.size - list.size, list.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both "loading" and any unrecognised entry yield type 0, the shimmer row built by the
        // else branch of onCreateViewHolder.
        return if (items[position] is String && items[position] == "loading")
            0
        else if (items[position] is String && items[position] == "native_ad") {
            2
        } else if (items[position] is ItemData) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageItemViewHolder) {
            // Only type 1 builds ImageItemViewHolder, and type 1 is returned only for ItemData, so
            // this cast matches getItemViewType.
            val data = items[position] as ItemData

            AppLog.log("path:${data.link}")

            val binding = holder.binding


            Glide.with(binding.card.context).load(data.link).placeholder(R.drawable.loading_icon).into(binding.image)

            // Listeners are set on every bind, replacing those of the row's previous item when the
            // holder is recycled.
            binding.textSave.setOnClickListener(DownloadClickListener(this, data, 0))
            binding.topCard.setOnClickListener(MultiClickListener(1, this, data))
            binding.textShare.setOnClickListener(ShareClickListener(2, this, data))
            binding.icCustomize.setOnClickListener(DialogActionClickListener(1, this, data))
        } else if (holder is AdContainerViewHolder) {
            // loadNativeAd is called again each time an ad row is bound, including after
            // recycling.
            listener.loadNativeAd(holder.adContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_view, parent, false)
                ImageItemViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_layout, parent, false)
                AdContainerViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_image_shimmer, parent, false)
                ListViewHolder(view)
            }
        }
        return holder
    }

    inner class ImageItemViewHolder(itemView: View) : ListViewHolder(itemView) {

        // Looks up every child view; a missing one fails with its resource name
        val binding: ItemImageViewBinding = run {
            // id always names the view being looked up, so when a lookup returns null the thrown
            // message reports exactly that view.
            var id = R.id.buttons_layout
            if (AppLog.findChildViewById(itemView, R.id.buttons_layout) as LinearLayout? != null) {
                id = R.id.ic_customize
                val icCustomize = AppLog.findChildViewById(itemView, R.id.ic_customize) as TextView?
                if (icCustomize != null) {
                    id = R.id.image
                    val image = AppLog.findChildViewById(itemView, R.id.image) as ImageView?
                    if (image != null) {
                        // The row root must itself be a MaterialCardView; it is passed both as the
                        // binding root and as its card.
                        val cardView = itemView as MaterialCardView
                        id = R.id.text_save
                        val textSave = AppLog.findChildViewById(itemView, R.id.text_save) as TextView?
                        if (textSave != null) {
                            id = R.id.text_share
                            val textShare = AppLog.findChildViewById(itemView, R.id.text_share) as TextView?
                            if (textShare != null) {
                                id = R.id.top_card
                                val topCard = AppLog.findChildViewById(itemView, R.id.top_card) as FrameLayout?
                                if (topCard != null) {
                                    return@run ItemImageViewBinding(cardView, icCustomize, image, cardView, textSave, textShare, topCard)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
