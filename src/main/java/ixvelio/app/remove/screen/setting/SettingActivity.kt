/*
 * Shows the settings screen: a dark-theme switch and a row that opens EditorSettingActivity. A
 * switch change writes the choice under the IS_DARK_THEME boolean key in the DataStore, then
 * applies the night mode to the whole app. isDarkThemeEnabled reads that flag and treats a missing
 * key as off. collectWhenStarted is launched on the lifecycle scope at creation.
 */
package ixvelio.app.remove.screen.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.settings.jobs.collectWhenStarted
import databinding.SettingBinding
import kotlinx.coroutines.launch
import storage.dataStore
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

/**
 * The settings (the home's settings button): dark theme, kept in the settings' DataStore (the first commit's
 * collectWhenStarted shows it on the switch while the screen is started), and the editor settings.
 */
class SettingActivity : AppCompatActivity() {
    @JvmField var binding: SettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.switchDarkTheme.setOnCheckedChangeListener { _, on ->
            // Stored first: the theme's change recreates the screen, which would cancel the write.
            lifecycleScope.launch {
                dataStore.edit { it[darkTheme] = on }
                // setDefaultNightMode applies to every activity of the app, not only this one.
                AppCompatDelegate.setDefaultNightMode(if (on) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        binding.layoutEditorSetting.setOnClickListener { startActivity(Intent(this, EditorSettingActivity::class.java)) }
        lifecycleScope.launch { collectWhenStarted() }
    }

    fun isDarkThemeEnabled(preferences: Preferences) = preferences[darkTheme] ?: false

    /** Dark theme stored on: the switch shows it. */
    fun handleDarkThemeChanged() {
        // Setting isChecked fires the checked-change listener when the state actually changes,
        // which writes true back to the DataStore and applies night mode again; with no binding
        // the safe calls do nothing.
        binding?.switchDarkTheme?.isChecked = true
    }

    companion object {
        /**
         * The name stored in the DataStore; renaming it leaves values saved under the old name
         * unread.
         */
        const val DARK_THEME = "IS_DARK_THEME"
        private val darkTheme = booleanPreferencesKey(DARK_THEME)
    }
}
