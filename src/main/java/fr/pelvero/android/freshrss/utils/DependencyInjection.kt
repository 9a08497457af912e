/*
 * Declares Koin singleton modules for the Store, the database and the dispatchers, plus a vararg
 * wrapper around Koin's list-based module loader.
 */
package fr.pelvero.android.freshrss.utils

import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.FreshRSSDabatabase
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

val storeModule = module {
    single { Store(get(), get(), get()) }
}

val databaseModule = module {
    single { FreshRSSDabatabase.build(get()) }
}

val dispatchersModule = module {
    // Network and database work share Dispatchers.IO here.
    single { CustomDispatchers(Dispatchers.IO, Dispatchers.IO) }
}

fun loadKoinModules(vararg modules: Module) {
    loadKoinModules(modules.toList())
}
