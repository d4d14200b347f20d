/*
 * Room type converters that store a Url as its string and an Instant as epoch milliseconds,
 * mapping null to null both ways.
 */
package world.respect.datalayer.db.shared

import androidx.room.TypeConverter
import io.ktor.http.Url
import kotlin.time.Instant

class SharedConverters {

    @TypeConverter
    fun fromUrl(url: Url?): String? = url?.toString()

    @TypeConverter
    fun toUrl(str: String?): Url? = str?.let { Url(it) }

    /**
     * Precision below a millisecond is dropped when storing.
     */
    @TypeConverter
    fun fromInstant(instant: Instant?): Long? = instant?.toEpochMilliseconds()

    @TypeConverter
    fun toInstant(millis: Long?): Instant? = millis?.let { Instant.fromEpochMilliseconds(it) }
}
