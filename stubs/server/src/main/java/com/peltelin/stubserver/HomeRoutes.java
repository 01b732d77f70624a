/*
 * Stand-in server routes of the home page: each driver's index menu (banners, driver tools, driver
 * and company info) and recent travel/shift rows, kept here by the driver's phone number as the
 * JSON "data" object the app reads, seeded when first asked, for tests to change in place. The
 * pages and images they name are on the server's own address, which serves them.
 */
package com.peltelin.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class HomeRoutes {

    /** Each driver's "data" of /dIndex/index: banner_info, driver_tools, driver_info, company_info. */
    private static final Map<String, Map<String, Object>> INDEX_MENUS = new ConcurrentHashMap<>();
    /** Each driver's "data" of /dRecentTravel/index: prepared_travel_count, recent_travel_data, recent_shift_data. */
    private static final Map<String, Map<String, Object>> RECENT_TRAVELS = new ConcurrentHashMap<>();

    private HomeRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dIndex/index", (call, server) -> copy(indexMenu(server, call.driver())));
        s.route("/biz-api/v1/driver/dRecentTravel/index", (call, server) -> copy(recentTravel(server, call.driver())));
    }

    private static Map<String, Object> copy(Map<String, Object> data) {
        synchronized (data) {
            return new LinkedHashMap<>(data);
        }
    }

    /**
     * The index menu the server answers the driver a ticket signs in, to be changed in place
     * (synchronize on it); first asked, it is one banner, three tools and a registered driver.
     */
    public static Map<String, Object> indexMenu(DriverServer server, String ticket) {
        return INDEX_MENUS.computeIfAbsent(phone(server, ticket), phone -> {
            Map<String, Object> menu = new LinkedHashMap<>();
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(banner(server, "Welcome", "/banner/1"));
            menu.put("banner_info", banners);
            List<Map<String, Object>> tools = new ArrayList<>();
            tools.add(tool(server, "Income", "/tools/income"));
            tools.add(tool(server, "Rules", "/tools/rules"));
            tools.add(tool(server, "Help", "/tools/help"));
            menu.put("driver_tools", tools);
            Map<String, Object> driverInfo = new LinkedHashMap<>();
            driverInfo.put("reg_status", 1);
            driverInfo.put("biz_status", 0);
            menu.put("driver_info", driverInfo);
            Map<String, Object> companyInfo = new LinkedHashMap<>();
            companyInfo.put("company_name", "Peltelin");
            companyInfo.put("is_station_mode", 1);
            menu.put("company_info", companyInfo);
            return menu;
        });
    }

    /**
     * The recent travel rows the server answers the driver a ticket signs in, to be changed in
     * place (synchronize on it); first asked, no travel is prepared and there are no rows.
     */
    public static Map<String, Object> recentTravel(DriverServer server, String ticket) {
        return RECENT_TRAVELS.computeIfAbsent(phone(server, ticket), phone -> {
            Map<String, Object> travel = new LinkedHashMap<>();
            travel.put("prepared_travel_count", 0);
            return travel;
        });
    }

    private static String phone(DriverServer server, String ticket) {
        String phone = server.phoneOf(ticket);
        if (phone == null) {
            throw new DriverServer.BadRequest("unknown token");
        }
        return phone;
    }

    /** Forgets every driver's menu and rows: each is seeded again when next asked. */
    public static void reset() {
        INDEX_MENUS.clear();
        RECENT_TRAVELS.clear();
    }

    /** A banner whose page (titled with its name) is served at the path and its image at path.png. */
    public static Map<String, Object> banner(DriverServer server, String name, String path) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("img_url", server.serve(path + ".png", "image/png", png.toByteArray()));
        banner.put("click_url", page(server, name, path));
        return banner;
    }

    /** A web tool whose page, titled with its name, is served at the path. */
    public static Map<String, Object> tool(DriverServer server, String title, String path) {
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("util_title", title);
        tool.put("util_url", page(server, title, path));
        tool.put("util_type", 1);
        tool.put("travel_count", 0);
        return tool;
    }

    private static String page(DriverServer server, String title, String path) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>";
        return server.serve(path, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
