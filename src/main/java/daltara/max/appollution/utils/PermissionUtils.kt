/*
 * Looks up one permission in the parallel name and result arrays of a permission request result.
 */
package daltara.max.appollution.utils

import android.content.pm.PackageManager

object PermissionUtils {

    /**
     * True when the permission is among those of a permission request result and was granted.
     */
    fun isPermissionGranted(grantPermissions: Array<String>, grantResults: IntArray, permission: String): Boolean {
        for (i in grantPermissions.indices) {
            // The first matching name decides, and the size check keeps a shorter results array
            // from throwing.
            if (permission == grantPermissions[i] && i < grantResults.size) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED
            }
        }
        return false
    }
}
