/*
 * IMAGE has ordinal 0 and VIDEO 1; reordering them changes any ordinal or values() index.
 */
package anime.result.ui;

/**
 * The anime result screen's tabs: the anime image, or its video.
 */
public enum MediaType {
    IMAGE,
    VIDEO
}
