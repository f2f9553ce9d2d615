package app.home.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EditorLayoutBinding
import app.binding.ImageListBinding
import app.binding.PhotoEditorBinding
import app.binding.ProfilePhotoViewBinding
import app.binding.ShareImageViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

/**
 * Lazily builds the view binding for one of four screen layouts, chosen by variant. 0 is the
 * all-services list, 1 is the photo editor, 2 is the profile photo screen, and any other value is
 * the share screen. Each branch inflates its layout with no parent and checks every required child
 * ID. It throws NullPointerException naming the first ID that is missing, so a layout edit that
 * drops or renames one of these IDs fails here when the binding is first created.
 */
class ActivityBindingFactory(private val activity: AppCompatActivity, private val variant: Int) : Lambda<p6.a_2>(0), Function0<p6.a_2> {
    // Primary handler based on variant
    fun createBinding(): p6.a_2 {
        when (variant) {
            0 -> {
                // Inflated without a parent, so the root's layout params come from the layout
                // itself. The activity is expected to attach the root, likely through
                // setContentView.
                val view = activity.layoutInflater.inflate(R.layout.activith_home_all_service_view, null, false)
                val missingId: Int
                val back: ImageView? = x9.l_2.f(R.id.back, view)
                if (back != null) {
                    val divider: View? = x9.l_2.f(R.id.divider, view)
                    if (divider != null) {
                        // The root must be a ConstraintLayout. Any other root type makes this cast
                        // throw ClassCastException instead of the missing-view error.
                        val root = view as ConstraintLayout
                        val rvServices: EpoxyRecyclerView? = x9.l_2.f(R.id.rvServices, view)
                        if (rvServices != null) {
                            // The toolbar and vHeader are only checked for presence and are not
                            // passed to the binding. Removing either from the layout still fails
                            // the build here.
                            if (x9.l_2.f<Toolbar>(R.id.toolbar, view) != null) {
                                if (x9.l_2.f<ConstraintLayout>(R.id.vHeader, view) != null) {
                                    return ImageListBinding(root, back, divider, rvServices)
                                }
                                missingId = R.id.vHeader
                            } else {
                                missingId = R.id.toolbar
                            }
                        } else {
                            missingId = R.id.rvServices
                        }
                    } else {
                        missingId = R.id.divider
                    }
                } else {
                    missingId = R.id.back
                }
                // Only the first missing ID in check order is reported. With back and divider both
                // absent, the message names back.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_editor, null, false)
                // missingId is set to each ID just before that ID is looked up. When the chain
                // falls through, it therefore holds the ID that failed.
                var missingId = R.id.bottom_layout
                if (x9.l_2.f<ConstraintLayout>(R.id.bottom_layout, view) != null) {
                    missingId = R.id.bottomNavigationDivider
                    val bottomNavigationDivider: View? = x9.l_2.f(R.id.bottomNavigationDivider, view)
                    if (bottomNavigationDivider != null) {
                        missingId = R.id.btnPreview
                        val btnPreview: ImageButton? = x9.l_2.f(R.id.btnPreview, view)
                        if (btnPreview != null) {
                            missingId = R.id.btnRedo
                            val btnRedo: ImageButton? = x9.l_2.f(R.id.btnRedo, view)
                            if (btnRedo != null) {
                                missingId = R.id.btnUndo
                                val btnUndo: ImageButton? = x9.l_2.f(R.id.btnUndo, view)
                                if (btnUndo != null) {
                                    // The cast comes after the first five child checks. A layout
                                    // missing one of those IDs reports that ID before a wrong root
                                    // type could surface.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.crop_navigation
                                    val cropNavigation: EditorCropBottomNavigationView? = x9.l_2.f(R.id.crop_navigation, view)
                                    if (cropNavigation != null) {
                                        missingId = R.id.editor_tool_menu
                                        val editorToolMenu: EditorToolMenuView? = x9.l_2.f(R.id.editor_tool_menu, view)
                                        if (editorToolMenu != null) {
                                            missingId = R.id.imgOriginal
                                            val imgOriginal: ImageView? = x9.l_2.f(R.id.imgOriginal, view)
                                            if (imgOriginal != null) {
                                                missingId = R.id.main_bottom_navigation
                                                val mainBottomNavigation: EditorMainBottomNavigationView? =
                                                    x9.l_2.f(R.id.main_bottom_navigation, view)
                                                if (mainBottomNavigation != null) {
                                                    missingId = R.id.slider_filter
                                                    val sliderFilter: Slider? = x9.l_2.f(R.id.slider_filter, view)
                                                    if (sliderFilter != null) {
                                                        missingId = R.id.snapPhotoEditorView
                                                        val snapPhotoEditorView: SnapPhotoEditorView? = x9.l_2.f(R.id.snapPhotoEditorView, view)
                                                        if (snapPhotoEditorView != null) {
                                                            missingId = R.id.space
                                                            val space: View? = x9.l_2.f(R.id.space, view)
                                                            if (space != null) {
                                                                missingId = R.id.toolbar
                                                                // The toolbar is an included layout. Its children
                                                                // are looked up inside toolbarView rather than the
                                                                // editor root, so an ID that exists in both places
                                                                // resolves to the toolbar's copy.
                                                                val toolbarView: View? = x9.l_2.f(R.id.toolbar, view)
                                                                if (toolbarView != null) {
                                                                    // Tracks failures inside the included toolbar
                                                                    // separately. Those are reported with the toolbar's
                                                                    // resources, while failures in the outer layout use
                                                                    // missingId.
                                                                    val toolbarMissingId: Int
                                                                    val back: ImageView? = x9.l_2.f(R.id.back, toolbarView)
                                                                    if (back != null) {
                                                                        val imgInfo: ImageView? = x9.l_2.f(R.id.imgInfo, toolbarView)
                                                                        if (imgInfo != null) {
                                                                            val imgReload: AppCompatImageView? = x9.l_2.f(R.id.imgReload, toolbarView)
                                                                            if (imgReload != null) {
                                                                                // The toolbar root must be a Toolbar. It is passed
                                                                                // twice to EditorLayoutBinding, once as its root and
                                                                                // once as its toolbar field.
                                                                                val toolbar = toolbarView as Toolbar
                                                                                val tvSave: SaveButton? = x9.l_2.f(R.id.tvSave, toolbarView)
                                                                                if (tvSave != null) {
                                                                                    val vHeader: ConstraintLayout? = x9.l_2.f(R.id.vHeader, toolbarView)
                                                                                    if (vHeader != null) {
                                                                                        val toolbarBinding = EditorLayoutBinding(
                                                                                            toolbar, back, imgInfo, imgReload, toolbar, tvSave, vHeader
                                                                                        )
                                                                                        // view_action and view_slider_blur are checked only
                                                                                        // after the whole toolbar binding succeeds. Their
                                                                                        // misses fall through to the throw just below, not
                                                                                        // to the outer one.
                                                                                        missingId = R.id.view_action
                                                                                        val viewAction: ConstraintLayout? = x9.l_2.f(R.id.view_action, view)
                                                                                        if (viewAction != null) {
                                                                                            missingId = R.id.view_slider_blur
                                                                                            val viewSliderBlur: View? = x9.l_2.f(R.id.view_slider_blur, view)
                                                                                            if (viewSliderBlur != null) {
                                                                                                return PhotoEditorBinding(
                                                                                                    root,
                                                                                                    bottomNavigationDivider,
                                                                                                    btnPreview,
                                                                                                    btnRedo,
                                                                                                    btnUndo,
                                                                                                    cropNavigation,
                                                                                                    editorToolMenu,
                                                                                                    imgOriginal,
                                                                                                    mainBottomNavigation,
                                                                                                    sliderFilter,
                                                                                                    snapPhotoEditorView,
                                                                                                    space,
                                                                                                    toolbarBinding,
                                                                                                    viewAction,
                                                                                                    viewSliderBlur
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                        // Only reached for a missing view_action or
                                                                                        // view_slider_blur, since every toolbar miss throws
                                                                                        // further down.
                                                                                        throw NullPointerException(
                                                                                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                                                                        )
                                                                                    }
                                                                                    toolbarMissingId = R.id.vHeader
                                                                                } else {
                                                                                    toolbarMissingId = R.id.tvSave
                                                                                }
                                                                            } else {
                                                                                toolbarMissingId = R.id.imgReload
                                                                            }
                                                                        } else {
                                                                            toolbarMissingId = R.id.imgInfo
                                                                        }
                                                                    } else {
                                                                        toolbarMissingId = R.id.back
                                                                    }
                                                                    // Reports the first missing child of the included
                                                                    // toolbar in the order back, imgInfo, imgReload,
                                                                    // tvSave, vHeader.
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: " + toolbarView.resources.getResourceName(toolbarMissingId)
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any editor ID before the toolbar children is missing, including the
                // toolbar itself.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_profile_photo, null, false)
                var missingId = R.id.back
                val back: ImageView? = x9.l_2.f(R.id.back, view)
                if (back != null) {
                    missingId = R.id.bottomLayout
                    // bottomLayout, imgReload, toolbar, tvGuide and vHeader are required to be
                    // present but are not kept in ProfilePhotoViewBinding.
                    if (x9.l_2.f<LinearLayout>(R.id.bottomLayout, view) != null) {
                        missingId = R.id.btnRetry
                        val btnRetry: TextView? = x9.l_2.f(R.id.btnRetry, view)
                        if (btnRetry != null) {
                            missingId = R.id.btnSave
                            val btnSave: LinearLayout? = x9.l_2.f(R.id.btnSave, view)
                            if (btnSave != null) {
                                missingId = R.id.btn_share
                                val btnShare: LinearLayout? = x9.l_2.f(R.id.btn_share, view)
                                if (btnShare != null) {
                                    missingId = R.id.counter
                                    val counter: TextView? = x9.l_2.f(R.id.counter, view)
                                    if (counter != null) {
                                        missingId = R.id.diamond
                                        val diamond: ImageView? = x9.l_2.f(R.id.diamond, view)
                                        if (diamond != null) {
                                            missingId = R.id.im_background
                                            val imBackground: CardView? = x9.l_2.f(R.id.im_background, view)
                                            if (imBackground != null) {
                                                missingId = R.id.im_profile
                                                val imProfile: ImageView? = x9.l_2.f(R.id.im_profile, view)
                                                if (imProfile != null) {
                                                    missingId = R.id.imgReload
                                                    if (x9.l_2.f<TextView>(R.id.imgReload, view) != null) {
                                                        missingId = R.id.retryLayout
                                                        val retryLayout: FrameLayout? = x9.l_2.f(R.id.retryLayout, view)
                                                        if (retryLayout != null) {
                                                            missingId = R.id.rv_color
                                                            val rvColor: EpoxyRecyclerView? = x9.l_2.f(R.id.rv_color, view)
                                                            if (rvColor != null) {
                                                                missingId = R.id.rv_size
                                                                val rvSize: EpoxyRecyclerView? = x9.l_2.f(R.id.rv_size, view)
                                                                if (rvSize != null) {
                                                                    missingId = R.id.toolbar
                                                                    if (x9.l_2.f<Toolbar>(R.id.toolbar, view) != null) {
                                                                        missingId = R.id.tvGuide
                                                                        if (x9.l_2.f<TextView>(R.id.tvGuide, view) != null) {
                                                                            missingId = R.id.vHeader
                                                                            if (x9.l_2.f<ConstraintLayout>(R.id.vHeader, view) != null) {
                                                                                // The root cast happens only after all thirteen
                                                                                // checks pass, so a wrong root type appears only on
                                                                                // an otherwise complete layout.
                                                                                return ProfilePhotoViewBinding(
                                                                                    view as ConstraintLayout,
                                                                                    back,
                                                                                    btnRetry,
                                                                                    btnSave,
                                                                                    btnShare,
                                                                                    counter,
                                                                                    diamond,
                                                                                    imBackground,
                                                                                    imProfile,
                                                                                    retryLayout,
                                                                                    rvColor,
                                                                                    rvSize
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // This is the fallback for every variant other than 0, 1 and 2, including negative
                // values.
                val view = activity.layoutInflater.inflate(R.layout.activity_share_image_to_snap_edit, null, false)
                var missingId = R.id.adView
                val adView: FrameLayout? = x9.l_2.f(R.id.adView, view)
                if (adView != null) {
                    missingId = R.id.btnClose
                    val btnClose: ImageView? = x9.l_2.f(R.id.btnClose, view)
                    if (btnClose != null) {
                        // The share screen's root must be a LinearLayout. The cast runs after
                        // adView and btnClose are found.
                        val root = view as LinearLayout
                        missingId = R.id.content_layout
                        // content_layout, tvSave and vBottom are checked for presence only and are
                        // not stored in the binding.
                        if (x9.l_2.f<ConstraintLayout>(R.id.content_layout, view) != null) {
                            missingId = R.id.imgResult
                            val imgResult: ShapeableImageView? = x9.l_2.f(R.id.imgResult, view)
                            if (imgResult != null) {
                                missingId = R.id.rvServices
                                val rvServices: EpoxyRecyclerView? = x9.l_2.f(R.id.rvServices, view)
                                if (rvServices != null) {
                                    missingId = R.id.status_bar
                                    val statusBar: View? = x9.l_2.f(R.id.status_bar, view)
                                    if (statusBar != null) {
                                        missingId = R.id.tvSave
                                        if (x9.l_2.f<TextView>(R.id.tvSave, view) != null) {
                                            missingId = R.id.vBottom
                                            if (x9.l_2.f<LinearLayout>(R.id.vBottom, view) != null) {
                                                missingId = R.id.viewDivider
                                                val viewDivider: View? = x9.l_2.f(R.id.viewDivider, view)
                                                if (viewDivider != null) {
                                                    return ShareImageViewBinding(
                                                        root,
                                                        adView,
                                                        btnClose,
                                                        imgResult,
                                                        rvServices,
                                                        statusBar,
                                                        viewDivider
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Every variant calls the same method, which does its own branching on variant.
     */
    override fun invoke(): p6.a_2 {
        return when (variant) {
            0 -> createBinding()
            1 -> createBinding()
            2 -> createBinding()
            else -> createBinding()
        }
    }
}
