package fr.pelvero.android.freshrss.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.pelvero.android.freshrss.databinding.FragmentLoginWrapperBinding

/**
 * The login screens (graph login_navigation): server address, credentials, then the first sync.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentLoginWrapperBinding.inflate(layoutInflater).root)
    }
}
