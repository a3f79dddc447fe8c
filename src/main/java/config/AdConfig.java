/*
 * Plain mutable settings whose public fields both default to 3, each with one getter.
 */
package config;

/**
 * The ad settings: how many ad clicks a day count, and by how much the gap between native ad
 * slots grows after each slot.
 */
public class AdConfig {

    public int dailyLimit = 3;
    public int nativeAdInterval = 3;

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int nativeAdInterval() {
        return nativeAdInterval;
    }
}
