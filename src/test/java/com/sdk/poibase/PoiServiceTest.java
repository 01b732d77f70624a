package com.sdk.poibase;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.TestDriver;
import com.peltelin.stubserver.PoiRoutes;
import com.peltelin.stubserver.DriverServer;
import com.sdk.poibase.chengjimxylmexph.AddressPoiStore;
import com.sdk.poibase.homecompany.AddressApi;
import com.sdk.poibase.homecompany.AddressApiImpl;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The POI service as a caller uses it: search on the stand-in server, the recent-place store, home and company. */
@RunWith(RobolectricTestRunner.class)
public class PoiServiceTest {

    private DriverServer server;

    @Before
    public void setUp() throws Exception {
        server = TestDriver.server();
        // The search test expects only p1 for city 1 and "Central", so p2, the other "Central"
        // match, is kept out by its last argument, 2.
        PoiRoutes.addPlace("p1", "Central Station", "1 Main St", 31.2, 121.4, 1);
        PoiRoutes.addPlace("p2", "Central Park", "9 Park Rd", 39.9, 116.4, 2);
        PoiRoutes.addPlace("p3", "Harbour", "2 Quay", 31.3, 121.5, 1);
    }

    @After
    public void tearDown() {
        PoiRoutes.reset();
        // The switch is static and the second test turns it on, so it is set back here so that no
        // later test inherits it.
        HomeCompanyRepository.sHomeCompanySwitch = HomeCompanyRepository.SWITCH_OFF;
    }

    /**
     * Only the user id differs between callers; the phone and name are fixed. The tests below use
     * separate ids ("u1", "u2") so that their server-side state stays apart.
     */
    private static PoiSelectParam param(String userId) {
        PoiSelectParam param = new PoiSelectParam();
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUserId() {
                return userId;
            }

            public String getUserPhone() {
                return "13800000000";
            }

            public String getUserName() {
                return "u";
            }
        };
        return param;
    }

    @Test
    public void searchAnswersTheServersPlacesOfTheCity() throws Exception {
        PoiSelectParam param = param("u1");
        param.city_id = 1;
        param.query = "Central";
        AtomicReference<RpcRecSug> answer = new AtomicReference<>();
        PoiServiceFactory.create(RuntimeEnvironment.getApplication()).reportPoiSelectSug(param, new ResultCallback<RpcRecSug>() {
            public void onSuccess(RpcRecSug result) {
                answer.set(result);
            }

            public void onFailure(IOException e) {
            }
        });
        // The answer comes through the callback on another thread, so the test polls; a failure
        // leaves answer null, and waitFor then ends the wait without a result.
        waitFor(() -> answer.get() != null);

        assertEquals(0, answer.get().errno);
        assertEquals(1, answer.get().result.size());
        assertEquals("Central Station", answer.get().result.get(0).base_info.displayname);
    }

    @Test
    public void aRecentPlaceWrittenIsReadBackAndHomeSetIsRead() throws Exception {
        com.sdk.poibase.data.PoiBaseLibDataManager store = com.sdk.poibase.data.PoiBaseLibDataManager.getInstance();
        store.init(RuntimeEnvironment.getApplication(), "u2");
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p3";
        info.city_id = 1;
        info.displayname = "Harbour";
        info.lat = 31.3;
        info.lng = 121.5;
        store.insertSingleRecPoi(new RpcPoi(info), 1, 2, "u2", "car_hailing");
        AtomicReference<ArrayList<RpcPoi>> recent = new AtomicReference<>();
        // The write is not visible at once; the query gives null until it lands, so the read is
        // retried, and the last list it read is kept for the assertion.
        waitFor(() -> {
            ArrayList<RpcPoi> list = store.queryRecPoiList(1, 2, "u2", "car_hailing");
            recent.set(list);
            return list != null;
        });
        assertEquals("Harbour", recent.get().get(0).base_info.displayname);

        AddressApi api = AddressApiImpl.getInstance(RuntimeEnvironment.getApplication());
        // With the switch off the home is only stored locally, which is why getHomeCompanyInfo can
        // read it back straight away.
        assertTrue(api.updateHome(param("u2"), new RpcPoi(info)));
        assertEquals("Harbour", api.getHomeCompanyInfo("u2").homePoi.base_info.displayname);
        // with the home/company switch off nothing goes to the server; on, the batch update does
        assertTrue(server.received().stream().noneMatch(c -> "u2".equals(c.params.get("user_id")) && c.path.endsWith("batchupdate")));
        HomeCompanyRepository.sHomeCompanySwitch = HomeCompanyRepository.SWITCH_ON;
        api.updateCompany(param("u2"), new RpcPoi(info));
        waitFor(() -> PoiRoutes.user("u2").company != null);
        // The home set earlier while the switch was off reaches the server in the same update as
        // the company.
        assertTrue(String.valueOf(PoiRoutes.user("u2").home).contains("Harbour"));
    }

    @Test
    public void aStoredListOfNamesReadsBack() {
        AddressPoiStore store = AddressPoiStore.getInstance(RuntimeEnvironment.getApplication());
        // The element class handed to getList lets the stored JSON be read back as strings, in
        // their original order.
        store.putObject("names", Arrays.asList("Harbour", "Central Park"));
        assertEquals(Arrays.asList("Harbour", "Central Park"), store.getList("names", String.class));
    }
}
