package com.didi.sdk.foundation.core.net.interceptor

import com.didi.sdk.foundation.core.net.NetRequestServiceTest
import com.didi.sdk.foundation.core.net.NetRequestServiceTest.OnlineStatus
import com.didi.sdk.foundation.core.net.NetRequestServiceTest.Outcome
import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didichuxing.apollo.sdk.ApolloSdk
import com.peltelin.driver.TestDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RequestParamsBlockTest {

    private val net = NetRequestServiceTest()

    @After
    fun tearDown() {
        ApolloSdk.putToggle("net_req_params_block", false, null)
        net.signOut()
    }

    @Test
    fun blockedParamIsDroppedFromV1AndV2Requests() {
        net.setUp()
        ApolloSdk.putToggle("net_req_params_block", true, """{"remove_params":"[{\"authorityPath\":\"*\",\"queryParams\":[\"imei\"]},""" +
                """{\"authorityPath\":\"/biz-api/v1/driver/dSetOnlineStatus/index\",\"queryParams\":[\"imei\"]}]"}""")
        val sent = listOf(NetCoreVersion.V1 to NetRequestType.GET, NetCoreVersion.V1 to NetRequestType.POST,
                NetCoreVersion.V2 to NetRequestType.GET)
        for ((core, type) in sent) {
            val param = NetRequestParam.Builder().setPath("/biz-api/v1/driver/dSetOnlineStatus/index").setCoreVersion(core)
                    .setNetRequestType(type).addParam("online_status", 1).addParam("imei", "860000000000001").build()
            assertEquals(1, net.send(param, object : Outcome<OnlineStatus>() {}).result!!.data!!.online_status)
            val call = NetRequestServiceTest.server.received().last { it.path.endsWith("dSetOnlineStatus/index") }
            assertFalse("$core $type", call.params.containsKey("imei"))
        }
    }

    @Test
    fun loggedRequestMasksSensitiveParam() {
        net.setUp()
        val lines = { ShadowLog.getLogs().map { it.msg }.filter { it.contains("req[") && it.contains("dSetOnlineStatus") } }
        for (core in listOf(NetCoreVersion.V1, NetCoreVersion.V2)) {
            val before = lines().size
            val param = NetRequestParam.Builder().setPath("/biz-api/v1/driver/dSetOnlineStatus/index").setCoreVersion(core)
                    .setNetRequestType(NetRequestType.GET).addParam("online_status", 1).addParam("token", "secret-77").build()
            net.send(param, object : Outcome<OnlineStatus>() {})
            TestDriver.waitFor { lines().size > before }
            val line = lines()[before]
            assertTrue("$core $line", line.contains("token=***") && !line.contains("secret-77"))
        }
    }
}
