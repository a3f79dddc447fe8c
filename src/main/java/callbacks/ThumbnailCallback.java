package callbacks;

/**
 * The host of the filters list (ThumbnailAdapter); a picked filter is shown on its card.
 */
public interface ThumbnailCallback {
}
