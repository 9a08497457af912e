package fr.pelvero.android.freshrss.store.databindingsupport

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Read-only view that is both a map by key and a list of values in insertion order; all access is guarded by a lock.
class MapList<T, U>(items: Map<T, U>) : List<U>, Map<T, U> {

    private val lock = ReentrantLock()

    override fun get(key: T): U? {
        return this.lock.withLock {
            this.map[key]
        }
    }

    operator fun set(key: T, value: U) {
        this.addAll(mapOf(key to value))
    }

    fun addAll(items: Map<T, U>) {
        // A new key appends its value to the list, so list index follows first insertion; a known
        // key replaces its value in place, at the key's position in the map, in both.
        this.lock.withLock {
            items.forEach {
                if (this.map.containsKey(it.key)) {
                    this.list[this.map.keys.indexOf(it.key)] = it.value
                    this.map[it.key] = it.value
                } else {
                    this.list.add(it.value)
                    this.map[it.key] = it.value
                }
            }
        }
    }

    fun addAll(items: List<Pair<T, U>>) {
        // Duplicate keys collapse in toMap, the last pair winning.
        this.addAll(items.toMap())
    }

    fun addAll(vararg item: Pair<T, U>) {
        this.addAll(item.toMap())
    }

    fun filter(predicate: (Map.Entry<T, U>) -> Boolean): MapList<T, U> {
        return this.lock.withLock {
            MapList(map.filter(predicate))
        }
    }

    fun isNullOrEmpty(): Boolean {
        return this.lock.withLock {
            // Same result as isEmpty, since every key has exactly one list entry.
            this.map.isEmpty()
        }
    }

    constructor(vararg items: Pair<T, U>) : this(items.toList().toMap())
    constructor(items: Collection<Map.Entry<T, U>>) : this(items.map { it.key to it.value }.toMap())

    private var map: MutableMap<T, U> = mutableMapOf()

    /**
     * Both start from the same items, so the list holds one value per key and its size matches the
     * key count.
     */
    private var list: MutableList<U> = items.values.toMutableList()

    init {
        map.putAll(items)
    }

    constructor() : this(mutableMapOf<T, U>())

    override val size: Int
        get() = this.lock.withLock {
            this.list.size
        }

    override fun contains(element: U): Boolean {
        return this.lock.withLock {
            this.list.contains(element)
        }
    }

    override fun containsAll(elements: Collection<U>): Boolean {
        return this.lock.withLock {
            this.list.containsAll(elements)
        }
    }

    override fun get(index: Int): U {
        return this.lock.withLock {
            // Throws IndexOutOfBoundsException outside 0 until size.
            this.list[index]
        }
    }

    override fun indexOf(element: U): Int {
        return this.lock.withLock {
            this.list.indexOf(element)
        }
    }

    override fun isEmpty(): Boolean {
        return this.lock.withLock {
            this.list.isEmpty()
        }
    }

    override fun iterator(): Iterator<U> {
        return this.lock.withLock {
            // Iterates a copy, like values, so iteration needs no lock.
            this.list.toList().iterator()
        }
    }

    override fun lastIndexOf(element: U): Int {
        return this.lock.withLock {
            this.list.lastIndexOf(element)
        }
    }

    override fun listIterator(): ListIterator<U> {
        return this.lock.withLock {
            this.list.toList().listIterator()
        }
    }

    override fun listIterator(index: Int): ListIterator<U> {
        return this.lock.withLock {
            this.list.toList().listIterator(index)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<U> {
        return this.lock.withLock {
            // A copy of the range, read without the lock.
            this.list.subList(fromIndex, toIndex).toList()
        }
    }

    override val entries: Set<Map.Entry<T, U>>
        get() {
            return this.lock.withLock {
                // A copy of the map's entries; reads through it need no lock.
                map.toMap().entries
            }
        }
    override val keys: Set<T>
        get() {
            return this.lock.withLock {
                map.keys.toSet()
            }
        }
    override val values: List<U>
        get() {
            return this.lock.withLock {
                list.toList()
            }
        }

    override fun containsKey(key: T): Boolean {
        return this.lock.withLock {
            this.map.containsKey(key)
        }
    }

    override fun containsValue(value: U): Boolean {
        return this.lock.withLock {
            this.map.containsValue(value)
        }
    }
}
