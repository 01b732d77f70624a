/*
 * The home page's permission message cards: the permission service shows a card (title, content,
 * button text, whether a system switch is at fault) under its message id and dismisses it by that
 * id. The cards stay here, in the order shown, and go to the home card list through CardCache.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.component;

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.KeyLookupRunnableKt;
import com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph.PermissionRequestRunnableKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MsgCardComponent {

    private static final Map<String, PermissionCard> CARDS = new LinkedHashMap<>();

    private MsgCardComponent() {
    }

    public static synchronized void show(PermissionServiceProvider.Permission permission, String msgId,
                                         String title, String content, String btnText,
                                         boolean isSysToggleError) {
        CARDS.put(msgId, new PermissionCard(permission, msgId, title, content, btnText, isSysToggleError));
        PermissionRequestRunnableKt.showPermissionCard(permission, msgId, title, content, btnText, isSysToggleError);
    }

    public static synchronized void dismiss(PermissionServiceProvider.Permission permission, String msgId) {
        CARDS.remove(msgId);
        KeyLookupRunnableKt.dismissCard(msgId);
    }

    /** The permission cards now shown, oldest first. */
    public static synchronized List<PermissionCard> getCards() {
        return new ArrayList<>(CARDS.values());
    }

    public static final class PermissionCard {
        public final PermissionServiceProvider.Permission permission;
        public final String msgId;
        public final String title;
        public final String content;
        public final String btnText;
        public final boolean isSysToggleError;

        PermissionCard(PermissionServiceProvider.Permission permission, String msgId, String title,
                       String content, String btnText, boolean isSysToggleError) {
            this.permission = permission;
            this.msgId = msgId;
            this.title = title;
            this.content = content;
            this.btnText = btnText;
            this.isSysToggleError = isSysToggleError;
        }
    }
}
