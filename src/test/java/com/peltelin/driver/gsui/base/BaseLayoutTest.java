package com.peltelin.driver.gsui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseLayoutTest {

    static class LabelLayout extends BaseLayout {
        LabelLayout(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void inflatesTheSubclassLayoutAsItsContent() {
        LabelLayout layout = new LabelLayout(RuntimeEnvironment.getApplication());

        assertEquals(1, layout.getChildCount());
        assertSame(layout.findViewById(android.R.id.text1), layout.contentView);
        assertEquals(TextView.class, layout.contentView.getClass());
    }
}
