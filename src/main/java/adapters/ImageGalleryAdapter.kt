/*
 * Lists gallery images behind a leading add tile. The constructor inserts the "gallery" marker at
 * index 0 of the caller's own list. getItemViewType maps ItemData to type 0 and everything else to
 * type 1, and onCreateViewHolder inflates the image card or the add tile for those types.
 * onBindViewHolder loads each image with Glide and attaches click listeners that carry this
 * adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvovel.goodmorning.R
import com.zalvovel.goodmorning.activities.CreateOwnActivity
import com.zalvovel.goodmorning.models.ItemData
import adapters.BaseViewHolder
import interfaces.GalleryItemListener

class ImageGalleryAdapter(
        val items: ArrayList<Any>,
        listener: CreateOwnActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val listener: GalleryItemListener = listener

    /**
     * This changes the list passed in, so the caller sees the marker too; three images become
     * [gallery, img1, img2, img3] and getItemCount returns 4.
     */
    init {
        items.add(0, "gallery")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder kinds extend BaseViewHolder, so this cast holds for every view type
        // onCreateViewHolder returns.
        holder as BaseViewHolder
        if (holder is ImageGalleryViewHolder && items[position] is ItemData) {
            val data = items[position] as ItemData
            val imageView = holder.imageView
            Glide.with(imageView.context).load(data.link).placeholder(R.drawable.loading_large).centerCrop().into(imageView)
            imageView.setOnClickListener(AdapterClickListener(this, data, 0))
        } else if (items[position] is String && items[position] as String == "gallery")
            holder.itemView.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_view_h, parent, false)
            ImageGalleryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.add_image_gallery, parent, false)
            BaseViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ItemData) {
            0
        } else if (items[position] is String && items[position] as String == "gallery")
            1
        else 1
    }

    inner class ImageGalleryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }
}
