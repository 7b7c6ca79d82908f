// Stand-in for the partner's Luffy library (not served by any registry): the request adapter type.
package com.bytedance.ttgame.library.luffy.adapter;

public interface IRequest {
}
