/*
 * Holds an immutable snapshot of what the home screen shows: five non-null lists and three flags.
 * All fields are final. The update coroutines read the current snapshot from a MutableStateFlow
 * and pass it to copy with a bit mask that picks which fields carry over, then compareAndSet the
 * result. equals and hashCode cover all eight fields by value, so an update that changes nothing
 * yields an equal state.
 */
package app.home.ui;

import java.util.ArrayList;
import java.util.List;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HomeUiState {
    public final List homeBanners;
    public final List homeTier1Services;
    public final List homeTier2Services;
    public final boolean isMagicCutBannerVisible;
    public final boolean isOnboardingVisible;
    public final boolean isProUser;
    public final List topServices;
    public final List useCaseServiceItems;

    public HomeUiState(List homeBanners, List topServices, List homeTier1Services, List homeTier2Services,
            List useCaseServiceItems, boolean isOnboardingVisible, boolean isMagicCutBannerVisible, boolean isProUser) {
        // Each list must be non-null, and a null throws here. That is why copy callers may pass
        // null only for lists whose mask bit is set.
        Intrinsics.checkNotNullParameter(homeBanners, "homeBanners");
        Intrinsics.checkNotNullParameter(topServices, "topServices");
        Intrinsics.checkNotNullParameter(homeTier1Services, "homeTier1Services");
        Intrinsics.checkNotNullParameter(homeTier2Services, "homeTier2Services");
        Intrinsics.checkNotNullParameter(useCaseServiceItems, "useCaseServiceItems");
        this.homeBanners = homeBanners;
        this.topServices = topServices;
        this.homeTier1Services = homeTier1Services;
        this.homeTier2Services = homeTier2Services;
        this.useCaseServiceItems = useCaseServiceItems;
        this.isOnboardingVisible = isOnboardingVisible;
        this.isMagicCutBannerVisible = isMagicCutBannerVisible;
        this.isProUser = isProUser;
    }

    // Each set bit of mask keeps the matching field of state instead of the given value.
    public static HomeUiState copy(HomeUiState state, ArrayList homeBanners, List topServices, List homeTier1Services,
            List homeTier2Services, ArrayList useCaseServiceItems, boolean isOnboardingVisible,
            boolean isMagicCutBannerVisible, boolean isProUser, int mask) {
        // Bits map in constructor order: 0x01 banners, 0x02 topServices, 0x04 tier 1, 0x08 tier 2,
        // 0x10 use cases, 0x20 onboarding, 0x40 magic cut, 0x80 pro. For example, 191 is 0xFF
        // without 0x40, so only isMagicCutBannerVisible takes the passed value.
        List banners;
        if ((mask & 1) != 0) {
            banners = state.homeBanners;
        } else {
            banners = homeBanners;
        }
        List top;
        if ((mask & 2) != 0) {
            top = state.topServices;
        } else {
            top = topServices;
        }
        List tier1;
        if ((mask & 4) != 0) {
            tier1 = state.homeTier1Services;
        } else {
            tier1 = homeTier1Services;
        }
        List tier2;
        if ((mask & 8) != 0) {
            tier2 = state.homeTier2Services;
        } else {
            tier2 = homeTier2Services;
        }
        List useCases;
        if ((mask & 0x10) != 0) {
            useCases = state.useCaseServiceItems;
        } else {
            useCases = useCaseServiceItems;
        }
        boolean onboardingVisible = (mask & 0x20) != 0 ? state.isOnboardingVisible : isOnboardingVisible;
        boolean magicCutBannerVisible = (mask & 0x40) != 0 ? state.isMagicCutBannerVisible : isMagicCutBannerVisible;
        boolean proUser = (mask & 0x80) != 0 ? state.isProUser : isProUser;
        return new HomeUiState(banners, top, tier1, tier2, useCases, onboardingVisible, magicCutBannerVisible, proUser);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeUiState)) {
            return false;
        }
        HomeUiState state = (HomeUiState) other;
        // Lists are compared with their own equals, so two states holding equal but distinct lists
        // are equal.
        if (!Intrinsics.areEqual(homeBanners, state.homeBanners)) {
            return false;
        }
        if (!Intrinsics.areEqual(topServices, state.topServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(homeTier1Services, state.homeTier1Services)) {
            return false;
        }
        if (!Intrinsics.areEqual(homeTier2Services, state.homeTier2Services)) {
            return false;
        }
        if (!Intrinsics.areEqual(useCaseServiceItems, state.useCaseServiceItems)) {
            return false;
        }
        if (isOnboardingVisible != state.isOnboardingVisible) {
            return false;
        }
        if (isMagicCutBannerVisible != state.isMagicCutBannerVisible) {
            return false;
        }
        return isProUser == state.isProUser;
    }

    @Override
    public final int hashCode() {
        // The list hashes are folded together through HashUtils.addHash into hash4, then each flag
        // adds 1 or 0 before the next multiply by 31.
        int hash = homeBanners.hashCode() * 31;
        int hash1 = HashUtils.addHash(topServices, hash, 31);
        int hash2 = HashUtils.addHash(homeTier1Services, hash1, 31);
        int hash3 = HashUtils.addHash(homeTier2Services, hash2, 31);
        int hash4 = HashUtils.addHash(useCaseServiceItems, hash3, 31);
        int onboarding = this.isOnboardingVisible ? 1 : 0;
        // onboarding is already 0 or 1, so the ternary adds exactly that value. With hash4 = 10
        // and the flags true, false, true, the result is ((10 + 1) * 31 + 0) * 31 + 1 = 10572;
        // overflow wraps as int arithmetic does.
        int hash5 = (hash4 + (onboarding != 0 ? 1 : onboarding)) * 31;
        int magicCut = this.isMagicCutBannerVisible ? 1 : 0;
        int hash6 = (hash5 + (magicCut != 0 ? 1 : magicCut)) * 31;
        int pro = this.isProUser ? 1 : 0;
        return hash6 + (pro == 0 ? pro : 1);
    }

    @Override
    public final String toString() {
        // The fields print in the same order as the constructor parameters.
        return "HomeUiState(homeBanners=" + homeBanners + ", topServices=" + topServices + ", homeTier1Services="
                + homeTier1Services + ", homeTier2Services=" + homeTier2Services + ", useCaseServiceItems="
                + useCaseServiceItems + ", isOnboardingVisible=" + isOnboardingVisible
                + ", isMagicCutBannerVisible=" + isMagicCutBannerVisible + ", isProUser=" + isProUser + ")";
    }
}
