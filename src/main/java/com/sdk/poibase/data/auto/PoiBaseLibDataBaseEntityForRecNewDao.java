/*
 * The DAO of the recent-place table of the local POI store (RecPoiEntity rows).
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

import com.sdk.poibase.data.RecPoiEntity;

/**
 * DAO for table "POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW".
*/
public class PoiBaseLibDataBaseEntityForRecNewDao extends AbstractDao<RecPoiEntity, Long> {

    /**
     * Must match the name in createTable and dropTable. BackupRecListTask fills this table from
     * the old one, and DeleteRecPoiByBusinessIdTask updates or deletes rows in it.
     */
    public static final String TABLENAME = "POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW";

    /**
     * Properties of entity RecPoiEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its cursor offset in readEntity, and the ordinal plus
         * one is its bind index. For example, Status has ordinal 13, so it is read at offset+13
         * and bound at index 14. Only Id, at ordinal 0, is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names here use underscores (poi_id), while the entity's accessors use getPoiId;
         * the bindings below use the accessors.
         */
        public final static Property Poi_id = new Property(1, String.class, "poi_id", false, "POI_ID");
        /**
         * Queried together with Business_id in DeleteRecPoiByBusinessIdTask to pick one user's
         * rows of one business.
         */
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property City_id = new Property(3, int.class, "city_id", false, "CITY_ID");
        public final static Property City_name = new Property(4, String.class, "city_name", false, "CITY_NAME");
        /**
         * Bound at index 6 and read at offset+5.
         */
        public final static Property Business_id = new Property(5, String.class, "business_id", false, "BUSINESS_ID");
        public final static Property AddressType = new Property(6, int.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property SaveTime = new Property(7, long.class, "saveTime", false, "SAVE_TIME");
        public final static Property DisplayName = new Property(8, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Lang = new Property(10, String.class, "lang", false, "LANG");
        public final static Property RecId = new Property(11, String.class, "recId", false, "REC_ID");
        public final static Property Locale = new Property(12, String.class, "locale", false, "LOCALE");
        /**
         * NOT NULL in the schema, so a status that was never set is stored as 0.
         */
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        /**
         * The last column: ordinal 14, cursor offset+14, bind index 15.
         */
        public final static Property RecPoiJson = new Property(14, String.class, "recPoiJson", false, "REC_POI_JSON");
    }


    /**
     * Builds the DAO from its table configuration without a session.
     */
    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also links the DAO to the session that owns it.
     */
    public PoiBaseLibDataBaseEntityForRecNewDao(DaoConfig config, PoiBaseLibDataDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_ID, ADDRESS_TYPE, SAVE_TIME and STATUS are NOT NULL because they map to primitive
        // fields. The other columns are nullable TEXT, and _id is AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"POI_ID\" TEXT," + // 1: poi_id
                "\"USER_ID\" TEXT," + // 2: user_id
                "\"CITY_ID\" INTEGER NOT NULL," + // 3: city_id
                "\"CITY_NAME\" TEXT," + // 4: city_name
                "\"BUSINESS_ID\" TEXT," + // 5: business_id
                "\"ADDRESS_TYPE\" INTEGER NOT NULL," + // 6: addressType
                "\"SAVE_TIME\" INTEGER NOT NULL," + // 7: saveTime
                "\"DISPLAY_NAME\" TEXT," + // 8: displayName
                "\"ADDRESS\" TEXT," + // 9: address
                "\"LANG\" TEXT," + // 10: lang
                "\"REC_ID\" TEXT," + // 11: recId
                "\"LOCALE\" TEXT," + // 12: locale
                "\"STATUS\" INTEGER NOT NULL," + // 13: status
                "\"REC_POI_JSON\" TEXT);"); // 14: recPoiJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_BASE_LIB_DATA_BASE_ENTITY_FOR_REC_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecPoiEntity entity) {
        // Null fields below are skipped rather than bound. Clearing first makes those slots NULL
        // instead of keeping values left over from the previous entity bound on this reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when set. An entity with no id gets its row id from SQLite, and
            // updateKeyAfterInsert then stores it.
            stmt.bindLong(1, id);
        }

        String poi_id = entity.getPoiId();
        if (poi_id != null) {
            stmt.bindString(2, poi_id);
        }

        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
        // The int and long fields are bound every time; an unset field goes in as 0.
        stmt.bindLong(4, entity.getCityId());

        String city_name = entity.getCityName();
        if (city_name != null) {
            stmt.bindString(5, city_name);
        }

        String business_id = entity.getBusinessId();
        if (business_id != null) {
            stmt.bindString(6, business_id);
        }
        stmt.bindLong(7, entity.getAddressType());
        stmt.bindLong(8, entity.getSaveTime());

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(9, displayName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }

        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(12, recId);
        }

        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(13, locale);
        }
        // Status is always bound, so a delete mark set by DeleteRecPoiByBusinessIdTask reaches the
        // row through update.
        stmt.bindLong(14, entity.getStatus());

        String recPoiJson = entity.getRecPoiJson();
        if (recPoiJson != null) {
            stmt.bindString(15, recPoiJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecPoiEntity entity) {
        // Same bindings as the DatabaseStatement overload, in the same order, for the raw Android
        // statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String poi_id = entity.getPoiId();
        if (poi_id != null) {
            stmt.bindString(2, poi_id);
        }

        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
        stmt.bindLong(4, entity.getCityId());

        String city_name = entity.getCityName();
        if (city_name != null) {
            stmt.bindString(5, city_name);
        }

        String business_id = entity.getBusinessId();
        if (business_id != null) {
            stmt.bindString(6, business_id);
        }
        stmt.bindLong(7, entity.getAddressType());
        stmt.bindLong(8, entity.getSaveTime());

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(9, displayName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(11, lang);
        }

        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(12, recId);
        }

        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(13, locale);
        }
        stmt.bindLong(14, entity.getStatus());

        String recPoiJson = entity.getRecPoiJson();
        if (recPoiJson != null) {
            stmt.bindString(15, recPoiJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The result is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecPoiEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the RecPoiEntity constructor order, which is the column order. The four
        // NOT NULL integer columns are read without an isNull check, and offset shifts every
        // column when the entity's columns do not start at 0.
        RecPoiEntity entity = new RecPoiEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // poi_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.getInt(offset + 3), // city_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // business_id
            cursor.getInt(offset + 6), // addressType
            cursor.getLong(offset + 7), // saveTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // displayName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lang
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locale
            cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // recPoiJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecPoiEntity entity, int offset) {
        // Refills an existing instance. Each field is overwritten, and a NULL column sets the
        // matching reference field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityId(cursor.getInt(offset + 3));
        entity.setCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBusinessId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddressType(cursor.getInt(offset + 6));
        entity.setSaveTime(cursor.getLong(offset + 7));
        entity.setDisplayName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLang(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocale(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Status is read at offset+13 as a plain int, because the column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setRecPoiJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecPoiEntity entity, long rowId) {
        // Puts the new row id into the entity, so later updates and deletes of the same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecPoiEntity entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecPoiEntity entity) {
        // True once the entity has an id, from an insert or from a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update on this table. DeleteRecPoiByBusinessIdTask relies on it to mark selected
        // rows as deleted rather than removing them.
        return true;
    }
    
}
