package app.premium;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;
import app.auth.ImageRepository;
import app.base.BaseViewModel;
import app.billing.BillingPlan;
import app.billing.params.ParamsBuilder;
import app.channels.Channels;
import app.collections.Lists;
import app.coroutines.CoroutineLauncher;
import app.dispatchers.AppDispatchers;
import app.events.EventChannel;
import app.flow.ValueFlow;
import app.lifecycle.ViewModelScopes;
import app.logging.AppLogger;
import app.logging.LogChannel;
import app.pairs.BundleEntry;
import app.remove.erase.ImageProcessor;
import app.remove.erase.RefreshPurchasesJob;
import app.state.StateFlows;
import app.text.Strings;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends BaseViewModel {
    /**
     * The UI state starts with every field null or false until the loader fills it in.
     */
    public final ValueFlow _uiState = StateFlows.create(new PremiumUiState(null, null, false, null, null, false, false));
    public final androidx.lifecycle.h0_2 _uiEvent = new androidx.lifecycle.h0_2();
    public final EventChannel _actionChannel = Channels.create(0, null, 7);
    /**
     * Billing actions start as HideLoading, and the failure path sets them to PurchaseFailed.
     */
    public final ValueFlow _billingAction = StateFlows.create(LoadingState.HideLoading);

    public SubscriptionViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Application application,
            ImageRepository imageRepository) {
        super(imageProcessor, subscriptionRepository, application, imageRepository);
        // The country-code lookup runs on the IO dispatcher, while the subscription loader uses
        // the launcher's default context. Both start as soon as the view model is created.
        CoroutineLauncher.launch(ViewModelScopes.getScope(this), AppDispatchers.io, 0, new CountryCodeResolver(imageRepository, null), 2);
        CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, 0, new SubscriptionLoader(subscriptionRepository, this, null), 3);
    }

    @Override
    public final void processPurchases(List purchaseToBillingPlans) {
        // Each call starts a new coroutine in the view-model scope, so several calls can be
        // processed at the same time.
        CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, 0, new PurchaseProcessor(purchaseToBillingPlans, this, null), 3);
    }

    // Builds the purchase request for the plan and opens the Play billing screen.
    public final void launchBillingFlow(FragmentActivity activity, BillingPlan billingPlan, boolean preferFirstOfferOrHasNoTrial) {
        BundleEntry[] clickEntries = new BundleEntry[1];
        String clickProductId = billingPlan.getProductId();
        Bundle clickBundle = new Bundle();
        clickEntries[0] = new BundleEntry("product_id", clickProductId);
        clickBundle.putAll(com.bumptech.glide.c_2.s(clickEntries));
        Analytics.getInstance().tracker.zzy("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle);
        BundleEntry[] purchasingEntries = new BundleEntry[1];
        String purchasingProductId = billingPlan.getProductId();
        Bundle purchasingBundle = new Bundle();
        purchasingEntries[0] = new BundleEntry("product_id", purchasingProductId);
        purchasingBundle.putAll(com.bumptech.glide.c_2.s(purchasingEntries));
        Analytics.getInstance().tracker.zzy("PREMIUM_PLAN_PURCHASING", purchasingBundle);
        com.android.billingclient.api.q_2 productDetails = billingPlan.productDetails;
        com.android.billingclient.api.i_2 flowParams;
        if (productDetails != null) {
            String offerToken;
            // The free-trial offer is used only when the plan has a trial and
            // preferFirstOfferOrHasNoTrial is false. In every other case, including plans without
            // a trial, the offer currently held in selectedOffer is used.
            if (!billingPlan.hasFreeTrial() || billingPlan.hasFreeTrial() && preferFirstOfferOrHasNoTrial) {
                com.android.billingclient.api.p_2 selectedOffer = (com.android.billingclient.api.p_2) billingPlan.selectedOffer.getValue();
                if (selectedOffer != null) {
                    offerToken = selectedOffer.a;
                } else {
                    offerToken = null;
                }
                // A missing offer becomes an empty token, so the builder below never receives a
                // null offerToken.
                if (offerToken == null) {
                    offerToken = "";
                }
            } else {
                com.android.billingclient.api.p_2 trialOffer = billingPlan.getFreeTrialOffer();
                if (trialOffer != null) {
                    offerToken = trialOffer.a;
                } else {
                    offerToken = null;
                }
                if (offerToken == null) {
                    offerToken = "";
                }
            }
            com.android.billingclient.api.f_2 paramsBuilder = new com.android.billingclient.api.f_2(0);
            ParamsBuilder productParamsBuilder = new ParamsBuilder();
            productParamsBuilder.productDetails = productDetails;
            if (productDetails.a() != null) {
                productParamsBuilder.offerToken = (String) productDetails.a().d;
            }
            // This assignment always runs after the one above, so the token chosen from the plan
            // is the one that ends up in the params.
            productParamsBuilder.offerToken = offerToken;
            zzm.zzc((com.android.billingclient.api.q_2) productParamsBuilder.productDetails,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc((String) productParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            List productParams = Lists.listOf(new com.android.billingclient.api.g_2(productParamsBuilder));
            paramsBuilder.d = new ArrayList<>(productParams);
            flowParams = paramsBuilder.b();
        } else {
            SkuDetails skuDetails = billingPlan.skuDetails;
            if (skuDetails == null) {
                // With neither product details nor SKU details there is nothing to buy, so this
                // returns without a failure event. The click and purchasing events have already
                // been sent by this point.
                return;
            }
            com.android.billingclient.api.f_2 paramsBuilder = new com.android.billingclient.api.f_2(0);
            ArrayList skuList = new ArrayList<>();
            skuList.add(skuDetails);
            paramsBuilder.e = skuList;
            flowParams = paramsBuilder.b();
        }
        SubscriptionRepository repository = subscriptionRepository;
        com.android.billingclient.api.j_2 billingResult;
        // When the client is not ready, the error is logged and a purchase refresh is started on
        // the repository scope. A result with code -1 is then built, so the failure reporting at
        // the end still runs.
        if (!repository.isBillingClientReady()) {
            Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
            LogChannel logChannel = AppLogger.logger;
            logChannel.tag("LogService");
            logChannel.error(notReady, "launchBillingFlow");
            RefreshPurchasesJob refreshJob = new RefreshPurchasesJob(repository, null);
            CoroutineLauncher.launch(repository.scope, null, 0, refreshJob, 3);
            com.android.billingclient.api.h_2 resultBuilder = com.android.billingclient.api.j_2.a();
            resultBuilder.b = -1;
            resultBuilder.c = "BillingClient is not ready";
            billingResult = resultBuilder.a();
        } else {
            com.android.billingclient.api.c_2 client = repository.billingClient;
            Objects.requireNonNull(client);
            // Every exit from this block leaves billingResult assigned. The rejection paths also
            // pass it to client.G0 before breaking out, so the code always reaches the result
            // check after the block.
            launch: {
                if (!client.E0()) {
                    billingResult = com.android.billingclient.api.g0.l;
                    client.G0(billingResult);
                } else {
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.f);
                    List productParamsList = flowParams.e;
                    // Only one of the two lists is filled by this method, so exactly one of
                    // firstSku and firstProductParams is non-null here.
                    SkuDetails firstSku = (SkuDetails) zzz.zza(skuDetailsList, null);
                    com.android.billingclient.api.g_2 firstProductParams =
                            (com.android.billingclient.api.g_2) zzz.zza(productParamsList, null);
                    String productType;
                    String productId;
                    if (firstSku != null) {
                        productId = firstSku.a();
                        productType = firstSku.b();
                    } else {
                        // This branch relies on firstProductParams being non-null. That holds when
                        // the params came from the product-details path above.
                        com.android.billingclient.api.q_2 firstProduct = firstProductParams.a;
                        productId = firstProduct.c;
                        productType = firstProduct.d;
                    }
                    // The checks below run in order, and the first unsupported feature decides the
                    // result. A subscription is rejected before the extra-params, multi-item and
                    // ProductDetails checks are reached.
                    if (productType.equals("subs") && !client.k) {
                        zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                        billingResult = com.android.billingclient.api.g0.n;
                        client.G0(billingResult);
                    } else if (!(flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g)
                            && !client.m) {
                        zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = com.android.billingclient.api.g0.h;
                        client.G0(billingResult);
                    } else if (skuDetailsList.size() > 1 && !client.r) {
                        zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = com.android.billingclient.api.g0.o;
                        client.G0(billingResult);
                    } else if (!productParamsList.isEmpty() && !client.s) {
                        zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        billingResult = com.android.billingclient.api.g0.q;
                        client.G0(billingResult);
                    } else {
                        boolean supportsExtraParams = client.m;
                        Handler handler = client.f;
                        Future future;
                        if (supportsExtraParams) {
                            Bundle extraParams = zzb.zzf(flowParams, client.n, client.t, client.u, client.e);
                            boolean hasPackageName;
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                for (SkuDetails sku : skuDetailsList) {
                                    // An SKU without a skuDetailsToken adds nothing to
                                    // skuDetailsTokens. That list therefore need not line up with
                                    // skuDetailsList.
                                    boolean empty = sku.b.optString("skuDetailsToken").isEmpty();
                                    JSONObject skuJson = sku.b;
                                    if (!empty) {
                                        skuDetailsTokens.add(skuJson.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = skuJson.optString("offerIdToken");
                                    if (offerIdToken.isEmpty()) {
                                        // The camel-case key is read first, and the snake-case key
                                        // is only a fallback when it is empty.
                                        offerIdToken = skuJson.optString("offer_id_token");
                                    }
                                    String offerId = skuJson.optString("offer_id");
                                    int offerType = skuJson.optInt("offer_type");
                                    String serializedDocId = skuJson.optString("serializedDocid");
                                    // Every SKU adds one entry to each of these four lists, even
                                    // an empty string or 0. This keeps the lists aligned by index
                                    // with skuDetailsList.
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // Each aligned list is attached only when at least one SKU had a
                                // non-empty (or non-zero) value for it.
                                if (hasOfferIdToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                int size = skuDetailsList.size();
                                hasPackageName = true;
                                // The first SKU is sent as the main productId, so only the entries
                                // from index 1 onward go into additionalSkus. For example, three
                                // SKUs give two additional entries.
                                if (size > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    for (int index = 1; index < skuDetailsList.size(); index++) {
                                        additionalSkus.add(skuDetailsList.get(index).a());
                                        additionalSkuTypes.add(skuDetailsList.get(index).b());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                hasPackageName = true;
                                // The initial capacity is size - 1, so this branch needs a
                                // non-empty productParamsList. An empty list would give a capacity
                                // of -1, which ArrayList rejects with an exception.
                                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                for (int index = 0; index < productParamsList.size(); index++) {
                                    com.android.billingclient.api.g_2 params = (com.android.billingclient.api.g_2) productParamsList.get(index);
                                    com.android.billingclient.api.q_2 product = params.a;
                                    if (!product.g.isEmpty()) {
                                        skuDetailsTokens.add(product.g);
                                    }
                                    offerTokens.add(params.b);
                                    if (index > 0) {
                                        additionalSkus.add(((com.android.billingclient.api.g_2) productParamsList.get(index)).a.c);
                                        additionalSkuTypes.add(((com.android.billingclient.api.g_2) productParamsList.get(index)).a.d);
                                    }
                                }
                                // On the product-details path the offer-token list is always
                                // attached, even when the tokens are empty. That means the
                                // client.p check below always applies to these requests.
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // Attaching offer tokens needs the client.p capability. Without it,
                            // the launch is rejected after the bundle has been built but before
                            // any request is sent.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.p) {
                                billingResult = com.android.billingclient.api.g0.p;
                                client.G0(billingResult);
                                break launch;
                            }
                            JSONObject firstSkuJson;
                            // The package name is taken from the first SKU, or else from the first
                            // product's JSON. When neither has one, hasPackageName becomes false,
                            // which rules out API version 15 below.
                            if (firstSku != null && !TextUtils.isEmpty((firstSkuJson = firstSku.b).optString("packageName"))) {
                                extraParams.putString("skuPackageName", firstSkuJson.optString("packageName"));
                            } else if (firstProductParams != null) {
                                com.android.billingclient.api.q_2 firstProduct = firstProductParams.a;
                                if (!TextUtils.isEmpty(firstProduct.b.optString("packageName"))) {
                                    extraParams.putString("skuPackageName", firstProduct.b.optString("packageName"));
                                } else {
                                    hasPackageName = false;
                                }
                            } else {
                                hasPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            // The caller's intent is checked for a PROXY_PACKAGE extra. When
                            // present, it is passed on together with that package's version name,
                            // or "package not found" if the package is not installed.
                            Intent activityIntent = activity.getIntent();
                            if (activityIntent == null) {
                                zzb.zzo("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion",
                                            client.h.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException ex) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Highest buy-intent API version the client and request support.
                            int apiVersion = client.s && !productParamsList.isEmpty() ? 17 : client.q && hasPackageName ? 15 : client.n ? 9 : 6;
                            // The request runs on the client's executor with a 5000 ms limit, and
                            // the get below waits up to the same 5000 ms.
                            future = client.I0(new com.android.billingclient.api.c0_2(client, apiVersion, productId, productType, flowParams,
                                    extraParams), 5000L, null, handler);
                        } else {
                            future = client.I0(new com.android.billingclient.api.d0_2(client, productId, productType, 0), 5000L, null,
                                    handler);
                        }
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(response, "BillingClient");
                            String debugMessage = zzb.zzk(response, "BillingClient");
                            // A non-zero response code from the buy-intent call becomes the result
                            // unchanged, together with its debug message.
                            if (responseCode != 0) {
                                zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                com.android.billingclient.api.h_2 resultBuilder = com.android.billingclient.api.j_2.a();
                                resultBuilder.b = responseCode;
                                resultBuilder.c = debugMessage;
                                billingResult = resultBuilder.a();
                                client.G0(billingResult);
                                break launch;
                            }
                            // The returned BUY_INTENT is launched through ProxyBillingActivity,
                            // which is started from the caller's activity.
                            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(proxyIntent);
                        } catch (TimeoutException | CancellationException ex) {
                            zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                            billingResult = com.android.billingclient.api.g0.m;
                            client.G0(billingResult);
                            break launch;
                        } catch (Exception ex) {
                            zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                            billingResult = com.android.billingclient.api.g0.l;
                            client.G0(billingResult);
                            break launch;
                        }
                        // This success result is assigned only after the billing activity has been
                        // started.
                        billingResult = com.android.billingclient.api.g0.k;
                    }
                }
            }
        }
        // Any non-zero code counts as a failure. This includes the -1 built when the client is not
        // ready and every rejection inside the block above.
        if (billingResult.a != 0) {
            PurchaseFailedException failure = new PurchaseFailedException(Strings.concat("Unable to purchase product ",
                    billingPlan.getProductId(), ", error: ", billingResult.b));
            AppLogger.logger.logError(failure);
            BundleEntry[] failedEntries = new BundleEntry[2];
            String failedProductId = billingPlan.getProductId();
            int responseCode = billingResult.a;
            Bundle failedBundle = new Bundle();
            failedEntries[0] = new BundleEntry("product_id", failedProductId);
            String responseCodeText = String.valueOf(responseCode);
            failedEntries[1] = new BundleEntry("response_code", responseCodeText);
            failedBundle.putAll(com.bumptech.glide.c_2.s(failedEntries));
            Analytics.getInstance().tracker.zzy("PREMIUM_PLAN_PURCHASED_FAILED", failedBundle);
            // Retry until the state is swapped atomically.
            ValueFlow billingAction;
            Object current;
            // The compare-and-set loop re-reads the current value until PurchaseFailed replaces it
            // without losing a concurrent update.
            do {
                billingAction = this._billingAction;
                current = billingAction.getValue();
            } while (!billingAction.compareAndSet(current, LoadingState.PurchaseFailed));
            // The popup event is sent after the state has changed to PurchaseFailed, following the
            // failure event that carries the response code.
            BundleEntry[] popupEntries = new BundleEntry[1];
            String popupProductId = billingPlan.getProductId();
            Bundle popupBundle = new Bundle();
            popupEntries[0] = new BundleEntry("product_id", popupProductId);
            popupBundle.putAll(com.bumptech.glide.c_2.s(popupEntries));
            Analytics.getInstance().tracker.zzy("POPUP_PURCHASED_FAILED", popupBundle);
        }
    }
}
