/*
 * A plain holder that Gson fills by reflection, including the private fields that have no setter.
 * Adapters and activities read it through the getters. getSuffix picks the file extension for a
 * saved copy from name or link.
 */
package com.zalvovel.goodmorning.models;

/**
 * One image, GIF or sticker of a list, as Gson reads it from the JSON assets: name, link (the file
 * to open, save or share), url, and path (what the grid shows).
 */
public class ItemData {

    private String name;
    private String link;
    private String url;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /**
     * The file extension a saved copy gets: that of name, else of link, else ".png"; e.g. "a.gif"
     * gives ".gif".
     */
    public String getSuffix() {
        String suffix = extension(name);
        if (suffix == null) {
            suffix = extension(link);
        }
        return suffix != null ? suffix : ".png";
    }

    /**
     * Returns the text from the last dot when that dot comes after the last '/'. "a/b.c/d" has its
     * dot at 3 and its slash at 5, so it gives null.
     */
    private static String extension(String file) {
        if (file == null) {
            return null;
        }
        int dot = file.lastIndexOf('.');
        // A name without a dot gives -1 > lastIndexOf('/'), which is false, so the result is null.
        // A trailing dot gives ".".
        return dot > file.lastIndexOf('/') ? file.substring(dot) : null;
    }
}
