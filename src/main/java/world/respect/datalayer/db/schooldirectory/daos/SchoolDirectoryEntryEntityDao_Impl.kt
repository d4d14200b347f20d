/*
 * Stores and reads school directory entries in a Room database, each entry together with its
 * per-language map rows. Writes go through one insert adapter that turns each entity field into a
 * bound SQL value using the shared converters. The reads share one pattern: run the query, walk
 * the rows once to collect the distinct `reUid` keys, load every matching language-map row in a
 * batch keyed by those uids, then rewind and walk the rows again to build each entity and attach
 * its list. `listAsFlow` and `searchSchoolsByName` return flows that re-run their query when the
 * tables they name change; the other methods run once as suspend calls.
 */
package world.respect.datalayer.db.schooldirectory.daos

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.ktor.http.Url

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

import world.respect.datalayer.db.schooldirectory.adapters.SchoolDirectoryEntryEntities
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryEntity
import world.respect.datalayer.db.schooldirectory.entities.SchoolDirectoryEntryLangMapEntity
import world.respect.datalayer.db.shared.SharedConverters

/**
 * Implements the DAO over one `RoomDatabase`. The constructor builds a single converter instance
 * and a single insert adapter, and every method reuses them, so conversion rules for URLs and
 * instants stay the same between writes and reads.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class SchoolDirectoryEntryEntityDao_Impl(
  __db: RoomDatabase,
) : SchoolDirectoryEntryEntityDao {
  /**
   * The database every query runs against, through `performSuspending` for one-shot calls or
   * `createFlow` for observable ones.
   */
  private val __db: RoomDatabase

  /**
   * Converts between `Url`/`Instant` values and their stored `String`/`Long` forms. The same
   * instance is used when binding and when reading, so the stored form round-trips.
   */
  private val __sharedConverters: SharedConverters

  /**
   * Prepared once in `init` and reused by `upsert`, which passes it the connection it should
   * insert on.
   */
  private val __insertAdapterOfSchoolDirectoryEntryEntity: EntityInsertAdapter<SchoolDirectoryEntryEntity>
  init {
    this.__db = __db
    this.__sharedConverters = SharedConverters()
    this.__insertAdapterOfSchoolDirectoryEntryEntity = object : EntityInsertAdapter<SchoolDirectoryEntryEntity>() {
      // OR REPLACE means a row whose `reUid` already exists is replaced in full by the new values,
      // so upsert never fails on a duplicate key. Placeholder order here must match the bind
      // indexes 1 to 9 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SchoolDirectoryEntryEntity` (`reUid`,`reSelf`,`reXapi`,`reOneRoster`,`reRespectExt`,`reRpId`,`reLastModified`,`reStored`,`reTeacherPin`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Binds each field to its placeholder by position. A null from a converter, or a null
      // nullable field, becomes SQL NULL rather than text.
      protected override fun bind(statement: SQLiteStatement, entity: SchoolDirectoryEntryEntity) {
        statement.bindLong(1, entity.reUid)
        // `reSelf`, `reXapi` and `reOneRoster` are still passed through a converter that may
        // return null. A NULL written this way makes the read methods fail later, because they
        // require these three columns.
        val _tmp: String? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromUrl(entity.reSelf)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromUrl(entity.reXapi)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        val _tmp_2: String? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromUrl(entity.reOneRoster)
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_2)
        }
        // `reRespectExt` is the one URL column that may be NULL on both write and read.
        val _tmpReRespectExt: Url? = entity.reRespectExt
        val _tmp_3: String? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromUrl(_tmpReRespectExt)
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_3)
        }
        // `reRpId` and `reTeacherPin` are plain strings stored with no conversion.
        val _tmpReRpId: String? = entity.reRpId
        if (_tmpReRpId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReRpId)
        }
        // Instants are stored as `Long` values from `fromInstant`. The reads pass them back
        // through `toInstant` and need a non-null result for both `reLastModified` and `reStored`.
        val _tmp_4: Long? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromInstant(entity.reLastModified)
        if (_tmp_4 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_4)
        }
        val _tmp_5: Long? = this@SchoolDirectoryEntryEntityDao_Impl.__sharedConverters.fromInstant(entity.reStored)
        if (_tmp_5 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_5)
        }
        val _tmpReTeacherPin: String? = entity.reTeacherPin
        if (_tmpReTeacherPin == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpReTeacherPin)
        }
      }
    }
  }

  /**
   * Inserts or replaces one entry. Its language-map rows are not touched here and need their own
   * writes.
   */
  public override suspend fun upsert(realmEntity: SchoolDirectoryEntryEntity) {
    // Flags: not read-only, inside a transaction. The block runs on a connection that Room picks
    // for this call.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSchoolDirectoryEntryEntity.insert(_connection, realmEntity)
    }
  }

  /**
   * Returns the entry whose `reUid` equals `uid` with all of its language rows, or null when no
   * row matches.
   */
  public override suspend fun findByUid(uid: Long): SchoolDirectoryEntryEntities? {
    val _sql: String = """
        |
        |        SELECT * 
        |         FROM SchoolDirectoryEntryEntity
        |        WHERE reUid = ?
        |    
        """.trimMargin()
    // Read-only and outside a transaction, so the entry query and the follow-up language-map query
    // run as two separate reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, uid)
        // Looks up each column by name and throws if one is absent from the result, so a schema
        // mismatch fails here before any row is read.
        val _columnIndexOfReUid: Int = getColumnIndexOrThrow(_stmt, "reUid")
        val _columnIndexOfReSelf: Int = getColumnIndexOrThrow(_stmt, "reSelf")
        val _columnIndexOfReXapi: Int = getColumnIndexOrThrow(_stmt, "reXapi")
        val _columnIndexOfReOneRoster: Int = getColumnIndexOrThrow(_stmt, "reOneRoster")
        val _columnIndexOfReRespectExt: Int = getColumnIndexOrThrow(_stmt, "reRespectExt")
        val _columnIndexOfReRpId: Int = getColumnIndexOrThrow(_stmt, "reRpId")
        val _columnIndexOfReLastModified: Int = getColumnIndexOrThrow(_stmt, "reLastModified")
        val _columnIndexOfReStored: Int = getColumnIndexOrThrow(_stmt, "reStored")
        val _columnIndexOfReTeacherPin: Int = getColumnIndexOrThrow(_stmt, "reTeacherPin")
        // Maps each entry uid to the list its language rows will be added to. Keys come only from
        // rows this query returned.
        val _collectionLangMapEntities: LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>> = LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>>()
        // First pass over the result, which only collects keys. A lookup by primary key gives at
        // most one key, e.g. uid 42 gives the map {42: []}.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfReUid)
          if (!_collectionLangMapEntities.containsKey(_tmpKey)) {
            _collectionLangMapEntities.put(_tmpKey, mutableListOf<SchoolDirectoryEntryLangMapEntity>())
          }
        }
        // Rewinds the statement so the same rows can be read again to build the entity. The bound
        // `uid` is kept.
        _stmt.reset()
        // Fills the empty lists in place with the matching `SchoolDirectoryEntryLangMapEntity`
        // rows before any entity is built.
        __fetchRelationshipSchoolDirectoryEntryLangMapEntityAsworldRespectDatalayerDbSchooldirectoryEntitiesSchoolDirectoryEntryLangMapEntity(_connection, _collectionLangMapEntities)
        val _result: SchoolDirectoryEntryEntities?
        if (_stmt.step()) {
          val _tmpSchool: SchoolDirectoryEntryEntity
          val _tmpReUid: Long
          _tmpReUid = _stmt.getLong(_columnIndexOfReUid)
          val _tmpReSelf: Url
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfReSelf)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfReSelf)
          }
          // A NULL or unconvertible `reSelf` makes the whole call fail with
          // `IllegalStateException` through `error`, instead of returning a partial entity.
          val _tmp_1: Url? = __sharedConverters.toUrl(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReSelf = _tmp_1
          }
          val _tmpReXapi: Url
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReXapi)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReXapi)
          }
          val _tmp_3: Url? = __sharedConverters.toUrl(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReXapi = _tmp_3
          }
          val _tmpReOneRoster: Url
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfReOneRoster)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfReOneRoster)
          }
          val _tmp_5: Url? = __sharedConverters.toUrl(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReOneRoster = _tmp_5
          }
          // An optional column: NULL or a value the converter rejects simply gives a null
          // `reRespectExt`.
          val _tmpReRespectExt: Url?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfReRespectExt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfReRespectExt)
          }
          _tmpReRespectExt = __sharedConverters.toUrl(_tmp_6)
          val _tmpReRpId: String?
          if (_stmt.isNull(_columnIndexOfReRpId)) {
            _tmpReRpId = null
          } else {
            _tmpReRpId = _stmt.getText(_columnIndexOfReRpId)
          }
          val _tmpReLastModified: Instant
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfReLastModified)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfReLastModified)
          }
          // A NULL `reLastModified` or `reStored` fails the read in the same way as a missing
          // required URL.
          val _tmp_8: Instant? = __sharedConverters.toInstant(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReLastModified = _tmp_8
          }
          val _tmpReStored: Instant
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfReStored)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfReStored)
          }
          val _tmp_10: Instant? = __sharedConverters.toInstant(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReStored = _tmp_10
          }
          val _tmpReTeacherPin: String?
          if (_stmt.isNull(_columnIndexOfReTeacherPin)) {
            _tmpReTeacherPin = null
          } else {
            _tmpReTeacherPin = _stmt.getText(_columnIndexOfReTeacherPin)
          }
          // Constructor arguments are positional and must follow the entity's parameter order,
          // which here matches the column order of the insert.
          _tmpSchool = SchoolDirectoryEntryEntity(_tmpReUid,_tmpReSelf,_tmpReXapi,_tmpReOneRoster,_tmpReRespectExt,_tmpReRpId,_tmpReLastModified,_tmpReStored,_tmpReTeacherPin)
          val _tmpLangMapEntitiesCollection: MutableList<SchoolDirectoryEntryLangMapEntity>
          val _tmpKey_1: Long
          // The key is read again from the current row and must be in the map, because the first
          // pass added every row's key. `checkNotNull` only trips if the rows changed between the
          // two passes.
          _tmpKey_1 = _stmt.getLong(_columnIndexOfReUid)
          _tmpLangMapEntitiesCollection = checkNotNull(_collectionLangMapEntities.get(_tmpKey_1)) {
            "Required value was null."
          }
          _result = SchoolDirectoryEntryEntities(_tmpSchool,_tmpLangMapEntitiesCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in `finally`, so the statement is released even when a required column is NULL
        // and `error` throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the entries that have at least one language-map value matching `query` with SQL LIKE.
   * Language rows are not loaded, and an entry with several matching values appears once for each
   * of them.
   */
  public override fun searchSchoolsByName(query: String): Flow<List<SchoolDirectoryEntryEntity>> {
    val _sql: String = """
        |
        |        SELECT SchoolDirectoryEntryEntity.*
        |          FROM SchoolDirectoryEntryEntity
        |               JOIN SchoolDirectoryEntryLangMapEntity
        |                    ON SchoolDirectoryEntryLangMapEntity.sdelReUid = SchoolDirectoryEntryEntity.reUid
        |         WHERE SchoolDirectoryEntryLangMapEntity.sdelValue LIKE ?
        |     
        """.trimMargin()
    // Re-runs the query when either named table changes, so edits to names or to entries both
    // refresh the result. The `false` argument means the query does not run inside a transaction.
    return createFlow(__db, false, arrayOf("SchoolDirectoryEntryEntity", "SchoolDirectoryEntryLangMapEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The pattern is bound exactly as given. Wildcards such as `%` must already be in `query`;
        // without them LIKE matches the whole value (case-insensitively for ASCII in SQLite by
        // default).
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfReUid: Int = getColumnIndexOrThrow(_stmt, "reUid")
        val _columnIndexOfReSelf: Int = getColumnIndexOrThrow(_stmt, "reSelf")
        val _columnIndexOfReXapi: Int = getColumnIndexOrThrow(_stmt, "reXapi")
        val _columnIndexOfReOneRoster: Int = getColumnIndexOrThrow(_stmt, "reOneRoster")
        val _columnIndexOfReRespectExt: Int = getColumnIndexOrThrow(_stmt, "reRespectExt")
        val _columnIndexOfReRpId: Int = getColumnIndexOrThrow(_stmt, "reRpId")
        val _columnIndexOfReLastModified: Int = getColumnIndexOrThrow(_stmt, "reLastModified")
        val _columnIndexOfReStored: Int = getColumnIndexOrThrow(_stmt, "reStored")
        val _columnIndexOfReTeacherPin: Int = getColumnIndexOrThrow(_stmt, "reTeacherPin")
        val _result: MutableList<SchoolDirectoryEntryEntity> = mutableListOf<SchoolDirectoryEntryEntity>()
        // A single pass is enough here because there is no relation to collect keys for. Each row
        // becomes one entity in result order.
        while (_stmt.step()) {
          val _item: SchoolDirectoryEntryEntity
          val _tmpReUid: Long
          _tmpReUid = _stmt.getLong(_columnIndexOfReUid)
          val _tmpReSelf: Url
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfReSelf)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfReSelf)
          }
          val _tmp_1: Url? = __sharedConverters.toUrl(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReSelf = _tmp_1
          }
          val _tmpReXapi: Url
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReXapi)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReXapi)
          }
          val _tmp_3: Url? = __sharedConverters.toUrl(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReXapi = _tmp_3
          }
          val _tmpReOneRoster: Url
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfReOneRoster)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfReOneRoster)
          }
          val _tmp_5: Url? = __sharedConverters.toUrl(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReOneRoster = _tmp_5
          }
          val _tmpReRespectExt: Url?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfReRespectExt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfReRespectExt)
          }
          // As in the other reads, `reRespectExt` may end up null while the other URL fields are
          // required.
          _tmpReRespectExt = __sharedConverters.toUrl(_tmp_6)
          val _tmpReRpId: String?
          if (_stmt.isNull(_columnIndexOfReRpId)) {
            _tmpReRpId = null
          } else {
            _tmpReRpId = _stmt.getText(_columnIndexOfReRpId)
          }
          val _tmpReLastModified: Instant
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfReLastModified)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfReLastModified)
          }
          val _tmp_8: Instant? = __sharedConverters.toInstant(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReLastModified = _tmp_8
          }
          val _tmpReStored: Instant
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfReStored)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfReStored)
          }
          val _tmp_10: Instant? = __sharedConverters.toInstant(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReStored = _tmp_10
          }
          val _tmpReTeacherPin: String?
          if (_stmt.isNull(_columnIndexOfReTeacherPin)) {
            _tmpReTeacherPin = null
          } else {
            _tmpReTeacherPin = _stmt.getText(_columnIndexOfReTeacherPin)
          }
          // Rows are added in the order SQLite returns them. The query has no ORDER BY, so that
          // order is not fixed.
          _item = SchoolDirectoryEntryEntity(_tmpReUid,_tmpReSelf,_tmpReXapi,_tmpReOneRoster,_tmpReRespectExt,_tmpReRpId,_tmpReLastModified,_tmpReStored,_tmpReTeacherPin)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable listing. With `name` null every entry is emitted; otherwise only entries with a
   * language value LIKE `name`. Each entry comes with its full list of language rows, not only the
   * matching ones.
   */
  public override fun listAsFlow(name: String?): Flow<List<SchoolDirectoryEntryEntities>> {
    val _sql: String = """
        |
        |        SELECT SchoolDirectoryEntryEntity.*
        |          FROM SchoolDirectoryEntryEntity
        |         WHERE (? IS NULL OR SchoolDirectoryEntryEntity.reUid IN
        |                (SELECT SchoolDirectoryEntryLangMapEntity.sdelReUid
        |                   FROM SchoolDirectoryEntryLangMapEntity
        |                  WHERE SchoolDirectoryEntryLangMapEntity.sdelValue LIKE ?))
        |        
        """.trimMargin()
    // Runs in a transaction so the entry query and the batch language-map query see the same data,
    // and re-runs whenever either table changes.
    return createFlow(__db, true, arrayOf("SchoolDirectoryEntryLangMapEntity", "SchoolDirectoryEntryEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same value fills both placeholders. The first drives the `? IS NULL` test, so a null
        // `name` turns off the filter; the second is the LIKE pattern.
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        // Second placeholder, the LIKE pattern inside the subquery. A null here only matters when
        // the first test is false, and that cannot happen when `name` is null.
        _argIndex = 2
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        val _columnIndexOfReUid: Int = getColumnIndexOrThrow(_stmt, "reUid")
        val _columnIndexOfReSelf: Int = getColumnIndexOrThrow(_stmt, "reSelf")
        val _columnIndexOfReXapi: Int = getColumnIndexOrThrow(_stmt, "reXapi")
        val _columnIndexOfReOneRoster: Int = getColumnIndexOrThrow(_stmt, "reOneRoster")
        val _columnIndexOfReRespectExt: Int = getColumnIndexOrThrow(_stmt, "reRespectExt")
        val _columnIndexOfReRpId: Int = getColumnIndexOrThrow(_stmt, "reRpId")
        val _columnIndexOfReLastModified: Int = getColumnIndexOrThrow(_stmt, "reLastModified")
        val _columnIndexOfReStored: Int = getColumnIndexOrThrow(_stmt, "reStored")
        val _columnIndexOfReTeacherPin: Int = getColumnIndexOrThrow(_stmt, "reTeacherPin")
        // Key map for the batch relation load. The IN subquery yields each entry at most once, so
        // keys are distinct, but the `containsKey` check below guards against repeats anyway.
        val _collectionLangMapEntities: LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>> = LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfReUid)
          if (!_collectionLangMapEntities.containsKey(_tmpKey)) {
            _collectionLangMapEntities.put(_tmpKey, mutableListOf<SchoolDirectoryEntryLangMapEntity>())
          }
        }
        // Rewinds after the key pass. The binds stay in place, so the second pass sees the same
        // filter.
        _stmt.reset()
        __fetchRelationshipSchoolDirectoryEntryLangMapEntityAsworldRespectDatalayerDbSchooldirectoryEntitiesSchoolDirectoryEntryLangMapEntity(_connection, _collectionLangMapEntities)
        val _result: MutableList<SchoolDirectoryEntryEntities> = mutableListOf<SchoolDirectoryEntryEntities>()
        // Second pass: builds each entry and takes the language list that the batch load already
        // filled for its uid.
        while (_stmt.step()) {
          val _item: SchoolDirectoryEntryEntities
          val _tmpSchool: SchoolDirectoryEntryEntity
          val _tmpReUid: Long
          _tmpReUid = _stmt.getLong(_columnIndexOfReUid)
          val _tmpReSelf: Url
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfReSelf)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfReSelf)
          }
          val _tmp_1: Url? = __sharedConverters.toUrl(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReSelf = _tmp_1
          }
          val _tmpReXapi: Url
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReXapi)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReXapi)
          }
          val _tmp_3: Url? = __sharedConverters.toUrl(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReXapi = _tmp_3
          }
          val _tmpReOneRoster: Url
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfReOneRoster)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfReOneRoster)
          }
          val _tmp_5: Url? = __sharedConverters.toUrl(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReOneRoster = _tmp_5
          }
          val _tmpReRespectExt: Url?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfReRespectExt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfReRespectExt)
          }
          _tmpReRespectExt = __sharedConverters.toUrl(_tmp_6)
          val _tmpReRpId: String?
          if (_stmt.isNull(_columnIndexOfReRpId)) {
            _tmpReRpId = null
          } else {
            _tmpReRpId = _stmt.getText(_columnIndexOfReRpId)
          }
          val _tmpReLastModified: Instant
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfReLastModified)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfReLastModified)
          }
          val _tmp_8: Instant? = __sharedConverters.toInstant(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReLastModified = _tmp_8
          }
          val _tmpReStored: Instant
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfReStored)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfReStored)
          }
          val _tmp_10: Instant? = __sharedConverters.toInstant(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReStored = _tmp_10
          }
          val _tmpReTeacherPin: String?
          if (_stmt.isNull(_columnIndexOfReTeacherPin)) {
            _tmpReTeacherPin = null
          } else {
            _tmpReTeacherPin = _stmt.getText(_columnIndexOfReTeacherPin)
          }
          _tmpSchool = SchoolDirectoryEntryEntity(_tmpReUid,_tmpReSelf,_tmpReXapi,_tmpReOneRoster,_tmpReRespectExt,_tmpReRpId,_tmpReLastModified,_tmpReStored,_tmpReTeacherPin)
          val _tmpLangMapEntitiesCollection: MutableList<SchoolDirectoryEntryLangMapEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfReUid)
          // Every row's uid was added in the first pass, so this lookup only fails if the rows
          // changed between passes.
          _tmpLangMapEntitiesCollection = checkNotNull(_collectionLangMapEntities.get(_tmpKey_1)) {
            "Required value was null."
          }
          _item = SchoolDirectoryEntryEntities(_tmpSchool,_tmpLangMapEntitiesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of `listAsFlow` with the same SQL and the same null rule for `name`. It
   * returns a single list instead of a stream of updates.
   */
  public override suspend fun list(name: String?): List<SchoolDirectoryEntryEntities> {
    val _sql: String = """
        |
        |        SELECT SchoolDirectoryEntryEntity.*
        |          FROM SchoolDirectoryEntryEntity
        |         WHERE (? IS NULL OR SchoolDirectoryEntryEntity.reUid IN
        |                (SELECT SchoolDirectoryEntryLangMapEntity.sdelReUid
        |                   FROM SchoolDirectoryEntryLangMapEntity
        |                  WHERE SchoolDirectoryEntryLangMapEntity.sdelValue LIKE ?))
        |        
        """.trimMargin()
    // Read-only but inside a transaction, so the entries and their language rows come from the
    // same state of the database.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // As in `listAsFlow`, `name` is bound to both placeholders: null lists everything, any
        // other value filters by LIKE.
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        _argIndex = 2
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        val _columnIndexOfReUid: Int = getColumnIndexOrThrow(_stmt, "reUid")
        val _columnIndexOfReSelf: Int = getColumnIndexOrThrow(_stmt, "reSelf")
        val _columnIndexOfReXapi: Int = getColumnIndexOrThrow(_stmt, "reXapi")
        val _columnIndexOfReOneRoster: Int = getColumnIndexOrThrow(_stmt, "reOneRoster")
        val _columnIndexOfReRespectExt: Int = getColumnIndexOrThrow(_stmt, "reRespectExt")
        val _columnIndexOfReRpId: Int = getColumnIndexOrThrow(_stmt, "reRpId")
        val _columnIndexOfReLastModified: Int = getColumnIndexOrThrow(_stmt, "reLastModified")
        val _columnIndexOfReStored: Int = getColumnIndexOrThrow(_stmt, "reStored")
        val _columnIndexOfReTeacherPin: Int = getColumnIndexOrThrow(_stmt, "reTeacherPin")
        val _collectionLangMapEntities: LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>> = LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>>()
        // Key-collecting pass. An empty result leaves the map empty, so the relation load returns
        // at once and the method returns an empty list.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfReUid)
          if (!_collectionLangMapEntities.containsKey(_tmpKey)) {
            _collectionLangMapEntities.put(_tmpKey, mutableListOf<SchoolDirectoryEntryLangMapEntity>())
          }
        }
        // Must come before the second pass, because the first loop leaves the statement at its
        // end.
        _stmt.reset()
        __fetchRelationshipSchoolDirectoryEntryLangMapEntityAsworldRespectDatalayerDbSchooldirectoryEntitiesSchoolDirectoryEntryLangMapEntity(_connection, _collectionLangMapEntities)
        val _result: MutableList<SchoolDirectoryEntryEntities> = mutableListOf<SchoolDirectoryEntryEntities>()
        while (_stmt.step()) {
          val _item: SchoolDirectoryEntryEntities
          val _tmpSchool: SchoolDirectoryEntryEntity
          val _tmpReUid: Long
          _tmpReUid = _stmt.getLong(_columnIndexOfReUid)
          val _tmpReSelf: Url
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfReSelf)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfReSelf)
          }
          val _tmp_1: Url? = __sharedConverters.toUrl(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReSelf = _tmp_1
          }
          val _tmpReXapi: Url
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfReXapi)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfReXapi)
          }
          val _tmp_3: Url? = __sharedConverters.toUrl(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReXapi = _tmp_3
          }
          val _tmpReOneRoster: Url
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfReOneRoster)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfReOneRoster)
          }
          val _tmp_5: Url? = __sharedConverters.toUrl(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'io.ktor.http.Url', but it was NULL.")
          } else {
            _tmpReOneRoster = _tmp_5
          }
          val _tmpReRespectExt: Url?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfReRespectExt)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfReRespectExt)
          }
          _tmpReRespectExt = __sharedConverters.toUrl(_tmp_6)
          val _tmpReRpId: String?
          if (_stmt.isNull(_columnIndexOfReRpId)) {
            _tmpReRpId = null
          } else {
            _tmpReRpId = _stmt.getText(_columnIndexOfReRpId)
          }
          val _tmpReLastModified: Instant
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfReLastModified)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfReLastModified)
          }
          val _tmp_8: Instant? = __sharedConverters.toInstant(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReLastModified = _tmp_8
          }
          val _tmpReStored: Instant
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfReStored)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfReStored)
          }
          val _tmp_10: Instant? = __sharedConverters.toInstant(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpReStored = _tmp_10
          }
          val _tmpReTeacherPin: String?
          if (_stmt.isNull(_columnIndexOfReTeacherPin)) {
            _tmpReTeacherPin = null
          } else {
            _tmpReTeacherPin = _stmt.getText(_columnIndexOfReTeacherPin)
          }
          _tmpSchool = SchoolDirectoryEntryEntity(_tmpReUid,_tmpReSelf,_tmpReXapi,_tmpReOneRoster,_tmpReRespectExt,_tmpReRpId,_tmpReLastModified,_tmpReStored,_tmpReTeacherPin)
          val _tmpLangMapEntitiesCollection: MutableList<SchoolDirectoryEntryLangMapEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfReUid)
          // Each built entry keeps a reference to the list that the batch load filled for its uid.
          _tmpLangMapEntitiesCollection = checkNotNull(_collectionLangMapEntities.get(_tmpKey_1)) {
            "Required value was null."
          }
          _item = SchoolDirectoryEntryEntities(_tmpSchool,_tmpLangMapEntitiesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the lists in `_map` with the language-map rows whose `sdelReUid` equals a map key. It
   * changes the lists in place and returns nothing.
   */
  private fun __fetchRelationshipSchoolDirectoryEntryLangMapEntityAsworldRespectDatalayerDbSchooldirectoryEntitiesSchoolDirectoryEntryLangMapEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SchoolDirectoryEntryLangMapEntity>>) {
    // An empty map would give an empty `IN ()` list, so the method returns without querying.
    if (_map.isEmpty()) {
      return
    }
    // Larger maps are split into chunks and this method runs again on each chunk. This keeps each
    // IN list within SQLite's usual 999-parameter limit; for example, 2500 keys become chunks of
    // 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipSchoolDirectoryEntryLangMapEntityAsworldRespectDatalayerDbSchooldirectoryEntitiesSchoolDirectoryEntryLangMapEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `sdelUid`,`sdelReUid`,`sdelLang`,`sdelRegion`,`sdelValue`,`sdelPropId` FROM `SchoolDirectoryEntryLangMapEntity` WHERE `sdelReUid` IN (")
    val _inputSize: Int = _map.size()
    // Adds one `?` per key, comma-separated. For keys 7 and 12 the SQL ends `IN (?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds keys in the map's own index order, starting at parameter 1. The order does not matter
    // for IN, but there must be exactly one bind per placeholder.
    for (i in 0  until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Finds the column that links a row back to its entry. If it is missing, the lists stay
      // empty instead of failing.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sdelReUid")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions that follow the column order written in the SELECT above. Reordering that
      // list needs these indexes changed too.
      val _columnIndexOfSdelUid: Int = 0
      val _columnIndexOfSdelReUid: Int = 1
      val _columnIndexOfSdelLang: Int = 2
      val _columnIndexOfSdelRegion: Int = 3
      val _columnIndexOfSdelValue: Int = 4
      val _columnIndexOfSdelPropId: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows whose key has no list are skipped. Every row normally has a list, since the IN list
        // holds only map keys.
        val _tmpRelation: MutableList<SchoolDirectoryEntryLangMapEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: SchoolDirectoryEntryLangMapEntity
          val _tmpSdelUid: Int
          // Stored as a 64-bit integer but narrowed to `Int`, so values outside the `Int` range
          // would wrap instead of failing.
          _tmpSdelUid = _stmt.getLong(_columnIndexOfSdelUid).toInt()
          val _tmpSdelReUid: Long
          _tmpSdelReUid = _stmt.getLong(_columnIndexOfSdelReUid)
          val _tmpSdelLang: String
          // `sdelLang` and `sdelValue` are read as non-null text, and `sdelRegion` is the only
          // nullable column checked with `isNull`.
          _tmpSdelLang = _stmt.getText(_columnIndexOfSdelLang)
          val _tmpSdelRegion: String?
          if (_stmt.isNull(_columnIndexOfSdelRegion)) {
            _tmpSdelRegion = null
          } else {
            _tmpSdelRegion = _stmt.getText(_columnIndexOfSdelRegion)
          }
          val _tmpSdelValue: String
          _tmpSdelValue = _stmt.getText(_columnIndexOfSdelValue)
          val _tmpSdelPropId: Int
          _tmpSdelPropId = _stmt.getLong(_columnIndexOfSdelPropId).toInt()
          _item_1 = SchoolDirectoryEntryLangMapEntity(_tmpSdelUid,_tmpSdelReUid,_tmpSdelLang,_tmpSdelRegion,_tmpSdelValue,_tmpSdelPropId)
          // Appends to the shared list, so the entity built later in the caller's second pass sees
          // every row added here.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * No extra converter classes are declared; `SharedConverters` is created directly in `init`.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
