/*
 * Ordinals follow the declared order, FB 0 to ALL 3; ALL names no single app.
 */
package anime.result.ui;

/**
 * Where the anime result screen shares to: Facebook, Instagram, TikTok, or any app the user picks.
 */
public enum ShareRequest {
    FB,
    INSTA,
    TIKTOK,
    ALL
}
