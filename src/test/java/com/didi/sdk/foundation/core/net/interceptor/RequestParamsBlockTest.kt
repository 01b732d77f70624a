/*
 * Tests the removal of request params driven by a server-set toggle, and the masking of the ticket
 * in the request log. Requests go to the shared stub server through an instance of
 * NetRequestServiceTest, whose send and Outcome are reused. setUp points the toggle SDK at the
 * server and signs a driver in. tearDown signs out and reloads toggles until TOGGLE reads
 * disabled, so its state does not reach later tests.
 */
package com.didi.sdk.foundation.core.net.interceptor

import com.didi.sdk.foundation.core.net.NetRequestServiceTest
import com.didi.sdk.foundation.core.net.NetRequestServiceTest.OnlineStatus
import com.didi.sdk.foundation.core.net.NetRequestServiceTest.Outcome
import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didi.sdk.foundation.core.toggle.api.ToggleManager
import com.didi.unifylogin.api.LoginApi
import com.didichuxing.apollo.sdk.ApolloSdk
import com.peltelin.driver.TestDriver
import com.peltelin.stubserver.ToggleRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Params blocking as the toggle set for the driver on the server configures it, and the request log's masking. */
@RunWith(RobolectricTestRunner::class)
class RequestParamsBlockTest {

    /**
     * Used for its send helper only.
     */
    private val net = NetRequestServiceTest()
    private val server = TestDriver.server()
    private lateinit var ticket: String

    @Before
    fun setUp() {
        ApolloSdk.setServerUrl(server.url())
        ticket = TestDriver.signIn(PHONE)
    }

    @After
    fun tearDown() {
        LoginApi.getInstance().clear()
        ToggleManager.getInstance().load()
        TestDriver.waitFor { !ToggleManager.getInstance().getToggle(TOGGLE).isEnabled }
        ApolloSdk.setServerUrl(null)
    }

    private fun param(core: NetCoreVersion, type: NetRequestType) = NetRequestParam.Builder().setPath(PATH)
            .setCoreVersion(core).setNetRequestType(type).addParam("online_status", 1)

    @Test
    fun paramsTheServerSetToggleBlocksMissAtTheServer() {
        // The "*" op acts on a request whose path has an op of its own too.
        ToggleRoutes.setToggle(PHONE, TOGGLE, true, mapOf("remove_params" to
                """[{"authorityPath":"*","queryParams":["cid"]},{"authorityPath":"$PATH","queryParams":["imei"]}]"""))
        // load fetches toggles asynchronously, hence the wait until TOGGLE is enabled.
        ToggleManager.getInstance().load()
        TestDriver.waitFor { ToggleManager.getInstance().getToggle(TOGGLE).isEnabled }
        // For every core and for both GET and POST, imei and cid are added; both must be missing
        // at the server, while the call still succeeds with online_status 1.
        for (core in NetCoreVersion.values()) {
            for (type in listOf(NetRequestType.GET, NetRequestType.POST)) {
                val sent = param(core, type).addParam("imei", "860000000000001").addParam("cid", "7").build()
                assertEquals(1, net.send(sent, object : Outcome<OnlineStatus>() {}).result!!.data!!.online_status)
                val call = server.received().last { it.path == PATH }
                // The message lists the params that did arrive.
                assertFalse("$core $type ${call.params}", call.params.containsKey("imei") || call.params.containsKey("cid"))
            }
        }
    }

    @Test
    fun loggedRequestMasksTheTicket() {
        // Recomputed on each call: the log messages with a request line for PATH.
        val lines = { ShadowLog.getLogs().map { it.msg }.filter { it.contains("req[") && it.contains(PATH) } }
        for (core in NetCoreVersion.values()) {
            // Counting the lines first lets the test pick out the one this core's request wrote.
            val before = lines().size
            net.send(param(core, NetRequestType.GET).build(), object : Outcome<OnlineStatus>() {})
            TestDriver.waitFor { lines().size > before }
            // The token may be the first or a later query param, so both separators are accepted.
            assertTrue("$core ${lines()[before]}", lines()[before].contains("?token=***") || lines()[before].contains("&token=***"))
        }
        // No log message may contain the real ticket.
        assertTrue(ShadowLog.getLogs().none { it.msg?.contains(ticket) == true })
    }

    private companion object {
        const val PHONE = "13800002401"
        const val TOGGLE = "net_req_params_block"
        const val PATH = "/biz-api/v1/driver/dSetOnlineStatus/index"
    }
}
