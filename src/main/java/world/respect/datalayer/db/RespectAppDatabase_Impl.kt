/*
 * Implements RespectAppDatabase for Room. It creates and drops the two directory tables, writes
 * the schema's identity hash into room_master_table, starts invalidation tracking when a
 * connection opens, and hands out one lazily built DAO. Room calls createOpenDelegate when opening
 * the database and createInvalidationTracker to learn which tables Flow queries watch, so both
 * must name the same tables that the entities declare. The type converter and auto-migration
 * lookups return only what this single-version schema needs.
 */
package world.respect.datalayer.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

import world.respect.datalayer.db.schooldirectory.daos.SchoolDirectoryEntryEntityDao
import world.respect.datalayer.db.schooldirectory.daos.SchoolDirectoryEntryEntityDao_Impl

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class RespectAppDatabase_Impl : RespectAppDatabase() {
  /**
   * Built on the first getSchoolDirectoryEntryDao call and reused afterwards, so every caller
   * shares one DAO bound to this database.
   */
  private val _schoolDirectoryEntryEntityDao: Lazy<SchoolDirectoryEntryEntityDao> = lazy {
    SchoolDirectoryEntryEntityDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The same hash string is written into room_master_table by createAllTables below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "8c17e4d95e68ea6ae9d0ee359508cba0", "8c17e4d95e68ea6ae9d0ee359508cba0") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types follow the entity: Url fields are TEXT and Instant fields are INTEGER.
        // Nullable properties are the columns without NOT NULL, and reUid is the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SchoolDirectoryEntryEntity` (`reUid` INTEGER NOT NULL, `reSelf` TEXT NOT NULL, `reXapi` TEXT NOT NULL, `reOneRoster` TEXT NOT NULL, `reRespectExt` TEXT, `reRpId` TEXT, `reLastModified` INTEGER NOT NULL, `reStored` INTEGER NOT NULL, `reTeacherPin` TEXT, PRIMARY KEY(`reUid`))")
        // SQLite assigns sdelUid when a row is inserted without one. No foreign key ties sdelReUid
        // to SchoolDirectoryEntryEntity.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SchoolDirectoryEntryLangMapEntity` (`sdelUid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sdelReUid` INTEGER NOT NULL, `sdelLang` TEXT NOT NULL, `sdelRegion` TEXT, `sdelValue` TEXT NOT NULL, `sdelPropId` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c17e4d95e68ea6ae9d0ee359508cba0')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `SchoolDirectoryEntryEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SchoolDirectoryEntryLangMapEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Without this the invalidation tracker would not see writes, and Flow queries such as
        // listAsFlow would not emit again.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views, so a write to either named table invalidates the
    // queries that read that table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SchoolDirectoryEntryEntity", "SchoolDirectoryEntryLangMapEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SchoolDirectoryEntryEntityDao::class, SchoolDirectoryEntryEntityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getSchoolDirectoryEntryDao(): SchoolDirectoryEntryEntityDao = _schoolDirectoryEntryEntityDao.value
}
