/*
 * Declares the Room database for the school directory. It has the two entity tables at schema
 * version 1. The SharedConverters type converters apply across the whole database, and
 * getSchoolDirectoryEntryDao gives access to the directory DAO.
 */
package world.respect.datalayer.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import world.respect.datalayer.db.schooldirectory.daos.SchoolDirectoryEntryEntityDao
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryEntity
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryLangMapEntity
import world.respect.datalayer.db.shared.SharedConverters

@Database(
    entities = [
        SchoolDirectoryEntryEntity::class,
        SchoolDirectoryEntryLangMapEntity::class,
    ],
    version = 1,
)
@TypeConverters(SharedConverters::class)
abstract class RespectAppDatabase : RoomDatabase() {

    abstract fun getSchoolDirectoryEntryDao(): SchoolDirectoryEntryEntityDao

}
