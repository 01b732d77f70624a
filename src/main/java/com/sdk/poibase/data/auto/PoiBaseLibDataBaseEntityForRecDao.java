/*
 * The DAO of the old recent-place table of the local POI store (RecPoiInfo rows), which is backed up
 * into the new table and emptied.
 * Written as greenDAO's generator lays a DAO out.
 */
package com.sdk.poibase.data.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.sdk.poibase.data.RecPoiInfo;

/**
 * DAO for table "POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC".
*/
public class PoiBaseLibDataBaseEntityForRecDao extends AbstractDao<RecPoiInfo, Long> {

    /**
     * Must match the name used in createTable and dropTable. BackupRecListTask reads this table
     * language by language and deletes the rows it has copied.
     */
    public static final String TABLENAME = "POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC";

    /**
     * Properties of entity RecPoiInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the cursor offset that readEntity reads, and the ordinal plus
         * one is the bind index used by bindValues. For example, Lang has ordinal 6, so it is read
         * at offset+6 and bound at index 7. Only Id, at ordinal 0, is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, String.class, "poiId", false, "POI_ID");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property CityId = new Property(4, int.class, "cityId", false, "CITY_ID");
        public final static Property SaveTime = new Property(5, long.class, "saveTime", false, "SAVE_TIME");
        /**
         * BackupRecListTask matches a null language with isNull rather than eq, because SQL
         * equality never matches NULL.
         */
        public final static Property Lang = new Property(6, String.class, "lang", false, "LANG");
        public final static Property AddressType = new Property(7, int.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property CityName = new Property(8, String.class, "cityName", false, "CITY_NAME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * The last column: ordinal 10, cursor offset+10, bind index 11.
         */
        public final static Property PoiJson = new Property(10, String.class, "poiJson", false, "POI_JSON");
    }


    /**
     * Builds the DAO from its table configuration without a session.
     */
    public PoiBaseLibDataBaseEntityForRecDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also links the DAO to the session that owns it, alongside the other DAOs.
     */
    public PoiBaseLibDataBaseEntityForRecDao(DaoConfig config, PoiBaseLibDataDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three primitive fields (CITY_ID, SAVE_TIME, ADDRESS_TYPE) are NOT NULL. Every other
        // column is nullable TEXT, and the _id key is AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"POI_ID\" TEXT," + // 1: poiId
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"ADDRESS\" TEXT," + // 3: address
                "\"CITY_ID\" INTEGER NOT NULL," + // 4: cityId
                "\"SAVE_TIME\" INTEGER NOT NULL," + // 5: saveTime
                "\"LANG\" TEXT," + // 6: lang
                "\"ADDRESS_TYPE\" INTEGER NOT NULL," + // 7: addressType
                "\"CITY_NAME\" TEXT," + // 8: cityName
                "\"USER_ID\" TEXT," + // 9: userId
                "\"POI_JSON\" TEXT);"); // 10: poiJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecPoiInfo entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Clearing
        // first makes a skipped slot NULL instead of leaving the previous entity's value in it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when it is set. With no id the column stays NULL, so SQLite
            // picks a new row id for the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        String poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // Primitives are bound every time, so an unset city id or save time is stored as 0.
        stmt.bindLong(5, entity.getCityId());
        stmt.bindLong(6, entity.getSaveTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(7, lang);
        }
        // Bound at index 8 because AddressType has ordinal 7.
        stmt.bindLong(8, entity.getAddressType());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String poiJson = entity.getPoiJson();
        if (poiJson != null) {
            stmt.bindString(11, poiJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecPoiInfo entity) {
        // Same bindings as the DatabaseStatement overload, in the same order, for the raw Android
        // statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getCityId());
        stmt.bindLong(6, entity.getSaveTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(7, lang);
        }
        stmt.bindLong(8, entity.getAddressType());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String poiJson = entity.getPoiJson();
        if (poiJson != null) {
            stmt.bindString(11, poiJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The result is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecPoiInfo readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns do not start at 0. The
        // NOT NULL integer columns are read without an isNull check.
        RecPoiInfo entity = new RecPoiInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.getInt(offset + 4), // cityId
            cursor.getLong(offset + 5), // saveTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lang
            cursor.getInt(offset + 7), // addressType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cityName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // poiJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecPoiInfo entity, int offset) {
        // Overwrites every field of an existing instance, including setting a reference to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.getInt(offset + 4));
        entity.setSaveTime(cursor.getLong(offset + 5));
        entity.setLang(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddressType(cursor.getInt(offset + 7));
        entity.setCityName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPoiJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecPoiInfo entity, long rowId) {
        // Puts the new row id into the entity, so later updates and deletes of the same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecPoiInfo entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecPoiInfo entity) {
        // True once the entity has an id, from an insert or from a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows of this table to be changed with update, not only inserted or deleted.
        return true;
    }
    
}
