/*
 * Stand-in server routes of the settings screens: dCheckDriverStatus/index answers the driver state
 * check from what the server holds of the signed-in driver: whether the account is blocked (the
 * driver's "blocked" field) and whether the driver is online (dSetOnlineStatus).
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dCheckDriverStatus/index", (call, server) -> {
            Map<String, Object> driver = server.driverOf(call.driver());
            if (driver == null) {
                throw new DriverServer.BadRequest("unknown token");
            }
            boolean blocked = Boolean.TRUE.equals(driver.get("blocked"));
            Object online = ((Map<?, ?>) server.routeOf("/biz-api/v1/driver/dGetOnlineStatus/index")
                    .answer(call, server)).get("online_status");
            boolean isOnline = Integer.valueOf(1).equals(online);
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("账号状态", blocked ? "已封禁" : "正常", !blocked));
            items.add(item("出车状态", isOnline ? "听单中" : "未出车", true));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status_text", blocked ? "账号已封禁，暂不能接单" : isOnline ? "状态正常，正在听单" : "状态正常，出车后即可接单");
            data.put("items", items);
            return data;
        });
    }

    private static Map<String, Object> item(String title, String result, boolean normal) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("result", result);
        item.put("normal", normal);
        return item;
    }
}
