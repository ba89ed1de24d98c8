package pl.belnozo.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's own network addresses, empty when there is none.
 */
object NetUtils {

    @JvmStatic
    fun getLocalIpAddress(context: Context): String {
        for (intf in NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
            for (address in intf.inetAddresses.toList()) {
                if (!address.isLoopbackAddress && address is Inet4Address) return address.hostAddress ?: ""
            }
        }
        return ""
    }

    @JvmStatic
    fun getMacAddr(): String {
        val wlan = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name.equals("wlan0", true) }
        val mac = wlan?.hardwareAddress ?: return ""
        return mac.joinToString(":") { String.format("%02X", it) }
    }
}
