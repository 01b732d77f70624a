/*
 * Drives the privacy-agreement gate in LauncherActivity and PrivacyProtocolManager against the
 * shared stub server. Each test starts with the agreement cleared and a SecurityManager that turns
 * System.exit into an Exited exception, so a refusal ends the test's flow without ending the JVM.
 * idleUntil pumps the main looper until a condition holds and reports whether that exception
 * fired. The cases are accepting, refusing, an unreachable server, an agreement already stored,
 * and a scene shown while an order is in service. Accepting signs on the server, keeps the
 * agreement and relaunches. Refusing exits without signing. An unreachable server shows the app's
 * own protocol and its link. A stored agreement goes straight to the main launch.
 */
package com.peltelin.driver.privacy

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import com.didiglobal.rabbit.Rabbit
import com.peltelin.driver.R
import com.peltelin.driver.gsui.more.settings.AboutActivity
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.app.DeepLinkRouter
import com.peltelin.driver.sdk.webview.WebviewActivity
import com.peltelin.driver.sdk.webview.WebviewFragment
import com.peltelin.driver.sdk.LauncherActivity
import com.peltelin.driver.util.UrlHelper
import com.peltelin.stubserver.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class PrivacyGateTest {

    /** Thrown instead of ending the JVM when the launcher exits the app. */
    class Exited : SecurityException()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        /**
         * Pointed at the net test's server, for the reason given on the companion property.
         */
        Rabbit.instance.setTrustManager(server.trustManager())
        UrlHelper.setApiHost(server.url())
        /**
         * agree(false) waits until the store reads back false, so each test starts unsigned even
         * if an earlier test signed.
         */
        agree(false)
        System.setSecurityManager(object : SecurityManager() {
            // An empty checkPermission lets every other permission check through, so only exiting
            // behaves differently.
            override fun checkPermission(perm: Permission) {}
            // The exception is thrown from the exit call itself, so it surfaces in whichever click
            // or looper task asked to exit.
            override fun checkExit(status: Int) = throw Exited()
        })
    }

    @After
    fun tearDown() = System.setSecurityManager(null)

    /** The store commits in the background: wait until the agreement reads back. */
    private fun agree(agreed: Boolean) {
        PrivacyPermissionStore.getInstance().setAgreed(agreed)
        idleUntil { PrivacyPermissionStore.getInstance().isPrivacyHandled == agreed }
    }

    /** Runs the main looper until the condition holds; true if the app tried to exit meanwhile. */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Exited) {
                return true
            }
            Thread.sleep(10)
        }
        // Re-checked after the loop so that a timeout fails the test instead of returning false as
        // if no exit happened.
        assertTrue("timed out", condition())
        return false
    }

    private fun launchWithProtocol(docId: String): Pair<LauncherActivity, PrivacyProtocolDialog> {
        // The doc id differs per test, so the dialog title and the later sign call can be tied to
        // this test.
        server.addProtocol("app_local", mapOf("doc_id" to docId, "title" to "Terms $docId", "content" to "Read <b>me</b>"))
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The dialog appears only after the protocol request is answered, so the looper runs until
        // it is the latest dialog.
        idleUntil { ShadowDialog.getLatestDialog() is PrivacyProtocolDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyProtocolDialog
        assertTrue(dialog.isShowing)
        assertEquals("Terms $docId", (dialog.findViewById<android.widget.TextView>(R.id.titleView))!!.text.toString())
        return launcher to dialog
    }

    @Test
    fun acceptSignsOnTheServerKeepsTheAgreementAndRelaunches() {
        val (launcher, dialog) = launchWithProtocol("doc-accept")
        dialog.findViewById<View>(R.id.acceptBtn)!!.performClick()
        // Accepting must not exit; idleUntil would return true on an exit, and the assertion would
        // fail with "no exit".
        assertTrue("no exit", idleUntil { launcher.isFinishing })
        // last takes the most recent sign call, since the shared server also keeps calls made by
        // earlier tests.
        val sign = server.received().last { it.path.endsWith("dSignAgreement/index") }
        assertEquals("doc-accept", sign.params["doc_id"])
        // The server is asked whether the token sent with the sign call has signed this doc.
        assertTrue(server.hasSigned(sign.params["token"] ?: "", "doc-accept"))
        // The agreement is committed in the background, so the check on the relaunch waits until
        // it reads true.
        idleUntil { PrivacyPermissionStore.getInstance().isPrivacyHandled }
        // The next started activity is LauncherActivity again, which shows the launcher
        // relaunching itself after acceptance.
        assertEquals(LauncherActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseExitsWithoutSigning() {
        val (launcher, dialog) = launchWithProtocol("doc-refuse")
        var exited = false
        // Refusal exits straight from the click, so the exception is caught around performClick
        // rather than inside idleUntil.
        try {
            dialog.findViewById<View>(R.id.refuseBtn)!!.performClick()
        } catch (e: Exited) {
            exited = true
        }
        assertTrue(exited && launcher.isFinishing)
        // Filtering by this doc id keeps sign calls from other tests from counting.
        assertFalse(server.received().any { it.path.endsWith("dSignAgreement/index") && it.params["doc_id"] == "doc-refuse" })
        assertFalse(PrivacyPermissionStore.getInstance().isPrivacyHandled)
    }

    @Test
    fun withTheServerUnreachableTheAppsOwnProtocolIsShownAndItsLinkOpensThePage() {
        // ServerSocket(0) takes a free port and use closes it at once, leaving the host pointing
        // at a local port where nothing listens.
        UrlHelper.setApiHost("https://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort })
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idleUntil { ShadowDialog.getLatestDialog() is PrivacyProtocolDialog }
        val title = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.titleView)!!.text
        // With no answer from the server, the dialog shows the app's own protocol, whose title
        // comes from resources.
        assertEquals(app.getString(R.string.privacy_protocols_of_kq), title.toString())

        // its service link opens the protocol page
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linkService)!!.performClick()
        // The link starts its page through the application's queue, so the intent is read from the
        // app's shadow.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyProtocolActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(PrivacyProtocolActivity::class.java, page).setup().get()
                .findViewById<android.webkit.WebView>(R.id.web_page)!!
        assertEquals(app.getString(R.string.driver_privacy_web_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun withTheAgreementStoredTheLauncherGoesStraightToTheMainLaunch() {
        agree(true)
        // The main launch is an intent with the package's MAIN action and LAUNCHER category;
        // registering StartActivity with that filter lets the launcher resolve it to a component.
        val main = ComponentName(app, "com.peltelin.driver.gsui.main.StartActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter("${app.packageName}.intent.action.MAIN")
                .apply { addCategory("${app.packageName}.intent.category.LAUNCHER") })
        // The counts before and after the launch are compared; equal counts show that a stored
        // agreement sends no agreement request.
        val agreementCalls = { server.received().count { it.path.contains("Agreement") } }
        val asked = agreementCalls()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(asked, agreementCalls())
        assertEquals(main, shadowOf(launcher).nextStartedActivity.component)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun noDialogWhileAnOrderIsInServiceAndAnotherScenesLinkOpensTheWebPage() {
        server.addProtocol("app_home", mapOf("doc_id" to "doc-home", "title" to "Home terms", "content" to "Read",
                "link_text" to "Rules", "link_url" to "https://rules.example/home"))
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        val failed = mutableListOf<String>()
        // The listener records scenes whose signing is reported failed; with no dialog shown, this
        // is how the blocked case is detected.
        PrivacyProtocolManager.instance.registerListener("gate", object : DeepLinkRouter.DeepLinkListener {
            override fun onCacheLoading(scene: String) {}
            override fun onGetNoneProtocol(scene: String) {}
            override fun onProtocolSigned(scene: String) {}
            override fun onProtocolSignFailed(scene: String) { failed.add(scene) }
            override fun onProtocolRefused(scene: String) {}
        })
        // A current order with status 4 is the in-service case, in which showing the scene reports
        // a sign failure instead of opening a dialog.
        OrderCache.getInstance().setCurrentOrder(NOrderInfo().apply { mStatus = 4 })
        PrivacyProtocolManager.showProtocol("app_home")
        idleUntil { failed.isNotEmpty() }
        assertNull(ShadowDialog.getLatestDialog())

        OrderCache.getInstance().setCurrentOrder(null)
        PrivacyProtocolManager.instance.unregisterListener("gate")
        // With the order cleared and the listener removed, the same scene is shown again, and this
        // time the dialog appears.
        PrivacyProtocolManager.showProtocol("app_home")
        idleUntil { ShadowDialog.getLatestDialog() is PrivacyProtocolDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linkService)!!.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        // The protocol's link_url is passed to the web page as its URL extra.
        assertEquals("https://rules.example/home", page.getStringExtra(WebviewFragment.EXTRA_URL))
    }

    companion object {
        /** The net test's server: the network core keeps the client built for the first server it trusts. */
        val server: DriverServer get() = com.didi.sdk.foundation.core.net.NetRequestServiceTest.server
    }
}
