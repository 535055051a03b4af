/*
 * Each call to create reads the host name, user token and data source from string resources. It
 * then builds a new OkHttp client and a new Retrofit instance with a Gson converter, so nothing is
 * cached between calls.
 */
package daltara.max.appollution.modules.smellHazard

import android.content.Context
import daltara.max.appollution.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the smell-hazard Retrofit interfaces on the monitoring server, with the token and
 * data-source headers that the other screens send.
 */
internal object SmellApiClient {

    fun <T> create(context: Context, api: Class<T>): T {
        val token = "ApiToken " + context.getString(R.string.DB_User)
        val db = context.getString(R.string.DB_Source)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("Authorization", token)
                    .header("envi-data-source", db)
                    .build())
            }
            .build()
        // Retrofit rejects a base URL that does not end with a slash, so HostName must end with
        // one.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.HostName))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(api)
    }
}
