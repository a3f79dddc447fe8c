/*
 * One accessor shared by quote types, so callers read the image address without knowing the
 * concrete class.
 */
package com.zalvovel.goodmorning.models;

/**
 * A quote as the quote list's click handlers see it: the address of its image.
 */
public interface QuoteItem {

    String getUrl();
}
