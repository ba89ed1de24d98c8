package pl.belnozo.mobience.sdk.utils;

import android.util.Base64DataException;

/**
 * Bad Base64 met by the SDK's Base64 streams.
 */
public class MyBase64DataException extends Base64DataException {
    public MyBase64DataException(String detailMessage) {
        super(detailMessage);
    }
}
