package anime.result.ui;

import com.google.android.play.core.integrity.d_2;

/**
 * Two shared instances, idle and loading, compared by identity.
 */
public final class IntegrityState extends d_2 {
    public static final IntegrityState idle = new IntegrityState();
    public static final IntegrityState loading = new IntegrityState();
}
