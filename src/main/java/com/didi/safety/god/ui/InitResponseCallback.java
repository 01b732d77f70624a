/*
 * Handles the result of the init RPC for CardDetectionActivity by mapping the response's api code
 * to an action. On SUCCESS with cards, it fills a SafetyConfigManager.Config, hands the feedback
 * options to the controller, adds one CardTask per card to the activity's taskChain and calls
 * startTasks(). QUIT reports, shows a toast, passes the code to onResult(), releases the config
 * manager and finishes the activity. Every other path, including a network failure, goes through
 * showCards(null), which reports the shared params, dismisses the loading dialog and finishes the
 * activity.
 */
package com.didi.safety.god.ui;

import android.text.TextUtils;
import android.view.View;

import com.didi.safety.god.R;
import com.didi.safety.god.config.SafetyConfigManager;
import com.didi.safety.god.util.SafetyLog;
import com.didi.safety.god.http.Card;
import com.didi.safety.god.http.InitConfigResponseData;
import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.god.http.SafetyReporter;
import com.didi.safety.god.http.SafetyResponse;
import com.didi.safety.god.task.CardTask;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.LoadingDialog;
import com.didichuxing.foundation.rpc.RpcService.RpcCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rpc callback适配器类
 */
class InitResponseCallback implements RpcCallback {
    final CardDetectionActivity activity;
    /**
     * A raw map shared with the caller; it collects apiCode, code, costTime, errMsg and params
     * entries, and each path reports it exactly once.
     */
    final Map params;
    final long startTime;
    final LoadingDialog loadingDialog;
    final View cardsView;
    final View tipView;

    InitResponseCallback(CardDetectionActivity activity, Map params,
                         long startTime, LoadingDialog loadingDialog, View cardsView, View tipView) {
        this.activity = activity;
        this.params = params;
        this.startTime = startTime;
        this.loadingDialog = loadingDialog;
        this.cardsView = cardsView;
        this.tipView = tipView;
    }

    @Override
    public void onSuccess(Object object) {
        // The unchecked cast relies on the RPC delivering a SafetyResponse of
        // InitConfigResponseData.
        handleResponse((SafetyResponse<InitConfigResponseData>) object);
    }

    public void handleResponse(SafetyResponse<InitConfigResponseData> response) {
        InitConfigResponseData data = response.getData();
        int code = data.getApiCode();
        SafetyHttp.HttpAction httpAction = SafetyHttp.getAction(code);
        SafetyLog.i("init code===" + code + ", action=" + httpAction);
        params.put("apiCode", code);
        switch (httpAction) {
            case SUCCESS:
                // A value of 0 switches buried and secure on; any other value switches them off.
                SafetyConfigManager.getInstance().setBuried(data.buried == 0);
                SafetyConfigManager.getInstance().setSecure(data.secure == 0);
                SafetyConfigManager.Config config = new SafetyConfigManager.Config();
                if (data.getCards().length > 0) {
                    // maxCards is copied as is, while each later field keeps what new Config()
                    // holds unless the server value passes its check.
                    Card[] tempTasks = data.getCards();
                    //配置最大可拍照数
                    config.maxCards = data.getMaxCards();
                    //配置重试次数
                    if (data.getRetryCount() > 0) {
                        config.retryCount = data.getRetryCount();
                    }
                    //配置拍照超时时间
                    if (data.getTimeout() > 0) {
                        config.timeout = data.getTimeout();
                    }

                    if (data.getMinScore() > 0) {
                        config.minScore = data.getMinScore();
                    }

                    if (data.getMaxDuration() > 0) {
                        config.maxDuration = data.getMaxDuration();
                    }

                    if (data.getMinDuration() > 0) {
                        config.minDuration = data.getMinDuration();
                    }

                    // Zero is accepted for delayTime and timeoutSeconds, unlike the strictly
                    // positive checks above.
                    if (data.getDelayTime() >= 0) {
                        config.delayTime = data.getDelayTime();
                    }

                    if (data.getTimeoutSeconds() >= 0) {
                        // Seconds become milliseconds, so 30 becomes 30000.
                        config.timeoutMillis = data.getTimeoutSeconds() * 1000;
                    }

                    // threshold accepts the closed range 0 to 1, while ratio and minRatio below
                    // need a value strictly between 0 and 1.
                    if (data.getThreshold() >= 0 && data.getThreshold() <= 1) {
                        config.threshold = data.getThreshold();
                    }

                    if (data.getRatio() > 0 && data.getRatio() < 1) {
                        config.ratio = data.getRatio();
                    }

                    if (data.getMinRatio() > 0 && data.getMinRatio() < 1) {
                        config.minRatio = data.getMinRatio();
                    }

                    // Yaw and pitch are clamped to the range -1 to 1 instead of being rejected:
                    // 1.5 becomes 1 and -3 becomes -1.
                    if (data.getYawAngle() <= 1 && data.getYawAngle() >= -1) {
                        config.yawAngle = data.getYawAngle();
                    } else if (data.getYawAngle() > 1) {
                        config.yawAngle = 1;
                    } else if (data.getYawAngle() < -1) {
                        config.yawAngle = -1;
                    }

                    if (data.getPitchAngle() <= 1 && data.getPitchAngle() >= -1) {
                        config.pitchAngle = data.getPitchAngle();
                    } else if (data.getPitchAngle() > 1) {
                        config.pitchAngle = 1;
                    } else if (data.getPitchAngle() < -1) {
                        config.pitchAngle = -1;
                    }

                    //是否启用新的检测逻辑
                    config.newDetect = data.enableNewDetect;
                    //是否启用失败case的上报
                    config.failCaseSwitch = data.failCaseSwitch;
                    //是否启用成功case的上报
                    config.successCaseSwitch = data.successCaseSwitch;
                    //是否启用标准超时的方案
                    config.standardTimeoutSwitch = data.standardTimeoutSwitch;
                    config.detectFlag = data.getDetectFlag();

                    //设置feedback的开关及选项
                    activity.feedbackController.setFeedbacks(data.exitCaseSwitch, data.exitCaseOptions);

                    // The feedback options and this config are both set before showCards() builds
                    // the CardTask objects and startTasks() runs.
                    SafetyConfigManager.getInstance().setConfig(config);
                    params.put("code", code);
                    // The whole response is serialized with Gson into the report.
                    params.put("params", new Gson().toJson(response));
                    showCards(tempTasks);
                    // Runs after showCards() has added one CardTask per card to
                    // activity.taskChain.
                    activity.startTasks();
                } else {
                    // An empty card list is recorded as code 2 and ends in the same exit path as a
                    // failed request.
                    params.put("code", 2);
                    params.put("errMsg", "cards is empty!!!");
                    showCards(null);
                }
                break;
            case QUIT:
                // QUIT reports directly without going through showCards(), so it sets costTime and
                // dismisses the dialog itself.
                params.put("costTime", System.currentTimeMillis() - startTime);
                params.put("code", code);
                SafetyReporter.report(params, activity.getApplicationContext());
                ToastHelper.show(activity.getApplicationContext(), R.string.safety_keeper_id_validate);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", code);
                    // The code reaches onResult() before release(); a JSONException only prints
                    // its stack trace, and the exit continues.
                    SafetyConfigManager.getInstance().onResult(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SafetyConfigManager.getInstance().release();
                loadingDialog.dismiss();
                activity.finish();
                break;
            default:
                // The costTime set here is overwritten in showCards() with a fresh value.
                params.put("costTime", System.currentTimeMillis() - startTime);
                params.put("code", code);
                showCards(null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        SafetyLog.d("init api failed, msg===" + e.getMessage());
        SafetyLog.e(e);
        params.put("costTime", System.currentTimeMillis() - startTime);
        // Code 3 marks a request failure; apiCode is never set on this path.
        params.put("code", 3);
        params.put("errMsg", e.getMessage());
        showCards(null);
    }

    /**
     * 根据卡片创建拍照任务，卡片为空时退出
     */
    private void showCards(Card[] tempTasks) {
        // Cards are stored even when null, so a failed init leaves activity.cards null.
        activity.cards = tempTasks;

        //上传api返回的参数
        params.put("costTime", System.currentTimeMillis() - startTime);
        SafetyReporter.report(params, activity.getApplicationContext());

        //隐藏loading
        loadingDialog.dismiss();
        // Any failure, whatever its cause, shows the timeout toast, releases the config manager
        // and finishes the activity.
        if (tempTasks == null || tempTasks.length == 0) {
            ToastHelper.show(activity.getApplicationContext(), R.string.safety_api_request_timeout);
            SafetyConfigManager.getInstance().release();
            activity.finish();
        } else {
            SafetyLog.d("tasks size===" + tempTasks.length);
            for (Card config : tempTasks) {
                //C1卡片没有提示文案时使用默认文案
                if ("C1".equals(config.getCardName()) && TextUtils.isEmpty(config.getHintWriting())) {
                    // Only a C1 card with a null or empty hint gets the default text, and it is
                    // written into the Card before its task is built.
                    config.setHintWriting(activity.getString(R.string.safety_god_detection_car_pre_content));
                }
                // Every task shares cardsView, tipView and activity.taskParams; card order becomes
                // chain order, so the first card becomes the first current task.
                CardTask task = new CardTask(activity, cardsView, tipView, activity.taskParams, config);
                activity.taskChain.add(task);
            }
        }

    }
}
