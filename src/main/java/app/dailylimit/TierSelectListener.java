/*
 * Callback for the two tier choices, standard and pro, that a tier picker reports.
 */
package app.dailylimit;

public interface TierSelectListener {

    void onProSelected();

    void onStandardSelected();
}
