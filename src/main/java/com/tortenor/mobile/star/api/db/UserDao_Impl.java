/*
 * Stores StarUserInfo records in the star_user table of a Room database and reads them back,
 * implementing UserDao. The constructor builds one whole-row insert adapter, one delete-by-user
 * adapter and four reusable update or delete statements, all tied to the single RoomDatabase kept
 * in __db. Each write method checks the thread, opens a transaction, runs its statement, marks
 * success and ends the transaction in finally, so a thrown error rolls the write back. Each read
 * method runs a SELECT * query and looks up all twenty-one column indexes by name. It then copies
 * each row into a new StarUserInfo, rebuilding the nested RealNameInfo from six flattened columns
 * or leaving it null.
 */
package com.tortenor.mobile.star.api.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortenor.mobile.star.common.eneity.RealNameInfo;
import com.tortenor.mobile.star.common.eneity.StarUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods work on the one database passed to the constructor. Writes go through transactions
 * on it, and reads query it directly. No result is cached between calls, so each read reflects the
 * table as it is at the moment of the call, and two reads can disagree if a write runs between
 * them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    // Database shared by every adapter and statement below. Its beginTransaction and
    // endTransaction pair wraps each write in this class, and the readers pass it to DBUtil.query.
    private final RoomDatabase __db;

    // Writes a whole StarUserInfo as one row with INSERT OR REPLACE. A row that conflicts on a
    // unique key is replaced in full, not merged. Both insertOrUpdateUserInfo and
    // insertOrUpdateUserInfos go through this adapter.
    private final EntityInsertionAdapter<StarUserInfo> __insertionAdapterOfStarUserInfo;

    // Deletes by user_Id only. Every other field of the object handed to it is ignored, so the
    // object only needs the right userId.
    private final EntityDeletionOrUpdateAdapter<StarUserInfo> __deletionAdapterOfStarUserInfo;

    // Reusable compiled statement. acquire() hands it out and a matching release() must follow,
    // which updateUserType does in its finally block after the transaction ends.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserType;

    // Holder for the token update statement; acquire and release pair up in updateUserToken the
    // same way.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserToken;

    // Holder for the auto-login update, the only update whose affected-row count is passed back to
    // the caller.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserAutoLogin;

    // Holder for the unconditional delete used by deleteAllUser.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

    // Only builds the statement holders; no SQL is compiled here. Each query is prepared when its
    // adapter or statement is first acquired. All of them must share the __db instance, because
    // the transactions that wrap their use are opened on that same object.
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStarUserInfo = new EntityInsertionAdapter<StarUserInfo>(__db) {
            @Override
            public String createQuery() {
                // Twenty-one placeholders in column order. bind() below must fill positions 1 to
                // 21 in exactly this order, so adding a column means changing this list and every
                // position after it in bind(). Positions 16 to 21 hold the flattened RealNameInfo
                // fields.
                return "INSERT OR REPLACE INTO `star_user` (`token`,`expiresIn`,`refresh_Token`,`user_Id`,`user_Type`,`update_time`,`identity`,`account`,`auto_login`,`need_Activate`,`cipherMark`,`pwd`,`firstJoin`,`email`,`loginVerifyType`,`needRealName`,`realNameStatus`,`adult`,`age`,`idCardNo`,`idCardName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StarUserInfo value) {
                if (value.getToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getToken());
                }
                // expiresIn is bound as a long with no null check. A stored value of 0 therefore
                // means the object held 0, not that the value was missing.
                stmt.bindLong(2, value.getExpiresIn());
                if (value.getRefreshToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRefreshToken());
                }
                // user_Id at position 4 is the value that the delete adapter and every update
                // statement match on. A row saved with a given userId is therefore the one those
                // later calls change or remove.
                stmt.bindLong(4, value.getUserId());
                // userType and updateTime are boxed values, so the null checks keep NULL in the
                // row. The readers turn NULL back into a null Integer or Long instead of 0.
                if (value.getUserType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getUserType());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUpdateTime());
                }
                if (value.getIdentity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIdentity());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAccount());
                }
                // Booleans are stored as 1 for true and 0 for false. The readers treat any
                // non-zero integer as true, so the round trip is exact for values written here.
                final int _tmp;
                _tmp = value.getAutoLogin() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getNeedActivate() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getCipherMark() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                // pwd is written exactly as the object holds it, or as NULL when the object holds
                // null.
                if (value.getPwd() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPwd());
                }
                final int _tmp_3;
                _tmp_3 = value.getFirstJoin() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.getEmail() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEmail());
                }
                // loginVerifyType comes from a primitive getter and is bound without a null check.
                stmt.bindLong(15, value.getLoginVerifyType());
                // RealNameInfo is flattened into columns 16 to 21. When it is present, its three
                // flags become 1 or 0 and age is bound as a number. The two id-card strings can
                // still be NULL on their own.
                final RealNameInfo _tmpRealNameInfo = value.getRealNameInfo();
                if (_tmpRealNameInfo != null) {
                    final int _tmp_4;
                    _tmp_4 = _tmpRealNameInfo.getNeedRealName() ? 1 : 0;
                    stmt.bindLong(16, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _tmpRealNameInfo.getRealNameStatus() ? 1 : 0;
                    stmt.bindLong(17, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = _tmpRealNameInfo.getAdult() ? 1 : 0;
                    stmt.bindLong(18, _tmp_6);
                    stmt.bindLong(19, _tmpRealNameInfo.getAge());
                    if (_tmpRealNameInfo.getIdCardNo() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpRealNameInfo.getIdCardNo());
                    }
                    if (_tmpRealNameInfo.getIdCardName() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpRealNameInfo.getIdCardName());
                    }
                } else {
                    // A missing RealNameInfo writes NULL to all six columns. The readers restore a
                    // null RealNameInfo only when all six are NULL. A present object always writes
                    // non-NULL flags and age, so it reads back as non-null even when all its flags
                    // are false and its age is 0.
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        this.__deletionAdapterOfStarUserInfo = new EntityDeletionOrUpdateAdapter<StarUserInfo>(__db) {
            @Override
            public String createQuery() {
                // Matches on user_Id alone. A user id that is not in the table deletes nothing and
                // raises no error.
                return "DELETE FROM `star_user` WHERE `user_Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StarUserInfo value) {
                // Only user_Id is bound. A fresh object that carries just the right userId is
                // enough to delete the stored row.
                stmt.bindLong(1, value.getUserId());
            }
        };
        this.__preparedStmtOfUpdateUserType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Three placeholders: 1 is the user type, 2 the update time, 3 the user id.
                // updateUserType binds them in that order. No other column of the row changes.
                final String _query = "update star_user set user_Type = ?,update_time = ?   where user_Id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserToken = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Four placeholders: 1 token, 2 update time, 3 expiresIn, 4 user id. refresh_Token
                // and all other columns keep their stored values.
                final String _query = "update star_user set token = ?,update_time = ?,expiresIn = ? where user_Id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserAutoLogin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders: 1 the auto-login flag as 1 or 0, 2 the update time, 3 the user id.
                final String _query = "update star_user set auto_login = ?,update_time = ?   where user_Id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so it removes every row in star_user, whatever its user_Type.
                final String _query = "DELETE FROM star_user";
                return _query;
            }
        };
    }

    @Override
    public void insertOrUpdateUserInfo(StarUserInfo users) {
        // Room check that rejects this blocking call while the current thread is inside a
        // suspending transaction. It runs before any transaction is opened, so a rejected call
        // leaves nothing open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStarUserInfo.insert(users);
            // Marks the transaction to commit. If insert throws, this line is skipped and
            // endTransaction in finally rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateUserInfos(List<StarUserInfo> users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStarUserInfo.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUserInfo(StarUserInfo user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfStarUserInfo.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUserType(int userType, long userId, String updateTime) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and returned in finally after
        // endTransaction. It is released even when the update throws, so the next caller can
        // acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userType);
        _argIndex = 2;
        // updateTime arrives as a String and is bound as text. A null value writes NULL, which the
        // readers turn into a null Long.
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        _argIndex = 3;
        // userId goes last because the WHERE placeholder is the third one in the query text.
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // The affected-row count returned here is not used; the method returns nothing either
            // way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserType.release(_stmt);
        }
    }

    @Override
    public void updateUserToken(String token, long userId, int expiresIn, String updateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserToken.acquire();
        int _argIndex = 1;
        // A null token is stored as NULL. This clears the saved token rather than leaving the old
        // one in place.
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        _argIndex = 2;
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        _argIndex = 3;
        // expiresIn is an int here but widened to long for binding, which matches the long the
        // readers get from this column.
        _stmt.bindLong(_argIndex, expiresIn);
        _argIndex = 4;
        // user id fills the fourth placeholder, the one in the WHERE clause.
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserToken.release(_stmt);
        }
    }

    @Override
    public int updateUserAutoLogin(boolean needUpdate, long userId, String updateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserAutoLogin.acquire();
        int _argIndex = 1;
        final int _tmp;
        // needUpdate is turned into 1 or 0 the same way bind() stores the auto_login column on
        // insert.
        _tmp = needUpdate ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (updateTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, updateTime);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // The count is captured before the transaction is marked successful. The return inside
            // try still runs the finally block, so the commit and the statement release both
            // happen before the caller gets the value.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, including when executeUpdateDelete
            // throws.
            __preparedStmtOfUpdateUserAutoLogin.release(_stmt);
        }
    }

    @Override
    public void deleteAllUser() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUser.release(_stmt);
        }
    }

    @Override
    public List<StarUserInfo> getUsers() {
        final String _sql = "SELECT * FROM star_user";
        // Pooled query object with no argument slots. It goes back to the pool in finally, after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs outside any transaction opened here. false asks for the cursor not to be copied,
        // and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once per query instead of once per row. A
            // missing column throws IllegalArgumentException before any row is read, so every
            // column named here must exist in the table.
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            // The list is sized from the row count, so it does not grow while being filled.
            final List<StarUserInfo> _result = new ArrayList<StarUserInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StarUserInfo _item;
                final RealNameInfo _tmpRealNameInfo;
                // RealNameInfo is rebuilt when at least one of its six columns is non-NULL.
                // Example: a row written with realNameInfo null has all six NULL and reads back as
                // null. A row written with all flags false, age 0 and no id card stores 0, 0, 0,
                // 0, NULL, NULL and reads back as a RealNameInfo holding those values.
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    // Android's SQLite cursor returns 0 for a NULL read through getInt. A row
                    // where only idCardNo is set therefore still yields false flags and age 0.
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    // The three flags and the age go through the constructor. The id-card strings
                    // are set afterwards and may be null.
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // Each row gets a fresh object filled through setters. The nested RealNameInfo is
                // attached last.
                _item = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _item.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _item.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                // isNull is checked first because getInt would turn NULL into 0. Keeping null lets
                // callers tell an unset user type from type 0.
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _item.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                // update_time follows the same pattern: NULL becomes a null Long, not 0.
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _item.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                // Any non-zero stored value reads as true, for example 1 or 2. Only 0, or NULL
                // through getInt, reads as false.
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _item.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _item.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _item.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                // Text columns such as pwd and email pass through getString, and a NULL stays
                // null.
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _item.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _item.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _item.setLoginVerifyType(_tmpLoginVerifyType);
                _item.setRealNameInfo(_tmpRealNameInfo);
                _result.add(_item);
            }
            // The return value is computed before finally runs, but the cursor is still closed and
            // the query released on the way out, also when a column lookup throws.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StarUserInfo getUserById(long userId) {
        final String _sql = "SELECT * FROM star_user WHERE user_Id = ?";
        // Pooled query with one argument slot, filled with userId at position 1 before the query
        // runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            final StarUserInfo _result;
            // moveToFirst is false for an empty result, and that is what makes the method return
            // null. Any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final RealNameInfo _tmpRealNameInfo;
                // The same six-column NULL test used in getUsers decides whether RealNameInfo is
                // null.
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // The field mapping below mirrors the one in getUsers. A column added to the table
                // must be read in all seven query methods and bound in bind().
                _result = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _result.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _result.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _result.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _result.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _result.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _result.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _result.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _result.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _result.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _result.setLoginVerifyType(_tmpLoginVerifyType);
                _result.setRealNameInfo(_tmpRealNameInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StarUserInfo getLastLoginUser() {
        // SQLite sorts NULL below every value, so with desc the rows with a NULL update_time come
        // last. Example: times 100, NULL and 250 give the row with 250. A table whose rows all
        // have NULL times returns one of them. Ties are settled by whichever row SQLite yields
        // first.
        final String _sql = "select * from star_user order by update_time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            final StarUserInfo _result;
            // limit 1 allows at most one row. An empty table leaves moveToFirst false and the
            // result null.
            if(_cursor.moveToFirst()) {
                final RealNameInfo _tmpRealNameInfo;
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // Built the same way as in getUserById; only the query differs.
                _result = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _result.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _result.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                // user_Id is read with getLong and has no null branch, unlike user_Type.
                _result.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _result.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _result.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _result.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _result.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _result.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _result.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _result.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _result.setLoginVerifyType(_tmpLoginVerifyType);
                _result.setRealNameInfo(_tmpRealNameInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StarUserInfo> getLoginUserList() {
        // The test user_Type != 1 is not true for NULL, so rows with a NULL user_Type are left out
        // along with those of type 1. Example: rows of types 1, 2, NULL and 3 yield only the rows
        // of types 2 and 3, ordered by update_time descending.
        final String _sql = "select * from star_user where user_Type != 1  order by update_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            // add appends each row as the cursor reaches it, so the list keeps the query's
            // newest-first order.
            final List<StarUserInfo> _result = new ArrayList<StarUserInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StarUserInfo _item;
                final RealNameInfo _tmpRealNameInfo;
                // Rows that pass the user_Type filter can still have no real-name data. For those,
                // RealNameInfo stays null.
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                _item = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _item.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _item.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    // Every row here passed the filter, so a user type read in this branch is
                    // never 1.
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _item.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _item.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _item.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _item.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _item.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _item.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _item.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _item.setLoginVerifyType(_tmpLoginVerifyType);
                // RealNameInfo is attached after the scalar fields, as in the other readers.
                _item.setRealNameInfo(_tmpRealNameInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StarUserInfo> getLastThreeAccontList() {
        // Differs from getLastAllAccontList only by limit 3, and from getLastLoginUser only by its
        // limit and its list result.
        final String _sql = "select * from star_user order by update_time desc limit 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            // getCount is at most 3 here because of the limit, so the list never grows past that
            // capacity.
            final List<StarUserInfo> _result = new ArrayList<StarUserInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StarUserInfo _item;
                final RealNameInfo _tmpRealNameInfo;
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // Each of the up to three rows gets its own object. No object is shared between
                // list entries.
                _item = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _item.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _item.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _item.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _item.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _item.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _item.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _item.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _item.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _item.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _item.setLoginVerifyType(_tmpLoginVerifyType);
                // A null RealNameInfo is stored on the item as null; callers must check it before
                // use.
                _item.setRealNameInfo(_tmpRealNameInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StarUserInfo> getLastAllAccontList() {
        // No filter or limit, so it yields the same rows as getUsers but in a fixed newest-first
        // order.
        final String _sql = "select * from star_user order by update_time desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            // Sized to the full row count, since every row in the table is returned.
            final List<StarUserInfo> _result = new ArrayList<StarUserInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StarUserInfo _item;
                final RealNameInfo _tmpRealNameInfo;
                // A row counts as having no real-name data only when all six of those columns are
                // NULL.
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // The mapping below matches the other list readers field for field.
                _item = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _item.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _item.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _item.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _item.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _item.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _item.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _item.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _item.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _item.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _item.setLoginVerifyType(_tmpLoginVerifyType);
                // After the last row, moveToNext returns false and the loop ends with the list
                // complete.
                _item.setRealNameInfo(_tmpRealNameInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StarUserInfo getVistorUser() {
        // Selects type 1, the rows that getLoginUserList leaves out. Rows with a NULL user_Type
        // match neither query.
        final String _sql = "select * from star_user Where user_Type = 1 order by update_time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_Token");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_Type");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_login");
            final int _cursorIndexOfNeedActivate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_Activate");
            final int _cursorIndexOfCipherMark = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherMark");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfFirstJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstJoin");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfLoginVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVerifyType");
            final int _cursorIndexOfNeedRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "needRealName");
            final int _cursorIndexOfRealNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStatus");
            final int _cursorIndexOfAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "adult");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
            final int _cursorIndexOfIdCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardName");
            final StarUserInfo _result;
            // An empty result, including a table that holds only other types, leaves the result
            // null.
            if(_cursor.moveToFirst()) {
                final RealNameInfo _tmpRealNameInfo;
                // Even a type 1 row can carry real-name data; it is rebuilt here the same way.
                if (! (_cursor.isNull(_cursorIndexOfNeedRealName) && _cursor.isNull(_cursorIndexOfRealNameStatus) && _cursor.isNull(_cursorIndexOfAdult) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfIdCardNo) && _cursor.isNull(_cursorIndexOfIdCardName))) {
                    final boolean _tmpNeedRealName;
                    _tmpNeedRealName = _cursor.getInt(_cursorIndexOfNeedRealName) != 0;
                    final boolean _tmpRealNameStatus;
                    _tmpRealNameStatus = _cursor.getInt(_cursorIndexOfRealNameStatus) != 0;
                    final boolean _tmpAdult;
                    _tmpAdult = _cursor.getInt(_cursorIndexOfAdult) != 0;
                    final int _tmpAge;
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                    _tmpRealNameInfo = new RealNameInfo(_tmpNeedRealName,_tmpRealNameStatus,_tmpAdult,_tmpAge);
                    _tmpRealNameInfo.setIdCardNo(_cursor.getString(_cursorIndexOfIdCardNo));
                    _tmpRealNameInfo.setIdCardName(_cursor.getString(_cursorIndexOfIdCardName));
                } else {
                    _tmpRealNameInfo = null;
                }
                // The returned object always has user type 1, since the query filters on it.
                _result = new StarUserInfo();
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final long _tmpExpiresIn;
                _tmpExpiresIn = _cursor.getLong(_cursorIndexOfExpiresIn);
                _result.setExpiresIn(_tmpExpiresIn);
                final String _tmpRefreshToken;
                _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _result.setRefreshToken(_tmpRefreshToken);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _result.setUserType(_tmpUserType);
                final Long _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpIdentity;
                _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
                _result.setIdentity(_tmpIdentity);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setAccount(_tmpAccount);
                final boolean _tmpAutoLogin;
                _tmpAutoLogin = _cursor.getInt(_cursorIndexOfAutoLogin) != 0;
                _result.setAutoLogin(_tmpAutoLogin);
                final boolean _tmpNeedActivate;
                _tmpNeedActivate = _cursor.getInt(_cursorIndexOfNeedActivate) != 0;
                _result.setNeedActivate(_tmpNeedActivate);
                final boolean _tmpCipherMark;
                _tmpCipherMark = _cursor.getInt(_cursorIndexOfCipherMark) != 0;
                _result.setCipherMark(_tmpCipherMark);
                final String _tmpPwd;
                _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
                _result.setPwd(_tmpPwd);
                final boolean _tmpFirstJoin;
                _tmpFirstJoin = _cursor.getInt(_cursorIndexOfFirstJoin) != 0;
                _result.setFirstJoin(_tmpFirstJoin);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final int _tmpLoginVerifyType;
                _tmpLoginVerifyType = _cursor.getInt(_cursorIndexOfLoginVerifyType);
                _result.setLoginVerifyType(_tmpLoginVerifyType);
                _result.setRealNameInfo(_tmpRealNameInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup order matches the other readers: the cursor is closed, then the query is
            // returned to its pool.
            _cursor.close();
            _statement.release();
        }
    }
}
