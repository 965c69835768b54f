/*
 * Offers two ways to use the app without ads: a Google Play purchase of one product, or a rewarded
 * video. subscription draws the page, and its two buttons call purchaseSubscription and
 * rewardedSubscription. Each of those first checks for a connection and shows a toast when there
 * is none. The purchase path connects a BillingClient, looks up the product, launches the billing
 * flow and, in its purchase listener, stores an end time 30 days after the purchase time. The
 * reward path loads an ad and, once the reward is earned, stores an end time three days from now;
 * both paths then leave the page through the back dispatcher.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.TimeUnit

// Paywall: a one-month purchase through Google Play, or three days for watching a rewarded video.
// The subcribtion_* prefs are written only when the purchase or the reward is granted.
@Composable
fun subscription(mainActivity: MainActivity) {
    // Dark mode is read from shared preferences at each composition rather than held in Compose
    // state, so a change shows only when the page recomposes for some other reason.
    val darkmode = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkmode) Color.Black else Color.White)
    ) {
        // The back arrow leaves through the activity's back dispatcher, the same exit that both
        // grant paths use.
        topBarWithBack(mainActivity, stringResource(R.string.subscription)) { mainActivity.onBackPressedDispatcher.onBackPressed() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            Image(painter = painterResource(R.drawable.dollar), contentDescription = null, modifier = Modifier.size(100.dp))
            Text(
                text = "Read without ads",
                color = if (darkmode) Color.White else Color.Black,
                fontSize = utils.size20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            Text(
                text = "Subscribe for one month, or watch a short video to use the app without ads for three days.",
                color = if (darkmode) Color.White else Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            Button(
                onClick = { purchaseSubscription(mainActivity) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
            ) {
                Text(text = "Subscribe for one month", color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
            }
            OutlinedButton(onClick = { rewardedSubscription(mainActivity) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Watch a video for three free days", fontFamily = FontFamily(Font(R.font.regular)))
            }
        }
    }
}

fun purchaseSubscription(mainActivity: MainActivity) {
    if (!checkForInternet(mainActivity)) {
        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
        return
    }
    // The client is built here, and the connection callback below uses it to query the product and
    // launch the flow.
    lateinit var billingClient: BillingClient
    // The listener runs for every purchase update on this client. Only an OK result with a
    // non-null purchase list is processed further.
    billingClient = BillingClient.newBuilder(mainActivity).setListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Purchases still pending, which enablePendingPurchases allows, write nothing
                // here; only a completed purchase grants time.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    utils.sharedHelper.putLong(mainActivity, "subcribtion_purchage_time", purchase.purchaseTime)
                    // The end time counts from the store's purchase time, not from now. Thirty
                    // days is 2,592,000,000 ms, so a purchaseTime of 1,000,000,000,000 stores
                    // 1,002,592,000,000.
                    utils.sharedHelper.putLong(mainActivity, "subcribtion_valid", purchase.purchaseTime + TimeUnit.DAYS.toMillis(30))
                    // The flag is set to 2 when time comes from a purchase; the reward path stores
                    // 1.
                    utils.sharedHelper.putInt(mainActivity, "subcribtion_rewared_ads_enable", 2)
                    mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }.enablePendingPurchases().build()
    billingClient.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Any setup result other than OK ends the attempt with a toast, and no product query
            // is made.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                utils.ToastMessage(mainActivity, "Purchases are not available on this device")
                return
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("subscription_one_month").setProductType(BillingClient.ProductType.INAPP).build()
            // The billing result passed to this callback is ignored. An empty list is treated as
            // the product being unavailable; otherwise the first entry is the one bought.
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, productDetails ->
                if (productDetails.isEmpty()) {
                    utils.ToastMessage(mainActivity, "Purchases are not available on this device")
                } else {
                    val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails[0]).build()
                    billingClient.launchBillingFlow(mainActivity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
                }
            }
        }

        override fun onBillingServiceDisconnected() {
        }
    })
}

fun rewardedSubscription(mainActivity: MainActivity) {
    if (!checkForInternet(mainActivity)) {
        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
        return
    }
    // The ad unit id is read from shared preferences under utils.rewardedAdid, so it must be
    // stored there before this button is used.
    RewardedAd.load(
        mainActivity,
        utils.sharedHelper.getString(mainActivity, utils.rewardedAdid),
        AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // This lambda is the reward listener, so leaving the video before the reward is
                // earned grants nothing.
                ad.show(mainActivity) {
                    // Three days is 259,200,000 ms, added to the current clock. A later reward
                    // overwrites the earlier end time rather than extending it.
                    utils.sharedHelper.putLong(mainActivity, "subcribtion_valid", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
                    utils.sharedHelper.putInt(mainActivity, "subcribtion_rewared_ads_enable", 1)
                    mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }

            // Every load error shows the same toast, and the error's details are not shown.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                utils.ToastMessage(mainActivity, "No video is available right now")
            }
        })
}
