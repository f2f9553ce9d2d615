package com.facebook.internal

import android.content.SharedPreferences
import com.google.gson.Gson
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Today's saves per service, kept as JSON under SAVE_COUNTER in the app's preferences; a missing counter (none yet, or
 * cleared on a new day) reads as all zeros.
 */
object SaveCounterStore {
    private var observedPreferences: SharedPreferences? = null
    private lateinit var counterState: MutableStateFlow<SaveCounter>

    @JvmStatic
    fun isPremium(): Boolean = y_2.K()

    /** The stored counter: its current value, then each one stored. */
    @JvmStatic
    @Synchronized
    fun saveCounterFlow(): StateFlow<SaveCounter> {
        val preferences = y_2.t()
        if (preferences !== observedPreferences) {
            observedPreferences = preferences
            counterState = MutableStateFlow(read(preferences))
        }
        return counterState
    }

    /** Reads the stored counter again, for a caller about to act on it (SaveCounterUpdater). */
    @JvmStatic
    @Synchronized
    fun refresh() {
        saveCounterFlow()
        counterState.value = read(y_2.t())
    }

    @JvmStatic
    fun updateSaveCounter(counter: SaveCounter) {
        y_2.U(y_2.t(), "SAVE_COUNTER", Gson().toJson(counter))
        saveCounterFlow()
        counterState.value = counter
    }

    private fun read(preferences: SharedPreferences): SaveCounter =
        y_2.B(preferences, "SAVE_COUNTER")?.let { Gson().fromJson(it, SaveCounter::class.java) }
            ?: SaveCounter(System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0, 0, 0)
}
