/*
 * Shows quotes, each with its text, an image and action buttons, and inserts a native ad row after
 * every four quotes. appendItems copies a batch into items with "native_ad" markers and reports
 * the inserted range. getItemViewType, onCreateViewHolder and onBindViewHolder then turn each
 * entry into a quote row, an ad row or a shimmer row. The ad counter persists across calls, so
 * spacing continues from one batch to the next.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.comix.rounded.RoundedCornerImageView
import com.zalvovel.goodmorning.R
import com.zalvovel.goodmorning.models.QuotesData
import app.binding.QuotesItemBinding
import base.ContextActivity
import handlers.TextClickHandler
import interfaces.ImageActionListener
import logging.AppLog as AppUtils
import java.util.ArrayList

class QuotesAdapter(
    @JvmField val activity: ContextActivity,
    @JvmField val listener: ImageActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds QuotesData entries and marker strings; its indices are the adapter positions.
     */
    private val items = ArrayList<Any>()

    /**
     * Example: ten quotes into an empty adapter give Q1 to Q4, ad, Q5 to Q8, ad, Q9, Q10. That
     * leaves itemsSinceAd at 2, so the next batch gets its ad after two more quotes. An ad never
     * goes after the last element of a batch.
     */
    fun appendItems(list: ArrayList<Any>) {
        AppUtils.log("NATIVE_AD_COUNT_INTERVEL:4")
        val list1 = ArrayList<Any>()
        for (element in list) {
            // The interval is fixed at 4 and never grows. The non-zero check keeps the list from
            // opening with an ad.
            if (itemsSinceAd != 0 && itemsSinceAd % 4 == 0) {
                list1.add("native_ad")
                itemsSinceAd = 0
            }
            list1.add(element)
            itemsSinceAd++
        }
        items.addAll(list1)
        // The start index is the size before addAll; an empty batch notifies zero items.
        notifyItemRangeInserted(items.size - list1.size, list1.size)
    }

    /**
     * Counts elements added since the last ad marker, carried between calls.
     */
    private var itemsSinceAd = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any other string or type falls back to LOADING_ITEM and shows as a shimmer row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item is String) {
            if (items[position] == "loading") {
                return LOADING_ITEM
            } else if (items[position] == "native_ad") {
                return NATIVE_AD_VIEW
            }
        } else if (item is QuotesData) {
            return IMAGE_ITEM
        }

        return LOADING_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        var view: View

        when (viewType) {

            IMAGE_ITEM -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.quotes_item, parent, false)
                viewHolder = QuotesHolder(view)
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
        // Only QuotesData entries create a QuotesHolder, so the cast matches; plain ShimmerHolder
        // rows are left unbound.
        if (holder is QuotesHolder) {
            val item = items[position] as QuotesData
            val text = item.quote
            holder.binding.text.text = text

            Glide.with(holder.itemView.context)
                .load(item.image)
                .placeholder(R.drawable.loading_icon)
                .into(holder.binding.image)

            // The copy, share and personalize listeners get the quote text, while the whole row
            // and the download button get the QuotesData item. All of them are recreated on each
            // bind, so a recycled row never keeps an earlier quote.
            holder.binding.copyText.setOnClickListener(TextClickHandler(2, this, text))

            holder.binding.shareText.setOnClickListener(LinkClickListener(this, text, 1))

            // btnShare also gets a fresh listener, which replaces whatever an earlier bind set.
            holder.binding.btnShare.setOnClickListener(NoOpClickListener())
            holder.binding.btnPersonalize.setOnClickListener(ItemLinkClickListener(this, text, 1))
            holder.itemView.setOnClickListener(ImageClickListener(this, item, 1))

            holder.binding.btnDwn.setOnClickListener(QuoteDownloadClickListener(this, item, 1))

        }
        else if (holder is AdContainerViewHolder) {
            // Called on every bind of an ad row, including rebinds of recycled holders.
            listener.loadNativeAd(holder.adContainer)
        }
    }

    inner class QuotesHolder(view: View) : ShimmerHolder(view) {
        // Looks up the item's child views and fails on the first missing one
        val binding: QuotesItemBinding = run {
            // id names the view being looked up, so the exception reports the first one missing.
            var id = R.id.btn_dwn
            val btnDwn = AppUtils.findChildViewById(view, R.id.btn_dwn) as ImageView?
            if (btnDwn != null) {
                id = R.id.btn_personalize
                val btnPersonalize = AppUtils.findChildViewById(view, R.id.btn_personalize) as TextView?
                if (btnPersonalize != null) {
                    id = R.id.btn_share
                    val btnShare = AppUtils.findChildViewById(view, R.id.btn_share) as ImageView?
                    if (btnShare != null) {
                        id = R.id.copy_text
                        val copyText = AppUtils.findChildViewById(view, R.id.copy_text) as TextView?
                        if (copyText != null) {
                            id = R.id.image
                            val image = AppUtils.findChildViewById(view, R.id.image) as ImageView?
                            if (image != null) {
                                id = R.id.imageView1
                                // imageView1, imageView2 and text_container are only checked for
                                // presence; the binding does not keep them.
                                if ((AppUtils.findChildViewById(view, R.id.imageView1) as RoundedCornerImageView?) != null) {
                                    id = R.id.imageView2
                                    if ((AppUtils.findChildViewById(view, R.id.imageView2) as RoundedCornerImageView?) != null) {
                                        id = R.id.share_text
                                        val shareText = AppUtils.findChildViewById(view, R.id.share_text) as TextView?
                                        if (shareText != null) {
                                            id = R.id.text
                                            val quoteText = AppUtils.findChildViewById(view, R.id.text) as TextView?
                                            if (quoteText != null) {
                                                id = R.id.text_container
                                                if ((AppUtils.findChildViewById(view, R.id.text_container) as LinearLayout?) != null) {
                                                    return@run QuotesItemBinding(btnDwn, btnPersonalize, btnShare, copyText, image, shareText, quoteText)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Holder with no binding, used for loading rows and as the base of QuotesHolder.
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
