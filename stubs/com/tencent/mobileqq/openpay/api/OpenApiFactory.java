// Stand-in for the QQ wallet open-pay SDK (a billing service that no registry serves). It takes no
// money: a request is answered "not paid" through the app's callback scheme.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    /** The retCode this stand-in answers: not paid. */
    public static final int RET_NOT_PAID = 1;

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new StandInOpenApi(context);
    }

    private static final class StandInOpenApi implements IOpenApi {
        private final Context context;

        StandInOpenApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean isMobileQQInstalled() {
            if (context == null) return false;
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** Refuses bad or unreachable requests; otherwise calls the app back with "not paid". */
        @Override
        public boolean execApi(PayApi api) {
            if (api == null || !api.checkParams() || !isMobileQQInstalled()) return false;
            Uri uri = Uri.parse(api.callbackScheme + "://openpay")
                    .buildUpon()
                    .appendQueryParameter("retCode", String.valueOf(RET_NOT_PAID))
                    .appendQueryParameter("serialNumber", api.serialNumber)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                    .setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        /** Reads a callback sent to a qwallet scheme into a PayResponse. */
        @Override
        public boolean handleIntent(Intent intent, IOpenApiListener listener) {
            Uri uri = intent == null ? null : intent.getData();
            if (uri == null || uri.getScheme() == null || !uri.getScheme().startsWith("qwallet") || listener == null) {
                return false;
            }
            PayResponse response = new PayResponse();
            String code = uri.getQueryParameter("retCode");
            try {
                response.retCode = code == null ? RET_NOT_PAID : Integer.parseInt(code);
            } catch (NumberFormatException e) {
                response.retCode = RET_NOT_PAID;
            }
            response.serialNumber = uri.getQueryParameter("serialNumber");
            listener.onOpenResponse(response);
            return true;
        }
    }
}
