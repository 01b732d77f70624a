/*
 * The web pages' card OCR module: openCardOcr opens the card capture screen for the keeper and
 * cards the page names ({"keeperId": "...", "cards": ["C1", ...]}), and the screen's result answers
 * the page.
 */
package com.didi.safety.god.fusion;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.HybridModule;
import com.didi.onehybrid.container.chengjimqhggn;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.safety.god.config.SafetyConfigManager;
import com.didi.safety.god.ui.CardDetectionActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class SafetyGodModule extends HybridModule {

    public SafetyGodModule(chengjimqhggn container) {
        super(container);
    }

    public void openCardOcr(JSONObject params, JsCallback callback) {
        Activity activity = mHybridContainer.getActivity();
        SafetyConfigManager.getInstance().setResultCallback(callback);
        JSONArray cards = params.optJSONArray("cards");
        StringBuilder names = new StringBuilder();
        for (int i = 0; cards != null && i < cards.length(); i++) {
            names.append(i > 0 ? "," : "").append(cards.optString(i));
        }
        Intent intent = new Intent(activity, CardDetectionActivity.class);
        intent.putExtra(CardDetectionActivity.EXTRA_KEEPER_ID, params.optString("keeperId"));
        intent.putExtra(CardDetectionActivity.EXTRA_CARDS, names.toString());
        activity.startActivity(intent);
    }

    public void openCardOcr2(JSONObject params, JsCallback callback) {
        openCardOcr(params, callback);
    }
}
