/*
 * Shows a list of GIF items with native ad rows mixed in, and a shimmer row for any entry it does
 * not recognise. appendItems copies each batch into the private items list, inserting "native_ad"
 * marker strings between elements, and reports the added range. getItemViewType maps each entry to
 * a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the
 * image with Glide and wires the row's buttons. The ad counters persist across calls, so ad
 * spacing carries on from one batch to the next.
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
import com.google.android.material.card.MaterialCardView
import com.zalvovel.goodmorning.R
import com.zalvovel.goodmorning.models.ItemData
import app.binding.ItemGifViewBinding
import ads.AdConfigManager
import base.ContextActivity
import handlers.ItemClickHandler
import interfaces.ImageActionListener
import interfaces.ImagePathListener as ShareListener
import interfaces.ImageUpdateListener
import logging.AppLog as AppUtils
import java.util.ArrayList

class GifAdapter(
    @JvmField val activity: ContextActivity,
    @JvmField val listener: ImageActionListener,
    shareListener: ShareListener?,
    @JvmField val updateImageListener: ImageUpdateListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds ItemData entries and marker strings; its indices are the adapter positions used by
     * every other method.
     */
    private val items = ArrayList<Any>()

    /**
     * An ad only ever goes before an element, never after the last one, so a batch that ends
     * exactly on the interval gets its ad at the front of the next batch. Example: with the
     * starting interval of 4 and a configured interval of 3, ads come after 4 items, then after 7
     * more, then after 10 more.
     */
    fun appendItems(list: ArrayList<Any>) {
        AppUtils.log("NATIVE_AD_COUNT_INTERVEL:4")
        val list1 = ArrayList<Any>()
        for (element in list) {
            // The non-zero check keeps a fresh adapter from opening with an ad; the modulus needs
            // adInterval to stay above zero.
            if (itemsSinceAd != 0 && itemsSinceAd % adInterval == 0) {
                list1.add("native_ad")
                itemsSinceAd = 0
                // Each ad adds the configured amount to the gap rather than replacing it.
                adInterval+= AdConfigManager.getInstance().config.nativeAdInterval()
            }
            list1.add(element)
            itemsSinceAd++
        }
        items.addAll(list1)
        // The start index is the size before addAll; an empty batch notifies a range of zero
        // items.
        notifyItemRangeInserted(items.size - list1.size, list1.size)
    }

    /**
     * Counts elements added since the last ad marker, or since creation.
     */
    private var itemsSinceAd = 0
    private var adInterval = 4

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Strings other than "loading" and "native_ad", and any type other than ItemData, fall through
     * to LOADING_ITEM, so they show as shimmer rows.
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
        }

        return LOADING_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        var view: View

        when (viewType) {

            IMAGE_ITEM -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_gif_view, parent, false)
                viewHolder = GifHolder(view)
            }

            NATIVE_AD_VIEW -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_layout, parent, false)
                viewHolder = AdContainerViewHolder(view)
            }

            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.loading_image_shimmer, parent, false)
                viewHolder = ShimmerHolder(view)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only IMAGE_ITEM rows create a GifHolder, so the ItemData cast matches this position;
        // plain ShimmerHolder rows get no binding.
        if (holder is GifHolder) {
            val item = items[position] as ItemData
            AppUtils.log("path"+":"+item.path)
            val image = item.path

            Glide.with(holder.binding.card.context)
                .load(image)
                .placeholder(R.drawable.loading_icon)
                .centerCrop()
                .into(holder.binding.image)

            // Listeners are recreated on every bind, so a recycled holder never keeps a listener
            // for the item it showed before.
            holder.binding.textSave.setOnClickListener(DownloadItemClickListener(this, item, 0))
            holder.binding.topCard.setOnClickListener(DownloadClickListener(this, item, 1))
            holder.binding.textShare.setOnClickListener(ItemClickHandler(2, this, item))
            holder.binding.icWhatsapp.setOnClickListener(ItemClickHandler(3, this, item))
        }
        else if (holder is AdContainerViewHolder) {
            // Runs on every bind of an ad row, including rebinds of recycled holders.
            listener.loadNativeAd(holder.adContainer)
        }
    }

    inner class GifHolder(view: View) : ShimmerHolder(view) {
        // Looks up the item's child views and fails on the first missing one
        val binding: ItemGifViewBinding = run {
            // id always names the view being looked up, so the exception below reports the first
            // one missing.
            var id = R.id.buttons_layout
            // buttons_layout is only checked for presence; the binding does not keep it.
            if ((AppUtils.findChildViewById(view, R.id.buttons_layout) as LinearLayout?) != null) {
                id = R.id.ic_whatsapp
                val icWhatsapp = AppUtils.findChildViewById(view, R.id.ic_whatsapp) as TextView?
                if (icWhatsapp != null) {
                    id = R.id.image
                    val image = AppUtils.findChildViewById(view, R.id.image) as ImageView?
                    if (image != null) {
                        // The root view is used as the card; a root of another type fails here
                        // with ClassCastException instead.
                        val card = view as MaterialCardView
                        id = R.id.text_save
                        val textSave = AppUtils.findChildViewById(view, R.id.text_save) as TextView?
                        if (textSave != null) {
                            id = R.id.text_share
                            val textShare = AppUtils.findChildViewById(view, R.id.text_share) as TextView?
                            if (textShare != null) {
                                id = R.id.top_card
                                val topCard = AppUtils.findChildViewById(view, R.id.top_card) as FrameLayout?
                                if (topCard != null) {
                                    return@run ItemGifViewBinding(icWhatsapp, image, card, textSave, textShare, topCard)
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
     * Holder with no binding, used for loading rows and as the base of GifHolder.
     */
    open class ShimmerHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type codes; LOADING_ITEM also serves as the fallback in getItemViewType.
     */
    companion object {
        private val LOADING_ITEM = 0
        private val IMAGE_ITEM = 1
        private val NATIVE_AD_VIEW = 2
    }
}
