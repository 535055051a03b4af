/*
 * Gson adapter that writes a Date as a bare JSON number taken from Date.time and reads it back
 * through nextLong.
 */
package daltara.max.apiadapter.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.Date

// Reads and writes dates as epoch milliseconds.
class UnixEpochDateTypeAdapter private constructor() : TypeAdapter<Date>() {
    companion object {
        /**
         * The constructor is private, so this is the only instance, and the adapter holds no state
         * to share.
         */
        val unixEpochDateTypeAdapter: TypeAdapter<Date> = UnixEpochDateTypeAdapter()
    }

    override fun write(out: JsonWriter, value: Date) {
        out.value(value.time)
    }

    override fun read(`in`: JsonReader): Date {
        // nextLong throws on a non-numeric token such as a date string; 1500 reads as 1.5 seconds
        // after the epoch.
        return Date(`in`.nextLong())
    }
}
