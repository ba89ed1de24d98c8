package pl.belnozo.mobience.sdk.remoteconfig;

public class ConfigValidationFailedException extends Exception {
    public ConfigValidationFailedException(String message) {
        super(message);
    }
}
