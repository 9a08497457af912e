/*
 * Hosts the main navigation graph under a toolbar and a drawer. The toolbar acts as the action bar
 * and follows the nav controller. The drawer listener updates the home icon as the drawer moves.
 * The drawer header is bound to the account view model. Drawer item clicks are handled here.
 */
package fr.pelvero.android.freshrss.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.navigation.NavigationView
import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.NavigationDrawerHeaderBinding
import fr.pelvero.android.freshrss.store.viewmodels.AccountVM
import fr.pelvero.android.freshrss.utils.BurgerMenuDrawerListener

/**
 * The main screen: toolbar, navigation drawer and the main navigation graph.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Lazy, so the activity-scoped view model is made on first use in onCreate, when the activity
     * can own it.
     */
    private val accountVM by lazy { ViewModelProvider(this).get(AccountVM::class.java) }
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.main_toolbar))

        val drawer = findViewById<DrawerLayout>(R.id.main_drawer_layout)
        val drawerView = findViewById<NavigationView>(R.id.main_navigation_view)
        // The cast throws if the container does not hold a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        // The start of the graph is the top level: there the home button opens the drawer.
        appBarConfiguration = AppBarConfiguration(navController.graph, drawer)
        setupActionBarWithNavController(navController, appBarConfiguration)
        // The !! holds because setSupportActionBar ran just above.
        drawer.addDrawerListener(BurgerMenuDrawerListener(supportActionBar!!, navController))

        // Binds the first header view. Setting the lifecycle owner lets the header's LiveData
        // expressions update while the activity is alive.
        NavigationDrawerHeaderBinding.bind(drawerView.getHeaderView(0)).also {
            it.lifecycleOwner = this
            it.accountVM = accountVM
        }
        // Only the settings item navigates. Every item closes the drawer and returns true, which
        // marks the selection as handled.
        drawerView.setNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.settingsFragment) {
                navController.navigate(MainNavDirections.actionGlobalSettingsFragment())
            }
            drawer.closeDrawers()
            true
        }
    }

    /**
     * The super call runs only when the nav controller cannot handle Up, for example when there is
     * nothing to go back to.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
}
