package sdk.core.net.config;

/**
 * The SDK's server addresses. Each is read from a Java system property on every use, so a run can
 * point the SDK at another server; the defaults are the SDK's own hosts.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    /** Base of the user endpoints (/createuser/, /changeemail/) when it is an https address. */
    public static String httpsUrl() {
        return System.getProperty("mobience.sdk.api.https", "https://api.sdk.example");
    }

    /** Base of the user endpoints otherwise. */
    public static String httpUrl() {
        return System.getProperty("mobience.sdk.api.http", "http://api.sdk.example");
    }

    /** Where the remote config is downloaded until the config_url preference names another. */
    public static String defaultConfigUrl() {
        return System.getProperty("mobience.sdk.config.url", "https://api.sdk.example/config/");
    }

    /** The campaign of an install channel; {%CHANNEL%} stands for the channel id. */
    public static String campaignUrl() {
        return System.getProperty("mobience.sdk.campaign.url", "https://api.sdk.example/campaign/{%CHANNEL%}");
    }
}
