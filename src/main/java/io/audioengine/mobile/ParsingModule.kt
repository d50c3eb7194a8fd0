/*
 * Supplies a Moshi builder that reads and writes Date fields as RFC 3339 text, and builds the
 * final Moshi from such a builder.
 */
package io.audioengine.mobile

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

class ParsingModule {

    fun provideMoshiBuilder(): Moshi.Builder {
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter())
        return moshiBuilder
    }

    fun provideMoshi(moshiBuilder: Moshi.Builder): Moshi {
        return moshiBuilder.build()
    }
}
