package com.bytedance.ttgame.tob.optional.screenrecord.api;

/**
 * Receives the result of a recording step, or the error that stopped it.
 */
public interface RecordCallback<T> {
    void onResult(T result, RecordException error);
}
