package unnamed

interface TypedSequence<out VALUE> {
    /** Returns an iterator over the values. */
    fun iterator(): Iterator<VALUE>

}
