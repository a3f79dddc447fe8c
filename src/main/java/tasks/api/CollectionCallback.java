package tasks.api;

/**
 * Held by DataCollectionDefaults for whoever is told about data-collection changes.
 */
public interface CollectionCallback {
}
