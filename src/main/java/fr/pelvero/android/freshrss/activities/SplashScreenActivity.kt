/*
 * Shows a welcome text, then reads the stored accounts off the main thread. It picks the next
 * screen from whether any account exists.
 */
package fr.pelvero.android.freshrss.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.ActivitySplashScreenBinding
import fr.pelvero.android.freshrss.store.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher: opens the login screens when no account is stored, else the main screen.
 */
class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivitySplashScreenBinding>(this, R.layout.activity_splash_screen)
        // Fills the welcome template with the app name.
        binding.welcomeText = getString(R.string.welcome_text, getString(R.string.app_name))

        lifecycleScope.launch {
            // blockingFirst blocks its thread, hence the IO dispatcher. firstOrNull yields null
            // for an empty account list.
            val account = withContext(Dispatchers.IO) { Store.db().account.blockingFirst().firstOrNull() }
            val next = if (account == null) LoginActivity::class.java else MainActivity::class.java
            startActivity(Intent(this@SplashScreenActivity, next))
            // Finishing removes the splash screen from the back stack. The coroutine runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            finish()
        }
    }
}
