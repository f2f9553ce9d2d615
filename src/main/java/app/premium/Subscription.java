/*
 * Holds a subscription's pro flag, type string, lifetime flag and next billing date. The
 * constructor takes a default-argument mask in place of a date argument. Equals, hashCode and
 * toString cover all four fields in the same order.
 */
package app.premium;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {
    public final boolean isPro;
    public final String type;
    public final boolean isLifetime;
    public final Date nextBillingDate;

    public Subscription(boolean isPro, String type, boolean isLifetime, int mask) {
        // Each set bit of mask replaces the matching argument with its default.
        if ((mask & 2) != 0) {
            type = "";
        }
        if ((mask & 4) != 0) {
            isLifetime = false;
        }
        Date billingDate;
        // Bit 8 sets the billing date to the current time at construction. No bit is read for
        // isPro, so it always comes from the argument. For example, mask 14 gives type "",
        // isLifetime false and a date of now.
        if ((mask & 8) != 0) {
            billingDate = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(billingDate, "getTime(...)");
        } else {
            billingDate = null;
        }
        Intrinsics.checkNotNullParameter(billingDate, "nextBillingDate");
        this.isPro = isPro;
        this.type = type;
        this.isLifetime = isLifetime;
        this.nextBillingDate = billingDate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Subscription)) {
            return false;
        }
        Subscription other = (Subscription) o;
        boolean otherIsPro = other.isPro;
        if (this.isPro != otherIsPro) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (isLifetime != other.isLifetime) {
            return false;
        }
        if (!Intrinsics.areEqual(nextBillingDate, other.nextBillingDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int isProInt = this.isPro ? 1 : 0;
        int proHash = (isProInt != 0 ? 1 : isProInt) * 31;
        int typeHash = (proHash + type.hashCode()) * 31;
        int isLifetimeInt = this.isLifetime ? 1 : 0;
        int lifetimeHash = (typeHash + (isLifetimeInt == 0 ? isLifetimeInt : 1)) * 31;
        return nextBillingDate.hashCode() + lifetimeHash;
    }

    @Override
    public final String toString() {
        return "Subscription(isPro=" + isPro + ", type=" + type + ", isLifetime=" + isLifetime + ", nextBillingDate=" + nextBillingDate + ")";
    }
}
