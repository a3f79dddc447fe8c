/*
 * Holds the absolute path of one saved image in the content list.
 */
package models;

/**
 * A saved image in the content list: its absolute path.
 */
public class ContentItem {

    public final String path;

    public ContentItem(String path) {
        this.path = path;
    }
}
