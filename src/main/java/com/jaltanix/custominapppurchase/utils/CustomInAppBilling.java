package com.jaltanix.custominapppurchase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CustomInAppBilling.
 */
public class CustomInAppBilling
{

    /**
     * The Interface IPurchasesResponseListener.
     */
    public interface IPurchasesResponseListener
    {

        /**
         * On success.
         */
        void onSuccess();

        /**
         * On failure.
         */
        void onFailure();
    }

    /**
     * The Interface ProductDetailsResponse.
     */
    public interface ProductDetailsResponse
    {

        /**
         * On plan details.
         *
         * @param planDetails the plan details
         */
        void onPlanDetails(PlanDetails planDetails);
    }

    /**
     * The Interface SubscribeResult.
     */
    public interface SubscribeResult
    {

        /**
         * On result.
         *
         * @param ok the ok
         */
        void onResult(boolean ok);
    }

    /**
     * The Interface CustomBillingPurchaseListener.
     */
    public interface CustomBillingPurchaseListener
    {

        /**
         * On purchase success.
         *
         * @param purchasePayload the purchased product id
         * @param purchase        the purchase
         */
        void onPurchaseSuccess(String purchasePayload, Purchase purchase);

        /**
         * On error.
         */
        void onError();

        /**
         * On disconnected.
         */
        void onDisconnected();

        /**
         * On connected.
         */
        void onConnected();
    }

    /**
     * The Interface CustomBillingRestorePurchaseListener.
     */
    public interface CustomBillingRestorePurchaseListener
    {

    }

    /**
     * The Interface CustomBillingConsumePurchaseListener.
     */
    public interface CustomBillingConsumePurchaseListener
    {

    }

    /**
     * The Interface ProductPurchaseResult.
     */
    public interface ProductPurchaseResult
    {

    }

    /**
     * The main handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The purchase listener.
     */
    public CustomBillingPurchaseListener purchaseListener;

    /**
     * The billing client.
     */
    public BillingClient billingClient;

    /**
     * The context.
     */
    public final Context context;

    /**
     * The in app product ids.
     */
    public List inAppProductIds = new ArrayList();

    /**
     * The subs product ids.
     */
    public List subsProductIds = new ArrayList();

    /**
     * The retry delay.
     */
    public long retryDelay = 1000;

    /**
     * Instantiates a new custom in app billing.
     *
     * @param context          the context
     * @param purchaseListener the purchase listener
     */
    public CustomInAppBilling(Context context, CustomBillingPurchaseListener purchaseListener)
    {
        this.context = context;
        this.purchaseListener = purchaseListener;
        initBillingClient();
        startConnection();
    }

    /**
     * Inits the billing client.
     */
    public void initBillingClient()
    {
        PurchasesUpdatedListener clientPurchaseUpdate = (billingResult, purchases) -> handlePurchasesUpdated(billingResult, purchases);

        billingClient = BillingClient.newBuilder(context)
                .setListener(clientPurchaseUpdate)
                .enablePendingPurchases()
                .build();

    }

    /**
     * Start billing client connection.
     */
    public void startConnection()
    {
        if ((billingClient != null) && (!billingClient.isReady()))
        {
            billingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {

                        if ((mainHandler != null) && (purchaseListener != null))
                        {
                            mainHandler.post(purchaseListener::onConnected);
                        }
                    }
                    else
                    {
                        if ((mainHandler != null) && (purchaseListener != null))
                        {
                            mainHandler.post(purchaseListener::onDisconnected);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    if ((mainHandler != null) && (purchaseListener != null))
                    {
                        mainHandler.post(purchaseListener::onDisconnected);
                    }
                }
            });
        }
    }

    /**
     * Checks if is ready.
     *
     * @return true, if is ready
     */
    public boolean isReady()
    {

        return ((isClientCreated() && (billingClient.isReady())));
    }

    /**
     * Checks if is client created.
     *
     * @return true, if is client created
     */
    public boolean isClientCreated()
    {

        return (billingClient != null);
    }


    /**
     * Query subscriptions.
     *
     * @param purchasesResponseListener the purchases response listener
     */
    public final void querySubscriptions(IPurchasesResponseListener purchasesResponseListener)
    {
        if (billingClient != null)
        {
            QueryPurchasesParams subscriptionParam = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            billingClient.queryPurchasesAsync(subscriptionParam, (billingResult, purchases) -> onSubsRestoreQuery(purchasesResponseListener, billingResult, purchases));
        }
    }

    /**
     * On subs restore query.
     *
     * @param purchasesResponseListener the purchases response listener
     * @param billingResult             the billing result
     * @param purchases                 the purchases
     */
    public final void onSubsRestoreQuery(IPurchasesResponseListener purchasesResponseListener, BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            subsProductIds.clear();
            for (int i = 0; i < purchases.size(); i++)
            {
                String purchaseObj = purchases.get(i).getOriginalJson();
                try
                {
                    JSONObject jsonPurchaseObject = new JSONObject(purchaseObj);
                    if (jsonPurchaseObject.has("productId"))
                    {
                        String productId = jsonPurchaseObject.getString("productId");
                        subsProductIds.add(productId);
                    }

                }
                catch (JSONException e)
                {
                    Log.d("", "");
                }
            }
            notifyPurchasesSucceeded(purchasesResponseListener);
        }
        else
        {

            notifyPurchasesFailed(purchasesResponseListener);
        }
    }

    /**
     * Query in app purchases.
     *
     * @param purchasesResponseListener the purchases response listener
     */
    public void queryInAppPurchases(IPurchasesResponseListener purchasesResponseListener)
    {
        if (billingClient != null)
        {

            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();

            billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> onInAppQueryResult(purchasesResponseListener, billingResult, purchases));
        }
    }

    /**
     * On in app query result.
     *
     * @param purchasesResponseListener the purchases response listener
     * @param billingResult             the billing result
     * @param purchases                 the purchases
     */
    public final void onInAppQueryResult(IPurchasesResponseListener purchasesResponseListener, BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            inAppProductIds.clear();
            for (int i = 0; i < purchases.size(); i++)
            {
                String purchaseObj = purchases.get(i).getOriginalJson();

                try
                {
                    JSONObject jsonPurchaseObject = new JSONObject(purchaseObj);
                    if (jsonPurchaseObject.has("productId"))
                    {
                        String productId = jsonPurchaseObject.getString("productId");
                        inAppProductIds.add(productId);
                    }

                }
                catch (JSONException e)
                {
                    Log.d("", "");
                }
            }

            QueryPurchasesParams subscriptionParam = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            billingClient.queryPurchasesAsync(subscriptionParam, (billingResult1, purchases2) -> onSubsQueryAfterInApp(purchasesResponseListener, billingResult1, purchases2));
        }
        else
        {
            QueryPurchasesParams subscriptionParam = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            billingClient.queryPurchasesAsync(subscriptionParam, (billingResult1, purchases2) -> onSubsQueryFallback(purchasesResponseListener, billingResult1, purchases2));
        }
    }

    /**
     * On subs query fallback.
     *
     * @param purchasesResponseListener the purchases response listener
     * @param billingResult             the billing result
     * @param purchases                 the purchases
     */
    public final void onSubsQueryFallback(IPurchasesResponseListener purchasesResponseListener, BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            subsProductIds.clear();
            for (int i = 0; i < purchases.size(); i++)
            {
                String purchaseObj = purchases.get(i).getOriginalJson();
                try
                {
                    JSONObject jsonPurchaseObject = new JSONObject(purchaseObj);
                    if (jsonPurchaseObject.has("productId"))
                    {
                        String productId = jsonPurchaseObject.getString("productId");
                        subsProductIds.add(productId);
                    }

                }
                catch (JSONException e)
                {
                    Log.d("", "");
                }
            }

            if (!(inAppProductIds != null && inAppProductIds.size() > 0) && !(subsProductIds != null && subsProductIds.size() > 0))
            {
                notifyPurchasesFailed(purchasesResponseListener);
            }
            else
            {
                notifyPurchasesSucceeded(purchasesResponseListener);
            }
        }
        else
        {
            notifyPurchasesFailed(purchasesResponseListener);
        }
    }

    /**
     * On subs query after in app.
     *
     * @param purchasesResponseListener the purchases response listener
     * @param billingResult             the billing result
     * @param purchases                 the purchases
     */
    public final void onSubsQueryAfterInApp(IPurchasesResponseListener purchasesResponseListener, BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            subsProductIds.clear();
            for (int i = 0; i < purchases.size(); i++)
            {
                String purchaseObj = purchases.get(i).getOriginalJson();
                try
                {
                    JSONObject jsonPurchaseObject = new JSONObject(purchaseObj);
                    if (jsonPurchaseObject.has("productId"))
                    {
                        String productId = jsonPurchaseObject.getString("productId");
                        subsProductIds.add(productId);
                    }

                }
                catch (JSONException e)
                {
                    Log.d("", "");
                }
            }
        }

        if (inAppProductIds != null && inAppProductIds.size() > 0)
        {
            notifyPurchasesSucceeded(purchasesResponseListener);
        }
        else if (subsProductIds != null && subsProductIds.size() > 0)
        {
            notifyPurchasesSucceeded(purchasesResponseListener);
        }
        else
        {
            notifyPurchasesFailed(purchasesResponseListener);
        }
    }

    /**
     * Query plan details.
     *
     * @param planId                  the plan id
     * @param productDetailsResponse the product details response
     */
    public void queryPlanDetails(String planId, ProductDetailsResponse productDetailsResponse)
    {
        if (billingClient != null)
        {
            // Query the details of the subscription plan using its product ID
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(planId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                    ))
                    .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> handleProductDetails(productDetailsResponse, billingResult, productDetailsList));
        }
    }

    /**
     * Handle product details.
     *
     * @param productDetailsResponse the product details response
     * @param billingResult          the billing result
     * @param productDetailsList     the product details list
     */
    public final void handleProductDetails(ProductDetailsResponse productDetailsResponse, BillingResult billingResult, List<ProductDetails> productDetailsList)
    {

        try
        {

            if (productDetailsList.size() > 0)
            {
                List<ProductDetails.SubscriptionOfferDetails> offDetail = productDetailsList.get(0).getSubscriptionOfferDetails();
                if ((offDetail != null) && (offDetail.size() > 0))
                {
                    ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(0))
                            .setOfferToken(offDetail.get(0).getOfferToken())
                            .build());

                    ProductDetails.SubscriptionOfferDetails subsOfferDetail = offDetail.get(0);

                    // A free trial phase comes first; the paid price is in the next phase
                    if (subsOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice().equals("Free"))
                    {

                        String price = subsOfferDetail.getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                        double priceValue = (double) subsOfferDetail.getPricingPhases().getPricingPhaseList().get(1).getPriceAmountMicros() / 1000000;
                        String planName = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE).matcher(productDetailsList.get(0).getTitle()).replaceAll("");
                        String productId = productDetailsList.get(0).getProductId();
                        String currencySymbol = Currency.getInstance(subsOfferDetail.getPricingPhases().getPricingPhaseList().get(1).getPriceCurrencyCode()).getSymbol();

                        if ((mainHandler != null))
                        {
                            mainHandler.post(() -> sendTrialPlanDetails(planName, price, priceValue, productId, currencySymbol, productDetailsResponse));
                        }

                    }
                    else
                    {
                        String price = subsOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        double priceValue = (double) subsOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000;
                        String planName = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE).matcher(productDetailsList.get(0).getTitle()).replaceAll("");
                        String productId = productDetailsList.get(0).getProductId();
                        String currencySymbol = Currency.getInstance(subsOfferDetail.getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();

                        if ((mainHandler != null))
                        {
                            mainHandler.post(() -> sendPlanDetails(planName, price, priceValue, productId, currencySymbol, productDetailsResponse));
                        }
                    }

                }
            }
        }
        catch (Exception e)
        {
            Log.d("", "");
        }
    }

    /**
     * Send trial plan details.
     *
     * @param planName               the plan name
     * @param price                  the price
     * @param priceValue             the price value
     * @param productId              the product id
     * @param currencySymbol         the currency symbol
     * @param productDetailsResponse the product details response
     */
    public static void sendTrialPlanDetails(String planName, String price, double priceValue, String productId, String currencySymbol, ProductDetailsResponse productDetailsResponse)
    {
        PlanDetails details = new PlanDetails(planName, price, priceValue, productId, true, currencySymbol);

        productDetailsResponse.onPlanDetails(details);
    }

    /**
     * Send plan details.
     *
     * @param planName               the plan name
     * @param price                  the price
     * @param priceValue             the price value
     * @param productId              the product id
     * @param currencySymbol         the currency symbol
     * @param productDetailsResponse the product details response
     */
    public static void sendPlanDetails(String planName, String price, double priceValue, String productId, String currencySymbol, ProductDetailsResponse productDetailsResponse)
    {
        PlanDetails details = new PlanDetails(planName, price, priceValue, productId, false, currencySymbol);

        productDetailsResponse.onPlanDetails(details);
    }

    /**
     * Checks if is subscription active.
     *
     * @param planId           the plan id
     * @param subscribeResult the subscribe result
     */
    public void checkSubscription(String planId, SubscribeResult subscribeResult)
    {
        if (billingClient != null)
        {
            QueryPurchasesParams subscriptionParam = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            billingClient.queryPurchasesAsync(subscriptionParam, (billingResult, list) -> matchSubscription(planId, subscribeResult, billingResult, list));
        }
    }

    /**
     * Match subscription.
     *
     * @param planId           the plan id
     * @param subscribeResult the subscribe result
     * @param billingResult   the billing result
     * @param list            the list
     */
    public final void matchSubscription(String planId, SubscribeResult subscribeResult, BillingResult billingResult, List<Purchase> list)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size() > 0)
        {
            for (int i = 0; i < list.size(); i++)
            {
                String purchaseObj = list.get(i).getOriginalJson();
                try
                {
                    JSONObject jsonPurchaseObject = new JSONObject(purchaseObj);
                    if (jsonPurchaseObject.has("productId") && planId.equals(jsonPurchaseObject.getString("productId")))
                    {
                        if ((mainHandler != null))
                        {

                            if (subscribeResult != null)
                            {
                                mainHandler.post(() -> notifySubscribeSuccess(subscribeResult));
                            }

                        }
                    }
                    else
                    {
                        if ((mainHandler != null))
                        {
                            if (subscribeResult != null)
                            {
                                mainHandler.post(() -> notifySubscribeMismatch(subscribeResult));
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    if ((mainHandler != null))
                    {
                        if (subscribeResult != null)
                        {
                            mainHandler.post(() -> notifySubscribeError(subscribeResult));
                        }
                    }
                }
            }
        }
        else
        {
            if ((mainHandler != null))
            {
                if (subscribeResult != null)
                {
                    mainHandler.post(() -> notifySubscribeFailed(subscribeResult));
                }
            }
        }
    }

    /**
     * Notify subscribe failed.
     *
     * @param subscribeResult the subscribe result
     */
    public static void notifySubscribeFailed(SubscribeResult subscribeResult)
    {
        subscribeResult.onResult(false);
    }

    /**
     * Notify subscribe success.
     *
     * @param subscribeResult the subscribe result
     */
    public static void notifySubscribeSuccess(SubscribeResult subscribeResult)
    {
        subscribeResult.onResult(true);
    }

    /**
     * Notify subscribe mismatch.
     *
     * @param subscribeResult the subscribe result
     */
    public static void notifySubscribeMismatch(SubscribeResult subscribeResult)
    {
        subscribeResult.onResult(false);
    }

    /**
     * Notify subscribe error.
     *
     * @param subscribeResult the subscribe result
     */
    public static void notifySubscribeError(SubscribeResult subscribeResult)
    {
        subscribeResult.onResult(false);
    }

    /**
     * Purchase subscription.
     *
     * @param activity the activity
     * @param planId   the plan id
     */
    public void purchaseSubscription(Activity activity, String planId)
    {
        queryProductDetailsAndLaunch(activity, planId, BillingClient.ProductType.SUBS);
    }

    /**
     * Query product details and launch billing flow.
     *
     * @param activity         the activity
     * @param productId        the product id
     * @param billingClientProductType the billing client product type
     */
    public final void queryProductDetailsAndLaunch(Activity activity, String productId, String billingClientProductType)
    {
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(billingClientProductType)
                                .build()
                ))
                .build();

        if (billingClient != null)
        {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> onProductDetailsForPurchase(activity, productId, billingClientProductType, billingResult, productDetailsList));
        }
    }

    /**
     * On product details obtained.
     *
     * @param activity                 the activity
     * @param productId                the product id
     * @param billingClientProductType the billing client product type
     * @param billingResult            the billing result
     * @param productDetailsList       the product details list
     */
    public final void onProductDetailsForPurchase(Activity activity, String productId, String billingClientProductType, BillingResult billingResult, List<ProductDetails> productDetailsList)
    {
        if (productDetailsList.size() > 0)
        {
            launchFlowOnMainThread(activity, productDetailsList, productId, billingClientProductType);
        }

    }

    /**
     * Launch flow on main thread.
     *
     * @param activity           the activity
     * @param productDetailsList the product details list
     * @param productId          the product id
     * @param productType        the product type
     */
    public final void launchFlowOnMainThread(Activity activity, List<ProductDetails> productDetailsList, String productId, String productType)
    {
        mainHandler.post(() -> launchBillingFlow(productType, productDetailsList, activity));
    }

    /**
     * Launch billing flow.
     *
     * @param productType        the product type
     * @param productDetailsList the product detail list
     * @param activity           the activity
     */
    public final void launchBillingFlow(String productType, List<ProductDetails> productDetailsList, Activity activity)
    {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = null;

        if (productType.equals("subs"))
        {
            List<ProductDetails.SubscriptionOfferDetails> offDetail = productDetailsList.get(0).getSubscriptionOfferDetails();
            if ((offDetail != null) && (offDetail.size() > 0))
            {
                productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList.get(0))
                        .setOfferToken(offDetail.get(0).getOfferToken())
                        .build());
            }
        }
        else
        {
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsList.get(0))
                    .build();

            productDetailsParamsList = ImmutableList.of(productDetailsParams);

        }

        if (productDetailsParamsList != null)
        {
            // Build BillingFlowParams
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setProductDetailsParamsList(productDetailsParamsList);
            BillingFlowParams billingFlowParams = builder.build();

            // Launch the billing flow
            billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
        }
    }


    /**
     * Notify purchases failed.
     *
     * @param purchasesResponseListener the purchases response listener
     */
    public final void notifyPurchasesFailed(IPurchasesResponseListener purchasesResponseListener)
    {
        if (purchasesResponseListener != null)
        {
            if (mainHandler != null)
            {
                mainHandler.post(purchasesResponseListener::onFailure);
            }
        }
    }

    /**
     * Notify purchases success.
     *
     * @param purchasesResponseListener the purchases response listener
     */
    public final void notifyPurchasesSucceeded(IPurchasesResponseListener purchasesResponseListener)
    {
        if (purchasesResponseListener != null)
        {
            if (mainHandler != null)
            {
                mainHandler.post(purchasesResponseListener::onSuccess);
            }
        }
    }

    /**
     * Handle purchases updated.
     *
     * @param billingResult the billing result
     * @param purchases     the purchases
     */
    public final void handlePurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0)
        {
            for (Purchase purchase : purchases)
            {
                acknowledgePurchase(purchase);
            }
        }
    }

    /**
     * Acknowledge purchase.
     *
     * @param purchase the purchase
     */
    public final void acknowledgePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            if (purchase.isAcknowledged())
            {
                handlePurchase(purchase);
            }
            else
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> handlePurchaseAcknowledged(purchase, billingResult));
            }
        }
    }

    /**
     * Handle purchase acknowledged.
     *
     * @param purchase      the purchase
     * @param billingResult the billing result
     */
    public final void handlePurchaseAcknowledged(Purchase purchase, BillingResult billingResult)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            handlePurchase(purchase);
        }
        else
        {
            notifyBillingError();
        }
    }

    /**
     * Handle purchase.
     *
     * @param purchase the purchase
     */
    public final void handlePurchase(Purchase purchase)
    {
        String signature = purchase.getOriginalJson();
        try
        {
            JSONObject jsonObject = new JSONObject(signature);
            String productId = jsonObject.getString("productId");

            notifyPurchaseSuccess(productId, purchase);
        }
        catch (Exception e)
        {
            notifyBillingError();
        }
    }

    /**
     * Notify purchase success.
     *
     * @param productId the product id
     * @param purchase  the purchase
     */
    public final void notifyPurchaseSuccess(String productId, Purchase purchase)
    {
        if ((mainHandler != null) && (purchaseListener != null))
        {
            mainHandler.post(() -> reportPurchaseSuccess(productId, purchase));
        }
    }

    /**
     * Report purchase success.
     *
     * @param productId the product id
     * @param purchase  the purchase
     */
    public final void reportPurchaseSuccess(String productId, Purchase purchase)
    {
        purchaseListener.onPurchaseSuccess(productId, purchase);
    }

    /**
     * Notify billing error.
     */
    public final void notifyBillingError()
    {
        if ((mainHandler != null) && (purchaseListener != null))
        {
            mainHandler.post(this::reportBillingError);
        }
    }


    /**
     * Report billing error.
     */
    public final void reportBillingError()
    {

        purchaseListener.onError();
    }

    /**
     * Gets the in app product ids.
     *
     * @return the in app product ids
     */
    public List getInAppProductIds()
    {
        return inAppProductIds;
    }

    /**
     * Gets the subs product ids.
     *
     * @return the subs product ids
     */
    public List getSubsProductIds()
    {
        return subsProductIds;
    }

    /**
     * End billing connection
     */
    public void endConnection()
    {
        if (isReady())
        {
            billingClient.endConnection();
        }
    }
}
