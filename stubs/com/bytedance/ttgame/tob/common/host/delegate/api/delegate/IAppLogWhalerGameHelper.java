// Stand-in for the partner SDK's host-delegate API (not served by any registry): the end-of-play
// results the game passes as text.
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

public interface IAppLogWhalerGameHelper {
    String UNCOMPLETED = "uncompleted";
    String SUCCESS = "success";
    String FAIL = "fail";
}
