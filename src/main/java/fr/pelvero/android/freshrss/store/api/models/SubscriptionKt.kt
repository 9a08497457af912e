package fr.pelvero.android.freshrss.store.api.models
