/*
 * getItems and items return the same list, which stays null when the JSON has no items key.
 */
package com.zalvovel.goodmorning.models;

import java.util.ArrayList;

/**
 * The "items" array of sticker.json and quotes_bg.json, as Gson reads it.
 */
public class StickerList {

    private ArrayList<ItemData> items;

    public ArrayList<ItemData> getItems() {
        return items;
    }

    public ArrayList<ItemData> items() {
        return items;
    }
}
