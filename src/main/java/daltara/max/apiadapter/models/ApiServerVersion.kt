/*
 * Gson model in which apiVersion is filled from the apiVersion key or its alternates, otherwise
 * null.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class ApiServerVersion(
        @SerializedName(value = "apiVersion", alternate = ["systemdatetime", ""]) val apiVersion: String? = null)
