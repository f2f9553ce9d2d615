/*
 * Inflates one of four activity layouts, chosen by the variant given at construction, and wraps
 * its required child views in a typed binding object. createBinding inflates the layout without
 * attaching it to a parent, then looks up each required id in a fixed order. The first id that
 * cannot be found stops the search, and a NullPointerException is thrown carrying that id's
 * resource name. Every view a binding keeps is checked before its constructor runs, so a returned
 * binding never holds a null view. invoke, the Function0 entry point, only forwards to
 * createBinding.
 */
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
import app.binding.ShareImageViewBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.databinding.ActivityProfilePhotoBinding
import layoutbinding.LayoutBinding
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
 * Lambda(0) together with Function0 makes this a zero-argument function object that can be passed
 * wherever a () -> LayoutBinding is expected. The variant is fixed for the instance's life, and
 * createBinding inflates again on every call, so each invoke builds a new view tree and a new
 * binding.
 */
class ActivityBindingFactory(private val activity: AppCompatActivity, private val variant: Int) : Lambda<LayoutBinding>(0), Function0<LayoutBinding> {
    // Primary handler based on variant
    fun createBinding(): LayoutBinding {
        // Variants 0, 1 and 2 select specific layouts; every other value, negatives included,
        // falls to the else branch and the share-image layout.
        when (variant) {
            0 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root, which is not attached anywhere yet. Without a parent, the root's layout_*
                // XML attributes are not turned into LayoutParams at this point.
                val view = activity.layoutInflater.inflate(R.layout.activith_home_all_service_view, null, false)
                // Only the else branches below assign this, each exactly once, so it is definitely
                // set on every path that reaches the shared throw at the end of this branch.
                val missingId: Int
                // findChildViewById searches below the given view and returns null when no view
                // with that id exists, so each null check decides whether the next lookup runs.
                val back: ImageView? = ViewBindings.findChildViewById(view, R.id.back)
                if (back != null) {
                    val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
                    if (divider != null) {
                        // This cast runs only after back and divider are found. If the layout root
                        // is not a ConstraintLayout, it throws ClassCastException instead of the
                        // missing-view NullPointerException.
                        val root = view as ConstraintLayout
                        val rvServices: EpoxyRecyclerView? = ViewBindings.findChildViewById(view, R.id.rvServices)
                        if (rvServices != null) {
                            // toolbar and vHeader must exist but are only tested; ImageListBinding
                            // receives just the root, back, divider and rvServices.
                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vHeader) != null) {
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
                // Reports the first missing id in lookup order. For example, if back and divider
                // are present but rvServices is absent, missingId is R.id.rvServices and the
                // message ends with its full resource name in package:id/rvServices form.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Builds the editor binding, which contains a nested binding built from the toolbar's
            // own children.
            1 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_editor, null, false)
                // Unlike variant 0, missingId is set to each id just before that id's lookup.
                // Whichever check fails therefore leaves its own id in place, and control falls
                // through to the throw at the end of this branch.
                var missingId = R.id.bottom_layout
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_layout) != null) {
                    // Trace: bottom_layout is found, so missingId becomes bottomNavigationDivider.
                    // If that lookup then returns null, no later assignment runs and the exception
                    // names bottomNavigationDivider.
                    missingId = R.id.bottomNavigationDivider
                    val bottomNavigationDivider: View? = ViewBindings.findChildViewById(view, R.id.bottomNavigationDivider)
                    if (bottomNavigationDivider != null) {
                        missingId = R.id.btnPreview
                        val btnPreview: ImageButton? = ViewBindings.findChildViewById(view, R.id.btnPreview)
                        if (btnPreview != null) {
                            missingId = R.id.btnRedo
                            val btnRedo: ImageButton? = ViewBindings.findChildViewById(view, R.id.btnRedo)
                            if (btnRedo != null) {
                                missingId = R.id.btnUndo
                                val btnUndo: ImageButton? = ViewBindings.findChildViewById(view, R.id.btnUndo)
                                if (btnUndo != null) {
                                    // The root cast comes only after five lookups succeed; a root
                                    // of any other type ends in ClassCastException rather than a
                                    // missing-view message.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.crop_navigation
                                    val cropNavigation: EditorCropBottomNavigationView? = ViewBindings.findChildViewById(view, R.id.crop_navigation)
                                    if (cropNavigation != null) {
                                        missingId = R.id.editor_tool_menu
                                        val editorToolMenu: EditorToolMenuView? = ViewBindings.findChildViewById(view, R.id.editor_tool_menu)
                                        if (editorToolMenu != null) {
                                            missingId = R.id.imgOriginal
                                            val imgOriginal: ImageView? = ViewBindings.findChildViewById(view, R.id.imgOriginal)
                                            if (imgOriginal != null) {
                                                missingId = R.id.main_bottom_navigation
                                                val mainBottomNavigation: EditorMainBottomNavigationView? =
                                                    ViewBindings.findChildViewById(view, R.id.main_bottom_navigation)
                                                if (mainBottomNavigation != null) {
                                                    missingId = R.id.slider_filter
                                                    val sliderFilter: Slider? = ViewBindings.findChildViewById(view, R.id.slider_filter)
                                                    if (sliderFilter != null) {
                                                        missingId = R.id.snapPhotoEditorView
                                                        val snapPhotoEditorView: SnapPhotoEditorView? = ViewBindings.findChildViewById(view, R.id.snapPhotoEditorView)
                                                        if (snapPhotoEditorView != null) {
                                                            missingId = R.id.space
                                                            val space: View? = ViewBindings.findChildViewById(view, R.id.space)
                                                            if (space != null) {
                                                                missingId = R.id.toolbar
                                                                // The toolbar is fetched as a plain View because its
                                                                // children are searched next. Its cast to Toolbar
                                                                // waits until back, imgInfo and imgReload have been
                                                                // found inside it.
                                                                val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                                                                if (toolbarView != null) {
                                                                    // This is kept separate from missingId because
                                                                    // failures inside the toolbar go through their own
                                                                    // throw, which is named from toolbarView's resources
                                                                    // and never reaches the outer throw.
                                                                    val toolbarMissingId: Int
                                                                    // The lookups here search only below toolbarView, so
                                                                    // back, imgInfo, imgReload, tvSave and vHeader count
                                                                    // only if they sit inside the toolbar.
                                                                    val back: ImageView? = ViewBindings.findChildViewById(toolbarView, R.id.back)
                                                                    if (back != null) {
                                                                        val imgInfo: ImageView? = ViewBindings.findChildViewById(toolbarView, R.id.imgInfo)
                                                                        if (imgInfo != null) {
                                                                            val imgReload: AppCompatImageView? = ViewBindings.findChildViewById(toolbarView, R.id.imgReload)
                                                                            if (imgReload != null) {
                                                                                val toolbar = toolbarView as Toolbar
                                                                                val tvSave: SaveButton? = ViewBindings.findChildViewById(toolbarView, R.id.tvSave)
                                                                                if (tvSave != null) {
                                                                                    val vHeader: ConstraintLayout? = ViewBindings.findChildViewById(toolbarView, R.id.vHeader)
                                                                                    if (vHeader != null) {
                                                                                        // The same toolbar instance fills both the first and
                                                                                        // the fifth constructor argument of
                                                                                        // EditorLayoutBinding.
                                                                                        val toolbarBinding = EditorLayoutBinding(
                                                                                            toolbar, back, imgInfo, imgReload, toolbar, tvSave, vHeader
                                                                                        )
                                                                                        // Lookups after the toolbar go back to using
                                                                                        // missingId, so a missing view_action or
                                                                                        // view_slider_blur is reported through the throw
                                                                                        // just below, not the toolbar one.
                                                                                        missingId = R.id.view_action
                                                                                        val viewAction: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.view_action)
                                                                                        if (viewAction != null) {
                                                                                            missingId = R.id.view_slider_blur
                                                                                            val viewSliderBlur: View? = ViewBindings.findChildViewById(view, R.id.view_slider_blur)
                                                                                            if (viewSliderBlur != null) {
                                                                                                // Reached only after fifteen lookups in the main
                                                                                                // layout and five inside the toolbar all succeed. Of
                                                                                                // the main-layout views, only bottom_layout is
                                                                                                // checked without being kept.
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
                                                                                        // At this point missingId holds view_action or
                                                                                        // view_slider_blur, whichever lookup failed first,
                                                                                        // since all the toolbar checks above have passed.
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
                                                                    // The message is built from toolbarView's resources.
                                                                    // For example, a toolbar lacking tvSave yields a
                                                                    // name ending in id/tvSave, while missingId still
                                                                    // holds R.id.toolbar and goes unused on this path.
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
                // Catches every failure from bottom_layout through toolbar; missingId then holds
                // the id of the lookup that returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Builds ActivityProfilePhotoBinding from twelve views, including the root, after
            // checking seventeen ids in total.
            2 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_profile_photo, null, false)
                // This follows the editor branch's pattern: missingId always names the lookup
                // about to run, so falling through to the final throw reports it directly.
                var missingId = R.id.back
                val back: ImageView? = ViewBindings.findChildViewById(view, R.id.back)
                if (back != null) {
                    missingId = R.id.bottomLayout
                    // bottomLayout, imgReload, toolbar, tvGuide and vHeader are required to be
                    // present but are not kept in ActivityProfilePhotoBinding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomLayout) != null) {
                        missingId = R.id.btnRetry
                        val btnRetry: TextView? = ViewBindings.findChildViewById(view, R.id.btnRetry)
                        if (btnRetry != null) {
                            missingId = R.id.btnSave
                            val btnSave: LinearLayout? = ViewBindings.findChildViewById(view, R.id.btnSave)
                            if (btnSave != null) {
                                missingId = R.id.btn_share
                                val btnShare: LinearLayout? = ViewBindings.findChildViewById(view, R.id.btn_share)
                                if (btnShare != null) {
                                    missingId = R.id.counter
                                    val counter: TextView? = ViewBindings.findChildViewById(view, R.id.counter)
                                    if (counter != null) {
                                        missingId = R.id.diamond
                                        val diamond: ImageView? = ViewBindings.findChildViewById(view, R.id.diamond)
                                        if (diamond != null) {
                                            missingId = R.id.im_background
                                            val imBackground: CardView? = ViewBindings.findChildViewById(view, R.id.im_background)
                                            if (imBackground != null) {
                                                missingId = R.id.im_profile
                                                val imProfile: ImageView? = ViewBindings.findChildViewById(view, R.id.im_profile)
                                                if (imProfile != null) {
                                                    missingId = R.id.imgReload
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.imgReload) != null) {
                                                        missingId = R.id.retryLayout
                                                        val retryLayout: FrameLayout? = ViewBindings.findChildViewById(view, R.id.retryLayout)
                                                        if (retryLayout != null) {
                                                            missingId = R.id.rv_color
                                                            val rvColor: EpoxyRecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_color)
                                                            if (rvColor != null) {
                                                                missingId = R.id.rv_size
                                                                val rvSize: EpoxyRecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_size)
                                                                if (rvSize != null) {
                                                                    missingId = R.id.toolbar
                                                                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                                                        missingId = R.id.tvGuide
                                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvGuide) != null) {
                                                                            missingId = R.id.vHeader
                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vHeader) != null) {
                                                                                // The root is cast while the constructor arguments
                                                                                // are evaluated, which happens only after all
                                                                                // seventeen lookups succeed. A root of another type
                                                                                // throws ClassCastException here.
                                                                                return ActivityProfilePhotoBinding(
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
                // Example: if every view is present except rv_size, missingId ends as
                // R.id.rv_size, because each id is stored before its lookup and no later lookup
                // runs.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Reached for any variant other than 0, 1 or 2. The inflated root is expected to
                // be a LinearLayout.
                val view = activity.layoutInflater.inflate(R.layout.activity_share_image_to_snap_edit, null, false)
                // missingId starts at adView, so a null result from the first lookup needs no
                // extra assignment.
                var missingId = R.id.adView
                val adView: FrameLayout? = ViewBindings.findChildViewById(view, R.id.adView)
                if (adView != null) {
                    missingId = R.id.btnClose
                    val btnClose: ImageView? = ViewBindings.findChildViewById(view, R.id.btnClose)
                    if (btnClose != null) {
                        // The cast follows the adView and btnClose checks; a root of another type
                        // throws ClassCastException.
                        val root = view as LinearLayout
                        missingId = R.id.content_layout
                        // content_layout, tvSave and vBottom must exist but are only tested;
                        // ShareImageViewBinding receives seven values, the root included.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout) != null) {
                            missingId = R.id.imgResult
                            val imgResult: ShapeableImageView? = ViewBindings.findChildViewById(view, R.id.imgResult)
                            if (imgResult != null) {
                                missingId = R.id.rvServices
                                val rvServices: EpoxyRecyclerView? = ViewBindings.findChildViewById(view, R.id.rvServices)
                                if (rvServices != null) {
                                    missingId = R.id.status_bar
                                    val statusBar: View? = ViewBindings.findChildViewById(view, R.id.status_bar)
                                    if (statusBar != null) {
                                        missingId = R.id.tvSave
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSave) != null) {
                                            missingId = R.id.vBottom
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.vBottom) != null) {
                                                missingId = R.id.viewDivider
                                                val viewDivider: View? = ViewBindings.findChildViewById(view, R.id.viewDivider)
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
                // Names whichever of the nine lookups, from adView through viewDivider, failed
                // first.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Every branch calls createBinding, so the variant is acted on only there. Any missing-view
     * NullPointerException or root ClassCastException propagates to the caller.
     */
    override fun invoke(): LayoutBinding {
        return when (variant) {
            0 -> createBinding()
            1 -> createBinding()
            2 -> createBinding()
            else -> createBinding()
        }
    }
}
