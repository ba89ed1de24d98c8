package sdk.core.data.collection;

/**
 * Marks the SDK's data collectors.
 */
public interface DataCollector {
}
