// Stand-in for the Douyin open SDK (not served by any registry): an authorization request.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        /** Comma-separated scopes asked for. */
        public String scope;
        /** Activity of the caller's package that gets the answer. */
        public String callerLocalEntry;
    }
}
