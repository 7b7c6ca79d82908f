// Stand-in for the MSA OAID SDK's result listener (the SDK is not served by Maven Central).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
