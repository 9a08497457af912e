package fr.pelvero.android.freshrss.store.database.models
