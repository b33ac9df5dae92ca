/*
 * Main screen: hosts the vehicle search fragment inside a navigation drawer, routes toolbar and
 * drawer choices to history, sharing, rating, feedback and privacy, and runs two interstitial ads.
 * onCreate sets up the toolbar, drawer toggle and fragment, then creates a Facebook InterstitialAd
 * and an AdHelper. The Facebook ad shows itself as soon as it loads. Whenever an activity started
 * for result, such as history, returns, onActivityResult shows whichever ad is ready.
 * backPressCount plus a delayed reset means two back presses within 1500 ms are needed to leave.
 */
package com.teldatro.number.rtoinformation.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.navigation.NavigationView
import com.teldatro.number.rtoinformation.R
import unnamed.AdAppConfig
import unnamed.AdHelper
import unnamed.ApiConfig
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActionBarDrawerToggle
import unnamed.VehicleSearchFragment
import unnamed.AdListener
import unnamed.AdRequest
import unnamed.ng
import unnamed.q94

class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in loadInterstitialAd during onCreate; onActivityResult, onDestroy and the companion
     * accessor all require that to have happened.
     */
    lateinit var interstitialAd: InterstitialAd
    /**
     * Replaced by a new instance every time initAdHelper runs, including after each closed ad.
     */
    lateinit var adHelper: AdHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        setSupportActionBar(findViewById(R.id.toolbar))

        q94.a(this, ng())
        AdAppConfig.setApplicationId(this, getString(R.string.google_ad_application_id))

        title = "RTO Vehicle Info"

        // Links the drawer to the toolbar's navigation icon so tapping it opens or closes the
        // drawer; syncState matches the icon to the drawer's current state.
        val drawerToggle = ActionBarDrawerToggle(
                this,
                findViewById(R.id.drawer_layout),
                findViewById(R.id.toolbar),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)

        addHomeFragment()

        loadInterstitialAd()
        initAdHelper()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toolbar_history -> {
                val intent = Intent(this, HistoryActivity::class.java)
                // Started for result so that returning from history reaches onActivityResult,
                // which is where an interstitial is shown.
                startActivityForResult(intent, ApiConfig.REQUEST_CODE)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun addHomeFragment() {
        val vehicleSearchFragment = VehicleSearchFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The class simple name is used as the fragment tag, so the fragment can be looked up with
        // findFragmentByTag.
        fragmentTransaction.add(
                R.id.container,
                vehicleSearchFragment,
                VehicleSearchFragment::class.java.simpleName
        )
        fragmentTransaction.commit()
    }


    /**
     * 0 means no recent press; the first press sets it to 1 and the posted runnable returns it to
     * 0 after 1500 ms.
     */
    private var backPressCount = 0

    override fun onBackPressed() {
        // An open drawer takes priority: back only closes it and does not count toward exiting.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            // Example: a press at 0 s shows the toast and sets the count to 1; a press at 1.0 s
            // finds 1 and exits; a press at 2 s finds 0 again and only shows the toast.
            if(backPressCount == 0) {
            backPressCount++
            Toast.makeText(applicationContext, "Press again to exit the application", Toast.LENGTH_LONG)
                    .show()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    backPressCount = 0
                }
            }, 1500)
        }
            else{
                super.onBackPressed()
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Every branch falls through to close the drawer and return true, which marks the
            // tapped item as selected.
            R.id.nav_privacy -> startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://privacy.example/policy")
                    )
            )
            R.id.nav_share -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The store link is built from packageName, so it points at whatever application
                // id the build uses.
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Try this app To get vehical Info \n" +
                                " " + resources.getString(R.string.Click_the_link)
                                + "\n http://play.google.com/store/apps/details?id=" + packageName
                )
                startActivity(Intent.createChooser(intent, "Share using"))
            }
            R.id.nav_Rate_us -> {

                val myAppLinkToShare1 =
                        "http://play.google.com/store/apps/details?id=" + packageName
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(myAppLinkToShare1)
                        )
                )

            }

            R.id.nav_feedback -> {
                // Prefills recipient, subject and body, and the chooser lets the user pick a
                // sending app.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/email"
                intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf<String>("feedback@developer.example")
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Dear ...,"
                )
                startActivity(Intent.createChooser(intent, "Send Feedback:"))
            }
            R.id.nav_history -> {
                val intent = Intent(this, HistoryActivity::class.java)
                // Same request code as the toolbar history action, so both paths end in
                // onActivityResult.
                startActivityForResult(intent, ApiConfig.REQUEST_CODE)
            }
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request and result codes are not checked, so any returning activity triggers this ad
        // logic.
        super.onActivityResult(requestCode, resultCode, data)

        // Show whichever interstitial is ready, otherwise reload the first one
        if (interstitialAd.isAdLoaded && !interstitialAd.isAdInvalidated())
            // Facebook's ad is preferred only if it is loaded and not invalidated, then
            // AdHelper's. If neither is ready, only the Facebook ad is reloaded, and its
            // onAdLoaded shows it when the load completes.
            interstitialAd.show()
        else if (adHelper.isLoaded)
            adHelper.show()
        else
            interstitialAd.loadAd()
    }

    override fun onDestroy() {
        // Releases the Facebook ad before the activity itself is torn down.
        interstitialAd.destroy()
        super.onDestroy()
    }

    /**
     * The listener below makes a loaded ad show immediately and falls back to AdHelper's ad on a
     * load error.
     */
    private fun loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = InterstitialAd(this, getString(R.string.home_activity_ad1))

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial displayed callback
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
            }

            // No retry happens here; the Facebook ad is reloaded only from onActivityResult.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback

                if (adHelper.isLoaded)
                    adHelper.show()
            }

            // Because loading starts in onCreate, this shows an interstitial once the first load
            // finishes and again after each reload requested by onActivityResult.
            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                interstitialAd.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        })

        // Loading starts only after the listener is set, so every callback reaches it.
        interstitialAd.loadAd()
    }

    /**
     * Builds a new AdHelper and requests its ad. The listener's onAdClosed() calls this again, so
     * each call replaces the helper and loads a fresh ad.
     */
    private fun initAdHelper() {

        adHelper = AdHelper(this)
        adHelper.adUnitId = getString(R.string.google_home_interstitial_id)
        val adRequest = AdRequest.Builder().build()
        adHelper.loadAd(adRequest)

        // Only onAdClosed acts; the other callbacks do nothing.
        adHelper.adListener = object : AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
                // Set up and load a fresh interstitial
                reinitAdHelper(this@HomeActivity)
            }
        }
    }

    /**
     * Static accessors into the activity's private and lateinit state. getAdHelper and
     * getInterstitialAd throw UninitializedPropertyAccessException if called before onCreate has
     * created them.
     */
    companion object {

        fun reinitAdHelper(activity: HomeActivity) {
            activity.initAdHelper()
        }

        /**
         * Passing 0 re-arms the two-press exit, so the next back press shows the toast again.
         */
        fun resetBackPressCount(activity: HomeActivity, backPressCount: Int) {
            activity.backPressCount = backPressCount
        }

        fun getAdHelper(activity: HomeActivity): AdHelper {
            return activity.adHelper
        }

        fun getInterstitialAd(activity: HomeActivity): InterstitialAd {
            return activity.interstitialAd
        }
    }
}
