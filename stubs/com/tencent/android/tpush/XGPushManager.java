// Stand-in for Tencent push (TPNS), which no registry serves: registration gives the device a token, and accounts are bound to it, all kept on the device; nothing is sent.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    private static final String KEY_ACCOUNTS = "accounts";

    /** An account bound to the device token: its type and name. */
    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    /** Registers the device and answers with its token; a registered device keeps its token. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        callback.onSuccess(token, 0);
    }

    /** Drops the token and the bound accounts; fails when the device is not registered. */
    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            callback.onFail(null, -1, "not registered");
            return;
        }
        XGPushConfig.prefs(context).edit().remove(XGPushConfig.KEY_TOKEN).remove(KEY_ACCOUNTS).apply();
        callback.onSuccess(token, 0);
    }

    /** Binds the accounts to the device token, replacing any bound account of the same type. */
    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            callback.onFail(null, -1, "not registered");
            return;
        }
        Set<String> bound = new HashSet<>(XGPushConfig.prefs(context).getStringSet(KEY_ACCOUNTS, new HashSet<>()));
        for (AccountInfo account : accounts) {
            String prefix = account.accountType + ":";
            bound.removeIf(entry -> entry.startsWith(prefix));
            bound.add(prefix + account.accountName);
        }
        XGPushConfig.prefs(context).edit().putStringSet(KEY_ACCOUNTS, bound).apply();
        callback.onSuccess(token, 0);
    }

    /** The accounts bound now, as "type:name". */
    public static Set<String> getBoundAccounts(Context context) {
        return new HashSet<>(XGPushConfig.prefs(context).getStringSet(KEY_ACCOUNTS, new HashSet<>()));
    }
}
