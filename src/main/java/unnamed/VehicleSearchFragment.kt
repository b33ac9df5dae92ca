/*
 * Lets the user type a vehicle registration number, checks its shape, and looks it up through up
 * to three sources in turn before opening a details screen. searchVehicle calls the first service
 * with the number split into its last four characters and the rest. An empty id or an error passes
 * control to validateAndSearch, which may insert a zero and then calls fetchVehicleData against a
 * second service whose text body is cut apart by marker positions. If that finds no registration
 * number or fails, fetchVehicleDetails starts a VehicleFetchTask. Each vehicle found is opened
 * through startActivityForResult and saved to the local database on a background task. Lookup
 * subscriptions are cleared in onDestroyView, and ads load only when AdEligibilityChecker allows
 * it.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdView
import com.teldatro.number.rtoinformation.R
import com.teldatro.number.rtoinformation.database.VehicleDatabase
import com.teldatro.number.rtoinformation.model.Vehicle
import com.teldatro.number.rtoinformation.model.VehicleResult
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class VehicleSearchFragment : Fragment(), View.OnClickListener {
    /**
     * Found in initViews. It is shown when the first native ad fails and destroyed together with
     * the view.
     */
    private var bannerView: AdView? = null
    /**
     * Created in initViews, one for each native container. Each listener ignores load callbacks
     * that belong to any other ad object.
     */
    private var nativeAd1: NativeAd? = null
    private var nativeAd2: NativeAd? = null
    private val tag = VehicleSearchFragment::class.java.simpleName

    /**
     * Holds the request most recently built by fetchVehicleData until the next call replaces it.
     */
    private var vehicleRequest : Observable<ApiResponse>? = null

    /** The lookups' subscriptions, disposed with the view so that no answer reaches it after. */
    private val requests = CompositeDisposable()
    /**
     * Inflates fragment_home without attaching it. All wiring happens in onViewCreated.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home, container, false)

    /**
     * Wires the search and reset buttons and makes the keyboard's done action, or a plain Enter
     * (IME_NULL), start a search. It then clears the input, hides the spinner and sets up the ads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.search_btn).setOnClickListener(this)

        requireView().findViewById<Button>(R.id.reset_btn).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.reg_no_input_view).setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                            searchVehicle()
                            return true
                        }
                        return false
                    }
                }
        )
        requireView().findViewById<EditText>(R.id.reg_no_input_view).setText("")
        requireView().findViewById<AVLoadingIndicatorView>(R.id.progressbar).visibility = View.GONE
        initViews(view)
    }


    /**
     * The number passes if any of the three shapes matches the whole text. Letters may be upper or
     * lower case, and any space or dash makes it fail. MH12AB1234, MH1AB1234 and MH121234 pass;
     * MH12 does not.
     */
    private fun isValidNumber(): Boolean {
        val number = requireView().findViewById<EditText>(R.id.reg_no_input_view).text.toString()
        return isStandardNumber(number) || isSingleDigitNumber(number) || isNumericSuffixNumber(number)
    }

    /**
     * Two letters, two digits, one to three letters, then one to four digits, for example
     * KA01AB1234.
     */
    private fun isStandardNumber(number: String): Boolean {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{2}[a-zA-Z]{1,3}[0-9]{1,4}$").matcher(number).matches()
    }

    /**
     * Like isStandardNumber but with a single digit after the state letters, for example
     * DL1CAB1234.
     */
    private fun isSingleDigitNumber(number: String): Boolean {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{1}[a-zA-Z]{1,3}[0-9]{1,4}$").matcher(number).matches()
    }

    /**
     * Two letters and two digits followed by one to four more digits, with no series letters, for
     * example MH121234.
     */
    private fun isNumericSuffixNumber(number: String): Boolean {
        return Pattern.compile("^[a-zA-Z]{2}[0-9]{2}[0-9]{1,4}$").matcher(number).matches()
    }


    /**
     * Hides the keyboard, requires a network, validates the text, then shows the spinner and
     * queries the first service. When the chain falls through to validateAndSearch, the spinner
     * stays visible until fetchVehicleData's callbacks hide it.
     */
    private fun searchVehicle() {
        val imm = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.reg_no_input_view).windowToken, 0)
        // When the device is offline, an error dialog is shown and no request is sent.
        if(!NetworkChecker.isNetworkAvailable(activity)) {
            showError( "Please check your network connection")
            return
        }
        if (isValidNumber()) {
            requireView().findViewById<AVLoadingIndicatorView>(R.id.progressbar).visibility = View.VISIBLE
            val number = requireView().findViewById<EditText>(R.id.reg_no_input_view).text.toString()
            // The last four characters go out as one part and the rest as the other. "MH12AB1234"
            // gives "1234" and "MH12AB"; "MH12AB12" gives "AB12" and "MH12".
            val suffix = number.substring(number.length - 4, number.length)
            val prefix = number.substring(0, number.length - 4)
            // Added to requests so that clearing it in onDestroyView drops any late answer.
            // Results are delivered on the main thread.
            requests.add(RegApiService.ApiInstances.create().vehicleInfo(prefix, suffix)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<VehicleResult> {
                        override fun accept(result: VehicleResult?) {
                            // An empty id in the first record means the first service had no
                            // match, so the lookup moves on to validateAndSearch. This check needs
                            // data to hold at least one record.
                            if (result!!.data[0].id != "") {
                                requireView().findViewById<AVLoadingIndicatorView>(R.id.progressbar).visibility = View.GONE
                                val intent = Intent(activity, VehicleDetailsActivity::class.java)
                                intent.putExtra("vehicle", result.data[0])
                                // The activity starts the request, so the activity, not this
                                // fragment, receives the result under REQUEST_CODE.
                                activity?.startActivityForResult(intent, ApiConfig.REQUEST_CODE)
                                // Saved after the details screen is launched; the insert runs on a
                                // background task.
                                saveVehicle(result.data[0])
                            } else {
                                validateAndSearch()
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable?) {
                            throwable!!.printStackTrace()
                            // Any error from the first request falls back the same way an empty id
                            // does.
                            validateAndSearch()
                        }

                    }))
        } else {
            // Invalid text gets an inline error on the field, and nothing is sent.
            requireView().findViewById<EditText>(R.id.reg_no_input_view).error = "Please enter correct vehicle number"
        }

    }

    /**
     * Re-reads the field and sends the number on to fetchVehicleData, changing only single-digit
     * numbers. It returns early if the host activity is finishing. Text that matches none of the
     * three shapes does nothing.
     */
    private fun validateAndSearch() {
        if (activity!!.isFinishing) return
        val number = requireView().findViewById<EditText>(R.id.reg_no_input_view).text.toString()
        if (isStandardNumber(number)) {
            fetchVehicleData(number)
        } else if (isSingleDigitNumber(number)) {
            var number = number
            val stateCode = number.substring(0, 2)
            // For states other than DL, BR and GJ, a zero is inserted after the two state letters.
            // MH1AB1234 becomes MH01AB1234, while DL1CAB1234 is sent unchanged.
            if (stateCode != "DL" && stateCode != "BR" && stateCode != "GJ") {
                number = StringBuilder(number).insert(2, '0').toString()
            }
            fetchVehicleData(number)
        } else if (isNumericSuffixNumber(number)) {
            // Numbers with only digits after the district code are sent as typed.
            fetchVehicleData(number)
        }

    }

    /**
     * Last fallback: starts a VehicleFetchTask for the host activity. It passes the detail URL,
     * the number as typed (not the zero-inserted form), the strings "false" and empty, the auth
     * key, and the current time formatted with dateFormatPattern.
     */
    private fun fetchVehicleDetails() {
        val number = requireView().findViewById<EditText>(R.id.reg_no_input_view).text.toString()
        // Uses the device's default locale and time zone.
        val dateFormat = SimpleDateFormat(ApiConfig.dateFormatPattern)
        VehicleFetchTask(activity).execute(

                ApiConfig.rcDetailUrl,
                number,
                "false",
                "",
                ApiConfig.authKey,
                dateFormat.format(Date())
        )
    }

    /**
     * Runs the insert on an AsyncTask so the database call stays off the main thread.
     */
    private fun saveVehicle(vehicle: Vehicle?) {
        SaveVehicleTask().execute(vehicle)
    }

    /**
     * Keeps only a weak reference to the context captured when the task is built. If that context
     * has been collected before doInBackground runs, nothing is inserted.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class SaveVehicleTask internal constructor() : AsyncTask<Vehicle?, Void?, Void?>() {
        private val contextRef: WeakReference<Context?>

        override fun doInBackground(vararg params: Vehicle?): Void? {
            val context = contextRef.get()
            if (context != null) {
                VehicleDatabase.getInstance(context)
                        .vehicleDao.insert(params[0]!!)
            }
            return null
        }

        init {
            // context here is the fragment's context at construction time, which is null if the
            // fragment is not attached.
            contextRef = WeakReference(context)
        }
    }

    /**
     * Second lookup: checks the network again and splits the possibly normalised number into a
     * prefix and its last four characters. It then cuts the answer text into a Vehicle by marker
     * positions. A found registration number opens the details screen and saves the vehicle. An
     * empty one, or any error, moves on to fetchVehicleDetails.
     */
    private fun fetchVehicleData(number: String) {
        if(!NetworkChecker.isNetworkAvailable(activity)) {
            showError( "Please check your network connection")
            return
        }
        // MH01AB1234 gives suffix 1234 and prefix MH01AB.
        val suffix = number.substring(number.length - 4, number.length)
        val prefix = number.substring(0, number.length - 4)
        vehicleRequest = RcApiService.RcApiInstances.create().vehicleInfo(prefix, suffix)
        vehicleRequest?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(object : Consumer<ApiResponse?> {
                    override fun accept(response: ApiResponse?) {
                        // view is null once the view has been destroyed, so these calls are
                        // skipped instead of throwing.
                        view?.findViewById<AVLoadingIndicatorView>(R.id.progressbar)?.visibility = View.GONE
                        // The parsing below needs every marker to be present and in this order
                        // inside the body's string form.
                        val responseText = response?.body().toString()
                        // Each offset is the marker's length plus four separator characters.
                        // "[reg_at]" and "[reg_no]" are 8 long, giving 12; "[reg_date]" is 10,
                        // giving 14; "[owner_name]" is 12, giving 16; "[vehicle_class]" is 15,
                        // giving 19.
                        val registrationAt = extractBetween(responseText, "[reg_at]", "[reg_no]", 12)
                        val regNo = extractBetween(responseText, "[reg_no]", "[reg_date]", 12)
                        val regDate = extractBetween(responseText, "[reg_date]", "[chasi_no]", 14)
                        val chasiNo = extractBetween(responseText, "[chasi_no]", "[engine_no]", 14)
                        val engineNo = extractBetween(responseText, "[engine_no]", "[owner_name", 15)
                        val ownerName = extractBetween(responseText, "[owner_name]", "[vehicle_class]", 16)
                        val vehicleClass = extractBetween(responseText, "[vehicle_class]", "[fuel_type]", 19)
                        val fuelType = extractBetween(responseText, "[fuel_type]", "[maker_model]", 15)
                        // Like the fields above, the text starts after the marker and its four
                        // separator characters ("[maker_model]" is 13, so 17), and runs to one
                        // character before the end.
                        val modelName = responseText.substring(responseText.indexOf("[maker_model]") + 17, responseText.length - 1)
                        // The empty second field and the final "NA" are fixed values, not parsed
                        // from the response.
                        val vehicle = Vehicle(regNo, "", ownerName, modelName, fuelType, registrationAt,
                                engineNo, chasiNo, regDate, vehicleClass, "NA")
                        // An empty registration number means the second service found nothing.
                        if (regNo != "") {

                            val intent = Intent(activity, VehicleDetailsActivity::class.java)
                            intent.putExtra("vehicle", vehicle)
                            activity?.startActivityForResult(intent, ApiConfig.REQUEST_CODE)
                            saveVehicle(vehicle)
                        } else {
                            fetchVehicleDetails()
                        }
                    }
                }, object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        throwable!!.printStackTrace()
                        view?.findViewById<AVLoadingIndicatorView>(R.id.progressbar)?.visibility = View.GONE
                        // Network errors end up here. RxJava also routes exceptions thrown inside
                        // the success consumer here, such as substring failing on a missing
                        // marker. All of them fall back to fetchVehicleDetails.
                        fetchVehicleDetails()
                    }

                })?.let(requests::add)

    }

    /**
     * Both markers must be present, and endMarker must start at or after the index of startMarker
     * plus offset; otherwise substring throws.
     */
    private fun extractBetween(responseText: String, startMarker: String, endMarker: String, offset: Int): String {
        // If "[reg_no]" sits at index 0 and "[reg_date]" at index 22, then with offset 12 the
        // start is 12. The result is the ten characters at indices 12 to 21.
        val start = responseText.indexOf(startMarker) + offset
        val end = responseText.indexOf(endMarker)
        return responseText.substring(start, end)
    }

    /**
     * Shows a modal alert, built from the host activity, with a single Ok button that only
     * dismisses it.
     */
    private fun showError(message: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
                .setTitle("Error")
                .setPositiveButton("Ok", DismissListener)
        val dialog = builder.create()
        dialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Search runs the same path as the keyboard's done action. Reset only clears the text and
     * leaves any running lookup alive.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.search_btn -> {
                searchVehicle()
            }
            R.id.reset_btn -> {
                requireView().findViewById<EditText>(R.id.reg_no_input_view).setText("")
            }
        }
    }

    /**
     * Sets a listener, then loads the first native ad. On success its layout is inflated into
     * native_ad_container1. On failure that container is hidden and the banner is shown in its
     * place.
     */
    private fun loadNativeAd1() {
        nativeAd1?.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                Log.e(tag, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                bannerView?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.native_ad_container1)?.visibility = View.GONE
            }

            override fun onAdLoaded(ad: Ad) {
                // Ignores callbacks for any ad object other than the current nativeAd1.
                if (nativeAd1 != ad) {
                    return
                }
                // Drops any earlier view registration before populateNativeAd registers the new
                // layout.
                nativeAd1?.unregisterView()

                // Add the Ad view into the ad container.
                val nativeAdContainer = view?.findViewById<LinearLayout>(R.id.native_ad_container1)
                // Stops if the fragment is no longer attached to an activity.
                val hostActivity = activity ?: return
                val inflater = LayoutInflater.from(hostActivity)
                // Inflate the Ad view.
                val adView = inflater.inflate(R.layout.native_ad, nativeAdContainer, true)

                // Add the AdChoicesView
                val adOptionsContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)
                val adOptionsView = AdChoicesView(hostActivity, nativeAd1, true)
                // Places the AdChoicesView first in its container.
                adOptionsContainer.addView(adOptionsView, 0)

                populateNativeAd(nativeAd1!!, adView)

            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Native ad impression logged!")
            }
        })
        nativeAd1?.loadAd()
    }

    /**
     * Same flow for the second ad in native_ad_container. A failure is only logged; the container
     * and the banner are left as they are.
     */
    private fun loadNativeAd2() {
        nativeAd2?.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                Log.e(tag, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Native ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                if (nativeAd2 != ad) {
                    return
                }
                nativeAd2?.unregisterView()

                // Add the Ad view into the ad container.
                val nativeAdContainer = view?.findViewById<LinearLayout>(R.id.native_ad_container)
                val hostActivity = activity ?: return
                val inflater = LayoutInflater.from(hostActivity)
                // Inflate the Ad view.
                val adView = inflater.inflate(R.layout.native_ad, nativeAdContainer, true)

                // Add the AdChoicesView
                val adOptionsContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)
                val adOptionsView = AdChoicesView(hostActivity, nativeAd2, true)
                adOptionsContainer.addView(adOptionsView, 0)

                populateNativeAd(nativeAd2!!, adView)

            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Native ad impression logged!")
            }
        })
        nativeAd2?.loadAd()
    }


    /**
     * Sends a default ad request to the banner. BannerAdListener then only logs the outcome.
     */
    private fun setupBannerAd() {
        val adRequest = AdRequest.Builder().build()
        bannerView?.loadAd(adRequest)
        bannerView?.setAdListener(BannerAdListener())
    }

    /**
     * Finds the banner and creates both native ads with placement ids from string resources.
     * Requests go out only when AdEligibilityChecker.isEligible approves; otherwise the ad objects
     * exist but never load.
     */
    private fun initViews(view: View) {
        bannerView = view.findViewById(R.id.home_banner_view)
        nativeAd1 = NativeAd(activity, getString(R.string.home_native_ad1))
        nativeAd2 = NativeAd(activity, getString(R.string.home_native_ad2))
        if (AdEligibilityChecker.isEligible(context)) {
            setupBannerAd()
            loadNativeAd1()
            loadNativeAd2()
        }
    }


    override fun onDestroyView() {
        // clear disposes every pending lookup so that no callback touches a dead view. It leaves
        // the CompositeDisposable usable for a recreated view.
        requests.clear()
        bannerView?.destroy()
        nativeAd1?.destroy()
        nativeAd2?.destroy()
        super.onDestroyView()
    }


    /**
     * Copies the ad's texts into whichever native_ad views exist and hides the call-to-action when
     * the ad has none. It then registers the title and call-to-action as clickable, along with the
     * media and icon. An exception leaves the ad partly filled and is ignored.
     */
    private fun populateNativeAd(nativeAd: NativeAd, adView: View) {
        try {
            val nativeAdIcon: AdIconView? = adView.findViewById(R.id.native_ad_icon)
            val nativeAdTitle: TextView? = adView.findViewById(R.id.native_ad_title)
            val nativeAdMedia: MediaView? = adView.findViewById(R.id.native_ad_media)
            val nativeAdSocialContext: TextView? = adView.findViewById(R.id.native_ad_social_context)
            val nativeAdBody: TextView? = adView.findViewById(R.id.native_ad_body)
            val sponsoredLabel: TextView? = adView.findViewById(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction: Button? = adView.findViewById(R.id.native_ad_call_to_action)
            if (nativeAdTitle != null) {
                nativeAdTitle.text = nativeAd.advertiserName
            }

            if (nativeAdBody != null) {
                nativeAdBody.text = nativeAd.adBodyText
            }

            if (nativeAdSocialContext != null) {
                nativeAdSocialContext.text = nativeAd.adSocialContext
            }

            if (nativeAdCallToAction != null) {
                nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            }
            nativeAdCallToAction!!.text = nativeAd.adCallToAction
            if (sponsoredLabel != null) {
                sponsoredLabel.text = nativeAd.sponsoredTranslation
            }


            // Create a list of clickable views
            val clickableViews: MutableList<View?> = ArrayList()
            clickableViews.add(nativeAdTitle)

            clickableViews.add(nativeAdCallToAction)
            // Register the Title and CTA button to listen for clicks.

            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)

        } catch (e: Exception) {
        }
    }

}
