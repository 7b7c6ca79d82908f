package com.tortenor.mobile.video.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordVideoDao_Impl implements RecordVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordVideo> __insertionAdapterOfRecordVideo;

  private final EntityDeletionOrUpdateAdapter<RecordVideo> __deletionAdapterOfRecordVideo;

  public RecordVideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordVideo = new EntityInsertionAdapter<RecordVideo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `record_video` (`path`,`refresh_start_time`,`user_new`,`user_duration`,`cover_image`,`size`,`user_id`,`video_name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RecordVideo entity) {
        if (entity.getPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPath());
        }
        statement.bindLong(2, entity.getStartTimeMillis());
        final int _tmp = entity.getNewFlag() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getDurationTimeMillis());
        if (entity.getCoverImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCoverImage());
        }
        statement.bindLong(6, entity.getSize());
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
      }
    };
    this.__deletionAdapterOfRecordVideo = new EntityDeletionOrUpdateAdapter<RecordVideo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `record_video` WHERE `path` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RecordVideo entity) {
        if (entity.getPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPath());
        }
      }
    };
  }

  @Override
  public void insertOrUpdateRecordVideo(final RecordVideo recordVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordVideo.insert(recordVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordVideos(final List<RecordVideo> recordVideos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecordVideo.handleMultiple(recordVideos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecordVideo> getRecordVideos() {
    final String _sql = "SELECT * FROM record_video ORDER BY refresh_start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_start_time");
      final int _cursorIndexOfNewFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "user_new");
      final int _cursorIndexOfDurationTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "user_duration");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final List<RecordVideo> _result = new ArrayList<RecordVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordVideo _item;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpStartTimeMillis;
        _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
        final boolean _tmpNewFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNewFlag);
        _tmpNewFlag = _tmp != 0;
        final long _tmpDurationTimeMillis;
        _tmpDurationTimeMillis = _cursor.getLong(_cursorIndexOfDurationTimeMillis);
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new RecordVideo(_tmpPath,_tmpStartTimeMillis,_tmpNewFlag,_tmpDurationTimeMillis,_tmpCoverImage,_tmpSize,_tmpUserId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
