// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served here:
// only the members the app calls. It answers unpaid: the connection reports BILLING_UNAVAILABLE
// (as on a device without Google Play), no product is offered and no purchase is ever made.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

class Purchase private constructor(val purchaseState: Int, val purchaseTime: Long) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class ProductDetails private constructor()

class QueryProductDetailsParams private constructor() {
    class Product private constructor() {
        class Builder {
            fun setProductId(productId: String): Builder = this
            fun setProductType(productType: String): Builder = this
            fun build(): Product = Product()
        }

        companion object {
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        fun setProductList(productList: List<Product>): Builder = this
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams()
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder {
            fun setProductDetails(productDetails: ProductDetails): Builder = this
            fun build(): ProductDetailsParams = ProductDetailsParams()
        }

        companion object {
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = this
        fun build(): BillingFlowParams = BillingFlowParams()
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    fun startConnection(listener: BillingClientStateListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.BILLING_UNAVAILABLE))
        }
    }

    /**
     * The listener runs at once, before this call returns, unlike the library, which answers
     * asynchronously on the main thread.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    /**
     * Shows no purchase screen, unlike the library, which opens the Google Play purchase flow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)

    /**
     * Setters are ignored and build() checks nothing, unlike the library, whose build() throws
     * when no purchases listener was set.
     */
    class Builder {
        fun setListener(listener: PurchasesUpdatedListener): Builder = this
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient()
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder()
    }
}
