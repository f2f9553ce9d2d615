/*
 * Shows and enables the binding's views according to a RemoveBackgroundState, and also shows a
 * counter text. The constructor inflates save_button, finds the three required children and builds
 * a binding. It then attaches a listener to the reach_limit and save_available views, with index 0
 * or 1, and applies the starting DISABLE state. Every assignment to state reruns updateState, even
 * when the value is unchanged.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import app.overlay.RemoveBackgroundState
import app.overlay.SaveButtonClickListener

import app.binding.VideoThumbnailBinding

import ixvelio.app.remove.R

import androidx.viewbinding.ViewBindings

class SaveButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    @JvmField var onClick: (() -> Unit)? = null

    /**
     * The setter applies the new value right away, so the views always match the latest state.
     */
    var state: RemoveBackgroundState = RemoveBackgroundState.DISABLE
        set(value) {
            field = value
            updateState()
        }

    private val binding: VideoThumbnailBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.save_button, this)
        val counter = ViewBindings.findChildViewById<TextView>(this, R.id.counter)
            ?: throw missingViewError(R.id.counter)
        val reachLimit = ViewBindings.findChildViewById<LinearLayout>(this, R.id.reach_limit)
            ?: throw missingViewError(R.id.reach_limit)
        val saveAvailable = ViewBindings.findChildViewById<LinearLayout>(this, R.id.save_available)
            ?: throw missingViewError(R.id.save_available)
        binding = VideoThumbnailBinding(this, counter, reachLimit, saveAvailable, 7)

        reachLimit.setOnClickListener(SaveButtonClickListener(this, 0))
        saveAvailable.setOnClickListener(SaveButtonClickListener(this, 1))
        // Applies the default DISABLE state: videoView visible but disabled, and
        // thumbnail_background hidden.
        updateState()
    }

    private fun missingViewError(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * LIMIT leaves the enabled flag of the save view as it was, because that view is hidden.
     * Other states change nothing.
     */
    private fun updateState() {
        when (state) {
            // DISABLE and ENABLE differ only in videoView's enabled flag. Both hide
            // thumbnail_background.
            RemoveBackgroundState.DISABLE -> {
                binding.videoView.isVisible = true
                binding.videoView.isEnabled = false
                binding.thumbnail_background.isVisible = false
            }

            RemoveBackgroundState.ENABLE -> {
                binding.videoView.isVisible = true
                binding.videoView.isEnabled = true
                binding.thumbnail_background.isVisible = false
            }

            RemoveBackgroundState.LIMIT -> {
                // LIMIT swaps the two: videoView is hidden and thumbnail_background is shown.
                binding.videoView.isVisible = false
                binding.thumbnail_background.isVisible = true
            }

            else -> Unit
        }
    }

    fun setCounter(count: Int?) {
        // A null count hides the thumbnail view and clears its text. A count of 12 shows it with
        // the text "12".
        binding.thumbnail.isVisible = count != null
        (binding.thumbnail as TextView).text = count?.toString() ?: ""
    }
}
