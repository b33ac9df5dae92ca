/*
 * Stores Vehicle objects in the SQLite Vehicle table through Room and reads them back. insert and
 * delete each run a prepared statement inside their own transaction, binding the entity's getters
 * to the ? placeholders by position. getAllVehicles maps every row of a SELECT back into a Vehicle
 * through its constructor. The INSERT's column list, the bind indexes and the constructor's
 * argument order must agree, or values land in the wrong columns or fields.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teldatro.number.rtoinformation.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first asserts it is not inside a suspending transaction, then works on __db.
 */
public final class VehicleDao_Impl implements VehicleDao {
    /**
     * The database that all statements and transactions run against; both adapters are built on it
     * too.
     */
    public final RoomDatabase __db;
    /**
     * Compiled once for the INSERT below and reused by each call to insert.
     */
    public final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;
    /**
     * Binds only regNo, so the other fields of the vehicle passed to delete play no part.
     */
    public final EntityDeletionOrUpdateAdapter<Vehicle> __deletionAdapterOfVehicle;

    public VehicleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds all eleven columns by 1-based position in the INSERT's column list: 1 regNo, 2 id,
        // 3 owner_name, and so on up to 11 insUpto.
        this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Vehicle entity) {
                // Each column binds SQL NULL when its getter returns null rather than passing null
                // to bindString.
                if (entity.getRegNo() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRegNo());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOwnerName());
                }
                if (entity.getMaker() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMaker());
                }
                if (entity.getFuelType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFuelType());
                }
                if (entity.getRTO() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRTO());
                }
                if (entity.getEngineNo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEngineNo());
                }
                if (entity.getChassisNo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getChassisNo());
                }
                if (entity.getRegistrationDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRegistrationDate());
                }
                if (entity.getVehicleClass() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getVehicleClass());
                }
                if (entity.getInsUpto() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getInsUpto());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert whose regNo already exists replace that row instead
                // of failing. For example, inserting MH12AB1234 twice leaves one row holding the
                // later values.
                return "INSERT OR REPLACE INTO `Vehicle`(`regNo`,`id`,`owner_name`,`maker`,`fuel_type`,`rto`,`engine_no`,`chasi_no`,`regn_dt`,`vh_class`,`insUpto`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Vehicle entity) {
                // A vehicle whose regNo is null binds NULL, and `regNo = ?` never matches NULL in
                // SQL, so such a call deletes nothing.
                if (entity.getRegNo() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRegNo());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Vehicle` WHERE `regNo` = ?";
            }
        };
        // The update adapter and the delete-all statement are built but not kept.
        new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Vehicle entity) {
                if (entity.getRegNo() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRegNo());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOwnerName());
                }
                if (entity.getMaker() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMaker());
                }
                if (entity.getFuelType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFuelType());
                }
                if (entity.getRTO() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRTO());
                }
                if (entity.getEngineNo() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEngineNo());
                }
                if (entity.getChassisNo() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getChassisNo());
                }
                if (entity.getRegistrationDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getRegistrationDate());
                }
                if (entity.getVehicleClass() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getVehicleClass());
                }
                if (entity.getInsUpto() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getInsUpto());
                }
                if (entity.getRegNo() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRegNo());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Vehicle` SET `regNo` = ?,`id` = ?,`owner_name` = ?,`maker` = ?,`fuel_type` = ?,`rto` = ?,`engine_no` = ?,`chasi_no` = ?,`regn_dt` = ?,`vh_class` = ?,`insUpto` = ? WHERE `regNo` = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Vehicle";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Vehicle vehicle) {
        // Throws if the caller is inside a suspending transaction, which this blocking call must
        // not join.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the write atomic. endTransaction commits only if
        // setTransactionSuccessful ran and otherwise rolls back.
        __db.beginTransaction();
        try {
            // Runs the INSERT with the values bound by bind() above.
            __insertionAdapterOfVehicle.insert(vehicle);
            // Reached only if insert did not throw; an exception skips this line, so the
            // transaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, so an exception never leaves the transaction open.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Vehicle vehicle) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of affected rows that handle returns is dropped, so deleting a vehicle
            // that is not saved passes silently.
            __deletionAdapterOfVehicle.handle(vehicle);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Vehicle> getAllVehicles() {
        // There is no ORDER BY, so callers get SQLite's row order rather than insertion or key
        // order.
        final String _sql = "SELECT * FROM Vehicle";
        // Takes no bind arguments. The query object comes from Room's pool, which is why finally
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are looked up by name once before the loop, so the column order of
            // SELECT * does not matter. A missing column throws instead of yielding -1.
            final int _cursorIndexOfRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regNo");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
            final int _cursorIndexOfMaker = CursorUtil.getColumnIndexOrThrow(_cursor, "maker");
            final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type");
            final int _cursorIndexOfRTO = CursorUtil.getColumnIndexOrThrow(_cursor, "rto");
            final int _cursorIndexOfEngineNo = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_no");
            final int _cursorIndexOfChassisNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chasi_no");
            final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regn_dt");
            final int _cursorIndexOfVehicleClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vh_class");
            final int _cursorIndexOfInsUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "insUpto");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Vehicle _item;
                final String _tmpRegNo;
                _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpOwnerName;
                _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                final String _tmpMaker;
                _tmpMaker = _cursor.getString(_cursorIndexOfMaker);
                final String _tmpFuelType;
                _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
                final String _tmpRTO;
                _tmpRTO = _cursor.getString(_cursorIndexOfRTO);
                final String _tmpEngineNo;
                _tmpEngineNo = _cursor.getString(_cursorIndexOfEngineNo);
                final String _tmpChassisNo;
                _tmpChassisNo = _cursor.getString(_cursorIndexOfChassisNo);
                final String _tmpRegistrationDate;
                _tmpRegistrationDate = _cursor.getString(_cursorIndexOfRegistrationDate);
                final String _tmpVehicleClass;
                _tmpVehicleClass = _cursor.getString(_cursorIndexOfVehicleClass);
                final String _tmpInsUpto;
                _tmpInsUpto = _cursor.getString(_cursorIndexOfInsUpto);
                // The arguments follow the constructor's order, which matches the INSERT's column
                // list.
                _item = new Vehicle(_tmpRegNo,_tmpId,_tmpOwnerName,_tmpMaker,_tmpFuelType,_tmpRTO,_tmpEngineNo,_tmpChassisNo,_tmpRegistrationDate,_tmpVehicleClass,_tmpInsUpto);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool whether the mapping finishes
            // or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
