package fr.pelvero.android.freshrss.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import fr.pelvero.android.freshrss.R

/**
 * The main screen: toolbar, navigation drawer and the main navigation graph.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.main_toolbar))
    }
}
