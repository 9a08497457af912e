/*
 * Exposes a MapList through LiveData and always emits the same mutable instance; addAll and set
 * change it and post it, so they may run off the main thread, while emitUi sets it at once and
 * must run on the main thread.
 */
package fr.pelvero.android.freshrss.store.databindingsupport

import androidx.lifecycle.LiveData

class GenericLiveData<T, U>(items: Map<T, U>) : LiveData<MapList<T, U>>() {

    constructor() : this(mutableMapOf())

    private val mapList = MapList(items)

    fun emit() {
        super.postValue(this.mapList)
    }

    fun emitUi() {
        super.setValue(this.mapList)
    }

    fun isNullOrEmpty(): Boolean {
        return this.mapList.isNullOrEmpty()
    }

    /**
     * The result wraps a copy of the matching entries, so changes to it reach neither this
     * collection nor its observers.
     */
    fun filter(predicate: (Map.Entry<T, U>) -> Boolean): GenericLiveData<T, U> {
        return GenericLiveData(this.mapList.filter(predicate))
    }

    fun addAll(items: Map<T, U>) {
        this.mapList.addAll(items)
        emit()
    }

    fun addAll(items: List<Pair<T, U>>) {
        this.addAll(items.toMap())
    }

    fun addAll(vararg item: Pair<T, U>) {
        this.addAll(item.toMap())
    }

    operator fun get(key: T): U? {
        return this.mapList[key]
    }

    /**
     * Index follows the first insertion of each key.
     */
    operator fun get(index: Int): U {
        return this.mapList[index]
    }

    operator fun set(key: T, value: U) {
        this.addAll(mapOf(key to value))
    }

    fun getSize(): Int {
        return this.mapList.size
    }

    fun getEntries(): Set<Map.Entry<T, U>> {
        return this.mapList.entries
    }

    fun getKeys(): Set<T> {
        return this.mapList.keys
    }

    fun getValues(): List<U> {
        return this.mapList.values
    }

}
