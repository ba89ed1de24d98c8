package sdk.core.data.collection.collectors.listeners;

/**
 * Marks what watches the device's connection.
 */
public interface ConnectionObserver {
}
