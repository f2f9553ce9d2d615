/*
 * Builds the home screen's top banner list from the HOME_TOP_BANNERS Remote Config string and
 * starts background fetches of its media. loadBanners parses that string into a HomeBannersConfig,
 * maps each item to a StaticImageBanner, LottieBanner or AnimatedImageBanner by its type, and
 * fills missing fields with defaults. preloadBanners calls loadBanners again and fetches every URL
 * the banners hold, using preloadImage for pictures. Nothing is kept in this class; each call
 * reads Remote Config anew.
 */
package app.remove.erase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import app.editor.models.AnimatedImageBanner;
import app.editor.models.Banner;
import app.editor.models.BannerType;
import app.editor.models.LottieBanner;
import app.editor.models.StaticImageBanner;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import helpers.BooleanUtils;
import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import ixvelio.app.remove.data.HeadlineOptionConfig;
import ixvelio.app.remove.data.HomeBannerItemConfig;
import ixvelio.app.remove.data.HomeBannersConfig;

public final class HomeBannerLoader {

    public final Context context;

    public HomeBannerLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns one banner per config item, in config order; when parsing yields null the config is
     * treated as empty and an empty list comes back.
     */
    public static ArrayList loadBanners() {
        HomeBannersConfig homeBannersConfig = (HomeBannersConfig) RemoteConfigManager.parseConfigValue(HomeBannersConfig.class, FirebaseRemoteConfig.getInstance().getString("HOME_TOP_BANNERS"));
        if (homeBannersConfig == null) {
            homeBannersConfig = new HomeBannersConfig(EmptyList.INSTANCE);
        }
        List<HomeBannerItemConfig> banners = homeBannersConfig.getBanners();
        ArrayList<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banners, 10));
        Banner banner;
        for (HomeBannerItemConfig homeBannerItemConfig : banners) {
            // Looks up the BannerType whose typeName matches the item's type ignoring case; a type
            // matching no typeName falls back to BannerType.IMAGE below, so such items still
            // become banners.
            String type = homeBannerItemConfig.getType();
            BannerType[] bannerTypeArrValues = BannerType.values();
            int length = bannerTypeArrValues.length;
            int i = 0;
            BannerType bannerType;
            while (true) {
                if (i >= length) {
                    bannerType = null;
                    break;
                }
                bannerType = bannerTypeArrValues[i];
                if (StringsKt.equals(bannerType.typeName, type, true)) {
                    break;
                }
                i++;
            }
            if (bannerType == null) {
                bannerType = BannerType.IMAGE;
            }
            // Dispatch is by declaration position: ordinal 0 builds a static image banner, 1 a
            // Lottie banner, 2 an animated image banner, and any further constant throws
            // NoWhenBranchMatchedException.
            int ordinal = bannerType.ordinal();
            if (ordinal == 0) {
                String imageUrl = homeBannerItemConfig.getImageUrl();
                // A missing URL or deep link becomes an empty string and a missing duration
                // becomes 300, so StaticImageBanner never receives null for these.
                String str = imageUrl == null ? "" : imageUrl;
                Long duration = homeBannerItemConfig.getDuration();
                long jLongValue = duration != null ? duration.longValue() : 300L;
                String deepLink = homeBannerItemConfig.getDeepLink();
                String str2 = deepLink == null ? "" : deepLink;
                HeadlineOptionConfig headlineOptionConfig = homeBannerItemConfig.getHeadlineOptionConfig();
                // The headline option is converted only when configured and is otherwise passed as
                // null; the same rule holds in the other two branches.
                banner = new StaticImageBanner(str, jLongValue, str2, headlineOptionConfig != null ? BooleanUtils.toHeadlineOption(headlineOptionConfig) : null);
            } else if (ordinal == 1) {
                String lottieUrl = homeBannerItemConfig.getLottieUrl();
                String str3 = lottieUrl == null ? "" : lottieUrl;
                String deepLink3 = homeBannerItemConfig.getDeepLink();
                String str4 = deepLink3 == null ? "" : deepLink3;
                HeadlineOptionConfig headlineOptionConfig3 = homeBannerItemConfig.getHeadlineOptionConfig();
                banner = new LottieBanner(str3, str4, headlineOptionConfig3 != null ? BooleanUtils.toHeadlineOption(headlineOptionConfig3) : null);
            } else {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                String originalImageUrl = homeBannerItemConfig.getOriginalImageUrl();
                if (originalImageUrl == null) {
                    originalImageUrl = "";
                }
                // Unlike the original URL, the processing and result URLs stay null when absent,
                // which preloadBanners checks before loading them.
                String processingImageUrl = homeBannerItemConfig.getProcessingImageUrl();
                String resultImageUrl = homeBannerItemConfig.getResultImageUrl();
                String deepLink2 = homeBannerItemConfig.getDeepLink();
                if (deepLink2 == null) {
                    deepLink2 = "";
                }
                HeadlineOptionConfig headlineOptionConfig2 = homeBannerItemConfig.getHeadlineOptionConfig();
                banner = new AnimatedImageBanner(originalImageUrl, processingImageUrl, resultImageUrl, deepLink2, headlineOptionConfig2 != null ? BooleanUtils.toHeadlineOption(headlineOptionConfig2) : null);
            }
            arrayList.add(banner);
        }
        return arrayList;
    }

    /**
     * Reloads the banner list and fires loads without waiting for them: each non-null URL of an
     * animated banner, the Lottie URL, or the static image URL; other banner classes are skipped.
     */
    public final void preloadBanners() {
        for (Object obj : loadBanners()) {
            if (obj instanceof AnimatedImageBanner) {
                AnimatedImageBanner animatedImageBanner = (AnimatedImageBanner) obj;
                preloadImage(animatedImageBanner.originalImageUrl);
                String processingImageUrl = animatedImageBanner.processingImageUrl;
                if (processingImageUrl != null) {
                    preloadImage(processingImageUrl);
                }
                String resultImageUrl = animatedImageBanner.resultImageUrl;
                if (resultImageUrl != null) {
                    preloadImage(resultImageUrl);
                }
            } else if (obj instanceof LottieBanner) {
                // fromUrl starts loading the composition in the background; the returned task is
                // not kept, so the call serves only to warm Lottie's composition cache.
                LottieCompositionFactory.fromUrl(this.context, ((LottieBanner) obj).lottieUrl);
            } else if (obj instanceof StaticImageBanner) {
                preloadImage(((StaticImageBanner) obj).imageUrl);
            }
        }
    }

    /**
     * Enqueues an asynchronous Coil request with the memory cache off and PlaceholderFactory as
     * decoder, so the data is fetched but only a black placeholder is produced, and nothing is
     * held in memory.
     */
    public final void preloadImage(String url) {
        Context context = this.context;
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(url);
        builder.memoryCachePolicy(CachePolicy.DISABLED);
        builder.decoderFactory(PlaceholderFactory.instance);
        ImageRequest request = builder.build();
        Coil.imageLoader(context).enqueue(request);
    }
}
