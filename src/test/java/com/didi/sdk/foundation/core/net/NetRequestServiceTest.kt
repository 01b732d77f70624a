/*
 * Sends real requests through NetApiProvider's requester to the shared stub DriverServer and
 * checks how answers, errors and params come out. setUp points the HTTP client at the server's
 * trust manager and host and opens a session with the driver's ticket; signOut clears it. send
 * issues a request, then idles the main looper until the Outcome callback has run or ten seconds
 * pass. RequestParamsBlockTest reuses Outcome and OnlineStatus, and the companion creates server
 * and TOKEN once, on first use.
 */
package com.didi.sdk.foundation.core.net

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.peltelin.driver.TestDriver
import com.didiglobal.rabbit.Rabbit
import com.didi.unifylogin.api.LoginApi
import com.peltelin.driver.util.UrlHelper
import com.peltelin.stubserver.DriverServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetRequestServiceTest {

    /**
     * Mirrors the server's JSON answer: errno, plus a data object whose field name online_status
     * matches the JSON key.
     */
    class OnlineStatus(val errno: Int, val data: Data?) {
        class Data(val online_status: Int)
    }

    /** What a request's callback got, and whether it ran on the main thread; typed by subclassing. */
    open class Outcome<T> : NetRequestCallback<T> {
        var result: T? = null
        var error: BaseNetResponse? = null
        var onMain = false
        /**
         * Set last in both callbacks; send polls it.
         */
        var done = false

        override fun onReceiveResponse(bizReqId: String?, result: T) {
            // Records whether delivery happened on the main looper's thread.
            this.result = result; onMain = Looper.myLooper() == Looper.getMainLooper(); done = true
        }

        override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
            error = response; onMain = Looper.myLooper() == Looper.getMainLooper(); done = true
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Lets the HTTPS client accept the stub server's certificate.
        Rabbit.instance.setTrustManager(server.trustManager())
        UrlHelper.setApiHost(server.url())
        // Signed in as the sign-in SDK's passport leaves it: the session holds the driver's ticket.
        TestDriver.session(TOKEN, "13800000140", "13800000140")
    }

    @After
    fun signOut() {
        LoginApi.getInstance().clear()
    }

    /**
     * Public so RequestParamsBlockTest can send through an instance of this class; lifecycle
     * defaults to none.
     */
    fun <T> send(param: NetRequestParam, outcome: Outcome<T>, lifecycle: Lifecycle? = null): Outcome<T> {
        NetApiProvider.getInstance().requester.sendRequest(lifecycle, param, outcome)
        val end = System.currentTimeMillis() + 10_000
        // Idling runs the callbacks posted to the main looper; the loop stops at done or after 10
        // s, and the assert then fails with "no answer".
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", outcome.done)
        return outcome
    }

    /**
     * Builds a path such as /biz-api/v1/driver/dSetOnlineStatus/index from the given name.
     */
    private fun status(path: String) = NetRequestParam.Builder().setPath("/biz-api/v1/driver/$path/index")

    @Test
    fun answerIsDecodedOnTheMainThreadAndCommonParamsReachTheServer() {
        val outcome = send(status("dSetOnlineStatus").addParam("online_status", 1).build(), object : Outcome<OnlineStatus>() {})
        assertTrue(outcome.onMain)
        assertEquals(1, outcome.result!!.data!!.online_status)
        // The last call whose path ends with OnlineStatus/index is the one just sent; token and
        // app_id come from the client, not from the param.
        val call = server.received().last { it.path.endsWith("OnlineStatus/index") }
        assertEquals(TOKEN, call.params["token"])
        assertEquals(app.packageName, call.params["app_id"])
    }

    @Test
    fun eachHandlerOfEachCoreSendsItsParams() {
        val photo = File.createTempFile("photo", ".jpg").apply { writeText("jpeg bytes") }
        // For each core the four request types send online_status 0 to 3, their index, and the
        // server echoes it; the GET read after them must see 3, the value from the last write,
        // POST_FILE.
        for (core in NetCoreVersion.values()) {
            for ((status, type) in listOf(NetRequestType.GET, NetRequestType.POST, NetRequestType.POST_JSON,
                    NetRequestType.POST_FILE).withIndex()) {
                val builder = status("dSetOnlineStatus").setCoreVersion(core).setNetRequestType(type)
                        .addParam("online_status", status)
                // Only POST_FILE carries the temp file, whose bytes the server must receive
                // unchanged.
                if (type == NetRequestType.POST_FILE) builder.addParam("photo", photo)
                val outcome = send(builder.build(), object : Outcome<OnlineStatus>() {})
                assertEquals("$core $type", status, outcome.result!!.data!!.online_status)
                val call = server.received().last { it.path.endsWith("OnlineStatus/index") }
                assertEquals("$core $type", if (type == NetRequestType.GET) "GET" else "POST", call.method)
                if (type == NetRequestType.POST_FILE) assertEquals("jpeg bytes", String(call.files["photo"]!!))
            }
            val read = send(status("dGetOnlineStatus").setCoreVersion(core).setNetRequestType(NetRequestType.GET).build(),
                    object : Outcome<OnlineStatus>() {})
            assertEquals(3, read.result!!.data!!.online_status)
        }
    }

    @Test
    fun requestBoundToALifecycleIsDecodedToo() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The owner is RESUMED before the request, and the answer must be decoded as for an
        // unbound request.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val outcome = send(status("dGetOnlineStatus").build(), object : Outcome<OnlineStatus>() {}, owner.lifecycle)
        assertEquals(0, outcome.result!!.errno)
    }

    @Test
    fun serverErrorReachesTheErrorCallback() {
        // The same path as the first test but without the online_status param; the error callback
        // must run on the main thread and leave result null.
        val outcome = send(status("dSetOnlineStatus").build(), object : Outcome<OnlineStatus>() {})
        assertTrue(outcome.onMain)
        assertNotNull(outcome.error)
        assertEquals(null, outcome.result)
    }

    @Test
    fun refusedConnectionGivesTheNetworkErrorText() {
        // Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
        // so the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        for (core in NetCoreVersion.values()) {
            val outcome = send(status("dGetOnlineStatus").setHost("https://127.0.0.1:$port").setCoreVersion(core).build(),
                    object : Outcome<OnlineStatus>() {})
            // Each core must turn the refusal into the same localized network error text.
            assertEquals(app.getString(R.string.driver_sdk_local_err_network), outcome.error!!.errMsg())
        }
    }

    companion object {
        /** A driver the server knows: the app sends the signed-in driver's ticket with each request. */
        val TOKEN: String by lazy { server.addDriver("13800000140", HashMap()) }
        val server: DriverServer by lazy { DriverServer.shared() }
    }
}
