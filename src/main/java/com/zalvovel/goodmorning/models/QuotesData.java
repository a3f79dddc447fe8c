/*
 * Gson fills the two private fields from the quote list's JSON, and getUrl returns the same image
 * field that getImage does.
 */
package com.zalvovel.goodmorning.models;

/**
 * One quote of the quote list, as Gson reads it: its text and its image's address.
 */
public class QuotesData implements QuoteItem {

    /**
     * Gson matches these field names to the JSON keys, so renaming them stops the values being
     * read.
     */
    private String quote;
    private String image;

    public String getQuote() {
        return quote;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getUrl() {
        return image;
    }
}
