/*
 * Stand-in server routes of the home page: the index menu (banners, driver tools, driver and
 * company info) and the recent travel/shift rows, each kept here as the JSON "data" object the
 * app reads, for tests to change in place.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeRoutes {

    /** The "data" of /dIndex/index: banner_info, driver_tools, driver_info, company_info. */
    private static final Map<String, Object> INDEX_MENU = new LinkedHashMap<>();
    /** The "data" of /dRecentTravel/index: prepared_travel_count, recent_travel_data, recent_shift_data. */
    private static final Map<String, Object> RECENT_TRAVEL = new LinkedHashMap<>();

    static {
        reset();
    }

    private HomeRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dIndex/index", (call, server) -> {
            synchronized (INDEX_MENU) {
                return new LinkedHashMap<>(INDEX_MENU);
            }
        });
        s.route("/biz-api/v1/driver/dRecentTravel/index", (call, server) -> {
            synchronized (RECENT_TRAVEL) {
                return new LinkedHashMap<>(RECENT_TRAVEL);
            }
        });
    }

    /** The index menu the server answers, to be changed in place (synchronize on it). */
    public static Map<String, Object> indexMenu() {
        return INDEX_MENU;
    }

    /** The recent travel rows the server answers, to be changed in place (synchronize on it). */
    public static Map<String, Object> recentTravel() {
        return RECENT_TRAVEL;
    }

    /** Puts back the starting menu: one banner, three tools, a registered driver, no rows. */
    public static void reset() {
        synchronized (INDEX_MENU) {
            INDEX_MENU.clear();
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(banner("https://127.0.0.1/banner/1.png", "https://127.0.0.1/banner/1"));
            INDEX_MENU.put("banner_info", banners);
            List<Map<String, Object>> tools = new ArrayList<>();
            tools.add(tool("Income", "https://127.0.0.1/tools/income"));
            tools.add(tool("Rules", "https://127.0.0.1/tools/rules"));
            tools.add(tool("Help", "https://127.0.0.1/tools/help"));
            INDEX_MENU.put("driver_tools", tools);
            Map<String, Object> driverInfo = new LinkedHashMap<>();
            driverInfo.put("reg_status", 1);
            driverInfo.put("biz_status", 0);
            INDEX_MENU.put("driver_info", driverInfo);
            Map<String, Object> companyInfo = new LinkedHashMap<>();
            companyInfo.put("company_name", "Peltelin");
            companyInfo.put("is_station_mode", 1);
            INDEX_MENU.put("company_info", companyInfo);
        }
        synchronized (RECENT_TRAVEL) {
            RECENT_TRAVEL.clear();
            RECENT_TRAVEL.put("prepared_travel_count", 0);
        }
    }

    public static Map<String, Object> banner(String imgUrl, String clickUrl) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("img_url", imgUrl);
        banner.put("click_url", clickUrl);
        return banner;
    }

    public static Map<String, Object> tool(String title, String url) {
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("util_title", title);
        tool.put("util_url", url);
        tool.put("util_type", 1);
        tool.put("travel_count", 0);
        return tool;
    }
}
