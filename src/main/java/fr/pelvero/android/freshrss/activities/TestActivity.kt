package fr.pelvero.android.freshrss.activities

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.models.ContentItemsHandler

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.ui.successUi

class TestActivity : AppCompatActivity() {
    val promise: Promise<ContentItemsHandler, Exception> =
        Store.api.getUnreadItems(0);

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }

    override fun onStart() {
        super.onStart()
        promise.successUi {
            val textView = findViewById<TextView>(R.id.test_text)
            textView.text = ""
        }
    }
}
