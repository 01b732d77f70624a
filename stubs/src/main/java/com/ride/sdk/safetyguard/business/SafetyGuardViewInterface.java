/*
 * Stand-in for the maker's safety guard SDK (com.ride.sdk.safetyguard): what a guard view shows.
 */
package com.ride.sdk.safetyguard.business;

public interface SafetyGuardViewInterface {

    class ViewModel {
        public final String content;
        public final int iconRes;
        public final int colorRes;

        public ViewModel(String content, int iconRes, int colorRes) {
            this.content = content;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
        }
    }
}
