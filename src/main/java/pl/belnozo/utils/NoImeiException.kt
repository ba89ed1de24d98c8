package pl.belnozo.utils

/**
 * Logged when the device gives no IMEI.
 */
class NoImeiException : Exception("No IMEI available on this device")
