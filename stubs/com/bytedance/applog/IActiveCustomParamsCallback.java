// Stand-in for the AppLog analytics SDK (not served by any registry): supplier of the device
// activation's custom parameters; this stand-in activates nothing, so it never asks.
package com.bytedance.applog;

public interface IActiveCustomParamsCallback {
}
