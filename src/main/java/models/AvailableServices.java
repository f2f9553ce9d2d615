/*
 * Holds six lists of services, one list per placement. Equality checks the lists in declaration
 * order, and each comparison is null-safe. hashCode folds all six lists in the same order. The
 * lists are stored by reference with no null checks, so changing a list passed in later changes
 * equals and hashCode.
 */
package models;

import util.HashCodes;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// списки доступных сервисов

public final class AvailableServices {

    public final List services;
    public final List homeTopBannerServices;
    public final List selectorServices;
    public final List savedSuccessPopupServices;
    public final List homeTier1Services;
    public final List homeTier2Services;

    /**
     * The arguments are taken in the same order as the fields, and that order matters for
     * positional calls.
     */
    public AvailableServices(List services, List homeTopBannerServices, List selectorServices, List savedSuccessPopupServices, List homeTier1Services, List homeTier2Services) {
        this.services = services;
        this.homeTopBannerServices = homeTopBannerServices;
        this.selectorServices = selectorServices;
        this.savedSuccessPopupServices = savedSuccessPopupServices;
        this.homeTier1Services = homeTier1Services;
        this.homeTier2Services = homeTier2Services;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableServices)) {
            return false;
        }
        AvailableServices availableServices = (AvailableServices) obj;
        if (!Intrinsics.areEqual(this.services, availableServices.services)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTopBannerServices, availableServices.homeTopBannerServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectorServices, availableServices.selectorServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedSuccessPopupServices, availableServices.savedSuccessPopupServices)) {
            return false;
        }
        // The comparison result is inverted here, but the net effect is unchanged: equality needs
        // both tier lists to match as well.
        if (Intrinsics.areEqual(this.homeTier1Services, availableServices.homeTier1Services)) {
            return Intrinsics.areEqual(this.homeTier2Services, availableServices.homeTier2Services);
        }
        return false;
    }

    public final int hashCode() {
        // The fold starts from services.hashCode() * 31. Each HashCodes.combine call gets the next
        // list, the value built so far and the multiplier 31, and homeTier2Services.hashCode() is
        // added last. services and homeTier2Services are dereferenced directly, so a null in
        // either makes hashCode throw, while equals accepts nulls.
        return this.homeTier2Services.hashCode() + HashCodes.combine(this.homeTier1Services, HashCodes.combine(this.savedSuccessPopupServices, HashCodes.combine(this.selectorServices, HashCodes.combine(this.homeTopBannerServices, this.services.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        return "AvailableServices(services=" + this.services + ", homeTopBannerServices=" + this.homeTopBannerServices + ", selectorServices=" + this.selectorServices + ", savedSuccessPopupServices=" + this.savedSuccessPopupServices + ", homeTier1Services=" + this.homeTier1Services + ", homeTier2Services=" + this.homeTier2Services + ")";
    }
}
