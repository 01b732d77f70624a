package com.peltelin.driver.sdk.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {

    static class LabelView implements IView {
        final TextView text;

        LabelView(Context context) {
            text = new TextView(context);
        }

        @Override
        public View getView() {
            return text;
        }
    }

    static class LabelPresenter extends IPresenter<LabelView> {
        final StringBuilder calls = new StringBuilder();

        LabelPresenter(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle bundle) {
            calls.append("create;");
            mView.text.setText("ready");
        }

        @Override
        protected void onDestroy() {
            calls.append("destroy;");
        }
    }

    static class LabelComponent extends BaseComponent<LabelView, LabelPresenter> {
        @Override
        protected LabelView createView(Context context, ViewGroup parent, String tag) {
            return new LabelView(context);
        }

        @Override
        protected LabelPresenter createPresenter(Context context, String tag) {
            return new LabelPresenter(context);
        }
    }

    @Test
    public void componentGivesItsPresenterTheViewAndTheGroupDrivesItsLifecycle() {
        Context context = RuntimeEnvironment.getApplication();
        LabelComponent component = new LabelComponent();
        component.initView(context, null, "label");
        PresenterGroup<Object> page = new PresenterGroup<>(context, new Bundle());
        page.addPresenter(component.getPresenter());

        page.onCreate(null);
        page.onDestroy();

        assertTrue(component.getPresenter().isViewAttached());
        assertSame(component.getView(), component.getPresenter().getView());
        assertEquals("ready", component.getView().text.getText().toString());
        assertEquals("create;destroy;", component.getPresenter().calls.toString());
    }
}
