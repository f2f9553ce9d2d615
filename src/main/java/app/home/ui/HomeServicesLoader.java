/*
 * Builds the whole home screen content in one pass and publishes it to the view model's uiState.
 * It gathers banners from HomeBannerLoader and the top, tier 1 and tier 2 service lists from the
 * remote anime config. It also parses the HOME_USECASES_CONFIG remote-config string into a
 * HomeService. Each service and its use cases become HomeServiceItem and HomeServiceUseCaseItem
 * values, with localized titles and empty-string defaults. Items are then filtered using
 * isHiddenForPro and y_2.K(), and one compareAndSet loop swaps in all five lists plus the magic
 * cut banner flag.
 */
package app.home.ui;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.data.HomeService;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;

import adsession.AdSessionController;
import app.remove.erase.HomeBannerLoader;
import app.remove.erase.RemoteConfigManager;
import bitmap.BitmapUtils;

public final class HomeServicesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final Context context;

    public HomeServicesLoader(HomeViewModel homeViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        HomeServicesLoader homeServicesLoader = new HomeServicesLoader(viewModel, context, p2);
        return homeServicesLoader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((HomeServicesLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        HomeViewModel homeViewModel = viewModel;
        ArrayList banners = HomeBannerLoader.loadBanners();
        RemoteConfigManager remoteConfig = RemoteConfigManager.INSTANCE;
        List topServices = RemoteConfigManager.getAnimeConfig().getTopServices();
        List tier1Services = RemoteConfigManager.getAnimeConfig().getHomeTier1Services();
        List tier2Services = RemoteConfigManager.getAnimeConfig().getHomeTier2Services();
        Context context = this.context;
        // A missing config, or one without services, leaves service or services null; either way
        // serviceItems becomes null and an empty list is used below.
        HomeService service = (HomeService) RemoteConfigManager.parseConfigValue(HomeService.class,
                com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("HOME_USECASES_CONFIG"));
        Object emptyList = EmptyList.INSTANCE;
        List<HomeService.ServiceItem> services;
        ArrayList serviceItems;
        if (service != null && (services = service.getServices()) != null) {
            Iterable<HomeService.ServiceItem> serviceIterable = services;
            // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when
            // the iterable is not a Collection.
            serviceItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serviceIterable, 10));
            for (HomeService.ServiceItem item : serviceIterable) {
                String id = item.getId();
                // Prefer the localized string resource, then the configured title.
                String title = AdSessionController.getStringByName(context, item.getTitleIdName());
                String badgeText = "";
                // A null from getStringByName falls through to the configured title, and a null
                // there becomes an empty string, so title is never null.
                if (title == null) {
                    title = item.getTitle();
                    if (title == null) {
                        title = "";
                    }
                }
                Object items = item.getItems();
                // A service without items gets an empty list, which yields a HomeServiceItem with
                // no use cases rather than a null.
                if (items == null) {
                    items = emptyList;
                }
                Iterable useCaseIterable = (Iterable) items;
                ArrayList<HomeServiceUseCaseItem> useCaseItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(useCaseIterable, 10));
                for (HomeService.ServiceItem.ServiceUseCaseItem useCase : (Iterable<HomeService.ServiceItem.ServiceUseCaseItem>) useCaseIterable) {
                    String useCaseId = useCase.getId();
                    Boolean showTitle = useCase.getShowTitle();
                    // A missing showTitle defaults to true, so titles show unless the config sets
                    // them to false.
                    boolean showTitleValue = showTitle != null ? showTitle.booleanValue() : true;
                    String useCaseTitle = AdSessionController.getStringByName(context, useCase.getTitleIdName());
                    if (useCaseTitle == null) {
                        useCaseTitle = useCase.getTitle();
                        if (useCaseTitle == null) {
                            useCaseTitle = "";
                        }
                    }
                    String imageUrl = useCase.getImageUrl();
                    // Null image, gif and deep link values become empty strings; ratio below is
                    // passed through as it is and can stay null.
                    String imageUrlValue = imageUrl == null ? "" : imageUrl;
                    String gifUrl = useCase.getGifUrl();
                    String gifUrlValue = gifUrl == null ? "" : gifUrl;
                    String deepLink = useCase.getDeepLink();
                    String deepLinkValue = deepLink == null ? "" : deepLink;
                    // Comparing with Boolean.TRUE through areEqual turns both null and false into
                    // false.
                    boolean proIcon = Intrinsics.areEqual(useCase.getProIcon(), Boolean.TRUE);
                    // gridCol and ratio are read from the parent service item, so every use case
                    // of one service gets the same values.
                    String gridCol = item.getGridCol();
                    String gridColValue = gridCol == null ? "" : gridCol;
                    String ratio = item.getRatio();
                    useCaseItems.add(new HomeServiceUseCaseItem(useCaseId, useCaseTitle, showTitleValue, imageUrlValue,
                            gifUrlValue, proIcon, deepLinkValue, gridColValue, ratio));
                }

                String badge = item.getBadge();
                // badgeText starts as an empty string and is replaced only by a non-null badge.
                if (badge != null) {
                    badgeText = badge;
                }
                serviceItems.add(new HomeServiceItem(id, title, useCaseItems, badgeText));
            }
        } else {
            serviceItems = null;
        }

        Iterable allItems = (Iterable) (serviceItems != null ? serviceItems : emptyList);
        ArrayList visibleItems = new ArrayList<>();
        // The condition below reduces to keeping the item unless isHiddenForPro(item) and y_2.K()
        // are both true. isHiddenForPro may run twice for one item.
        for (Object element : allItems) {
            HomeServiceItem serviceItem = (HomeServiceItem) element;
            // Items flagged by isHiddenForPro are left out for pro users.
            if (!(BitmapUtils.isHiddenForPro(serviceItem)
                    && (!BitmapUtils.isHiddenForPro(serviceItem) || com.facebook.internal.y_2.K()))) {
                visibleItems.add(element);
            }
        }

        // This passes the same preference key that MagicCutBannerHider hands to y_2.V, with true
        // as the last argument.
        boolean magicCutBannerVisible = com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(),
                "IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE", true);
        MutableStateFlow uiStateFlow;
        Object current;
        // Mask 160 is 0x80 plus 0x20, so isProUser and isOnboardingVisible are kept from the
        // current state while the five lists and the magic cut flag are replaced. The false
        // arguments in those two kept positions are ignored.
        do {
            uiStateFlow = homeViewModel.uiState;
            current = uiStateFlow.getValue();
        } while (!uiStateFlow.compareAndSet(current, HomeUiState.copy((HomeUiState) current, banners, topServices, tier1Services,
                tier2Services, visibleItems, false, magicCutBannerVisible, false, 160)));

        return Unit.INSTANCE;
    }
}
