/*
 * Sells a weekly subscription through CustomInAppBilling: once the billing client connects, plan
 * details fill in the price and label, and the purchase button checks for an existing subscription
 * before buying. Every exit goes through onBackPressedDispatcher, including the close button and a
 * successful purchase. The registered callback then shows an interstitial, and navigateBack picks
 * the next screen. fromSplash is read once from the intent and drives the launch-count update, the
 * terms layout and that final navigation.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.Purchase
import com.jaltanix.customadstimer.AppDataUtils
import com.jaltanix.custominapppurchase.utils.CustomInAppBilling
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityWeeklyPremiumBinding
import photogallery.gallery.utils.ConnectivityUtils
import photogallery.gallery.utils.getPrefs
import photogallery.gallery.utils.hideView
import photogallery.gallery.utils.isActivityValid
import photogallery.gallery.utils.isClickAllowed
import photogallery.gallery.utils.showView

class WeeklyPremiumActivity :
    BaseActivity<ActivityWeeklyPremiumBinding>(ActivityWeeklyPremiumBinding::inflate) {
    /**
     * Comes from the FROM_SPLASH extra and is false when the extra is absent; navigateBack reads
     * it again.
     */
    private var fromSplash = false
    /**
     * Null until initViews creates it, so the safe calls on it do nothing before then; released in
     * onDestroy.
     */
    private var inAppBilling: CustomInAppBilling? = null

    override fun initViews() {
        fromSplash = intent.getBooleanExtra("FROM_SPLASH", false)
        // Only a launch from splash adds one to the stored launch count, so 3 becomes 4, and shows
        // the agree-terms layout.
        if (fromSplash) {
            getPrefs().launchCount = getPrefs().launchCount + 1
            binding.llAgreeTerms.showView()
        }
        inAppBilling =
            CustomInAppBilling(this, object : CustomInAppBilling.CustomBillingPurchaseListener {
                // Plan details are fetched only after the client reports a connection, so the
                // price text waits for this callback.
                override fun onConnected() {
                    if (isActivityValid()) {
                        queryPlanDetails()
                    }
                }

                override fun onDisconnected() {}
                override fun onError() {}

                // Marks the user premium and sends a local PREMIUM_UPDATED broadcast for other
                // screens. Leaving through the back dispatcher still runs the ad-then-navigate
                // callback.
                override fun onPurchaseSuccess(productId: String, purchase: Purchase) {
                    if (isActivityValid()) {
                        Toast.makeText(this@WeeklyPremiumActivity, R.string.z0, Toast.LENGTH_SHORT).show()
                        AppDataUtils.setPremiumUser(true)
                        LocalBroadcastManager.getInstance(this@WeeklyPremiumActivity)
                            .sendBroadcast(Intent("PREMIUM_UPDATED"))
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            })

        binding.secondLayout.setOnClickListener {
            if (isClickAllowed()) {
                startPurchase()
            }
        }
        // Routed through the back dispatcher so closing takes the same ad-and-navigate path as the
        // system back gesture.
        binding.tenthImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        setupTermsText()
        registerBackCallback()
    }

    private fun startPurchase() {
        // An existing subscription for the stored id only shows a message; only an unsubscribed
        // user reaches purchaseSubscription.
        inAppBilling?.checkSubscription(getPrefs().subscriptionId) { alreadySubscribed ->
            if (!isActivityValid()) return@checkSubscription

            if (alreadySubscribed) {
                Toast.makeText(this, getString(R.string.C0), Toast.LENGTH_SHORT).show()
            } else {
                inAppBilling?.purchaseSubscription(
                    this@WeeklyPremiumActivity,
                    getPrefs().subscriptionId
                )
            }
        }
    }

    private fun queryPlanDetails() {
        // The progress indicator is hidden once details arrive. isTrial picks both the fourthText
        // label and the suffix: trial period or billing period. With price P and trial period T,
        // tenthText ends as "P/T".
        inAppBilling?.queryPlanDetails(getPrefs().subscriptionId) { planDetails ->
            if (!isActivityValid()) return@queryPlanDetails

            binding.progress.hideView()

            val price = planDetails.price
            if (!price.isNullOrEmpty()) {
                binding.tenthText.text = price
            }

            val suffix = if (planDetails.isTrial) {
                binding.fourthText.text = getString(R.string.y0)
                planDetails.trialPeriod
            } else {
                binding.fourthText.text = getString(R.string.A)
                planDetails.billingPeriod
            }

            binding.tenthText.text = "$price/$suffix"
        }
    }

    private fun registerBackCallback() {
        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // finish on back; navigation happens only inside the ad callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManager.showInterstitialAd(
                    this@WeeklyPremiumActivity,
                    "Interstitial_Premium_Close"
                ) { navigateBack() }
            }
        })
    }

    private fun navigateBack() {
        // From splash, MainActivity opens with FROM_SPLASH still true before this screen finishes;
        // otherwise it only finishes.
        if (fromSplash) {
            startActivity(
                Intent(this@WeeklyPremiumActivity, MainActivity::class.java)
                    .putExtra("FROM_SPLASH", fromSplash)
            )
            finish()
        } else {
            finish()
        }
    }

    private fun setupTermsText() {
        val textView: TextView = findViewById(R.id.u5)!!

        // Five strings joined by single spaces. The two link spans sit at the first occurrence of
        // the g0 and f0 texts, so both must appear in this string.
        val fullText = buildString {
            append(getString(R.string.d0))
            append(" ")
            append(getString(R.string.g0))
            append(" ")
            append(getString(R.string.c0))
            append(" ")
            append(getString(R.string.f0))
            append(" ")
            append(getString(R.string.e0))
        }

        val spannable = SpannableString(fullText)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // An empty link shows one message and a missing network shows another; only a
                // non-empty link with a network opens WebPageActivity with it as WEB_PAGE_URL.
                val link = AppDataUtils.getTermsAndConditions()!!
                if (link.isNotEmpty()) {
                    if (!ConnectivityUtils.isNetworkAvailable(this@WeeklyPremiumActivity)) {
                        Toast.makeText(this@WeeklyPremiumActivity, getString(R.string.W), Toast.LENGTH_SHORT).show()
                    } else {
                        startActivity(
                            Intent(this@WeeklyPremiumActivity, WebPageActivity::class.java)
                                .putExtra("WEB_PAGE_URL", link)
                        )
                    }
                } else {
                    Toast.makeText(this@WeeklyPremiumActivity, R.string.B0, Toast.LENGTH_SHORT).show()
                }
            }
        }, fullText.indexOf(getString(R.string.g0)), fullText.indexOf(getString(R.string.g0)) + getString(R.string.g0).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Same checks as the terms span, using the privacy policy link and its own
                // empty-link message.
                val link = AppDataUtils.getPrivacyPolicy()!!
                if (link.isNotEmpty()) {
                    if (!ConnectivityUtils.isNetworkAvailable(this@WeeklyPremiumActivity)) {
                        Toast.makeText(this@WeeklyPremiumActivity, getString(R.string.W), Toast.LENGTH_SHORT).show()
                    } else {
                        startActivity(
                            Intent(this@WeeklyPremiumActivity, WebPageActivity::class.java)
                                .putExtra("WEB_PAGE_URL", link)
                        )
                    }
                } else {
                    Toast.makeText(this@WeeklyPremiumActivity, resources.getString(R.string.h0), Toast.LENGTH_SHORT).show()
                }
            }
        }, fullText.indexOf(getString(R.string.f0)), fullText.indexOf(getString(R.string.f0)) + getString(R.string.f0).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannable
        textView.setTextColor(getColor(R.color.k))
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        // Exceptions from ending the connection are swallowed so super.onDestroy always runs.
        try {
            inAppBilling?.endConnection()
        } catch (e: Exception) {

        }
        super.onDestroy()
    }
}
