/*
 * Hosts the remove background flow in a NavHostFragment whose graph is built in code rather than
 * from XML. The graph holds three fragment destinations and the actions that move forward between
 * them.
 */
package ixvelio.app.remove.screen.removebg

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.removebg.editor.RemoveBackgroundViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.crop.CropFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The remove background screen, over the photo the picker prepared (PickForRemoveBackground): its steps are the main
 * editor (the cut-out, brushes, undo and redo), the background editor and the crop, joined by the navigation actions
 * to_edit_background and to_crop; the steps share the activity's RemoveBackgroundViewModel. (Missing from the tree;
 * written from its callers.)
 */
class RemoveBackgroundActivity : BaseActivity() {

    /**
     * Created through Koin and scoped to this activity, so every request for the activity's view
     * model gets this same instance.
     */
    val removeBackgroundViewModel: RemoveBackgroundViewModel by viewModel()
    override fun getViewModel(): RemoveBackgroundViewModel = removeBackgroundViewModel

    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // A NavHostFragment restored after recreation is reused. Only the first creation adds one,
        // committed with commitNow so navController is usable on the next line, and made primary
        // so it receives back presses.
        navHost = supportFragmentManager.findFragmentById(R.id.remove_background_container) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.remove_background_container, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val controller = navHost.navController
        val fragments = controller.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // Each step is a fragment destination identified by its id and the fragment's class name,
        // which the navigator instantiates when the step is reached.
        fun step(id: Int, fragment: Class<*>) = FragmentNavigator.Destination(fragments).also {
            it.id = id
            it.setClassName(fragment.name)
        }
        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        // The main editor can go to either other step and the background editor only to crop. Crop
        // has no forward actions, so it is left only by going back.
        graph.addDestination(step(R.id.main_editor, RemoveBackgroundMainEditorFragment::class.java).also {
            it.putAction(R.id.to_edit_background, NavAction(R.id.edit_background))
            it.putAction(R.id.to_crop, NavAction(R.id.crop))
        })
        graph.addDestination(step(R.id.edit_background, EditBackgroundFragment::class.java).also {
            it.putAction(R.id.to_crop, NavAction(R.id.crop))
        })
        graph.addDestination(step(R.id.crop, CropFragment::class.java))
        graph.setStartDestination(R.id.main_editor)
        // Assigning the graph shows main_editor unless the controller has saved state to restore.
        controller.graph = graph
    }
}
