package scheduling;

/**
 * The transport runtime's uploader.
 */
public final class Uploader {
}
