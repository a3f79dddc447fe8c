/*
 * Nests a listener that turns the gallery's generic openLink callback into showSelectedCard, so
 * implementers supply only that one method.
 */
package custombg;

import interfaces.GalleryItemListener;

/**
 * The backgrounds list's callbacks.
 */
public interface BackgroundAdapter {

    /**
     * A card picked from the backgrounds list becomes the card's background.
     */
    interface OnItemSelectedListener extends GalleryItemListener {
        void showSelectedCard(String link);

        /** A card image's link is the card to show. */
        @Override
        default void openLink(String link) {
            showSelectedCard(link);
        }
    }
}
