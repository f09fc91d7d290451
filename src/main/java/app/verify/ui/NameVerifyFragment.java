/*
 * A real-name verification screen: the user types a name and an ID number, the fragment submits
 * them, and the result closes the host activity, possibly with a result code for its caller.
 * onCreate reads the request page, popup source and enter_from from the arguments. onCreateView
 * builds the form, wires the text fields and buttons, and logs a page-show event. A submit shows a
 * blocking loading dialog, then takes one of two backend paths chosen by enter_from, and both
 * share handleSubmitError. Each method and listener first asks PatchProxy and returns early, with
 * the proxy's result where there is one, when the call is reported as supported.
 */
package app.verify.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.android.live.core.R;
import com.bytedance.android.live.core.verify.api.VerifyApi;
import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.stats.EventTracker;
import app.live.ui2.RedEnvelopeLoadingDialog;
import live.search.params.EventParams;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.loading.ApiException;
import app.common.activity.BaseFragment;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.ErrorToaster;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.live.patch2.ZhimaVerifyHelper;
import app.core.ServiceLocator;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no view state across recreation beyond its arguments; the views and dialog fields are
 * filled in by bindViews and showLoading.
 */
public class NameVerifyFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first showLoading and reused afterwards; it stays null if no submit ever
     * reached showLoading with a live activity.
     */
    public Dialog loadingDialog;

    /**
     * Both fields are null until onCreateView runs bindViews, so the submit and state methods rely
     * on the view having been created.
     */
    public EditText cloudNameEdt;
    public EditText cloudIdEdt;

    public View submitButton;

    /**
     * These three come from the arguments bundle and stay null when there are no arguments; a null
     * requestPage is still logged, as a null map value.
     */
    public String requestPage;
    public String popupSource;
    public String enterFrom;

    /**
     * The bundle should carry KEY_REQUEST_PAGE, popup_source and enter_from, which onCreate reads
     * back.
     */
    public static NameVerifyFragment newInstance(Bundle args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 10244);
        if (proxyResult.isSupported) {
            return (NameVerifyFragment) proxyResult.result;
        }
        NameVerifyFragment fragment = new NameVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static bridge so a caller holding only the fragment reference can re-run the private check.
     */
    public static void updateSubmitState(NameVerifyFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 10234).isSupported) {
            return;
        }
        fragment.updateSubmitState();
    }

    private void updateSubmitState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10245).isSupported) {
            return;
        }
        // TextUtils.isEmpty only tests length, so a field holding just spaces counts as filled;
        // for example a name of "A" with an empty ID leaves the button disabled.
        if (TextUtils.isEmpty(cloudIdEdt.getText().toString())
                || TextUtils.isEmpty(cloudNameEdt.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    public final void onSubmitClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10230).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String requestPage = this.requestPage;
        params.put("request_page", requestPage);
        // The submit event is logged before validation, so it is counted even when an empty field
        // stops the submit below.
        EventTracker.getInstance().sendLog("livesdk_live_name_certification_submit", params, EventParams.class, Room.class);

        String name = cloudNameEdt.getText().toString();
        // The name is checked first, so with both fields empty only the name toast appears, and no
        // dialog or request is started.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showResToast(R.string.garvinia_cloud_name_empty);
            return;
        }

        String id = cloudIdEdt.getText().toString();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showResToast(R.string.garvinia_cloud_id_empty);
            return;
        }

        Activity activity = getActivity();
        // showLoading does nothing for a null or finishing activity; dismissLoading copes with the
        // dialog never having been shown.
        showLoading(activity);

        // TextUtils.equals treats a null enterFrom as unequal, so a missing enter_from takes the
        // second path through the common submit and startVerifyFlow.
        if (TextUtils.equals("consume_certifi", enterFrom)) {
            HashMap map = LiveUtils.mapOfTwo("cert_name", name, "cert_id", id);

            ((Observable) NetworkManager.getInstance().getService(VerifyApi.class).getCertificationVerify(map)
                    .compose(RxTransformers.applySchedulers())
                    .as(AutoDisposeHelper.bind(this)))
                    .subscribe((Consumer<ApiResponse>) apiResponse3 -> {
                        if (PatchProxy.proxy(new Object[]{apiResponse3}, this, changeQuickRedirect, false, 10238).isSupported) {
                            return;
                        }
                        // On this path success closes the activity without setting a result, then
                        // shows the success toast.
                        dismissLoading();
                        getActivity().finish();
                        ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_verify_verify_success));
                    }, (Consumer<Throwable>) this::handleSubmitError);
        } else {
            ZhimaVerifyApi api = NetworkManager.getInstance().getService(ZhimaVerifyApi.class);
            // The map comes from the clicked view's context and already holds real_name, cert_id
            // and scene when the request is built.
            Map params2 = buildVerifyParams(v.getContext(), name, id);

            ((Observable) api
                    .getCertificationCommonSubmit(params2)
                    .compose(RxTransformers.applySchedulers())
                    .as(AutoDisposeHelper.bind(this)))
                    .subscribe((Consumer<ApiResponse>) apiResponse32 -> {
                        if (PatchProxy.proxy(new Object[]{name, id, apiResponse32}, this, changeQuickRedirect, false, 10232).isSupported) {
                            return;
                        }
                        // The submit response is passed on unread; startVerifyFlow hands its data
                        // to the verification helper.
                        startVerifyFlow(name, id, apiResponse32);
                    }, (Consumer<Throwable>) this::handleSubmitError);
        }


    }

    /**
     * Builds the common-submit body: the helper's base map plus real_name, cert_id and scene "1",
     * written into the map it returns.
     */
    private Map buildVerifyParams(Context context, String name, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, name, id}, this, changeQuickRedirect, false, 10237);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }

        // This is a second patch hook for the helper; when it is supported, its map replaces the
        // helper's own base map.
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{context}, null, ZhimaVerifyHelper.changeQuickRedirect, true, 10319);
        Map map = helperResult.isSupported ? (Map) helperResult.result : ZhimaVerifyHelper.buildVerifyParams(context, ZhimaVerifyHelper.getVerifyChannelCode());
        map.put("real_name", name);
        map.put("cert_id", id);
        map.put("scene", "1");
        return map;
    }

    // 认证
    public final void startVerifyFlow(String name, String id, ApiResponse<VerifyResponse> response3) {
        // Dismisses the dialog before handing control to the helper's flow, so no loading dialog
        // stays open during that flow.
        if (PatchProxy.proxy(new Object[]{name, id, response3}, this, changeQuickRedirect, false, 10229).isSupported) {
            return;
        }
        dismissLoading();
        Bundle bundle = new Bundle();
        // enter_from is fixed to "minor" here, whatever value this fragment received.
        bundle.putString("enter_from", "minor");
        bundle.putString("request_page", this.requestPage);
        bundle.putString("popup_source", this.popupSource);
        IUserService iUserService = (IUserService) ServiceLocator.getService(IUserService.class);
        String userId = null;
        // The user ID is filled only when the service exists and reports a login; otherwise the
        // helper gets null.
        if(iUserService != null && iUserService.user().isLogin()){
            userId = iUserService.user().getUserIdString(iUserService.user().getCurrentUserId());
        }
        ZhimaVerifyHelper.launchVerifyFlow(getActivity(), response3.data, "recharge", userId, bundle,
                (success, params3) -> {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), params3}, this, changeQuickRedirect, false, 10233).isSupported) {
                        return;
                    }

                    // Only a success with an attached activity ends it, with result -1 (RESULT_OK)
                    // and key_verify_result 3; a failure leaves the screen open.
                    if (success && getActivity() != null) {
                        Intent result = new Intent();
                        result.putExtra("key_verify_result", 3);
                        getActivity().setResult(-1, result);
                        getActivity().finish();
                    }
                },
                params2 -> {
                    // The helper supplies a map, which gets the same three fields as
                    // buildVerifyParams, but it goes to getCertificationSubmit, not the common
                    // submit used before.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, id, params2}, null, changeQuickRedirect, true, 10240);
                    if (proxyResult.isSupported) {
                        return (Observable) proxyResult.result;
                    }
                    params2.put("real_name", name);
                    params2.put("cert_id", id);
                    params2.put("scene", "1");
                    return NetworkManager.getInstance().getService(ZhimaVerifyApi.class).getCertificationSubmit(params2);
                },
                true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10228).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the three fields stay null, and later events log null values.
        if (bundle == null) {
            return;
        }
        requestPage = bundle.getString("KEY_REQUEST_PAGE");
        popupSource = bundle.getString("popup_source");
        enterFrom = bundle.getString("enter_from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, savedInstanceState}, this, changeQuickRedirect, false, 10236);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // attachToRoot is false because the fragment returns the view for its container to attach.
        View view = inflater.inflate(R.layout.garvinia_fragment_common_verify, parent, false);
        bindViews(view);

        HashMap<String, String> params = new HashMap<>();
        String requestPage = this.requestPage;
        params.put("request_page", requestPage);
        EventTracker.getInstance().sendLog("livesdk_live_name_certification_page_show", params, EventParams.class, Room.class);
        return view;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10239).isSupported) {
            return;
        }
        View backBtn = view.findViewById(R.id.back_btn);
        // The back button finishes the activity without setting a result.
        backBtn.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10241).isSupported) {
                return;
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        cloudNameEdt = view.findViewById(R.id.cloud_name_edt);
        cloudIdEdt = view.findViewById(R.id.cloud_id_edt);

        // Each watcher gets the fragment reference, matching the static updateSubmitState bridge.
        cloudNameEdt.addTextChangedListener(new CloudNameWatcher(this));
        cloudIdEdt.addTextChangedListener(new CloudIdWatcher(this));

        submitButton = view.findViewById(R.id.cloud_submit);

        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    public final void handleSubmitError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10242).isSupported) {
            return;
        }
        dismissLoading();

        // This hook covers only the failure logging; if it is supported, logging is skipped but
        // the result and toast handling below still runs.
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10243).isSupported) {
            HashMap<String, String> params = new HashMap<>();
            String requestPage = this.requestPage;
            params.put("request_page", requestPage);
            String popupSource = this.popupSource;
            params.put("popup_source", popupSource);
            if (throwable instanceof ApiException) {
                int errorCode = ((ApiException) throwable).getErrorCode();
                // For example an ApiException with code 20087 logs fail_reason "invalid id card";
                // codes other than 20072, 20087 and 20088, and non-API errors, log no fail_reason.
                if (errorCode == 20072) {
                    params.put("fail_reason", "already certified");
                } else if (errorCode == 20087) {
                    params.put("fail_reason", "invalid id card");
                } else if (errorCode == 20088) {
                    params.put("fail_reason", "mismatching");
                }
            }
            EventTracker.getInstance().sendLog("livesdk_live_name_certification_fail_show", params, EventParams.class, Room.class);
        }
        // Non-ApiException errors get the generic error toast.
        if (throwable instanceof ApiException) {
            // Code 20048 logs a "juveniles" identification result and, if the activity is
            // attached, finishes it with result 0 (RESULT_CANCELED) and key_verify_result 2; every
            // other API code gets the error toast.
            if (((ApiException) throwable).getErrorCode() == 20048) {
                HashMap<String, String> params2 = new HashMap<>();
                String requestPage2 = this.requestPage;
                params2.put("request_page", requestPage2);
                LiveUtils.putTwoAndGetTracker(params2, "popup_source", this.popupSource,
                        "result", "juveniles").sendLog("livesdk_user_identification_result", params2, EventParams.class, Room.class);
                if (getActivity() != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("key_verify_result", 2);
                    getActivity().setResult(0, intent2);
                    getActivity().finish();
                }
            } else {
                ErrorToaster.showError(getContext(), throwable);
            }
        } else {
            ErrorToaster.showError(getContext(), throwable);
        }
    }

    public final void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10231).isSupported) {
            return;
        }

        // Checking isShowing makes repeated calls harmless, for example from both a success and an
        // error path.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    private void showLoading(Activity activity) {
        // A null or finishing activity skips the dialog, so the request then runs with no loading
        // indicator.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10235).isSupported || activity == null || activity.isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new RedEnvelopeLoadingDialog(getActivity());
        }
        // Because back presses and outside touches cannot cancel it, only dismissLoading, called
        // on success, flow start or error, closes the dialog.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.show();
    }
}
