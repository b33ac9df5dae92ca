/*
 * Checks HomeActivity under Robolectric: its first screen, what each drawer item starts, the
 * back-press order, and how the interstitial, banner and native ads react to load answers. Each
 * test builds its own activity with start(). Tests call settle() wherever posted work matters,
 * because ad answers arrive on the main looper and the drawer moves only in steps. NativeAd.error
 * is static and makes every later native load fail. tearDown clears it so that one test's failure
 * setting does not reach the tests after it.
 */
package com.teldatro.number.rtoinformation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.teldatro.number.rtoinformation.ui.activity.HistoryActivity
import com.teldatro.number.rtoinformation.ui.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiConfig
import unnamed.VehicleSearchFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * setup() runs create, start, resume and the first layout, so the fragment and all views exist
     * when the test receives the activity.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.drawer() = findViewById<DrawerLayout>(R.id.drawer_layout)

    /** Lets the drawer's animation and the ads' answers run: the drawer moves when it is drawn. */
    private fun HomeActivity.settle() {
        // Advancing the clock by a second runs delayed work, such as the ads' posted load answers
        // and animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Steps the drawer towards its target position, which a draw pass would do in a running
        // app.
        drawer().computeScroll()
        // Runs whatever that step posted, so the drawer's open or closed state is final before the
        // test asserts it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // A static field outlives the test that set it, so the failure from
        // bannerReplacesTheFirstNativeAdWhenItFails would otherwise break native loads in later
        // tests.
        NativeAd.error = null
    }

    @Test
    fun startsOnTheSearchScreen() {
        val home = start()
        assertEquals("RTO Vehicle Info", home.title)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is VehicleSearchFragment)
        assertEquals("", home.findViewById<EditText>(R.id.reg_no_input_view).text.toString())
        // The progress bar stays hidden until a search starts.
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressbar).visibility)
        assertFalse(home.drawer().isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        val home = start()
        val store = "http://play.google.com/store/apps/details?id=com.teldatro.number.rtoinformation"
        // Opens the drawer without animation, passes the menu item straight to the activity's
        // handler and settles. It then checks that the drawer closed and returns the next recorded
        // intent. Each call consumes one recorded intent, so the calls must follow the order in
        // which items were selected.
        fun select(id: Int): Intent {
            home.drawer().openDrawer(GravityCompat.START, false)
            home.onNavigationItemSelected(home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id))
            home.settle()
            assertFalse(home.drawer().isDrawerOpen(GravityCompat.START))
            return shadowOf(home).nextStartedActivity
        }
        assertEquals(Uri.parse("https://privacy.example/policy"), select(R.id.nav_privacy).data)
        // Share is wrapped in a chooser, and the actual send intent travels in EXTRA_INTENT.
        val share = select(R.id.nav_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", shared.type)
        // The text must end with the store link, which is built from the app's package id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Click the link below to install it.\n $store"))
        val rate = select(R.id.nav_Rate_us)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse(store), rate.data)
        // Feedback is also a chooser, wrapping an email intent that carries the address list and
        // subject.
        val mail = select(R.id.nav_feedback).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("feedback@developer.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        select(R.id.nav_history)
        // Clicks the toolbar's history item through the options menu, so there are two for-result
        // starts to check.
        shadowOf(home).clickMenuItem(R.id.toolbar_history)
        val started = shadowOf(home)
        // Each call takes one recorded for-result start, so two calls cover both the drawer item
        // and the toolbar item.
        repeat(2) {
            val history = started.nextStartedActivityForResult
            assertEquals(HistoryActivity::class.java.name, history.intent.component!!.className)
            assertEquals(ApiConfig.REQUEST_CODE, history.requestCode)
        }
    }

    @Test
    fun returningShowsTheLoadedInterstitialElseReloadsTheFirst() {
        val home = start()
        home.settle()
        // At the start the Audience Network ad loaded and was shown at once, so only AdMob's is loaded.
        val audienceNetwork = HomeActivity.getInterstitialAd(home)
        val adMob = HomeActivity.getAdHelper(home)
        assertFalse(audienceNetwork.isAdLoaded)
        assertTrue(adMob.isLoaded)
        val history = Intent(home, HistoryActivity::class.java)
        home.startActivityForResult(history, ApiConfig.REQUEST_CODE)
        // Delivers RESULT_OK for REQUEST_CODE back to the activity, as if HistoryActivity had
        // finished, and that result is what triggers the interstitial.
        shadowOf(home).receiveResult(history, Activity.RESULT_OK, null)
        // AdMob's ad was shown and closed, which set up a fresh one.
        assertFalse(adMob.isLoaded)
        val fresh = HomeActivity.getAdHelper(home)
        // Closing the ad replaced the helper with a new instance, so the accessor must be called
        // again; the old reference only shows the used-up ad.
        assertNotSame(adMob, fresh)
        assertFalse(fresh.isLoaded)
        home.startActivityForResult(history, ApiConfig.REQUEST_CODE)
        shadowOf(home).receiveResult(history, Activity.RESULT_OK, null)
        // Neither was loaded: the first is reloaded, and shown once it loads.
        assertSame(fresh, HomeActivity.getAdHelper(home))
        home.settle()
        // The posted load answer has now run, which sets the helper's loaded flag.
        assertTrue(fresh.isLoaded)
        assertFalse(audienceNetwork.isAdLoaded)
    }

    @Test
    fun backClosesTheDrawerThenWarnsThenExits() {
        val home = start()
        // Without animation the drawer is open at once, so the first back press has something to
        // close.
        home.drawer().openDrawer(GravityCompat.START, false)
        home.onBackPressed()
        home.settle()
        assertFalse(home.drawer().isDrawerOpen(GravityCompat.START))
        assertNull(ShadowToast.getTextOfLatestToast())
        // After the drawer is closed, a back press warns instead of finishing.
        home.onBackPressed()
        assertEquals("Press again to exit the application", ShadowToast.getTextOfLatestToast())
        // 1.6 seconds is past the exit window, so the next press counts as a first press again: it
        // warns, and only the press after that finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun searchScreenLoadsTheBannerAndBothNativeAds() {
        val home = start()
        home.settle()
        for (id in listOf(R.id.native_ad_container1, R.id.native_ad_container)) {
            // Finding the ad choices container shows that the native ad layout was inflated into
            // this container.
            assertTrue(home.findViewById<LinearLayout>(id).findViewById<View>(R.id.ad_choices_container) != null)
            // Laid out at 720x1280, each ad gets room.
            assertTrue(home.findViewById<LinearLayout>(id).height > 0)
        }
        // The banner reports loaded through the "eee" log tag, yet it stays hidden while both
        // native ads succeed.
        assertTrue(ShadowLog.getLogsForTag("eee").any { it.msg == "google banner ad loaded" })
        assertEquals(View.GONE, home.findViewById<AdView>(R.id.home_banner_view).visibility)
    }

    @Test
    fun bannerReplacesTheFirstNativeAdWhenItFails() {
        // Set before start() because NativeAd.loadAd reads the error when it is called, and the
        // activity issues its loads during setup.
        NativeAd.error = AdError("No fill")
        val home = start()
        home.settle()
        assertEquals(View.VISIBLE, home.findViewById<AdView>(R.id.home_banner_view).visibility)
        // The failed first native container is hidden and the banner is shown in its place.
        assertEquals(View.GONE, home.findViewById<View>(R.id.native_ad_container1).visibility)
    }
}
