package app.collections

public abstract class AbstractImmutableSet<E> : CollectionBase<E>(), Set<E> {
    companion object {
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Set<*>) {
            return false
        }
        val set = other as Set<*>
        // Equal sizes plus containsAll decide equality, whatever the class of the other set.
        if (size != set.size) {
            return false
        }
        return containsAll(set as Collection<E>)
    }

    public override fun hashCode(): Int {
        var hash = 0
        for (element in this) {
            // Nulls count as 0, so iteration order never changes the sum.
            hash += if (element != null) element.hashCode() else 0
        }
        return hash
    }
}
