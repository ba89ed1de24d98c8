package pl.belnozo.mobience.sdk.remoteconfig;

public class DownloadConfigResponseException extends Exception {
    public DownloadConfigResponseException(String message) {
        super(message);
    }
}
