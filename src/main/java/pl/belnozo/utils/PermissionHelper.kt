/*
 * Checks and requests the runtime permissions listed in CommonCfg.REQUIRED_PERMISSIONS.
 * isAllPermissionGranted answers using the application context. requestPermissions first asks the
 * framework whether any permission still missing needs an explanation; if so, it shows a dialog
 * whose OK button starts the system request and whose Cancel button closes the activity, and
 * otherwise it requests at once. The answer reaches the activity's permission result callback
 * tagged with PERMISSION_REQUEST_CODE.
 */
package pl.belnozo.utils

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import pl.belnozo.CommonCfg
import pl.belnozo.R

class PermissionHelper(val app: Application) {

    fun isAllPermissionGranted(): Boolean {
        // Before Android 6.0 permissions are granted at install time, so there is nothing to
        // check; an empty list also gives true, because all holds on no elements.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)  return true
        return CommonCfg.REQUIRED_PERMISSIONS.all { isPermissionGranted(it) }
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: AppCompatActivity) {
        if (shouldShowRationaleMessage(activity)) {
            showMessageOKCancel(
                    activity,
                    DialogInterface.OnClickListener { _, _ -> askForPermissions(activity) }
            )
        } else {
            askForPermissions(activity)
        }
    }

    private fun askForPermissions(activity: AppCompatActivity) {
        ActivityCompat.requestPermissions(activity, CommonCfg.REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
    }

    private fun shouldShowRationaleMessage(activity: AppCompatActivity): Boolean {
        // True if at least one permission that is not yet granted needs a rationale; the loop
        // visits every entry without stopping early, and an empty list gives false.
        var result = false
        CommonCfg.REQUIRED_PERMISSIONS.forEach { permission ->
            if (!isPermissionGranted(permission)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    result = true
                }
            }
        }
        return result
    }

    private fun showMessageOKCancel(activity: AppCompatActivity, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
                .setMessage(R.string.rationale_msg)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { _, _ -> activity.finish() }
                )
                .create()
                .show()
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 151
    }
}
