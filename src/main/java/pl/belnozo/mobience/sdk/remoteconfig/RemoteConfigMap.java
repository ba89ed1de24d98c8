package pl.belnozo.mobience.sdk.remoteconfig;

/**
 * What a parse of the remote config gives back; the values themselves go to the preferences.
 */
public class RemoteConfigMap {
}
