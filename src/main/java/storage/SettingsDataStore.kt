package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The settings screen's Preferences DataStore (missing from the tree; written from its caller, SettingDataCollector). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
