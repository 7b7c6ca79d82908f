/*
 * Runs a verified-exchange flow for a caller activity. start fetches a VerifiedExchangeModel off
 * the main thread, using the access token and source from VerifiedExchangeParams, then posts back
 * to the main thread to either show a bottom-sheet dialog or report an error. Confirming in the
 * dialog sends an authorization request with a fixed scope, while cancelling dismisses the dialog
 * and reports code -2. Results go back through sendResp, which starts the caller's local entry
 * activity with code and message extras. params and the dialog reference are shared instance
 * state, so params must be set before start.
 */
package com.bytedance.sdk.open.aweme.openverifiedexchange;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.core.OpenResult;
import com.bytedance.sdk.open.aweme.openverifiedexchange.data.remote.api.OpenVerifiedExchangeApi;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeModel;
import com.bytedance.sdk.open.aweme.openverifiedexchange.domain.model.VerifiedExchangeParams;
import com.bytedance.sdk.open.aweme.openverifiedexchange.ui.VerifiedExchangeBottomSheetDialogFragment;
import com.bytedance.sdk.open.aweme.utils.ThreadUtils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jaldalix.android.support.annotation.Keep;

@Keep
public class OpenVerifiedExchangeLauncher {
    /**
     * Patch hook slot: each method first offers its arguments to PatchProxy, and a non-null result
     * makes the method return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by displayDialog and cleared by hideDialog; sendAuthRequest records the authorize
     * outcome through it.
     */
    private VerifiedExchangeBottomSheetDialogFragment dialog = null;
    /**
     * Null until supplied by the constructor or setParams; start reports -10000 while it is null,
     * and sendResp sends nothing without it.
     */
    private VerifiedExchangeParams params = null;

    public OpenVerifiedExchangeLauncher(VerifiedExchangeParams params) {
        this.params = params;
    }

    public OpenVerifiedExchangeLauncher() {
    }

    public void setParams(VerifiedExchangeParams params) {
        this.params = params;
    }

    /**
     * Checks params on the calling thread, then runs the fetch inside a task handed to
     * ThreadUtils.summit. Every branch afterwards goes back through ThreadUtils.postInMain, since
     * showing the dialog and starting an activity are UI work.
     */
    public void start(final Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "56be0a9a7bdeeec2c8760e3b0d9a7a71") != null) {
            return;
        }
        if (params == null) {
            sendResp(context, -10000, "params error");
            return;
        }
        ThreadUtils.summit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cff919770b93dfd36d6c213e548c6ff1") != null) {
                    return;
                }
                // resp is final so the posted runnables can read its error code and message.
                final OpenResult resp = fetchModel();
                if (resp.isSuccess()) {
                    final VerifiedExchangeModel data = (VerifiedExchangeModel) resp.getData();
                    // Three outcomes: an enabled model shows the dialog, a disabled model reports
                    // -10001, and a failed fetch forwards the fetch's own error code and message.
                    if (data.getEnable()) {
                        ThreadUtils.postInMain(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "be4ed93472fa64f8662b762aea1e46b1") != null) {
                                    return;
                                }
                                displayDialog(context, data);
                            }
                        });
                        return;
                    }
                    ThreadUtils.postInMain(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d2b2cbacab63605ce848d523a9e2520c") != null) {
                                return;
                            }
                            sendResp(context, -10001, "capability unavailable");
                        }
                    });
                    return;
                }
                ThreadUtils.postInMain(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "324647202d199913659b3040411a2c45") != null) {
                            return;
                        }
                        sendResp(context, resp.getErrCode(), resp.getMsg());
                    }
                });
            }
        });
    }

    /**
     * Builds a new OpenVerifiedExchangeApi on each call and fetches with the stored access token
     * and source; it runs inside the background task, so it must not touch UI.
     */
    private OpenResult<VerifiedExchangeModel> fetchModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "29cc0aae9b2d8130fea153126b2ebcd2");
        if (proxy != null) {
            return (OpenResult) proxy.result;
        }
        return new OpenVerifiedExchangeApi().fetchDto(params.getAccessToken(), params.getSourceFrom());
    }

    private void displayDialog(final Activity context, VerifiedExchangeModel model) {
        if (PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, "b3994ae499eaf79e638c3ceff6a48e23") != null) {
            return;
        }
        // Shown on the activity's fragment manager, with orientation and client key from params
        // and host name and client types from the model; the returned instance is kept so the
        // callbacks can later dismiss it or record results.
        this.dialog = VerifiedExchangeBottomSheetDialogFragment.show(context.getFragmentManager(), model, params.isOrientationPortrait(), params.getClientKey(), model.getHostName(), model.getClientType(), model.getClientAppType(), new DialogResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77ea153be7ca29ba97e19c3c7d5aff93") != null) {
                    return;
                }
                sendAuthRequest(context);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "389f819a48046a9ae2266f7c57618af8") != null) {
                    return;
                }
                // Dismisses first, then reports -2, so the sheet is gone before the caller's entry
                // activity starts.
                hideDialog();
                sendResp(context, -2, "cancel");
            }
        });
    }

    /**
     * Confirm path: with no API instance it shows a toast and reports -1. Otherwise it requests
     * the fixed scope, names the caller's local entry in the request, and records true/0 on the
     * dialog if authorize returns true, or false/-10000 if not; no sendResp happens on these two
     * branches.
     */
    private void sendAuthRequest(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "7d1fcf2a1397cdd1737e5825e2fb630b") != null) {
            return;
        }
        DouYinOpenApi api = DouYinOpenApiFactory.create(activity);
        if (api == null) {
            Toast.makeText(activity, "当前抖音版本过低，请将抖音更新到最新版本", 0).show();
            sendResp(activity, -1, "Unknown");
            return;
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = "skip_auth_confirm,real.name.sync";
        request.callerLocalEntry = this.params.getCallerLocalEntry();
        if (api.authorize(request)) {
            this.dialog.mobResult(true, 0, "Success");
        } else {
            this.dialog.mobResult(false, -10000, "params error");
        }
    }

    /**
     * Launches an explicit intent at the activity class named by callerLocalEntry inside the
     * caller's own package, carrying type 2 plus the code and message; a cancel, for example,
     * sends code -2 with message "cancel".
     */
    private void sendResp(Activity activity, int i, String str) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), str}, this, changeQuickRedirect, false, "dba40af483f97e964a1446c8d9dabaf3") != null) {
            return;
        }
        if (this.params != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.getPackageName(), this.params.getCallerLocalEntry()));
            intent.putExtra("_bytedance_params_type", 2);
            intent.putExtra("_bytedance_params_error_code", i);
            intent.putExtra("_bytedance_params_error_msg", str);
            activity.startActivity(intent);
        }
    }

    private void hideDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "54f6a93dd4a88cd5e87162c2c66e0346") != null) {
            return;
        }
        // Reads the field into a local before the null check; because the field is cleared
        // afterwards, a second call finds null and only clears it again.
        VerifiedExchangeBottomSheetDialogFragment verifiedExchangeBottomSheetDialogFragment = this.dialog;
        if (verifiedExchangeBottomSheetDialogFragment != null) {
            verifiedExchangeBottomSheetDialogFragment.dismiss();
        }
        this.dialog = null;
    }

    /**
     * Callbacks from the bottom sheet: onConfirm starts authorization, and onCancel dismisses the
     * sheet and reports -2.
     */
    public interface DialogResultListener {
        void onCancel();

        void onConfirm();
    }
}
