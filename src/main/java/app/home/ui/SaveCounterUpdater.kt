/*
 * Refreshes the save-counter repository and reads the first stored counter. If that counter is not
 * from today, it writes a fresh zeroed counter stamped with the current time.
 */
package app.home.ui

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.data.SaveCounter
import com.facebook.internal.SaveCounterStore.saveCounterFlow
import com.facebook.internal.SaveCounterStore.updateSaveCounter as storeSaveCounter

class SaveCounterUpdater(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.setting.saveCounterRepository.refresh()
        val counter = saveCounterFlow().first()
        // Falls back to the system clock when the setting returns no current time.
        val currentTime = viewModel.setting.currentTime() ?: System.currentTimeMillis()
        // Reset the counter when the stored day is not today
        if (!counter.isSameDay(currentTime)) {
            storeSaveCounter(
                SaveCounter(currentTime, 0, 0, 0, 0, 0, 0, 0, 0, 0)
            )
        }
    }

    /**
     * Compares calendar days as dd/MM/yyyy strings in the default locale and time zone, so 23:59
     * and 00:01 on consecutive days count as different days. A day of 0 or a formatting exception
     * also counts as different, which forces the reset.
     */
    private fun SaveCounter.isSameDay(currentTime: Long): Boolean =
        day != 0L && try {
            val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            formatter.format(Date(currentTime)) == formatter.format(Date(day))
        } catch (e: Exception) {
            false
        }
}
