/*
 * Receives the item a list row acted on, for recording.
 */
package interfaces;

import com.zalvovel.goodmorning.models.ItemData;

/**
 * Told which item a list row acted on, so the host can record it.
 */
public interface ImageUpdateListener {

    void updateImage(ItemData item);
}
