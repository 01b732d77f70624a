/*
 * Defines the string command identifiers, grouped into navigation, suggestion and system sets, and
 * one check of which identifiers are accepted. isSupported matches an incoming string against
 * these constants with a String switch. It accepts every navigation and suggestion constant plus
 * shutdown, and rejects ignore, exception, netUnavailable and any unknown text. The switch needs
 * every constant to be a compile-time constant, so the fields must stay static final with literal
 * values.
 */
package com.didi.map.sdk.assistant.command;

public class Commands {
    /**
     * A null command throws NullPointerException, because a switch on a String dereferences it.
     * Two case labels with the same text do not compile, so a new constant cannot repeat an
     * existing value here. Example: "navi_voice_on" matches voiceOn and returns true, while
     * "exception" reaches default and returns false.
     */
    public static boolean isSupported(String command) {
        switch (command) {
            case Commands.NaviCommands.poiFuncStart:
            case Commands.NaviCommands.funcStart:
            case Commands.NaviCommands.funcStop:
            case Commands.NaviCommands.voiceOn:
            case Commands.NaviCommands.voiceOff:
            case Commands.NaviCommands.voiceMax:
            case Commands.NaviCommands.etaFuncStart:
            case Commands.NaviCommands.edaFuncStart:
            case Commands.NaviCommands.viewFull:
            case Commands.NaviCommands.viewPart:
            case Commands.NaviCommands.viewSwitch:
            case Commands.NaviCommands.broadcastNext:
            case Commands.NaviCommands.routeSwitch:
            case Commands.NaviCommands.positionCorrect:
            case Commands.NaviCommands.trafficOn:
            case Commands.NaviCommands.trafficOff:
            case Commands.NaviCommands.modeSwitch:
            case Commands.SuggestionCommands.sugFuncStart:
            case Commands.SuggestionCommands.sugExaFuncStart:
            case Commands.SuggestionCommands.recFuncStar:
            case Commands.SystemCommands.shutdown:
                return true;
            // ignore is listed only to make its rejection explicit; it returns false exactly as
            // the default branch would.
            case Commands.SystemCommands.ignore:
            default:
                return false;
        }
    }

    public static class SuggestionCommands {
        public static final String sugFuncStart = "sug_func_start";
        public static final String sugExaFuncStart = "sug_exa_func_start";
        public static final String recFuncStar = "rec_func_star";
    }

    public static class NaviCommands {
        public static final String poiFuncStart = "navi_poi_func_start";
        public static final String funcStart = "navi_func_start";
        public static final String funcStop = "navi_func_stop";
        public static final String voiceOn = "navi_voice_on";
        public static final String voiceOff = "navi_voice_off";
        public static final String voiceMax = "navi_voice_max";
        public static final String etaFuncStart = "eta_func_start";
        public static final String edaFuncStart = "eda_func_start";
        public static final String viewFull = "navi_view_full";
        public static final String viewPart = "navi_view_part";
        public static final String viewSwitch = "navi_view_switch";
        public static final String broadcastNext = "navi_broadcast_next";
        public static final String routeSwitch = "navi_route_switch";
        public static final String positionCorrect = "navi_position_correct";
        public static final String trafficOn = "navi_traffic_on";
        public static final String trafficOff = "navi_traffic_off";
        public static final String modeSwitch = "navi_mode_switch";
    }

    public static class SystemCommands {
        public static final String ignore = "ignore";
        public static final String shutdown = "shutdown";
        public static final String exception = "exception";
        public static final String netUnavailable = "exception_net_unavailable";
    }
}
