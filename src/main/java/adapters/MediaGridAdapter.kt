/*
 * Shows media items two to a row, with native ad rows mixed in. appendItems packs incoming
 * elements into VideoPreviewItemSet pairs, filling them through videoPreviewItem. It also inserts
 * "native_ad" markers on a growing interval and appends the resulting rows to items. An odd
 * element at the end of a batch is shown at once as a half-filled pair and completed in place by
 * the next batch. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder loads thumbnails with Glide, shows or hides each half, and
 * hands ad containers to the listener.
 */
package adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ImageFrameListItemViewBinding
import com.google.android.material.card.MaterialCardView
import com.makeramen.roundedimageview.RoundedImageView
import com.zalvovel.goodmorning.R
import com.zalvovel.goodmorning.models.ItemData
import com.zalvovel.goodmorning.models.VideoPreviewItemSet
import app.binding.ImageFrameGridListItemViewBinding
import ads.AdConfigManager
import logging.AppLog as AppUtils
import java.util.ArrayList

class MediaGridAdapter(
    list: ArrayList<Any>,
    @JvmField val listener: ActionListener,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callbacks supplied by the host; onBindViewHolder calls onLayoutAction with the container of
     * each ad row.
     */
    interface ActionListener{
        fun onLayoutAction(view: LinearLayout)
        fun onTextAction(text: String)
        fun openLink(link: String)
    }

    /**
     * Marker for a trailing loader row; it is neither "loading" nor "native_ad", so
     * getItemViewType renders it through the LOADING_ITEM fallback.
     */
    private val loaderTag: String = "SHOW_LOADER"
     /**
      * The pair being filled. It survives between appendItems calls, and while half-filled it is
      * the same object already stored as the last entry of items, so filling it changes that row.
      */
     var videoPreviewItem: VideoPreviewItemSet = VideoPreviewItemSet()
    private val items = ArrayList<Any>()

    fun appendItems(list: ArrayList<Any>) {
        // A trailing loader row is dropped before new rows go in; after removeAt, items.size
        // equals the index the removed row had.
        if (items.size > 0 && items[items.size - 1] is String && items[items.size - 1] == loaderTag ) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }

        AppUtils.log("NATIVE_AD_COUNT_INTERVEL:4")
        var pos = 0
        val list1 = ArrayList<Any>()

        for (element in list) {
            // itemsSinceAd counts elements, not rows, so with the starting interval of 4 the first
            // ad follows two full pairs.
            if (itemsSinceAd != 0 && itemsSinceAd % adInterval == 0) {
                list1.add("native_ad")
                itemsSinceAd = 0
                adInterval += AdConfigManager.getInstance().config.nativeAdInterval()
            }

            // Trace for six elements on an empty adapter: A starts a pair, B completes it and the
            // pair is added, C and D form a second pair, E triggers an ad and starts a third pair,
            // and F completes it. The result is rows (A,B), (C,D), ad, (E,F).
            if (videoPreviewItem.first == null) {
                videoPreviewItem.first = element

                // Only the last element of a batch can leave a half pair. It is added now so the
                // odd item is visible, and the same object stays in videoPreviewItem for the next
                // call.
                if (pos == list.size - 1) {
                    list1.add(videoPreviewItem)

                }
            } else if (videoPreviewItem.second == null) {
                videoPreviewItem.second = element

                // pos != 0 means both halves came from this batch, so the pair becomes a new row.
                // At pos 0 the first half came from the previous batch, and that pair is already
                // the last entry of items. items.size - 1 still points at it, because list1 is not
                // yet appended and any loader row was removed above.
                if (pos != 0) {
                    list1.add(videoPreviewItem)
                    videoPreviewItem = VideoPreviewItemSet()
                } else {
                    // The pair is already shown as the last item; refresh it and start a new one
                    notifyItemChanged(items.size - 1, null)
                    videoPreviewItem = VideoPreviewItemSet()
                }
            }

            // Advances once per element, whichever branch ran.
            itemsSinceAd++
            pos++
        }
        items.addAll(list1)
        // The start index is the size before addAll. If a batch only completes a pending pair,
        // list1 can be empty and nothing is inserted.
        notifyItemRangeInserted(items.size - list1.size, list1.size)
    }

    /**
     * Both ad counters persist across calls. adInterval starts at 4 and grows by the configured
     * interval after each ad, so it must stay above zero for the modulus.
     */
    private var itemsSinceAd = 0
    private var adInterval = 4

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Unrecognised strings, including the loader tag, and any other types map to LOADING_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item is String) {
            if (items[position] == "loading") {
                return LOADING_ITEM
            } else if (items[position] == "native_ad") {
                return NATIVE_AD_VIEW
            }
        } else if (item is ItemData) {
            return IMAGE_ITEM
        } else if (item is VideoPreviewItemSet) {
            return IMAGE_PAIR_ITEM
        }

        return LOADING_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        var view: View

        when (viewType) {
            IMAGE_ITEM -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.image_frame_list_item_view, parent, false)
                viewHolder = ImageHolder(view)
            }

            IMAGE_PAIR_ITEM -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.image_frame_grid_list_item_view, parent, false)
                viewHolder = VideoPreviewHolder(view)
            }

            NATIVE_AD_VIEW -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_layout, parent, false)
                viewHolder = AdContainerViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.shimmer_frame_collage_item, parent, false)
                viewHolder = LoaderHolder(view)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageHolder) {
            // If an entry of another kind reaches this holder, the bind is skipped instead of
            // failing on the cast.
            if (items[position] !is ItemData) return
            val item = items[position] as ItemData
            Glide.with(context)
                .load(item.path)
                .placeholder(R.drawable.loading_large)
                .override(Resources.getSystem().displayMetrics.widthPixels / 2, Resources.getSystem().displayMetrics.widthPixels / 2)
                .centerCrop()
                .into(holder.binding.thumb)

            // Listeners are rebuilt on each bind, so a recycled holder never refers to a previous
            // item.
            holder.binding.applyButton.setOnClickListener(LinkClickListener(this, item, 0))
            holder.binding.thumb.setOnClickListener(ShareItemClickListener(this, item))

        } else if (holder is VideoPreviewHolder) {
            if (items[position] !is VideoPreviewItemSet) return
            val item = items[position] as VideoPreviewItemSet

                // Each half is shown or hidden on every bind because holders are recycled. A
                // holder that last showed a full pair must hide its second card for a half-filled
                // one, and a half pair completed later shows both cards when notifyItemChanged
                // rebinds it.
                if (item.first != null) {
                    if (holder.binding.layout1.visibility != View.VISIBLE) holder.binding.layout1.visibility = View.VISIBLE
                    // Pair halves are typed Any, so this cast requires every element passed to
                    // appendItems to be ItemData.
                    val item1 = item.first as ItemData

                    Glide.with(context)
                    .load(item1.path)
                    .placeholder(R.drawable.loading_large)
                    .centerCrop()
                    .into(holder.binding.thumb1)

                    holder.binding.text1.setOnClickListener(ItemLinkClickListener(this, item1, 0))
                    holder.binding.thumb1.setOnClickListener(ImageClickListener(this, item1, 0))
                } else {
                    if (holder.binding.layout1.visibility != View.GONE) holder.binding.layout1.visibility = View.GONE
                }

            if (item.second != null) {
                if (holder.binding.layout2.visibility != View.VISIBLE) holder.binding.layout2.visibility = View.VISIBLE
                val item2 = item.second as ItemData

                Glide.with(context)
                    .load(item2.path)
                    .placeholder(R.drawable.loading_large)
                    .centerCrop()
                    .into(holder.binding.thumb2)

                holder.binding.text2.setOnClickListener(QuoteDownloadClickListener(this, item2, 0))
                holder.binding.thumb2.setOnClickListener(AdapterClickListener(this, item2, 1))
            } else {
                if (holder.binding.layout2.visibility != View.GONE) holder.binding.layout2.visibility = View.GONE
            }
        }
        else if (holder is AdContainerViewHolder) {
            // Called on every bind of an ad row, including rebinds of recycled holders.
            listener.onLayoutAction(holder.adContainer)
        }
    }

    inner class ImageHolder(view: View) : LoaderHolder(view) {
        // Looks up the item's child views and fails on the first missing one
        val binding: ImageFrameListItemViewBinding = run {
            // id names the view being looked up, so the exception reports the first one missing.
            // The root must be a ConstraintLayout for the cast when the binding is built.
            var id = R.id.apply_button
            val applyButton = AppUtils.findChildViewById(view, R.id.apply_button) as MaterialCardView?
            if (applyButton != null) {
                id = R.id.text1
                val text1 = AppUtils.findChildViewById(view, R.id.text1) as TextView?
                if (text1 != null) {
                    id = R.id.thumb
                    val thumb = AppUtils.findChildViewById(view, R.id.thumb) as RoundedImageView?
                    if (thumb != null) {
                        return@run ImageFrameListItemViewBinding(view as ConstraintLayout, applyButton, text1, thumb)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    inner class VideoPreviewHolder(view: View) : LoaderHolder(view) {
        // Looks up the item's child views and fails on the first missing one
        val binding: ImageFrameGridListItemViewBinding = run {
            var id = R.id.center
            // center is kept as a plain View, with no cast.
            val center = AppUtils.findChildViewById(view, R.id.center)
            if (center != null) {
                id = R.id.layout1
                val layout1 = AppUtils.findChildViewById(view, R.id.layout1) as MaterialCardView?
                if (layout1 != null) {
                    id = R.id.layout2
                    val layout2 = AppUtils.findChildViewById(view, R.id.layout2) as MaterialCardView?
                    if (layout2 != null) {
                        id = R.id.text1
                        val text1 = AppUtils.findChildViewById(view, R.id.text1) as ImageView?
                        if (text1 != null) {
                            id = R.id.text2
                            val text2 = AppUtils.findChildViewById(view, R.id.text2) as ImageView?
                            if (text2 != null) {
                                id = R.id.thumb1
                                val thumb1 = AppUtils.findChildViewById(view, R.id.thumb1) as RoundedImageView?
                                if (thumb1 != null) {
                                    id = R.id.thumb2
                                    val thumb2 = AppUtils.findChildViewById(view, R.id.thumb2) as RoundedImageView?
                                    if (thumb2 != null) {
                                        return@run ImageFrameGridListItemViewBinding(center, layout1, layout2, text1, text2, thumb1, thumb2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Holder with no binding, used for loader rows and as the base of both content holders.
     */
    open class LoaderHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * View type codes; LOADING_ITEM also serves as the fallback in getItemViewType.
     */
    companion object {
        private val LOADING_ITEM = 0
        private val IMAGE_ITEM = 1
        private val NATIVE_AD_VIEW = 2
        private val IMAGE_PAIR_ITEM = 3
    }
}
