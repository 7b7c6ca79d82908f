// Stand-in for the MSA OAID SDK (not served by Maven Central). The OAID comes from a phone maker's
// id service, which this host does not have, so every request is answered "not supported", with no
// supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static void InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(false, null);
    }
}
