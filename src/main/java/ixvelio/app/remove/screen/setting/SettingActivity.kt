package ixvelio.app.remove.screen.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.internal.y_2
import databinding.SettingBinding
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity

/** The settings (the home's settings button): dark theme, kept in the app's preferences, and the editor settings. */
class SettingActivity : AppCompatActivity() {
    @JvmField var binding: SettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.switchDarkTheme.isChecked = y_2.u(y_2.t(), DARK_THEME, false)
        binding.switchDarkTheme.setOnCheckedChangeListener { _, on ->
            y_2.V(y_2.t(), DARK_THEME, on)
            AppCompatDelegate.setDefaultNightMode(if (on) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.layoutEditorSetting.setOnClickListener { startActivity(Intent(this, EditorSettingActivity::class.java)) }
    }

    companion object {
        const val DARK_THEME = "IS_DARK_THEME"
    }
}
