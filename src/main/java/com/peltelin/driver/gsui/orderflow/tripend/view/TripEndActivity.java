/*
 * Hosts the trip-end screen. It reads the order from the launching intent, lets its
 * TripEndPresenter fetch the trip detail, and swaps in one page view per scene whenever the
 * presenter asks for a body. Construction already links the presenter, because TripEndPresenter's
 * constructor calls setPresenter, so presenter is non-null before onCreate or any intent handling.
 * The page on screen is kept in currentPage and is released before another page replaces it and on
 * destroy. It implements Condition and answers its check with the presenter's isPaid.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.dispatch.filter.Condition;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract;
import com.peltelin.driver.gsui.orderflow.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.gsui.orderflow.tripend.presenter.TripEndPresenter;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;

public class TripEndActivity extends RawActivity implements Condition, TripEndContract.TripEndButtonsView {
    public static String IS_FINAL = "is_final";
    /** The trip_end_params_scene senders put for a page opened at the end of the trip. */
    public static final String SCENE_TRIP_END = IS_FINAL;
    private View rootView;
    private TripEndContract.TripEndBaseView<TripEndContract.TripEndActions> currentPage;
    private TripEndContract.TripEndModel presenter;

    public TripEndActivity(){
        new TripEndPresenter(this);
    }

    @Override
    public void setPresenter(TripEndContract.TripEndModel presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarStyle = new BaseRawActivity.StatusBarStyle.Builder()
                .setEnabled(true)
                .setShowBar(true)
                .setLightStatusIcon(false)
                .build();

        // The layout is inflated with a null parent and becomes the content view. Every scene page
        // later inflates into, and clears, this same rootView.
        rootView = getLayoutInflater().inflate(R.layout.activity_order_trip_end, null);
        setContentView(rootView);
        // The intent is parsed before refreshHomepage, so an invalid intent calls finish but the
        // status query still runs.
        parseIntent(getIntent());
        refreshHomepage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for a running instance is parsed again. This re-initialises the presenter
        // and starts another detail request for the new order.
        parseIntent(intent);
    }

    @Override
    protected void onDestroy() {
        presenter.refresh();
        // Null when no body was ever shown, for example when parseIntent finished the activity
        // before any detail arrived.
        if (currentPage != null) {
            currentPage.onDestroyView();
        }
        super.onDestroy();
    }

    @Override
    public boolean check() {
        return presenter.isPaid();
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            // The scene defaults to 0 when the extra is missing. setSupportScene rejects 0, so
            // such an intent always finishes the activity.
            int scene = intent.getIntExtra("params_scene", 0);
            String oid = intent.getStringExtra("params_oid");
            String travelId = intent.getStringExtra("params_travel_id");
            String showScene = intent.getStringExtra("trip_end_params_scene");
            // Either an order id or a travel id is enough. The travel id is passed on as the tag
            // id, and an intent with neither finishes the screen.
            if (!StringUtils.isEmpty(oid) || !StringUtils.isEmpty(travelId)) {
                if (!presenter.setSupportScene(scene)) {
                    finish();
                } else {
                    presenter.initParams(oid, travelId, scene, showScene);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void setTitle(String title, View.OnClickListener closeListener, View.OnClickListener backListener) {
        // The second argument becomes the title bar's first listener and the third its last. The
        // slot between them is always null.
        titleBar.setTitle(title, closeListener, null , backListener);
    }

    @Override
    public void showBody(int scene, @NonNull TripEndData detail) {
        // Each page's onDestroyView removes every child of rootView, so the previous page's views
        // are gone before the new page inflates.
        if (currentPage != null) {
            currentPage.onDestroyView();
        }
        // Scene 3 shows the cancel page, 4 the carpool page and 5 the station page. Scenes 1 and
        // 2, and any other value, fall through to the plain trip-end page.
        if (3 == scene) {
            // Without a controlTitle the cancel page cannot be filled, so the screen closes
            // instead of showing an empty body.
            if (detail.getDetail() != null && detail.getDetail().controlTitle != null) {
                TripCancelView cancelView = new TripCancelView(this);
                currentPage = cancelView;
                // This local presenter drives the page and shadows the field, which is passed in
                // as the model. It is built before onCreateView because TripCancelView.onCreateView
                // calls its page presenter.
                final TripEndDetailPresenter presenter = new TripEndDetailPresenter(cancelView, this.presenter);

                cancelView.onCreateView(getLayoutInflater(), (ViewGroup) rootView);
                presenter.bindDetail(detail);
            } else {
                LoggerFacade.getInstance().getPrinter().verbose("setBodyView TripCancelInfo: " + detail);
                finish();
            }
        } else if (4 == scene) {
            TripEndCarpoolView carpoolView = new TripEndCarpoolView(this);
            currentPage = carpoolView;
            final TripEndDetailPresenter presenter = new TripEndDetailPresenter(carpoolView, this.presenter);

            carpoolView.onCreateView(getLayoutInflater(), (ViewGroup) rootView);
            presenter.bindCarpool(detail);
        } else if (5 == scene) {
            StationTripEndView stationView = new StationTripEndView(this);
            currentPage = stationView;
            final TripEndDetailPresenter presenter = new TripEndDetailPresenter(stationView, this.presenter);

            stationView.onCreateView(getLayoutInflater(), (ViewGroup) rootView);
            presenter.bindStation(detail);
        } else {
            TripEndView endView = new TripEndView(this);
            currentPage = endView;
            final TripEndDetailPresenter presenter = new TripEndDetailPresenter(endView, this.presenter);

            endView.onCreateView(getLayoutInflater(), (ViewGroup) rootView);
            presenter.bindTripEnd(detail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a fragment in the window's content container receives the result. If no fragment is
        // there, nothing beyond the superclass handles it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void refreshHomepage() {
        // Refreshes the online status, which TripCancelView reads when it chooses between the
        // done/discard buttons and the go-home button.
        OnlineStatusManager.getInstance().queryStatus();
    }

}
