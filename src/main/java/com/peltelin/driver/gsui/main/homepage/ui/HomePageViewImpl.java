/*
 * Builds the home page out of components. init looks up the bottom, content and protocol-rule
 * views in the root, then creates the control panel and service label components, adds each
 * presenter to the HomePagePresenter and places their views in those layouts. Later calls delegate
 * to the stored presenters, so init must run before onResume, updateMenu or the control panel
 * methods, or they hit null presenters. The menu response sets registration status, chooses
 * between a notice dialog and hiding the order panel, and is then passed on to the service label
 * presenter.
 */
package com.peltelin.driver.gsui.main.homepage.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.ControlPanelComponent;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view.ControlPanelView;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.MsgCardCompImpl;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.presenter.MsgCardPresenter;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.view.MsgCardView;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.ServiceLabelComponent;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.presenter.ServiceLabelPresenter;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ServiceLabelView;
import com.peltelin.driver.gsui.main.homepage.presenter.HomePagePresenter;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * view of home page
 */
public class HomePageViewImpl implements HomePageView {

    /**
     * A stationMode equal to this hides the order panel; any other value shows the notice dialog.
     */
    public static final int MODE_STANDARD = 1;

    /**
     * Passed to every component's createView; nothing here assigns it, so it is null unless a
     * subclass sets it before init.
     */
    protected String pageTag = null;

    /**
     * Package-private so ProtocolRuleClickListener can read it when opening the web view.
     */
    Context context;

    private View serviceLabelView;

    private RelativeLayout bottomLayout;

    private LinearLayout contentLayout;

    private View protocolRuleView;

    private MsgCardPresenter msgCardPresenter;

    private ControlPanelPresenter controlPanelPresenter;

    private ServiceLabelPresenter serviceLabelPresenter;

    private View msgCardView;

    public HomePageViewImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(View rootView, HomePagePresenter presenter) {
        // bindViews must come first because the attach steps add views to bottomLayout and
        // contentLayout and set a listener on protocolRuleView.
        bindViews(rootView);
        initComponents(presenter);
    }

    @Override
    public void onResume(){
        controlPanelPresenter.onResumeState();
    }

    @Override
    public void hideControlPanel() {
        // The interface's names map onto different presenter calls: hide calls showOrderPanel,
        // enable calls openDriverTab and disable calls showOnlineState.
        controlPanelPresenter.showOrderPanel();
    }

    @Override
    public void enableControlPanel() {
        controlPanelPresenter.openDriverTab();
    }

    @Override
    public void disableControlPanel() {
        controlPanelPresenter.showOnlineState();
    }

    @Override
    public void refreshComponents() {
        // Takes the control panel offline before detaching the service label presenter.
        controlPanelPresenter.goOffline();
        serviceLabelPresenter.destroy();
    }

    private void bindViews(View rootView) {
        // The casts require these ids to be a RelativeLayout and a LinearLayout; an id missing
        // from the root gives null, which fails later at removeAllViews or setOnClickListener.
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.homepage_bottom_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.homepage_content_layout);
        protocolRuleView = rootView.findViewById(R.id.ll_protocol_rule);
    }

    private void initComponents(HomePagePresenter presenter) {
        LoggerFacade.getInstance().getLogger().verbose("initComponent");
        // The control panel goes into bottomLayout and the service label into contentLayout, so
        // their order does not matter; the click listener needs protocolRuleView from bindViews.
        attachControlPanel(presenter);
        attachServiceLabel(presenter);
        setupProtocolRuleClick();
    }

    private void setupProtocolRuleClick() {
        protocolRuleView.setOnClickListener(new ProtocolRuleClickListener(this));
    }

    private void attachMsgCard(HomePagePresenter presenter) {
        MsgCardCompImpl msgCardComponent = new MsgCardCompImpl();
        msgCardComponent.initView(context, null, pageTag);
        msgCardPresenter = (MsgCardPresenter) msgCardComponent.getPresenter();
        presenter.addPresenter(msgCardPresenter);
        msgCardView = ((MsgCardView) msgCardComponent.getView()).getView();
        msgCardPresenter.setServiceLabelView(serviceLabelView);
        contentLayout.removeAllViews();
        contentLayout.addView(msgCardView);
    }

    private void attachControlPanel(HomePagePresenter presenter) {
        ControlPanelComponent controlPanelComponent = new ControlPanelComponent();
        // initView runs before the presenter and view are read from the component.
        controlPanelComponent.initView(context, null, pageTag);
        controlPanelPresenter = (ControlPanelPresenter) controlPanelComponent.getPresenter();
        presenter.addPresenter(controlPanelPresenter);
        View controlPanelView = ((ControlPanelView) controlPanelComponent.getView()).getView();
        // The presenter is started before its view is placed in the layout.
        controlPanelPresenter.start();
        // Clearing first keeps the control panel the only child of bottomLayout, even if init runs
        // again.
        bottomLayout.removeAllViews();
        bottomLayout.addView(controlPanelView);
    }

    private void attachServiceLabel(HomePagePresenter presenter) {
        ServiceLabelComponent serviceLabelComponent = new ServiceLabelComponent();
        serviceLabelComponent.initView(context, null, pageTag);
        serviceLabelPresenter = (ServiceLabelPresenter) serviceLabelComponent.getPresenter();
        presenter.addPresenter(serviceLabelPresenter);
        // Registration follows adding the presenter to the group.
        serviceLabelPresenter.init();
        serviceLabelView = ((ServiceLabelView) serviceLabelComponent.getView()).getView();
        // Clearing leaves the service label view as the only child of contentLayout.
        contentLayout.removeAllViews();
        contentLayout.addView(serviceLabelView);
    }

    @Override
    public void updateMenu(NIndexMenuResponse indexMenu) {
        // Example: regStatus 0 gives setDriverRegisterStatus(false), any other value gives true, and a
        // missing response, data or driverInfo also gives true.
        if (indexMenu != null && indexMenu.data != null && indexMenu.data.driverInfo != null){
            controlPanelPresenter.setDriverRegisterStatus(indexMenu.data.driverInfo.regStatus != 0);
        } else {
            controlPanelPresenter.setDriverRegisterStatus(true);
        }
        // Without companyInfo neither the dialog nor hideOrderPanel is called; stationMode 2, for
        // example, shows the notice dialog.
        if (indexMenu != null && indexMenu.data != null && indexMenu.data.companyInfo != null) {
            if (indexMenu.data.companyInfo.stationMode != MODE_STANDARD) {
                controlPanelPresenter.showNoticeDialog();
            } else {
                controlPanelPresenter.hideOrderPanel();
            }
        }
        // Passed on even when indexMenu or its data is null.
        serviceLabelPresenter.onMenuLoaded(indexMenu);
    }

}
